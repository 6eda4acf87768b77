/*
 * Guice module that wires the SCXML unit-test generator for one entry. It binds the main generator
 * and the Qt versions of the type-system access and of the expression, statement and naming
 * extensions. It also binds the file-system access factory, the type system and inferrer, the
 * SCXML name provider and the event and trace code templates. The entry is bound as an instance,
 * so any injected class can read it.
 */
package com.syvilia.sctunit.generator.scxml;

import com.google.inject.Binder;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.submodules.lifecycle.EventCode;
import com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode;
import com.syvilia.sct.generator.core.templates.EventCodeGenerator;
import com.syvilia.sct.generator.core.templates.TraceCodeGenerator;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.scxml.SCXMLNameProvider;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.stext.inferrer.STextTypeInferrer;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.SCTUnitFileSystemAccessFactory;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtExpressionExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtNamingExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtStatementExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtTypeSystemAccess;

import org.eclipse.xtext.naming.IQualifiedNameProvider;

public class SCXMLSCTUnitGeneratorModule implements IGeneratorModule {

	/**
	 * Each binding maps an interface or base class to the implementation Guice hands out wherever
	 * that type is injected.
	 */
	@Override
	public void configure(GeneratorEntry entry, Binder binder) {
		// main unit test generator
		binder.bind(ISCTUnitGenerator.class).to(SCXMLSCTUnitGenerator.class);

		// Type System
		binder.bind(com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess.class).to(
				ICodegenTypeSystemAccess.class);
		// The other ICodegenTypeSystemAccess type above is linked to this one, so injecting either
		// of them yields QtTypeSystemAccess.
		binder.bind(ICodegenTypeSystemAccess.class).to(QtTypeSystemAccess.class);

		// bind generator entry for later access
		binder.bind(GeneratorEntry.class).toInstance(entry);

		// Code generation extensions
		binder.bind(BaseExpressionExtensions.class).to(QtExpressionExtensions.class);
		// Together with the line above, code that injects a Base extension type receives the
		// matching Qt subclass.
		binder.bind(BaseStatementExtensions.class).to(QtStatementExtensions.class);
		binder.bind(BaseNamingExtensions.class).to(QtNamingExtensions.class);

		// Wherever the default factory is injected, file writing goes through the SCTUnit factory
		// instead.
		binder.bind(DefaultFileSystemAccessFactory.class).to(SCTUnitFileSystemAccessFactory.class);

		binder.bind(ITypeSystem.class).to(GenericTypeSystem.class);
		binder.bind(ITypeSystemInferrer.class).to(STextTypeInferrer.class);

		// Qualified names are computed by SCXMLNameProvider for every injected
		// IQualifiedNameProvider.
		binder.bind(IQualifiedNameProvider.class).to(SCXMLNameProvider.class);
		
		binder.bind(EventCode.class).to(EventCodeGenerator.class);
		binder.bind(TraceCode.class).to(TraceCodeGenerator.class);
	}

}
