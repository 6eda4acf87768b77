/*
 * Round-trips a measurement of the Light statechart through MeasurementToJSON and
 * JSONToMeasurement. It checks that the tree shape, the coverage, the visit counts and the
 * subjects survive the trip.
 */
package com.syvilia.sctunit.coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.coverage.calculation.SCTUnitMeasureCalculator;
import com.syvilia.sctunit.coverage.io.JSONToMeasurement;
import com.syvilia.sctunit.coverage.io.MeasurementToJSON;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

public class MeasurementJSONTest extends AbstractCoverageTest {

	@Test
	public void aMeasurementReadBackHasItsTreeMeasuresAndSubjects() {
		Measurement measurement = builder.buildMeasurement(light);
		// Two visits rather than one check that the count itself is written, not just a covered
		// flag.
		visit(measurement, "//@regions.0/@vertices.1", 2);
		new SCTUnitMeasureCalculator().defineMeasures(measurement);
		Measurement read = new JSONToMeasurement(new MeasurementToJSON().generate(measurement)).generateMeasurement();
		assertEquals(tree(measurement), tree(read));
		assertEquals(measurements.coverage(measurement).coverage, measurements.coverage(read).coverage, 0);
		EObject off = element("//@regions.0/@vertices.1");
		// Region main is the first child, and Off is its second vertex, matching the fragment.
		Measurement readOff = read.getChildren().get(0).getChildren().get(1);
		assertEquals(2, measurements.visits(readOff).count);
		// The subject read back is a freshly resolved object, so identity is lost but its URI
		// still names the same model element.
		assertNotSame(off, readOff.getSubject());
		assertEquals(EcoreUtil.getURI(off), EcoreUtil.getURI(readOff.getSubject()));
		assertEquals("main", readOff.getParent().getName());
	}
}
