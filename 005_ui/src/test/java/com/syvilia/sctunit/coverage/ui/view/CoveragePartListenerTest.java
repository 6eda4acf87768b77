/*
 * Builds and calculates a measurement for the Light statechart, writes it as JSON into a coverage
 * file, and has CoveragePartListener read that file back. The listener passes the result to a
 * consumer, collected here in a list. The test checks the region name, the coverage and where the
 * subjects resolve.
 */
package com.syvilia.sctunit.coverage.ui.view;

import static org.junit.Assert.assertEquals;

import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sctunit.SCTUnitStandaloneSetup;
import com.syvilia.sctunit.coverage.builder.SCTUnitMeasurementBuilder;
import com.syvilia.sctunit.coverage.calculation.SCTUnitMeasureCalculator;
import com.syvilia.sctunit.coverage.io.MeasurementToJSON;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CoveragePartListenerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aCoverageFileIsReadBackIntoItsMeasurement() throws Exception {
		// Both languages are registered so the statechart and the measurement's references can be
		// loaded outside the workbench.
		SCTUnitStandaloneSetup.doSetup();
		StatechartStandaloneSetup.doSetup();
		Statechart light = (Statechart) new ResourceSetImpl().getResource(
				URI.createURI(getClass().getResource("/demo/Light.sct").toString()), true).getContents().get(0);
		MeasurementExtension measurements = new MeasurementExtension();
		Measurement measurement = new SCTUnitMeasurementBuilder().buildMeasurement(light);
		// Region main is child 0 and Off its second child; one visit there gives some coverage to
		// compare.
		measurements.visits(measurement.getChildren().get(0).getChildren().get(1)).count = 1;
		new SCTUnitMeasureCalculator().defineMeasures(measurement);
		// The file name has the form of a stored coverage file: a leading dot, the statechart name
		// and a time stamp, with the extension .cov.
		File cov = folder.newFile(".Light-2026-12-17-091711.cov");
		Files.writeString(cov.toPath(), new MeasurementToJSON().generate(measurement));
		List<Measurement> shown = new ArrayList<>();
		// The listener's consumer receives the measurement read from the file, so shown holds
		// exactly what it produced.
		new CoveragePartListener(shown::add).useMeasurementFromFile(cov);
		Measurement read = shown.get(0);
		assertEquals("main", read.getChildren().get(0).getName());
		assertEquals(measurements.coverage(measurement).coverage, measurements.coverage(read).coverage, 0);
		// Off's subject resolves into a resource with the URI of the Light model, so the read
		// measurement points back to the statechart file.
		assertEquals(light.eResource().getURI(), read.getChildren().get(0).getChildren().get(1).getSubject().eResource().getURI());
	}
}
