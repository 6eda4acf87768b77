/*
 * Guice configuration for the SCTUnit language. It follows the Xtext convention in which
 * `DefaultRuntimeModule` finds methods by name prefix and applies them. `bind*` methods return the
 * implementation class for the returned type. `configure*` methods receive the `Binder` directly.
 * `provide*` methods supply a Guice `Provider`. `configure` first loads the language properties
 * file and then lets the superclass run all of these methods, so the property-dependent methods
 * see the loaded values.
 */
package com.syvilia.sctunit;

import com.google.inject.Binder;
import com.google.inject.Provider;
import com.google.inject.name.Names;
import com.syvilia.sctunit.parser.antlr.SCTUnitAntlrTokenFileProvider;
import com.syvilia.sctunit.parser.antlr.SCTUnitParser;
import com.syvilia.sctunit.parser.antlr.internal.InternalSCTUnitLexer;
import com.syvilia.sctunit.scoping.SCTUnitScopeProvider;
import com.syvilia.sctunit.serializer.SCTUnitSemanticSequencer;
import com.syvilia.sctunit.serializer.SCTUnitSyntacticSequencer;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess;
import com.syvilia.sctunit.validation.SCTUnitValidator;

import java.util.Properties;

import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.naming.DefaultDeclarativeQualifiedNameProvider;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.parser.IParser;
import org.eclipse.xtext.parser.ITokenToStringConverter;
import org.eclipse.xtext.parser.antlr.AntlrTokenDefProvider;
import org.eclipse.xtext.parser.antlr.AntlrTokenToStringConverter;
import org.eclipse.xtext.parser.antlr.IAntlrTokenFileProvider;
import org.eclipse.xtext.parser.antlr.ITokenDefProvider;
import org.eclipse.xtext.parser.antlr.Lexer;
import org.eclipse.xtext.parser.antlr.LexerProvider;
import org.eclipse.xtext.resource.IContainer;
import org.eclipse.xtext.resource.IResourceDescriptions;
import org.eclipse.xtext.resource.containers.IAllContainersState;
import org.eclipse.xtext.resource.containers.ResourceSetBasedAllContainersStateProvider;
import org.eclipse.xtext.resource.containers.StateBasedContainerManager;
import org.eclipse.xtext.resource.impl.ResourceSetBasedResourceDescriptions;
import org.eclipse.xtext.scoping.IGlobalScopeProvider;
import org.eclipse.xtext.scoping.IScopeProvider;
import org.eclipse.xtext.scoping.IgnoreCaseLinking;
import org.eclipse.xtext.scoping.impl.DefaultGlobalScopeProvider;
import org.eclipse.xtext.scoping.impl.ImportedNamespaceAwareLocalScopeProvider;
import org.eclipse.xtext.serializer.ISerializer;
import org.eclipse.xtext.serializer.impl.Serializer;
import org.eclipse.xtext.serializer.sequencer.ISemanticSequencer;
import org.eclipse.xtext.serializer.sequencer.ISyntacticSequencer;
import org.eclipse.xtext.service.DefaultRuntimeModule;
import org.eclipse.xtext.service.SingletonBinding;

@SuppressWarnings("all")
public abstract class AbstractSCTUnitRuntimeModule extends DefaultRuntimeModule {
	
	/**
	 * Stays null until `configure` runs, and remains null if the properties file cannot be loaded.
	 */
	protected Properties properties = null;
	
	@Override
	public void configure(Binder binder) {
		// Must run before `super.configure`, because the superclass is what invokes
		// `configureFileExtensions`, and that method reads this field.
		properties = tryBindProperties(binder, "com/syvilia/sctunit/SCTUnit.properties");
		super.configure(binder);
	}
	
	public void configureLanguageName(Binder binder) {
		binder.bind(String.class).annotatedWith(Names.named("languageName")).toInstance("com.syvilia.sctunit.SCTUnit");
	}
	
	public void configureFileExtensions(Binder binder) {
		// When the properties file supplies `file.extensions`, that value is already bound as a
		// named constant, so binding the default `sctunit` here as well would give Guice a
		// duplicate binding.
		if (properties == null || properties.getProperty("file.extensions") == null) 
			binder.bind(String.class).annotatedWith(Names.named("file.extensions")).toInstance("sctunit");
	}
	
	/**
	 * The `ToInstance` suffix binds `ClassLoader` to this returned object rather than to a class,
	 * so services load classes through the loader that holds this module.
	 */
	public ClassLoader bindClassLoaderToInstance() {
		return getClass().getClassLoader();
	}
	
	public Class<? extends IGrammarAccess> bindIGrammarAccess() {
		return SCTUnitGrammarAccess.class;
	}
	
	public Class<? extends ISemanticSequencer> bindISemanticSequencer() {
		return SCTUnitSemanticSequencer.class;
	}
	
	public Class<? extends ISyntacticSequencer> bindISyntacticSequencer() {
		return SCTUnitSyntacticSequencer.class;
	}
	
	public Class<? extends ISerializer> bindISerializer() {
		return Serializer.class;
	}
	
	public Class<? extends IParser> bindIParser() {
		return SCTUnitParser.class;
	}
	
	public Class<? extends ITokenToStringConverter> bindITokenToStringConverter() {
		return AntlrTokenToStringConverter.class;
	}
	
	public Class<? extends IAntlrTokenFileProvider> bindIAntlrTokenFileProvider() {
		return SCTUnitAntlrTokenFileProvider.class;
	}
	
	public Class<? extends Lexer> bindLexer() {
		return InternalSCTUnitLexer.class;
	}
	
	public Class<? extends ITokenDefProvider> bindITokenDefProvider() {
		return AntlrTokenDefProvider.class;
	}
	
	/**
	 * Supplies the generated lexer type through a provider that constructs lexer instances, rather
	 * than through a plain class binding.
	 */
	public Provider<? extends InternalSCTUnitLexer> provideInternalSCTUnitLexer() {
		return LexerProvider.create(InternalSCTUnitLexer.class);
	}
	
	/**
	 * Components that ask for the lexer named `RUNTIME` get the generated lexer as well.
	 */
	public void configureRuntimeLexer(Binder binder) {
		binder.bind(Lexer.class)
			.annotatedWith(Names.named("org.eclipse.xtext.parser.antlr.Lexer.RUNTIME"))
			.to(InternalSCTUnitLexer.class);
	}
	
	/**
	 * An eager singleton, so the validator is created when the injector is built rather than on
	 * first use.
	 */
	@SingletonBinding(eager=true)
	public Class<? extends SCTUnitValidator> bindSCTUnitValidator() {
		return SCTUnitValidator.class;
	}
	
	public Class<? extends IScopeProvider> bindIScopeProvider() {
		return SCTUnitScopeProvider.class;
	}
	
	/**
	 * Scope providers that ask for this named delegate get one that also resolves names through
	 * imported namespaces.
	 */
	public void configureIScopeProviderDelegate(Binder binder) {
		binder.bind(org.eclipse.xtext.scoping.IScopeProvider.class)
			.annotatedWith(Names.named("org.eclipse.xtext.scoping.impl.AbstractDeclarativeScopeProvider.delegate"))
			.to(ImportedNamespaceAwareLocalScopeProvider.class);
	}
	
	public Class<? extends IGlobalScopeProvider> bindIGlobalScopeProvider() {
		return DefaultGlobalScopeProvider.class;
	}
	
	/**
	 * The constant false makes cross-reference linking compare names case-sensitively.
	 */
	public void configureIgnoreCaseLinking(Binder binder) {
		binder.bindConstant().annotatedWith(IgnoreCaseLinking.class).to(false);
	}
	
	public Class<? extends IQualifiedNameProvider> bindIQualifiedNameProvider() {
		return DefaultDeclarativeQualifiedNameProvider.class;
	}
	
	/**
	 * The `$` in the method name stands for the nested type `IContainer.Manager`.
	 */
	public Class<? extends IContainer.Manager> bindIContainer$Manager() {
		return StateBasedContainerManager.class;
	}
	
	public Class<? extends IAllContainersState.Provider> bindIAllContainersState$Provider() {
		return ResourceSetBasedAllContainersStateProvider.class;
	}
	
	/**
	 * Global index lookups are answered from the resources loaded in the current resource set.
	 */
	public void configureIResourceDescriptions(Binder binder) {
		binder.bind(IResourceDescriptions.class).to(ResourceSetBasedResourceDescriptions.class);
	}
	
	/**
	 * The persisted-descriptions index is also served from the resource set, so the named and
	 * unnamed bindings give the same kind of index.
	 */
	public void configureIResourceDescriptionsPersisted(Binder binder) {
		binder.bind(IResourceDescriptions.class)
			.annotatedWith(Names.named("org.eclipse.xtext.builder.impl.PersistentDataAwareDirtyResource.PERSISTED_DESCRIPTIONS"))
			.to(ResourceSetBasedResourceDescriptions.class);
	}
	
}
