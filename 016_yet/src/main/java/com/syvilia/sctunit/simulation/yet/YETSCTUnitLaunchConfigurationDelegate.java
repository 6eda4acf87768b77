/*
 * Builds the Guice module for an SCTUnit launch. The superclass module is the base, and three
 * things override its bindings: the YET test-case interpreter, the statechart of the enclosing
 * test class, and the SCTUnit launch module for the element's project.
 */
package com.syvilia.sctunit.simulation.yet;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Singleton;
import com.google.inject.util.Modules;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.simulation.core.interpreter.ISCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.launch.SCTUnitLaunchConfigurationDelegate;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.xtext.EcoreUtil2;

public class YETSCTUnitLaunchConfigurationDelegate extends SCTUnitLaunchConfigurationDelegate {

	@Override
	protected Module getModule(ILaunch launch, final SCTUnitElement element, IProgressMonitor monitor) {
		// The project name comes from resolving the element's resource URI as a workspace file and
		// taking that file's owning project.
		String projectName = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(element.eResource().getURI().toPlatformString(true))).getProject().getName();
		com.google.inject.Module superModule = super.getModule(launch, element, monitor);
		// Modules.override lets bindings in the two given modules replace matching bindings in the
		// super module instead of clashing with them.
		return Modules.override(superModule).with(new Module() {
			@Override
			public void configure(Binder binder) {
				binder.bind(ISCTUnitTestCaseInterpreter.class).to(YETTestCaseInterpreter.class).in(Singleton.class);
				
				// The element must sit inside an SCTUnitClass, and the statechart bound here is
				// the one that class references.
				SCTUnitClass sctUnitClass = EcoreUtil2.getContainerOfType(element, SCTUnitClass.class);
				Statechart statechart = sctUnitClass.getStatechart();
				binder.bind(Statechart.class).toInstance(statechart);
			}
		}, new SCTUnitLaunchConfigurationModule(launch.getLaunchConfiguration(), projectName));
	}

}
