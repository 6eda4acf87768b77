/*
 * Contract for turning report elements into a report string; Guice binds it to HTMLCoverageReport
 * by default.
 */
package com.syvilia.sctunit.coverage.report;

import com.google.inject.ImplementedBy;

import java.util.ArrayList;

@ImplementedBy(HTMLCoverageReport.class)
public interface ICoverageReport {
	String generate(ArrayList<ReportElement> reportElements);
}
