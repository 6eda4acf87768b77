package com.syvilia.sctunit.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.namespace.PackageNamespace;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleRevision;

/**
 * The plug-ins in a headless Eclipse platform: each starts and exports its packages, which no other
 * plug-in exports, and the host finds a generator in the platform's extension registry, whose module
 * and executor come from the plug-ins.
 */
public class PlatformTest {

	private static final List<String> UI_PLUGINS = Arrays.asList("com.syvilia.sctunit.simulation.ui",
			"com.syvilia.sctunit.coverage.ui");

	@Rule
	public TemporaryFolder area = new TemporaryFolder();

	/**
	 * Starts a headless platform of the bundles on the class path and the wrapped ones, on the
	 * workspace folder "workspace" of the area.
	 */
	static BundleContext startPlatform(TemporaryFolder area) throws Exception {
		List<File> files = Workbench.classPath();
		// The workbench's plug-ins (on the class path for ConsoleTest) stay out of the headless platform.
		for (Iterator<File> file = files.iterator(); file.hasNext();) {
			if (UI_PLUGINS.contains(Workbench.getSymbolicName(file.next()))) {
				file.remove();
			}
		}
		files.addAll(Arrays.asList(new File("target/wrap").listFiles()));
		Map<String, String> properties = Workbench.configuration(files, area.newFolder("workspace"),
				area.newFolder("configuration"));
		properties.put("eclipse.ignoreApp", "true");
		properties.put("osgi.noShutdown", "true");
		EclipseStarter.setInitialProperties(properties);
		return EclipseStarter.startup(new String[0], null);
	}

	@Test
	public void pluginsStartAndRegisterInThePlatform() throws Exception {
		BundleContext context = startPlatform(area);
		try {
			Map<String, Bundle> exporters = new HashMap<>();
			Map<String, Bundle> plugins = new HashMap<>();
			for (Bundle bundle : context.getBundles()) {
				if (bundle.getSymbolicName().matches("com\\.(syvilia|garvolio)\\..*")) {
					bundle.start();
					assertEquals(bundle.getSymbolicName(), Bundle.ACTIVE, bundle.getState());
					plugins.put(bundle.getSymbolicName(), bundle);
					for (BundleCapability capability : bundle.adapt(BundleRevision.class)
							.getDeclaredCapabilities(PackageNamespace.PACKAGE_NAMESPACE)) {
						String name = (String) capability.getAttributes().get(PackageNamespace.PACKAGE_NAMESPACE);
						assertNull(name + " split", exporters.put(name, bundle));
					}
				}
			}
			for (Bundle bundle : plugins.values()) {
				for (URL entry : Collections.list(bundle.findEntries("/", "*.class", true))) {
					String path = entry.getPath();
					String name = path.substring(1, path.lastIndexOf('/')).replace('/', '.');
					assertEquals(name + " exported", bundle, exporters.get(name));
				}
			}
			Class<?> extensions = plugins.get("com.syvilia.sct.host")
					.loadClass("com.syvilia.sct.generator.core.extensions.GeneratorExtensions");
			Object generator = extensions.getMethod("getGeneratorDescriptor", String.class).invoke(null, "sctunit::java");
			Object module = generator.getClass().getMethod("createModule").invoke(generator);
			Class<?> executor = (Class<?>) generator.getClass().getMethod("getExecutorClass").invoke(generator);
			assertEquals(plugins.get("com.syvilia.sctunit.generator.java"), FrameworkUtil.getBundle(module.getClass()));
			assertEquals(plugins.get("com.syvilia.sctunit.generator.base"), FrameworkUtil.getBundle(executor));
		} finally {
			EclipseStarter.shutdown();
		}
	}
}
