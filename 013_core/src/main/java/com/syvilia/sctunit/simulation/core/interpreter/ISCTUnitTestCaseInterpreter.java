/*
 * Contract for running an SCTUnit test class: init before any execution, tearDown afterwards.
 * Guice binds it to the singleton ExecutionFlowSCTUnitTestCaseInterpreter unless configured
 * otherwise.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.inject.ImplementedBy;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.simulation.core.junit.TestCase;

import org.eclipse.emf.ecore.EObject;

@ImplementedBy(ExecutionFlowSCTUnitTestCaseInterpreter.class)
public interface ISCTUnitTestCaseInterpreter {

	public void init(SCTUnitClass testUnit);

	public void tearDown();

	public TestCase executeOperation(SCTUnitOperation operation);

	public Object executeStatement(EObject statement);

	public ExecutionContext getExecutionContext();
}
