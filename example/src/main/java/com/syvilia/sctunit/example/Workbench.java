package com.syvilia.sctunit.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Starts the Eclipse IDE workbench as the host IDE starts: every bundle on the class path and in the
 * given folders (the platform, the Xtext runtime, the host stand-in and the plug-ins) is installed,
 * the platform's services start at their start levels, all others when their classes are first used,
 * and the IDE application opens the workspace folder on the display of the environment.
 */
public class Workbench {

	public static final String USAGE = "Workbench <workspace folder> <configuration folder> <bundle folder>...";

	private static final Map<String, String> START_LEVELS = Map.of("org.apache.felix.scr", "@1:start",
			"org.eclipse.equinox.common", "@2:start", "org.eclipse.equinox.event", "@2:start",
			"org.eclipse.core.runtime", "@4:start");

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			throw new IllegalArgumentException(USAGE);
		}
		List<File> files = classPath();
		for (int i = 2; i < args.length; i++) {
			files.addAll(Arrays.asList(new File(args[i]).listFiles()));
		}
		Map<String, String> properties = configuration(files, new File(args[0]), new File(args[1]));
		properties.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		// The plug-ins are read anew on each start, as the build may have changed them.
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		EclipseStarter.startup(new String[] { "-consoleLog" }, null);
		try {
			EclipseStarter.run(null);
		} finally {
			EclipseStarter.shutdown();
		}
		// As the Eclipse launcher does, also ends the threads that plug-ins leave running.
		System.exit(0);
	}

	public static List<File> classPath() {
		List<File> files = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			files.add(new File(entry));
		}
		return files;
	}

	/**
	 * The platform's properties for the bundles among the files (jars and bundle folders; of those with
	 * the same symbolic name the last, e.g. a wrapped jar; the framework itself runs from the class
	 * path), the workspace and the configuration folder.
	 */
	public static Map<String, String> configuration(List<File> files, File workspace, File configuration)
			throws IOException {
		Map<String, String> bundles = new LinkedHashMap<>();
		for (File file : files) {
			String name = getSymbolicName(file);
			if (name != null && !name.equals("org.eclipse.osgi")) {
				bundles.put(name, "reference:file:" + file.getAbsolutePath() + START_LEVELS.getOrDefault(name, ""));
			}
		}
		Map<String, String> properties = new HashMap<>();
		properties.put("osgi.bundles", String.join(",", bundles.values()));
		properties.put("osgi.bundles.defaultStartLevel", "4");
		properties.put("osgi.instance.area", workspace.toURI().toString());
		properties.put("osgi.configuration.area", configuration.toURI().toString());
		return properties;
	}

	/**
	 * Null for a file that is no bundle.
	 */
	protected static String getSymbolicName(File file) throws IOException {
		Manifest manifest = null;
		if (file.isDirectory()) {
			File manifestFile = new File(file, JarFile.MANIFEST_NAME);
			if (manifestFile.isFile()) {
				try (InputStream in = new FileInputStream(manifestFile)) {
					manifest = new Manifest(in);
				}
			}
		} else if (file.getName().endsWith(".jar")) {
			try (JarFile jar = new JarFile(file)) {
				manifest = jar.getManifest();
			}
		}
		String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		return name == null ? null : name.split(";")[0].trim();
	}
}
