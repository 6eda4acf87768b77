// Stand-in for the host IDE's expression type inferrer: infers the types of expressions, literals
// and declarations in the domain's type system, checks operands, and checks call arguments against
// the parameters of the called operation.
package com.syvilia.base.expressions.inferrer;

import com.syvilia.base.expressions.expressions.AssignmentExpression;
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
import com.syvilia.base.expressions.expressions.LogicalAndExpression;
import com.syvilia.base.expressions.expressions.LogicalNotExpression;
import com.syvilia.base.expressions.expressions.LogicalOrExpression;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.NullLiteral;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ShiftExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.expressions.expressions.UnaryOperator;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeParameter;
import com.syvilia.base.types.TypedElement;
import com.syvilia.base.types.inferrer.AbstractTypeSystemInferrer;
import com.syvilia.base.types.validation.IValidationIssueAcceptor;
import com.syvilia.base.types.validation.IValidationIssueAcceptor.ValidationIssue;
import com.syvilia.base.types.validation.IValidationIssueAcceptor.ValidationIssue.Severity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class ExpressionsTypeInferrer extends AbstractTypeSystemInferrer {

	public InferenceResult doInfer(PrimitiveValueExpression expression) {
		return inferTypeDispatch(expression.getValue());
	}

	public InferenceResult doInfer(BoolLiteral literal) {
		return getResultFor("boolean");
	}

	/**
	 * Also hex and binary literals.
	 */
	public InferenceResult doInfer(IntLiteral literal) {
		return getResultFor("integer");
	}

	public InferenceResult doInfer(DoubleLiteral literal) {
		return getResultFor("real");
	}

	public InferenceResult doInfer(FloatLiteral literal) {
		return getResultFor("real");
	}

	public InferenceResult doInfer(StringLiteral literal) {
		return getResultFor("string");
	}

	public InferenceResult doInfer(NullLiteral literal) {
		return getResultFor("null");
	}

	public InferenceResult doInfer(ParenthesizedExpression expression) {
		return inferTypeDispatch(expression.getExpression());
	}

	public InferenceResult doInfer(LogicalOrExpression expression) {
		return inferBooleanOperands(expression.getLeftOperand(), expression.getRightOperand());
	}

	public InferenceResult doInfer(LogicalAndExpression expression) {
		return inferBooleanOperands(expression.getLeftOperand(), expression.getRightOperand());
	}

	public InferenceResult doInfer(LogicalNotExpression expression) {
		return inferBooleanOperands(expression.getOperand());
	}

	public InferenceResult doInfer(LogicalRelationExpression expression) {
		assertCompatible(inferTypeDispatch(expression.getLeftOperand()),
				inferTypeDispatch(expression.getRightOperand()), null);
		return getResultFor("boolean");
	}

	public InferenceResult doInfer(BitwiseAndExpression expression) {
		return inferIntegerOperands(expression.getLeftOperand(), expression.getRightOperand());
	}

	public InferenceResult doInfer(BitwiseOrExpression expression) {
		return inferIntegerOperands(expression.getLeftOperand(), expression.getRightOperand());
	}

	public InferenceResult doInfer(BitwiseXorExpression expression) {
		return inferIntegerOperands(expression.getLeftOperand(), expression.getRightOperand());
	}

	public InferenceResult doInfer(ShiftExpression expression) {
		return inferIntegerOperands(expression.getLeftOperand(), expression.getRightOperand());
	}

	public InferenceResult doInfer(NumericalAddSubtractExpression expression) {
		return inferCommonOperandType(expression.getLeftOperand(), expression.getRightOperand());
	}

	public InferenceResult doInfer(NumericalMultiplyDivideExpression expression) {
		return inferCommonOperandType(expression.getLeftOperand(), expression.getRightOperand());
	}

	/**
	 * The operand's type; a complement needs an integer.
	 */
	public InferenceResult doInfer(NumericalUnaryExpression expression) {
		if (expression.getOperator() == UnaryOperator.COMPLEMENT) {
			return inferIntegerOperands(expression.getOperand());
		}
		return inferTypeDispatch(expression.getOperand());
	}

	public InferenceResult doInfer(PostFixUnaryExpression expression) {
		return inferTypeDispatch(expression.getOperand());
	}

	/**
	 * The type of the assigned variable, which the value must fit.
	 */
	public InferenceResult doInfer(AssignmentExpression expression) {
		InferenceResult varType = inferTypeDispatch(expression.getVarRef());
		assertAssignable(varType, inferTypeDispatch(expression.getExpression()), null);
		return varType;
	}

	public InferenceResult doInfer(ConditionalExpression expression) {
		assertAssignable(getResultFor("boolean"), inferTypeDispatch(expression.getCondition()),
				"Condition must be of type boolean.");
		InferenceResult trueType = inferTypeDispatch(expression.getTrueCase());
		InferenceResult falseType = inferTypeDispatch(expression.getFalseCase());
		assertCompatible(trueType, falseType, null);
		return getCommonType(trueType, falseType);
	}

	public InferenceResult doInfer(TypeCastExpression expression) {
		inferTypeDispatch(expression.getOperand());
		return InferenceResult.from(expression.getType());
	}

	public InferenceResult doInfer(ElementReferenceExpression expression) {
		return inferTypeDispatch(expression.getReference());
	}

	public InferenceResult doInfer(FeatureCall expression) {
		return inferTypeDispatch(expression.getFeature());
	}

	/**
	 * Void; a raised value must fit the event's value type.
	 */
	public InferenceResult doInfer(EventRaisingExpression expression) {
		if (expression.getValue() != null) {
			assertAssignable(inferEventValue(expression.getEvent()), inferTypeDispatch(expression.getValue()), null);
		}
		return getResultFor("void");
	}

	/**
	 * The type of the event's value.
	 */
	public InferenceResult doInfer(EventValueReferenceExpression expression) {
		return inferEventValue(expression.getValue());
	}

	/**
	 * A reference to an event tells whether the event is raised.
	 */
	public InferenceResult doInfer(Event event) {
		return getResultFor("boolean");
	}

	/**
	 * Variables, operations and parameters have the type they declare, events their value type;
	 * without one they are void.
	 */
	public InferenceResult doInfer(TypedElement element) {
		if (element.getTypeSpecifier() == null) {
			return getResultFor("void");
		}
		return doInfer(element.getTypeSpecifier());
	}

	/**
	 * A variable without a declared type has the type of its initial value.
	 */
	public InferenceResult doInfer(Property property) {
		if (property.getTypeSpecifier() == null && property.getInitialValue() != null) {
			return inferTypeDispatch(property.getInitialValue());
		}
		return doInfer((TypedElement) property);
	}

	public InferenceResult doInfer(Type type) {
		return InferenceResult.from(type);
	}

	public InferenceResult doInfer(Enumerator enumerator) {
		return InferenceResult.from((Type) enumerator.eContainer());
	}

	/**
	 * Checks each argument against its parameter, or by position, where extra arguments of a
	 * variadic operation go to its last parameter. An argument for a type parameter binds it, or
	 * must fit the type it is already bound to. Returns the bindings.
	 */
	public Map<TypeParameter, InferenceResult> validateParameters(Map<TypeParameter, InferenceResult> typeParameterMapping,
			Operation operation, List<Argument> args, IValidationIssueAcceptor acceptor) {
		Map<TypeParameter, InferenceResult> mapping = new HashMap<>(typeParameterMapping);
		List<Parameter> parameters = operation.getParameters();
		for (int i = 0; i < args.size() && !parameters.isEmpty(); i++) {
			Argument argument = args.get(i);
			Parameter parameter = argument.getParameter() != null ? argument.getParameter()
					: parameters.get(Math.min(i, parameters.size() - 1));
			InferenceResult argumentType = infer(argument.getValue(), acceptor);
			InferenceResult parameterType;
			if (parameter.getType() instanceof TypeParameter) {
				TypeParameter typeParameter = (TypeParameter) parameter.getType();
				if (!mapping.containsKey(typeParameter)) {
					mapping.put(typeParameter, argumentType);
					continue;
				}
				parameterType = mapping.get(typeParameter);
			} else {
				parameterType = infer(parameter, acceptor);
			}
			if (parameterType != null && argumentType != null
					&& !registry.isSuperType(parameterType.getType(), argumentType.getType())) {
				acceptor.accept(new ValidationIssue(Severity.ERROR,
						String.format("Incompatible types %s and %s.", argumentType, parameterType), NOT_COMPATIBLE_CODE));
			}
		}
		return mapping;
	}

	/**
	 * The declared value type of a referenced event, else the expression's own type.
	 */
	protected InferenceResult inferEventValue(Expression eventReference) {
		EObject event = null;
		if (eventReference instanceof ElementReferenceExpression) {
			event = ((ElementReferenceExpression) eventReference).getReference();
		} else if (eventReference instanceof FeatureCall) {
			event = ((FeatureCall) eventReference).getFeature();
		}
		if (event instanceof Event) {
			return doInfer((TypedElement) event);
		}
		return inferTypeDispatch(eventReference);
	}

	protected InferenceResult getResultFor(String name) {
		return InferenceResult.from(registry.getType(name));
	}

	protected InferenceResult inferBooleanOperands(EObject... operands) {
		InferenceResult result = getResultFor("boolean");
		for (EObject operand : operands) {
			assertAssignable(result, inferTypeDispatch(operand), "Logical operators need operands of type boolean.");
		}
		return result;
	}

	protected InferenceResult inferIntegerOperands(EObject... operands) {
		InferenceResult result = getResultFor("integer");
		for (EObject operand : operands) {
			assertAssignable(result, inferTypeDispatch(operand), "Bitwise operators need operands of type integer.");
		}
		return result;
	}

	protected InferenceResult inferCommonOperandType(EObject left, EObject right) {
		InferenceResult leftType = inferTypeDispatch(left);
		InferenceResult rightType = inferTypeDispatch(right);
		assertCompatible(leftType, rightType, null);
		return getCommonType(leftType, rightType);
	}
}
