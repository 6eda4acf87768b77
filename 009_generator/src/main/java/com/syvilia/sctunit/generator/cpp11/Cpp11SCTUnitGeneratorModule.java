/*
 * Guice module that configures the SCTUnit C++ generator for the C++11 target. configure first
 * runs the base module's configuration. It then binds the generator, naming, type, mock and
 * expression classes to their C++11 counterparts, then the code-pattern classes, and finally the
 * pointer and timer service classes when the entry asks for smart pointers. domainBind and
 * bindLiterals override base methods to supply an execution flow for the tested statechart, the
 * C++11 type system access and C++11 literals.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.google.inject.Binder;
import com.garvolio.create.base.generator.core.codepattern.IEnumCode;
import com.garvolio.create.base.generator.core.codepattern.IMethodCode;
import com.garvolio.create.base.generator.core.codepattern.IVariableCode;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.sct.generator.c.CExpressionsGenerator;
import com.syvilia.sct.generator.core.codemodel.StatemachineClass;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.cpp.CppExpressionsGenerator;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppNamingService;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.CppSpecifiers;
import com.syvilia.sct.generator.cpp.files.TimerServiceHeaderMethods;
import com.syvilia.sct.generator.cpp.files.TimerServiceSource;
import com.syvilia.sct.generator.cpp.files.Types;
import com.syvilia.sct.generator.cpp.types.CppTypes;
import com.syvilia.sct.generator.cpp11.Cpp11ExpressionsGenerator;
import com.syvilia.sct.generator.cpp11.Cpp11Naming;
import com.syvilia.sct.generator.cpp11.Cpp11NamingService;
import com.syvilia.sct.generator.cpp11.Cpp11Pointers;
import com.syvilia.sct.generator.cpp11.Cpp11Specifiers;
import com.syvilia.sct.generator.cpp11.codemodel.Cpp11StatemachineClass;
import com.syvilia.sct.generator.cpp11.codepattern.EnumClassCode;
import com.syvilia.sct.generator.cpp11.codepattern.MethodCode;
import com.syvilia.sct.generator.cpp11.codepattern.VariableCode;
import com.syvilia.sct.generator.cpp11.files.Cpp11TimerServiceHeaderMethods;
import com.syvilia.sct.generator.cpp11.files.Cpp11TimerServiceSource;
import com.syvilia.sct.generator.cpp11.files.SCTypes;
import com.syvilia.sct.generator.cpp11.types.Cpp11Literals;
import com.syvilia.sct.generator.cpp11.types.Cpp11TypeSystemAccess;
import com.syvilia.sct.generator.cpp11.types.Cpp11Types;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.DomainInjectorProvider;
import com.syvilia.sctunit.generator.cpp.CppSCTUnitGenerator;
import com.syvilia.sctunit.generator.cpp.CppSCTUnitGeneratorModule;
import com.syvilia.sctunit.generator.cpp.extensions.CppExpressions;
import com.syvilia.sctunit.generator.cpp.extensions.CppMockClassExtension;
import com.syvilia.sctunit.generator.cpp.extensions.CppMockingExtensions;
import com.syvilia.sctunit.generator.cpp.extensions.CppSubchartInitializer;
import com.syvilia.sctunit.generator.cpp.extensions.TimerService;
import com.syvilia.sctunit.generator.cpp.extensions.TimerServiceHeader;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

public class Cpp11SCTUnitGeneratorModule extends CppSCTUnitGeneratorModule {
	public void configure(final GeneratorEntry entry, Binder binder) {
		super.configure(entry, binder);

		binder.bind(CppSCTUnitGenerator.class).to(Cpp11SCTUnitGenerator.class);

		binder.bind(CppSubchartInitializer.class).to(Cpp11SubchartInitializer.class);

		binder.bind(CppTypes.class).to(Cpp11Types.class);
		binder.bind(CppNamingService.class).to(Cpp11NamingService.class);
		binder.bind(CppNaming.class).to(Cpp11Naming.class);
		binder.bind(CppSpecifiers.class).to(Cpp11Specifiers.class);

		binder.bind(Types.class).to(SCTypes.class);
		binder.bind(CppMockClassExtension.class).to(Cpp11MockClassExtension.class);

		binder.bind(CppMockingExtensions.class).to(Cpp11MockingExtensions.class);

		// Linked bindings chain: a request for CExpressionsGenerator resolves to
		// CppExpressionsGenerator, which in turn resolves to Cpp11ExpressionsGenerator, so both
		// keys yield the C++11 generator.
		binder.bind(CExpressionsGenerator.class).to(CppExpressionsGenerator.class);
		binder.bind(CppExpressionsGenerator.class).to(Cpp11ExpressionsGenerator.class);
		binder.bind(CppExpressions.class).to(Cpp11Expressions.class);

		bindCodeModel(binder, entry);
		// Runs last; it adds bindings only when smart pointers are requested and adds nothing
		// otherwise.
		bindPointersAndTimerServiceType(entry, binder);
	}

	protected void bindPointersAndTimerServiceType(GeneratorEntry entry, Binder binder) {
		// Reads the boolean smartPointers parameter of the GeneratorOptions feature; when the
		// parameter is absent the option counts as false.
		FeatureParameterValue useSmartPointersParam = entry.getFeatureParameterValue("GeneratorOptions", "smartPointers");
		boolean useSmartPointers = useSmartPointersParam != null ? useSmartPointersParam.getBooleanValue() : false;
		if (useSmartPointers) {
			binder.bind(CppPointers.class).to(Cpp11Pointers.class);
			// Two distinct TimerServiceHeader types are bound: the SCTUnit extension one here and
			// the statechart generator file one just below, each to its own C++11 class.
			binder.bind(TimerServiceHeader.class).to(Cpp11TimerServiceHeader.class);
			binder.bind(TimerService.class).to(Cpp11TimerService.class);
			binder.bind(com.syvilia.sct.generator.cpp.files.TimerServiceHeader.class)
					.to(com.syvilia.sct.generator.cpp11.files.Cpp11TimerServiceHeader.class);
			binder.bind(TimerServiceSource.class).to(Cpp11TimerServiceSource.class);
			binder.bind(TimerServiceHeaderMethods.class).to(Cpp11TimerServiceHeaderMethods.class);
		}
	}

	/**
	 * Maps the enum, method and variable code patterns and the statemachine class to their C++11
	 * versions, e.g. IEnumCode becomes EnumClassCode.
	 */
	protected void bindCodeModel(Binder binder, GeneratorEntry entry) {
		binder.bind(IEnumCode.class).to(EnumClassCode.class);
		binder.bind(IMethodCode.class).to(MethodCode.class);
		binder.bind(IVariableCode.class).to(VariableCode.class);
		binder.bind(StatemachineClass.class).to(Cpp11StatemachineClass.class);
	}

	@Override
	protected void bindLiterals(Binder binder, GeneratorEntry entry) {
		binder.bind(Literals.class).to(Cpp11Literals.class);
	}

	@Override
	protected void domainBind(GeneratorEntry entry, Binder binder) {
		// SExec
		if (entry.getElementRef() instanceof SCTUnitClass) {
			Statechart statechart = ((SCTUnitClass) entry.getElementRef()).getStatechart();

			DomainInjectorProvider domainInjectorProvider = new DomainInjectorProvider();
			// The sequencer comes from the injector that DomainInjectorProvider returns for this
			// statechart, not from this module's own bindings.
			IModelSequencer sequencer = domainInjectorProvider.getInjector(statechart)
					.getInstance(IModelSequencer.class);

			// The flow is computed once while the module is configured and bound as a single
			// instance shared by every injection point.
			binder.bind(ExecutionFlow.class).toInstance(sequencer.transform(statechart));
		}

		// Type system access
		binder.bind(com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess.class)
				.to(ICodegenTypeSystemAccess.class);
		// Chained like the expression generators: the base ICodegenTypeSystemAccess key resolves
		// through the statechart generator's key to Cpp11TypeSystemAccess.
		binder.bind(ICodegenTypeSystemAccess.class).to(Cpp11TypeSystemAccess.class);
	}
}
