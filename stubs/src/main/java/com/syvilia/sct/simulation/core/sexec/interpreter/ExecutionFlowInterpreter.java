// Stand-in for the host IDE's interpreter of a simulated statechart: evaluates expressions in the
// statechart's scope, where a reference gives the slot of the variable or event (for raising and
// assigning it), and raises events through the statechart runtime.
package com.syvilia.sct.simulation.core.sexec.interpreter;

import com.google.inject.Inject;
import com.syvilia.base.expressions.interpreter.base.IInterpreter;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;

public class ExecutionFlowInterpreter extends StextExpressionInterpreter implements IInterpreter {

	@Inject
	protected StatechartRuntimeExtension runtime;

	@Override
	public Object evaluate(ExecutionContext context, Expression expression) {
		this.context = context;
		return execute(expression);
	}

	@Override
	public void raiseEvent(Object event, Object value) {
		((ExecutionEvent) event).setValue(valueSemantics.asValue(value));
		runtime.raise((ExecutionEvent) event);
	}

	@Override
	public void setValue(ExecutionSlot slot, Object value) {
		slot.setValue(valueSemantics.asValue(value));
	}

	@Override
	public void reset() {
		context = null;
	}
}
