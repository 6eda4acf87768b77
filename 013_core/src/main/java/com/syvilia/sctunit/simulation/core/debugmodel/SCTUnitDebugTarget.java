/*
 * Debug target for SCTUnit test runs that keeps all SCTDebugTarget behaviour and only replaces the
 * model identifier and display name with constant strings.
 */
package com.syvilia.sctunit.simulation.core.debugmodel;

import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.simulation.core.debugmodel.SCTDebugTarget;
import com.syvilia.sct.simulation.core.engine.ISimulationEngine;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;

public class SCTUnitDebugTarget extends SCTDebugTarget implements IDebugTarget  {

	public SCTUnitDebugTarget(ILaunch launch, NamedElement diagram, ISimulationEngine engine)
			throws CoreException {
		super(launch, diagram, engine);
	}
	
	/**
	 * Returns the same identifier whatever launch, diagram or engine the target was created with.
	 */
	@Override
	public String getModelIdentifier() {
		return "id";
	}
	
	@Override
	public String getName() throws DebugException {
		return "Test";
	}

}
