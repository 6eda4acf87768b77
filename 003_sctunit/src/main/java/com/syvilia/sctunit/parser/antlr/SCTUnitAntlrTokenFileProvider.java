package com.syvilia.sctunit.parser.antlr;

import java.io.InputStream;

import org.eclipse.xtext.parser.antlr.IAntlrTokenFileProvider;

/**
 * This class is responsible for providing information about the antlr-token-file that is used for the grammar in order to
 * distribute this information within the different tools that use this grammar.
 *
 */
public class SCTUnitAntlrTokenFileProvider implements IAntlrTokenFileProvider {
	
	/**
	 * Resolved through this class's own loader; yields null if the tokens file is absent, and the
	 * caller must close the stream.
	 */
	public InputStream getAntlrTokenFile() {
		ClassLoader classLoader = getClass().getClassLoader();
		return classLoader.getResourceAsStream("com/syvilia/sctunit/parser/antlr/internal/InternalSCTUnit.tokens");
	}

}
