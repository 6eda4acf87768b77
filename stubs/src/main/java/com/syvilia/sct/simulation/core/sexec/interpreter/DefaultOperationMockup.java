// Stand-in for the host IDE's operation mock-up of the simulation: answers calls of operations
// that have no implementation with the value mocked for the operation (by name and arguments;
// a value mocked without arguments answers any arguments) and records each call, so that tests can
// check how often an operation was called with which arguments.
package com.syvilia.sct.simulation.core.sexec.interpreter;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.interpreter.IOperationExecutor;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Operation;
import com.syvilia.sct.model.sruntime.ExecutionContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class DefaultOperationMockup implements IOperationExecutor {

	/**
	 * Mocked values by operation name and arguments.
	 */
	public static class MockReturns {

		protected final Map<String, Map<List<Object>, Object>> values = new HashMap<>();

		public Object get(String name, List<Object> arguments) {
			Map<List<Object>, Object> byArguments = values.getOrDefault(name, Collections.emptyMap());
			return byArguments.containsKey(arguments) ? byArguments.get(arguments)
					: byArguments.get(Collections.emptyList());
		}

		public void put(String name, List<Object> arguments, Object value) {
			values.computeIfAbsent(name, key -> new HashMap<>()).put(arguments, value);
		}

		public void clear() {
			values.clear();
		}
	}

	protected final Multimap<String, List<Object>> verifyCalls = ArrayListMultimap.create();

	protected final MockReturns mockReturn = new MockReturns();

	@Override
	public boolean canExecute(ArgumentExpression expression, ExecutionContext context) {
		return getOperation(expression) != null;
	}

	@Override
	public Object execute(ArgumentExpression expression, ExecutionContext context, List<Object> arguments) {
		Operation operation = getOperation(expression);
		List<Object> values = Arrays.asList(provideArguments(arguments, expression.getArguments(), context, operation));
		verifyCalls.put(operation.getName(), values);
		return mockReturn.get(operation.getName(), values);
	}

	/**
	 * The element that the owner of a feature call refers to; null for a plain reference.
	 */
	public EObject getOwner(ArgumentExpression expression) {
		if (expression instanceof FeatureCall) {
			EObject owner = ((FeatureCall) expression).getOwner();
			if (owner instanceof ElementReferenceExpression) {
				return ((ElementReferenceExpression) owner).getReference();
			} else if (owner instanceof FeatureCall) {
				return ((FeatureCall) owner).getFeature();
			}
		}
		return null;
	}

	public Operation getOperation(ArgumentExpression expression) {
		EObject element = expression instanceof FeatureCall ? ((FeatureCall) expression).getFeature()
				: ((ElementReferenceExpression) expression).getReference();
		return element instanceof Operation ? (Operation) element : null;
	}

	/**
	 * The argument values in the order of the operation's parameters, where arguments name them.
	 */
	public Object[] provideArguments(List<Object> values, List<Argument> arguments, ExecutionContext context,
			Operation operation) {
		Object[] result = values.toArray();
		for (int i = 0; i < arguments.size() && i < values.size(); i++) {
			int index = operation.getParameters().indexOf(arguments.get(i).getParameter());
			if (index >= 0 && index < result.length) {
				result[index] = values.get(i);
			}
		}
		return result;
	}

	public void mockReturnValue(String name, List<Object> arguments, Object value) {
		mockReturn.put(name, arguments, value);
	}

	public void reset() {
		verifyCalls.clear();
		mockReturn.clear();
	}

	/**
	 * Arguments left out of a check match any.
	 */
	public long getOperationCallCount(String name, List<Object> arguments) {
		return verifyCalls.get(name).stream().filter(call -> arguments.isEmpty() || call.equals(arguments)).count();
	}

	public boolean wasNotCalled(String name, List<Object> arguments) {
		return getOperationCallCount(name, arguments) == 0;
	}

	/**
	 * At least the given number of times, at least once without one.
	 */
	public boolean wasCalledAtLeast(String name, List<Object> arguments, IntLiteral times) {
		return getOperationCallCount(name, arguments) >= (times != null ? times.getValue() : 1);
	}
}
