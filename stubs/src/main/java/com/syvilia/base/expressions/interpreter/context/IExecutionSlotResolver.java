// Stand-in for the host IDE's slot resolver: the slot of an execution context that a reference
// expression names.
package com.syvilia.base.expressions.interpreter.context;

import com.google.inject.ImplementedBy;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionSlot;

import java.util.Optional;

@ImplementedBy(DefaultExecutionSlotResolver.class)
public interface IExecutionSlotResolver {

	/**
	 * Empty when the expression names no slot.
	 */
	Optional<ExecutionSlot> resolve(ExecutionContext context, Expression expression);
}
