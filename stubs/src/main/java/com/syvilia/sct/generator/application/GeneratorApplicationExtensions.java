// Stand-in for the host IDE's headless generator: finds the extension that a plug-in registers in its
// plugin.xml for a file extension.
package com.syvilia.sct.generator.application;

import com.syvilia.sct.host.PluginRegistry;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class GeneratorApplicationExtensions {

	public static final String EXTENSIONS = "com.syvilia.sct.generator.application.extensions";

	/**
	 * Null when no registered extension serves the file extension.
	 */
	public static GeneratorApplicationExtension getExtension(String fileExtension) throws CoreException {
		for (IConfigurationElement element : PluginRegistry.getConfigurationElementsFor(EXTENSIONS)) {
			GeneratorApplicationExtension extension = (GeneratorApplicationExtension) element.createExecutableExtension("class");
			if (fileExtension.equals(extension.getFileExtension())) {
				return extension;
			}
		}
		return null;
	}
}
