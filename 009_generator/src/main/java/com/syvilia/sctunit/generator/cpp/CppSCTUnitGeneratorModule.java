/*
 * Configures the Guice bindings for C++ SCTUnit generation of one generator entry. C-level and
 * base extension types are mapped to their C++ subclasses. The entry itself and the name separator
 * are bound, and when the entry references an SCTUnitClass, so is the execution flow computed from
 * its statechart. configure calls the protected hooks domainBind and bindLiterals, which
 * subclasses can override to change the domain bindings or the literal type.
 */
package com.syvilia.sctunit.generator.cpp;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.name.Names;
import com.garvolio.create.base.generator.core.codepattern.IEnumCode;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.generator.c.extensions.FileNaming;
import com.syvilia.sct.generator.c.extensions.GenmodelEntries;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.generator.c.types.CTypes;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppNamingService;
import com.syvilia.sct.generator.cpp.CppTypeSystemAccess;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.generator.cpp.submodules.EventCode;
import com.syvilia.sct.generator.cpp.submodules.TraceCode;
import com.syvilia.sct.generator.cpp.types.CppLiterals;
import com.syvilia.sct.generator.cpp.types.CppTypes;
import com.syvilia.sct.generator.cpp11.codepattern.EnumClassCode;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.DomainInjectorProvider;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.generator.c.CSCTUnitCodeGeneratorTypeInferrer;
import com.syvilia.sctunit.generator.c.CSCTUnitFileSystemAccessFactory;
import com.syvilia.sctunit.generator.c.extensions.CNavigationExtensions;
import com.syvilia.sctunit.generator.c.extensions.MockClassExtension;
import com.syvilia.sctunit.generator.c.extensions.SCTUnitCNaming;
import com.syvilia.sctunit.generator.cpp.extensions.CppExpressions;
import com.syvilia.sctunit.generator.cpp.extensions.CppMockClassExtension;
import com.syvilia.sctunit.generator.cpp.extensions.CppNavigationExtensions;
import com.syvilia.sctunit.generator.cpp.extensions.CppStatementExtensions;
import com.syvilia.sctunit.generator.cpp.extensions.SCTUnitCppNaming;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

/**
 * Binds specific implementations to various interfaces of the generator. 
 */
public class CppSCTUnitGeneratorModule implements IGeneratorModule {
	
	public void configure(GeneratorEntry entry, Binder binder) {
		// Both core lifecycle submodule types are rebound to C++ classes with the same simple
		// names; the imports decide which class is which.
		binder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.EventCode.class).to(EventCode.class);
		binder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode.class).to(TraceCode.class);
		// Any injection point asking for a String named "Separator" gets the value computed once
		// here from the entry.
		binder.bind(String.class).annotatedWith(Names.named("Separator")).toInstance(getSeparator(entry));
		binder.bind(ISCTUnitGenerator.class).to(CppSCTUnitGenerator.class);
		binder.bind(DefaultFileSystemAccessFactory.class).to(CSCTUnitFileSystemAccessFactory.class);
		// Binding the entry as an instance lets injected extensions read the current entry's
		// settings.
		binder.bind(GeneratorEntry.class).toInstance(entry);

		binder.bind(INamingService.class).to(CppNamingService.class);

		// CppNavigationExtensions is also bound under BaseNavigationExtensions below, so both base
		// types resolve to the same C++ class.
		binder.bind(CNavigationExtensions.class).to(CppNavigationExtensions.class);
		binder.bind(CTypes.class).to(CppTypes.class);
		// The inferrer is bound only under this exact name string, so only injection points that
		// use the identical name receive CSCTUnitCodeGeneratorTypeInferrer.
		binder.bind(ITypeSystemInferrer.class).annotatedWith(Names.named(
				"com.syvilia.sctunit.generator.cpp.CPPSCTUnitGenerator.typeInferrer"))
			.to(CSCTUnitCodeGeneratorTypeInferrer.class);

		// Guice rejects a second binding of the same key, so overrides of these hooks must not
		// bind any type that configure already binds.
		domainBind(entry, binder);
		bindLiterals(binder, entry);
		binder.bind(BaseStatementExtensions.class).to(CppStatementExtensions.class);
		binder.bind(BaseExpressionExtensions.class).to(CppExpressions.class);
		binder.bind(BaseNavigationExtensions.class).to(CppNavigationExtensions.class);
		binder.bind(SCTUnitCNaming.class).to(SCTUnitCppNaming.class);
		binder.bind(Naming.class).to(CppNaming.class);
		binder.bind(FileNaming.class).to(CppFileNaming.class);
		binder.bind(GenmodelEntries.class).to(GenmodelEntriesExtension.class);

		// Enum code is produced by the C++11 enum class pattern.
		binder.bind(IEnumCode.class).to(EnumClassCode.class);
		
		binder.bind(MockClassExtension.class).to(CppMockClassExtension.class);


	}
	
	protected void bindLiterals(Binder binder, GeneratorEntry entry) {
		binder.bind(Literals.class).to(CppLiterals.class);
	}
	
	protected void domainBind(GeneratorEntry it, Binder binder) {
		// Only an SCTUnitClass element reference leads to an ExecutionFlow binding; for any other
		// element type, no flow is bound here.
		if (it.getElementRef() instanceof SCTUnitClass) {
			Statechart statechart = ((SCTUnitClass) it.getElementRef()).getStatechart();
			// A separate injector for the statechart's domain supplies the model sequencer. The
			// transform runs once during configuration, and the resulting flow is bound as a
			// single shared instance.
			DomainInjectorProvider domainInjectorProvider = new DomainInjectorProvider();
			Injector domainInjector = domainInjectorProvider.getInjector(statechart);
			IModelSequencer modelSequencer = domainInjector.getInstance(IModelSequencer.class);
			binder.bind(ExecutionFlow.class).toInstance(modelSequencer.transform(statechart));
		}
		// The base-generator ICodegenTypeSystemAccess is linked to the sct one, which the next
		// line binds to CppTypeSystemAccess, so both resolve through this chain to the C++
		// implementation.
		binder.bind(com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess.class).to(ICodegenTypeSystemAccess.class);
		binder.bind(com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess.class).to(CppTypeSystemAccess.class);
	}
	
	/**
	 * Uses a freshly constructed GenmodelEntries rather than an injected one; when getSeparator
	 * returns null, the default "_" is used.
	 */
	protected String getSeparator(GeneratorEntry it) {
		GenmodelEntries genmodelEntries = new GenmodelEntries();
		String separator = genmodelEntries.getSeparator(it);
		if (separator == null) {
			return "_";
		}
		return separator;
	}
}
