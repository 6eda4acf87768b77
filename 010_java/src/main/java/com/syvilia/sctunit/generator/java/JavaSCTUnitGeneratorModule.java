/*
 * Guice module that wires the Java flavour of the SCTUnit test generator. configure registers a
 * multibound set of Java include providers, maps the generator, file-system factory, statement,
 * expression, naming, event and trace abstractions to Java classes, binds the current generator
 * entry as an instance, and registers a named type inferrer. It then calls configureServices,
 * which binds type-system access and the naming service; because that method is public and not
 * final, a subclass can override it to swap those services while keeping the other bindings.
 */
package com.syvilia.sctunit.generator.java;

import com.google.inject.Binder;
import com.google.inject.Scopes;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.java.JavaIncludeProvider;
import com.syvilia.sct.generator.java.JavaNamingService;
import com.syvilia.sct.generator.java.JavaStatechartIncludeProvider;
import com.syvilia.sct.generator.java.submodules.EventCode;
import com.syvilia.sct.generator.java.submodules.TraceCode;
import com.syvilia.sct.generator.java.types.JavaTypeSystemAccess;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.generator.java.extensions.JavaExpressionExtensions;
import com.syvilia.sctunit.generator.java.extensions.JavaStatementExtensions;
import com.syvilia.sctunit.generator.java.extensions.SCTUnitJavaNaming;
import com.syvilia.sctunit.inferrer.SCTUnitTypeInferrer;

public class JavaSCTUnitGeneratorModule implements IGeneratorModule {

	/**
	 * Protected and assigned in configure, so a subclass that calls super.configure can add more
	 * include providers to the same set; it is null until configure runs.
	 */
	protected Multibinder<JavaIncludeProvider> includeProviderBinder;
	
	@Override
	public void configure(final GeneratorEntry entry, final Binder binder) {
		this.includeProviderBinder = Multibinder.newSetBinder(binder, JavaIncludeProvider.class);
		includeProviderBinder.addBinding().to(JavaStatechartIncludeProvider.class);
		binder.bind(ISCTUnitGenerator.class).to(JavaSCTUnitGenerator.class);
		
		// Any injection point asking for DefaultFileSystemAccessFactory receives the Java factory,
		// which adds the library target folder output.
		binder.bind(DefaultFileSystemAccessFactory.class).to(JavaSCTUnitFileSystemAccessFactory.class);
		binder.bind(GeneratorEntry.class).toInstance(entry);
		binder.bind(BaseStatementExtensions.class).to(JavaStatementExtensions.class);
		binder.bind(BaseExpressionExtensions.class).to(JavaExpressionExtensions.class);
		binder.bind(BaseNamingExtensions.class).to(SCTUnitJavaNaming.class);
		binder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.EventCode.class).to(EventCode.class);
		binder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode.class).to(TraceCode.class);
		// The name string must match the qualifier at the injection point exactly, since Guice
		// matches named bindings by the full string.
		binder.bind(ITypeSystemInferrer.class)
		    .annotatedWith(Names.named("com.syvilia.sctunit.generator.java.JavaSCTUnitGenerator.typeInferrer"))
		    .to(SCTUnitTypeInferrer.class);
		configureServices(entry, binder);
	}
	
	public void configureServices(final GeneratorEntry entry, final Binder binder) {
		// Links the identically named interface from the other base package to this package's
		// interface, which the next line maps to JavaTypeSystemAccess, so requests for either type
		// get the Java implementation.
		binder.bind(com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess.class).to(ICodegenTypeSystemAccess.class);
		binder.bind(ICodegenTypeSystemAccess.class).to(JavaTypeSystemAccess.class);
		// Singleton scope makes every injection within this injector share one JavaNamingService
		// instance.
		binder.bind(INamingService.class).to(JavaNamingService.class).in(Scopes.SINGLETON);
	}
}
