/*
 * Renders the index page for a test class over the Light statechart after one visit to Off. It
 * then checks the rows, percentages, indentation and image links in the HTML. The report element
 * wraps the statechart's measurement with two empty byte arrays, which is enough to produce two
 * img tags.
 */
package com.syvilia.sctunit.coverage;

import static org.junit.Assert.assertTrue;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.coverage.calculation.SCTUnitMeasureCalculator;
import com.syvilia.sctunit.coverage.report.HTMLCoverageReport;
import com.syvilia.sctunit.coverage.report.ReportElement;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class HTMLCoverageReportTest extends AbstractCoverageTest {

	@Test
	public void indexListsEachElementWithItsCoverageAndTheDiagramImages() throws Exception {
		Measurement testClass = builder.buildMeasurement(load("testclass LightTest for statechart demo.Light { @Test operation a() { enter } }"));
		// Only Off is visited, so one of the six elements (three vertices and their three
		// transitions) is covered.
		visit(testClass, "//@regions.0/@vertices.1", 1);
		new SCTUnitMeasureCalculator().defineMeasures(testClass);
		Measurement chart = measurements.forSubject(testClass, light);
		ArrayList<ReportElement> elements = new ArrayList<>(Arrays.asList(new ReportElement(chart,
				new ArrayList<>(Arrays.asList(new byte[0], new byte[0])))));
		String index = new HTMLCoverageReport(testClass).generate(elements);
		// 1 of 6 is 0.1666…, which the report's int cast truncates to 16, with weight 6, at depth
		// 0.
		assertTrue(index, index.contains("<td style=\"padding-left: 0em\">LightTest</td><td><span class=\"bar\"><span style=\"width: 16%\"></span></span> 16 % (6)</td>"));
		// Entry sits at depth 3 (class, statechart, region, vertex), hence 3em, and neither Entry
		// nor its transition was visited.
		assertTrue(index, index.contains("3em\">Entry</td><td><span class=\"bar\"><span style=\"width: 0%\"></span></span> 0 % (2)</td>"));
		// Off counts itself and its transition, and only Off was visited: 1 of 2 gives 50.
		assertTrue(index, index.contains(">Off</td><td><span class=\"bar\"><span style=\"width: 50%\"></span></span> 50 % (2)</td>"));
		// Two images give the indices 0 and 1 in the file names.
		assertTrue(index, index.contains("<img src=\"img/LightTest_Light0.svg\""));
		assertTrue(index, index.contains("<img src=\"img/LightTest_Light1.svg\""));
		assertTrue(index, index.contains("href=\"report.css\""));
	}
}
