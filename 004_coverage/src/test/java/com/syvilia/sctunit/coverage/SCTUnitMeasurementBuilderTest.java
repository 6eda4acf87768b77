/*
 * Checks the shape of the measurement trees that SCTUnitMeasurementBuilder builds for a test class
 * and for a suite, using tree() to compare type and name of every node.
 */
package com.syvilia.sctunit.coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;

import org.junit.Test;

public class SCTUnitMeasurementBuilderTest extends AbstractCoverageTest {

	/**
	 * Entry and its outgoing transition have empty names, and each state's transition is named by
	 * its trigger.
	 */
	private static final String LIGHT = "Statechart:Light[Region:main[Entry:[Transition:], State:Off[Transition:on], State:On[Transition:off]]]";

	@Test
	public void aClassIsMeasuredWithItsStatechart() throws Exception {
		SCTUnitElement testClass = load("testclass LightTest for statechart demo.Light { operation t() { enter } }");
		Measurement measurement = builder.buildMeasurement(testClass);
		assertEquals("SCTUnitClass:LightTest[" + LIGHT + "]", tree(measurement));
		assertSame(testClass, measurement.getSubject());
		Measurement off = measurements.forSubject(measurement, element("//@regions.0/@vertices.1"));
		// findParent walks up from Off's node to the node whose subject is the loaded statechart.
		assertSame(light, measurements.findParent(off, m -> m.getSubject() == light).getSubject());
	}

	@Test
	public void aSuiteMeasuresEachClassOnce() throws Exception {
		SCTUnitElement suite = load("testsuite Lights { demo.A, demo.B, demo.A }",
				"testclass A for statechart demo.Light { operation a() { enter } }",
				"testclass B for statechart demo.Light { operation b() { enter } }");
		// A is listed twice but gets one child, and the children follow the order of first
		// mention.
		assertEquals("SCTUnitSuite:Lights[SCTUnitClass:A[" + LIGHT + "], SCTUnitClass:B[" + LIGHT + "]]",
				tree(builder.buildMeasurement(suite)));
	}
}
