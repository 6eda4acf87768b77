// Stand-in for the host IDE's coverage views: the bar showing a coverage, 100 by 16 pixels, green
// for the covered part on the left and red for the rest; one image per value, kept in the
// simulation plug-in's image registry.
package com.syvilia.sct.simulation.ui.coverage;

import com.syvilia.sct.simulation.ui.SimulationActivator;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class CoverageImageRenderer {

	public static Image render(float coverage) {
		ImageRegistry registry = SimulationActivator.getDefault().getImageRegistry();
		String key = "coverage_" + coverage;
		if (registry.get(key) == null) {
			int covered = (int) (coverage * 100);
			Image image = new Image(Display.getDefault(), 100, 16);
			GC gc = new GC(image);
			gc.setBackground(CoverageColors.GREEN);
			gc.fillRectangle(0, 0, covered, 16);
			gc.setBackground(CoverageColors.RED);
			gc.fillRectangle(covered, 0, 100 - covered, 16);
			gc.dispose();
			registry.put(key, image);
		}
		return registry.get(key);
	}
}
