package com.syvilia.sctunit.example;

import static com.syvilia.sctunit.example.LaunchTest.call;
import static com.syvilia.sctunit.example.LaunchTest.type;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.BundleContext;

/**
 * The SCTUnit Interactive Console of the IDE workbench, connected to a launch of the SCTUnit type
 * whose test loops until the console ends it: each line fed to the console's input is parsed,
 * linked and evaluated in the running test's statechart, and an assignment acts on the run. The
 * workbench runs on the test's thread; the checks run on another, which closes the workbench.
 */
public class ConsoleTest {

	@Rule
	public TemporaryFolder area = new TemporaryFolder();

	private BundleContext context;

	private Object display;

	private Object console;

	@Test
	public void consoleAnswersDuringARun() throws Throwable {
		Assume.assumeNotNull(System.getenv("DISPLAY"));
		List<File> files = Workbench.classPath();
		files.addAll(Arrays.asList(new File("target/wrap").listFiles()));
		files.addAll(Arrays.asList(new File("target/ide-wrap").listFiles()));
		Map<String, String> properties = Workbench.configuration(files, area.newFolder("workspace"),
				area.newFolder("configuration"));
		properties.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		EclipseStarter.setInitialProperties(properties);
		context = EclipseStarter.startup(new String[0], null);
		Throwable[] failure = new Throwable[1];
		Thread checks = new Thread(() -> {
			try {
				Class<?> platformUI = type(context, "org.eclipse.ui.workbench", "org.eclipse.ui.PlatformUI");
				await("workbench", () -> call(platformUI, "isWorkbenchRunning"));
				display = call(type(context, "org.eclipse.swt", "org.eclipse.swt.widgets.Display"), "getDefault");
				try {
					check();
				} finally {
					call(display, "asyncExec", (Runnable) () -> {
						try {
							call(call(platformUI, "getWorkbench"), "close");
						} catch (Exception e) {
							e.printStackTrace();
						}
					});
				}
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		checks.start();
		try {
			EclipseStarter.run(null);
		} finally {
			EclipseStarter.shutdown();
		}
		checks.join();
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	private void check() throws Exception {
		Object project = call(call(call(type(context, "org.eclipse.core.resources", "org.eclipse.core.resources.ResourcesPlugin"),
				"getWorkspace"), "getRoot"), "getProject", "console");
		call(project, "create", (Object) null);
		call(project, "open", (Object) null);
		File folder = new File(area.getRoot(), "workspace/console");
		for (String file : new String[] { "Meter.sct", "MeterTest.sctunit" }) {
			Files.copy(new File("src/test/resources/console/" + file).toPath(), new File(folder, file).toPath());
		}
		call(project, "refreshLocal", 2, null);

		Class<?> factory = type(context, "com.syvilia.sctunit.simulation.ui", "com.syvilia.sctunit.simulation.ui.console.SCTUnitConsoleFactory");
		ui(() -> call(factory.getConstructor().newInstance(), "openConsole"));
		Object[] consoles = (Object[]) call(call(call(type(context, "org.eclipse.ui.console", "org.eclipse.ui.console.ConsolePlugin"),
				"getDefault"), "getConsoleManager"), "getConsoles");
		console = Arrays.stream(consoles).filter(candidate -> candidate.getClass().getSimpleName().equals("SCTUnitConsole"))
				.findFirst().get();

		// The test's run, from its launch on until the console ends it.
		Object manager = call(call(type(context, "org.eclipse.debug.core", "org.eclipse.debug.core.DebugPlugin"), "getDefault"),
				"getLaunchManager");
		Object configuration = call(call(manager, "getLaunchConfigurationType", "com.syvilia.sctunit.simulation.core.launch"),
				"newInstance", null, "MeterTest");
		call(configuration, "setAttribute", "filename", "/console/MeterTest.sctunit");
		Thread run = new Thread(() -> {
			try {
				call(configuration, "launch", "run", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		run.setDaemon(true);
		run.start();
		Object launch = await("launch", () -> {
			Object[] launches = (Object[]) call(manager, "getLaunches");
			return launches.length == 0 ? null : launches[0];
		});
		Object target = await("debug target", () -> call(launch, "getDebugTarget"));
		// Once the test has entered the statechart, its values are the run's.
		Class<?> executionContext = type(context, "com.syvilia.sct.host", "com.syvilia.sct.model.sruntime.ExecutionContext");
		await("entered statechart", () -> {
			Object state = call(target, "getAdapter", executionContext);
			return state != null && !((List<?>) call(state, "getActiveStates")).isEmpty();
		});

		// The launch activated as the debug context, as the debug context service tells the console.
		Class<?> provider = type(context, "org.eclipse.debug.ui", "org.eclipse.debug.ui.contexts.IDebugContextProvider");
		Class<?> event = type(context, "org.eclipse.debug.ui", "org.eclipse.debug.ui.contexts.DebugContextEvent");
		Object selection = type(context, "org.eclipse.jface", "org.eclipse.jface.viewers.StructuredSelection")
				.getConstructor(Object.class).newInstance(launch);
		Object activated = event.getConstructors()[0].newInstance(
				Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[] { provider }, (proxy, method, arguments) -> null),
				selection, event.getField("ACTIVATED").get(null));
		ui(() -> call(console, "debugContextChanged", activated));

		answer("ticks", ">> -?\\d+\n");
		answer("nosuch", "Linking error: Couldn't resolve reference to EObject 'nosuch'\\.\n");
		answer("ticks = -1000000000", ">> -1000000000\n");
		ui(() -> call(call(console, "getInputStream"), "appendData", "running = false\n"));
		run.join(60000);
		String result = Files.readString(new File(folder, ".MeterTest.sctunit.xml").toPath());
		assertTrue(result, result.contains("<testsuite name=\"MeterTest\" tests=\"1\" failures=\"0\">"));
		// The ended run clears the console, which is then no longer connected to it.
		await("cleared console", () -> !document().contains(">>"));
		answer("ticks", "Error: Not connected to a debug session\\.\n");
	}

	/**
	 * Feeds the line to the console and waits for the answer (a pattern) in the console's document.
	 */
	private void answer(String line, String answer) throws Exception {
		ui(() -> call(call(console, "getInputStream"), "appendData", line + "\n"));
		Pattern pattern = Pattern.compile(answer);
		try {
			await("answer", () -> pattern.matcher(document()).find());
		} catch (AssertionError e) {
			throw new AssertionError("no answer " + answer + " to " + line + " in the console:\n" + document());
		}
	}

	private String document() throws Exception {
		return (String) ui(() -> call(call(console, "getDocument"), "get"));
	}

	/**
	 * The value once it is neither null nor false, polled for at most a minute.
	 */
	private static Object await(String what, Callable<Object> value) throws Exception {
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			Object result = value.call();
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
		}
		throw new AssertionError("no " + what + " within a minute");
	}

	/**
	 * Runs the task on the UI thread and returns its result.
	 */
	private Object ui(Callable<Object> task) throws Exception {
		Object[] result = new Object[2];
		call(display, "syncExec", (Runnable) () -> {
			try {
				result[0] = task.call();
			} catch (Exception e) {
				result[1] = e;
			}
		});
		if (result[1] != null) {
			throw (Exception) result[1];
		}
		return result[0];
	}
}
