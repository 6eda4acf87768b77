/*
 * Answers the mocking questions that SCTUnit test generation asks. It checks whether a test class
 * contains mocking statements, finds the operation that a mocking reference points to, collects
 * the scopes whose operations must be mocked, detects mocked return values that depend on
 * operation parameters, and reads the argument expressions of a call. The public dispatch methods
 * at the end pick a protected underscore variant by runtime type, and they throw
 * IllegalArgumentException on null. Scope lookup goes through the injected navigation extensions.
 */
package com.syvilia.sctunit.generator.base.extensions;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class BaseMockingExtensions {

	@Inject
	@Extension
	protected BaseNavigationExtensions _baseNavigationExtensions;

	@Inject
	@Extension
	protected BaseExpressionExtensions _baseExpressionExtensions;

	public boolean isMockingRequired(SCTUnitClass clazz) {
		// getAllContentsOfType walks every descendant of the class, so a mocking statement nested
		// at any depth makes mocking required.
		return !IterableExtensions.isNullOrEmpty(EcoreUtil2.getAllContentsOfType(clazz, MockingStatement.class));
	}

	protected Operation _getOperation(ElementReferenceExpression it) {
		// The reference must be an Operation; any other referenced element makes the cast throw
		// ClassCastException.
		return (Operation) it.getReference();
	}

	protected Operation _getOperation(FeatureCall it) {
		return (Operation) it.getFeature();
	}

	/**
	 * Expressions that are neither references nor feature calls name no operation, so callers of
	 * getOperation can receive null.
	 */
	protected Operation _getOperation(Expression it) {
		return null;
	}
	
	protected boolean _isCustomAnswer(Expression expression) {
		// True when any element reference nested inside the expression points to a Parameter, for
		// example a return value "x + 1" where x is a parameter. eAllContents skips the expression
		// itself, which is why the ElementReferenceExpression variant checks its own reference.
		return !IteratorExtensions.isEmpty(
				IteratorExtensions.filter(Iterators.filter(expression.eAllContents(), ElementReferenceExpression.class), (ref) -> ref.getReference() instanceof Parameter));
	}
	
	protected boolean _isCustomAnswer(ElementReferenceExpression expression) {
		return expression.getReference() instanceof Parameter;
	}

	public Set<Scope> getScopesToMock(SCTUnitOperation operation) {
		// Maps each mocking statement found anywhere in the operation to the scope of its mocked
		// operation. The Set keeps one entry when several statements mock operations of the same
		// scope.
		return IteratorExtensions.toSet(
				IteratorExtensions.map(Iterators.filter(operation.eAllContents(), MockingStatement.class),
						(ms) -> _baseNavigationExtensions.getScope(getOperation(ms.getReference()))));
	}

	/**
	 * The expression generator for the values that mocked operations return; subclasses may use a
	 * dedicated one.
	 */
	protected BaseExpressionExtensions mockReturnExpressionsGenerator() {
		return _baseExpressionExtensions;
	}

	protected EObject getContainerOfType(EObject object, final Class<? extends EObject> type) {
		return EcoreUtil2.getContainerOfType(object, type);
	}

	protected Iterable<Operation> getAllOperations(Statechart statechart) {
		// Flattens the declarations of all the statechart's scopes in scope order and keeps only
		// the Operation instances.
		return Iterables.filter(Iterables.concat(
				ListExtensions.map(statechart.getScopes(), (s) -> s.getDeclarations())),
				Operation.class);
	}
	
	public boolean hasCustomAnswers(SCTUnitClass clazz){
		// Only the statements listed directly in each test operation's body code are checked, not
		// statements nested inside them. The result is true once any MockReturnStatement there has
		// a parameter-dependent value.
		return !IterableExtensions.isEmpty(IterableExtensions.filter(Iterables.filter(Iterables.concat(ListExtensions.map(
				_baseNavigationExtensions.getSCTUnitOperations(clazz), (tc) -> tc.getBody().getCode())),
				MockReturnStatement.class),
				(ms) -> isCustomAnswer(ms.getValue())));
	}
	
	protected List<Expression> _argumentExpressions(Expression expr){
		// Other expression kinds carry no argument list and yield null rather than an empty list.
		return null;
	}
	
	protected List<Expression> _argumentExpressions(ElementReferenceExpression expr){
		return expr.getExpressions();
	}
	
	protected List<Expression> _argumentExpressions(FeatureCall call){
		return call.getExpressions();
	}

	// Dispatches to the most specific _getOperation variant
	@XbaseGenerated
	public Operation getOperation(Expression it) {
		// The specific expression types are tested before the generic non-null case, so references
		// and feature calls never reach the null-returning fallback.
		if (it instanceof ElementReferenceExpression) {
			return _getOperation((ElementReferenceExpression) it);
		}
		if (it instanceof FeatureCall) {
			return _getOperation((FeatureCall) it);
		}
		if (it != null) {
			return _getOperation(it);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(new Object[]{it}).toString());
	}

	@XbaseGenerated
	protected boolean isCustomAnswer(Expression it) {
		// There is no FeatureCall branch, so a feature call goes through the generic variant,
		// which searches its nested references for parameters.
		if (it instanceof ElementReferenceExpression) {
			return _isCustomAnswer((ElementReferenceExpression) it);
		}
		if (it != null) {
			return _isCustomAnswer(it);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(new Object[]{it}).toString());
	}

	@XbaseGenerated
	public List<Expression> argumentExpressions(Expression it) {
		// Dispatch order mirrors getOperation: references, then feature calls, then any other
		// non-null expression.
		if (it instanceof ElementReferenceExpression) {
			return _argumentExpressions((ElementReferenceExpression) it);
		}
		if (it instanceof FeatureCall) {
			return _argumentExpressions((FeatureCall) it);
		}
		if (it != null) {
			return _argumentExpressions(it);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(new Object[]{it}).toString());
	}
}
