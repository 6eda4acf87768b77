/*
 * Overrides the inherited annotation scope provider's library lookup so annotation references
 * resolve against one fixed platform plugin library.
 */
package com.syvilia.sctunit.scoping;

import com.google.common.collect.Sets;
import com.syvilia.sct.model.stext.scoping.AnnotationsLibraryScopeProvider;

import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Uses the SCTUnit Library for annotations
 */
public class SCTUnitLibraryScopeProvider extends AnnotationsLibraryScopeProvider {

	public final static URI SCTUNIT_LIB = URI.createURI("platform:/plugin/com.syvilia.sctunit.lib/lib/annotations.xmi");
	
	@Override
	public Set<URI> getLibraries(Resource context) {
		// Builds a fresh set on each call and ignores the context, so every resource gets the same
		// single library.
		return Sets.newHashSet(SCTUNIT_LIB);
	}

}
