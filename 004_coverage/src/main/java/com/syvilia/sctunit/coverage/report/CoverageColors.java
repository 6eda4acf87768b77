/*
 * Defines the colours used to highlight coverage: three SWT colours created once when the class
 * loads, and three highlighting parameter sets, each passing one colour in both arguments, for
 * full, partial and no coverage.
 */
package com.syvilia.sctunit.coverage.report;

import com.syvilia.base.gmf.runtime.highlighting.HighlightingParameters;

import org.eclipse.swt.graphics.Color;

public class CoverageColors {
	public static final Color RED = new Color(null, 220, 100, 100);
	public static final Color YELLOW = new Color(null, 240, 240, 0);
	public static final Color GREEN = new Color(null, 100, 220, 100);

	public static final HighlightingParameters FULL_COVERED = new HighlightingParameters(
			GREEN, GREEN);
	public static final HighlightingParameters PARTLY_COVERED = new HighlightingParameters(
			YELLOW, YELLOW);
	public static final HighlightingParameters NOT_COVERED = new HighlightingParameters(
			RED, RED);
}
