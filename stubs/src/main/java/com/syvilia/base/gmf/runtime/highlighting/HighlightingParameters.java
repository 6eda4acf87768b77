// Stand-in for the host IDE's diagram highlighting: the colours an element is highlighted with,
// its outline and its fill.
package com.syvilia.base.gmf.runtime.highlighting;

import org.eclipse.swt.graphics.Color;

public class HighlightingParameters {

	public final Color foregroundColor;
	public final Color backgroundColor;

	public HighlightingParameters(Color foregroundColor, Color backgroundColor) {
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
	}
}
