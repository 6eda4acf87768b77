/*
 * Checks how SCTUnitMeasureCalculator turns visit counts on the Light statechart into coverage and
 * weight for vertices, transitions, statecharts, test classes and suites. Visits are set directly
 * on the built measurement before defineMeasures runs. Each expected value below follows from
 * counting covered elements out of the six.
 */
package com.syvilia.sctunit.coverage;

import static org.junit.Assert.assertEquals;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.coverage.calculation.SCTUnitMeasureCalculator;

import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

public class SCTUnitMeasureCalculatorTest extends AbstractCoverageTest {

	/**
	 * Vertices 0, 1 and 2 are Entry, Off and On. Each vertex has a single outgoing transition at
	 * index 0.
	 */
	private static final String ENTRY = "//@regions.0/@vertices.0", OFF = "//@regions.0/@vertices.1",
			ON = "//@regions.0/@vertices.2", TO_OFF = ENTRY + "/@outgoingTransitions.0",
			OFF_ON = OFF + "/@outgoingTransitions.0", ON_OFF = ON + "/@outgoingTransitions.0";

	private final SCTUnitMeasureCalculator calculator = new SCTUnitMeasureCalculator();

	private void assertCoverage(float coverage, int weight, Measurement measurement) {
		Measurement.StateTransitionCoverage actual = measurements.coverage(measurement);
		// A tolerance is needed because fractions such as 5/6 are floats.
		assertEquals(coverage, actual.coverage, 1e-6);
		assertEquals(weight, actual.weight);
	}

	private Measurement of(Measurement measurement, EObject subject) {
		return measurements.forSubject(measurement, subject);
	}

	@Test
	public void aVertexCountsItselfAndItsTransitionsAndAClassItsStatechart() throws Exception {
		Measurement testClass = builder.buildMeasurement(load("testclass A for statechart demo.Light { operation a() { enter } }"));
		// Five of the six elements are visited; only the transition On -> Off is left out.
		for (String visited : new String[] { ENTRY, TO_OFF, OFF, OFF_ON, ON }) {
			visit(testClass, visited, 1);
		}
		testClass.addMeasure(new Measurement.TestCaseCount(2));
		calculator.defineMeasures(testClass);
		// On itself is visited but its transition is not: 1 of 2, with weight 2.
		assertCoverage(0.5f, 2, of(testClass, element(ON)));
		assertCoverage(1, 1, of(testClass, element(OFF_ON)));
		// 5 of 6 elements are covered, and the class reports the same figures as its statechart.
		assertCoverage(5 / 6f, 6, of(testClass, light));
		assertCoverage(5 / 6f, 6, testClass);
		// A test case count added before the calculation is still on the class afterwards.
		assertEquals(2, measurements.testCaseCount(testClass).testCases);
	}

	@Test
	public void aSuiteSumsTheVisitsOfItsClassesPerStatechartAndTheirTestCases() throws Exception {
		Measurement suite = builder.buildMeasurement(load("testsuite Lights { demo.A, demo.B }",
				"testclass A for statechart demo.Light { operation a() { enter } }",
				"testclass B for statechart demo.Light { operation b() { enter } }"));
		// a and b are taken before the suite is calculated, because afterwards the first child is
		// the merged measurement.
		Measurement a = suite.getChildren().get(0), b = suite.getChildren().get(1);
		visit(a, ENTRY, 1);
		visit(a, TO_OFF, 1);
		visit(a, OFF, 2);
		visit(a, OFF_ON, 1);
		visit(b, OFF, 3);
		visit(b, ON, 1);
		visit(b, ON_OFF, 1);
		a.addMeasure(new Measurement.TestCaseCount(3));
		b.addMeasure(new Measurement.TestCaseCount(4));
		calculator.defineMeasures(a);
		calculator.defineMeasures(b);
		calculator.defineMeasures(suite);
		// A covers Entry, its transition, Off and Off -> On: 4 distinct elements of 6, with the
		// two visits of Off counting once.
		assertCoverage(4 / 6f, 6, a);
		// B covers Off, On and On -> Off: 3 of 6.
		assertCoverage(0.5f, 6, b);
		Measurement merged = suite.getChildren().get(0);
		assertEquals("test suite coverage", merged.getName());
		// The visits of the classes are summed per element: 2 from A plus 3 from B.
		assertEquals(5, measurements.visits(of(merged, element(OFF))).count);
		// Together the two classes touch all six elements, so the suite is fully covered although
		// neither class is.
		assertCoverage(1, 6, suite);
		// The suite's test cases are the sum 3 + 4.
		assertEquals(7, measurements.testCaseCount(suite).testCases);
	}

	@Test
	public void aSuiteWithoutClassMeasurementsCountsNoTestCases() throws Exception {
		Measurement suite = builder.buildMeasurement(load("testsuite Lights { demo.A }",
				"testclass A for statechart demo.Light { operation a() { enter } }"));
		// With the class measurements removed there is nothing to sum, and the count is 0 rather
		// than missing.
		suite.getChildren().clear();
		calculator.defineMeasures(suite);
		assertEquals(0, measurements.testCaseCount(suite).testCases);
	}
}
