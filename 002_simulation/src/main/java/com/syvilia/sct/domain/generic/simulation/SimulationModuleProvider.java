/*
 * Supplies the Guice module for generic simulation through the module-provider extension point.
 */
package com.syvilia.sct.domain.generic.simulation;

import com.google.inject.Module;
import com.syvilia.sct.domain.extension.IModuleProvider;

public class SimulationModuleProvider implements IModuleProvider {

	@Override
	public Module getModule(String... options) {
		// Any options are ignored, and each call returns a new module.
		return new GenericSimulationModule();
	}

}
