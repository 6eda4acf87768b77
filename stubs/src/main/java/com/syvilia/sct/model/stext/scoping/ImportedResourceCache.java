// Stand-in for the host IDE's cache of imported resources: the resource description of an imported
// URI, computed once by the language registered for it.
package com.syvilia.sct.model.stext.scoping;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xtext.resource.IResourceDescription;
import org.eclipse.xtext.resource.IResourceServiceProvider;

@Singleton
public class ImportedResourceCache {

	@Inject
	private IResourceServiceProvider.Registry serviceProviderRegistry;

	private final Map<URI, IResourceDescription> descriptions = new HashMap<>();

	/**
	 * Null if the URI names no existing resource of a registered language.
	 */
	public synchronized IResourceDescription get(URI uri) {
		if (!descriptions.containsKey(uri)) {
			descriptions.put(uri, load(uri));
		}
		return descriptions.get(uri);
	}

	protected IResourceDescription load(URI uri) {
		IResourceServiceProvider serviceProvider = serviceProviderRegistry.getResourceServiceProvider(uri);
		ResourceSet resourceSet = new ResourceSetImpl();
		if (serviceProvider == null || !resourceSet.getURIConverter().exists(uri, null)) {
			return null;
		}
		Resource resource = resourceSet.getResource(uri, true);
		return serviceProvider.getResourceDescriptionManager().getResourceDescription(resource);
	}
}
