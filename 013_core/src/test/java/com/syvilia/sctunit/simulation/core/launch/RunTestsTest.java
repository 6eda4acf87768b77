/*
 * Loads SCTUnit files and runs them through load, run and injector, which are inherited from
 * SimulationTest. It checks the JUnit XML text of each run by exact fragments and, after the suite
 * run, the coverage measurements kept in the injector's Measurement.
 */
package com.syvilia.sctunit.simulation.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import org.junit.Test;

public class RunTestsTest extends SimulationTest {

	@Test
	public void suiteRunsEachClassAsNestedSuite() throws Exception {
		SCTUnitSuite suite = (SCTUnitSuite) load("CounterSuite.sctunit", "CounterTest.sctunit");
		String xml = run(suite);
		// The suite totals add up from its nested suites: 6 tests from CounterTest and 1 from
		// StartTest give 7, and both failures come from CounterTest.
		assertTrue(xml.contains("<testsuite name=\"CounterSuite\" tests=\"7\" failures=\"2\">\n"
				+ "\t<testsuite name=\"CounterTest\" tests=\"6\" failures=\"2\">\n\t\t<testcase name=\"counts\" classname=\""));
		assertTrue(xml.contains("#//@member.0/@features.0\"/>\n\t\t<testcase name=\"countsTwice\""));
		// Quotes, newlines and tabs appear as the numeric references &#34;, &#10; and &#9;.
		assertTrue(xml.contains("\t\t\t<failure message=\"Assertion failed: &#34;assert count == 2&#34; (Line 17)&#10;&#9;name: count, value: 1&#10;\">"));
		assertTrue(xml.contains("<testcase name=\"addsWithinLimit\" classname=\"file:"));
		// The message of an exception thrown during a test is escaped the same way.
		assertTrue(xml.contains("<failure message=\"Test failed due to 'java.lang.ArithmeticException': &#34;/ by zero&#34;\">"));
		assertTrue(xml.contains("\t<testsuite name=\"StartTest\" tests=\"1\" failures=\"0\">\n\t\t<testcase name=\"startsIdle\""));
		// Ignored operations leave no trace in the XML.
		assertFalse(xml.contains("ignored"));

		MeasurementExtension measurements = new MeasurementExtension();
		Measurement root = injector.getInstance(Measurement.class);
		Measurement counter = child(root, "CounterTest");
		// The delta of 0 demands exactly full coverage for CounterTest, while StartTest may lie
		// anywhere from 0.3 to 0.7.
		assertEquals(1.0f, measurements.coverage(counter).coverage, 0);
		assertEquals(6, measurements.testCaseCount(counter).testCases);
		assertEquals(0.5f, measurements.coverage(child(root, "StartTest")).coverage, 0.2f);
		Measurement counting = measurements.findAll(counter, m -> "Counting".equals(m.getName())).iterator().next();
		assertTrue(measurements.visits(counting).count > 5);
		// The root counts the 7 test cases of both nested suites.
		assertEquals(7, measurements.testCaseCount(root).testCases);
	}

	private Measurement child(Measurement measurement, String name) {
		// get throws when no direct child has the name, which fails the test.
		return measurement.getChildren().stream().filter(child -> name.equals(child.getName())).findFirst().get();
	}

	@Test
	public void eventDrivenStatechartRunsACyclePerEvent() throws Exception {
		String xml = run(load("SwitchTest.sctunit"));
		// SwitchTest runs on its own as a class, so its testsuite element is the root and holds
		// its test cases directly.
		assertTrue(xml.contains("<testsuite name=\"SwitchTest\" tests=\"3\" failures=\"2\">\n"
				+ "\t<testcase name=\"switchesOnRaise\" classname=\"file:"));
		assertTrue(xml.contains("<failure message=\"Assertion failed: &#34;assert called allowed(1) 2 times&#34; (Line 20)&#10;&#9;"
				+ "Expected operation allowed to be called 2 times &#10;&#9;with parameters [1],&#10;&#9;but it was called 1 time.&#10;\">"));
		assertTrue(xml.contains("<failure message=\"Assertion failed: &#34;assert !called allowed(1)&#34; (Line 28)&#10;"));
	}
}
