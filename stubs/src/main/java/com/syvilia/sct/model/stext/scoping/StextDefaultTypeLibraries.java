// Stand-in for the host IDE's default type libraries of SText: the URIs of the type libraries in
// scope without an import. The stand-in SText language has none; languages built on it add theirs.
package com.syvilia.sct.model.stext.scoping;

import java.util.Collections;
import java.util.Set;

import org.eclipse.emf.common.util.URI;

public class StextDefaultTypeLibraries {

	protected Set<URI> getDefaultTypeLibraries() {
		return Collections.emptySet();
	}
}
