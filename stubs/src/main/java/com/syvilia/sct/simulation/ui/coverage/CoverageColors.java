// Stand-in for the host IDE's coverage highlighting: green for fully covered elements, yellow for
// partly covered, red for not covered.
package com.syvilia.sct.simulation.ui.coverage;

import com.syvilia.base.gmf.runtime.highlighting.HighlightingParameters;

import org.eclipse.swt.graphics.Color;

public class CoverageColors {

	public static final Color RED = new Color(220, 100, 100);
	public static final Color YELLOW = new Color(240, 240, 0);
	public static final Color GREEN = new Color(100, 220, 100);

	public static final HighlightingParameters FULL_COVERED = new HighlightingParameters(GREEN, GREEN);
	public static final HighlightingParameters PARTLY_COVERED = new HighlightingParameters(YELLOW, YELLOW);
	public static final HighlightingParameters NOT_COVERED = new HighlightingParameters(RED, RED);
}
