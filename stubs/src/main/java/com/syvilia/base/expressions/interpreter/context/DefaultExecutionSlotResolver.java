// Stand-in for the host IDE's slot resolver: a reference (or feature call) names the slot whose
// qualified name is that of the referenced element (or feature), looked up in the context's slots
// and, below them, in composite slots.
package com.syvilia.base.expressions.interpreter.context;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sruntime.CompositeSlot;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionSlot;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

public class DefaultExecutionSlotResolver implements IExecutionSlotResolver {

	@Inject
	protected IQualifiedNameProvider nameProvider;

	@Override
	public Optional<ExecutionSlot> resolve(ExecutionContext context, Expression expression) {
		EObject element = null;
		if (expression instanceof ElementReferenceExpression) {
			element = ((ElementReferenceExpression) expression).getReference();
		} else if (expression instanceof FeatureCall) {
			element = ((FeatureCall) expression).getFeature();
		}
		QualifiedName name = element != null ? nameProvider.getFullyQualifiedName(element) : null;
		return name == null ? Optional.empty() : Optional.ofNullable(find(context.getSlots(), name.toString()));
	}

	/**
	 * Slots on a level before those below it.
	 */
	public ExecutionSlot find(List<ExecutionSlot> slots, String fqName) {
		for (ExecutionSlot slot : slots) {
			if (fqName.equals(slot.getFqName())) {
				return slot;
			}
		}
		for (ExecutionSlot slot : slots) {
			if (slot instanceof CompositeSlot) {
				ExecutionSlot found = find(((CompositeSlot) slot).getSlots(), fqName);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
