// Stand-in for the host IDE's statechart interpreter: evaluates expressions in the statechart's
// scope (a reference gives its slot), raises events and sets values of the simulated statechart.
package com.syvilia.base.expressions.interpreter.base;

import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionSlot;

public interface IInterpreter {

	Object evaluate(ExecutionContext context, Expression expression);

	/**
	 * Raises the event (the slot that evaluating its reference gave) with the value, which may be
	 * null.
	 */
	void raiseEvent(Object event, Object value);

	void setValue(ExecutionSlot slot, Object value);

	/**
	 * Forgets the context of the last run.
	 */
	void reset();
}
