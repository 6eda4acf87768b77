/*
 * Builds the Xtext formatting configuration for the SCTUnit language. configureFormatting casts
 * the grammar access once and sets a 120-column auto wrap. It then passes the shared
 * FormattingConfig to helper methods, each of which registers wrap, indentation or spacing rules
 * against grammar elements. The helpers only add rules and do not read each other's results. A
 * line wrap given as (1, 1, 2) needs at least one line break, uses one by default and keeps at
 * most two, so one blank line typed by the user survives while longer gaps collapse.
 */
package com.syvilia.sctunit.formatting;

import com.syvilia.sctunit.services.SCTUnitGrammarAccess;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess.SCTUnitClassElements;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess.SCTUnitOperationElements;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess.TestPackageElements;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess.TestStatementElements;

import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.formatting.impl.AbstractDeclarativeFormatter;
import org.eclipse.xtext.formatting.impl.FormattingConfig;
import org.eclipse.xtext.util.Pair;

public class SCTUnitFormatter extends AbstractDeclarativeFormatter {
	
	@Override
	protected void configureFormatting(FormattingConfig c) {
		// The cast is needed because the inherited accessor returns the generic grammar access
		// type, which has none of the SCTUnit rule accessors used below.
		SCTUnitGrammarAccess f = (SCTUnitGrammarAccess) getGrammarAccess();
		TestStatementElements testStatementAccess = f.getTestStatementAccess();
		TestPackageElements testPackage = f.getTestPackageAccess();
		SCTUnitClassElements sctunitClass = f.getSCTUnitClassAccess();
		SCTUnitOperationElements operation = f.getSCTUnitOperationAccess();

		// Lines longer than 120 characters are broken automatically wherever a break is allowed.
		c.setAutoLinewrap(120);

		formatTestPackage(c, testPackage);
		formatCurlyBraces(c, f);
		formatBrackets(c, f);
		formatAnnotations(c, f);
		formatRoundBrackets(c, f);
		formatSCTUnitClass(c, sctunitClass);
		formatVoidOperationDefinition(c, operation);
		formatTestStatements(c,testStatementAccess);
		formatComments(c, f);
		removeSpacesArroundDots(c, f);
		removeWhitespaceAfterNegation(c, f); 

	}

	/**
	 * Each package member goes on its own line, with at most one blank line before it.
	 */
	private void formatTestPackage(FormattingConfig c, TestPackageElements testPackage) {
		//formating for test package
		c.setLinewrap(1, 1, 2).before(testPackage.getMemberAssignment_2());
		
	}

	/**
	 * Each variable definition and each feature of a class starts on a new line, with at most one
	 * blank line in between.
	 */
	private void formatSCTUnitClass(FormattingConfig c, SCTUnitClassElements sctunitClass) {
		//formating for sct unit class
		c.setLinewrap(1, 1, 2).before(sctunitClass.getVariableDefinitionsAssignment_7());
		c.setLinewrap(1, 1, 2).before(sctunitClass.getFeaturesAssignment_8());
	}

	/**
	 * Breaks the line after an operation's annotation, so the rest of the operation starts on the
	 * next line.
	 */
	private void formatVoidOperationDefinition(FormattingConfig c, SCTUnitOperationElements operation) {
		//formating for sct unit operation
		c.setLinewrap(1, 1, 2).after(operation.getAnnotationAssignment_1());
	}
	
	/**
	 * Each of the six alternatives of a test statement starts on a new line. The same (1, 1, 2)
	 * rule is repeated for each parser rule call because each rule attaches to one grammar
	 * element.
	 */
	private void formatTestStatements(FormattingConfig c, TestStatementElements testStatementAccess) {
		//formating test statement
		c.setLinewrap(1, 1, 2).before(testStatementAccess.getExpressionStatementParserRuleCall_0());
		c.setLinewrap(1, 1, 2).before(testStatementAccess.getMockingStatementParserRuleCall_1());
		c.setLinewrap(1, 1, 2).before(testStatementAccess.getAssertionStatementParserRuleCall_2());
		c.setLinewrap(1, 1, 2).before(testStatementAccess.getLoopStatementParserRuleCall_3());
		c.setLinewrap(1, 1, 2).before(testStatementAccess.getVariableDefinitionStatementParserRuleCall_4());
		c.setLinewrap(1, 1, 2).before(testStatementAccess.getReturnStatementParserRuleCall_5());
		
	}
	
	
	
	/**
	 * Remove whitespaces arround dots
	 * 
	 * @param c
	 *            current configuration
	 * @param f
	 *            grammar access
	 */
	private void removeSpacesArroundDots(FormattingConfig c, SCTUnitGrammarAccess f) {
		// Every '.' keyword anywhere in the grammar is matched, so a chain written as 'a . b . c'
		// prints as 'a.b.c'.
		for (Keyword kw : f.findKeywords(".")) {
			c.setNoSpace().around(kw);
		}
	}
	
	/**
	 * Multi-line comments get lines of their own, with at most one blank line kept before and
	 * after them.
	 */
	private void formatComments(FormattingConfig c, SCTUnitGrammarAccess f) {
		// Comments
		c.setLinewrap(1, 1, 2).around(f.getML_COMMENTRule());
	}

	/**
	 * For every brace pair in the grammar, the content is indented one level. The wrap after '{'
	 * and the wrap around '}' put the opening brace, the body lines and the closing brace on
	 * separate lines.
	 */
	private void formatCurlyBraces(FormattingConfig c, SCTUnitGrammarAccess f) {
		// lines containing { }
		for (Pair<Keyword, Keyword> pair : f.findKeywordPairs("{", "}")) {
			c.setIndentationIncrement().after(pair.getFirst());
			c.setIndentationDecrement().before(pair.getSecond());
			c.setLinewrap().after(pair.getFirst());
			c.setLinewrap().around(pair.getSecond());
		}
	}
	
	/**
	 * Remove whitespace after the annotation marker.
	 * 
	 * @param c
	 *            current configuration
	 * @param f
	 *            grammar access
	 */
	private void formatAnnotations(FormattingConfig c, SCTUnitGrammarAccess f) {
		// Keeps the annotation name attached to its marker, so '@ Test' prints as '@Test'.
		for (Keyword kw : f.findKeywords("@")) {
			c.setNoSpace().after(kw);
		}
	}
	
	/**
	 * Remove whitespace in brackets
	 * 
	 * @param c
	 *            current configuration
	 * @param f
	 *            grammar access
	 */
	private void formatBrackets(FormattingConfig c, SCTUnitGrammarAccess f) {
		// Brackets are matched as single keywords, not as pairs, so spaces go away inside every
		// '[' and ']' regardless of nesting.
		for (Keyword kw : f.findKeywords("[")) {
			c.setNoSpace().after(kw);
		}
		for (Keyword kw : f.findKeywords("]")) {
			c.setNoSpace().before(kw);
		}
	}
	
	/**
	 * Remove whitespace after negation operator
	 * 
	 * @param c
	 *            current configuration
	 * @param f
	 *            grammar access
	 */
	private void removeWhitespaceAfterNegation(FormattingConfig c, SCTUnitGrammarAccess f) {
		// The rule attaches to the whole logical-not operator rule, so the operator and its
		// operand print with no space between them.
		c.setNoSpace().after(f.getLogicalNotOperatorRule());
	}
	
	/**
	 * Remove whitespace in round brackets
	 * 
	 * @param c
	 *            current configuration
	 * @param f
	 *            grammar access
	 */
	private void formatRoundBrackets(FormattingConfig c, SCTUnitGrammarAccess f) {
		// Same treatment as square brackets: '( a, b )' prints as '(a, b)'.
		for (Keyword kw : f.findKeywords("(")) {
			c.setNoSpace().after(kw);
		}
		for (Keyword kw : f.findKeywords(")")) {
			c.setNoSpace().before(kw);
		}
	}

}
