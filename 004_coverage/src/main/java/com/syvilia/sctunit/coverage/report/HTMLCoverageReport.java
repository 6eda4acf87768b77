package com.syvilia.sctunit.coverage.report;

import com.google.inject.Inject;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;

import java.util.ArrayList;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * The index.html of the coverage report: a table with a row per measured element, indented by its
 * depth, giving its coverage as "NN % (weight)" with a bar, then the diagram images of each report
 * element as the report zip holds them (img/...svg). It uses the report.css of the report
 * resources.
 */
public class HTMLCoverageReport implements ICoverageReport {

	@Extension
	private MeasurementExtension mExtension = new MeasurementExtension();
	@Extension
	private ReportExtensions rExtension = new ReportExtensions();
	private Measurement measurement;

	@Inject
	public HTMLCoverageReport(final Measurement measurement) {
		this.measurement = measurement;
	}

	@Override
	public String generate(final ArrayList<ReportElement> reportElements) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("<!DOCTYPE html>");
		_builder.newLine();
		_builder.append("<html>");
		_builder.newLine();
		_builder.append("<head>");
		_builder.newLine();
		_builder.append("<meta charset=\"UTF-8\">");
		_builder.newLine();
		_builder.append("<title>Coverage of ");
		_builder.append(this.measurement.getName());
		_builder.append("</title>");
		_builder.newLineIfNotEmpty();
		_builder.append("<link rel=\"stylesheet\" href=\"report.css\">");
		_builder.newLine();
		_builder.append("</head>");
		_builder.newLine();
		_builder.append("<body>");
		_builder.newLine();
		_builder.append("<h1>Coverage of ");
		_builder.append(this.measurement.getName());
		_builder.append("</h1>");
		_builder.newLineIfNotEmpty();
		_builder.append("<table>");
		_builder.newLine();
		_builder.append("<tr><th>Model Element</th><th>Coverage</th></tr>");
		_builder.newLine();
		this.rows(_builder, this.measurement, 0);
		_builder.append("</table>");
		_builder.newLine();
		for (final ReportElement element : reportElements) {
			_builder.append("<h2>");
			_builder.append(element.getMeasurement().getParent().getName());
			_builder.append(": ");
			_builder.append(element.getMeasurement().getName());
			_builder.append("</h2>");
			_builder.newLineIfNotEmpty();
			for (int i = 0; (i < element.getImages().size()); i++) {
				_builder.append("<img src=\"img/");
				_builder.append(this.rExtension.imageName(element, i));
				_builder.append("\" alt=\"");
				_builder.append(element.getMeasurement().getName());
				_builder.append("\">");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("</body>");
		_builder.newLine();
		_builder.append("</html>");
		_builder.newLine();
		return _builder.toString();
	}

	/**
	 * A measurement without a name (e.g. of an entry) is listed under the name of its type, one
	 * without a coverage of its own without one.
	 */
	protected void rows(final StringConcatenation _builder, final Measurement m, final int depth) {
		final Measurement.StateTransitionCoverage coverage = this.mExtension.coverage(m);
		_builder.append("<tr><td style=\"padding-left: ");
		_builder.append(Integer.valueOf(depth));
		_builder.append("em\">");
		String _xifexpression = null;
		if (((m.getName() == null) || m.getName().isEmpty())) {
			_xifexpression = m.getType().getSimpleName();
		} else {
			_xifexpression = m.getName();
		}
		_builder.append(_xifexpression);
		_builder.append("</td><td>");
		if ((coverage != null)) {
			final int percent = ((int) (coverage.coverage * 100));
			_builder.append("<span class=\"bar\"><span style=\"width: ");
			_builder.append(Integer.valueOf(percent));
			_builder.append("%\"></span></span> ");
			_builder.append(Integer.valueOf(percent));
			_builder.append(" % (");
			_builder.append(Integer.valueOf(coverage.weight));
			_builder.append(")");
		}
		_builder.append("</td></tr>");
		_builder.newLineIfNotEmpty();
		for (final Measurement child : m.getChildren()) {
			this.rows(_builder, child, (depth + 1));
		}
	}
}
