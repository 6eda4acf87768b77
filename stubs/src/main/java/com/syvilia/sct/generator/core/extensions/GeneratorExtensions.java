// Stand-in for the host IDE's registry of code generators: reads the generators the plug-ins
// register in their plugin.xml, each with its id, the content type it generates from, its module,
// its executor and its feature type library.
package com.syvilia.sct.generator.core.extensions;

import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.execution.AbstractGeneratorEntryExecutor;
import com.syvilia.sct.host.PluginRegistry;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class GeneratorExtensions {

	public static final String GENERATORS = "com.syvilia.sct.generator.core.generators";

	/**
	 * Null when no plug-in registers a generator with the id.
	 */
	public static GeneratorDescriptor getGeneratorDescriptor(String id) {
		for (IConfigurationElement element : PluginRegistry.getConfigurationElementsFor(GENERATORS)) {
			if (id.equals(element.getAttribute("id"))) {
				return new GeneratorDescriptor(element);
			}
		}
		return null;
	}

	public static class GeneratorDescriptor {

		private final IConfigurationElement element;

		protected GeneratorDescriptor(IConfigurationElement element) {
			this.element = element;
		}

		public String getId() {
			return element.getAttribute("id");
		}

		public String getContentType() {
			return element.getAttribute("contentType");
		}

		public String getLibraryId() {
			return element.getAttribute("library");
		}

		public IGeneratorModule createModule() throws CoreException {
			return (IGeneratorModule) element.createExecutableExtension("module");
		}

		public Class<? extends AbstractGeneratorEntryExecutor> getExecutorClass() throws ClassNotFoundException {
			return PluginRegistry.loadClass(element, "executor").asSubclass(AbstractGeneratorEntryExecutor.class);
		}
	}
}
