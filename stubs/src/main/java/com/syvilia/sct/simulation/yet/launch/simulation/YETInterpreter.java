// Stand-in for the host IDE's interpreter of a statechart that runs as an instance elsewhere (YET):
// expressions are evaluated in the context that the instance's state is mirrored into (its active
// states, the values of its variables and events); raising an event only marks it there, and the
// context passes it on to the instance, which runs the statechart.
package com.syvilia.sct.simulation.yet.launch.simulation;

import com.google.inject.Singleton;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.simulation.core.sexec.interpreter.ExecutionFlowInterpreter;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.xtext.EcoreUtil2;

@Singleton
public class YETInterpreter extends ExecutionFlowInterpreter {

	protected ExecutionContext mirror;

	protected ITimeTaskScheduler scheduler;

	protected boolean started;

	protected boolean updating;

	/**
	 * The instance's state goes to the context; its time is the scheduler's.
	 */
	public void init(ExecutionContext context, ITimeTaskScheduler scheduler) {
		this.mirror = context;
		this.scheduler = scheduler;
		started = false;
	}

	/**
	 * Lets the time pass until the instance has told its state.
	 */
	public void waitForStart() {
		while (!started) {
			scheduler.timeLeap(1);
		}
	}

	/**
	 * The instance's state after a step: its active states, and the value of each slot it shares by
	 * name with the context (an event's raised flag too).
	 */
	public void update(ExecutionContext instance) {
		started = true;
		if (mirror == null) {
			return;
		}
		updating = true;
		try {
			mirror.getActiveStates().clear();
			mirror.getActiveStates().addAll(instance.getActiveStates());
			Map<String, ExecutionSlot> slots = EcoreUtil2.eAllOfType(mirror, ExecutionSlot.class).stream()
					.filter(slot -> slot.getFqName() != null)
					.collect(Collectors.toMap(ExecutionSlot::getFqName, Function.identity(), (first, second) -> first));
			for (ExecutionSlot slot : EcoreUtil2.eAllOfType(instance, ExecutionSlot.class)) {
				ExecutionSlot own = slots.get(slot.getFqName());
				if (own != null) {
					own.setValue(slot.getValue());
					if (own instanceof ExecutionEvent) {
						((ExecutionEvent) own).setRaised(((ExecutionEvent) slot).isRaised());
					}
				}
			}
		} finally {
			updating = false;
		}
	}

	/**
	 * True while the instance's state goes to the context.
	 */
	public boolean isUpdating() {
		return updating;
	}

	@Override
	public void raiseEvent(Object event, Object value) {
		((ExecutionEvent) event).setValue(valueSemantics.asValue(value));
		((ExecutionEvent) event).setRaised(true);
	}

	@Override
	public void reset() {
		super.reset();
		mirror = null;
	}
}
