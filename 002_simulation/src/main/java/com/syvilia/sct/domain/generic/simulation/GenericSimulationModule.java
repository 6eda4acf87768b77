/*
 * Guice module that wires the generic domain's simulation services. The type system, inferrer,
 * value provider, qualified naming, model sequencer, expression interpreter and slot resolver are
 * bound to their generic and statechart text implementations. The execution flow interpreter and
 * the virtual time scheduler are scoped as singletons. An operation executor set is declared so
 * that executors contributed elsewhere are collected into one injectable set.
 */
package com.syvilia.sct.domain.generic.simulation;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.syvilia.base.expressions.interpreter.IExpressionInterpreter;
import com.syvilia.base.expressions.interpreter.IOperationExecutor;
import com.syvilia.base.expressions.interpreter.base.IInterpreter;
import com.syvilia.base.expressions.interpreter.context.DefaultExecutionSlotResolver;
import com.syvilia.base.expressions.interpreter.context.IExecutionSlotResolver;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.base.expressions.interpreter.scheduling.VirtualTimeTaskScheduler;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.base.types.typesystem.TypeValueProvider;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sexec.transformation.ModelSequencer;
import com.syvilia.sct.model.stext.inferrer.STextTypeInferrer;
import com.syvilia.sct.model.stext.naming.StextNameProvider;
import com.syvilia.sct.simulation.core.sexec.interpreter.ExecutionFlowInterpreter;
import com.syvilia.sct.simulation.core.sexec.interpreter.StextExpressionInterpreter;

import org.eclipse.xtext.naming.IQualifiedNameProvider;

/**
 * Simulation services of the generic domain: statecharts in the generic type system, simulated on
 * their execution flow in virtual time.
 */
public class GenericSimulationModule extends AbstractModule {

	@Override
	protected void configure() {
		// Each interface is bound once here; installing another module that binds the same
		// interface in the same injector makes Guice fail with a duplicate binding error unless
		// one module overrides the other.
		bind(ITypeSystem.class).to(GenericTypeSystem.class);
		bind(ITypeSystemInferrer.class).to(STextTypeInferrer.class);
		bind(ITypeValueProvider.class).to(TypeValueProvider.class);
		bind(IQualifiedNameProvider.class).to(StextNameProvider.class);
		bind(IModelSequencer.class).to(ModelSequencer.class);
		bind(IExpressionInterpreter.class).to(StextExpressionInterpreter.class);
		bind(IExecutionSlotResolver.class).to(DefaultExecutionSlotResolver.class);
		// One statechart interpreter and one clock, shared by the runtime and whatever drives it.
		bind(IInterpreter.class).to(ExecutionFlowInterpreter.class).in(Singleton.class);
		bind(ITimeTaskScheduler.class).to(VirtualTimeTaskScheduler.class).in(Singleton.class);
		// Operations are executed by what other modules add here.
		Multibinder.newSetBinder(binder(), IOperationExecutor.class);
	}
}
