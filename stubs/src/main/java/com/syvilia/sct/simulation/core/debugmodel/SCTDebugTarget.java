// Stand-in for the host IDE's debug target of a simulation, on the Eclipse debug model: a launch's
// target that runs a simulation engine for a statechart (or another named element) and ends it.
package com.syvilia.sct.simulation.core.debugmodel;

import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.simulation.core.engine.ISimulationEngine;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IThread;

public class SCTDebugTarget extends DebugElement implements IDebugTarget {

	protected final ILaunch launch;

	protected final NamedElement element;

	protected final ISimulationEngine engine;

	protected boolean primary;

	protected boolean terminated;

	protected boolean suspended;

	public SCTDebugTarget(ILaunch launch, NamedElement element, ISimulationEngine engine) throws CoreException {
		super(null);
		this.launch = launch;
		this.element = element;
		this.engine = engine;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public void init() {
		engine.init();
	}

	/**
	 * Runs the engine; returns when it is done.
	 */
	public void start() {
		engine.start();
	}

	@Override
	public IDebugTarget getDebugTarget() {
		return this;
	}

	@Override
	public ILaunch getLaunch() {
		return launch;
	}

	@Override
	public String getModelIdentifier() {
		return "com.syvilia.sct.simulation.core";
	}

	@Override
	public String getName() throws DebugException {
		return element.getName();
	}

	@Override
	public IProcess getProcess() {
		return null;
	}

	@Override
	public IThread[] getThreads() throws DebugException {
		return new IThread[0];
	}

	@Override
	public boolean hasThreads() throws DebugException {
		return false;
	}

	@Override
	public boolean supportsBreakpoint(IBreakpoint breakpoint) {
		return false;
	}

	@Override
	public boolean canTerminate() {
		return !terminated;
	}

	@Override
	public boolean isTerminated() {
		return terminated;
	}

	@Override
	public void terminate() throws DebugException {
		if (!terminated) {
			terminated = true;
			engine.terminate();
			fireTerminateEvent();
		}
	}

	@Override
	public boolean canResume() {
		return !terminated && suspended;
	}

	@Override
	public boolean canSuspend() {
		return !terminated && !suspended;
	}

	@Override
	public boolean isSuspended() {
		return suspended;
	}

	@Override
	public void resume() throws DebugException {
		suspended = false;
		engine.resume();
	}

	@Override
	public void suspend() throws DebugException {
		suspended = true;
		engine.suspend();
	}

	@Override
	public void breakpointAdded(IBreakpoint breakpoint) {
	}

	@Override
	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
	}

	@Override
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
	}

	@Override
	public boolean canDisconnect() {
		return false;
	}

	@Override
	public void disconnect() throws DebugException {
	}

	@Override
	public boolean isDisconnected() {
		return false;
	}

	@Override
	public boolean supportsStorageRetrieval() {
		return false;
	}

	@Override
	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException {
		return null;
	}
}
