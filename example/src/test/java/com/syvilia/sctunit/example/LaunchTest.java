/*
 * Starts a headless platform before each test, creates and opens a workspace project "demo" and
 * copies statechart and test files into it, then creates launch configurations through the debug
 * launch manager and checks the result XML, the JUnit model's session and the coverage files. The
 * platform's classes are reached only by reflection: type loads a class through the running
 * bundle, and call picks a public method by name and by the runtime types of the arguments. The
 * platform is shut down after each test, so each test starts a new one.
 */
package com.syvilia.sctunit.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * A launch of the SCTUnit type, created through the launch manager of a headless platform for the
 * test file and statechart of 013's test resources in a workspace project (and those of 014 and 016
 * for their launches). The platform's classes are reached by reflection, as they are the bundles'
 * own.
 */
public class LaunchTest {

	@Rule
	public TemporaryFolder area = new TemporaryFolder();

	/**
	 * Set by startPlatform; type needs it to find the bundles.
	 */
	private BundleContext context;

	/**
	 * The workspace project, reached reflectively; copy refreshes it and the coverage check asks
	 * it for a file.
	 */
	private Object demo;

	/**
	 * The project's folder on disk, under the "workspace" folder that startPlatform creates in the
	 * area.
	 */
	private File project;

	@Before
	public void startPlatform() throws Exception {
		context = PlatformTest.startPlatform(area);
		// The chain is ResourcesPlugin.getWorkspace().getRoot().getProject("demo").
		demo = call(call(call(type(context, "org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace"),
				"getRoot"), "getProject", "demo");
		// The cast makes the arguments a one-element array holding null; without it, the null
		// would be the array itself and call would fail on arguments.length.
		call(demo, "create", (Object) null);
		call(demo, "open", (Object) null);
		project = new File(area.getRoot(), "workspace/demo");
		// The resource folders are resolved against the working directory.
		copy("../013_core/src/test/resources/demo/", "Counter.sct", "CounterTest.sctunit");
	}

	@After
	public void stopPlatform() throws Exception {
		EclipseStarter.shutdown();
	}

	@Test
	public void launchWritesResultAndCoverage() throws Exception {
		launch(Map.of());
		// The result is written to the project as "." plus the test file name plus ".xml".
		String result = Files.readString(new File(project, ".CounterTest.sctunit.xml").toPath());
		assertTrue(result.contains("<testsuite name=\"CounterTest\" tests=\"6\" failures=\"2\">"));
		// split gives one more piece than there are occurrences, so 6 "<testcase " tags give 7
		// pieces.
		assertEquals(6, result.split("<testcase ").length - 1);
		assertEquals(2, result.split("<failure ").length - 1);
		// Only one launch has run so far in this test, so get(0) on the sessions below is its
		// session.
		Object model = call(type(context, "org.eclipse.jdt.junit.core", "org.eclipse.jdt.internal.junit.JUnitCorePlugin"), "getModel");
		Object session = ((List<?>) call(model, "getTestRunSessions")).get(0);
		assertEquals("CounterTest", call(session, "getTestRunName"));
		assertEquals(6, call(session, "getTotalCount"));

		List<File> coverage = coverageFiles();
		assertEquals(1, coverage.size());
		String json = Files.readString(coverage.get(0).toPath());
		// The name must carry a timestamp ending in six digits.
		assertTrue(coverage.get(0).getName().matches("\\.CounterTest-\\d{4}-\\d{2}-\\d{2}-\\d{6}\\.cov"));
		// The workspace knows the written file without a refresh.
		assertEquals(true, call(call(demo, "getFile", coverage.get(0).getName()), "exists"));
		assertTrue(json.contains("\"uri\":\"platform:/resource/demo/CounterTest.sctunit\""));
		// Expects an entry of 6 test cases with full coverage, and none of 5.
		assertTrue(json.contains("{\"testCases\":6},{\"coverage\":1.0,"));
		assertFalse(json.contains("{\"testCases\":5}"));
		assertTrue(json.contains("\"name\":\"Counting\""));
		assertTrue(json.contains("{\"count\":"));

		for (int run = 0; run < 2; run++) {
			// Waits over a second before each launch so that the timestamped names of successive
			// coverage files differ.
			Thread.sleep(1100);
			// One file exists plus two more runs would make three; the limit of 2 must drop the
			// oldest.
			launch(Map.of("numberOfCoverageFilesToStore", 2));
		}
		assertEquals(2, coverageFiles().size());
		// With coverage off, no file is added, so the count stays 2.
		launch(Map.of("generateCoverage", false, "hideCoverageFiles", false));
		assertEquals(2, coverageFiles().size());
	}

	@Test
	public void scxmlStatechartRunsOnTheSCXMLEngine() throws Exception {
		copy("../014_scxml/src/test/resources/demo/", "Turnstile.sct", "TurnstileTest.sctunit");
		// This uses the same launch type as the Counter launches.
		launch("com.syvilia.sctunit.simulation.core.launch", "TurnstileTest", Map.of());
		assertTrue(Files.readString(new File(project, ".TurnstileTest.sctunit.xml").toPath())
				.contains("<testsuite name=\"TurnstileTest\" tests=\"4\" failures=\"1\">"));
		// visits from the engine's transitions and entries: the initial transition in each of the 4
		// tests, the final state in one
		String json = Files.readString(coverageFiles().get(0).toPath());
		// matches() must cover the whole text, and '.' does not cross line breaks, so these checks
		// rely on the JSON being on a single line.
		assertTrue(json.matches(".*vertices.0/@outgoingTransitions.0\",[^}]*\"measures\":\\[\\{\"count\":4}.*"));
		assertTrue(json.matches(".*vertices.3\",\"type\":\"[.\\w]*FinalState\"[^}]*\"measures\":\\[\\{\"count\":1}.*"));
	}

	@Test
	public void yetLaunchRunsAgainstTheInstance() throws Exception {
		copy("../016_yet/src/test/resources/demo/", "Lamp.sct", "LampTest.sctunit");
		// This is a different launch type from the one used for the Counter and Turnstile tests.
		launch("com.syvilia.sctunit.simulation.yet", "LampTest", Map.of());
		assertTrue(Files.readString(new File(project, ".LampTest.sctunit.xml").toPath())
				.contains("<testsuite name=\"LampTest\" tests=\"2\" failures=\"0\">"));
	}

	private void copy(String folder, String... files) throws Exception {
		for (String file : files) {
			Files.copy(new File(folder + file).toPath(), new File(project, file).toPath());
		}
		// The files were written directly to disk, so the project is refreshed for the workspace
		// to see them; the boxed 2 passes accepts for an int parameter.
		call(demo, "refreshLocal", 2, null);
	}

	private void launch(Map<String, Object> attributes) throws Exception {
		launch("com.syvilia.sctunit.simulation.core.launch", "CounterTest", attributes);
	}

	private void launch(String type, String test, Map<String, Object> attributes) throws Exception {
		Object manager = call(call(type(context, "org.eclipse.debug.core", "org.eclipse.debug.core.DebugPlugin"), "getDefault"), "getLaunchManager");
		// The configuration is a new instance named after the test; the null argument is skipped
		// by accepts.
		Object configuration = call(call(manager, "getLaunchConfigurationType", type), "newInstance", null, test);
		// The path is a workspace path inside the "demo" project.
		call(configuration, "setAttribute", "filename", "/demo/" + test + ".sctunit");
		for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
			// The overload is picked by the value's runtime class: Integer values fit int
			// parameters and Boolean values fit boolean ones.
			call(configuration, "setAttribute", attribute.getKey(), attribute.getValue());
		}
		call(configuration, "launch", "run", null);
	}

	private List<File> coverageFiles() {
		// Only the top level of the project folder is searched.
		return Arrays.stream(project.listFiles()).filter(file -> file.getName().endsWith(".cov")).toList();
	}

	static Class<?> type(BundleContext context, String bundle, String name) throws Exception {
		for (Bundle candidate : context.getBundles()) {
			if (bundle.equals(candidate.getSymbolicName())) {
				// Loading through the bundle gives the platform's own class, not a copy from the
				// test's class path.
				return candidate.loadClass(name);
			}
		}
		// No bundle with that symbolic name is running.
		throw new ClassNotFoundException(name);
	}

	/**
	 * Calls the public method with the name that takes the arguments (a class: a static method).
	 */
	static Object call(Object target, String name, Object... arguments) throws Exception {
		// A Class target means a static method, invoked below with a null receiver.
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method method : type.getMethods()) {
			// The first method that fits wins; when several overloads accept the arguments, the
			// choice follows the order getMethods returns, which Java leaves unspecified.
			if (method.getName().equals(name) && method.getParameterCount() == arguments.length && accepts(method, arguments)) {
				return method.invoke(target instanceof Class ? null : target, arguments);
			}
		}
		// The exception carries only the name, not the argument types.
		throw new NoSuchMethodException(name);
	}

	private static boolean accepts(Method method, Object[] arguments) {
		for (int i = 0; i < arguments.length; i++) {
			Class<?> parameter = method.getParameterTypes()[i];
			// A null argument fits any parameter. Among primitive parameters, only int accepts an
			// Integer and only boolean accepts a Boolean, so any other primitive parameter rejects
			// every non-null argument.
			if (arguments[i] != null && !(parameter.isPrimitive() ? parameter == int.class && arguments[i] instanceof Integer
					|| parameter == boolean.class && arguments[i] instanceof Boolean : parameter.isInstance(arguments[i]))) {
				return false;
			}
		}
		return true;
	}
}
