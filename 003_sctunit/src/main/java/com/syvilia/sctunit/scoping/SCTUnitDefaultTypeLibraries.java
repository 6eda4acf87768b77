/*
 * Replaces the inherited default type libraries with only the SCTUnit annotation library URI.
 */
package com.syvilia.sctunit.scoping;

import com.syvilia.sct.model.stext.scoping.StextDefaultTypeLibraries;
import com.syvilia.sctunit.concepts.SCTUnitAnnotations;

import java.util.Set;

import org.eclipse.emf.common.util.URI;

public class SCTUnitDefaultTypeLibraries extends StextDefaultTypeLibraries  {

	protected Set<URI> getDefaultTypeLibraries() {
		// Set.of yields an immutable one-element set.
		return Set.of(SCTUnitAnnotations.Library.LIBRARY_URI);
	}
}
