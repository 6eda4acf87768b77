/*
 * Runs the sctunit::scxml generator on the Door suite, its test file and the statechart into a
 * temporary folder, with the target folder set to test-gen. It then checks fragments of the
 * generated Qt test project below test-gen/QtSCTUnit by exact text. Unlike the Python generator
 * test, it compares the messages of all returned statuses with an empty list, so a warning fails
 * the test as well.
 */
package com.syvilia.sctunit.generator.scxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilia.sctunit.example.Generate;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.runtime.IStatus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The generator registered as sctunit::scxml, run from the start (example/).
 */
public class SCXMLSCTUnitGeneratorTest {

	@Rule
	public TemporaryFolder output = new TemporaryFolder();

	@Test
	public void suiteBecomesQtTestProject() throws Exception {
		// Every status counts here, not only errors, because all messages are mapped before the
		// comparison.
		assertEquals(Collections.emptyList(), Generate.generate("sctunit::scxml", output.getRoot(), Collections.singletonMap("Outlet.targetFolder", "test-gen"),
				Arrays.asList(new File("src/test/resources/DoorSuite.sctunit"), new File("src/test/resources/DoorTest.sctunit"),
						new File("src/test/resources/Door.sct"))).stream().map(IStatus::getMessage).toList());

		// Each test object adds itself to suite() when constructed; the runner then holds one
		// instance per test class.
		assertTrue(read("src/abstractqtunittest.cpp").contains("AbstractQtUnitTest::AbstractQtUnitTest(QObject *parent) : QObject(parent)\n{\n    suite().push_back(this);\n}"));
		String doorTest = read("src/doortest.cpp");
		assertTrue(doorTest.contains("void DoorTest::opens()\n{\n\tinit();\n\tenter(sm);\n\tassertStateActive(sm, \"Closed\");\n"
				+ "\traiseEvent(sm, \"door.open\");\n\tassertStateActive(sm, \"Open\");\n\tQCOMPARE(getInteger(sm, \"door_openings\"), 1l);\n}"));
		assertTrue(doorTest.contains("\tsetInteger(sm, \"strength\", 1l, \"takesKnock#setInteger\");\n\traiseEvent(sm, \"door.knock\", QVariant::fromValue(3l));\n"));
		assertTrue(read("src/doortimertest.h").contains("private Q_SLOTS:\n\tvoid closesByItself();\n\t\nprivate:\n\n\tQSharedPointer<Door> sm;\n"
				+ "\tvoid init();\n\tvoid staysOpen();\n\tvoid openDoor();\n\tint openings();\n};"));
		// The expected wait is written as a product of long literals, exactly as the generator
		// prints it.
		assertTrue(read("src/doortimertest.cpp").contains("\topenDoor();\n\tproceedTime(2l*1000l);\n"));
		assertTrue(read("src/testrunner.cpp").contains("    DoorTest doorTest;\n    DoorTimerTest doorTimerTest;\n"));
		String project = read("SCTUnitTests.pro");
		assertTrue(project.startsWith("# Generated without a valid licence (unlicensed).\n"));
		// The project file lists the runner first, then one source per test class in suite order.
		assertTrue(project.contains("    src/testrunner.cpp \\\n    src/doortest.cpp\\\n    src/doortimertest.cpp\n"));
	}

	private String read(String path) throws Exception {
		// Every path is read relative to test-gen/QtSCTUnit inside the temporary folder.
		return Files.readString(new File(output.getRoot(), "test-gen/QtSCTUnit/" + path).toPath());
	}
}
