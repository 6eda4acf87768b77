// Stand-in for the host IDE's simulation module of the SCXML domain: the generic simulation services
// (the statechart runtime's, in virtual time) with the SCXML naming of statechart members, whose
// SCXML engine the factory makes.
package com.syvilia.sct.domain.scxml.simulation;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.syvilia.base.expressions.interpreter.IExpressionInterpreter;
import com.syvilia.base.expressions.interpreter.IOperationExecutor;
import com.syvilia.base.expressions.interpreter.context.DefaultExecutionSlotResolver;
import com.syvilia.base.expressions.interpreter.context.IExecutionSlotResolver;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.base.expressions.interpreter.scheduling.VirtualTimeTaskScheduler;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.base.types.typesystem.TypeValueProvider;
import com.syvilia.sct.domain.extension.IModuleProvider;
import com.syvilia.sct.generator.scxml.SCXMLNameProvider;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sexec.transformation.ModelSequencer;
import com.syvilia.sct.model.stext.inferrer.STextTypeInferrer;
import com.syvilia.sct.simulation.core.sexec.interpreter.StextExpressionInterpreter;

import org.eclipse.xtext.naming.IQualifiedNameProvider;

public class SCXMLSimulationModuleProvider implements IModuleProvider {

	@Override
	public Module getModule(String... options) {
		return new AbstractModule() {

			@Override
			protected void configure() {
				bind(ITypeSystem.class).to(GenericTypeSystem.class);
				bind(ITypeSystemInferrer.class).to(STextTypeInferrer.class);
				bind(ITypeValueProvider.class).to(TypeValueProvider.class);
				bind(IQualifiedNameProvider.class).to(SCXMLNameProvider.class);
				bind(IModelSequencer.class).to(ModelSequencer.class);
				bind(IExpressionInterpreter.class).to(StextExpressionInterpreter.class);
				bind(IExecutionSlotResolver.class).to(DefaultExecutionSlotResolver.class);
				// One clock, shared by the engine and whatever lets its time pass.
				bind(ITimeTaskScheduler.class).to(VirtualTimeTaskScheduler.class).in(Singleton.class);
				Multibinder.newSetBinder(binder(), IOperationExecutor.class);
			}
		};
	}
}
