/*
 * Pairs a measurement with the SVG bytes rendered for its diagrams. The image list is stored as
 * passed, and its order defines the image indices used in entry names.
 */
package com.syvilia.sctunit.coverage.report;

import com.syvilia.sct.simulation.core.coverage.Measurement;

import java.util.ArrayList;

public class ReportElement {

	private Measurement measurement;
	private ArrayList<byte[]> images;

	public ReportElement(Measurement subject, ArrayList<byte[]> images) {
		this.measurement = subject;
		this.images = images;
	}

	public Measurement getMeasurement() {
		return this.measurement;
	}

	public ArrayList<byte[]> getImages() {
		return this.images;
	}
}
