/*
 * Reuses the statechart launch shortcut, changing only the launch configuration type id to the
 * SCTUnit simulation one.
 */
package com.syvilia.sctunit.simulation.ui.launch;

import com.syvilia.sct.simulation.ui.sexec.launch.StatechartLaunchShortcut;

public class SCTUnitLaunchShortcut extends StatechartLaunchShortcut {

	@Override
	protected String getConfigType() {
		return "com.syvilia.sctunit.simulation.core.launch";
	}

}
