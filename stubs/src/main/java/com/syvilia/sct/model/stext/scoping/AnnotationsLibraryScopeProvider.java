// Stand-in for the host IDE's annotation library scoping: names the type libraries whose annotation
// types are visible, which are the default type libraries, and puts their annotation types, by
// name, in front of a scope.
package com.syvilia.sct.model.stext.scoping;

import com.google.inject.Inject;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.libraries.ITypeLibrary;
import com.syvilia.base.types.libraries.TypeLibraries;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.Scopes;

public class AnnotationsLibraryScopeProvider {

	@Inject
	protected StextDefaultTypeLibraries defaultTypeLibraries;

	public Set<URI> getLibraries(Resource context) {
		return new LinkedHashSet<>(defaultTypeLibraries.getDefaultTypeLibraries());
	}

	/**
	 * Libraries that no plug-in registers add nothing.
	 */
	public IScope getScope(Resource context, IScope parent) {
		List<AnnotationType> annotationTypes = new ArrayList<>();
		for (URI uri : getLibraries(context)) {
			ITypeLibrary library = TypeLibraries.getLibrary(uri);
			if (library != null) {
				annotationTypes.addAll(EcoreUtil2.eAllOfType(library.getLibraryPackage(), AnnotationType.class));
			}
		}
		return Scopes.scopeFor(annotationTypes, parent);
	}
}
