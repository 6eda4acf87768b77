/*
 * Supplies a Guice module wiring the SCTUnit simulation services: an operation mock-up executor,
 * the test case interpreter, failure tracing, trace-step coverage interpretation and qualified
 * naming. The options argument is ignored.
 */
package com.syvilia.sctunit.simulation.core.modules;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;
import com.syvilia.base.expressions.interpreter.IOperationExecutor;
import com.syvilia.sct.domain.extension.IModuleProvider;
import com.syvilia.sct.model.stext.naming.StextNameProvider;
import com.syvilia.sct.simulation.core.sexec.interpreter.ITraceStepInterpreter;
import com.syvilia.sctunit.simulation.core.coverage.ModelVisitsTraceStepInterpreter;
import com.syvilia.sctunit.simulation.core.interpreter.DefaultSCTUnitFailureTracer;
import com.syvilia.sctunit.simulation.core.interpreter.ExecutionFlowSCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.interpreter.IFailureTracer;
import com.syvilia.sctunit.simulation.core.interpreter.ISCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.interpreter.SCTUnitOperationMockup;
import com.syvilia.sctunit.simulation.core.interpreter.SCTUnitQualifiedNameProvider;

import org.eclipse.xtext.naming.IQualifiedNameProvider;

public class SCTUnitModuleProvider implements IModuleProvider {

	public Module getModule(String... options) throws IllegalArgumentException {
		return new Module() {

			public void configure(Binder binder) {
				// Multibinder adds the mock-up to a set of IOperationExecutor bindings that other
				// modules may also contribute to; the mock-up itself is one shared instance.
				Multibinder<IOperationExecutor> executors = Multibinder.newSetBinder(binder, IOperationExecutor.class);
				executors.addBinding().to(SCTUnitOperationMockup.class).in(Singleton.class);
				// Singleton scope keeps one interpreter per injector; the failure tracer and trace
				// step interpreter below are unscoped, so each injection gets a new instance.
				binder.bind(ISCTUnitTestCaseInterpreter.class).to(ExecutionFlowSCTUnitTestCaseInterpreter.class)
						.in(Singleton.class);
				binder.bind(IFailureTracer.class).to(DefaultSCTUnitFailureTracer.class);
				binder.bind(ITraceStepInterpreter.class).to(ModelVisitsTraceStepInterpreter.class);
				// Two IQualifiedNameProvider bindings coexist: the named one resolves to
				// StextNameProvider, while unannotated requests get SCTUnitQualifiedNameProvider.
				binder.bind(IQualifiedNameProvider.class)
						.annotatedWith(
								Names.named("com.syvilia.sctunit.simulation.core.interpreter.SCTUnitQualifiedNameProvider.stextNameProvider"))
						.to(StextNameProvider.class);
				binder.bind(IQualifiedNameProvider.class).to(SCTUnitQualifiedNameProvider.class);
			}

		};
	}

}
