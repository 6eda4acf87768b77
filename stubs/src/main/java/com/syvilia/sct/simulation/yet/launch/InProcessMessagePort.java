// Stand-in for the host IDE's UDP message port to running instances (YET): the "remote" instance runs
// in this process, behind the port, and nothing goes over a network. Starting an instance runs the
// launch's statechart (entered, its cycles and time events on the launch's scheduler); a change sent
// to the port goes to the running instances (an in event raised, a variable set), and after each
// step of an instance its state goes to the interpreter it was started for.
package com.syvilia.sct.simulation.yet.launch;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.simulation.core.sexec.interpreter.StatechartRuntimeExtension;
import com.syvilia.sct.simulation.yet.IYETMessageSender;
import com.syvilia.sct.simulation.yet.YETAbstractMessagePort;
import com.syvilia.sct.simulation.yet.launch.simulation.YETInterpreter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.eclipse.xtext.EcoreUtil2;

public class InProcessMessagePort extends YETAbstractMessagePort implements IYETMessageSender {

	public static final String CYCLE_TASK = "$cycle";

	/**
	 * A running instance: its runtime, which reports each cycle's outcome to the interpreter.
	 */
	public static class Instance extends StatechartRuntimeExtension {

		protected ExecutionContext context;

		protected YETInterpreter receiver;

		@Override
		public void runCycle(ExecutionContext context) {
			super.runCycle(context);
			receiver.update(context);
		}

		protected void receive(ExecutionSlot slot) {
			ExecutionSlot own = EcoreUtil2.eAllOfType(context, ExecutionSlot.class).stream()
					.filter(candidate -> Objects.equals(candidate.getFqName(), slot.getFqName())).findFirst().orElse(null);
			if (own instanceof ExecutionEvent) {
				own.setValue(slot.getValue());
				raise((ExecutionEvent) own);
			} else if (own != null) {
				own.setValue(slot.getValue());
				receiver.update(context);
			}
		}
	}

	@Inject
	protected Provider<Instance> instances;

	@Inject
	protected IModelSequencer sequencer;

	@Inject
	protected Statechart statechart;

	@Inject
	protected StatechartAnnotations statechartAnnotations;

	@Inject
	protected ITimeTaskScheduler scheduler;

	protected final Map<String, Instance> running = new LinkedHashMap<>();

	/**
	 * An instance runs once under its name.
	 */
	@Override
	public void start(YETInterpreter interpreter, String instanceName) {
		if (running.containsKey(instanceName)) {
			throw new IllegalStateException("The instance " + instanceName + " runs already");
		}
		Instance instance = instances.get();
		instance.receiver = interpreter;
		instance.context = instance.newInstance(sequencer.transform(statechart));
		instance.init(instance.context);
		running.put(instanceName, instance);
		instance.enter(instance.context);
		if (statechartAnnotations.isCycleBased(statechart)) {
			scheduler.scheduleTimeTask(new ITimeTaskScheduler.TimeTask(CYCLE_TASK,
					() -> instance.runCycle(instance.context), ITimeTaskScheduler.TimeTask.Priority.LOW), true,
					statechartAnnotations.getCyclePeriod(statechart));
		}
		interpreter.update(instance.context);
	}

	@Override
	public void stop(String instanceName) {
		Instance instance = running.remove(instanceName);
		if (instance != null) {
			scheduler.unscheduleTimeTask(CYCLE_TASK);
			instance.exit(instance.context);
			instance.receiver.update(instance.context);
		}
	}

	@Override
	public void send(ExecutionSlot slot) {
		for (Instance instance : running.values()) {
			instance.receive(slot);
		}
	}
}
