// Stand-in for the host IDE's SText runtime module: binds the generated grammar access, parser and
// lexer of the stand-in SText grammar, its serializer and scoping, and the generic type system, type
// inferrer and import mapper that the default domain's resource injector provides.
package com.syvilia.sct.model.stext;

import com.google.inject.Binder;
import com.google.inject.Provider;
import com.google.inject.name.Names;
import com.syvilia.base.expressions.inferrer.ExpressionsTypeInferrer;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.scoping.IPackageImport2URIMapper;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.stext.parser.antlr.STextAntlrTokenFileProvider;
import com.syvilia.sct.model.stext.parser.antlr.STextParser;
import com.syvilia.sct.model.stext.parser.antlr.internal.InternalSTextLexer;
import com.syvilia.sct.model.stext.scoping.STextPackageImport2URIMapper;
import com.syvilia.sct.model.stext.scoping.STextScopeProvider;
import com.syvilia.sct.model.stext.scoping.StextImportAwareScopeProvider;
import com.syvilia.sct.model.stext.serializer.STextSemanticSequencer;
import com.syvilia.sct.model.stext.services.STextGrammarAccess;

import org.eclipse.xtext.Constants;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.parser.IParser;
import org.eclipse.xtext.parser.ITokenToStringConverter;
import org.eclipse.xtext.parser.antlr.AntlrTokenDefProvider;
import org.eclipse.xtext.parser.antlr.AntlrTokenToStringConverter;
import org.eclipse.xtext.parser.antlr.IAntlrTokenFileProvider;
import org.eclipse.xtext.parser.antlr.ITokenDefProvider;
import org.eclipse.xtext.parser.antlr.Lexer;
import org.eclipse.xtext.parser.antlr.LexerBindings;
import org.eclipse.xtext.parser.antlr.LexerProvider;
import org.eclipse.xtext.scoping.IScopeProvider;
import org.eclipse.xtext.scoping.impl.AbstractDeclarativeScopeProvider;
import org.eclipse.xtext.serializer.ISerializer;
import org.eclipse.xtext.serializer.impl.Serializer;
import org.eclipse.xtext.serializer.sequencer.ISemanticSequencer;
import org.eclipse.xtext.service.DefaultRuntimeModule;

public class STextRuntimeModule extends DefaultRuntimeModule {

	public void configureLanguageName(Binder binder) {
		binder.bind(String.class).annotatedWith(Names.named(Constants.LANGUAGE_NAME))
				.toInstance("com.syvilia.sct.model.stext.SText");
	}

	public void configureFileExtensions(Binder binder) {
		binder.bind(String.class).annotatedWith(Names.named(Constants.FILE_EXTENSIONS)).toInstance("stext");
	}

	public ClassLoader bindClassLoaderToInstance() {
		return getClass().getClassLoader();
	}

	public Class<? extends IGrammarAccess> bindIGrammarAccess() {
		return STextGrammarAccess.class;
	}

	public Class<? extends ISemanticSequencer> bindISemanticSequencer() {
		return STextSemanticSequencer.class;
	}

	public Class<? extends ISerializer> bindISerializer() {
		return Serializer.class;
	}

	public Class<? extends IParser> bindIParser() {
		return STextParser.class;
	}

	public Class<? extends ITokenToStringConverter> bindITokenToStringConverter() {
		return AntlrTokenToStringConverter.class;
	}

	public Class<? extends IAntlrTokenFileProvider> bindIAntlrTokenFileProvider() {
		return STextAntlrTokenFileProvider.class;
	}

	public Class<? extends Lexer> bindLexer() {
		return InternalSTextLexer.class;
	}

	public Class<? extends ITokenDefProvider> bindITokenDefProvider() {
		return AntlrTokenDefProvider.class;
	}

	public Provider<? extends InternalSTextLexer> provideInternalSTextLexer() {
		return LexerProvider.create(InternalSTextLexer.class);
	}

	public void configureRuntimeLexer(Binder binder) {
		binder.bind(Lexer.class).annotatedWith(Names.named(LexerBindings.RUNTIME)).to(InternalSTextLexer.class);
	}

	public Class<? extends IScopeProvider> bindIScopeProvider() {
		return STextScopeProvider.class;
	}

	public void configureIScopeProviderDelegate(Binder binder) {
		binder.bind(IScopeProvider.class).annotatedWith(Names.named(AbstractDeclarativeScopeProvider.NAMED_DELEGATE))
				.to(StextImportAwareScopeProvider.class);
	}

	public ITypeSystem bindITypeSystem() {
		return GenericTypeSystem.getInstance();
	}

	public Class<? extends ITypeSystemInferrer> bindITypeSystemInferrer() {
		return ExpressionsTypeInferrer.class;
	}

	public Class<? extends IPackageImport2URIMapper> bindIPackageImport2URIMapper() {
		return STextPackageImport2URIMapper.class;
	}
}
