/*
 * Guice launch module for SCTUnit runs that keeps the parent's UDP provider bindings and adds one
 * binding for the time-task scheduler.
 */
package com.syvilia.sctunit.simulation.yet;

import com.google.inject.Binder;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.sct.simulation.yet.launch.LaunchConfigurationModule;
import com.syvilia.sct.simulation.yet.launch.simulation.RealTimeTaskScheduler;

import org.eclipse.debug.core.ILaunchConfiguration;

public class SCTUnitLaunchConfigurationModule extends LaunchConfigurationModule {

	public SCTUnitLaunchConfigurationModule(ILaunchConfiguration launchConfiguration, String projectName) {
		super(launchConfiguration, projectName);
	}
	
	@Override
	protected void bindUDPProvider(Binder binder) {
		super.bindUDPProvider(binder);
		// Anything injected with ITimeTaskScheduler in this launch receives a
		// RealTimeTaskScheduler.
		binder.bind(ITimeTaskScheduler.class).to(RealTimeTaskScheduler.class);
	}

}
