/*
 * Runs the sctunit::python generator through Generate.generate on files from src/test/resources
 * into a fresh temporary folder below target/. Each test then reads generated files relative to
 * that folder and checks fragments by their exact text, tabs and newlines included. The generate
 * helper fails the test when the run reports any ERROR status. The keyword test instead calls
 * Generate.generate itself so it can inspect that error. One test also starts python3 to compile
 * the emitted timer library.
 */
package com.syvilia.sctunit.generator.python;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilia.sctunit.example.Generate;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Python generator (sctunit::python) run from the start on the test resources. The output
 * folder, which the start takes as the target project, lies below target/ and is named by a relative
 * path, as a project name would be.
 */
public class PythonSCTUnitGeneratorTest {

	/**
	 * Because the base folder "target" is relative, getRoot().getPath() is relative too, such as
	 * "target/junit1"; the wrapper test builds its expected path and package name from it.
	 */
	@Rule
	public TemporaryFolder output = new TemporaryFolder(new File("target"));

	@Test
	public void testClassBecomesTestCase() throws Exception {
		generate(Collections.emptyMap(), "Blinker.sct", "BlinkerTest.sctunit");
		String test = read("test-gen/blinkertest.py");
		// An empty parameter map runs without a licence, so the header comment of an unlicensed
		// run opens the module.
		assertTrue(test.startsWith("# Generated without a valid licence (unlicensed).\n"));
		assertTrue(test.contains("import unittest\nfrom unittest import mock\n"));
		assertTrue(test.contains("class BlinkertestTestCase(unittest.TestCase):"));
		assertTrue(test.contains("\tdef setUp(self):\n\t\t#pylint: disable=unused-argument\n\t\tdef default_sci_interface_brightness(*args, **kwargs):\n"
				+ "\t\t\treturn 0\n\t\tself.statemachine = Blinker()\n"));
		assertTrue(test.contains("\tdef tearDown(self):\n\t\tself.statemachine.operationCallback = None\n"));
		assertTrue(test.contains("\tdef test_flashesOnce(self):\n\t\t#pylint: disable=unused-argument\n\t\tdef brightness_side_effect(*args, **kwargs):\n"
				+ "\t\t\treturn 3\n"));
		// The operation mock is installed before enter, so the statemachine already calls the mock
		// on entering.
		assertTrue(test.contains("\t\tself.statemachine.operationCallback.brightness = mock.Mock(side_effect=brightness_side_effect)\n"
				+ "\t\tself.statemachine.enter()\n\t\tself.statemachine.raise_start()\n"
				+ "\t\tself.assertTrue(self.statemachine.is_state_active(Blinker.State.main_On))\n"));
		assertTrue(test.contains("\t\tself.assertTrue(self.statemachine.operationCallback.brightness.call_count >=1)\n"
				+ "\t\tself.statemachine.flashes = self.statemachine.flashes + 1\n"));
		// An ignored test keeps its name without the test_ prefix, so unittest would not collect
		// it even without the skip decorator.
		assertTrue(test.contains("\t@unittest.skip(\"Ignored. See related .sctunit file.\")\n\tdef staysOn(self):\n"));
	}

	@Test
	public void suiteBecomesRunnerScript() throws Exception {
		// The suite needs the class file it lists and that class's statechart passed in the same
		// run.
		generate(Collections.emptyMap(), "BlinkerSuite.sctunit", "BlinkerTest.sctunit", "Blinker.sct");
		// The suite module imports the test case class from the lower-cased module name
		// blinkertest.
		assertTrue(read("test-gen/blinkersuite.py").contains("from blinkertest import BlinkertestTestCase\n\ndef run_suite():\n"
				+ "\tsuite = unittest.TestSuite()\n\tresult = unittest.TestResult()\n"
				+ "\tsuite.addTest(unittest.makeSuite(BlinkertestTestCase))\n"));
	}

	@Test
	public void timedStatechartGetsVirtualTimer() throws Exception {
		generate(Collections.emptyMap(), "Blinker.sct", "BlinkerTest.sctunit");
		String test = read("test-gen/blinkertest.py");
		assertTrue(test.contains("from syvilia.vtimer.virtual_timer import VirtualTimer, CycleTimeEventTask\n"));
		// The timer gets a cycle period of 100, and the cycle task first runs at 100 and then
		// every 100.
		assertTrue(test.contains("\t\tself.timer_service = VirtualTimer(100)\n"
				+ "\t\tself.timer_service.schedule_periodical_task(CycleTimeEventTask(self.statemachine), 100, 100)\n"
				+ "\t\tself.statemachine.timer_service = self.timer_service\n"));
		assertTrue(test.contains("\t\tself.timer_service.time_leap(500)\n"));
		// The library is written below src/syvilia/vtimer, matching the package path of the import
		// checked above.
		assertTrue(new File(output.getRoot(), "src/syvilia/vtimer/__init__.py").isFile());
		File timer = new File(output.getRoot(), "src/syvilia/vtimer/virtual_timer.py");
		// py_compile exits with code 0 only when virtual_timer.py is valid Python; this needs
		// python3 on the PATH.
		Process compile = new ProcessBuilder("python3", "-m", "py_compile", timer.getPath()).inheritIO().start();
		assertEquals(0, compile.waitFor());
	}

	@Test
	public void junitWrapperRunsTheTestModule() throws Exception {
		// The wrapper is written only when the JUnitWrapper.WrapToJUnit parameter is "true".
		generate(Collections.singletonMap("JUnitWrapper.WrapToJUnit", "true"), "Blinker.sct", "BlinkerTest.sctunit");
		String project = output.getRoot().getPath();
		// The wrapper lies below test-gen under the project path itself, since the output folder
		// serves as the target project.
		String wrapper = read("test-gen/" + project + "/BlinkerTest.java");
		assertTrue(wrapper.contains("package " + project.replace('/', '.') + ";"));
		assertTrue(wrapper.contains("\t@Test\n\tpublic void blinkerTest() throws Exception {\n"
				+ "\t\tProcess process = new ProcessBuilder(\"python3\", \"-m\", \"unittest\", \"-v\", \"blinkertest\")\n"
				+ "\t\t\t\t.directory(new File(\"test-gen\")).inheritIO().start();\n"
				+ "\t\tassertEquals(0, process.waitFor());\n"));
	}

	@Test
	public void pythonKeywordInBasePackageIsReported() throws Exception {
		// "demo.class.tests" has the keyword "class" as a segment; the run must report it and
		// write nothing, so the output folder stays empty.
		List<IStatus> problems = Generate.generate("sctunit::python", output.getRoot(),
				Collections.singletonMap("Naming.basePackage", "demo.class.tests"), files("Blinker.sct", "BlinkerTest.sctunit"));
		assertEquals(Arrays.asList("Naming.basePackage: Python keyword '.class.' is not allowed in package names."), errors(problems));
		assertEquals(0, output.getRoot().list().length);
	}

	private void generate(Map<String, String> parameters, String... resources) throws Exception {
		// Only statuses of severity ERROR count; warnings and infos do not fail the helper.
		assertEquals(Collections.emptyList(), errors(Generate.generate("sctunit::python", output.getRoot(), parameters, files(resources))));
	}

	private List<String> errors(List<IStatus> problems) {
		return problems.stream().filter(problem -> problem.getSeverity() == IStatus.ERROR).map(IStatus::getMessage).toList();
	}

	private List<File> files(String... resources) {
		// Resource paths resolve against the working directory, so the test must run from the
		// module folder.
		return Arrays.stream(resources).map(resource -> new File("src/test/resources", resource)).toList();
	}

	private String read(String path) throws Exception {
		return Files.readString(new File(output.getRoot(), path).toPath());
	}
}
