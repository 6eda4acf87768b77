/*
 * Xtext runtime module for the SCTUnit language. It replaces bindings of the generated base module
 * with SCTUnit classes for global and delegate scoping, context predicates, resource descriptions,
 * formatting, configurable issue codes, type inference, default type libraries and generation.
 * Xtext finds the bind methods by reflection and binds each method's return type to the class it
 * returns. The configure methods receive the Guice binder directly.
 */
package com.syvilia.sctunit;

import com.google.inject.Binder;
import com.google.inject.name.Names;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.model.stext.scoping.ContextPredicateProvider;
import com.syvilia.sct.model.stext.scoping.StextDefaultTypeLibraries;
import com.syvilia.sctunit.formatting.SCTUnitFormatter;
import com.syvilia.sctunit.generator.SCTUnitGenerator;
import com.syvilia.sctunit.inferrer.SCTUnitTypeInferrer;
import com.syvilia.sctunit.resource.SCTUnitResourceDescriptionStrategy;
import com.syvilia.sctunit.scoping.SCTUnitContextPredicateProvider;
import com.syvilia.sctunit.scoping.SCTUnitDefaultTypeLibraries;
import com.syvilia.sctunit.scoping.SCTUnitGlobalScopeProvider;
import com.syvilia.sctunit.scoping.SCTUnitImportAwareScopeProvider;
import com.syvilia.sctunit.validation.SCTUnitConfigurableIssueCodesProvider;
import org.eclipse.xtext.formatting.IFormatter;
import org.eclipse.xtext.generator.IGenerator;
import org.eclipse.xtext.resource.IDefaultResourceDescriptionStrategy;
import org.eclipse.xtext.scoping.IGlobalScopeProvider;
import org.eclipse.xtext.scoping.IScopeProvider;
import org.eclipse.xtext.scoping.impl.AbstractDeclarativeScopeProvider;
import org.eclipse.xtext.validation.ConfigurableIssueCodesProvider;

/**
 * Use this class to register components to be used at runtime / without the Equinox extension registry.
 * DomainInjectorProvider stays unbound here: the headless setup binds its own.
 */
@SuppressWarnings("all")
public class SCTUnitRuntimeModule extends AbstractSCTUnitRuntimeModule {
	/**
	 * Replaces the global scope provider, which resolves references to elements of other
	 * resources, with the SCTUnit one.
	 */
	@Override
	public Class<? extends IGlobalScopeProvider> bindIGlobalScopeProvider() {
		return SCTUnitGlobalScopeProvider.class;
	}
	
	@Override
	public void configureIScopeProviderDelegate(final Binder binder) {
		binder.bind(IScopeProvider.class).annotatedWith(Names.named(AbstractDeclarativeScopeProvider.NAMED_DELEGATE))
			.to(SCTUnitImportAwareScopeProvider.class);
	}
	
	/**
	 * Bind methods are found by name and their return type is the binding key, so dropping the
	 * bind prefix silently removes the binding, and changing the declared type moves it to another
	 * key.
	 */
	public Class<? extends ContextPredicateProvider> bindContextPredicateProvider() {
		return SCTUnitContextPredicateProvider.class;
	}
	
	public Class<? extends IDefaultResourceDescriptionStrategy> bindIDefaultResourceDescriptionStrategy() {
		return SCTUnitResourceDescriptionStrategy.class;
	}
	
	public Class<? extends IFormatter> bindIFormatter() {
		return SCTUnitFormatter.class;
	}
	
	public Class<? extends ConfigurableIssueCodesProvider> bindConfigurableIssueCodesProvider() {
		return SCTUnitConfigurableIssueCodesProvider.class;
	}
	
	/**
	 * Type inference for expressions in this injector goes through SCTUnitTypeInferrer instead of
	 * any inferrer bound by the base module.
	 */
	public Class<? extends ITypeSystemInferrer> bindITypeSystemInferrer() {
		return SCTUnitTypeInferrer.class;
	}
	
	/**
	 * The key is the StextDefaultTypeLibraries class itself, so every component here that requests
	 * it receives SCTUnitDefaultTypeLibraries.
	 */
	public Class<? extends StextDefaultTypeLibraries> bindStextDefaultTypeLibraries() {
		return SCTUnitDefaultTypeLibraries.class;
	}
	
	/**
	 * Code generation for SCTUnit resources is done by SCTUnitGenerator.
	 */
	public Class<? extends IGenerator> bindIGenerator() {
		return SCTUnitGenerator.class;
	}
}
