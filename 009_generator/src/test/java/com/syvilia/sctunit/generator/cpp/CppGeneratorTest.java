/*
 * Runs the sctunit::cpp generator and its sctunit::cpp11 variant on the alarm statechart and its
 * tests, each time in a fresh temporary folder. It then checks exact text in the generated GTest
 * source, in the timer service runner and runtime files, in the JUnit wrapper and in the sgen
 * model. Each test picks a generator id and a map of "Feature.parameter" settings. The generate
 * helper fails a test as soon as any status is reported.
 */
package com.syvilia.sctunit.generator.cpp;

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
 * The C++ generator (sctunit::cpp) and its C++11 variant (sctunit::cpp11) run from the start on the
 * alarm statechart, which has time events and an operation in a named interface, and its tests.
 */
public class CppGeneratorTest {

	/**
	 * Relative to the working directory, so the tests must run from the project root.
	 */
	private static final String[] ALARM = { "src/test/resources/Alarm.sct", "src/test/resources/AlarmTest.sctunit" };

	@Rule
	public TemporaryFolder output = new TemporaryFolder();

	@Test
	public void testClassBecomesGTestSource() throws Exception {
		// Default options put every generated file under test-gen.
		generate("sctunit::cpp", Collections.emptyMap(), ALARM);
		String test = read("test-gen/AlarmTest.cc");
		assertTrue(test.startsWith("// Generated without a valid licence (unlicensed).\n"));
		// The fixture is wrapped in the namespace home, the same package name that appears in the
		// sgen model and the wrapper path.
		assertTrue(test.contains("namespace home {\n\nclass AlarmTest : public ::testing::Test{\n"));
		// The mock implements the Siren interface's callback and forwards each call through owner
		// to sirenSoundMock, which then chooses the return value by argument.
		assertTrue(test.contains("\tclass MockSiren : public home::Alarm::Siren::OperationCallback {\n\t\tpublic:\n\t\tAlarmTest* owner;\n"));
		assertTrue(test.contains("\t\tsc::integer sound(sc::integer volume) {\n\t\t\towner->sirenSoundMock->sound(volume);\n"
				+ "\t\t\treturn (owner->sirenSoundMock->*(owner->sirenSoundMock->getBehavior(volume)))();\n"));
		assertTrue(test.contains("\t\tstatechart = new home::Alarm();\n"));
		assertTrue(test.contains("\t\tstatechart->getSiren()->setOperationCallback(sirenMock);\n"));
		assertTrue(test.contains("TEST_F(AlarmTest, ringsAfterFiveSeconds) {\n\tsirenSoundMock->setDefaultBehavior(&SirenSoundMock::sound1);\n"));
		// Fragments start at "()->" because the generated code breaks the interface getter call
		// across lines, as the set_count check below shows with "getSiren\n\t()".
		assertTrue(test.contains("()->raise_arm();\n\t\n\tEXPECT_TRUE(statechart->isStateActive(home::Alarm::main_Armed));\n"
				+ "\t\n\trunner->proceed_time(5l*1000l);\n"));
		assertTrue(test.contains("()->get_count() == 1l);\n\t\n\tEXPECT_TRUE(sirenSoundMock->calledAtLeastOnce(3l));\n"));
		assertTrue(test.contains("()->set_count(statechart->getSiren\n\t()->get_count() + 1l);\n"));
	}

	@Test
	public void timedStatechartGetsTimerServiceAndRuntime() throws Exception {
		// libraryTargetFolder moves the runner and the runtime files into lib.
		generate("sctunit::cpp", Collections.singletonMap("Outlet.libraryTargetFolder", "lib"), ALARM);
		assertTrue(read("lib/sc_runner_timed.h").contains("class TimedSctUnitRunner : public sc::timer::TimerServiceInterface {\n"));
		String source = read("lib/sc_runner_timed.cpp");
		// The constructor has only the time-event bound as a parameter and no statemachine or
		// cycle period. That is the shape TimerService emits for a chart that is timed but not
		// cycle-based, with the tasks array sized by that bound.
		assertTrue(source.contains("#include \"sc_runner_timed.h\"\n\n"
				+ "TimedSctUnitRunner::TimedSctUnitRunner(size_t maximal_parallel_time_events_) :\n"
				+ "\ttasks(new sc::timer::TimerService::TimerTask[maximal_parallel_time_events_]),\n"
				+ "\ttimerServiceImplementation(tasks, maximal_parallel_time_events_)\n{\n}\n"));
		// Because the chart is not cycle-based, proceed_time has no cycle loop and hands all the
		// time straight to the implementation.
		assertTrue(source.contains("void TimedSctUnitRunner::proceed_time(sc::time time_ms) {\n\ttimerServiceImplementation.proceed(time_ms);\n}\n"));
		// Without smart pointers the statemachine parameter is a raw pointer, and no noexcept
		// suffix is written.
		assertTrue(source.contains("void TimedSctUnitRunner::unsetTimer(sc::timer::TimedInterface* statemachine_, sc::eventid event) {\n"
				+ "\ttimerServiceImplementation.unsetTimer(statemachine_, event);\n}\n"));
		assertTrue(read("lib/sc_timer_service.cpp").contains("void TimerService::proceed(sc::time time_ms) {\n"));
		// Passing the file name as the assertion message makes a failure name the runtime file
		// that is missing.
		for (String runtime : new String[] { "sc_types.h", "sc_cyclebased.h", "sc_timer.h", "sc_timer_service.h" }) {
			assertTrue(runtime, new File(output.getRoot(), "lib/" + runtime).isFile());
		}
		// The fixture builds the runner with the bound and registers it as the chart's timer
		// service.
		assertTrue(read("test-gen/AlarmTest.cc").contains("\t\trunner = new TimedSctUnitRunner(\n\t\t\tmaximalParallelTimeEvents\n\t\t);\n"
				+ "\t\tstatechart->setTimerService(runner);\n"));
	}

	@Test
	public void junitWrapperAndSgenModelAreWritten() throws Exception {
		// Map.of switches both features on in a single run.
		generate("sctunit::cpp", Map.of("JUnitWrapper.WrapToJUnit", "true", "SGenModel.GenerateSGen", "true"), ALARM);
		String wrapper = read("test-gen/" + output.getRoot().getPath() + "/home/AlarmTest.java");
		// The wrapper lists the chart source and the runner source as extra files to compile.
		assertTrue(wrapper.contains("\tadditionalFilesToCompile = {\n\t\t\"Alarm.cpp\",\n\t\t\"sc_runner_timed.cpp\"\n\t}\n"));
		assertTrue(wrapper.contains("@RunWith(GTestRunner.class)\npublic class AlarmTest {\nprotected final GTestHelper helper = new GMockHelper(this);"));
		// The sgen model targets sct::cpp, the plain statechart generator, not the sctunit one.
		assertTrue(read("test-gen/Alarm.sgen").contains("GeneratorModel for sct::cpp {\n\n\tstatechart home.Alarm {\n"));
	}

	@Test
	public void cpp11VariantUsesItsNamingPointersAndTimerService() throws Exception {
		// No libraryTargetFolder here, so the runner and the runtime files land in test-gen.
		generate("sctunit::cpp11", Collections.singletonMap("GeneratorOptions.smartPointers", "true"), ALARM);
		String test = read("test-gen/AlarmTest.cc");
		assertTrue(test.contains("\tstd::shared_ptr<home::Alarm> statechart;\n"));
		assertTrue(test.contains("\t\tstatechart = std::make_shared<home::Alarm>();\n"));
		assertTrue(test.contains("\t\tsirenMock = std::make_shared<MockSiren>(this);\n"));
		assertTrue(test.contains("()->raiseArm();\n\t\n\tEXPECT_TRUE(statechart->isStateActive(Alarm::State::main_Armed));\n"));
		assertTrue(test.contains("\t\t runner.reset();\n"));
		String source = read("test-gen/sc_runner_timed.cpp");
		// With smart pointers the tasks array is created as a unique_ptr inside the
		// implementation's initializer, and there is no separate tasks member initializer.
		assertTrue(source.contains("\ttimerServiceImplementation(std::unique_ptr<sc::timer::TimerService::TimerTask[]>"
				+ "(new sc::timer::TimerService::TimerTask[maximal_parallel_time_events_]), maximal_parallel_time_events_)\n"));
		// unsetTimerRaw exists only when smart pointers are on, and this variant adds noexcept.
		assertTrue(source.contains("void TimedSctUnitRunner::unsetTimerRaw(sc::timer::TimedInterface* statemachine_, sc::eventid event) noexcept {\n"));
		assertTrue(read("test-gen/sc_timer_service.h").contains("\t\tstd::unique_ptr<TimerTask[]> tasks;\n"));
	}

	/**
	 * Same as the C helper, but it also takes the generator id so one test class can cover both
	 * variants.
	 */
	private void generate(String generatorId, Map<String, String> parameters, String... files) throws Exception {
		List<IStatus> problems = Generate.generate(generatorId, output.getRoot(), parameters, Arrays.stream(files).map(File::new).toList());
		assertEquals(Collections.emptyList(), problems.stream().map(IStatus::getMessage).toList());
	}

	private String read(String path) throws Exception {
		return Files.readString(new File(output.getRoot(), path).toPath());
	}
}
