/*
 * Builds Failure records for failed checks. One overload uses an assertion and the runtime
 * context, the other a verify-called statement and its argument list. Guice binds the interface to
 * DefaultSCTUnitFailureTracer unless it is configured otherwise.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.inject.ImplementedBy;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;
import com.syvilia.sctunit.simulation.core.junit.Failure;

import java.util.List;

@ImplementedBy(DefaultSCTUnitFailureTracer.class)
public interface IFailureTracer {
    
    public Failure getFailureStack(AssertionStatement assertion, ExecutionContext context);
    
    public Failure getFailureStack(VerifyCalledStatement assertion, List<Object> arguments);
    
}
