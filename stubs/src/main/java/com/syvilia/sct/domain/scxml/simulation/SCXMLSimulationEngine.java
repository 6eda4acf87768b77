// Stand-in for the host IDE's SCXML simulation engine: runs a statechart of the SCXML domain as its
// SCXML state machine would, on the host's statechart runtime and the domain's scheduler. Each event
// is processed at once (a macro step): an in event when it is raised in the execution context, which
// the bridge triggers on the engine's executor, and a time event when it falls due. The bridge is
// told each state entered and each transition taken, by their SCXML ids.
package com.syvilia.sct.domain.scxml.simulation;

import com.google.inject.Inject;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.sct.generator.scxml.SCXMLNameProvider;
import com.syvilia.sct.model.sexec.ReactionFired;
import com.syvilia.sct.model.sexec.Trace;
import com.syvilia.sct.model.sexec.TraceStateEntered;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.simulation.core.sexec.container.AbstractSimulationEngine;
import com.syvilia.sct.simulation.core.sexec.interpreter.StatechartRuntimeExtension;

import org.apache.commons.scxml2.SCXMLExecutor;
import org.apache.commons.scxml2.TriggerEvent;
import org.apache.commons.scxml2.model.EnterableState;
import org.apache.commons.scxml2.model.TransitionTarget;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;

public class SCXMLSimulationEngine extends AbstractSimulationEngine {

	/**
	 * The runtime of the machine: it processes each event at once and tells its steps to the engine.
	 */
	public static class SCXMLRuntime extends StatechartRuntimeExtension {

		protected SCXMLSimulationEngine engine;

		@Override
		public void raise(ExecutionEvent event) {
			engine.process(event.getFqName(), () -> {
				event.setRaised(true);
				runCycle(EcoreUtil2.getContainerOfType(event, ExecutionContext.class));
			});
		}

		@Override
		protected void trace(ExecutionContext context, Trace trace) {
			engine.trace(trace);
		}
	}

	@Inject
	protected IModelSequencer sequencer;

	@Inject
	protected SCXMLRuntime runtime;

	@Inject
	protected ITimeTaskScheduler scheduler;

	@Inject
	protected BiDiExecutionContextAdapter adapter;

	@Inject
	protected SCXMLNameProvider nameProvider;

	protected final Statechart statechart;

	protected ExecutionContext context;

	/**
	 * The event of the macro step being taken, null outside one.
	 */
	protected String event;

	public SCXMLSimulationEngine(Statechart statechart, ILaunch launch) {
		this.statechart = statechart;
		this.launch = launch;
	}

	/**
	 * The context of the statechart, not yet entered, connected to the machine through the bridge.
	 */
	@Override
	public void init() {
		runtime.engine = this;
		context = runtime.newInstance(sequencer.transform(statechart));
		runtime.init(context);
		adapter.connect(context, new SCXMLExecutor() {

			@Override
			public void triggerEvent(TriggerEvent triggerEvent) {
				process(triggerEvent.getName(), () -> runtime.runCycle(context));
			}
		});
	}

	/**
	 * The stand-in's time is the domain's scheduler's, which passes only as its holder lets it (a
	 * test's proceed), as under external time control.
	 */
	public void setExternalTimeControl(boolean externalTimeControl) {
	}

	@Override
	public void start() {
		runtime.enter(context);
	}

	@Override
	public void suspend() {
		scheduler.suspend();
	}

	/**
	 * The time goes on as the holder of the scheduler lets it.
	 */
	@Override
	public void resume() {
	}

	/**
	 * A macro step without an event.
	 */
	@Override
	public void stepForward() {
		process(null, () -> runtime.runCycle(context));
	}

	@Override
	public void stepBackward() {
		throw new UnsupportedOperationException("An SCXML state machine does not step back");
	}

	@Override
	public void terminate() {
		runtime.exit(context);
	}

	@Override
	public ExecutionContext getExecutionContext() {
		return context;
	}

	@Override
	public void setExecutionContext(ExecutionContext context) {
		this.context = context;
	}

	@Override
	public ITimeTaskScheduler getTimeTaskScheduler() {
		return scheduler;
	}

	protected void process(String event, Runnable step) {
		String outer = this.event;
		this.event = event;
		try {
			step.run();
		} finally {
			this.event = outer;
		}
	}

	protected void trace(Trace trace) {
		if (trace instanceof TraceStateEntered) {
			adapter.onEntry(new EnterableState(id(((TraceStateEntered) trace).getState().getSourceElement())));
		} else if (trace instanceof ReactionFired
				&& ((ReactionFired) trace).getReaction().getSourceElement() instanceof Transition) {
			Transition transition = (Transition) ((ReactionFired) trace).getReaction().getSourceElement();
			adapter.onTransition(new TransitionTarget(id(transition.getSource())),
					new TransitionTarget(id(transition.getTarget())), new org.apache.commons.scxml2.model.Transition(),
					event);
		}
	}

	protected String id(EObject element) {
		return nameProvider.getFullyQualifiedName(element).toString();
	}
}
