/*
 * Loads the SCTUnit library model once from its plugin URI and keeps scope descriptions of all its
 * objects in a static list shared by every caller.
 */
package com.syvilia.sctunit.scoping;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.scoping.Scopes;

public class SCTUnitLibraryCache {

	public static final URI SCTUNIT_LIB = URI
			.createURI("platform:/plugin/com.syvilia.sctunit.lib/lib/SCTUnit.xmi");

	/**
	 * Null until the first get call and never reset, so the library loads at most once per class
	 * loader.
	 */
	private static List<IEObjectDescription> result;

	public static synchronized Iterable<IEObjectDescription> get() {
		// If loading throws, result already holds an empty list, so later calls return it empty
		// without retrying.
		if (result == null) {
			result = Lists.newArrayList();
			// load the library once and cache descriptions of all its contents
			Resource resource = new ResourceSetImpl().getResource(SCTUNIT_LIB, true);
			// getAllContents walks the whole containment tree, so nested elements get descriptions
			// too, not only root objects.
			Iterable<IEObjectDescription> iterable = Scopes.scopedElementsFor(Lists.newArrayList(resource
					.getAllContents()));
			Iterables.addAll(result, iterable);
		}
		return result;
	}

}
