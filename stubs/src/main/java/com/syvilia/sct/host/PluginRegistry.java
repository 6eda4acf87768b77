// Stand-in for the host IDE's plug-in runtime: the extension registry of the Eclipse platform when it
// runs; otherwise an extension registry filled with every plugin.xml found on the class path (the
// host's own, declaring the extension points, and those of the plug-ins registering extensions), as
// the platform does with the plug-ins it loads.
package com.syvilia.sct.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;

import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public class PluginRegistry {

	private static IExtensionRegistry registry;

	/**
	 * Whether the registry is the running platform's, whose contributors are bundles.
	 */
	private static boolean platform;

	private static boolean started;

	public static synchronized IExtensionRegistry getRegistry() {
		if (registry == null) {
			registry = RegistryFactory.getRegistry();
			platform = registry != null;
			if (!platform) {
				registry = load();
			}
		}
		return registry;
	}

	/**
	 * The class named in the attribute, loaded by the plug-in that registers the element.
	 */
	public static Class<?> loadClass(IConfigurationElement element, String attribute) throws ClassNotFoundException {
		String name = element.getAttribute(attribute);
		if (platform) {
			return ContributorFactoryOSGi.resolve(element.getContributor()).loadClass(name);
		}
		return PluginRegistry.class.getClassLoader().loadClass(name);
	}

	public static IConfigurationElement[] getConfigurationElementsFor(String extensionPointId) {
		return getRegistry().getConfigurationElementsFor(extensionPointId);
	}

	/**
	 * Runs the start-up code the plug-ins register, once.
	 */
	public static synchronized void start() throws CoreException {
		if (!started) {
			started = true;
			for (IConfigurationElement element : getConfigurationElementsFor("com.syvilia.sct.host.startup")) {
				((Runnable) element.createExecutableExtension("class")).run();
			}
		}
	}

	private static IExtensionRegistry load() {
		Object token = new Object();
		IExtensionRegistry result = RegistryFactory.createRegistry(null, token, null);
		try {
			for (URL url : Collections.list(PluginRegistry.class.getClassLoader().getResources("plugin.xml"))) {
				try (InputStream in = url.openStream()) {
					String name = url.toString();
					result.addContribution(in, ContributorFactorySimple.createContributor(name), false, name, null, token);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return result;
	}
}
