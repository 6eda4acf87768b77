// Stand-in for the host IDE's module of a launch against a running instance (YET): the message port
// to the instance, the interpreter of the statechart, which is the instance's, and the name of the
// instance, which is the launch configuration's in its project.
package com.syvilia.sct.simulation.yet.launch;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.syvilia.base.expressions.interpreter.base.IInterpreter;
import com.syvilia.sct.simulation.yet.YETAbstractMessagePort;
import com.syvilia.sct.simulation.yet.launch.simulation.YETInterpreter;

import org.eclipse.debug.core.ILaunchConfiguration;

public class LaunchConfigurationModule implements Module {

	protected final ILaunchConfiguration launchConfiguration;

	protected final String projectName;

	public LaunchConfigurationModule(ILaunchConfiguration launchConfiguration, String projectName) {
		this.launchConfiguration = launchConfiguration;
		this.projectName = projectName;
	}

	@Override
	public void configure(Binder binder) {
		bindUDPProvider(binder);
		binder.bind(IInterpreter.class).to(YETInterpreter.class);
		binder.bind(String.class).annotatedWith(Names.named("LaunchInstance"))
				.toInstance(projectName + "/" + launchConfiguration.getName());
	}

	/**
	 * The stand-in's port runs the instance in this process; nothing goes over a network.
	 */
	protected void bindUDPProvider(Binder binder) {
		binder.bind(YETAbstractMessagePort.class).to(InProcessMessagePort.class).in(Singleton.class);
	}
}
