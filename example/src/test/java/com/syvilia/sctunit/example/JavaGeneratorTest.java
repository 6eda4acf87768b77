/*
 * Runs the "sctunit::java" generator through Generate.generate on statechart and test files into a
 * fresh temporary folder, then checks the generated Java text by substring matches. The generate
 * helper fails the test on any problem of error severity, so the tests for valid input only
 * inspect output, while the tests for invalid input compare the reported messages and check that
 * no output was written. Input paths are relative to the working directory, and output paths are
 * relative to the temporary root.
 */
package com.syvilia.sctunit.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Java generator (sctunit::java) run from the start on the sample and on the test resources.
 */
public class JavaGeneratorTest {

	/**
	 * A new empty folder for each test; its root is the generation target that read resolves
	 * against.
	 */
	@Rule
	public TemporaryFolder output = new TemporaryFolder();

	@Test
	public void testClassBecomesJUnitClass() throws Exception {
		generate("sample/Light.sct", "sample/LightTest.sctunit");
		String test = read("test-gen/com/syvilia/sct/tests/demo/LightTest.java");
		// startsWith pins the header as the very first line of the file, not just somewhere in it.
		assertTrue(test.startsWith("// Generated without a valid licence (unlicensed).\n"));
		assertTrue(test.contains("package com.syvilia.sct.tests.demo;"));
		// These substrings match the exact layout, with tabs for indentation and "\n" line ends,
		// so any change to the generator's formatting breaks them even if the code stays the same.
		assertTrue(test.contains("@Before\n\tpublic void lightTest_setUp() {\n\t\tstatemachine = new LightStatemachine();"));
		assertTrue(test.contains("\t\tdefaultMock = mock(SCInterfaceOperationCallback.class);\n"));
		assertTrue(test.contains("@After\n\tpublic void lightTest_tearDown() {"));
		assertTrue(test.contains("@Test\n\tpublic void switchOn() {\n\t\twhen(defaultMock.level()).thenAnswer(new Answer<Long>() {"));
		// The expected value 7 is written as the long literal "7l".
		assertTrue(test.contains("\t\tstatemachine.raiseOn();\n\t\tassertTrue(statemachine.isStateActive(LightStatemachine.State.main_On));\n"
				+ "\t\tassertTrue(statemachine.getBrightness() == 7l);\n\t\tverify(defaultMock, atLeastOnce()).level();\n"));
		assertTrue(test.contains("@Ignore\n\tpublic void switchOff() {"));
		// No "src" folder is expected for a statechart without timers;
		// timedStatechartGetsTimerLibrary expects src/com/syvilia/core for a timed one.
		assertFalse(new File(output.getRoot(), "src").exists());
	}

	@Test
	public void suiteBecomesSuiteClass() throws Exception {
		// The suite is listed before the test and the statechart it refers to, and generation
		// still succeeds.
		generate("src/test/resources/AllTests.sctunit", "sample/LightTest.sctunit", "sample/Light.sct");
		String suite = read("test-gen/com/syvilia/sct/tests/demo/AllTests.java");
		assertTrue(suite.contains("@RunWith(Suite.class)\n@SuiteClasses({\n\tLightTest.class\n\t})\npublic class AllTests {"));
	}

	@Test
	public void timedStatechartGetsTimerLibrary() throws Exception {
		generate("src/test/resources/Timer.sct", "src/test/resources/TimerTest.sctunit");
		assertTrue(read("src/com/syvilia/core/ITimerService.java").contains("public interface ITimerService {"));
		assertTrue(read("src/com/syvilia/core/ITimed.java").contains("public interface ITimed {"));
		String test = read("test-gen/com/syvilia/sct/tests/demo/TimerTest.java");
		assertTrue(test.contains("\t\tstatemachine.setTimerService(timer);\n"));
		// The leap is expected as an unfolded product of long literals.
		assertTrue(test.contains("\t\ttimer.timeLeap(1l*1000l);\n"));
	}

	@Test
	public void javaKeywordInBasePackageIsReported() throws Exception {
		// The package segment "int" is a Java keyword, so the option is rejected.
		List<IStatus> problems = Generate.generate("sctunit::java", output.getRoot(),
				Collections.singletonMap("Naming.basePackage", "com.int.tests"), files("sample/Light.sct", "sample/LightTest.sctunit"));
		assertEquals(Arrays.asList("Naming.basePackage: Java keyword '.int.' is not allowed in package names."), errors(problems));
		// An invalid option leaves the output root empty.
		assertEquals(0, output.getRoot().list().length);
	}

	@Test
	public void testFileIsValidatedBeforeGenerating() throws Exception {
		File test = output.newFile("BadTest.sctunit");
		Files.writeString(test.toPath(), "package demo\ntestclass BadTest for statechart demo.Light {\n"
				+ "@Test operation badAssert() {\nenter\nassert brightness\n}\n"
				+ "@Test operation withParam(x : integer) {\nenter\n}\n"
				+ "@Test operation proceedFirst() {\nproceed 1 s\nenter\n}\n}\n");
		// Unlike generate and errors, this keeps the messages of every severity, so exactly these
		// three problems must be reported.
		List<String> problems = Generate.generate("sctunit::java", output.getRoot(), Collections.emptyMap(),
				Arrays.asList(new File("sample/Light.sct"), test)).stream().map(IStatus::getMessage).toList();
		assertEquals(Arrays.asList("BadTest.sctunit:5: Assertion statement must evaluate to type 'boolean'",
				"BadTest.sctunit:7: A '@Test'-operation must not have parameters",
				"BadTest.sctunit:11: Missing 'enter' statement before 'cycle'!"), problems);
		assertFalse(new File(output.getRoot(), "test-gen").exists());
	}

	private void generate(String... files) throws Exception {
		// Only errors fail here; warnings and infos are allowed.
		assertEquals(Collections.emptyList(), errors(Generate.generate("sctunit::java", output.getRoot(), Collections.emptyMap(), files(files))));
	}

	private List<String> errors(List<IStatus> problems) {
		return problems.stream().filter(problem -> problem.getSeverity() == IStatus.ERROR).map(IStatus::getMessage).toList();
	}

	private List<File> files(String... paths) {
		// Relative paths resolve against the working directory, which must be the module folder.
		return Arrays.stream(paths).map(File::new).toList();
	}

	private String read(String path) throws Exception {
		return Files.readString(new File(output.getRoot(), path).toPath());
	}
}
