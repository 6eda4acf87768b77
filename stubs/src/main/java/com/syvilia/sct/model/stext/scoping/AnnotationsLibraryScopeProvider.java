// Stand-in for the host IDE's annotation library scoping: names the type libraries whose annotation
// types are visible, which are the default type libraries.
package com.syvilia.sct.model.stext.scoping;

import com.google.inject.Inject;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class AnnotationsLibraryScopeProvider {

	@Inject
	protected StextDefaultTypeLibraries defaultTypeLibraries;

	public Set<URI> getLibraries(Resource context) {
		return new LinkedHashSet<>(defaultTypeLibraries.getDefaultTypeLibraries());
	}
}
