// Stand-in for the host IDE's statechart runtime of the simulation: runs the statechart of an
// execution context. Entering activates the initial states of the regions (through their entry's
// transition), a run cycle takes for each active state the first enabled transition (trigger
// raised, guard true; a child's transitions before its parents') or else runs its local reactions,
// and exiting deactivates the states. States run their entry and exit reactions and schedule their
// time events (after / every) while they are active. Each state entered, entry node executed and
// transition or local reaction fired is reported to the bound trace step interpreter.
package com.syvilia.sct.simulation.core.sexec.interpreter;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ReactionEffect;
import com.syvilia.base.expressions.expressions.ReactionTrigger;
import com.syvilia.base.expressions.expressions.RegularEventSpec;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.expressions.TimeEventType;
import com.syvilia.base.expressions.interpreter.IExpressionInterpreter;
import com.syvilia.base.expressions.interpreter.context.IExecutionSlotResolver;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.Effect;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Trigger;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.ExecutionNode;
import com.syvilia.sct.model.sexec.ExecutionState;
import com.syvilia.sct.model.sexec.ReactionFired;
import com.syvilia.sct.model.sexec.SExecFactory;
import com.syvilia.sct.model.sexec.Trace;
import com.syvilia.sct.model.sexec.TraceNodeExecuted;
import com.syvilia.sct.model.sexec.TraceStateEntered;
import com.syvilia.sct.model.sgraph.Entry;
import com.syvilia.sct.model.sgraph.EntryKind;
import com.syvilia.sct.model.sgraph.FinalState;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.ScopedElement;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.sruntime.SRuntimeFactory;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.AlwaysEvent;
import com.syvilia.sct.model.stext.stext.EntryEvent;
import com.syvilia.sct.model.stext.stext.ExitEvent;
import com.syvilia.sct.model.stext.stext.LocalReaction;
import com.syvilia.sct.simulation.core.sexec.container.SexecExecutionContextInitializer;
import com.syvilia.sct.simulation.core.util.ExecutionContextExtensions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;

public class StatechartRuntimeExtension {

	@Inject
	protected SexecExecutionContextInitializer contextInitializer;

	@Inject
	protected IExpressionInterpreter interpreter;

	@Inject
	protected IExecutionSlotResolver resolver;

	@Inject
	protected ITimeTaskScheduler scheduler;

	@Inject
	protected StatechartAnnotations statechartAnnotations;

	@Inject
	protected ExecutionContextExtensions executionContextExtensions;

	@Inject(optional = true)
	protected ITraceStepInterpreter traceStepInterpreter;

	/**
	 * A context with the slots of the flow's statechart, not yet entered.
	 */
	public ExecutionContext newInstance(ExecutionFlow flow) {
		ExecutionContext context = SRuntimeFactory.eINSTANCE.createExecutionContext();
		context.setFlow(flow);
		contextInitializer.initialize(context, flow);
		return context;
	}

	/**
	 * No state active, no event raised.
	 */
	public void init(ExecutionContext context) {
		context.getActiveStates().clear();
		for (ExecutionEvent event : events(context)) {
			event.setRaised(false);
		}
	}

	public void enter(ExecutionContext context) {
		Statechart statechart = statechart(context);
		scheduleTimeEvents(context, statechart);
		runLocalReactions(context, statechart, EntryEvent.class);
		for (Region region : statechart.getRegions()) {
			enterRegion(context, region);
		}
	}

	public void exit(ExecutionContext context) {
		Statechart statechart = statechart(context);
		for (Region region : statechart.getRegions()) {
			for (Vertex vertex : region.getVertices()) {
				if (vertex instanceof RegularState && isActive(context, (RegularState) vertex)) {
					exitState(context, (RegularState) vertex);
				}
			}
		}
		runLocalReactions(context, statechart, ExitEvent.class);
		unscheduleTimeEvents(context, statechart);
	}

	public boolean isActive(ExecutionContext context) {
		return !context.getActiveStates().isEmpty();
	}

	/**
	 * True when every active state is a final state.
	 */
	public boolean isFinal(ExecutionContext context) {
		return isActive(context) && context.getActiveStates().stream().allMatch(FinalState.class::isInstance);
	}

	public void triggerWithoutEvent(ExecutionContext context) {
		runCycle(context);
	}

	/**
	 * Raises the event; an event-driven statechart runs a cycle at once.
	 */
	public void raise(ExecutionEvent event) {
		event.setRaised(true);
		ExecutionContext context = EcoreUtil2.getContainerOfType(event, ExecutionContext.class);
		if (statechartAnnotations.isEventDriven(statechart(context))) {
			runCycle(context);
		}
	}

	/**
	 * The out events of the last cycle are reset first, the events that the cycle reacted to last.
	 * An event-driven statechart runs more cycles while local events raised by a cycle wait.
	 */
	public void runCycle(ExecutionContext context) {
		// Raising an event holds the same lock (StextExpressionInterpreter).
		synchronized (context) {
			List<ExecutionEvent> raised;
			do {
				for (ExecutionEvent event : events(context)) {
					if (event.getDirection() == Direction.OUT) {
						event.setRaised(false);
					}
				}
				raised = events(context).stream().filter(ExecutionEvent::isRaised).collect(Collectors.toList());
				Set<RegularState> reacted = new HashSet<>();
				for (EObject state : new ArrayList<>(context.getActiveStates())) {
					react(context, (RegularState) state, reacted);
				}
				runLocalReactions(context, statechart(context), null);
				for (ExecutionEvent event : raised) {
					event.setRaised(false);
				}
			} while (statechartAnnotations.isEventDriven(statechart(context)) && events(context).stream()
					.anyMatch(event -> event.isRaised() && event.getDirection() == Direction.LOCAL));
		}
	}

	/**
	 * From the state up through its parents, until a transition fires or a state reacted before.
	 */
	protected void react(ExecutionContext context, RegularState leaf, Set<RegularState> reacted) {
		for (RegularState state = leaf; state != null && reacted.add(state); state = parentState(state)) {
			if (!isActive(context, state)) {
				return;
			}
			for (Transition transition : state.getOutgoingTransitions()) {
				if (isEnabled(context, transition.getTrigger())) {
					fire(context, transition);
					return;
				}
			}
			if (state instanceof State) {
				runLocalReactions(context, (State) state, null);
			}
		}
	}

	/**
	 * Exits the source (below the region that holds source and target), runs the effect and
	 * enters the target through its parents.
	 */
	protected void fire(ExecutionContext context, Transition transition) {
		Region region = commonRegion(transition.getSource(), transition.getTarget());
		Vertex exited = ancestorIn(transition.getSource(), region);
		if (exited instanceof RegularState && isActive(context, (RegularState) exited)) {
			exitState(context, (RegularState) exited);
		}
		trace(context, reactionFired(context, transition));
		runEffect(context, transition.getEffect());
		List<Vertex> path = new ArrayList<>();
		for (Vertex vertex = transition.getTarget(); vertex != null; vertex = vertex.getParentRegion() == region ? null
				: (Vertex) vertex.getParentRegion().getComposite()) {
			path.add(0, vertex);
		}
		for (int i = 0; i < path.size(); i++) {
			if (!(path.get(i) instanceof RegularState)) {
				throw new UnsupportedOperationException("Only states are simulated as targets of transitions");
			}
			enterState(context, (RegularState) path.get(i), i + 1 < path.size() ? path.get(i + 1).getParentRegion() : null);
		}
	}

	protected void enterRegion(ExecutionContext context, Region region) {
		for (Vertex vertex : region.getVertices()) {
			if (vertex instanceof Entry && ((Entry) vertex).getKind() == EntryKind.INITIAL
					&& !vertex.getOutgoingTransitions().isEmpty()) {
				TraceNodeExecuted executed = SExecFactory.eINSTANCE.createTraceNodeExecuted();
				executed.setNode(node(context, vertex));
				trace(context, executed);
				fire(context, vertex.getOutgoingTransitions().get(0));
				return;
			}
		}
	}

	/**
	 * Enters the regions of a composite state by their entries, except the one given, through
	 * which a transition enters.
	 */
	protected void enterState(ExecutionContext context, RegularState state, Region enteredRegion) {
		if (!(state instanceof State) || ((State) state).getRegions().isEmpty()) {
			context.getActiveStates().add(state);
		}
		TraceStateEntered entered = SExecFactory.eINSTANCE.createTraceStateEntered();
		entered.setState((ExecutionState) node(context, state));
		trace(context, entered);
		if (state instanceof State) {
			scheduleTimeEvents(context, (State) state);
			runLocalReactions(context, (State) state, EntryEvent.class);
			for (Region region : ((State) state).getRegions()) {
				if (region != enteredRegion) {
					enterRegion(context, region);
				}
			}
		}
	}

	/**
	 * Exits the active states below the state first.
	 */
	protected void exitState(ExecutionContext context, RegularState state) {
		if (state instanceof State) {
			for (Region region : ((State) state).getRegions()) {
				for (Vertex vertex : region.getVertices()) {
					if (vertex instanceof RegularState && isActive(context, (RegularState) vertex)) {
						exitState(context, (RegularState) vertex);
					}
				}
			}
			runLocalReactions(context, (State) state, ExitEvent.class);
			unscheduleTimeEvents(context, (State) state);
		}
		context.getActiveStates().remove(state);
	}

	/**
	 * With a built-in event (entry, exit) the reactions to it, else the reactions whose trigger is
	 * enabled in a cycle.
	 */
	protected void runLocalReactions(ExecutionContext context, ScopedElement owner, Class<?> builtinEvent) {
		for (Scope scope : owner.getScopes()) {
			for (EObject reaction : scope.getReactions()) {
				if (reaction instanceof LocalReaction) {
					Trigger trigger = ((LocalReaction) reaction).getTrigger();
					boolean builtin = builtinEvent != null && trigger instanceof ReactionTrigger
							&& ((ReactionTrigger) trigger).getTriggers().stream().anyMatch(builtinEvent::isInstance)
							&& isGuardTrue(context, (ReactionTrigger) trigger);
					if (builtinEvent == null ? isEnabled(context, trigger) : builtin) {
						trace(context, reactionFired(context, reaction));
						runEffect(context, ((LocalReaction) reaction).getEffect());
					}
				}
			}
		}
	}

	/**
	 * A trigger without event specifications waits for its guard alone.
	 */
	protected boolean isEnabled(ExecutionContext context, Trigger trigger) {
		if (!(trigger instanceof ReactionTrigger)) {
			return trigger != null;
		}
		ReactionTrigger reactionTrigger = (ReactionTrigger) trigger;
		boolean raised = reactionTrigger.getTriggers().isEmpty();
		for (EObject spec : reactionTrigger.getTriggers()) {
			if (spec instanceof RegularEventSpec) {
				ExecutionSlot event = resolver.resolve(context, ((RegularEventSpec) spec).getEvent()).orElse(null);
				raised |= event instanceof ExecutionEvent && ((ExecutionEvent) event).isRaised();
			} else if (spec instanceof TimeEventSpec) {
				raised |= timeEvent(context, (TimeEventSpec) spec).isRaised();
			} else {
				raised |= spec instanceof AlwaysEvent;
			}
		}
		return raised && isGuardTrue(context, reactionTrigger);
	}

	protected boolean isGuardTrue(ExecutionContext context, ReactionTrigger trigger) {
		return trigger.getGuard() == null || (Boolean) interpreter.evaluate(trigger.getGuard().getExpression(), context);
	}

	protected void runEffect(ExecutionContext context, Effect effect) {
		if (effect instanceof ReactionEffect) {
			for (Expression action : ((ReactionEffect) effect).getActions()) {
				interpreter.evaluate(action, context);
			}
		}
	}

	/**
	 * The time events of the transitions leaving a state and of its local reactions (of the
	 * statechart's local reactions for the statechart).
	 */
	protected void scheduleTimeEvents(ExecutionContext context, ScopedElement owner) {
		for (TimeEventSpec spec : timeEvents(context, owner)) {
			ExecutionEvent event = timeEvent(context, spec);
			long duration = ((Number) interpreter.evaluate(spec.getValue(), context)).longValue();
			switch (spec.getUnit()) {
			case SECOND:
				duration *= 1000;
				break;
			case MICROSECOND:
				duration /= 1000;
				break;
			case NANOSECOND:
				duration /= 1000000;
				break;
			default:
			}
			scheduler.scheduleTimeTask(new ITimeTaskScheduler.TimeTask(event.getFqName(), () -> raise(event)),
					spec.getType() == TimeEventType.EVERY, duration);
		}
	}

	protected void unscheduleTimeEvents(ExecutionContext context, ScopedElement owner) {
		for (TimeEventSpec spec : timeEvents(context, owner)) {
			ExecutionEvent event = timeEvent(context, spec);
			scheduler.unscheduleTimeTask(event.getFqName());
			event.setRaised(false);
		}
	}

	protected List<TimeEventSpec> timeEvents(ExecutionContext context, ScopedElement owner) {
		List<TimeEventSpec> result = new ArrayList<>();
		for (TimeEventSpec spec : EcoreUtil2.eAllOfType(statechart(context), TimeEventSpec.class)) {
			Transition transition = EcoreUtil2.getContainerOfType(spec, Transition.class);
			EObject specOwner = transition != null ? transition.getSource()
					: EcoreUtil2.getContainerOfType(spec, Scope.class).eContainer();
			if (specOwner == owner) {
				result.add(spec);
			}
		}
		return result;
	}

	protected ExecutionEvent timeEvent(ExecutionContext context, TimeEventSpec spec) {
		String name = contextInitializer.timeEventName(spec);
		return (ExecutionEvent) context.getSlots().stream().filter(slot -> name.equals(slot.getFqName())).findFirst()
				.get();
	}

	protected List<ExecutionEvent> events(ExecutionContext context) {
		return EcoreUtil2.eAllOfType(context, ExecutionEvent.class);
	}

	protected boolean isActive(ExecutionContext context, RegularState state) {
		return executionContextExtensions.getAllActiveStates(context).contains(state);
	}

	protected RegularState parentState(Vertex vertex) {
		EObject composite = vertex.getParentRegion().getComposite();
		return composite instanceof RegularState ? (RegularState) composite : null;
	}

	/**
	 * The innermost region that holds both vertices (at any depth).
	 */
	protected Region commonRegion(Vertex source, Vertex target) {
		Region region = source.getParentRegion();
		while (!EcoreUtil.isAncestor(region, target) && region.getComposite() instanceof Vertex) {
			region = ((Vertex) region.getComposite()).getParentRegion();
		}
		return region;
	}

	protected Vertex ancestorIn(Vertex vertex, Region region) {
		Vertex result = vertex;
		while (result.getParentRegion() != region) {
			result = (Vertex) result.getParentRegion().getComposite();
		}
		return result;
	}

	protected Statechart statechart(ExecutionContext context) {
		return context.getFlow().getSourceElement();
	}

	protected ExecutionNode node(ExecutionContext context, EObject element) {
		return context.getFlow().getNodes().stream().filter(node -> node.getSourceElement() == element).findFirst()
				.orElse(null);
	}

	protected ReactionFired reactionFired(ExecutionContext context, EObject element) {
		ReactionFired fired = SExecFactory.eINSTANCE.createReactionFired();
		fired.setReaction(context.getFlow().getReactions().stream().filter(reaction -> reaction.getSourceElement() == element)
				.findFirst().orElse(null));
		return fired;
	}

	protected void trace(ExecutionContext context, Trace trace) {
		if (traceStepInterpreter != null) {
			traceStepInterpreter.evaluate(trace, context);
		}
	}
}
