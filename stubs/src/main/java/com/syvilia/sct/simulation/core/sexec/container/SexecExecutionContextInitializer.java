// Stand-in for the host IDE's execution context initializer: puts into a context a composite slot
// for each scope of the flow's statechart, holding a slot for each of its variables (with its
// initial value, else the default value of its type) and events, and a slot for each time event.
// Slots are named by the qualified names of their declarations.
package com.syvilia.sct.simulation.core.sexec.container;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.interpreter.IExpressionInterpreter;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sruntime.CompositeSlot;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.sruntime.ExecutionVariable;
import com.syvilia.sct.model.sruntime.SRuntimeFactory;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

public class SexecExecutionContextInitializer {

	@Inject
	protected IQualifiedNameProvider nameProvider;

	@Inject
	protected ITypeSystemInferrer typeInferrer;

	@Inject
	protected ITypeValueProvider valueProvider;

	@Inject
	protected IExpressionInterpreter interpreter;

	protected final SRuntimeFactory factory = SRuntimeFactory.eINSTANCE;

	/**
	 * Initial values are evaluated in the order of the declarations, after all slots exist.
	 */
	public void initialize(ExecutionContext context, ExecutionFlow flow) {
		Statechart statechart = flow.getSourceElement();
		Map<VariableDefinition, ExecutionSlot> variables = new LinkedHashMap<>();
		for (Scope scope : statechart.getScopes()) {
			CompositeSlot scopeSlot = factory.createCompositeSlot();
			scopeSlot.setName(scope instanceof InterfaceScope && ((InterfaceScope) scope).getName() != null
					? ((InterfaceScope) scope).getName()
					: scope instanceof InternalScope ? "internal" : "default");
			scopeSlot.setFqName(fqName(scope));
			for (Declaration declaration : scope.getDeclarations()) {
				if (declaration instanceof VariableDefinition) {
					ExecutionSlot slot = createExecutionSlotFor((VariableDefinition) declaration);
					variables.put((VariableDefinition) declaration, slot);
					scopeSlot.getSlots().add(slot);
				} else if (declaration instanceof EventDefinition) {
					ExecutionEvent event = factory.createExecutionEvent();
					event.setName(declaration.getName());
					event.setFqName(fqName(declaration));
					event.setType(typeInferrer.infer(declaration).getType());
					event.setDirection(((EventDefinition) declaration).getDirection());
					scopeSlot.getSlots().add(event);
				}
			}
			context.getSlots().add(scopeSlot);
		}
		List<TimeEventSpec> timeEvents = EcoreUtil2.eAllOfType(statechart, TimeEventSpec.class);
		for (int i = 0; i < timeEvents.size(); i++) {
			ExecutionEvent event = factory.createExecutionEvent();
			event.setName("time_event_" + i);
			event.setFqName(timeEventName(timeEvents.get(i)));
			event.setDirection(Direction.LOCAL);
			context.getSlots().add(event);
		}
		variables.forEach((variable, slot) -> {
			if (variable.getInitialValue() != null) {
				slot.setValue(interpreter.evaluate(variable.getInitialValue(), context));
			}
		});
	}

	/**
	 * A slot with the default value of the variable's type.
	 */
	public ExecutionSlot createExecutionSlotFor(VariableDefinition variable) {
		ExecutionVariable slot = factory.createExecutionVariable();
		slot.setName(variable.getName());
		slot.setFqName(fqName(variable));
		slot.setType(typeInferrer.infer(variable).getType());
		slot.setValue(valueProvider.defaultValue(slot.getType()));
		return slot;
	}

	/**
	 * The statechart's name and the time event's place among its time events.
	 */
	public String timeEventName(TimeEventSpec timeEvent) {
		Statechart statechart = EcoreUtil2.getContainerOfType(timeEvent, Statechart.class);
		return statechart.getName() + ".time_event_"
				+ EcoreUtil2.eAllOfType(statechart, TimeEventSpec.class).indexOf(timeEvent);
	}

	protected String fqName(EObject element) {
		QualifiedName name = nameProvider.getFullyQualifiedName(element);
		return name != null ? name.toString() : null;
	}
}
