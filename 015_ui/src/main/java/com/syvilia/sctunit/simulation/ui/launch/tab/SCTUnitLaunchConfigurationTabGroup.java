/*
 * Builds the launch dialog tabs for SCTUnit configurations: the standard common tab followed by
 * the coverage settings tab.
 */
package com.syvilia.sctunit.simulation.ui.launch.tab;

import com.syvilia.sctunit.coverage.ui.preferences.CoverageLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class SCTUnitLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {
	
	@Override
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The mode is ignored, so every launch mode shows these same two tabs.
		ILaunchConfigurationTab tabs[] = {new CommonTab(),
				new CoverageLaunchConfigurationTab()};
		setTabs(tabs);

	}
}
