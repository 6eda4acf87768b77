// Stand-in for the host IDE's registry of feature type libraries: reads the libraries and the
// default value providers that the plug-ins register in their plugin.xml.
package com.syvilia.sct.generator.core.extensions;

import com.syvilia.sct.generator.core.library.IDefaultFeatureValueProvider;
import com.syvilia.sct.host.PluginRegistry;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class LibraryExtensions {

	public static final String LIBRARIES = "com.syvilia.sct.generator.core.featureLibraries";

	/**
	 * A new library on each call; null when no plug-in registers a library with the id.
	 */
	public static FeatureTypeLibrary getLibrary(String id) throws CoreException {
		for (IConfigurationElement element : PluginRegistry.getConfigurationElementsFor(LIBRARIES)) {
			if ("library".equals(element.getName()) && id.equals(element.getAttribute("id"))) {
				return (FeatureTypeLibrary) element.createExecutableExtension("class");
			}
		}
		return null;
	}

	/**
	 * The first registered provider that serves the library, or null.
	 */
	public static IDefaultFeatureValueProvider getDefaultProvider(FeatureTypeLibrary library) throws CoreException {
		for (IConfigurationElement element : PluginRegistry.getConfigurationElementsFor(LIBRARIES)) {
			if ("defaultProvider".equals(element.getName())) {
				IDefaultFeatureValueProvider provider = (IDefaultFeatureValueProvider) element.createExecutableExtension("class");
				if (provider.isProviderFor(library)) {
					return provider;
				}
			}
		}
		return null;
	}
}
