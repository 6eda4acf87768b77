// Stand-in for the host IDE's bridge between an SCXML state machine and the execution context of its
// simulation, both ways: an in event raised in the context is triggered on the machine's executor,
// and the machine tells the bridge, as its listener, each state it enters and each transition it
// takes (by their SCXML ids and the event it processes), which the bridge finds in the statechart.
package com.syvilia.sct.domain.scxml.simulation;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.RegularEventSpec;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.types.Direction;
import com.syvilia.sct.generator.scxml.SCXMLNameProvider;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.SRuntimePackage;
import com.syvilia.sct.simulation.core.sexec.container.SexecExecutionContextInitializer;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.scxml2.SCXMLExecutor;
import org.apache.commons.scxml2.TriggerEvent;
import org.apache.commons.scxml2.model.EnterableState;
import org.apache.commons.scxml2.model.TransitionTarget;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.naming.QualifiedName;

public class BiDiExecutionContextAdapter extends EContentAdapter {

	@Inject
	protected SCXMLNameProvider nameProvider;

	@Inject
	protected SexecExecutionContextInitializer contextInitializer;

	protected SCXMLExecutor executor;

	protected Statechart statechart;

	/**
	 * Listens to the context of the flow's statechart from now on.
	 */
	public void connect(ExecutionContext context, SCXMLExecutor executor) {
		this.executor = executor;
		this.statechart = context.getFlow().getSourceElement();
		context.eAdapters().add(this);
	}

	@Override
	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
		if (notification.getFeature() == SRuntimePackage.Literals.EXECUTION_EVENT__RAISED
				&& notification.getNewBooleanValue()
				&& ((ExecutionEvent) notification.getNotifier()).getDirection() == Direction.IN) {
			ExecutionEvent event = (ExecutionEvent) notification.getNotifier();
			raiseEvent(new TriggerEvent(event.getFqName(), event.getValue()), event);
		}
	}

	protected void raiseEvent(TriggerEvent event, ExecutionEvent internalEvent) {
		try {
			executor.triggerEvent(event);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The machine entered the state; the context shows it already.
	 */
	public synchronized void onEntry(EnterableState state) {
	}

	/**
	 * The machine took the transition processing the event (null for none); the context shows its
	 * target already.
	 */
	public synchronized void onTransition(TransitionTarget source, TransitionTarget target,
			org.apache.commons.scxml2.model.Transition transition, String event) {
	}

	/**
	 * The vertex of the statechart with the SCXML id, or null.
	 */
	protected Vertex findState(String id) {
		return EcoreUtil2.eAllOfType(statechart, Vertex.class).stream()
				.filter(vertex -> Objects.equals(id, String.valueOf(nameProvider.getFullyQualifiedName(vertex))))
				.findFirst().orElse(null);
	}

	/**
	 * Of the transitions between the vertices, the one triggered by the event, else the first.
	 */
	protected EObject findTransition(TransitionTarget source, TransitionTarget target, String event) {
		Vertex from = findState(source.getId());
		Vertex to = findState(target.getId());
		if (from == null) {
			return null;
		}
		List<Transition> transitions = from.getOutgoingTransitions().stream()
				.filter(transition -> transition.getTarget() == to).collect(Collectors.toList());
		return transitions.stream().filter(transition -> events(transition).contains(event)).findFirst()
				.orElse(transitions.isEmpty() ? null : transitions.get(0));
	}

	/**
	 * The names of the events that the transition's trigger names, and of its time events.
	 */
	protected List<String> events(Transition transition) {
		if (transition.getTrigger() == null) {
			return Collections.emptyList();
		}
		List<String> events = EcoreUtil2.eAllOfType(transition.getTrigger(), TimeEventSpec.class).stream()
				.map(contextInitializer::timeEventName).collect(Collectors.toList());
		EcoreUtil2.eAllOfType(transition.getTrigger(), RegularEventSpec.class).stream().map(RegularEventSpec::getEvent)
				.map(event -> event instanceof ElementReferenceExpression
						? ((ElementReferenceExpression) event).getReference()
						: event instanceof FeatureCall ? ((FeatureCall) event).getFeature() : null)
				.filter(Objects::nonNull).map(nameProvider::getFullyQualifiedName).filter(Objects::nonNull)
				.map(QualifiedName::toString).forEach(events::add);
		return events;
	}
}
