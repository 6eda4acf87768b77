/*
 * Builds the Guice bindings for one C SCTUnit generator run from its GeneratorEntry. It swaps the
 * core event and trace code, extensions, literals and expression generator for their C versions.
 * The naming service is picked from the statechart's short-identifier annotation. When the entry
 * refers to an SCTUnitClass, it binds the execution flow, type value provider, type system and
 * sequence builder taken from that statechart's domain. The separator from the genmodel is bound
 * as a named string.
 */
package com.syvilia.sctunit.generator.c;

import com.google.inject.Binder;
import com.google.inject.name.Names;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.generator.c.CExpressionsGenerator;
import com.syvilia.sct.generator.c.CNamingService;
import com.syvilia.sct.generator.c.concepts.CStatechartAnnotations;
import com.syvilia.sct.generator.c.extensions.CShortNaming;
import com.syvilia.sct.generator.c.extensions.CTreeNamingService;
import com.syvilia.sct.generator.c.extensions.GenmodelEntries;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.generator.c.submodules.EventCode;
import com.syvilia.sct.generator.c.submodules.TraceCode;
import com.syvilia.sct.generator.c.types.CLiterals;
import com.syvilia.sct.generator.c.types.CTypeSystemAccess;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.templates.ExpressionsGenerator;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sexec.transformation.SequenceBuilder;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgen.util.SgenExtensions;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.DomainInjectorProvider;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.generator.c.extensions.CExpressionsExtensions;
import com.syvilia.sctunit.generator.c.extensions.CNavigationExtensions;
import com.syvilia.sctunit.generator.c.extensions.CStatementExtensions;
import com.syvilia.sctunit.generator.c.extensions.SCTUnitCNaming;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

public class CSCTUnitGeneratorModule implements IGeneratorModule {

    public static final String DEFAULT_DOMAIN_ID = "com.syvilia.domain.default";
    /**
     * Domain id looked up in the registry by getInstanceFromDomainBinding.
     */
    public static final String C_DOMAIN_ID = "com.syvilia.domain.c";
    
    @Override
	public void configure(GeneratorEntry entry, Binder binder) {

		//Bindings from other SCT generators
		binder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.EventCode.class).to(EventCode.class);
		binder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode.class).to(TraceCode.class);

		// SCTUnit generator
		binder.bind(GeneratorEntry.class).toInstance(entry);
		// The entry bound just above is what injected collaborators such as the file system access
		// factory see for this run.
		binder.bind(ISCTUnitGenerator.class).to(CSCTUnitGenerator.class);
		binder.bind(DefaultFileSystemAccessFactory.class).to(CSCTUnitFileSystemAccessFactory.class);

		// statement extensions
		binder.bind(BaseStatementExtensions.class).to(CStatementExtensions.class);
		binder.bind(BaseExpressionExtensions.class).to(CExpressionsExtensions.class);
		binder.bind(BaseNamingExtensions.class).to(SCTUnitCNaming.class);
		binder.bind(BaseNavigationExtensions.class).to(CNavigationExtensions.class);
		binder.bind(Literals.class).to(CLiterals.class);
		binder.bind(ExpressionsGenerator.class).to(CExpressionsGenerator.class);

		// check if we are able to use the short naming extension
		Statechart sc = SgenExtensions.getStatechart(entry);
		// With short identifiers, both Naming and INamingService are rebound; otherwise only
		// INamingService changes and Naming is left as it is.
		if(CStatechartAnnotations.useShortIdentifiers(sc)){
			binder.bind(Naming.class).to(CShortNaming.class);
			binder.bind(INamingService.class).to(CTreeNamingService.class);
		} else {
			binder.bind(INamingService.class).to(CNamingService.class);
		}
		
		// The name string is the binding key, so an injection point must use exactly this name to
		// receive the alias-aware inferrer.
		binder.bind(ITypeSystemInferrer.class).annotatedWith(Names.named("com.syvilia.sctunit.generator.c.CSCTUnitGenerator.typeInferrer")).to(CSCTUnitCodeGeneratorTypeInferrer.class);

		// Domain-specific bindings exist only for SCTUnitClass element refs; for any other element
		// these four types get no binding here.
		if(entry.getElementRef() instanceof SCTUnitClass) {
    		Statechart statechart = ((SCTUnitClass) entry.getElementRef()).getStatechart();
    		DomainInjectorProvider domainInjectorProvider = new DomainInjectorProvider();
    		// The statechart is transformed once, while the module is configured, and that single
    		// ExecutionFlow instance is handed to every injection point.
    		IModelSequencer modelSequencer = domainInjectorProvider.getInjector(statechart).getInstance(IModelSequencer.class);
			binder.bind(ExecutionFlow.class).toInstance(modelSequencer.transform(statechart));
			
    		// bind ITypeValueProvider from the statechart's domain
    		ITypeValueProvider typeValueProvider = domainInjectorProvider.getInjector(statechart).getInstance(ITypeValueProvider.class);
    		// Like the sequencer, this instance comes from the statechart's own domain injector
    		// rather than from this module's bindings.
    		binder.bind(ITypeValueProvider.class).toInstance(typeValueProvider);
    		
    		// bind ITypeSystem from the statechart's domain
    		ITypeSystem typeSystemProvider = domainInjectorProvider.getInjector(statechart).getInstance(ITypeSystem.class);
    		binder.bind(ITypeSystem.class).toInstance(typeSystemProvider);
    		
    		// Every domain lookup here repeats getInjector(statechart) on the same provider; each
    		// one resolves against the statechart's domain.
    		SequenceBuilder sequenceBuilder = domainInjectorProvider.getInjector(statechart).getInstance(SequenceBuilder.class);
    		binder.bind(SequenceBuilder.class).toInstance(sequenceBuilder);
		}
	
		// Together with the next line this forms a chain, so requests for either
		// ICodegenTypeSystemAccess interface end at CTypeSystemAccess.
		binder.bind(com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess.class).to(ICodegenTypeSystemAccess.class);
		binder.bind(ICodegenTypeSystemAccess.class).to(CTypeSystemAccess.class);

		// Bind separator from genmodel entries
		binder.bind(String.class).annotatedWith(Names.named("Separator")).toInstance(getSeparator(entry));
	}

    /**
     * Returns the genmodel's separator, or "_" when none is set; a null from the entries therefore
     * becomes "_", while any non-null value is passed through as is.
     */
    protected String getSeparator(GeneratorEntry entry) {
		GenmodelEntries entries = new GenmodelEntries();
		String separator = entries.getSeparator(entry);
		if (separator == null)
			return "_";
		return separator;
	}


	/**
	 * @param class1 any interface class
	 * @return The domain instances of the interface @code{class1}
	 */
    protected <T> T getInstanceFromDomainBinding(Class<T> class1) {
    	// Resolves the type through the C domain's injector, fetched with the fixed key
    	// "com.syvilia.sct.resource", false and an empty string array.
    	return DomainRegistry.getDomain(C_DOMAIN_ID).getInjector("com.syvilia.sct.resource", false, new String[0]).getInstance(class1);
    }

    /**
     * Binds the interface to one instance that is resolved from the C domain when this method
     * runs, not at injection time.
     */
    protected <T> void bindFromDomain(Binder binder, Class<T> class1) {
		binder.bind(class1).toInstance(getInstanceFromDomainBinding(class1));
	}

}
