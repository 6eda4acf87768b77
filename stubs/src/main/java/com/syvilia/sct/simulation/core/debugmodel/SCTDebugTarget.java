// Stand-in for the host IDE's debug target of a simulation, on the Eclipse debug model: a launch's
// target that runs a simulation engine for a statechart (or another named element) and ends it, and
// holds the coverage of the run: the measurement bound for the launch with its context, and the
// visited model elements (in all, and by execution context name). It adapts to the element it runs
// and to the execution context of its engine.
package com.syvilia.sct.simulation.core.debugmodel;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.inject.Inject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementContext;
import com.syvilia.sct.simulation.core.engine.ISimulationEngine;

import java.util.Collection;
import java.util.LinkedHashSet;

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
import org.eclipse.emf.ecore.EObject;

/**
 * Serves as an Eclipse debug target that drives a simulation engine for one named element: init
 * and start pass straight to the engine, while suspend, resume and terminate first set the flags
 * that the can and is queries read and then call the engine. Terminate acts only once and fires
 * the terminate event. It holds the injected coverage measurement and context and the visited
 * elements, and adapts to the element and to the engine's execution context.
 */
public class SCTDebugTarget extends DebugElement implements IDebugTarget {

	protected final ILaunch launch;

	protected final NamedElement element;

	protected final ISimulationEngine engine;

	@Inject
	protected Measurement measurement;

	@Inject
	protected MeasurementContext measurementContext;

	protected final Collection<EObject> visitedObjects = new LinkedHashSet<>();

	protected final Multimap<String, EObject> visitedObjectsMap = HashMultimap.create();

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

	public Measurement getMeasurement() {
		return measurement;
	}

	public MeasurementContext getMeasurementContext() {
		return measurementContext;
	}

	public Collection<EObject> getVisitedObjects() {
		return visitedObjects;
	}

	public Multimap<String, EObject> getVisitedObjectsMap() {
		return visitedObjectsMap;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == EObject.class) {
			return adapter.cast(element);
		}
		if (adapter == ExecutionContext.class) {
			return adapter.cast(engine.getExecutionContext());
		}
		return super.getAdapter(adapter);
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
