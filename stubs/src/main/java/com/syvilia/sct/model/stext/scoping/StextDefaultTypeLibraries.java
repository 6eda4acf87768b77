// Stand-in for the host IDE's default type libraries of SText: the URIs of the type libraries in
// scope without an import, here the library of statechart annotations; languages built on SText
// name theirs.
package com.syvilia.sct.model.stext.scoping;

import com.syvilia.sct.model.stext.concepts.StatechartAnnotationsLibrary;

import java.util.Set;

import org.eclipse.emf.common.util.URI;

public class StextDefaultTypeLibraries {

	protected Set<URI> getDefaultTypeLibraries() {
		return Set.of(StatechartAnnotationsLibrary.LIBRARY_URI);
	}
}
