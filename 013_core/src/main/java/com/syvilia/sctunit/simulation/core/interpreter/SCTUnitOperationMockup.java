/*
 * Replaces calls to statechart operations during tests. Each call is recorded for later
 * verification. The result is either a mocked statement that the test interpreter runs, or the
 * default value of the operation's inferred return type.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.interpreter.base.ValueSemantics;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sct.simulation.core.sexec.interpreter.DefaultOperationMockup;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;

@Singleton
public class SCTUnitOperationMockup extends DefaultOperationMockup {

	@Inject protected ISCTUnitTestCaseInterpreter interpreter;
	@Inject protected ITypeValueProvider valueProvider;
	@Inject protected ITypeSystemInferrer typeInferrer;
	@Inject protected StatechartUtil statechartUtil;
	@Inject protected ValueSemantics valueSemantics;
	
	public boolean canExecute(ArgumentExpression expr, ExecutionContext context) {
		// operations on statechart-typed variables or inside the execution flow are not mocked
		EObject owner = getOwner(expr);
		// Only VariableDefinition owners are checked; a call whose owner is any other kind of
		// object is always mocked.
		if (owner instanceof VariableDefinition && ((statechartUtil.isOriginStatechart(((VariableDefinition) owner).getType()))||EcoreUtil2.getContainerOfType(owner, ExecutionFlow.class)!=null)) {
			return false;
		}
		return true;
	}

	public Object execute(ArgumentExpression expr, ExecutionContext context, List<Object> argValues) {
		Operation operation = getOperation(expr);
		Object[] arguments = provideArguments(argValues, expr.getArguments(), context, operation);
		// The call is stored by operation name with its resolved argument values, and
		// verify-called checks later read these records.
		verifyCalls.put(operation.getName(), Arrays.asList(arguments));
		// Mocked returns are looked up by operation name and exact argument list. A hit is run as
		// a statement through the test interpreter, so the result is computed at call time rather
		// than stored.
		Object mockValue = mockReturn.get(operation.getName(), Arrays.asList(arguments));
		if (mockValue != null) {
			return interpreter.executeStatement((EObject) mockValue);
		}
		Type returnType = typeInferrer.infer(operation).getType();
		// With no mock, the default for the inferred return type is used; a null default is
		// returned unchanged, and any other default is first converted by the value semantics.
		Object defaultValue = valueProvider.defaultValue(returnType);
		if (defaultValue != null) {
			defaultValue = valueSemantics.asValue(defaultValue);
		}
		return defaultValue;
	}
	
	public void mockReturnValue(Operation operation, List<Object> params, Object value) {
		// Stores the mock under the operation's name, which is the same key that execute uses for
		// lookup.
		mockReturnValue(operation.getName(), params, value);
	}
}
