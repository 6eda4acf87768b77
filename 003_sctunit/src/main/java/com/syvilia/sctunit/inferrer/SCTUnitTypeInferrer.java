/*
 * Infers types for SCTUnit model elements on top of a type-system inferrer that belongs to the
 * element's domain. doInfer(EObject) gets that delegate from TypesProvider and makes it try this
 * class first, so the typed doInfer overloads here take priority over the delegate's own. Elements
 * with a fixed type resolve through getResultFor, which looks a type up by name in the domain's
 * type system. An operation with no declared type takes the common type of the return statements
 * in its body, and an if statement combines the types of its branches' last statements.
 * Incompatible types are reported through the assert helpers.
 */
package com.syvilia.sctunit.inferrer;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.syvilia.base.expressions.inferrer.ExpressionsTypeInferrer;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeParameter;
import com.syvilia.base.types.inferrer.AbstractTypeSystemInferrer;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.base.types.validation.IValidationIssueAcceptor;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;

public class SCTUnitTypeInferrer extends AbstractTypeSystemInferrer {

	/**
	 * Supplies the type system and the inferrer for each domain.
	 */
	@Inject
	private TypesProvider delegateProvider;

	/**
	 * Message passed to assertCompatible when two return types of one operation cannot be
	 * combined.
	 */
	public final static String NO_RETURN_TYPE_INFERRED = "Could not infer common return type from operation's return statements";

	/**
	 * Entry point for any object. The dispatcher list places this inferrer before the delegate, so
	 * an overload here for the object's class wins and the delegate handles everything else. The
	 * cast needs the domain's inferrer to be an AbstractTypeSystemInferrer, otherwise a
	 * ClassCastException is thrown.
	 */
	public InferenceResult doInfer(EObject object) {
		// initialize dispatcher to find methods in the delegate in another order
		// than the default.
		ITypeSystemInferrer inferrer = delegateProvider.getTypeSystemInferrer(object);
		((AbstractTypeSystemInferrer) inferrer).initDispatcher(Lists.<ITypeSystemInferrer>newArrayList(this, inferrer));
		return inferrer.infer(object, acceptor());
	}
	
	/**
	 * Looks up a built-in type by name, such as 'void' or 'boolean', in the type system of the
	 * domain that contains the context object.
	 */
	protected InferenceResult getResultFor(String name, EObject context) {
		return InferenceResult.from(delegateProvider.getTypeSystem(context).getType(name));
	}

	public InferenceResult doInfer(Statechart sct) {
		return getResultFor("void", sct);
	}

	public InferenceResult doInfer(StatechartActiveExpression exp) {
		return getResultFor("boolean", exp);
	}

	public InferenceResult doInfer(StatechartFinalExpression exp) {
		return getResultFor("boolean", exp);
	}

	/**
	 * A declared type specifier wins; without one, the type comes from the return statements in
	 * the body.
	 */
	public InferenceResult doInfer(SCTUnitOperation operation) {
		if (operation.getTypeSpecifier() == null)
			return inferTypeFromReturnStatements(operation.getBody());
		return doInfer(operation.getTypeSpecifier());
	}

	public InferenceResult doInfer(EnterExpression exp) {
		return getResultFor("void", exp);
	}

	public InferenceResult doInfer(ExitExpression exp) {
		return getResultFor("void", exp);
	}

	/**
	 * The value of a proceed must be assignable to integer, while the expression itself yields
	 * nothing and is typed void.
	 */
	public InferenceResult doInfer(ProceedExpression exp) {
		InferenceResult valueType = doInfer(exp.getValue());
		assertAssignable(getResultFor("integer", exp), valueType, null);
		return getResultFor("void", exp);
	}

	/**
	 * All contents are searched, so returns nested inside if or loop blocks count as well. Return
	 * types are folded from left to right: for returns typed A, A, B, the first step gives the
	 * common type of A and A, and the next gives the common type of that result and B. A null
	 * common type stops the loop and yields void.
	 */
	protected InferenceResult inferTypeFromReturnStatements(CodeBlock body) {
		if (body.getCode().isEmpty())
			return getResultFor("void", body);
		List<ReturnStatement> returnStatements = EcoreUtil2.getAllContentsOfType(body, ReturnStatement.class);
		if (returnStatements.isEmpty())
			return getResultFor("void", body);

		InferenceResult returnType = doInfer(returnStatements.get(0));
		for (int i = 1; i < returnStatements.size(); i++) {
			InferenceResult next = doInfer(returnStatements.get(i));

			returnType = getCommonType(returnType, next);

			if (returnType == null)
				return getResultFor("void", body);
		}
		return returnType;
	}

	protected boolean containsReturnStatement(TestStatement lastStatement) {
		return !EcoreUtil2.getAllContentsOfType(lastStatement, ReturnStatement.class).isEmpty();
	}

	/**
	 * Reports an incompatible pair with NO_RETURN_TYPE_INFERRED before the superclass computes the
	 * common type.
	 */
	@Override
	protected InferenceResult getCommonType(InferenceResult left, InferenceResult right) {
		assertCompatible(left, right, NO_RETURN_TYPE_INFERRED);
		return super.getCommonType(left, right);
	}

	/**
	 * A bare return is void; otherwise the returned expression is dispatched, which may reach the
	 * delegate inferrer.
	 */
	public InferenceResult doInfer(ReturnStatement returnStatement) {
		if (returnStatement.getReturnValue() != null)
			return inferTypeDispatch(returnStatement.getReturnValue());
		return getResultFor("void", returnStatement);
	}

	public InferenceResult doInfer(ExpressionStatement expressionStatement) {
		return inferTypeDispatch(expressionStatement.getExpression());
	}

	/**
	 * Statements with no more specific overload here are typed void.
	 */
	public InferenceResult doInfer(TestStatement stm) {
		return getResultFor("void", stm);
	}

	/**
	 * The type of an if statement is the common type of the last statements in its two branches.
	 */
	public InferenceResult doInfer(IfStatement ifStatement) {
		ITypeSystem typeSystem = delegateProvider.getTypeSystem(ifStatement);
		// An empty then block counts as void.
		// An else that is missing or empty counts as void.
		InferenceResult result1 = !ifStatement.getThen().getCode().isEmpty()
				? inferTypeDispatch(Iterables.getLast(ifStatement.getThen().getCode())) : getResultFor("void", ifStatement);
		InferenceResult result2 = ifStatement.getElse() != null && !ifStatement.getElse().getCode().isEmpty()
				? inferTypeDispatch(Iterables.getLast(ifStatement.getElse().getCode())) : getResultFor("void", ifStatement);

		// A null branch result counts as void, the same as an empty branch.
		boolean result1IsVoid = (result1 == null)
				|| typeSystem.isSame(result1.getType(), typeSystem.getType("void"));
		boolean result2IsVoid = (result2 == null)
				|| typeSystem.isSame(result2.getType(), typeSystem.getType("void"));
		// do not check compatibility etc. if either of those return void.
		if (result1IsVoid || result2IsVoid) {
			// So an if with no else, or with any void branch, is void as a whole, for example an
			// if whose then block ends in 'return 1' but that has no else.
			return getResultFor("void", ifStatement);
		}
		// else: both branches do not result in void:
		if (ifStatement.getElse() != null && !ifStatement.getElse().getCode().isEmpty()) {
			// Compatibility is only asserted when both branches end in a return or neither does.
			// Mixed endings skip the check and go straight to the common type.
			boolean falseHasReturn = Iterables.getLast(ifStatement.getElse().getCode()) instanceof ReturnStatement;
			boolean trueHasReturn = Iterables.getLast(ifStatement.getThen().getCode()) instanceof ReturnStatement;
			if ((trueHasReturn && falseHasReturn) || (!trueHasReturn && !falseHasReturn))
				// = both have a return, or both don't.
				assertCompatible(result1, result2, String.format("Could not determine a common type for %s and %s.", result1, result2));
		}
		// When the type system finds no common type, the statement falls back to void instead of
		// failing.
		Type commonType = typeSystem.getCommonType(result1.getType(), result2.getType());
		return commonType != null ? InferenceResult.from(commonType) : getResultFor("void", ifStatement);
	}

	/**
	 * With no arguments there is nothing to map, so an empty mapping is returned without asking
	 * the delegate. Otherwise the inferrer chosen from the first argument's domain does the check,
	 * and the cast fails unless it is an ExpressionsTypeInferrer.
	 */
	public Map<TypeParameter, InferenceResult> validateParameters(Map<TypeParameter, InferenceResult> typeParameterMapping,	Operation operation, List<Argument> args, IValidationIssueAcceptor acceptor) {
		if (args.size() == 0) {
			return Maps.newHashMap();
		}
		ExpressionsTypeInferrer delegateInferrer = (ExpressionsTypeInferrer) delegateProvider.getTypeSystemInferrer(args.get(0));
		return delegateInferrer.validateParameters(typeParameterMapping, operation, args, acceptor);
	}

}
