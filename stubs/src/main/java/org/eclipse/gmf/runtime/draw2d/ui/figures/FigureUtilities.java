// Stand-in for GMF (not served by any registry): colours in notation styles are integers holding
// red in the lowest byte, then green, then blue.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.swt.graphics.RGB;

public class FigureUtilities {

	public static Integer RGBToInteger(RGB rgb) {
		return Integer.valueOf(rgb.red | rgb.green << 8 | rgb.blue << 16);
	}

	public static RGB integerToRGB(Integer color) {
		int value = color.intValue();
		return new RGB(value & 0xFF, value >> 8 & 0xFF, value >> 16 & 0xFF);
	}
}
