// Stand-in for the host IDE's type library registry: the type libraries that plug-ins register in
// their plugin.xml, each through a provider (ITypeLibraryProvider) that the registry creates with
// Guice, so that its injected members are set.
package com.syvilia.base.types.libraries;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.sct.host.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.URI;

public class TypeLibraries {

	public static final String TYPE_LIBRARIES = "com.syvilia.base.types.typeLibraries";

	private static Map<URI, ITypeLibrary> libraries;

	/**
	 * The registered library with the URI, or null.
	 */
	public static synchronized ITypeLibrary getLibrary(URI uri) {
		if (libraries == null) {
			libraries = load();
		}
		return libraries.get(uri);
	}

	private static Map<URI, ITypeLibrary> load() {
		Map<URI, ITypeLibrary> result = new HashMap<>();
		Injector injector = Guice.createInjector();
		for (IConfigurationElement element : PluginRegistry.getConfigurationElementsFor(TYPE_LIBRARIES)) {
			try {
				Class<?> providerClass = PluginRegistry.loadClass(element, "class");
				for (ITypeLibrary library : ((ITypeLibraryProvider) injector.getInstance(providerClass)).provide()) {
					result.put(library.getLibraryURI(), library);
				}
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Cannot create the type library provider " + element.getAttribute("class"), e);
			}
		}
		return result;
	}
}
