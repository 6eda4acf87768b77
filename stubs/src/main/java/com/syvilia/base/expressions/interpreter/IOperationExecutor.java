// Stand-in for the host IDE's operation executors: what answers the call of an operation that a
// simulated expression makes.
package com.syvilia.base.expressions.interpreter;

import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.sct.model.sruntime.ExecutionContext;

import java.util.List;

public interface IOperationExecutor {

	boolean canExecute(ArgumentExpression expression, ExecutionContext context);

	/**
	 * The result of the call, given the values of its arguments.
	 */
	Object execute(ArgumentExpression expression, ExecutionContext context, List<Object> arguments);
}
