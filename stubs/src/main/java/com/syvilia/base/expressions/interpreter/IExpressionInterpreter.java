// Stand-in for the host IDE's expression interpreter interface: the value of an expression in an
// execution context.
package com.syvilia.base.expressions.interpreter;

import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sruntime.ExecutionContext;

public interface IExpressionInterpreter {

	Object evaluate(Expression expression, ExecutionContext context);
}
