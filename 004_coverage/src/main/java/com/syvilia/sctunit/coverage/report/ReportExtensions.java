/*
 * Builds an image entry name from the parent measurement name, the subject statechart name, the
 * image index and .svg; for parent Suite, chart Light and index 2 it returns Suite_Light2.svg.
 */
package com.syvilia.sctunit.coverage.report;

import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.simulation.core.coverage.Measurement;

import org.eclipse.emf.ecore.EObject;

public class ReportExtensions {
	public String imageName(final ReportElement element, final int i) {
		Measurement _parent = element.getMeasurement().getParent();
		String _name = _parent.getName();
		String _plus = (_name + "_");
		EObject _subject = element.getMeasurement().getSubject();
		// The cast throws unless the subject is a Statechart, and the measurement must have a
		// parent for the call on the earlier line.
		final String name = ((Statechart) _subject).getName();
		final String extension = ".svg";
		String _plus_1 = (_plus + name);
		String _plus_2 = (_plus_1 + Integer.valueOf(i));
		return (_plus_2 + extension);
	}
}
