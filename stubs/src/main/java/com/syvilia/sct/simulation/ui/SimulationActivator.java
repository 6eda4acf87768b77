// Stand-in for the host IDE's simulation UI plug-in: its preferences and images. The stand-in host
// is one bundle, so the plug-in object is made on first use and belongs to that bundle.
package com.syvilia.sct.simulation.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SimulationActivator extends AbstractUIPlugin {

	private static SimulationActivator plugin;

	public static synchronized SimulationActivator getDefault() {
		if (plugin == null) {
			plugin = new SimulationActivator();
		}
		return plugin;
	}
}
