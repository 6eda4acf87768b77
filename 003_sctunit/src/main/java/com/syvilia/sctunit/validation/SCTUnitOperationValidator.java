/*
 * Xtext checks on SCTUnit operations. @Test operations must be void and take no parameters, and
 * non-void operations must end in a compatible return. Enter, exit and proceed statements must
 * also appear in a workable order. The ordering checks flatten an operation into its
 * ExpressionStatements in tree order and compare positions in that list. A call to another
 * operation counts as an enter, exit or proceed when hasTestStatement finds one in the called
 * operation or in anything it calls, following calls with a shared set of visited operations. Type
 * checks infer types with the shared typeInferrer and report through this validator.
 */
package com.syvilia.sctunit.validation;

import com.google.common.collect.Iterables;
import com.syvilia.base.base.BasePackage;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer.InferenceResult;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.Check;
import org.eclipse.xtext.validation.ValidationMessageAcceptor;

public class SCTUnitOperationValidator extends BaseSCTUnitValidator {

	/**
	 * checkAnnotationName matches this exactly, case-sensitive, against each annotation type's
	 * name.
	 */
	private final static String TEST_ANNOTATION = "Test";

	@Check
	public void checkTestOperationIsVoid(SCTUnitOperation operation) {
		ITypeSystemInferrer ti = typeInferrer;
		ITypeSystem ts = getTypeSystem(operation);

		InferenceResult operationResult = ti.infer(operation, this);
		Type operationType = operationResult.getType();
		if (checkAnnotationName(operation, TEST_ANNOTATION)) {

			// Test-operation != void
			if (!ts.isSame(operationType, ts.getType("void"))) {
				error(SCTUnitValidationMessages.TEST_OPERATION_HAS_TO_BE_VOID,
						operation, BasePackage.Literals.NAMED_ELEMENT__NAME);
				return;
			}
		}
	}

	/**
	 * A null parameter list is treated like an empty one, so only a non-empty list is reported, on
	 * the name.
	 */
	@Check
	public void checkTestHaveNoParameters(SCTUnitOperation operation) {

		if (checkAnnotationName(operation, TEST_ANNOTATION)) {

			// Check parameters of test-operation
			if (operation.getParameters() != null
					&& !operation.getParameters().isEmpty()) {
				error(SCTUnitValidationMessages.TEST_OPERATION_NO_PARAMETERS,
						operation, BasePackage.Literals.NAMED_ELEMENT__NAME);
				return;
			}

		}
	}

	/**
	 * Void operations are skipped. Otherwise an empty body reports a missing return, and the last
	 * statement's inferred type must be assignable to the operation type. If either step fails the
	 * method stops, so the individual return statements below are only checked once the last
	 * statement passes.
	 */
	@Check
	public void checkReturnStatementsAreCompatibleToReturnType(
			SCTUnitOperation operation) {
		ITypeSystemInferrer ti = typeInferrer;
		ITypeSystem ts = getTypeSystem(operation);

		InferenceResult operationType = ti.infer(operation, this);

		// check if the return type for last statement is compatible with
		// operation's return type
		if (ts.isSame(operationType.getType(), ts.getType("void"))) {
			return;
		} else {
			// Handled first because Iterables.getLast below throws on an empty list; the body
			// itself is expected to be non-null.
			if (operation.getBody().getCode().isEmpty()) {
				error(String
						.format(SCTUnitValidationMessages.MISSING_RETURNSTATEMENT,
								operationType), operation,
						BasePackage.Literals.NAMED_ELEMENT__NAME);
				return;
			}
			TestStatement lastStatement = (TestStatement) Iterables
					.getLast(operation.getBody().getCode());
			Type rsType = ti.infer(lastStatement, this).getType();
			// isSuperType(operationType, rsType) accepts an equal or narrower statement type; the
			// message receives the statement type first, then the operation's inference result.
			if (!ts.isSuperType(operationType.getType(), rsType)) {
				error(String
						.format(SCTUnitValidationMessages.RETURNTYPE_DOESNT_MATCH_OPERATIONRETURNTYPE,
								rsType, operationType), operation,
						BasePackage.Literals.NAMED_ELEMENT__NAME);
				return;
			}
		}

		// check all return statements if they are compatible with operation's
		// return type
		List<ReturnStatement> returnStatements = EcoreUtil2
				.getAllContentsOfType(operation.getBody(),
						ReturnStatement.class);
		// Return statements were collected at any depth inside the body, including inside if
		// branches; each mismatch is reported on the return statement itself rather than on the
		// operation's name.
		for (ReturnStatement rs : returnStatements) {
			Type rsType = ti.infer(rs, this).getType();
			if (!ts.isSuperType(operationType.getType(), rsType)) {
				error(String
						.format(SCTUnitValidationMessages.RETURNTYPE_DOESNT_MATCH_OPERATIONRETURNTYPE,
								rsType, operationType), rs, null);
			}
		}

	}

	/**
	 * For a non-void operation, an empty body reports a missing return on the name. A trailing if
	 * statement goes to the recursive branch check. Any other trailing statement that is not a
	 * ReturnStatement is reported on that statement. Statements before the last one are not
	 * examined here.
	 */
	@Check
	public void checkLastStatementOfNonVoidOperationIsReturn(
			SCTUnitOperation operation) {
		ITypeSystemInferrer ti = typeInferrer;
		ITypeSystem ts = getTypeSystem(operation);

		InferenceResult operationType = ti.infer(operation, this);

		// void operations need no return statement
		if (ts.isSame(operationType.getType(), ts.getType("void"))) {
			return;
		} else {
			if (operation.getBody().getCode().isEmpty()) {
				error(String
						.format(SCTUnitValidationMessages.MISSING_RETURNSTATEMENT,
								operationType), operation,
						BasePackage.Literals.NAMED_ELEMENT__NAME);
				return;
			} else {
				TestStatement lastStatement = (TestStatement) Iterables
						.getLast(operation.getBody().getCode());

				// if last statement is IfStatement
				if (lastStatement instanceof IfStatement) {
					checkLastStatementInIfStatementIsReturn((IfStatement) lastStatement);
				} else {
					// last statement has to be return statement
					if (!(lastStatement instanceof ReturnStatement)) {
						error(SCTUnitValidationMessages.LAST_STATEMENT_OF_NON_VOID_OPERATION_HAS_TO_BE_RETURN,
								lastStatement, null);
					}
				}
			}
		}
	}

	/**
	 * Both branches must end in a return or in a nested if that meets the same rule. An empty
	 * then-block is reported on the if statement itself.
	 */
	public void checkLastStatementInIfStatementIsReturn(IfStatement stmt) {
		// An empty then-block has no last statement to mark, so the error has to go on the if
		// statement.
		if (stmt.getThen().getCode().isEmpty()) {
			error(SCTUnitValidationMessages.LAST_STATEMENT_OF_NON_VOID_OPERATION_HAS_TO_BE_RETURN,
					stmt, null);
			return;
		}
		TestStatement lastTrueStatement = (TestStatement) Iterables
				.getLast(stmt.getThen().getCode());
		TestStatement lastFalseStatement = null;

		// A missing or empty else block leaves the false path without a return, so the error goes
		// on the then-block's last statement and neither branch is examined further.
		if (stmt.getElse() != null && !stmt.getElse().getCode().isEmpty()) {
			lastFalseStatement = (TestStatement) Iterables.getLast(stmt
					.getElse().getCode());
		} else {
			error(SCTUnitValidationMessages.LAST_STATEMENT_OF_NON_VOID_OPERATION_HAS_TO_BE_RETURN,
					lastTrueStatement, null);
			return;
		}

		// Nested if statements recurse under the same rule at any depth. When the then-branch ends
		// in something other than a return, the method returns before the else-branch is checked.
		if (lastTrueStatement instanceof IfStatement) {
			checkLastStatementInIfStatementIsReturn((IfStatement) lastTrueStatement);
		} else {
			// last statement has to be return statement
			if (!(lastTrueStatement instanceof ReturnStatement)) {
				error(SCTUnitValidationMessages.LAST_STATEMENT_OF_NON_VOID_OPERATION_HAS_TO_BE_RETURN,
						lastTrueStatement, null);
				return;
			}
		}

		if (lastFalseStatement instanceof IfStatement) {
			checkLastStatementInIfStatementIsReturn((IfStatement) lastFalseStatement);
		} else {
			// last statement has to be return statement
			if (!(lastFalseStatement instanceof ReturnStatement)) {
				error(SCTUnitValidationMessages.LAST_STATEMENT_OF_NON_VOID_OPERATION_HAS_TO_BE_RETURN,
						lastFalseStatement, null);
			}
		}
	}

	@Check
	public void checkEnterNotAllowedInGuardedExpression(
			SCTUnitOperation operation) {

		// Collects every ExpressionStatement in the operation, nested ones included.
		List<ExpressionStatement> contents = EcoreUtil2.eAllOfType(operation,
				ExpressionStatement.class);

		try {
			for (ExpressionStatement statement : contents) {

				Expression expr = statement.getExpression();

				if (expr instanceof EnterExpression) {

					// The search starts at the statement's container, so the statement itself
					// never counts; an enter is reported when any enclosing element is a
					// TestStatement.
					if ((TestStatement) EcoreUtil2.getContainerOfType(
							statement.eContainer(), TestStatement.class) != null) {
						error(SCTUnitValidationMessages.ENTER_STATEMENT_IS_NOT_ALLOWED_IN_A_GUARDED_EXPRESSION,
								statement, null, ValidationMessageAcceptor.INSIGNIFICANT_INDEX);
					}

				}

			}
		} catch (Exception e) {

		}
	}

	@Check
	public void checkEnterBeforeRunCycle(SCTUnitOperation operation) {

		if (checkAnnotationName(operation, TEST_ANNOTATION)) {

			// enter before proceed?
			List<ExpressionStatement> contents = EcoreUtil2.eAllOfType(
					operation, ExpressionStatement.class);

			// list with positions of Enter Statements
			List<Integer> enters = new ArrayList<Integer>();

			// Positions are indexes into contents taken in iteration order, so enters is ascending
			// and enters.get(0) below is the earliest enter.
			for (ExpressionStatement statement : contents) {

				Expression expr = statement.getExpression();

				if (expr instanceof EnterExpression) {
					// found enter with positions in list
					enters.add(contents.indexOf(statement));
				} else {
					// A call counts as an enter if the called operation, or one it calls in turn,
					// contains an enter expression.
					SCTUnitOperation op = getSCTUnitOperationDefOfExprStmt(statement);
					if (op != null) {
						if (hasTestStatement(op, EnterExpression.class,
								createOperationSet(op))) {
							enters.add(contents.indexOf(statement));
						}
					}
				}
			}

			// Enter found: check the statements before the first one
			if (enters.size() != 0) {
				for (ExpressionStatement statement : contents) {

					Expression expr = statement.getExpression();

					// Proceed before any Enter?
					if (expr instanceof ProceedExpression
							&& contents.indexOf(statement) < enters.get(0)) {
						warning(SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT,
								statement, null,
								SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT);
					} else if (contents.indexOf(statement) < enters.get(0)) {
						// A non-proceed statement before the first enter is only flagged when it
						// calls an operation that proceeds without its own enter.
						checkOperationHasNoRunCycleAndEnterStatement(statement);
					}
				}
			} else {
				// no Enter found, so every Proceed misses its Enter
				for (ExpressionStatement statement : contents) {

					Expression expr = statement.getExpression();
					if (expr instanceof ProceedExpression) {
						warning(SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT,
								statement, null,
								SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT);
					} else {
						checkOperationHasNoRunCycleAndEnterStatement(statement);
					}
				}
			}
		} else {
			return;
		}
	}

	@Check
	public void checkNoExitBeforeCycle(SCTUnitOperation operation) {

		// exit before proceed?
		List<ExpressionStatement> contents = EcoreUtil2.eAllOfType(operation,
				ExpressionStatement.class);

		// list with positions of Exit Statements
		List<Integer> exits = new ArrayList<Integer>();

		for (ExpressionStatement statement : contents) {

			Expression expr = statement.getExpression();

			if (expr instanceof ExitExpression) {
				// found exit with positions in list
				exits.add(contents.indexOf(statement));
			} else {
				SCTUnitOperation op = getSCTUnitOperationDefOfExprStmt(statement);
				if (op != null) {
					if (hasTestStatement(op, ExitExpression.class,
							createOperationSet(op))) {
						exits.add(contents.indexOf(statement));
					}
				}
			}
		}

		for (ExpressionStatement statement : contents) {

			Expression expression = statement.getExpression();

			if (expression instanceof ProceedExpression) {
				// Proceed after Exit?
				checkForCycleAfterExit(statement, exits, contents);
			} else {
				SCTUnitOperation sctUnitOperationDefOfExprStmt = getSCTUnitOperationDefOfExprStmt(statement);
				if (sctUnitOperationDefOfExprStmt != null) {
					if (hasTestStatement(sctUnitOperationDefOfExprStmt,
							ProceedExpression.class,
							createOperationSet(sctUnitOperationDefOfExprStmt))) {

						// A called operation that both proceeds and enters is skipped; its own
						// enter is taken to cover its proceed.
						if (!hasTestStatement(sctUnitOperationDefOfExprStmt,
								EnterExpression.class,
								createOperationSet(sctUnitOperationDefOfExprStmt))) {
							checkForCycleAfterExit(statement, exits, contents);
						}
					}
				}
			}
		}
	}

	/*
	 * Is Enter or Proceed called in another operation? Because Validator checks
	 * Operations as a whole. So an Enter is valid if it is called in any other
	 * Operation of the same Test.
	 */
	protected void checkOperationHasNoRunCycleAndEnterStatement(
			ExpressionStatement statement) {
		// The warning is placed on the calling statement, not inside the called operation; each of
		// the two searches gets a fresh visited set.
		SCTUnitOperation sctUnitOperationDefOfExprStmt = getSCTUnitOperationDefOfExprStmt(statement);
		if (sctUnitOperationDefOfExprStmt != null) {
			if (hasTestStatement(sctUnitOperationDefOfExprStmt,
					ProceedExpression.class,
					createOperationSet(sctUnitOperationDefOfExprStmt))) {

				if (!hasTestStatement(sctUnitOperationDefOfExprStmt,
						EnterExpression.class,
						createOperationSet(sctUnitOperationDefOfExprStmt))) {

					warning(SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT,
							statement, null,
							SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT);
				}
			}
		}
	}

	/**
	 * Because exits holds ascending positions, the loop leaves nearestExit at the last exit before
	 * the statement. Example: exits [2, 5] and a proceed at index 7 give nearestExit 5, so indexes
	 * 5 and 6 are scanned for an enter; an exit at index 8 is ignored.
	 */
	protected void checkForCycleAfterExit(ExpressionStatement statement,
			List<Integer> exits, List<ExpressionStatement> contents) {
		boolean exitBeforeCycle = false;
		Integer nearestExit = -1;

		for (Integer exit : exits) {
			if (contents.indexOf(statement) > exit) {
				exitBeforeCycle = true;
				nearestExit = exit;
			}
		}
		if (exitBeforeCycle) {
			// check if exit then enter then cycle
			boolean enterNew = false;
			// Only statements whose own expression is an EnterExpression count here; a call into
			// an operation that enters does not.
			for (int i = nearestExit; i < contents.indexOf(statement); i++) {
				if (contents.get(i).getExpression() instanceof EnterExpression) {
					enterNew = true;
				}
			}
			if (!enterNew) {
				error(SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT_2,
						statement, null,
						SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT_2);
			}
		}
	}

	/**
	 * Returns the operation named by a plain element reference; any other expression kind, or a
	 * reference to something other than an SCTUnitOperation, gives null.
	 */
	protected SCTUnitOperation getSCTUnitOperationDefOfExprStmt(
			ExpressionStatement stmt) {

		SCTUnitOperation op = null;

		if (stmt.getExpression() instanceof ElementReferenceExpression) {
			ElementReferenceExpression expr = (ElementReferenceExpression) stmt
					.getExpression();
			if (expr.getReference() instanceof SCTUnitOperation) {
				op = (SCTUnitOperation) expr.getReference();
				return op;
			}
		}
		return null;
	}

	/**
	 * Depth-first search for an expression of the given class. A matching ExpressionStatement
	 * anywhere in the operation returns true at once. Calls to other operations are followed
	 * unless they target the operation itself or one already in calledBy. Callers seed calledBy
	 * with the start operation through createOperationSet, so cycles of calls end instead of
	 * recursing forever.
	 */
	protected boolean hasTestStatement(SCTUnitOperation operation,
			Class<? extends Expression> checkStatement,
			Set<SCTUnitOperation> calledBy) {

		List<TestStatement> contents = EcoreUtil2.eAllOfType(operation,
				TestStatement.class);

		for (TestStatement statement : contents) {
			if (statement instanceof ExpressionStatement) {

				ExpressionStatement exprStmt = (ExpressionStatement) statement;

				if (checkStatement.isInstance(exprStmt.getExpression())) {
					return true;
				} else {
					SCTUnitOperation op = getSCTUnitOperationDefOfExprStmt(exprStmt);
					if ((op != null) && !EcoreUtil2.equals(op, operation)
							&& !alreadyCalled(op, calledBy)) {
						// The current operation is recorded, not the callee. Entries are never
						// removed, so once added, an operation is skipped for the rest of this
						// search.
						calledBy.add(operation);
						// A followed call that contains the expression ends the search.
						// Otherwise later statements of this operation are examined.
						if (hasTestStatement(op, checkStatement, calledBy)) {
							return true;
						}
					} else {
						if (alreadyCalled(op, calledBy)) {
							continue;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns true on the first annotation whose type name equals name; an operation without
	 * annotations gives false.
	 */
	protected boolean checkAnnotationName(SCTUnitOperation operation,
			String name) {

		EList<com.syvilia.base.types.Annotation> annotations = operation
				.getAnnotation();

		for (Annotation anno : annotations) {
			if (anno.getType().getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans the whole set with EcoreUtil2.equals instead of using the set's own contains, so
	 * membership follows that comparison rather than hashCode.
	 */
	protected boolean alreadyCalled(SCTUnitOperation operation,
			Set<SCTUnitOperation> calledBy) {

		boolean called = false;

		for (SCTUnitOperation sctUnitOperation : calledBy) {
			if (EcoreUtil2.equals(sctUnitOperation, operation)) {
				called = true;
			}
		}
		return called;
	}

	/**
	 * Seeds a fresh visited set with the start operation so the search never re-enters it; each
	 * hasTestStatement call in this class builds its own set.
	 */
	protected Set<SCTUnitOperation> createOperationSet(
			SCTUnitOperation operation) {
		Set<SCTUnitOperation> calledOps = new HashSet<SCTUnitOperation>();
		calledOps.add(operation);
		return calledOps;
	}

}
