// Stand-in for the host IDE's expression interpreter of the simulation: evaluates the SText
// expressions of statecharts and tests in an execution context. Literals give their values,
// operators compute on the values of their operands, a reference to a variable or event gives its
// slot (whose value the value semantics tell), assignments set slots, operation calls go to the
// first bound operation executor that can execute them, and active(S) tells whether S is active.
package com.syvilia.sct.simulation.core.sexec.interpreter;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.AssignmentOperator;
import com.syvilia.base.expressions.expressions.BitwiseAndExpression;
import com.syvilia.base.expressions.expressions.BitwiseOrExpression;
import com.syvilia.base.expressions.expressions.BitwiseXorExpression;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.ConditionalExpression;
import com.syvilia.base.expressions.expressions.DoubleLiteral;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.FloatLiteral;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.LogicalAndExpression;
import com.syvilia.base.expressions.expressions.LogicalNotExpression;
import com.syvilia.base.expressions.expressions.LogicalOrExpression;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.expressions.expressions.PostFixOperator;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ShiftExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.expressions.expressions.UnaryOperator;
import com.syvilia.base.expressions.interpreter.IExpressionInterpreter;
import com.syvilia.base.expressions.interpreter.IOperationExecutor;
import com.syvilia.base.expressions.interpreter.SlotResolutionExceptionSupplier;
import com.syvilia.base.expressions.interpreter.base.ValueSemantics;
import com.syvilia.base.expressions.interpreter.context.IExecutionSlotResolver;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.simulation.core.util.ExecutionContextExtensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * evaluate stores the context in a field that every later step reads, so execute or
 * executeOperation called on their own use the context of the last evaluate. execute picks a
 * handler by instanceof in a fixed order and throws UnsupportedOperationException for any other
 * expression. Each operand goes through value, which passes execute's result to the value
 * semantics. Shifts and bitwise operators work on longs; the other binary operators go to
 * arithmetic, so 7 / 2 gives 3 and 7 / 2.0 gives 3.5. x += 2 drops the operator's last character
 * to get +. Any two numbers compare by value, so 1 == 1.0 is true.
 */
public class StextExpressionInterpreter implements IExpressionInterpreter {

	protected ExecutionContext context;

	@Inject
	protected ValueSemantics valueSemantics;

	@Inject
	protected Set<IOperationExecutor> operationExecutors;

	@Inject
	protected IExecutionSlotResolver resolver;

	@Inject
	protected ExecutionContextExtensions _executionContextExtensions;

	/**
	 * The value of the expression in the context.
	 */
	@Override
	public Object evaluate(Expression expression, ExecutionContext context) {
		this.context = context;
		return value(expression);
	}

	protected Object value(Expression expression) {
		return valueSemantics.asValue(execute(expression));
	}

	public Object execute(Expression expression) {
		if (expression instanceof BitwiseAndExpression) {
			return _execute((BitwiseAndExpression) expression);
		} else if (expression instanceof BitwiseOrExpression) {
			return _execute((BitwiseOrExpression) expression);
		} else if (expression instanceof BitwiseXorExpression) {
			return _execute((BitwiseXorExpression) expression);
		} else if (expression instanceof ElementReferenceExpression) {
			return _execute((ElementReferenceExpression) expression);
		} else if (expression instanceof FeatureCall) {
			return _execute((FeatureCall) expression);
		} else if (expression instanceof LogicalAndExpression) {
			return _execute((LogicalAndExpression) expression);
		} else if (expression instanceof LogicalNotExpression) {
			return _execute((LogicalNotExpression) expression);
		} else if (expression instanceof LogicalOrExpression) {
			return _execute((LogicalOrExpression) expression);
		} else if (expression instanceof LogicalRelationExpression) {
			return _execute((LogicalRelationExpression) expression);
		} else if (expression instanceof NumericalAddSubtractExpression) {
			return _execute((NumericalAddSubtractExpression) expression);
		} else if (expression instanceof NumericalMultiplyDivideExpression) {
			return _execute((NumericalMultiplyDivideExpression) expression);
		} else if (expression instanceof NumericalUnaryExpression) {
			return _execute((NumericalUnaryExpression) expression);
		} else if (expression instanceof PostFixUnaryExpression) {
			return _execute((PostFixUnaryExpression) expression);
		} else if (expression instanceof ShiftExpression) {
			return _execute((ShiftExpression) expression);
		} else if (expression instanceof AssignmentExpression) {
			return _execute((AssignmentExpression) expression);
		} else if (expression instanceof ConditionalExpression) {
			return _execute((ConditionalExpression) expression);
		} else if (expression instanceof EventRaisingExpression) {
			return _execute((EventRaisingExpression) expression);
		} else if (expression instanceof EventValueReferenceExpression) {
			return _execute((EventValueReferenceExpression) expression);
		} else if (expression instanceof ParenthesizedExpression) {
			return _execute((ParenthesizedExpression) expression);
		} else if (expression instanceof PrimitiveValueExpression) {
			return _execute((PrimitiveValueExpression) expression);
		} else if (expression instanceof TypeCastExpression) {
			return _execute((TypeCastExpression) expression);
		} else if (expression instanceof ActiveStateReferenceExpression) {
			return _execute((ActiveStateReferenceExpression) expression);
		} else {
			return _execute(expression);
		}
	}

	protected Object _execute(Expression expression) {
		throw new UnsupportedOperationException("Cannot evaluate " + expression.eClass().getName());
	}

	protected Object _execute(PrimitiveValueExpression expression) {
		Literal literal = expression.getValue();
		if (literal instanceof BoolLiteral) {
			return ((BoolLiteral) literal).isValue();
		} else if (literal instanceof IntLiteral) {
			return ((IntLiteral) literal).getValue();
		} else if (literal instanceof DoubleLiteral) {
			return ((DoubleLiteral) literal).getValue();
		} else if (literal instanceof FloatLiteral) {
			return (double) ((FloatLiteral) literal).getValue();
		} else if (literal instanceof StringLiteral) {
			return ((StringLiteral) literal).getValue();
		}
		return null;
	}

	protected Object _execute(ParenthesizedExpression expression) {
		return value(expression.getExpression());
	}

	protected Object _execute(ConditionalExpression expression) {
		return (Boolean) value(expression.getCondition()) ? value(expression.getTrueCase())
				: value(expression.getFalseCase());
	}

	protected Object _execute(LogicalAndExpression expression) {
		return (Boolean) value(expression.getLeftOperand()) && (Boolean) value(expression.getRightOperand());
	}

	protected Object _execute(LogicalOrExpression expression) {
		return (Boolean) value(expression.getLeftOperand()) || (Boolean) value(expression.getRightOperand());
	}

	protected Object _execute(LogicalNotExpression expression) {
		return !(Boolean) value(expression.getOperand());
	}

	protected Object _execute(LogicalRelationExpression expression) {
		Object left = value(expression.getLeftOperand());
		Object right = value(expression.getRightOperand());
		switch (expression.getOperator()) {
		case EQUALS:
			return same(left, right);
		case NOT_EQUALS:
			return !same(left, right);
		case SMALLER:
			return compare(left, right) < 0;
		case SMALLER_EQUAL:
			return compare(left, right) <= 0;
		case GREATER:
			return compare(left, right) > 0;
		default:
			return compare(left, right) >= 0;
		}
	}

	protected Object _execute(BitwiseAndExpression expression) {
		return binary("&", value(expression.getLeftOperand()), value(expression.getRightOperand()));
	}

	protected Object _execute(BitwiseOrExpression expression) {
		return binary("|", value(expression.getLeftOperand()), value(expression.getRightOperand()));
	}

	protected Object _execute(BitwiseXorExpression expression) {
		return binary("^", value(expression.getLeftOperand()), value(expression.getRightOperand()));
	}

	protected Object _execute(ShiftExpression expression) {
		return binary(expression.getOperator().getLiteral(), value(expression.getLeftOperand()),
				value(expression.getRightOperand()));
	}

	protected Object _execute(NumericalAddSubtractExpression expression) {
		return binary(expression.getOperator().getLiteral(), value(expression.getLeftOperand()),
				value(expression.getRightOperand()));
	}

	protected Object _execute(NumericalMultiplyDivideExpression expression) {
		return binary(expression.getOperator().getLiteral(), value(expression.getLeftOperand()),
				value(expression.getRightOperand()));
	}

	protected Object _execute(NumericalUnaryExpression expression) {
		Object operand = value(expression.getOperand());
		if (expression.getOperator() == UnaryOperator.COMPLEMENT) {
			return ~toLong(operand);
		} else if (expression.getOperator() == UnaryOperator.NEGATIVE) {
			return arithmetic("-", 0L, operand);
		}
		return operand;
	}

	/**
	 * x++ and x-- give the value before the change.
	 */
	protected Object _execute(PostFixUnaryExpression expression) {
		ExecutionSlot slot = resolveSlot(context, expression.getOperand())
				.orElseThrow(SlotResolutionExceptionSupplier.forContext(expression.getOperand()));
		Object before = slot.getValue();
		setValue(slot, arithmetic(expression.getOperator() == PostFixOperator.INCREMENT ? "+" : "-", before, 1L),
				expression.getOperand());
		return before;
	}

	/**
	 * x op= v sets x to x op v; gives the value set.
	 */
	protected Object _execute(AssignmentExpression expression) {
		ExecutionSlot slot = resolveSlot(context, expression.getVarRef())
				.orElseThrow(SlotResolutionExceptionSupplier.forContext(expression.getVarRef()));
		Object value = value(expression.getExpression());
		if (expression.getOperator() != AssignmentOperator.ASSIGN) {
			String operator = expression.getOperator().getLiteral();
			value = binary(operator.substring(0, operator.length() - 1), slot.getValue(), value);
		}
		setValue(slot, value, expression.getVarRef());
		return value;
	}

	protected Object _execute(TypeCastExpression expression) {
		Object value = value(expression.getOperand());
		String type = expression.getType() != null ? expression.getType().getName() : null;
		if (value instanceof Number && "integer".equals(type)) {
			return ((Number) value).longValue();
		} else if (value instanceof Number && "real".equals(type)) {
			return ((Number) value).doubleValue();
		}
		return value;
	}

	/**
	 * Marks the event raised with the value; what runs because of it is the statechart's concern.
	 */
	protected Object _execute(EventRaisingExpression expression) {
		ExecutionEvent event = (ExecutionEvent) resolveSlot(context, expression.getEvent())
				.orElseThrow(SlotResolutionExceptionSupplier.forContext(expression.getEvent()));
		// Cycles hold the same lock: raised from another thread (a console's), the event waits for the
		// next cycle and is reacted to once.
		synchronized (context) {
			if (expression.getValue() != null) {
				event.setValue(value(expression.getValue()));
			}
			event.setRaised(true);
		}
		return null;
	}

	protected Object _execute(EventValueReferenceExpression expression) {
		return resolveSlot(context, expression.getValue())
				.orElseThrow(SlotResolutionExceptionSupplier.forContext(expression.getValue())).getValue();
	}

	protected Object _execute(ActiveStateReferenceExpression expression) {
		return _executionContextExtensions.getAllActiveStates(context).contains(expression.getValue());
	}

	protected Object _execute(ElementReferenceExpression expression) {
		return executeElementReferenceExpression(expression);
	}

	protected Object _execute(FeatureCall call) {
		return executeFeatureCall(call);
	}

	protected Object executeElementReferenceExpression(ElementReferenceExpression expression) {
		return executeReference(expression, expression.getReference());
	}

	protected Object executeFeatureCall(FeatureCall call) {
		return executeReference(call, call.getFeature());
	}

	/**
	 * An operation is called, an enumerator is its own value, anything else gives its slot.
	 */
	protected Object executeReference(ArgumentExpression expression, EObject element) {
		if (element instanceof Operation) {
			for (IOperationExecutor executor : operationExecutors) {
				if (executor.canExecute(expression, context)) {
					return executeOperation(executor, expression);
				}
			}
			throw new UnsupportedOperationException("No operation executor for " + ((Operation) element).getName());
		} else if (element instanceof Enumerator) {
			return element;
		}
		return resolveSlot(context, expression).orElseThrow(SlotResolutionExceptionSupplier.forContext(expression));
	}

	/**
	 * The executor is given the values of the call's arguments.
	 */
	public Object executeOperation(IOperationExecutor executor, ArgumentExpression expression) {
		List<Object> arguments = new ArrayList<>();
		for (Expression argument : expression.getExpressions()) {
			arguments.add(value(argument));
		}
		return executor.execute(expression, context, arguments);
	}

	protected Optional<ExecutionSlot> resolveSlot(ExecutionContext context, Expression expression) {
		return resolver.resolve(context, expression);
	}

	/**
	 * Gives the value set; the owner is the expression naming the slot.
	 */
	protected Object setValue(ExecutionSlot slot, Object value, EObject owner) {
		slot.setValue(value);
		return value;
	}

	protected Object binary(String operator, Object left, Object right) {
		switch (operator) {
		case "<<":
			return toLong(left) << toLong(right);
		case ">>":
			return toLong(left) >> toLong(right);
		case "&":
			return toLong(left) & toLong(right);
		case "|":
			return toLong(left) | toLong(right);
		case "^":
			return toLong(left) ^ toLong(right);
		default:
			return arithmetic(operator, left, right);
		}
	}

	/**
	 * Whole numbers stay whole (integer division); with a real operand the result is real; + joins
	 * a text with anything.
	 */
	protected Object arithmetic(String operator, Object left, Object right) {
		if ("+".equals(operator) && (left instanceof String || right instanceof String)) {
			return String.valueOf(left) + right;
		}
		if (left instanceof Double || right instanceof Double) {
			double l = ((Number) left).doubleValue();
			double r = ((Number) right).doubleValue();
			switch (operator) {
			case "+":
				return l + r;
			case "-":
				return l - r;
			case "*":
				return l * r;
			case "/":
				return l / r;
			default:
				return l % r;
			}
		}
		long l = toLong(left);
		long r = toLong(right);
		switch (operator) {
		case "+":
			return l + r;
		case "-":
			return l - r;
		case "*":
			return l * r;
		case "/":
			return l / r;
		default:
			return l % r;
		}
	}

	protected boolean same(Object left, Object right) {
		if (left instanceof Number && right instanceof Number) {
			return compare(left, right) == 0;
		}
		return Objects.equals(left, right);
	}

	@SuppressWarnings("unchecked")
	protected int compare(Object left, Object right) {
		if (left instanceof Number && right instanceof Number) {
			if (left instanceof Double || right instanceof Double) {
				return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
			}
			return Long.compare(((Number) left).longValue(), ((Number) right).longValue());
		}
		return ((Comparable<Object>) left).compareTo(right);
	}

	protected long toLong(Object value) {
		return ((Number) value).longValue();
	}
}
