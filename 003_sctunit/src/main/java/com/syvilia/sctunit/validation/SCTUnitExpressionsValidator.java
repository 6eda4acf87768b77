/*
 * Expression-level checks for tests. If conditions must infer as boolean, and internal statechart
 * members must not be referenced. Out events must not be raised. Operations may not call
 * themselves or operations of a test class bound to a different statechart. Primitive variables
 * need an initial value. Assignments to statechart variables are kept out of mock returns,
 * assertions, return statements and larger expressions. Shared helpers decide whether an
 * assignment target lives in a statechart and whether an expression stands directly as a
 * statement.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.Check;

public class SCTUnitExpressionsValidator extends BaseSCTUnitValidator {

	@Check
	public void checkIfCondition(IfStatement e) {
		Expression cond = e.getCondition();
		ITypeSystemInferrer inferrer = typeInferrer;
		ITypeSystem typeSystem = getTypeSystem(e);
		// Any exception thrown while inferring the condition type is swallowed, and the check then
		// reports nothing.
		try {
			// Uses the same argument order as the return type check, with the inferred condition
			// type as the first argument and boolean as the second.
			if (!typeSystem.isSuperType(inferrer.infer(cond, this).getType(),
					typeSystem.getType("boolean"))) {
				error("If-condition must evaluate to type 'boolean'", null);
			}
		} catch (Exception e1) {
			// ignore
		}
	}

	@Check
	public void checkInternalAccess(ElementReferenceExpression exp) {
		try {
			// Operation references are exempt. Any other reference whose container is an internal
			// scope is reported. A failure while reading the reference falls into the catch, so no
			// error is reported.
			if (!(exp.getReference() instanceof Operation)
					&& exp.getReference().eContainer() instanceof InternalScope)
				error("Internal variables or events are not accessible", null);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Only 'in' events can be raised in SCTUnit
	 */
	@Check
	public void checkOutEventRaising(EventRaisingExpression exp) {

		// The direction stays null unless the raised event resolves to an event definition, and
		// then nothing is reported.
		Direction dir = null;

		if (exp.getEvent() instanceof ElementReferenceExpression) {
			ElementReferenceExpression erExp = (ElementReferenceExpression) exp.getEvent();
			if (erExp.getReference() instanceof EventDefinition) {
				EventDefinition edExp = (EventDefinition) erExp.getReference();
				dir = edExp.getDirection();
			}
		}

		// A feature call carries the event in its feature rather than in a reference, so it needs
		// its own branch.
		if (exp.getEvent() instanceof FeatureCall) {
			FeatureCall fcExp = (FeatureCall) exp.getEvent();
			if (fcExp.getFeature() instanceof EventDefinition) {
				EventDefinition edExp = (EventDefinition) fcExp.getFeature();
				dir = edExp.getDirection();
			}
		}

		if (dir != null) {
			// The check compares the direction literal, so only the literal out triggers the
			// error.
			if (dir.getLiteral().equals("out"))
				error("It is not possible to raise out-events", null);
		}
	}

	/**
	 * Operations calling itself are not allowed
	 */
	@Check
	public void checkExpressionStatementOperationSelfCall(ElementReferenceExpression expression) {

		if (expression.getReference() instanceof SCTUnitOperation) {
			// Self-calls are matched by name against the enclosing operation. Only a direct call
			// is seen here, because calls made through another operation are not followed.
			SCTUnitOperation op = EcoreUtil2.getContainerOfType(expression, SCTUnitOperation.class);
			SCTUnitOperation ref = (SCTUnitOperation) expression.getReference();
			if (ref.getName().equals(op.getName())) {
				error("Recursion is not allowed", null);
			}
		}
	}

	/**
	 * Operations of external statechart domain can't be called in SCTUnit test
	 * statements
	 */
	@Check
	public void checkSameStatechartReferenceForExternalOperationCall(ElementReferenceExpression expression) {

		// This overload handles a bare reference; the FeatureCall overload below handles member
		// access. Both pass the referenced operation to checkForSameStatecharRef.
		if (expression.getReference() instanceof SCTUnitOperation) {
			SCTUnitClass clazz = EcoreUtil2.getContainerOfType(expression, SCTUnitClass.class);
			SCTUnitOperation ref = (SCTUnitOperation) expression.getReference();
			checkForSameStatecharRef(clazz, ref);
		}
	}

	/**
	 * Operations of external statechart domain can't be called in SCTUnit test
	 * statements
	 */
	@Check
	public void checkSameStatechartReferenceForExternalOperationCall(FeatureCall expression) {

		if (expression.getFeature() instanceof SCTUnitOperation) {
			SCTUnitClass clazz = EcoreUtil2.getContainerOfType(expression, SCTUnitClass.class);
			SCTUnitOperation ref = (SCTUnitOperation) expression.getFeature();
			checkForSameStatecharRef(clazz, ref);
		}
	}

	/**
	 * Primitives always need to be initialized.
	 */
	@Check
	public void checkPrimitivTypeVariableCreationIsInitialized(VariableDefinition expression) {

		// Only definitions of a primitive type that have no initial value are reported; other
		// types may stay uninitialised.
		if (expression.getType() instanceof PrimitiveType && expression.getInitialValue() == null) {
			error("A variable of a primitive type has to be initialized", null);
		}
	}

	@Check
	public void checkStatechartVariablesAssignmentsNotAllowedInMockReturns(AssignmentExpression expression) {
		// The search covers every enclosing element up to the root, so an assignment nested at any
		// depth inside a mock return counts.
		boolean isInMockReturn = EcoreUtil2.getContainerOfType(expression, MockReturnStatement.class) != null;
		if (isStatechartVar(expression.getVarRef()) && isInMockReturn) {
			error("Statechart variable assignments are not allowed in mock return statements", null);
		}
	}

	@Check
	public void checkStatechartVariablesAssignmentInAssertion(AssignmentExpression expression) {
		boolean isInAssertion = EcoreUtil2.getContainerOfType(expression, AssertionStatement.class) != null;

		if (isStatechartVar(expression.getVarRef()) && isInAssertion) {
			error("Statechart variable assignment is not allowed in an assertion", null);
		}
	}

	/**
	 * It is not allowed to assign statechart variables inside of complex
	 * expressions
	 */
	@Check
	public void checkStatechartVariablesAssignmentsInComplexExpression(AssignmentExpression expression) {
		// Unlike the neighbouring checks, this one does not look at the assignment target, so any
		// assignment used inside a larger expression is reported.
		boolean isSimpleExpression = isSimpleExpression(expression);
		if (!isSimpleExpression) {
			error("Statechart variable assignments are only allowed as simple statements", null);
		}
	}

	@Check
	public void checkStatechartVariableAssignmentInReturnStatement(AssignmentExpression expression) {
		boolean isInReturnStatement = EcoreUtil2.getContainerOfType(expression, ReturnStatement.class) != null;
		if (isStatechartVar(expression.getVarRef()) && isInReturnStatement) {
			error("Statechart variable assignment is not allowed in return statement", null);

		}
	}

	/**
	 * Chooses the overload from the runtime class of the target. Any other expression kind counts
	 * as not a statechart variable.
	 */
	protected boolean isStatechartVar(Expression varRef) {
		if (varRef instanceof ElementReferenceExpression)
			return isStatechartVar((ElementReferenceExpression) varRef);
		else if (varRef instanceof FeatureCall)
			return isStatechartVar((FeatureCall) varRef);

		return false;
	}

	protected boolean isStatechartVar(ElementReferenceExpression varRef) {
		// True when the referenced element lies, at any depth, inside a statechart model.
		if (EcoreUtil2.getContainerOfType(varRef.getReference(), Statechart.class) != null)
			return true;
		return false;
	}

	protected boolean isStatechartVar(FeatureCall varRef) {
		if (EcoreUtil2.getContainerOfType(varRef.getFeature(), Statechart.class) != null)
			return true;
		return false;
	}

	/**
	 * Walks up through parentheses: (x = 1) written as a statement is simple, while a + (x = 1) is
	 * not, because the enclosing parenthesized expression sits inside the addition rather than a
	 * test statement.
	 */
	protected boolean isSimpleExpression(Expression expr) {
		if (expr.eContainer() instanceof TestStatement)
			return true;
		if (expr.eContainer() instanceof ParenthesizedExpression) {
			return isSimpleExpression((ParenthesizedExpression) expr.eContainer());
		}
		return false;
	}

	private void checkForSameStatecharRef(SCTUnitClass clazz, SCTUnitOperation ref) {
		SCTUnitClass refClazz = EcoreUtil2.getContainerOfType(ref, SCTUnitClass.class);
		// Compares the statecharts bound to the calling class and the declaring class, so calling
		// an operation from a class that tests another statechart is reported.
		if (!clazz.getStatechart().equals(refClazz.getStatechart())) {
			error("Called operation must be defined in same statechart context", null);
		}
	}
}
