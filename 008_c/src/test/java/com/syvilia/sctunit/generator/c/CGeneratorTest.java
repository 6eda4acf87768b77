/*
 * Runs the sctunit::c generator on the toaster statechart and its SCTUnit file, writing into a new
 * temporary folder for each test, then reads the generated files back as strings and checks them
 * for exact fragments, tabs and newlines included. The parameter map switches features on by
 * "Feature.parameter" keys, and the helper fails the test as soon as generation reports any
 * status. Only the suite test calls Generate directly, because it expects a warning back.
 */
package com.syvilia.sctunit.generator.c;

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
 * The C generator (sctunit::c) run from the start on the toaster statechart and its tests.
 */
public class CGeneratorTest {

	/**
	 * Relative paths, so the tests resolve these files against the working directory and must run
	 * from the project root.
	 */
	private static final String[] TOASTER = { "src/test/resources/Toaster.sct", "src/test/resources/ToasterTest.sctunit" };

	/**
	 * Each test gets a fresh, empty root, so files written by one test can never satisfy another
	 * test's assertions.
	 */
	@Rule
	public TemporaryFolder output = new TemporaryFolder();

	@Test
	public void testClassBecomesGTestSource() throws Exception {
		// An empty map runs with default settings, which put the test source under test-gen.
		generate(Collections.emptyMap(), TOASTER);
		String test = read("test-gen/ToasterTest.cc");
		assertTrue(test.startsWith("// Generated without a valid licence (unlicensed).\n"));
		// Each test in the unit becomes a GTest TEST_F that only calls the fixture method of the
		// same name, and the fixture method holds the translated steps.
		assertTrue(test.contains("TEST_F(ToasterTest, toastsForTwoSeconds) {\n\ttoastsForTwoSeconds();\n}"));
		assertTrue(test.contains("void ToasterTest::toastsForTwoSeconds()\n{\n\tbeepMock->setDefaultBehavior(&BeepMock::beep1);\n"
				+ "\ttoaster_enter(&statechart);\n\ttoaster_raise_start(&statechart);\n"
				+ "\tsc_unit_timer_service_proceed_cycles(timer_service, 1l);\n"
				+ "\tEXPECT_TRUE(toaster_is_state_active(&statechart, Toaster_main_Toasting));\n"
				+ "\ttoaster_set_heat(&statechart, toaster_get_heat(&statechart) + 1l);\n"
				+ "\tEXPECT_TRUE(toaster_get_heat(&statechart) == 4l) << \"heated\" ;\n"
				+ "\tsc_unit_timer_service_proceed_time(timer_service, 2l*1000l);\n"
				+ "\tEXPECT_TRUE(toaster_is_raised_done(&statechart));\n"));
		// Checks that the beep mock recorded at least one call with the argument 2.
		assertTrue(test.contains("\tEXPECT_TRUE(beepMock->calledAtLeastOnce(2l));\n"));
		// The generated C operation records the call on beepMock and then returns the result of
		// the member function that getBehavior picks for that count.
		assertTrue(test.contains("sc_integer toaster_beep(const Toaster* statechart, const sc_integer count) {\n"
				+ "\tSC_UNUSED(statechart);\n\tbeepMock->beep(count);\n\treturn (beepMock->*(beepMock->getBehavior(count)))();\n}"));
	}

	@Test
	public void timedStatechartGetsTimerServiceInLibraryFolder() throws Exception {
		// With libraryTargetFolder set to lib, the timer service header and source go to lib,
		// while the test source stays in test-gen, as the read paths show.
		generate(Collections.singletonMap("Outlet.libraryTargetFolder", "lib"), TOASTER);
		assertTrue(read("lib/sc_unit_timer_service.h").contains("void sc_unit_timer_service_proceed_time(sc_unit_timer_service_t * ts, sc_integer time_ms);"));
		String source = read("lib/sc_unit_timer_service.c");
		assertTrue(source.contains("#include \"sc_unit_timer_service.h\""));
		assertTrue(source.contains("void sc_unit_timer_service_proceed_time(sc_unit_timer_service_t * ts, sc_integer time_ms) {\n"
				+ "\tsc_time end_time_ms = ts->current_time_ms + time_ms;\n"));
		// The test source wires dispatchTimeEvent and toaster_run_cycle into the timer service.
		assertTrue(read("test-gen/ToasterTest.cc").contains("\t\t(sc_raise_time_event_fp) dispatchTimeEvent,\n\t\t(sc_run_cycle_fp) &toaster_run_cycle,\n\t\tfalse,\n\t\t100,\n"));
	}

	@Test
	public void junitWrapperIsWritten() throws Exception {
		generate(Collections.singletonMap("JUnitWrapper.WrapToJUnit", "true"), TOASTER);
		// The wrapper's path contains the temporary root's own absolute path under test-gen,
		// followed by the package folder kitchen.
		String wrapper = read("test-gen/" + output.getRoot().getPath() + "/kitchen/ToasterTest.java");
		assertTrue(wrapper.contains("\tsourceFile = \"test-gen/ToasterTest.cc\",\n\tprogram = \"test-gen/Toaster\",\n"));
		assertTrue(wrapper.contains("@RunWith(GTestRunner.class)\npublic class ToasterTest {\n\tprotected final GTestHelper helper = new GMockHelper(this);"));
	}

	@Test
	public void sgenModelIsWritten() throws Exception {
		generate(Collections.singletonMap("SGenModel.GenerateSGen", "true"), TOASTER);
		String sgen = read("test-gen/Toaster.sgen");
		assertTrue(sgen.contains("GeneratorModel for sct::c {\n\n\tstatechart kitchen.Toaster {\n\n\t\tfeature Outlet {\n"));
		assertTrue(sgen.contains("\t\tfeature IdentifierSettings {\n\t\t\tmoduleName = \"Toaster\"\n\t\t\tstatemachinePrefix = \"toaster\"\n"));
	}

	@Test
	public void suiteGivesWarning() throws Exception {
		// The suite file is passed together with the toaster files, so the generator sees a suite
		// among its inputs.
		List<IStatus> problems = Generate.generate("sctunit::c", output.getRoot(), Collections.emptyMap(),
				Arrays.asList(new File("src/test/resources/KitchenTests.sctunit"), new File(TOASTER[0]), new File(TOASTER[1])));
		// Comparing whole lists proves that exactly one status came back, and which one.
		assertEquals(Arrays.asList("The generator 'sctunit::c' does not support SCTUnit suites. Code generation has no effect."),
				problems.stream().map(IStatus::getMessage).toList());
		// Runs after the list check, so index 0 is known to exist.
		assertEquals(IStatus.WARNING, problems.get(0).getSeverity());
	}

	/**
	 * Compares the messages rather than the statuses, so a failure prints the problems that were
	 * reported.
	 */
	private void generate(Map<String, String> parameters, String... files) throws Exception {
		List<IStatus> problems = Generate.generate("sctunit::c", output.getRoot(), parameters, Arrays.stream(files).map(File::new).toList());
		assertEquals(Collections.emptyList(), problems.stream().map(IStatus::getMessage).toList());
	}

	/**
	 * Paths are resolved against the temporary root, and Files.readString decodes the file as
	 * UTF-8.
	 */
	private String read(String path) throws Exception {
		return Files.readString(new File(output.getRoot(), path).toPath());
	}
}
