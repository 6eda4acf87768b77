/*
 * Statechart launch shortcut whose getConfigType returns the YET SCTUnit configuration type id
 * defined below.
 */
package com.syvilia.sctunit.simulation.yet;

import com.syvilia.sct.simulation.ui.sexec.launch.StatechartLaunchShortcut;

public class YETSCTUnitLaunchShortcut extends StatechartLaunchShortcut {

	public static final String CONFIG_TYPE = "com.syvilia.sctunit.simulation.yet";

	protected String getConfigType() {
		return CONFIG_TYPE;
	}

}
