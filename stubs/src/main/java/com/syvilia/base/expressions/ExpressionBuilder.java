// Stand-in for the host IDE's expression builder: creates the expressions of operation bodies and
// initial values that model builders put into the types model.
package com.syvilia.base.expressions;

import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.AssignmentOperator;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.DeclarationExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsFactory;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.RelationalOperator;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.expressions.expressions.ThisExpression;
import com.syvilia.base.expressions.expressions.WhileExpression;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypesFactory;

import org.eclipse.emf.ecore.EObject;

public class ExpressionBuilder {

	protected ExpressionsFactory factory = ExpressionsFactory.eINSTANCE;

	public PrimitiveValueExpression _value(int value) {
		IntLiteral literal = factory.createIntLiteral();
		literal.setValue(value);
		PrimitiveValueExpression result = factory.createPrimitiveValueExpression();
		result.setValue(literal);
		return result;
	}

	public PrimitiveValueExpression _null() {
		PrimitiveValueExpression result = factory.createPrimitiveValueExpression();
		result.setValue(factory.createNullLiteral());
		return result;
	}

	public ThisExpression _this() {
		return factory.createThisExpression();
	}

	public ElementReferenceExpression _ref(EObject element) {
		ElementReferenceExpression result = factory.createElementReferenceExpression();
		result.setReference(element);
		return result;
	}

	/**
	 * A property access on the owner.
	 */
	public FeatureCall _dot(Expression owner, EObject feature) {
		FeatureCall result = factory.createFeatureCall();
		result.setOwner(owner);
		result.setFeature(feature);
		return result;
	}

	/**
	 * A call of the operation on the owner; _with adds its arguments.
	 */
	public FeatureCall _call(Expression owner, Operation operation) {
		FeatureCall result = _dot(owner, operation);
		result.setOperationCall(true);
		return result;
	}

	public <T extends ArgumentExpression> T _with(T call, Expression... values) {
		for (Expression value : values) {
			Argument argument = TypesFactory.eINSTANCE.createArgument();
			argument.setValue(value);
			call.getArguments().add(argument);
		}
		return call;
	}

	public BlockExpression _block(Expression... expressions) {
		BlockExpression result = factory.createBlockExpression();
		for (Expression expression : expressions) {
			result.getExpressions().add(expression);
		}
		return result;
	}

	/**
	 * The declaration moves into the expression, which is where a block declares it.
	 */
	public DeclarationExpression _declare(Declaration declaration) {
		DeclarationExpression result = factory.createDeclarationExpression();
		result.setDeclaration(declaration);
		return result;
	}

	public AssignmentExpression _assign(Expression variable, Expression value) {
		return _assign(variable, AssignmentOperator.ASSIGN, value);
	}

	public AssignmentExpression _assign(Expression variable, AssignmentOperator operator, Expression value) {
		AssignmentExpression result = factory.createAssignmentExpression();
		result.setVarRef(variable);
		result.setOperator(operator);
		result.setExpression(value);
		return result;
	}

	public LogicalRelationExpression _smaller(Expression left, Expression right) {
		LogicalRelationExpression result = factory.createLogicalRelationExpression();
		result.setLeftOperand(left);
		result.setOperator(RelationalOperator.SMALLER);
		result.setRightOperand(right);
		return result;
	}

	public WhileExpression _while(Expression condition, Expression body) {
		WhileExpression result = factory.createWhileExpression();
		result.setCondition(condition);
		result.setBody(body);
		return result;
	}

	public ReturnExpression _return(Expression expression) {
		ReturnExpression result = factory.createReturnExpression();
		result.setExpression(expression);
		return result;
	}
}
