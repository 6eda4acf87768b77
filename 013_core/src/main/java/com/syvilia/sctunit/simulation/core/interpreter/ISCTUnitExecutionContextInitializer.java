/*
 * Sets up runtime context entries for a whole test class, for an operation call with its argument
 * expressions (optionally inside a parent operation), and for a single variable definition.
 * dispose removes what an operation call added. Guice binds it to
 * DefaultSCTUnitExecutionContextInitializer by default.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.inject.ImplementedBy;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.List;

@ImplementedBy(DefaultSCTUnitExecutionContextInitializer.class)
public interface ISCTUnitExecutionContextInitializer { 

	public void initialize(ExecutionContext context, SCTUnitClass sctUnitClass);

	public void initialize(ExecutionContext context, SCTUnitOperation operation, List<Expression> expressions);
	/**
	 * The parent operation is the enclosing scope of a nested call; the interpreter above passes
	 * null when the call is at class level.
	 */
	public void initialize(ExecutionContext context, SCTUnitOperation operation, List<Expression> expressions, SCTUnitOperation parentOperation);

	public void dispose(ExecutionContext context, SCTUnitOperation operation);

	public void initialize(ExecutionContext context, VariableDefinition variable, SCTUnitOperation parentOperation);

}
