/*
 * Adapts the Xtext ANTLR parser to this grammar: each internal parser is built over the given
 * token stream with the injected grammar access, whitespace and both comment kinds start out
 * hidden, and TestPackage is the rule parsing starts from by default.
 */
package com.syvilia.sctunit.parser.antlr;

import com.google.inject.Inject;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess;

import org.eclipse.xtext.parser.antlr.AbstractAntlrParser;
import org.eclipse.xtext.parser.antlr.XtextTokenStream;

public class SCTUnitParser extends AbstractAntlrParser {

	@Inject
	private SCTUnitGrammarAccess grammarAccess;

	@Override
	protected void setInitialHiddenTokens(XtextTokenStream tokenStream) {
		// Hiding these token types from the start keeps whitespace and comments out of what the
		// internal parser's rules must match.
		tokenStream.setInitialHiddenTokens("RULE_WS", "RULE_ML_COMMENT", "RULE_SL_COMMENT");
	}
	

	@Override
	protected com.syvilia.sctunit.parser.antlr.internal.InternalSCTUnitParser createParser(XtextTokenStream stream) {
		return new com.syvilia.sctunit.parser.antlr.internal.InternalSCTUnitParser(stream, getGrammarAccess());
	}

	@Override 
	protected String getDefaultRuleName() {
		return "TestPackage";
	}

	public SCTUnitGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	public void setGrammarAccess(SCTUnitGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
	
}
