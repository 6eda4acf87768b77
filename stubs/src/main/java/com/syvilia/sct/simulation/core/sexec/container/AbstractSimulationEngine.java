// Stand-in for the host IDE's base of simulation engines: gives an engine the debug target of the
// launch it runs in.
package com.syvilia.sct.simulation.core.sexec.container;

import com.google.inject.Inject;
import com.syvilia.sct.simulation.core.engine.ISimulationEngine;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;

public abstract class AbstractSimulationEngine implements ISimulationEngine {

	@Inject(optional = true)
	protected ILaunch launch;

	/**
	 * Null outside a launch.
	 */
	public IDebugTarget getDebugTarget() {
		return launch != null ? launch.getDebugTarget() : null;
	}
}
