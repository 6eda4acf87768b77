/*
 * Validates mocking statements. Verify-called statements are checked for argument count, argument
 * types and the negated-with-times combination. Mock-return statements are checked for targeting
 * an operation, a value type that fits the return type, a value present for non-void operations,
 * and a value that references only global constants, operations, types or enumerators. Helpers
 * resolve an expression to the operation or element it names and collect its call arguments.
 * Several checks pass this validator to the inferrer as acceptor, so inference issues become
 * markers too.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.inferrer.SCTUnitTypeInferrer;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.validation.Check;

public class MockingStatementValidator extends BaseSCTUnitValidator {

	@Check
	public void checkVerifyExpressionsNumberOfArguments(VerifyCalledStatement statement) {
		// The count check runs only when the reference resolves to an operation and is written
		// with at least one argument, so a bare reference is never counted.
		Operation op = getOperation(statement.getReference());
		if (op != null && getParams(statement.getReference()).size() > 0) {
			assertOperationArguments(op, getParams(statement.getReference()));
		}
	}
	
	public void assertOperationArguments(Operation operation, List<Expression> args) {
		// variadic operations need at least varArgIndex arguments, others exactly one per parameter
		EList<Parameter> parameters = operation.getParameters();
		// Example: a variadic operation with varArgIndex 2 fails with one argument and passes with
		// two or more. A non-variadic operation with three parameters fails with two or with four
		// arguments.
		if((operation.isVariadic() && operation.getVarArgIndex() > args.size()) || (!operation.isVariadic() && parameters.size() != args.size())) {
			// The placeholder is filled with the parameter list's toString, not with a count.
			error(String.format("Wrong number of arguments, expected %s .", parameters), null, "WrongNrOfArgs");
		}
	}
	
	@Check
	public void checkNegativeVerifyCalledNoTimes(VerifyCalledStatement statement) {
		// Any negated statement that also carries a times clause is rejected; a negated statement
		// without times passes.
		if (statement.isNegated() && statement.getTimes() != null) {
			error("Using \"assert ! called\" with \"times\" is not allowed!", null);
		}
	}
	
	@Check
	public void checkVerifyExpressionArguments(VerifyCalledStatement statement) {
		ITypeSystemInferrer ti = typeInferrer;
		Operation op = getOperation(statement.getReference());
		// Inferring the operation with this as acceptor reports its type issues on the statement.
		// op is null when the reference is not an operation.
		ti.infer(op, this);
		// Takes the argument objects rather than the bare expressions that getParams collects, and
		// an empty list when the reference is not an argument expression. The cast below requires
		// the injected inferrer to be an SCTUnitTypeInferrer, and an empty map is passed as its
		// first argument.
		List<Argument> args = argumentExpression(statement.getReference()).<List<Argument>>map(e -> e.getArguments()).orElse(Collections.emptyList());
		((SCTUnitTypeInferrer) ti).validateParameters(Collections.emptyMap(), op, args, this);
	}
	
	@Check
	public void checkMockingStatement(MockReturnStatement statement) {
		ITypeSystemInferrer ti = typeInferrer;
		ITypeSystem ts = getTypeSystem(statement);
		Operation op = getOperation(statement.getReference());
		// Reports on the reference feature and returns early, since the type comparison below
		// needs the operation.
		if (op == null){
			error("The mocking statement must be an operation.",  SCTUnitPackage.Literals.MOCKING_STATEMENT__REFERENCE);
			return;
		}
		Type returntype = ti.infer(op).getType();
		Type paramType = ti.infer(statement.getValue()).getType();
		// The value's type must pass isSuperType against the operation's return type. On failure
		// both type names go into the message, value type first.
		if (!ts.isSuperType(returntype, paramType)) {
			String rType = returntype.getName();
			String pType = paramType.getName();
			error(String.format("The value type %s doesn't match the return type %s of the operation", pType, rType),
			null);
		}
	}

	@Check
	public void checkReturnsIsRequired(MockReturnStatement stm) {
		ITypeSystem ts = getTypeSystem(stm);
		// Only a missing value is checked here. Whether it may be omitted depends on the
		// reference's inferred type being void.
		if (stm.getValue() == null
				&& !ts.isVoid(typeInferrer.infer(stm.getReference()).getType())) {
			error("Operations that are not of type 'void' require a 'returns' statement.", SCTUnitPackage.Literals.MOCKING_STATEMENT__REFERENCE);
		}
	}
	
	@Check
	public void checkOnlyGlobalConstUsedInReturnStatement(MockReturnStatement statement) {
		Expression returnExpr = statement.getValue();
		// Without a returns value there is nothing to inspect; checkReturnsIsRequired handles that
		// case.
		if (returnExpr == null) {
			return;
		}
		// The root expression is tested separately because eAllContents yields only its
		// descendants.
		ArgumentExpression ref = getReferenceToLocalNonConstElement(returnExpr);
		if (ref != null) {
			error("Only global constants are allowed in mock return statements.", statement,
					SCTUnitPackage.Literals.MOCK_RETURN_STATEMENT__VALUE);
		}
		TreeIterator<EObject> iter = returnExpr.eAllContents();
		while (iter.hasNext()) {
			EObject next = iter.next();
			// Each offending reference in the tree produces its own error on the value feature, so
			// two local variables give two errors.
			ref = getReferenceToLocalNonConstElement(next);
			if (ref != null) {
				error("Only global constants are allowed in mock return statements.", statement,
						SCTUnitPackage.Literals.MOCK_RETURN_STATEMENT__VALUE);
			}
		}
	}
	
	/**
	 * Returns the offending expression or null. Objects that are not argument expressions always
	 * pass. A reference that resolves to nothing falls into the final else and is rejected.
	 */
	protected ArgumentExpression getReferenceToLocalNonConstElement(EObject e) {
		if (e instanceof ArgumentExpression) {
			ArgumentExpression argumentExpression = (ArgumentExpression) e;
			EObject reference = getReferenceOrFeature(argumentExpression);
			if (reference instanceof VariableDefinition){
				VariableDefinition varDef = (VariableDefinition) reference;
				// A variable fails if it is not const or if it is declared inside an operation; a
				// const whose nearest relevant container is the test class passes.
				if (!varDef.isConst() || !isGlobal(varDef)){
					return argumentExpression;
				}
			} else if (reference instanceof SCTUnitOperation) {
				// allowed 
			} else if (reference instanceof Type) {
				// also allowed
			} else if (reference instanceof Enumerator) {
				// allowed
			} else {
				// all other objects are forbidden
				return argumentExpression;
			}
		}
		return null;
	}
	
	/**
	 * Only element references and feature calls are understood. Any other argument expression
	 * gives null, which the caller treats as forbidden.
	 */
	protected EObject getReferenceOrFeature(ArgumentExpression exp) {
		if(exp instanceof ElementReferenceExpression) {
			return ((ElementReferenceExpression) exp).getReference();
		} else if (exp instanceof FeatureCall) {
			return ((FeatureCall) exp).getFeature();
		}
		return null;
	}
	
	protected boolean isGlobal(VariableDefinition varDef) {
		// Walks outward through the containers, and the nearest SCTUnitOperation or SCTUnitClass
		// decides. A variable inside an operation inside a class therefore counts as local.
		EObject container = varDef.eContainer();
		while (container != null) {
			if (container instanceof SCTUnitOperation) {
				return false;
			} else if (container instanceof SCTUnitClass) {
				return true;
			}
			container = container.eContainer();
		}
		
		return true; // should not happen but we cannot say it is not global	
	}

	/**
	 * Returns null both for references to non-operations and for expressions of any other kind;
	 * callers read null as "not an operation".
	 */
	protected Operation getOperation(Expression expr) {
		Operation element = null;
		if (expr instanceof ElementReferenceExpression) {
			EObject reference = ((ElementReferenceExpression) expr).getReference();
			if (!(reference instanceof Operation))
				return null;
			element = (Operation) reference;
		} else if (expr instanceof FeatureCall) {
			EObject reference = ((FeatureCall) expr).getFeature();
			if (!(reference instanceof Operation))
				return null;
			element = (Operation) reference;
		}
		return element;
	}

	protected Optional<ArgumentExpression> argumentExpression(Expression e) {
		if (e instanceof ArgumentExpression) {
			return Optional.of((ArgumentExpression) e);
		}
		return Optional.empty();
	}

	/**
	 * Returns a new list on every call. It is empty when the expression is not an argument
	 * expression or carries no expressions.
	 */
	protected List<Expression> getParams(Expression expr) {

		List<Expression> params = new ArrayList<Expression>();
		Optional<ArgumentExpression> argumentExpression = argumentExpression(expr);
		argumentExpression.ifPresent(e->{
			EList<Expression> expressions = e.getExpressions();
			if(expressions!=null) {
				params.addAll(expressions);
			}
		});
		return params;
	}

}
