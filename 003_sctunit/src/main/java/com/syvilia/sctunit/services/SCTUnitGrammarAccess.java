/*
 * Resolves the SCTUnit grammar at construction and exposes typed handles to the keywords,
 * assignments, rule calls, groups and alternatives of its rules. It also passes through rules held
 * by the SText, Expressions and Terminals grammar accesses. The constructor sets the grammar
 * first, then builds one inner Elements object per local rule; each one looks its rule up by
 * qualified name and walks eContents() by fixed indices. The getXAccess() methods return those
 * cached objects and the getXRule() methods read the rule from them, while delegated rules are
 * fetched from the injected accesses on every call.
 */
package com.syvilia.sctunit.services;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.expressions.services.ExpressionsGrammarAccess;
import com.syvilia.sct.model.stext.services.STextGrammarAccess;

import java.util.List;

import org.eclipse.xtext.Action;
import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.CrossReference;
import org.eclipse.xtext.EnumLiteralDeclaration;
import org.eclipse.xtext.EnumRule;
import org.eclipse.xtext.Grammar;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.common.services.TerminalsGrammarAccess;
import org.eclipse.xtext.service.AbstractElementFinder;
import org.eclipse.xtext.service.GrammarProvider;

/**
 * Guice keeps one instance per injector, so the grammar lookup and every Elements object below are
 * built once and shared by all users of that injector; every field is final, so none is reassigned
 * after the constructor finishes.
 */
@Singleton
public class SCTUnitGrammarAccess extends AbstractElementFinder.AbstractGrammarElementFinder {
	
	/**
	 * Element handles for the TestPackage rule, the first rule kept here: an optional package
	 * clause naming the package by QID, then any number of SCTUnitElement members. The
	 * {TestPackage} action at the head creates the object before anything is read, so input with
	 * neither a package clause nor any member still yields a TestPackage whose name is unset and
	 * whose member list is empty.
	 */
	public class TestPackageElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		/**
		 * Finds the rule by grammar name plus rule name. This runs as a field initializer of the
		 * inner instance, so SCTUnitGrammarAccess.this.getGrammar() must already return the
		 * resolved grammar; the constructor ensures this by assigning grammar before building any
		 * Elements object. If the rule is renamed in the grammar and this string is not,
		 * construction of this object breaks at the next field.
		 */
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.TestPackage");
		/**
		 * Index 1 of the rule's contents is taken as its body, and nothing here reads index 0. The
		 * Group cast matches the three-part sequence of the rule; if the rule's top element
		 * becomes another kind, this cast throws while the outer constructor runs, so the index
		 * chain must follow every change to the rule text.
		 */
		private final Group cGroup = (Group)rule.eContents().get(1);
		/**
		 * The numeric suffixes record the path from the rule body: _0 is child 0 of cGroup, and a
		 * name like _1_1_0 below means child 0 of child 1 of child 1. Handles throughout this
		 * class follow this scheme, with top-level body handles carrying no suffix, so a suffix
		 * and its eContents() chain should always describe the same path.
		 */
		private final Action cTestPackageAction_0 = (Action)cGroup.eContents().get(0);
		/**
		 * The optional package clause is its own nested Group, so its keyword and name are read
		 * from cGroup_1 rather than from cGroup, and member sits at index 2 of the outer group,
		 * after the clause.
		 */
		private final Group cGroup_1 = (Group)cGroup.eContents().get(1);
		private final Keyword cPackageKeyword_1_0 = (Keyword)cGroup_1.eContents().get(0);
		/**
		 * name is filled through the QID rule, which this class forwards to the Expressions access
		 * (see getQIDRule); QID is also the name rule for the statechart and type cross-references
		 * further down.
		 */
		private final Assignment cNameAssignment_1_1 = (Assignment)cGroup_1.eContents().get(1);
		private final RuleCall cNameQIDParserRuleCall_1_1_0 = (RuleCall)cNameAssignment_1_1.eContents().get(0);
		/**
		 * member uses += under a star, so each SCTUnitElement found is appended to the list in
		 * source order and zero members is valid.
		 */
		private final Assignment cMemberAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final RuleCall cMemberSCTUnitElementParserRuleCall_2_0 = (RuleCall)cMemberAssignment_2.eContents().get(0);
		
		// TestPackage:
		//	{TestPackage} ("package" name=QID)? (member+=SCTUnitElement)*;
		public ParserRule getRule() { return rule; }

		//{TestPackage} ("package" name=QID)? (member+=SCTUnitElement)*
		public Group getGroup() { return cGroup; }

		//{TestPackage}
		public Action getTestPackageAction_0() { return cTestPackageAction_0; }

		//("package" name=QID)?
		public Group getGroup_1() { return cGroup_1; }

		//"package"
		public Keyword getPackageKeyword_1_0() { return cPackageKeyword_1_0; }

		//name=QID
		public Assignment getNameAssignment_1_1() { return cNameAssignment_1_1; }

		//QID
		public RuleCall getNameQIDParserRuleCall_1_1_0() { return cNameQIDParserRuleCall_1_1_0; }

		//(member+=SCTUnitElement)*
		public Assignment getMemberAssignment_2() { return cMemberAssignment_2; }

		//SCTUnitElement
		public RuleCall getMemberSCTUnitElementParserRuleCall_2_0() { return cMemberSCTUnitElementParserRuleCall_2_0; }
	}

	/**
	 * Element handles for NamedSCTUnitElement, whose whole body is one unassigned call to
	 * SCTUnitElement. With a single call as body, index 1 of the rule is a RuleCall rather than a
	 * Group, and there is no action or assignment to expose; the object built by the called rule
	 * is the result.
	 */
	public class NamedSCTUnitElementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.NamedSCTUnitElement");
		/**
		 * If the rule ever gains a second element, its body becomes a Group or Alternatives, and
		 * this RuleCall cast would throw at construction.
		 */
		private final RuleCall cSCTUnitElementParserRuleCall = (RuleCall)rule.eContents().get(1);
		
		// NamedSCTUnitElement:
		//	SCTUnitElement;
		public ParserRule getRule() { return rule; }

		//SCTUnitElement
		public RuleCall getSCTUnitElementParserRuleCall() { return cSCTUnitElementParserRuleCall; }
	}

	/**
	 * Element handles for SCTUnitElement, the choice between a test class and a test suite. Both
	 * alternatives are unassigned rule calls, so the object returned is the SCTUnitClass or
	 * SCTUnitSuite that the matching branch built, with no wrapper of its own.
	 */
	public class SCTUnitElementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.SCTUnitElement");
		/**
		 * The body is an Alternatives node whose children keep the written order, class first and
		 * suite second, which fixes the indices 0 and 1 used by the two rule-call handles.
		 */
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		private final RuleCall cSCTUnitClassParserRuleCall_0 = (RuleCall)cAlternatives.eContents().get(0);
		private final RuleCall cSCTUnitSuiteParserRuleCall_1 = (RuleCall)cAlternatives.eContents().get(1);
		
		// SCTUnitElement:
		//	SCTUnitClass | SCTUnitSuite;
		public ParserRule getRule() { return rule; }

		//SCTUnitClass | SCTUnitSuite
		public Alternatives getAlternatives() { return cAlternatives; }

		//SCTUnitClass
		public RuleCall getSCTUnitClassParserRuleCall_0() { return cSCTUnitClassParserRuleCall_0; }

		//SCTUnitSuite
		public RuleCall getSCTUnitSuiteParserRuleCall_1() { return cSCTUnitSuiteParserRuleCall_1; }
	}

	/**
	 * Element handles for a test class: testclass, an ID name, the keywords for and statechart, a
	 * statechart cross-reference, then a braced body with variable definitions first and
	 * operations after. Tracing testclass T for statechart a.b { var x = 1 operation o() { } }:
	 * name is T, statechart is resolved from the text a.b, variableDefinitions gets one entry and
	 * features gets one entry.
	 */
	public class SCTUnitClassElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.SCTUnitClass");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cSCTUnitClassAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cTestclassKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cNameAssignment_2 = (Assignment)cGroup.eContents().get(2);
		/**
		 * Class names use the plain ID terminal from the common Terminals access, whereas
		 * operation and variable names go through IDWithKeywords.
		 */
		private final RuleCall cNameIDTerminalRuleCall_2_0 = (RuleCall)cNameAssignment_2.eContents().get(0);
		/**
		 * for and statechart are two separate keywords in the sequence, each matched as its own
		 * token, and both are required before the reference.
		 */
		private final Keyword cForKeyword_3 = (Keyword)cGroup.eContents().get(3);
		private final Keyword cStatechartKeyword_4 = (Keyword)cGroup.eContents().get(4);
		private final Assignment cStatechartAssignment_5 = (Assignment)cGroup.eContents().get(5);
		/**
		 * A CrossReference stores a link to an existing Statechart rather than new text; QID only
		 * supplies the name by which that Statechart is looked up.
		 */
		private final CrossReference cStatechartStatechartCrossReference_5_0 = (CrossReference)cStatechartAssignment_5.eContents().get(0);
		/**
		 * Index 1 of the CrossReference contents is the rule call that reads the name; index 0 is
		 * not used here, the same layout as the rule bodies.
		 */
		private final RuleCall cStatechartStatechartQIDParserRuleCall_5_0_1 = (RuleCall)cStatechartStatechartCrossReference_5_0.eContents().get(1);
		private final Keyword cLeftCurlyBracketKeyword_6 = (Keyword)cGroup.eContents().get(6);
		/**
		 * Variable definitions must all precede the operations: once an operation has been read, a
		 * following var or const matches neither list, and the closing brace is expected instead.
		 */
		private final Assignment cVariableDefinitionsAssignment_7 = (Assignment)cGroup.eContents().get(7);
		private final RuleCall cVariableDefinitionsVariableDefinitionStatementParserRuleCall_7_0 = (RuleCall)cVariableDefinitionsAssignment_7.eContents().get(0);
		/**
		 * features holds only SCTUnitOperation objects here, while the suite rule stores class
		 * references in its own features list; the two properties share a name but not a content
		 * type.
		 */
		private final Assignment cFeaturesAssignment_8 = (Assignment)cGroup.eContents().get(8);
		private final RuleCall cFeaturesSCTUnitOperationParserRuleCall_8_0 = (RuleCall)cFeaturesAssignment_8.eContents().get(0);
		private final Keyword cRightCurlyBracketKeyword_9 = (Keyword)cGroup.eContents().get(9);
		
		// SCTUnitClass:
		//	{SCTUnitClass} "testclass" name=ID "for" "statechart" statechart=[Statechart|QID] "{"
		//	(variableDefinitions+=VariableDefinitionStatement)*
		//	(features+=SCTUnitOperation)*
		//	"}";
		public ParserRule getRule() { return rule; }

		//{SCTUnitClass} "testclass" name=ID "for" "statechart" statechart=[Statechart|QID] "{"
		//(variableDefinitions+=VariableDefinitionStatement)*
		//(features+=SCTUnitOperation)*
		//"}"
		public Group getGroup() { return cGroup; }

		//{SCTUnitClass}
		public Action getSCTUnitClassAction_0() { return cSCTUnitClassAction_0; }

		//"testclass"
		public Keyword getTestclassKeyword_1() { return cTestclassKeyword_1; }

		//name=ID
		public Assignment getNameAssignment_2() { return cNameAssignment_2; }

		//ID
		public RuleCall getNameIDTerminalRuleCall_2_0() { return cNameIDTerminalRuleCall_2_0; }

		//"for"
		public Keyword getForKeyword_3() { return cForKeyword_3; }

		//"statechart"
		public Keyword getStatechartKeyword_4() { return cStatechartKeyword_4; }

		//statechart=[Statechart|QID]
		public Assignment getStatechartAssignment_5() { return cStatechartAssignment_5; }

		//[Statechart|QID]
		public CrossReference getStatechartStatechartCrossReference_5_0() { return cStatechartStatechartCrossReference_5_0; }

		//QID
		public RuleCall getStatechartStatechartQIDParserRuleCall_5_0_1() { return cStatechartStatechartQIDParserRuleCall_5_0_1; }

		//"{"
		public Keyword getLeftCurlyBracketKeyword_6() { return cLeftCurlyBracketKeyword_6; }

		//(variableDefinitions+=VariableDefinitionStatement)*
		public Assignment getVariableDefinitionsAssignment_7() { return cVariableDefinitionsAssignment_7; }

		//VariableDefinitionStatement
		public RuleCall getVariableDefinitionsVariableDefinitionStatementParserRuleCall_7_0() { return cVariableDefinitionsVariableDefinitionStatementParserRuleCall_7_0; }

		//(features+=SCTUnitOperation)*
		public Assignment getFeaturesAssignment_8() { return cFeaturesAssignment_8; }

		//SCTUnitOperation
		public RuleCall getFeaturesSCTUnitOperationParserRuleCall_8_0() { return cFeaturesSCTUnitOperationParserRuleCall_8_0; }

		//"}"
		public Keyword getRightCurlyBracketKeyword_9() { return cRightCurlyBracketKeyword_9; }
	}

	/**
	 * Element handles for a test suite: testsuite, an ID name, and a braced, comma-separated list
	 * of at least one class reference. In testsuite S { A, p.B } the reference A comes from
	 * cFeaturesAssignment_4 and p.B from the repeated group, both appended to features in order;
	 * testsuite S { } does not match because the first reference is required.
	 */
	public class SCTUnitSuiteElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.SCTUnitSuite");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cSCTUnitSuiteAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cTestsuiteKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cNameAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final RuleCall cNameIDTerminalRuleCall_2_0 = (RuleCall)cNameAssignment_2.eContents().get(0);
		private final Keyword cLeftCurlyBracketKeyword_3 = (Keyword)cGroup.eContents().get(3);
		/**
		 * The first reference lies outside the repetition, which is why the features assignment
		 * appears twice: once here and once as cFeaturesAssignment_5_1 inside cGroup_5.
		 */
		private final Assignment cFeaturesAssignment_4 = (Assignment)cGroup.eContents().get(4);
		private final RuleCall cFeaturesSCTUnitClassReferenceParserRuleCall_4_0 = (RuleCall)cFeaturesAssignment_4.eContents().get(0);
		/**
		 * Each pass through this group consumes one comma and one more reference, so a comma
		 * directly before the closing brace leaves the group waiting for a reference.
		 */
		private final Group cGroup_5 = (Group)cGroup.eContents().get(5);
		private final Keyword cCommaKeyword_5_0 = (Keyword)cGroup_5.eContents().get(0);
		private final Assignment cFeaturesAssignment_5_1 = (Assignment)cGroup_5.eContents().get(1);
		private final RuleCall cFeaturesSCTUnitClassReferenceParserRuleCall_5_1_0 = (RuleCall)cFeaturesAssignment_5_1.eContents().get(0);
		private final Keyword cRightCurlyBracketKeyword_6 = (Keyword)cGroup.eContents().get(6);
		
		// SCTUnitSuite:
		//	{SCTUnitSuite} "testsuite" name=ID "{" features+=SCTUnitClassReference ("," features+=SCTUnitClassReference)* "}";
		public ParserRule getRule() { return rule; }

		//{SCTUnitSuite} "testsuite" name=ID "{" features+=SCTUnitClassReference ("," features+=SCTUnitClassReference)*
		//"}"
		public Group getGroup() { return cGroup; }

		//{SCTUnitSuite}
		public Action getSCTUnitSuiteAction_0() { return cSCTUnitSuiteAction_0; }

		//"testsuite"
		public Keyword getTestsuiteKeyword_1() { return cTestsuiteKeyword_1; }

		//name=ID
		public Assignment getNameAssignment_2() { return cNameAssignment_2; }

		//ID
		public RuleCall getNameIDTerminalRuleCall_2_0() { return cNameIDTerminalRuleCall_2_0; }

		//"{"
		public Keyword getLeftCurlyBracketKeyword_3() { return cLeftCurlyBracketKeyword_3; }

		//features+=SCTUnitClassReference
		public Assignment getFeaturesAssignment_4() { return cFeaturesAssignment_4; }

		//SCTUnitClassReference
		public RuleCall getFeaturesSCTUnitClassReferenceParserRuleCall_4_0() { return cFeaturesSCTUnitClassReferenceParserRuleCall_4_0; }

		//("," features+=SCTUnitClassReference)*
		public Group getGroup_5() { return cGroup_5; }

		//","
		public Keyword getCommaKeyword_5_0() { return cCommaKeyword_5_0; }

		//features+=SCTUnitClassReference
		public Assignment getFeaturesAssignment_5_1() { return cFeaturesAssignment_5_1; }

		//SCTUnitClassReference
		public RuleCall getFeaturesSCTUnitClassReferenceParserRuleCall_5_1_0() { return cFeaturesSCTUnitClassReferenceParserRuleCall_5_1_0; }

		//"}"
		public Keyword getRightCurlyBracketKeyword_6() { return cRightCurlyBracketKeyword_6; }
	}

	/**
	 * Element handles for SCTUnitClassReference, which only wraps a SimpleTypeSpecifier in a
	 * typeSpecifier property; the actual link is the type cross-reference held by that inner
	 * object.
	 */
	public class SCTUnitClassReferenceElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.SCTUnitClassReference");
		/**
		 * The body at index 1 is the assignment itself, with no group around it, because the rule
		 * consists of this single assignment.
		 */
		private final Assignment cTypeSpecifierAssignment = (Assignment)rule.eContents().get(1);
		private final RuleCall cTypeSpecifierSimpleTypeSpecifierParserRuleCall_0 = (RuleCall)cTypeSpecifierAssignment.eContents().get(0);
		
		// SCTUnitClassReference:
		//	typeSpecifier=SimpleTypeSpecifier;
		public ParserRule getRule() { return rule; }

		//typeSpecifier=SimpleTypeSpecifier
		public Assignment getTypeSpecifierAssignment() { return cTypeSpecifierAssignment; }

		//SimpleTypeSpecifier
		public RuleCall getTypeSpecifierSimpleTypeSpecifierParserRuleCall_0() { return cTypeSpecifierSimpleTypeSpecifierParserRuleCall_0; }
	}

	/**
	 * Element handles for SimpleTypeSpecifier: one cross-reference to types::Type, written as a
	 * QID. A suite entry therefore names its test class as a Type, unlike SCTUnitClass, whose
	 * statechart reference targets Statechart directly.
	 */
	public class SimpleTypeSpecifierElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.SimpleTypeSpecifier");
		private final Assignment cTypeAssignment = (Assignment)rule.eContents().get(1);
		/**
		 * The CrossReference sits inside the assignment at child 0, and its name-reading QID call
		 * is child 1 of the CrossReference, hence the suffix _0_1 on the next handle.
		 */
		private final CrossReference cTypeTypeCrossReference_0 = (CrossReference)cTypeAssignment.eContents().get(0);
		private final RuleCall cTypeTypeQIDParserRuleCall_0_1 = (RuleCall)cTypeTypeCrossReference_0.eContents().get(1);
		
		// SimpleTypeSpecifier:
		//	type=[types::Type|QID];
		public ParserRule getRule() { return rule; }

		//type=[types::Type|QID]
		public Assignment getTypeAssignment() { return cTypeAssignment; }

		//[types::Type|QID]
		public CrossReference getTypeTypeCrossReference_0() { return cTypeTypeCrossReference_0; }

		//QID
		public RuleCall getTypeTypeQIDParserRuleCall_0_1() { return cTypeTypeQIDParserRuleCall_0_1; }
	}

	/**
	 * Element handles for SCTUnitOperationElement, a single unassigned call to SCTUnitOperation
	 * with the same one-call shape as NamedSCTUnitElement.
	 */
	public class SCTUnitOperationElementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.SCTUnitOperationElement");
		private final RuleCall cSCTUnitOperationParserRuleCall = (RuleCall)rule.eContents().get(1);
		
		// SCTUnitOperationElement:
		//	SCTUnitOperation;
		public ParserRule getRule() { return rule; }

		//SCTUnitOperation
		public RuleCall getSCTUnitOperationParserRuleCall() { return cSCTUnitOperationParserRuleCall; }
	}

	/**
	 * Element handles for an operation: an optional annotation, the operation keyword, a name, a
	 * parenthesized parameter list that may be empty, an optional colon with a result type, and a
	 * CodeBlock body. Tracing operation f() { return 1 }: name is f, parameters stays empty,
	 * typeSpecifier stays unset, and body holds one ReturnStatement whose returnValue is 1.
	 */
	public class SCTUnitOperationElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.SCTUnitOperation");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cSCTUnitOperationAction_0 = (Action)cGroup.eContents().get(0);
		/**
		 * annotation is read through the SText Annotation rule (getAnnotationRule) and must come
		 * before the operation keyword; when absent, the property stays unset.
		 */
		private final Assignment cAnnotationAssignment_1 = (Assignment)cGroup.eContents().get(1);
		private final RuleCall cAnnotationAnnotationParserRuleCall_1_0 = (RuleCall)cAnnotationAssignment_1.eContents().get(0);
		private final Keyword cOperationKeyword_2 = (Keyword)cGroup.eContents().get(2);
		private final Assignment cNameAssignment_3 = (Assignment)cGroup.eContents().get(3);
		/**
		 * The name goes through IDWithKeywords from the Expressions access, not the ID terminal
		 * used for class and suite names.
		 */
		private final RuleCall cNameIDWithKeywordsParserRuleCall_3_0 = (RuleCall)cNameAssignment_3.eContents().get(0);
		private final Keyword cLeftParenthesisKeyword_4 = (Keyword)cGroup.eContents().get(4);
		/**
		 * The whole parameter list is one optional group, which is how () with nothing inside
		 * matches; once the first parameter is present, cGroup_5_1 repeats once per further comma
		 * and parameter, and each one is appended to parameters.
		 */
		private final Group cGroup_5 = (Group)cGroup.eContents().get(5);
		private final Assignment cParametersAssignment_5_0 = (Assignment)cGroup_5.eContents().get(0);
		/**
		 * Parameter syntax comes from the SText access (getParameterRule), so the form of a single
		 * parameter is defined there rather than here.
		 */
		private final RuleCall cParametersParameterParserRuleCall_5_0_0 = (RuleCall)cParametersAssignment_5_0.eContents().get(0);
		private final Group cGroup_5_1 = (Group)cGroup_5.eContents().get(1);
		private final Keyword cCommaKeyword_5_1_0 = (Keyword)cGroup_5_1.eContents().get(0);
		private final Assignment cParametersAssignment_5_1_1 = (Assignment)cGroup_5_1.eContents().get(1);
		private final RuleCall cParametersParameterParserRuleCall_5_1_1_0 = (RuleCall)cParametersAssignment_5_1_1.eContents().get(0);
		private final Keyword cRightParenthesisKeyword_6 = (Keyword)cGroup.eContents().get(6);
		/**
		 * The result type is optional; without the colon group, typeSpecifier stays unset.
		 * TypeSpecifier is the forwarded Expressions rule, not the local SimpleTypeSpecifier used
		 * by suites.
		 */
		private final Group cGroup_7 = (Group)cGroup.eContents().get(7);
		private final Keyword cColonKeyword_7_0 = (Keyword)cGroup_7.eContents().get(0);
		private final Assignment cTypeSpecifierAssignment_7_1 = (Assignment)cGroup_7.eContents().get(1);
		private final RuleCall cTypeSpecifierTypeSpecifierParserRuleCall_7_1_0 = (RuleCall)cTypeSpecifierAssignment_7_1.eContents().get(0);
		/**
		 * The body is required, so an operation written without braces does not match.
		 */
		private final Assignment cBodyAssignment_8 = (Assignment)cGroup.eContents().get(8);
		private final RuleCall cBodyCodeBlockParserRuleCall_8_0 = (RuleCall)cBodyAssignment_8.eContents().get(0);
		
		// SCTUnitOperation:
		//	{SCTUnitOperation} annotation=Annotation? "operation" name=IDWithKeywords "(" (parameters+=Parameter ("," parameters+=Parameter)*)?
		//	")" (":" typeSpecifier=TypeSpecifier)? body=CodeBlock;
		public ParserRule getRule() { return rule; }

		//{SCTUnitOperation} annotation=Annotation? "operation" name=IDWithKeywords "(" (parameters+=Parameter (
		//","
		//parameters+=Parameter)*)? ")" (":" typeSpecifier=TypeSpecifier)? body=CodeBlock
		public Group getGroup() { return cGroup; }

		//{SCTUnitOperation}
		public Action getSCTUnitOperationAction_0() { return cSCTUnitOperationAction_0; }

		//annotation=Annotation?
		public Assignment getAnnotationAssignment_1() { return cAnnotationAssignment_1; }

		//Annotation
		public RuleCall getAnnotationAnnotationParserRuleCall_1_0() { return cAnnotationAnnotationParserRuleCall_1_0; }

		//"operation"
		public Keyword getOperationKeyword_2() { return cOperationKeyword_2; }

		//name=IDWithKeywords
		public Assignment getNameAssignment_3() { return cNameAssignment_3; }

		//IDWithKeywords
		public RuleCall getNameIDWithKeywordsParserRuleCall_3_0() { return cNameIDWithKeywordsParserRuleCall_3_0; }

		//"("
		public Keyword getLeftParenthesisKeyword_4() { return cLeftParenthesisKeyword_4; }

		//(parameters+=Parameter ("," parameters+=Parameter)*)?
		public Group getGroup_5() { return cGroup_5; }

		//parameters+=Parameter
		public Assignment getParametersAssignment_5_0() { return cParametersAssignment_5_0; }

		//Parameter
		public RuleCall getParametersParameterParserRuleCall_5_0_0() { return cParametersParameterParserRuleCall_5_0_0; }

		//("," parameters+=Parameter)*
		public Group getGroup_5_1() { return cGroup_5_1; }

		//","
		public Keyword getCommaKeyword_5_1_0() { return cCommaKeyword_5_1_0; }

		//parameters+=Parameter
		public Assignment getParametersAssignment_5_1_1() { return cParametersAssignment_5_1_1; }

		//Parameter
		public RuleCall getParametersParameterParserRuleCall_5_1_1_0() { return cParametersParameterParserRuleCall_5_1_1_0; }

		//")"
		public Keyword getRightParenthesisKeyword_6() { return cRightParenthesisKeyword_6; }

		//(":" typeSpecifier=TypeSpecifier)?
		public Group getGroup_7() { return cGroup_7; }

		//":"
		public Keyword getColonKeyword_7_0() { return cColonKeyword_7_0; }

		//typeSpecifier=TypeSpecifier
		public Assignment getTypeSpecifierAssignment_7_1() { return cTypeSpecifierAssignment_7_1; }

		//TypeSpecifier
		public RuleCall getTypeSpecifierTypeSpecifierParserRuleCall_7_1_0() { return cTypeSpecifierTypeSpecifierParserRuleCall_7_1_0; }

		//body=CodeBlock
		public Assignment getBodyAssignment_8() { return cBodyAssignment_8; }

		//CodeBlock
		public RuleCall getBodyCodeBlockParserRuleCall_8_0() { return cBodyCodeBlockParserRuleCall_8_0; }
	}

	/**
	 * Element handles for a braced list of test statements. The leading action makes {} yield an
	 * empty CodeBlock object, which matters because operation bodies, loop bodies and both if
	 * branches are assigned from this rule.
	 */
	public class CodeBlockElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.CodeBlock");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cCodeBlockAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cLeftCurlyBracketKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cCodeAssignment_2 = (Assignment)cGroup.eContents().get(2);
		/**
		 * code uses += under a star, so statements are appended in source order and an empty block
		 * is valid; the rule puts no separator between statements.
		 */
		private final RuleCall cCodeTestStatementParserRuleCall_2_0 = (RuleCall)cCodeAssignment_2.eContents().get(0);
		private final Keyword cRightCurlyBracketKeyword_3 = (Keyword)cGroup.eContents().get(3);
		
		// CodeBlock:
		//	{CodeBlock} "{" code+=TestStatement* "}";
		public ParserRule getRule() { return rule; }

		//{CodeBlock} "{" code+=TestStatement* "}"
		public Group getGroup() { return cGroup; }

		//{CodeBlock}
		public Action getCodeBlockAction_0() { return cCodeBlockAction_0; }

		//"{"
		public Keyword getLeftCurlyBracketKeyword_1() { return cLeftCurlyBracketKeyword_1; }

		//code+=TestStatement*
		public Assignment getCodeAssignment_2() { return cCodeAssignment_2; }

		//TestStatement
		public RuleCall getCodeTestStatementParserRuleCall_2_0() { return cCodeTestStatementParserRuleCall_2_0; }

		//"}"
		public Keyword getRightCurlyBracketKeyword_3() { return cRightCurlyBracketKeyword_3; }
	}

	/**
	 * Element handles for the seven statement forms a block may hold. AssertionStatement and the
	 * VerifyCalledStatement branch reached through MockingStatement both open with assert, so the
	 * tokens after assert, such as called or !, tell them apart. Every alternative is an
	 * unassigned call, so the chosen statement object is returned directly.
	 */
	public class TestStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.TestStatement");
		/**
		 * Children are indexed 0 to 6 in the written order, matching the suffixes of the rule-call
		 * handles.
		 */
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		private final RuleCall cExpressionStatementParserRuleCall_0 = (RuleCall)cAlternatives.eContents().get(0);
		private final RuleCall cMockingStatementParserRuleCall_1 = (RuleCall)cAlternatives.eContents().get(1);
		private final RuleCall cAssertionStatementParserRuleCall_2 = (RuleCall)cAlternatives.eContents().get(2);
		private final RuleCall cLoopStatementParserRuleCall_3 = (RuleCall)cAlternatives.eContents().get(3);
		/**
		 * VariableDefinitionStatement is also called from the class body of SCTUnitClass, so the
		 * same statement type appears both at class level and inside blocks.
		 */
		private final RuleCall cVariableDefinitionStatementParserRuleCall_4 = (RuleCall)cAlternatives.eContents().get(4);
		private final RuleCall cReturnStatementParserRuleCall_5 = (RuleCall)cAlternatives.eContents().get(5);
		private final RuleCall cIfStatementParserRuleCall_6 = (RuleCall)cAlternatives.eContents().get(6);
		
		// TestStatement:
		//	ExpressionStatement | MockingStatement | AssertionStatement | LoopStatement | VariableDefinitionStatement |
		//	ReturnStatement | IfStatement;
		public ParserRule getRule() { return rule; }

		//ExpressionStatement | MockingStatement | AssertionStatement | LoopStatement | VariableDefinitionStatement |
		//ReturnStatement | IfStatement
		public Alternatives getAlternatives() { return cAlternatives; }

		//ExpressionStatement
		public RuleCall getExpressionStatementParserRuleCall_0() { return cExpressionStatementParserRuleCall_0; }

		//MockingStatement
		public RuleCall getMockingStatementParserRuleCall_1() { return cMockingStatementParserRuleCall_1; }

		//AssertionStatement
		public RuleCall getAssertionStatementParserRuleCall_2() { return cAssertionStatementParserRuleCall_2; }

		//LoopStatement
		public RuleCall getLoopStatementParserRuleCall_3() { return cLoopStatementParserRuleCall_3; }

		//VariableDefinitionStatement
		public RuleCall getVariableDefinitionStatementParserRuleCall_4() { return cVariableDefinitionStatementParserRuleCall_4; }

		//ReturnStatement
		public RuleCall getReturnStatementParserRuleCall_5() { return cReturnStatementParserRuleCall_5; }

		//IfStatement
		public RuleCall getIfStatementParserRuleCall_6() { return cIfStatementParserRuleCall_6; }
	}

	/**
	 * Element handles for the two mocking forms, verifying a call and stubbing a result; both
	 * branches are unassigned calls, so the object built by the matching branch is the result.
	 */
	public class MockingStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.MockingStatement");
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		private final RuleCall cVerifyCalledStatementParserRuleCall_0 = (RuleCall)cAlternatives.eContents().get(0);
		private final RuleCall cMockReturnStatementParserRuleCall_1 = (RuleCall)cAlternatives.eContents().get(1);
		
		// MockingStatement:
		//	VerifyCalledStatement | MockReturnStatement;
		public ParserRule getRule() { return rule; }

		//VerifyCalledStatement | MockReturnStatement
		public Alternatives getAlternatives() { return cAlternatives; }

		//VerifyCalledStatement
		public RuleCall getVerifyCalledStatementParserRuleCall_0() { return cVerifyCalledStatementParserRuleCall_0; }

		//MockReturnStatement
		public RuleCall getMockReturnStatementParserRuleCall_1() { return cMockReturnStatementParserRuleCall_1; }
	}

	/**
	 * Element handles for call verification. Tracing assert ! called op 2 times: negated becomes
	 * true and times holds the literal 2. For assert called op, negated stays false and times
	 * stays unset. reference is a SimpleFeatureCall from the SText access that names the feature
	 * being checked.
	 */
	public class VerifyCalledStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.VerifyCalledStatement");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cVerifyCalledStatementAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cAssertKeyword_1 = (Keyword)cGroup.eContents().get(1);
		/**
		 * negated?= is a boolean assignment: the property is true exactly when the ! keyword is
		 * present, and that keyword is the child of the assignment, not of cGroup.
		 */
		private final Assignment cNegatedAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final Keyword cNegatedExclamationMarkKeyword_2_0 = (Keyword)cNegatedAssignment_2.eContents().get(0);
		private final Keyword cCalledKeyword_3 = (Keyword)cGroup.eContents().get(3);
		private final Assignment cReferenceAssignment_4 = (Assignment)cGroup.eContents().get(4);
		private final RuleCall cReferenceSimpleFeatureCallParserRuleCall_4_0 = (RuleCall)cReferenceAssignment_4.eContents().get(0);
		/**
		 * The count and the times keyword form one optional group, so a count written without the
		 * following times does not match the group.
		 */
		private final Group cGroup_5 = (Group)cGroup.eContents().get(5);
		private final Assignment cTimesAssignment_5_0 = (Assignment)cGroup_5.eContents().get(0);
		/**
		 * times is read through the IntLiteral rule of the Expressions access (getIntLiteralRule).
		 */
		private final RuleCall cTimesIntLiteralParserRuleCall_5_0_0 = (RuleCall)cTimesAssignment_5_0.eContents().get(0);
		private final Keyword cTimesKeyword_5_1 = (Keyword)cGroup_5.eContents().get(1);
		
		// VerifyCalledStatement:
		//	{VerifyCalledStatement} "assert" negated?="!"? "called" reference=SimpleFeatureCall (times=IntLiteral "times")?;
		public ParserRule getRule() { return rule; }

		//{VerifyCalledStatement} "assert" negated?="!"? "called" reference=SimpleFeatureCall (times=IntLiteral "times")?
		public Group getGroup() { return cGroup; }

		//{VerifyCalledStatement}
		public Action getVerifyCalledStatementAction_0() { return cVerifyCalledStatementAction_0; }

		//"assert"
		public Keyword getAssertKeyword_1() { return cAssertKeyword_1; }

		//negated?="!"?
		public Assignment getNegatedAssignment_2() { return cNegatedAssignment_2; }

		//"!"
		public Keyword getNegatedExclamationMarkKeyword_2_0() { return cNegatedExclamationMarkKeyword_2_0; }

		//"called"
		public Keyword getCalledKeyword_3() { return cCalledKeyword_3; }

		//reference=SimpleFeatureCall
		public Assignment getReferenceAssignment_4() { return cReferenceAssignment_4; }

		//SimpleFeatureCall
		public RuleCall getReferenceSimpleFeatureCallParserRuleCall_4_0() { return cReferenceSimpleFeatureCallParserRuleCall_4_0; }

		//(times=IntLiteral "times")?
		public Group getGroup_5() { return cGroup_5; }

		//times=IntLiteral
		public Assignment getTimesAssignment_5_0() { return cTimesAssignment_5_0; }

		//IntLiteral
		public RuleCall getTimesIntLiteralParserRuleCall_5_0_0() { return cTimesIntLiteralParserRuleCall_5_0_0; }

		//"times"
		public Keyword getTimesKeyword_5_1() { return cTimesKeyword_5_1; }
	}

	/**
	 * Element handles for stubbing. Tracing mock op returns (5): reference names op and value is
	 * the expression 5. Plain mock op leaves value unset.
	 */
	public class MockReturnStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.MockReturnStatement");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cMockReturnStatementAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cMockKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cReferenceAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final RuleCall cReferenceSimpleFeatureCallParserRuleCall_2_0 = (RuleCall)cReferenceAssignment_2.eContents().get(0);
		/**
		 * returns, both parentheses and the value form one optional group, so the parentheses are
		 * required whenever returns is written.
		 */
		private final Group cGroup_3 = (Group)cGroup.eContents().get(3);
		private final Keyword cReturnsKeyword_3_0 = (Keyword)cGroup_3.eContents().get(0);
		private final Keyword cLeftParenthesisKeyword_3_1 = (Keyword)cGroup_3.eContents().get(1);
		private final Assignment cValueAssignment_3_2 = (Assignment)cGroup_3.eContents().get(2);
		/**
		 * value is a full Expression from the Expressions access, so the stubbed result need not
		 * be a literal.
		 */
		private final RuleCall cValueExpressionParserRuleCall_3_2_0 = (RuleCall)cValueAssignment_3_2.eContents().get(0);
		private final Keyword cRightParenthesisKeyword_3_3 = (Keyword)cGroup_3.eContents().get(3);
		
		// MockReturnStatement:
		//	{MockReturnStatement} "mock" reference=SimpleFeatureCall ("returns" "(" value=Expression ")")?;
		public ParserRule getRule() { return rule; }

		//{MockReturnStatement} "mock" reference=SimpleFeatureCall ("returns" "(" value=Expression ")")?
		public Group getGroup() { return cGroup; }

		//{MockReturnStatement}
		public Action getMockReturnStatementAction_0() { return cMockReturnStatementAction_0; }

		//"mock"
		public Keyword getMockKeyword_1() { return cMockKeyword_1; }

		//reference=SimpleFeatureCall
		public Assignment getReferenceAssignment_2() { return cReferenceAssignment_2; }

		//SimpleFeatureCall
		public RuleCall getReferenceSimpleFeatureCallParserRuleCall_2_0() { return cReferenceSimpleFeatureCallParserRuleCall_2_0; }

		//("returns" "(" value=Expression ")")?
		public Group getGroup_3() { return cGroup_3; }

		//"returns"
		public Keyword getReturnsKeyword_3_0() { return cReturnsKeyword_3_0; }

		//"("
		public Keyword getLeftParenthesisKeyword_3_1() { return cLeftParenthesisKeyword_3_1; }

		//value=Expression
		public Assignment getValueAssignment_3_2() { return cValueAssignment_3_2; }

		//Expression
		public RuleCall getValueExpressionParserRuleCall_3_2_0() { return cValueExpressionParserRuleCall_3_2_0; }

		//")"
		public Keyword getRightParenthesisKeyword_3_3() { return cRightParenthesisKeyword_3_3; }
	}

	/**
	 * Element handles for an assertion over an expression with an optional message. Tracing assert
	 * done message "bad": expression is the expression done and errorMsg is filled from the STRING
	 * token; without the message group, errorMsg stays unset.
	 */
	public class AssertionStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.AssertionStatement");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cAssertionStatementAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cAssertKeyword_1 = (Keyword)cGroup.eContents().get(1);
		/**
		 * Any Expression is accepted here; this rule does not check that it is boolean.
		 */
		private final Assignment cExpressionAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final RuleCall cExpressionExpressionParserRuleCall_2_0 = (RuleCall)cExpressionAssignment_2.eContents().get(0);
		private final Group cGroup_3 = (Group)cGroup.eContents().get(3);
		private final Keyword cMessageKeyword_3_0 = (Keyword)cGroup_3.eContents().get(0);
		private final Assignment cErrorMsgAssignment_3_1 = (Assignment)cGroup_3.eContents().get(1);
		/**
		 * STRING is the terminal this class forwards to the Expressions access (getSTRINGRule),
		 * not to the common Terminals access.
		 */
		private final RuleCall cErrorMsgSTRINGTerminalRuleCall_3_1_0 = (RuleCall)cErrorMsgAssignment_3_1.eContents().get(0);
		
		// AssertionStatement:
		//	{AssertionStatement} "assert" expression=Expression ("message" errorMsg=STRING)?;
		public ParserRule getRule() { return rule; }

		//{AssertionStatement} "assert" expression=Expression ("message" errorMsg=STRING)?
		public Group getGroup() { return cGroup; }

		//{AssertionStatement}
		public Action getAssertionStatementAction_0() { return cAssertionStatementAction_0; }

		//"assert"
		public Keyword getAssertKeyword_1() { return cAssertKeyword_1; }

		//expression=Expression
		public Assignment getExpressionAssignment_2() { return cExpressionAssignment_2; }

		//Expression
		public RuleCall getExpressionExpressionParserRuleCall_2_0() { return cExpressionExpressionParserRuleCall_2_0; }

		//("message" errorMsg=STRING)?
		public Group getGroup_3() { return cGroup_3; }

		//"message"
		public Keyword getMessageKeyword_3_0() { return cMessageKeyword_3_0; }

		//errorMsg=STRING
		public Assignment getErrorMsgAssignment_3_1() { return cErrorMsgAssignment_3_1; }

		//STRING
		public RuleCall getErrorMsgSTRINGTerminalRuleCall_3_1_0() { return cErrorMsgSTRINGTerminalRuleCall_3_1_0; }
	}

	/**
	 * Element handles for the bare exit keyword. The rule assigns nothing, so the {ExitExpression}
	 * action is what creates the object; it carries no properties, and its type alone tells what
	 * was written.
	 */
	public class ExitExpressionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.ExitExpression");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cExitExpressionAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cExitKeyword_1 = (Keyword)cGroup.eContents().get(1);
		
		// ExitExpression:
		//	{ExitExpression} "exit";
		public ParserRule getRule() { return rule; }

		//{ExitExpression} "exit"
		public Group getGroup() { return cGroup; }

		//{ExitExpression}
		public Action getExitExpressionAction_0() { return cExitExpressionAction_0; }

		//"exit"
		public Keyword getExitKeyword_1() { return cExitKeyword_1; }
	}

	/**
	 * Same action-plus-keyword shape as ExitExpression, producing an EnterExpression with no
	 * properties.
	 */
	public class EnterExpressionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.EnterExpression");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cEnterExpressionAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cEnterKeyword_1 = (Keyword)cGroup.eContents().get(1);
		
		// EnterExpression:
		//	{EnterExpression} "enter";
		public ParserRule getRule() { return rule; }

		//{EnterExpression} "enter"
		public Group getGroup() { return cGroup; }

		//{EnterExpression}
		public Action getEnterExpressionAction_0() { return cEnterExpressionAction_0; }

		//"enter"
		public Keyword getEnterKeyword_1() { return cEnterKeyword_1; }
	}

	/**
	 * Same action-plus-keyword shape for triggerWithoutEvent, written as one camel-case token; the
	 * keyword also appears in OtherKeywords.
	 */
	public class TriggerWithoutEventExpressionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.TriggerWithoutEventExpression");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cTriggerWithoutEventExpressionAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cTriggerWithoutEventKeyword_1 = (Keyword)cGroup.eContents().get(1);
		
		// TriggerWithoutEventExpression:
		//	{TriggerWithoutEventExpression} "triggerWithoutEvent";
		public ParserRule getRule() { return rule; }

		//{TriggerWithoutEventExpression} "triggerWithoutEvent"
		public Group getGroup() { return cGroup; }

		//{TriggerWithoutEventExpression}
		public Action getTriggerWithoutEventExpressionAction_0() { return cTriggerWithoutEventExpressionAction_0; }

		//"triggerWithoutEvent"
		public Keyword getTriggerWithoutEventKeyword_1() { return cTriggerWithoutEventKeyword_1; }
	}

	/**
	 * Element handles for advancing by an amount. Tracing proceed 200 ms: value is the expression
	 * 200 and unit is the Millisecond literal; proceed 3 cycle gives unit Cycles. The unit is
	 * required, so proceed 200 alone does not match this rule.
	 */
	public class ProceedExpressionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.ProceedExpression");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cProceedExpressionAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cProceedKeyword_1 = (Keyword)cGroup.eContents().get(1);
		/**
		 * value is a full Expression, so the amount may be computed or a variable reference rather
		 * than a literal.
		 */
		private final Assignment cValueAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final RuleCall cValueExpressionParserRuleCall_2_0 = (RuleCall)cValueAssignment_2.eContents().get(0);
		private final Assignment cUnitAssignment_3 = (Assignment)cGroup.eContents().get(3);
		/**
		 * The unit is an enum rule call, so the property stores a ProceedUnit literal rather than
		 * the written text.
		 */
		private final RuleCall cUnitProceedUnitEnumRuleCall_3_0 = (RuleCall)cUnitAssignment_3.eContents().get(0);
		
		// ProceedExpression:
		//	{ProceedExpression} "proceed" value=Expression unit=ProceedUnit;
		public ParserRule getRule() { return rule; }

		//{ProceedExpression} "proceed" value=Expression unit=ProceedUnit
		public Group getGroup() { return cGroup; }

		//{ProceedExpression}
		public Action getProceedExpressionAction_0() { return cProceedExpressionAction_0; }

		//"proceed"
		public Keyword getProceedKeyword_1() { return cProceedKeyword_1; }

		//value=Expression
		public Assignment getValueAssignment_2() { return cValueAssignment_2; }

		//Expression
		public RuleCall getValueExpressionParserRuleCall_2_0() { return cValueExpressionParserRuleCall_2_0; }

		//unit=ProceedUnit
		public Assignment getUnitAssignment_3() { return cUnitAssignment_3; }

		//ProceedUnit
		public RuleCall getUnitProceedUnitEnumRuleCall_3_0() { return cUnitProceedUnitEnumRuleCall_3_0; }
	}

	/**
	 * Element handles for the ProceedUnit enum, mapping the written units s, ms, us, ns and cycle
	 * to the literals Second, Millisecond, Microsecond, Nanosecond and Cycles. This class extends
	 * the enum finder base class rather than the parser-rule one, and its rule is an EnumRule.
	 */
	public class ProceedUnitElements extends AbstractElementFinder.AbstractEnumRuleElementFinder {
		/**
		 * Cast to EnumRule because the named rule is an enum rule; the ParserRule cast used by the
		 * other classes would throw here.
		 */
		private final EnumRule rule = (EnumRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.ProceedUnit");
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		/**
		 * Each literal declaration holds its keyword as child 0, so the literal and its written
		 * text are reachable as separate handles.
		 */
		private final EnumLiteralDeclaration cSecondEnumLiteralDeclaration_0 = (EnumLiteralDeclaration)cAlternatives.eContents().get(0);
		private final Keyword cSecondSKeyword_0_0 = (Keyword)cSecondEnumLiteralDeclaration_0.eContents().get(0);
		private final EnumLiteralDeclaration cMillisecondEnumLiteralDeclaration_1 = (EnumLiteralDeclaration)cAlternatives.eContents().get(1);
		private final Keyword cMillisecondMsKeyword_1_0 = (Keyword)cMillisecondEnumLiteralDeclaration_1.eContents().get(0);
		private final EnumLiteralDeclaration cMicrosecondEnumLiteralDeclaration_2 = (EnumLiteralDeclaration)cAlternatives.eContents().get(2);
		private final Keyword cMicrosecondUsKeyword_2_0 = (Keyword)cMicrosecondEnumLiteralDeclaration_2.eContents().get(0);
		private final EnumLiteralDeclaration cNanosecondEnumLiteralDeclaration_3 = (EnumLiteralDeclaration)cAlternatives.eContents().get(3);
		private final Keyword cNanosecondNsKeyword_3_0 = (Keyword)cNanosecondEnumLiteralDeclaration_3.eContents().get(0);
		/**
		 * The literal is named Cycles while the keyword is the singular cycle.
		 */
		private final EnumLiteralDeclaration cCyclesEnumLiteralDeclaration_4 = (EnumLiteralDeclaration)cAlternatives.eContents().get(4);
		private final Keyword cCyclesCycleKeyword_4_0 = (Keyword)cCyclesEnumLiteralDeclaration_4.eContents().get(0);
		
		// enum ProceedUnit:
		//	Second="s" 
		//	|Millisecond="ms" 
		//	|Microsecond="us" 
		//	|Nanosecond="ns" 
		//	|Cycles="cycle";
		public EnumRule getRule() { return rule; }

		//Second="s" 
		//|Millisecond="ms" 
		//|Microsecond="us" 
		//|Nanosecond="ns" 
		//|Cycles="cycle"
		public Alternatives getAlternatives() { return cAlternatives; }

		//Second="s"
		public EnumLiteralDeclaration getSecondEnumLiteralDeclaration_0() { return cSecondEnumLiteralDeclaration_0; }

		//"s"
		public Keyword getSecondSKeyword_0_0() { return cSecondSKeyword_0_0; }

		//Millisecond="ms"
		public EnumLiteralDeclaration getMillisecondEnumLiteralDeclaration_1() { return cMillisecondEnumLiteralDeclaration_1; }

		//"ms"
		public Keyword getMillisecondMsKeyword_1_0() { return cMillisecondMsKeyword_1_0; }

		//Microsecond="us"
		public EnumLiteralDeclaration getMicrosecondEnumLiteralDeclaration_2() { return cMicrosecondEnumLiteralDeclaration_2; }

		//"us"
		public Keyword getMicrosecondUsKeyword_2_0() { return cMicrosecondUsKeyword_2_0; }

		//Nanosecond="ns"
		public EnumLiteralDeclaration getNanosecondEnumLiteralDeclaration_3() { return cNanosecondEnumLiteralDeclaration_3; }

		//"ns"
		public Keyword getNanosecondNsKeyword_3_0() { return cNanosecondNsKeyword_3_0; }

		//Cycles="cycle"
		public EnumLiteralDeclaration getCyclesEnumLiteralDeclaration_4() { return cCyclesEnumLiteralDeclaration_4; }

		//"cycle"
		public Keyword getCyclesCycleKeyword_4_0() { return cCyclesCycleKeyword_4_0; }
	}

	/**
	 * Element handles for the twelve primary expression forms, indexed 0 to 11 in written order.
	 * Six are local rules: ProceedExpression, ExitExpression, EnterExpression,
	 * StatechartActiveExpression, StatechartFinalExpression and TriggerWithoutEventExpression. The
	 * other six are forwarded, five to the Expressions access and ActiveStateReferenceExpression
	 * to the SText access. All twelve are unassigned calls, so the object the matching branch
	 * builds is the result.
	 */
	public class PrimaryExpressionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.PrimaryExpression");
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		/**
		 * PrimitiveValueExpression comes first in the written order; the local forms begin at
		 * index 1 with ProceedExpression.
		 */
		private final RuleCall cPrimitiveValueExpressionParserRuleCall_0 = (RuleCall)cAlternatives.eContents().get(0);
		private final RuleCall cProceedExpressionParserRuleCall_1 = (RuleCall)cAlternatives.eContents().get(1);
		private final RuleCall cExitExpressionParserRuleCall_2 = (RuleCall)cAlternatives.eContents().get(2);
		private final RuleCall cEnterExpressionParserRuleCall_3 = (RuleCall)cAlternatives.eContents().get(3);
		/**
		 * ElementReferenceExpression, ActiveStateReferenceExpression and
		 * EventValueReferenceExpression are forwarded rules whose syntax is defined by the
		 * delegated accesses.
		 */
		private final RuleCall cElementReferenceExpressionParserRuleCall_4 = (RuleCall)cAlternatives.eContents().get(4);
		private final RuleCall cActiveStateReferenceExpressionParserRuleCall_5 = (RuleCall)cAlternatives.eContents().get(5);
		private final RuleCall cEventValueReferenceExpressionParserRuleCall_6 = (RuleCall)cAlternatives.eContents().get(6);
		private final RuleCall cParenthesizedExpressionParserRuleCall_7 = (RuleCall)cAlternatives.eContents().get(7);
		/**
		 * The is_active and is_final queries each have an action-only local rule with its own
		 * Elements class.
		 */
		private final RuleCall cStatechartActiveExpressionParserRuleCall_8 = (RuleCall)cAlternatives.eContents().get(8);
		private final RuleCall cStatechartFinalExpressionParserRuleCall_9 = (RuleCall)cAlternatives.eContents().get(9);
		private final RuleCall cTriggerWithoutEventExpressionParserRuleCall_10 = (RuleCall)cAlternatives.eContents().get(10);
		private final RuleCall cInitializationExpressionParserRuleCall_11 = (RuleCall)cAlternatives.eContents().get(11);
		
		// PrimaryExpression:
		//	PrimitiveValueExpression | ProceedExpression | ExitExpression | EnterExpression | ElementReferenceExpression |
		//	ActiveStateReferenceExpression | EventValueReferenceExpression | ParenthesizedExpression |
		//	StatechartActiveExpression | StatechartFinalExpression | TriggerWithoutEventExpression |
		//	InitializationExpression;
		public ParserRule getRule() { return rule; }

		//PrimitiveValueExpression | ProceedExpression | ExitExpression | EnterExpression | ElementReferenceExpression |
		//ActiveStateReferenceExpression | EventValueReferenceExpression | ParenthesizedExpression |
		//StatechartActiveExpression | StatechartFinalExpression | TriggerWithoutEventExpression |
		//InitializationExpression
		public Alternatives getAlternatives() { return cAlternatives; }

		//PrimitiveValueExpression
		public RuleCall getPrimitiveValueExpressionParserRuleCall_0() { return cPrimitiveValueExpressionParserRuleCall_0; }

		//ProceedExpression
		public RuleCall getProceedExpressionParserRuleCall_1() { return cProceedExpressionParserRuleCall_1; }

		//ExitExpression
		public RuleCall getExitExpressionParserRuleCall_2() { return cExitExpressionParserRuleCall_2; }

		//EnterExpression
		public RuleCall getEnterExpressionParserRuleCall_3() { return cEnterExpressionParserRuleCall_3; }

		//ElementReferenceExpression
		public RuleCall getElementReferenceExpressionParserRuleCall_4() { return cElementReferenceExpressionParserRuleCall_4; }

		//ActiveStateReferenceExpression
		public RuleCall getActiveStateReferenceExpressionParserRuleCall_5() { return cActiveStateReferenceExpressionParserRuleCall_5; }

		//EventValueReferenceExpression
		public RuleCall getEventValueReferenceExpressionParserRuleCall_6() { return cEventValueReferenceExpressionParserRuleCall_6; }

		//ParenthesizedExpression
		public RuleCall getParenthesizedExpressionParserRuleCall_7() { return cParenthesizedExpressionParserRuleCall_7; }

		//StatechartActiveExpression
		public RuleCall getStatechartActiveExpressionParserRuleCall_8() { return cStatechartActiveExpressionParserRuleCall_8; }

		//StatechartFinalExpression
		public RuleCall getStatechartFinalExpressionParserRuleCall_9() { return cStatechartFinalExpressionParserRuleCall_9; }

		//TriggerWithoutEventExpression
		public RuleCall getTriggerWithoutEventExpressionParserRuleCall_10() { return cTriggerWithoutEventExpressionParserRuleCall_10; }

		//InitializationExpression
		public RuleCall getInitializationExpressionParserRuleCall_11() { return cInitializationExpressionParserRuleCall_11; }
	}

	/**
	 * Element handles for the is_active query: an action followed by the keyword, giving a
	 * StatechartActiveExpression with no properties.
	 */
	public class StatechartActiveExpressionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.StatechartActiveExpression");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cStatechartActiveExpressionAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cIs_activeKeyword_1 = (Keyword)cGroup.eContents().get(1);
		
		// StatechartActiveExpression:
		//	{StatechartActiveExpression} "is_active";
		public ParserRule getRule() { return rule; }

		//{StatechartActiveExpression} "is_active"
		public Group getGroup() { return cGroup; }

		//{StatechartActiveExpression}
		public Action getStatechartActiveExpressionAction_0() { return cStatechartActiveExpressionAction_0; }

		//"is_active"
		public Keyword getIs_activeKeyword_1() { return cIs_activeKeyword_1; }
	}

	/**
	 * Element handles for the is_final query, with the same action-plus-keyword shape, giving a
	 * StatechartFinalExpression with no properties.
	 */
	public class StatechartFinalExpressionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.StatechartFinalExpression");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cStatechartFinalExpressionAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cIs_finalKeyword_1 = (Keyword)cGroup.eContents().get(1);
		
		// StatechartFinalExpression:
		//	{StatechartFinalExpression} "is_final";
		public ParserRule getRule() { return rule; }

		//{StatechartFinalExpression} "is_final"
		public Group getGroup() { return cGroup; }

		//{StatechartFinalExpression}
		public Action getStatechartFinalExpressionAction_0() { return cStatechartFinalExpressionAction_0; }

		//"is_final"
		public Keyword getIs_finalKeyword_1() { return cIs_finalKeyword_1; }
	}

	/**
	 * Element handles for an expression used as a statement. The assignment wraps an Alternatives,
	 * so expression takes the object from whichever of Expression or EventRaisingExpression
	 * matched, and both kinds end up in the same property.
	 */
	public class ExpressionStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.ExpressionStatement");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cExpressionStatementAction_0 = (Action)cGroup.eContents().get(0);
		private final Assignment cExpressionAssignment_1 = (Assignment)cGroup.eContents().get(1);
		/**
		 * The alternatives sit inside the assignment, one level deeper than in most rules, which
		 * gives the rule calls the three-part suffixes _1_0_0 and _1_0_1.
		 */
		private final Alternatives cExpressionAlternatives_1_0 = (Alternatives)cExpressionAssignment_1.eContents().get(0);
		private final RuleCall cExpressionExpressionParserRuleCall_1_0_0 = (RuleCall)cExpressionAlternatives_1_0.eContents().get(0);
		private final RuleCall cExpressionEventRaisingExpressionParserRuleCall_1_0_1 = (RuleCall)cExpressionAlternatives_1_0.eContents().get(1);
		
		// ExpressionStatement:
		//	{ExpressionStatement} expression=(Expression | EventRaisingExpression);
		public ParserRule getRule() { return rule; }

		//{ExpressionStatement} expression=(Expression | EventRaisingExpression)
		public Group getGroup() { return cGroup; }

		//{ExpressionStatement}
		public Action getExpressionStatementAction_0() { return cExpressionStatementAction_0; }

		//expression=(Expression | EventRaisingExpression)
		public Assignment getExpressionAssignment_1() { return cExpressionAssignment_1; }

		//Expression | EventRaisingExpression
		public Alternatives getExpressionAlternatives_1_0() { return cExpressionAlternatives_1_0; }

		//Expression
		public RuleCall getExpressionExpressionParserRuleCall_1_0_0() { return cExpressionExpressionParserRuleCall_1_0_0; }

		//EventRaisingExpression
		public RuleCall getExpressionEventRaisingExpressionParserRuleCall_1_0_1() { return cExpressionEventRaisingExpressionParserRuleCall_1_0_1; }
	}

	/**
	 * Element handles for while loops. Tracing while (n) { ... }: guard holds n and body holds the
	 * CodeBlock. The parentheses and braces are both required because they are keywords and a
	 * CodeBlock in the sequence.
	 */
	public class LoopStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.LoopStatement");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cLoopStatementAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cWhileKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Keyword cLeftParenthesisKeyword_2 = (Keyword)cGroup.eContents().get(2);
		private final Assignment cGuardAssignment_3 = (Assignment)cGroup.eContents().get(3);
		/**
		 * The guard is any Expression; this rule does not restrict its type.
		 */
		private final RuleCall cGuardExpressionParserRuleCall_3_0 = (RuleCall)cGuardAssignment_3.eContents().get(0);
		private final Keyword cRightParenthesisKeyword_4 = (Keyword)cGroup.eContents().get(4);
		/**
		 * body reuses CodeBlock, the same rule as operation bodies and if branches.
		 */
		private final Assignment cBodyAssignment_5 = (Assignment)cGroup.eContents().get(5);
		private final RuleCall cBodyCodeBlockParserRuleCall_5_0 = (RuleCall)cBodyAssignment_5.eContents().get(0);
		
		// LoopStatement:
		//	{LoopStatement} "while" "(" guard=Expression ")" body=CodeBlock;
		public ParserRule getRule() { return rule; }

		//{LoopStatement} "while" "(" guard=Expression ")" body=CodeBlock
		public Group getGroup() { return cGroup; }

		//{LoopStatement}
		public Action getLoopStatementAction_0() { return cLoopStatementAction_0; }

		//"while"
		public Keyword getWhileKeyword_1() { return cWhileKeyword_1; }

		//"("
		public Keyword getLeftParenthesisKeyword_2() { return cLeftParenthesisKeyword_2; }

		//guard=Expression
		public Assignment getGuardAssignment_3() { return cGuardAssignment_3; }

		//Expression
		public RuleCall getGuardExpressionParserRuleCall_3_0() { return cGuardExpressionParserRuleCall_3_0; }

		//")"
		public Keyword getRightParenthesisKeyword_4() { return cRightParenthesisKeyword_4; }

		//body=CodeBlock
		public Assignment getBodyAssignment_5() { return cBodyAssignment_5; }

		//CodeBlock
		public RuleCall getBodyCodeBlockParserRuleCall_5_0() { return cBodyCodeBlockParserRuleCall_5_0; }
	}

	/**
	 * Element handles for a statement that wraps one VariableDefinition. The action creates the
	 * statement, and definition holds a separate inner object, so readers reach the name and value
	 * through definition.
	 */
	public class VariableDefinitionStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.VariableDefinitionStatement");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cVariableDefinitionStatementAction_0 = (Action)cGroup.eContents().get(0);
		private final Assignment cDefinitionAssignment_1 = (Assignment)cGroup.eContents().get(1);
		private final RuleCall cDefinitionVariableDefinitionParserRuleCall_1_0 = (RuleCall)cDefinitionAssignment_1.eContents().get(0);
		
		// VariableDefinitionStatement:
		//	{VariableDefinitionStatement} definition=VariableDefinition;
		public ParserRule getRule() { return rule; }

		//{VariableDefinitionStatement} definition=VariableDefinition
		public Group getGroup() { return cGroup; }

		//{VariableDefinitionStatement}
		public Action getVariableDefinitionStatementAction_0() { return cVariableDefinitionStatementAction_0; }

		//definition=VariableDefinition
		public Assignment getDefinitionAssignment_1() { return cDefinitionAssignment_1; }

		//VariableDefinition
		public RuleCall getDefinitionVariableDefinitionParserRuleCall_1_0() { return cDefinitionVariableDefinitionParserRuleCall_1_0; }
	}

	/**
	 * Element handles for variable definitions: const or var, an optional readonly, a name, then
	 * an optional tail that is either a type with an optional initial value or an initial value
	 * alone. Tracing var x: const and readonly stay false, and typeSpecifier and initialValue stay
	 * unset. const y = 3 sets const and initialValue. var readonly z : T = 1 sets readonly,
	 * typeSpecifier and initialValue. There is no leading action; the name assignment creates the
	 * object.
	 */
	public class VariableDefinitionElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.VariableDefinition");
		private final Group cGroup = (Group)rule.eContents().get(1);
		/**
		 * Only the const branch is assigned; var leaves const false, which is the only trace var
		 * leaves on the object.
		 */
		private final Alternatives cAlternatives_0 = (Alternatives)cGroup.eContents().get(0);
		private final Assignment cConstAssignment_0_0 = (Assignment)cAlternatives_0.eContents().get(0);
		private final Keyword cConstConstKeyword_0_0_0 = (Keyword)cConstAssignment_0_0.eContents().get(0);
		private final Keyword cVarKeyword_0_1 = (Keyword)cAlternatives_0.eContents().get(1);
		/**
		 * readonly?= makes readonly true exactly when the keyword is written, and it combines with
		 * either const or var.
		 */
		private final Assignment cReadonlyAssignment_1 = (Assignment)cGroup.eContents().get(1);
		private final Keyword cReadonlyReadonlyKeyword_1_0 = (Keyword)cReadonlyAssignment_1.eContents().get(0);
		private final Assignment cNameAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final RuleCall cNameIDWithKeywordsParserRuleCall_2_0 = (RuleCall)cNameAssignment_2.eContents().get(0);
		/**
		 * The tail alternatives are optional as a whole. initialValue appears in both branches, so
		 * code reading the object finds it in one property whichever branch filled it, although
		 * the two positions have different handles (_3_0_2_1 and _3_1_1).
		 */
		private final Alternatives cAlternatives_3 = (Alternatives)cGroup.eContents().get(3);
		private final Group cGroup_3_0 = (Group)cAlternatives_3.eContents().get(0);
		private final Keyword cColonKeyword_3_0_0 = (Keyword)cGroup_3_0.eContents().get(0);
		private final Assignment cTypeSpecifierAssignment_3_0_1 = (Assignment)cGroup_3_0.eContents().get(1);
		private final RuleCall cTypeSpecifierTypeSpecifierParserRuleCall_3_0_1_0 = (RuleCall)cTypeSpecifierAssignment_3_0_1.eContents().get(0);
		/**
		 * Nested optional group: after a type, the = and the value may be omitted, giving a typed
		 * definition without an initial value.
		 */
		private final Group cGroup_3_0_2 = (Group)cGroup_3_0.eContents().get(2);
		private final Keyword cEqualsSignKeyword_3_0_2_0 = (Keyword)cGroup_3_0_2.eContents().get(0);
		private final Assignment cInitialValueAssignment_3_0_2_1 = (Assignment)cGroup_3_0_2.eContents().get(1);
		private final RuleCall cInitialValueExpressionParserRuleCall_3_0_2_1_0 = (RuleCall)cInitialValueAssignment_3_0_2_1.eContents().get(0);
		private final Group cGroup_3_1 = (Group)cAlternatives_3.eContents().get(1);
		private final Keyword cEqualsSignKeyword_3_1_0 = (Keyword)cGroup_3_1.eContents().get(0);
		private final Assignment cInitialValueAssignment_3_1_1 = (Assignment)cGroup_3_1.eContents().get(1);
		private final RuleCall cInitialValueExpressionParserRuleCall_3_1_1_0 = (RuleCall)cInitialValueAssignment_3_1_1.eContents().get(0);
		
		// VariableDefinition:
		//	(const?="const" | "var") readonly?="readonly"? name=IDWithKeywords (":" typeSpecifier=TypeSpecifier ("=" initialValue=Expression)? |
		//	"=" initialValue=Expression)?;
		public ParserRule getRule() { return rule; }

		//(const?="const" | "var") readonly?="readonly"? name=IDWithKeywords (":" typeSpecifier=TypeSpecifier (
		//"="
		//initialValue=Expression)? | "=" initialValue=Expression)?
		public Group getGroup() { return cGroup; }

		//(const?="const" | "var")
		public Alternatives getAlternatives_0() { return cAlternatives_0; }

		//const?="const"
		public Assignment getConstAssignment_0_0() { return cConstAssignment_0_0; }

		//"const"
		public Keyword getConstConstKeyword_0_0_0() { return cConstConstKeyword_0_0_0; }

		//"var"
		public Keyword getVarKeyword_0_1() { return cVarKeyword_0_1; }

		//readonly?="readonly"?
		public Assignment getReadonlyAssignment_1() { return cReadonlyAssignment_1; }

		//"readonly"
		public Keyword getReadonlyReadonlyKeyword_1_0() { return cReadonlyReadonlyKeyword_1_0; }

		//name=IDWithKeywords
		public Assignment getNameAssignment_2() { return cNameAssignment_2; }

		//IDWithKeywords
		public RuleCall getNameIDWithKeywordsParserRuleCall_2_0() { return cNameIDWithKeywordsParserRuleCall_2_0; }

		//":" typeSpecifier=TypeSpecifier ("=" initialValue=Expression)? | "=" initialValue=Expression
		public Alternatives getAlternatives_3() { return cAlternatives_3; }

		//":" typeSpecifier=TypeSpecifier ("=" initialValue=Expression)?
		public Group getGroup_3_0() { return cGroup_3_0; }

		//":"
		public Keyword getColonKeyword_3_0_0() { return cColonKeyword_3_0_0; }

		//typeSpecifier=TypeSpecifier
		public Assignment getTypeSpecifierAssignment_3_0_1() { return cTypeSpecifierAssignment_3_0_1; }

		//TypeSpecifier
		public RuleCall getTypeSpecifierTypeSpecifierParserRuleCall_3_0_1_0() { return cTypeSpecifierTypeSpecifierParserRuleCall_3_0_1_0; }

		//("=" initialValue=Expression)?
		public Group getGroup_3_0_2() { return cGroup_3_0_2; }

		//"="
		public Keyword getEqualsSignKeyword_3_0_2_0() { return cEqualsSignKeyword_3_0_2_0; }

		//initialValue=Expression
		public Assignment getInitialValueAssignment_3_0_2_1() { return cInitialValueAssignment_3_0_2_1; }

		//Expression
		public RuleCall getInitialValueExpressionParserRuleCall_3_0_2_1_0() { return cInitialValueExpressionParserRuleCall_3_0_2_1_0; }

		//"=" initialValue=Expression
		public Group getGroup_3_1() { return cGroup_3_1; }

		//"="
		public Keyword getEqualsSignKeyword_3_1_0() { return cEqualsSignKeyword_3_1_0; }

		//initialValue=Expression
		public Assignment getInitialValueAssignment_3_1_1() { return cInitialValueAssignment_3_1_1; }

		//Expression
		public RuleCall getInitialValueExpressionParserRuleCall_3_1_1_0() { return cInitialValueExpressionParserRuleCall_3_1_1_0; }
	}

	/**
	 * Element handles for if statements. Tracing if (c) { } else { }: condition holds c, and then
	 * and else each hold a CodeBlock; without the else group, else stays unset. Each branch is a
	 * CodeBlock, so braces are required and an else-if chain must be written as else { if ... }.
	 */
	public class IfStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.IfStatement");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Action cIfStatementAction_0 = (Action)cGroup.eContents().get(0);
		private final Keyword cIfKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Keyword cLeftParenthesisKeyword_2 = (Keyword)cGroup.eContents().get(2);
		private final Assignment cConditionAssignment_3 = (Assignment)cGroup.eContents().get(3);
		private final RuleCall cConditionExpressionParserRuleCall_3_0 = (RuleCall)cConditionAssignment_3.eContents().get(0);
		private final Keyword cRightParenthesisKeyword_4 = (Keyword)cGroup.eContents().get(4);
		/**
		 * then is required; an if with no block after the condition does not match.
		 */
		private final Assignment cThenAssignment_5 = (Assignment)cGroup.eContents().get(5);
		private final RuleCall cThenCodeBlockParserRuleCall_5_0 = (RuleCall)cThenAssignment_5.eContents().get(0);
		/**
		 * else and its block form one optional group, so a bare else without a block does not
		 * match.
		 */
		private final Group cGroup_6 = (Group)cGroup.eContents().get(6);
		private final Keyword cElseKeyword_6_0 = (Keyword)cGroup_6.eContents().get(0);
		private final Assignment cElseAssignment_6_1 = (Assignment)cGroup_6.eContents().get(1);
		private final RuleCall cElseCodeBlockParserRuleCall_6_1_0 = (RuleCall)cElseAssignment_6_1.eContents().get(0);
		
		// IfStatement:
		//	{IfStatement} "if" "(" condition=Expression ")" then=CodeBlock ("else" else=CodeBlock)?;
		public ParserRule getRule() { return rule; }

		//{IfStatement} "if" "(" condition=Expression ")" then=CodeBlock ("else" else=CodeBlock)?
		public Group getGroup() { return cGroup; }

		//{IfStatement}
		public Action getIfStatementAction_0() { return cIfStatementAction_0; }

		//"if"
		public Keyword getIfKeyword_1() { return cIfKeyword_1; }

		//"("
		public Keyword getLeftParenthesisKeyword_2() { return cLeftParenthesisKeyword_2; }

		//condition=Expression
		public Assignment getConditionAssignment_3() { return cConditionAssignment_3; }

		//Expression
		public RuleCall getConditionExpressionParserRuleCall_3_0() { return cConditionExpressionParserRuleCall_3_0; }

		//")"
		public Keyword getRightParenthesisKeyword_4() { return cRightParenthesisKeyword_4; }

		//then=CodeBlock
		public Assignment getThenAssignment_5() { return cThenAssignment_5; }

		//CodeBlock
		public RuleCall getThenCodeBlockParserRuleCall_5_0() { return cThenCodeBlockParserRuleCall_5_0; }

		//("else" else=CodeBlock)?
		public Group getGroup_6() { return cGroup_6; }

		//"else"
		public Keyword getElseKeyword_6_0() { return cElseKeyword_6_0; }

		//else=CodeBlock
		public Assignment getElseAssignment_6_1() { return cElseAssignment_6_1; }

		//CodeBlock
		public RuleCall getElseCodeBlockParserRuleCall_6_1_0() { return cElseCodeBlockParserRuleCall_6_1_0; }
	}

	/**
	 * Element handles for two return forms, each starting with its own {ReturnStatement} action:
	 * return followed by an Expression, or return followed by a semicolon. return x sets
	 * returnValue; return; leaves it unset. Both branches begin with return, so the token after it
	 * decides which branch applies.
	 */
	public class ReturnStatementElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.ReturnStatement");
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		/**
		 * The branches are separate groups, each with its own action and return keyword handle, so
		 * code looking for the return keyword must check both getReturnKeyword_0_1 and
		 * getReturnKeyword_1_1.
		 */
		private final Group cGroup_0 = (Group)cAlternatives.eContents().get(0);
		private final Action cReturnStatementAction_0_0 = (Action)cGroup_0.eContents().get(0);
		private final Keyword cReturnKeyword_0_1 = (Keyword)cGroup_0.eContents().get(1);
		private final Assignment cReturnValueAssignment_0_2 = (Assignment)cGroup_0.eContents().get(2);
		private final RuleCall cReturnValueExpressionParserRuleCall_0_2_0 = (RuleCall)cReturnValueAssignment_0_2.eContents().get(0);
		private final Group cGroup_1 = (Group)cAlternatives.eContents().get(1);
		private final Action cReturnStatementAction_1_0 = (Action)cGroup_1.eContents().get(0);
		private final Keyword cReturnKeyword_1_1 = (Keyword)cGroup_1.eContents().get(1);
		/**
		 * The semicolon exists only in the valueless branch; return with a value takes no
		 * semicolon.
		 */
		private final Keyword cSemicolonKeyword_1_2 = (Keyword)cGroup_1.eContents().get(2);
		
		// ReturnStatement:
		//	{ReturnStatement} "return" returnValue=Expression
		//	|{ReturnStatement} "return" ";";
		public ParserRule getRule() { return rule; }

		//{ReturnStatement} "return" returnValue=Expression | {ReturnStatement} "return" ";"
		public Alternatives getAlternatives() { return cAlternatives; }

		//{ReturnStatement} "return" returnValue=Expression
		public Group getGroup_0() { return cGroup_0; }

		//{ReturnStatement}
		public Action getReturnStatementAction_0_0() { return cReturnStatementAction_0_0; }

		//"return"
		public Keyword getReturnKeyword_0_1() { return cReturnKeyword_0_1; }

		//returnValue=Expression
		public Assignment getReturnValueAssignment_0_2() { return cReturnValueAssignment_0_2; }

		//Expression
		public RuleCall getReturnValueExpressionParserRuleCall_0_2_0() { return cReturnValueExpressionParserRuleCall_0_2_0; }

		//{ReturnStatement} "return" ";"
		public Group getGroup_1() { return cGroup_1; }

		//{ReturnStatement}
		public Action getReturnStatementAction_1_0() { return cReturnStatementAction_1_0; }

		//"return"
		public Keyword getReturnKeyword_1_1() { return cReturnKeyword_1_1; }

		//";"
		public Keyword getSemicolonKeyword_1_2() { return cSemicolonKeyword_1_2; }
	}

	/**
	 * Element handles for a rule that matches exactly one of fifteen keywords: package, testclass,
	 * for, statechart, testsuite, operation, exit, enter, proceed, the five ProceedUnit words, and
	 * readonly. It assigns nothing, and none of the local rules in this class calls it.
	 */
	public class ReferenceKeywordsElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.ReferenceKeywords");
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		private final Keyword cPackageKeyword_0 = (Keyword)cAlternatives.eContents().get(0);
		private final Keyword cTestclassKeyword_1 = (Keyword)cAlternatives.eContents().get(1);
		private final Keyword cForKeyword_2 = (Keyword)cAlternatives.eContents().get(2);
		private final Keyword cStatechartKeyword_3 = (Keyword)cAlternatives.eContents().get(3);
		private final Keyword cTestsuiteKeyword_4 = (Keyword)cAlternatives.eContents().get(4);
		private final Keyword cOperationKeyword_5 = (Keyword)cAlternatives.eContents().get(5);
		private final Keyword cExitKeyword_6 = (Keyword)cAlternatives.eContents().get(6);
		private final Keyword cEnterKeyword_7 = (Keyword)cAlternatives.eContents().get(7);
		private final Keyword cProceedKeyword_8 = (Keyword)cAlternatives.eContents().get(8);
		/**
		 * s, ms, us, ns and cycle repeat the ProceedUnit keywords; nothing ties the two lists
		 * together, so a unit added to the enum is not added here.
		 */
		private final Keyword cSKeyword_9 = (Keyword)cAlternatives.eContents().get(9);
		private final Keyword cMsKeyword_10 = (Keyword)cAlternatives.eContents().get(10);
		private final Keyword cUsKeyword_11 = (Keyword)cAlternatives.eContents().get(11);
		private final Keyword cNsKeyword_12 = (Keyword)cAlternatives.eContents().get(12);
		private final Keyword cCycleKeyword_13 = (Keyword)cAlternatives.eContents().get(13);
		/**
		 * readonly also appears in VariableDefinition, while const and var are listed in
		 * OtherKeywords instead.
		 */
		private final Keyword cReadonlyKeyword_14 = (Keyword)cAlternatives.eContents().get(14);
		
		// ReferenceKeywords:
		//	"package" | "testclass" | "for" | "statechart" | "testsuite" | "operation" | "exit" | "enter" | "proceed" |
		//	"s" | "ms" | "us" | "ns" | "cycle" | "readonly";
		public ParserRule getRule() { return rule; }

		//"package" | "testclass" | "for" | "statechart" | "testsuite" | "operation" | "exit" | "enter" | "proceed" | "s" |
		//"ms" | "us" | "ns" | "cycle" | "readonly"
		public Alternatives getAlternatives() { return cAlternatives; }

		//"package"
		public Keyword getPackageKeyword_0() { return cPackageKeyword_0; }

		//"testclass"
		public Keyword getTestclassKeyword_1() { return cTestclassKeyword_1; }

		//"for"
		public Keyword getForKeyword_2() { return cForKeyword_2; }

		//"statechart"
		public Keyword getStatechartKeyword_3() { return cStatechartKeyword_3; }

		//"testsuite"
		public Keyword getTestsuiteKeyword_4() { return cTestsuiteKeyword_4; }

		//"operation"
		public Keyword getOperationKeyword_5() { return cOperationKeyword_5; }

		//"exit"
		public Keyword getExitKeyword_6() { return cExitKeyword_6; }

		//"enter"
		public Keyword getEnterKeyword_7() { return cEnterKeyword_7; }

		//"proceed"
		public Keyword getProceedKeyword_8() { return cProceedKeyword_8; }

		//"s"
		public Keyword getSKeyword_9() { return cSKeyword_9; }

		//"ms"
		public Keyword getMsKeyword_10() { return cMsKeyword_10; }

		//"us"
		public Keyword getUsKeyword_11() { return cUsKeyword_11; }

		//"ns"
		public Keyword getNsKeyword_12() { return cNsKeyword_12; }

		//"cycle"
		public Keyword getCycleKeyword_13() { return cCycleKeyword_13; }

		//"readonly"
		public Keyword getReadonlyKeyword_14() { return cReadonlyKeyword_14; }
	}

	/**
	 * Element handles for a rule matching one of eighteen further keywords: the statement and
	 * query keywords of the local rules plus raise, valueof and active, which no local rule uses.
	 * Like ReferenceKeywords, it assigns nothing and no local rule calls it.
	 */
	public class OtherKeywordsElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(SCTUnitGrammarAccess.this.getGrammar(), "com.syvilia.sctunit.SCTUnit.OtherKeywords");
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		/**
		 * raise, valueof and active are the first three children, indices 0 to 2; the keywords
		 * used by local rules start at index 3 with assert.
		 */
		private final Keyword cRaiseKeyword_0 = (Keyword)cAlternatives.eContents().get(0);
		private final Keyword cValueofKeyword_1 = (Keyword)cAlternatives.eContents().get(1);
		private final Keyword cActiveKeyword_2 = (Keyword)cAlternatives.eContents().get(2);
		private final Keyword cAssertKeyword_3 = (Keyword)cAlternatives.eContents().get(3);
		private final Keyword cCalledKeyword_4 = (Keyword)cAlternatives.eContents().get(4);
		private final Keyword cTimesKeyword_5 = (Keyword)cAlternatives.eContents().get(5);
		private final Keyword cMockKeyword_6 = (Keyword)cAlternatives.eContents().get(6);
		private final Keyword cReturnsKeyword_7 = (Keyword)cAlternatives.eContents().get(7);
		private final Keyword cMessageKeyword_8 = (Keyword)cAlternatives.eContents().get(8);
		private final Keyword cTriggerWithoutEventKeyword_9 = (Keyword)cAlternatives.eContents().get(9);
		private final Keyword cIs_activeKeyword_10 = (Keyword)cAlternatives.eContents().get(10);
		private final Keyword cIs_finalKeyword_11 = (Keyword)cAlternatives.eContents().get(11);
		private final Keyword cWhileKeyword_12 = (Keyword)cAlternatives.eContents().get(12);
		private final Keyword cConstKeyword_13 = (Keyword)cAlternatives.eContents().get(13);
		private final Keyword cVarKeyword_14 = (Keyword)cAlternatives.eContents().get(14);
		private final Keyword cIfKeyword_15 = (Keyword)cAlternatives.eContents().get(15);
		private final Keyword cElseKeyword_16 = (Keyword)cAlternatives.eContents().get(16);
		private final Keyword cReturnKeyword_17 = (Keyword)cAlternatives.eContents().get(17);
		
		// OtherKeywords:
		//	"raise" | "valueof" | "active" | "assert" | "called" | "times" | "mock" | "returns" | "message" |
		//	"triggerWithoutEvent" | "is_active" | "is_final" | "while" | "const" | "var" | "if" | "else" | "return";
		public ParserRule getRule() { return rule; }

		//"raise" | "valueof" | "active" | "assert" | "called" | "times" | "mock" | "returns" | "message" |
		//"triggerWithoutEvent" | "is_active" | "is_final" | "while" | "const" | "var" | "if" | "else" | "return"
		public Alternatives getAlternatives() { return cAlternatives; }

		//"raise"
		public Keyword getRaiseKeyword_0() { return cRaiseKeyword_0; }

		//"valueof"
		public Keyword getValueofKeyword_1() { return cValueofKeyword_1; }

		//"active"
		public Keyword getActiveKeyword_2() { return cActiveKeyword_2; }

		//"assert"
		public Keyword getAssertKeyword_3() { return cAssertKeyword_3; }

		//"called"
		public Keyword getCalledKeyword_4() { return cCalledKeyword_4; }

		//"times"
		public Keyword getTimesKeyword_5() { return cTimesKeyword_5; }

		//"mock"
		public Keyword getMockKeyword_6() { return cMockKeyword_6; }

		//"returns"
		public Keyword getReturnsKeyword_7() { return cReturnsKeyword_7; }

		//"message"
		public Keyword getMessageKeyword_8() { return cMessageKeyword_8; }

		//"triggerWithoutEvent"
		public Keyword getTriggerWithoutEventKeyword_9() { return cTriggerWithoutEventKeyword_9; }

		//"is_active"
		public Keyword getIs_activeKeyword_10() { return cIs_activeKeyword_10; }

		//"is_final"
		public Keyword getIs_finalKeyword_11() { return cIs_finalKeyword_11; }

		//"while"
		public Keyword getWhileKeyword_12() { return cWhileKeyword_12; }

		//"const"
		public Keyword getConstKeyword_13() { return cConstKeyword_13; }

		//"var"
		public Keyword getVarKeyword_14() { return cVarKeyword_14; }

		//"if"
		public Keyword getIfKeyword_15() { return cIfKeyword_15; }

		//"else"
		public Keyword getElseKeyword_16() { return cElseKeyword_16; }

		//"return"
		public Keyword getReturnKeyword_17() { return cReturnKeyword_17; }
	}

	
	/**
	 * One cached Elements object per local rule, p-prefixed for parser rules; each is built once
	 * in the constructor and handed out by the matching getXAccess method.
	 */
	private final TestPackageElements pTestPackage;
	private final NamedSCTUnitElementElements pNamedSCTUnitElement;
	private final SCTUnitElementElements pSCTUnitElement;
	private final SCTUnitClassElements pSCTUnitClass;
	private final SCTUnitSuiteElements pSCTUnitSuite;
	private final SCTUnitClassReferenceElements pSCTUnitClassReference;
	private final SimpleTypeSpecifierElements pSimpleTypeSpecifier;
	private final SCTUnitOperationElementElements pSCTUnitOperationElement;
	private final SCTUnitOperationElements pSCTUnitOperation;
	private final CodeBlockElements pCodeBlock;
	private final TestStatementElements pTestStatement;
	private final MockingStatementElements pMockingStatement;
	private final VerifyCalledStatementElements pVerifyCalledStatement;
	private final MockReturnStatementElements pMockReturnStatement;
	private final AssertionStatementElements pAssertionStatement;
	private final ExitExpressionElements pExitExpression;
	private final EnterExpressionElements pEnterExpression;
	private final TriggerWithoutEventExpressionElements pTriggerWithoutEventExpression;
	private final ProceedExpressionElements pProceedExpression;
	/**
	 * The only enum rule among the local ones, hence the e prefix and the EnumRule return type of
	 * getProceedUnitRule.
	 */
	private final ProceedUnitElements eProceedUnit;
	private final PrimaryExpressionElements pPrimaryExpression;
	private final StatechartActiveExpressionElements pStatechartActiveExpression;
	private final StatechartFinalExpressionElements pStatechartFinalExpression;
	private final ExpressionStatementElements pExpressionStatement;
	private final LoopStatementElements pLoopStatement;
	private final VariableDefinitionStatementElements pVariableDefinitionStatement;
	private final VariableDefinitionElements pVariableDefinition;
	private final IfStatementElements pIfStatement;
	private final ReturnStatementElements pReturnStatement;
	private final ReferenceKeywordsElements pReferenceKeywords;
	private final OtherKeywordsElements pOtherKeywords;
	
	/**
	 * The resolved SCTUnit grammar, or null if internalFindGrammar found none; every Elements
	 * object reads it through getGrammar() while being built.
	 */
	private final Grammar grammar;

	/**
	 * Delegate for rules taken from the SText grammar, among them Annotation, Parameter,
	 * SimpleFeatureCall and ActiveStateReferenceExpression, which local rules call.
	 */
	private final STextGrammarAccess gaSText;

	/**
	 * Delegate for the Expressions grammar: expressions, literals, operators, TypeSpecifier, QID,
	 * IDWithKeywords and the LONG, STRING, BOOL, HEX, BINARY, DOUBLE and FLOAT terminals.
	 */
	private final ExpressionsGrammarAccess gaExpressions;

	/**
	 * Delegate for the common Terminals grammar, used for ID, INT, ML_COMMENT, SL_COMMENT, WS and
	 * ANY_OTHER.
	 */
	private final TerminalsGrammarAccess gaTerminals;

	/**
	 * Guice supplies the grammar provider and the three delegate accesses. The grammar and
	 * delegates are stored before any Elements object is created, because each inner object
	 * resolves its rule from getGrammar() in its field initializers.
	 */
	@Inject
	public SCTUnitGrammarAccess(GrammarProvider grammarProvider,
		STextGrammarAccess gaSText,
		ExpressionsGrammarAccess gaExpressions,
		TerminalsGrammarAccess gaTerminals) {
		// Must stay ahead of every Elements constructor call below, since each one calls back into
		// getGrammar() during construction.
		this.grammar = internalFindGrammar(grammarProvider);
		// The delegates are only stored here and nothing in the constructor reads them, so their
		// position among these assignments does not matter.
		this.gaSText = gaSText;
		this.gaExpressions = gaExpressions;
		this.gaTerminals = gaTerminals;
		// The Elements objects may be built in any order among themselves: each looks up only its
		// own rule by name, and none reads another's fields.
		this.pTestPackage = new TestPackageElements();
		this.pNamedSCTUnitElement = new NamedSCTUnitElementElements();
		this.pSCTUnitElement = new SCTUnitElementElements();
		this.pSCTUnitClass = new SCTUnitClassElements();
		this.pSCTUnitSuite = new SCTUnitSuiteElements();
		this.pSCTUnitClassReference = new SCTUnitClassReferenceElements();
		this.pSimpleTypeSpecifier = new SimpleTypeSpecifierElements();
		this.pSCTUnitOperationElement = new SCTUnitOperationElementElements();
		this.pSCTUnitOperation = new SCTUnitOperationElements();
		this.pCodeBlock = new CodeBlockElements();
		this.pTestStatement = new TestStatementElements();
		this.pMockingStatement = new MockingStatementElements();
		this.pVerifyCalledStatement = new VerifyCalledStatementElements();
		this.pMockReturnStatement = new MockReturnStatementElements();
		this.pAssertionStatement = new AssertionStatementElements();
		this.pExitExpression = new ExitExpressionElements();
		this.pEnterExpression = new EnterExpressionElements();
		this.pTriggerWithoutEventExpression = new TriggerWithoutEventExpressionElements();
		this.pProceedExpression = new ProceedExpressionElements();
		this.eProceedUnit = new ProceedUnitElements();
		this.pPrimaryExpression = new PrimaryExpressionElements();
		this.pStatechartActiveExpression = new StatechartActiveExpressionElements();
		this.pStatechartFinalExpression = new StatechartFinalExpressionElements();
		this.pExpressionStatement = new ExpressionStatementElements();
		this.pLoopStatement = new LoopStatementElements();
		this.pVariableDefinitionStatement = new VariableDefinitionStatementElements();
		this.pVariableDefinition = new VariableDefinitionElements();
		this.pIfStatement = new IfStatementElements();
		this.pReturnStatement = new ReturnStatementElements();
		this.pReferenceKeywords = new ReferenceKeywordsElements();
		this.pOtherKeywords = new OtherKeywordsElements();
	}
	
	/**
	 * Finds the grammar named com.syvilia.sctunit.SCTUnit, starting from what the provider returns
	 * for this access and following only the first used grammar at each step. If the provider's
	 * grammar is SCTUnit, it is returned on the first pass; if SCTUnit is the first grammar that
	 * one uses, it is returned on the second. A chain that ends without a match returns null, as
	 * does a null from the provider.
	 */
	protected Grammar internalFindGrammar(GrammarProvider grammarProvider) {
		Grammar grammar = grammarProvider.getGrammar(this);
		// Each pass either returns or moves one level down the first-used chain.
		while (grammar != null) {
			if ("com.syvilia.sctunit.SCTUnit".equals(grammar.getName())) {
				return grammar;
			}
			List<Grammar> grammars = grammar.getUsedGrammars();
			// Only the first used grammar is followed; a SCTUnit grammar reached only through a
			// later entry of that list is not examined.
			if (!grammars.isEmpty()) {
				grammar = grammars.iterator().next();
			} else {
				// Dead end: the current grammar neither matches nor uses another grammar.
				return null;
			}
		}
		// Reached only when grammar is null, so this returns null; the found and dead-end cases
		// return inside the loop.
		return grammar;
	}
	
	/**
	 * Returns the grammar fixed in the constructor; the inner classes call this during their own
	 * construction.
	 */
	public Grammar getGrammar() {
		return grammar;
	}
	

	/**
	 * Exposes the injected SText access itself, for callers that need its full element finders
	 * beyond the rule-level pass-throughs further down.
	 */
	public STextGrammarAccess getSTextGrammarAccess() {
		return gaSText;
	}

	/**
	 * Exposes the Expressions access, the source of most forwarded rules and of the STRING, LONG
	 * and other literal terminals.
	 */
	public ExpressionsGrammarAccess getExpressionsGrammarAccess() {
		return gaExpressions;
	}

	/**
	 * Exposes the common Terminals access, the source of the ID, INT, comment, whitespace and
	 * ANY_OTHER terminals.
	 */
	public TerminalsGrammarAccess getTerminalsGrammarAccess() {
		return gaTerminals;
	}

	
	//TestPackage:
	//	{TestPackage} ("package" name=QID)? (member+=SCTUnitElement)*;
	public TestPackageElements getTestPackageAccess() {
		// Returns the cached object, so repeated calls yield the same instance and no rule lookup
		// is repeated.
		return pTestPackage;
	}
	
	/**
	 * Reads the rule from the cached Elements object; every getXRule method for a local rule
	 * follows this pattern.
	 */
	public ParserRule getTestPackageRule() {
		return getTestPackageAccess().getRule();
	}

	//NamedSCTUnitElement:
	//	SCTUnitElement;
	public NamedSCTUnitElementElements getNamedSCTUnitElementAccess() {
		// No local rule calls NamedSCTUnitElement; its handles are reached only through this
		// getter.
		return pNamedSCTUnitElement;
	}
	
	public ParserRule getNamedSCTUnitElementRule() {
		return getNamedSCTUnitElementAccess().getRule();
	}

	//SCTUnitElement:
	//	SCTUnitClass | SCTUnitSuite;
	public SCTUnitElementElements getSCTUnitElementAccess() {
		// SCTUnitElement is called from TestPackage's member list and from NamedSCTUnitElement.
		return pSCTUnitElement;
	}
	
	public ParserRule getSCTUnitElementRule() {
		return getSCTUnitElementAccess().getRule();
	}

	//SCTUnitClass:
	//	{SCTUnitClass} "testclass" name=ID "for" "statechart" statechart=[Statechart|QID] "{"
	//	(variableDefinitions+=VariableDefinitionStatement)*
	//	(features+=SCTUnitOperation)*
	//	"}";
	public SCTUnitClassElements getSCTUnitClassAccess() {
		// Reached as the first alternative of SCTUnitElement.
		return pSCTUnitClass;
	}
	
	public ParserRule getSCTUnitClassRule() {
		return getSCTUnitClassAccess().getRule();
	}

	//SCTUnitSuite:
	//	{SCTUnitSuite} "testsuite" name=ID "{" features+=SCTUnitClassReference ("," features+=SCTUnitClassReference)* "}";
	public SCTUnitSuiteElements getSCTUnitSuiteAccess() {
		// Reached as the second alternative of SCTUnitElement.
		return pSCTUnitSuite;
	}
	
	public ParserRule getSCTUnitSuiteRule() {
		return getSCTUnitSuiteAccess().getRule();
	}

	//SCTUnitClassReference:
	//	typeSpecifier=SimpleTypeSpecifier;
	public SCTUnitClassReferenceElements getSCTUnitClassReferenceAccess() {
		// Called only from the two features positions of SCTUnitSuite.
		return pSCTUnitClassReference;
	}
	
	public ParserRule getSCTUnitClassReferenceRule() {
		return getSCTUnitClassReferenceAccess().getRule();
	}

	//SimpleTypeSpecifier:
	//	type=[types::Type|QID];
	public SimpleTypeSpecifierElements getSimpleTypeSpecifierAccess() {
		// Called only from SCTUnitClassReference; the TypeSpecifier used for variable and
		// operation types is a different, forwarded rule (getTypeSpecifierRule).
		return pSimpleTypeSpecifier;
	}
	
	public ParserRule getSimpleTypeSpecifierRule() {
		return getSimpleTypeSpecifierAccess().getRule();
	}

	//SCTUnitOperationElement:
	//	SCTUnitOperation;
	public SCTUnitOperationElementElements getSCTUnitOperationElementAccess() {
		// No local rule calls SCTUnitOperationElement; SCTUnitClass calls SCTUnitOperation
		// directly.
		return pSCTUnitOperationElement;
	}
	
	public ParserRule getSCTUnitOperationElementRule() {
		return getSCTUnitOperationElementAccess().getRule();
	}

	//SCTUnitOperation:
	//	{SCTUnitOperation} annotation=Annotation? "operation" name=IDWithKeywords "(" (parameters+=Parameter ("," parameters+=Parameter)*)?
	//	")" (":" typeSpecifier=TypeSpecifier)? body=CodeBlock;
	public SCTUnitOperationElements getSCTUnitOperationAccess() {
		// Called from the features list of SCTUnitClass.
		return pSCTUnitOperation;
	}
	
	public ParserRule getSCTUnitOperationRule() {
		return getSCTUnitOperationAccess().getRule();
	}

	//CodeBlock:
	//	{CodeBlock} "{" code+=TestStatement* "}";
	public CodeBlockElements getCodeBlockAccess() {
		// CodeBlock is called from four places: the bodies of SCTUnitOperation and LoopStatement,
		// and the then and else branches of IfStatement.
		return pCodeBlock;
	}
	
	public ParserRule getCodeBlockRule() {
		return getCodeBlockAccess().getRule();
	}

	//TestStatement:
	//	ExpressionStatement | MockingStatement | AssertionStatement | LoopStatement | VariableDefinitionStatement |
	//	ReturnStatement | IfStatement;
	public TestStatementElements getTestStatementAccess() {
		// Called only from CodeBlock; a class body accepts the VariableDefinitionStatement form
		// but no other statement form.
		return pTestStatement;
	}
	
	public ParserRule getTestStatementRule() {
		return getTestStatementAccess().getRule();
	}

	//MockingStatement:
	//	VerifyCalledStatement | MockReturnStatement;
	public MockingStatementElements getMockingStatementAccess() {
		// Alternative 1 of TestStatement, which in turn leads to VerifyCalledStatement and
		// MockReturnStatement.
		return pMockingStatement;
	}
	
	public ParserRule getMockingStatementRule() {
		return getMockingStatementAccess().getRule();
	}

	//VerifyCalledStatement:
	//	{VerifyCalledStatement} "assert" negated?="!"? "called" reference=SimpleFeatureCall (times=IntLiteral "times")?;
	public VerifyCalledStatementElements getVerifyCalledStatementAccess() {
		// Reached only through MockingStatement, as its first alternative.
		return pVerifyCalledStatement;
	}
	
	public ParserRule getVerifyCalledStatementRule() {
		return getVerifyCalledStatementAccess().getRule();
	}

	//MockReturnStatement:
	//	{MockReturnStatement} "mock" reference=SimpleFeatureCall ("returns" "(" value=Expression ")")?;
	public MockReturnStatementElements getMockReturnStatementAccess() {
		// Reached only through MockingStatement, as its second alternative.
		return pMockReturnStatement;
	}
	
	public ParserRule getMockReturnStatementRule() {
		return getMockReturnStatementAccess().getRule();
	}

	//AssertionStatement:
	//	{AssertionStatement} "assert" expression=Expression ("message" errorMsg=STRING)?;
	public AssertionStatementElements getAssertionStatementAccess() {
		// Alternative 2 of TestStatement; it shares the leading assert keyword with
		// VerifyCalledStatement.
		return pAssertionStatement;
	}
	
	public ParserRule getAssertionStatementRule() {
		return getAssertionStatementAccess().getRule();
	}

	//ExitExpression:
	//	{ExitExpression} "exit";
	public ExitExpressionElements getExitExpressionAccess() {
		// ExitExpression is reached only as alternative 2 of PrimaryExpression.
		return pExitExpression;
	}
	
	public ParserRule getExitExpressionRule() {
		return getExitExpressionAccess().getRule();
	}

	//EnterExpression:
	//	{EnterExpression} "enter";
	public EnterExpressionElements getEnterExpressionAccess() {
		// EnterExpression is reached only as alternative 3 of PrimaryExpression.
		return pEnterExpression;
	}
	
	public ParserRule getEnterExpressionRule() {
		return getEnterExpressionAccess().getRule();
	}

	//TriggerWithoutEventExpression:
	//	{TriggerWithoutEventExpression} "triggerWithoutEvent";
	public TriggerWithoutEventExpressionElements getTriggerWithoutEventExpressionAccess() {
		// TriggerWithoutEventExpression is reached only as alternative 10 of PrimaryExpression.
		return pTriggerWithoutEventExpression;
	}
	
	public ParserRule getTriggerWithoutEventExpressionRule() {
		return getTriggerWithoutEventExpressionAccess().getRule();
	}

	//ProceedExpression:
	//	{ProceedExpression} "proceed" value=Expression unit=ProceedUnit;
	public ProceedExpressionElements getProceedExpressionAccess() {
		// ProceedExpression is reached only as alternative 1 of PrimaryExpression.
		return pProceedExpression;
	}
	
	public ParserRule getProceedExpressionRule() {
		return getProceedExpressionAccess().getRule();
	}

	//enum ProceedUnit:
	//	Second="s" 
	//	|Millisecond="ms" 
	//	|Microsecond="us" 
	//	|Nanosecond="ns" 
	//	|Cycles="cycle";
	public ProceedUnitElements getProceedUnitAccess() {
		// Returns the enum finder held in the e-prefixed field.
		return eProceedUnit;
	}
	
	/**
	 * Returns EnumRule rather than ParserRule, the only local getXRule method with that type.
	 */
	public EnumRule getProceedUnitRule() {
		return getProceedUnitAccess().getRule();
	}

	//PrimaryExpression:
	//	PrimitiveValueExpression | ProceedExpression | ExitExpression | EnterExpression | ElementReferenceExpression |
	//	ActiveStateReferenceExpression | EventValueReferenceExpression | ParenthesizedExpression |
	//	StatechartActiveExpression | StatechartFinalExpression | TriggerWithoutEventExpression |
	//	InitializationExpression;
	public PrimaryExpressionElements getPrimaryExpressionAccess() {
		// PrimaryExpression is the only local rule whose alternatives mix local and forwarded
		// rules.
		return pPrimaryExpression;
	}
	
	public ParserRule getPrimaryExpressionRule() {
		return getPrimaryExpressionAccess().getRule();
	}

	//StatechartActiveExpression:
	//	{StatechartActiveExpression} "is_active";
	public StatechartActiveExpressionElements getStatechartActiveExpressionAccess() {
		// Reached only as alternative 8 of PrimaryExpression.
		return pStatechartActiveExpression;
	}
	
	public ParserRule getStatechartActiveExpressionRule() {
		return getStatechartActiveExpressionAccess().getRule();
	}

	//StatechartFinalExpression:
	//	{StatechartFinalExpression} "is_final";
	public StatechartFinalExpressionElements getStatechartFinalExpressionAccess() {
		// Reached only as alternative 9 of PrimaryExpression.
		return pStatechartFinalExpression;
	}
	
	public ParserRule getStatechartFinalExpressionRule() {
		return getStatechartFinalExpressionAccess().getRule();
	}

	//ExpressionStatement:
	//	{ExpressionStatement} expression=(Expression | EventRaisingExpression);
	public ExpressionStatementElements getExpressionStatementAccess() {
		// Alternative 0 of TestStatement, first in the written order.
		return pExpressionStatement;
	}
	
	public ParserRule getExpressionStatementRule() {
		return getExpressionStatementAccess().getRule();
	}

	//LoopStatement:
	//	{LoopStatement} "while" "(" guard=Expression ")" body=CodeBlock;
	public LoopStatementElements getLoopStatementAccess() {
		// Alternative 3 of TestStatement.
		return pLoopStatement;
	}
	
	public ParserRule getLoopStatementRule() {
		return getLoopStatementAccess().getRule();
	}

	//VariableDefinitionStatement:
	//	{VariableDefinitionStatement} definition=VariableDefinition;
	public VariableDefinitionStatementElements getVariableDefinitionStatementAccess() {
		// Called both from TestStatement and from the variableDefinitions list of SCTUnitClass.
		return pVariableDefinitionStatement;
	}
	
	public ParserRule getVariableDefinitionStatementRule() {
		return getVariableDefinitionStatementAccess().getRule();
	}

	//VariableDefinition:
	//	(const?="const" | "var") readonly?="readonly"? name=IDWithKeywords (":" typeSpecifier=TypeSpecifier ("=" initialValue=Expression)? |
	//	"=" initialValue=Expression)?;
	public VariableDefinitionElements getVariableDefinitionAccess() {
		// Called only from VariableDefinitionStatement.
		return pVariableDefinition;
	}
	
	public ParserRule getVariableDefinitionRule() {
		return getVariableDefinitionAccess().getRule();
	}

	//IfStatement:
	//	{IfStatement} "if" "(" condition=Expression ")" then=CodeBlock ("else" else=CodeBlock)?;
	public IfStatementElements getIfStatementAccess() {
		// Alternative 6 of TestStatement, the last one.
		return pIfStatement;
	}
	
	public ParserRule getIfStatementRule() {
		return getIfStatementAccess().getRule();
	}

	//ReturnStatement:
	//	{ReturnStatement} "return" returnValue=Expression
	//	|{ReturnStatement} "return" ";";
	public ReturnStatementElements getReturnStatementAccess() {
		// Alternative 5 of TestStatement.
		return pReturnStatement;
	}
	
	public ParserRule getReturnStatementRule() {
		return getReturnStatementAccess().getRule();
	}

	//ReferenceKeywords:
	//	"package" | "testclass" | "for" | "statechart" | "testsuite" | "operation" | "exit" | "enter" | "proceed" |
	//	"s" | "ms" | "us" | "ns" | "cycle" | "readonly";
	public ReferenceKeywordsElements getReferenceKeywordsAccess() {
		// Not called by any local rule; its handles are reached through this getter.
		return pReferenceKeywords;
	}
	
	public ParserRule getReferenceKeywordsRule() {
		return getReferenceKeywordsAccess().getRule();
	}

	//OtherKeywords:
	//	"raise" | "valueof" | "active" | "assert" | "called" | "times" | "mock" | "returns" | "message" |
	//	"triggerWithoutEvent" | "is_active" | "is_final" | "while" | "const" | "var" | "if" | "else" | "return";
	public OtherKeywordsElements getOtherKeywordsAccess() {
		// Like ReferenceKeywords, not called by any local rule.
		return pOtherKeywords;
	}
	
	public ParserRule getOtherKeywordsRule() {
		return getOtherKeywordsAccess().getRule();
	}

	//from other grammars
	public STextGrammarAccess.RootElements getRootAccess() {
		// Forwarded rules start here: the elements object lives in the SText access and is fetched
		// from it on every call, not cached in this class.
		return gaSText.getRootAccess();
	}
	
	/**
	 * The rule comes from the SText access's own lookup, not from the grammar resolved in this
	 * constructor; each forwarded getXRule method works this way with its own delegate.
	 */
	public ParserRule getRootRule() {
		return getRootAccess().getRule();
	}

	public STextGrammarAccess.DefRootElements getDefRootAccess() {
		return gaSText.getDefRootAccess();
	}
	
	public ParserRule getDefRootRule() {
		return getDefRootAccess().getRule();
	}

	public STextGrammarAccess.StatechartRootElements getStatechartRootAccess() {
		return gaSText.getStatechartRootAccess();
	}
	
	public ParserRule getStatechartRootRule() {
		return getStatechartRootAccess().getRule();
	}

	public STextGrammarAccess.StateRootElements getStateRootAccess() {
		return gaSText.getStateRootAccess();
	}
	
	public ParserRule getStateRootRule() {
		return getStateRootAccess().getRule();
	}

	public STextGrammarAccess.TransitionRootElements getTransitionRootAccess() {
		return gaSText.getTransitionRootAccess();
	}
	
	public ParserRule getTransitionRootRule() {
		return getTransitionRootAccess().getRule();
	}

	public STextGrammarAccess.StatechartSpecificationElements getStatechartSpecificationAccess() {
		return gaSText.getStatechartSpecificationAccess();
	}
	
	public ParserRule getStatechartSpecificationRule() {
		return getStatechartSpecificationAccess().getRule();
	}

	public STextGrammarAccess.StateSpecificationElements getStateSpecificationAccess() {
		return gaSText.getStateSpecificationAccess();
	}
	
	public ParserRule getStateSpecificationRule() {
		return getStateSpecificationAccess().getRule();
	}

	public STextGrammarAccess.TransitionSpecificationElements getTransitionSpecificationAccess() {
		return gaSText.getTransitionSpecificationAccess();
	}
	
	public ParserRule getTransitionSpecificationRule() {
		return getTransitionSpecificationAccess().getRule();
	}

	public STextGrammarAccess.StateScopeElements getStateScopeAccess() {
		return gaSText.getStateScopeAccess();
	}
	
	public ParserRule getStateScopeRule() {
		return getStateScopeAccess().getRule();
	}

	public STextGrammarAccess.StatechartScopeElements getStatechartScopeAccess() {
		return gaSText.getStatechartScopeAccess();
	}
	
	public ParserRule getStatechartScopeRule() {
		return getStatechartScopeAccess().getRule();
	}

	public STextGrammarAccess.InterfaceScopeElements getInterfaceScopeAccess() {
		return gaSText.getInterfaceScopeAccess();
	}
	
	public ParserRule getInterfaceScopeRule() {
		return getInterfaceScopeAccess().getRule();
	}

	public STextGrammarAccess.ScopeDeclarationElements getScopeDeclarationAccess() {
		return gaSText.getScopeDeclarationAccess();
	}
	
	public ParserRule getScopeDeclarationRule() {
		return getScopeDeclarationAccess().getRule();
	}

	public STextGrammarAccess.InternalScopeElements getInternalScopeAccess() {
		return gaSText.getInternalScopeAccess();
	}
	
	public ParserRule getInternalScopeRule() {
		return getInternalScopeAccess().getRule();
	}

	public STextGrammarAccess.ImportScopeElements getImportScopeAccess() {
		return gaSText.getImportScopeAccess();
	}
	
	public ParserRule getImportScopeRule() {
		return getImportScopeAccess().getRule();
	}

	public STextGrammarAccess.SubmachineReferenceExpressionElements getSubmachineReferenceExpressionAccess() {
		return gaSText.getSubmachineReferenceExpressionAccess();
	}
	
	public ParserRule getSubmachineReferenceExpressionRule() {
		return getSubmachineReferenceExpressionAccess().getRule();
	}

	public STextGrammarAccess.DirectionElements getDirectionAccess() {
		return gaSText.getDirectionAccess();
	}
	
	/**
	 * Direction is an enum rule of SText, so this getter returns EnumRule.
	 */
	public EnumRule getDirectionRule() {
		return getDirectionAccess().getRule();
	}

	public STextGrammarAccess.AnnotationElements getAnnotationAccess() {
		// Annotation supplies the optional annotation of SCTUnitOperation.
		return gaSText.getAnnotationAccess();
	}
	
	public ParserRule getAnnotationRule() {
		return getAnnotationAccess().getRule();
	}

	public STextGrammarAccess.ParameterElements getParameterAccess() {
		// Parameter is the rule behind each entry of an operation's parameters list.
		return gaSText.getParameterAccess();
	}
	
	public ParserRule getParameterRule() {
		return getParameterAccess().getRule();
	}

	public STextGrammarAccess.LocalReactionElements getLocalReactionAccess() {
		return gaSText.getLocalReactionAccess();
	}
	
	public ParserRule getLocalReactionRule() {
		return getLocalReactionAccess().getRule();
	}

	public STextGrammarAccess.TransitionReactionElements getTransitionReactionAccess() {
		return gaSText.getTransitionReactionAccess();
	}
	
	public ParserRule getTransitionReactionRule() {
		return getTransitionReactionAccess().getRule();
	}

	public STextGrammarAccess.StextTriggerElements getStextTriggerAccess() {
		return gaSText.getStextTriggerAccess();
	}
	
	public ParserRule getStextTriggerRule() {
		return getStextTriggerAccess().getRule();
	}

	public STextGrammarAccess.ReactionTriggerElements getReactionTriggerAccess() {
		return gaSText.getReactionTriggerAccess();
	}
	
	public ParserRule getReactionTriggerRule() {
		return getReactionTriggerAccess().getRule();
	}

	public STextGrammarAccess.DefaultTriggerElements getDefaultTriggerAccess() {
		return gaSText.getDefaultTriggerAccess();
	}
	
	public ParserRule getDefaultTriggerRule() {
		return getDefaultTriggerAccess().getRule();
	}

	public STextGrammarAccess.GuardElements getGuardAccess() {
		return gaSText.getGuardAccess();
	}
	
	public ParserRule getGuardRule() {
		return getGuardAccess().getRule();
	}

	public STextGrammarAccess.ReactionEffectElements getReactionEffectAccess() {
		return gaSText.getReactionEffectAccess();
	}
	
	public ParserRule getReactionEffectRule() {
		return getReactionEffectAccess().getRule();
	}

	public STextGrammarAccess.ReactionEffectBlockElements getReactionEffectBlockAccess() {
		return gaSText.getReactionEffectBlockAccess();
	}
	
	public ParserRule getReactionEffectBlockRule() {
		return getReactionEffectBlockAccess().getRule();
	}

	public STextGrammarAccess.TransitionPropertyElements getTransitionPropertyAccess() {
		return gaSText.getTransitionPropertyAccess();
	}
	
	public ParserRule getTransitionPropertyRule() {
		return getTransitionPropertyAccess().getRule();
	}

	public STextGrammarAccess.EntryPointSpecElements getEntryPointSpecAccess() {
		return gaSText.getEntryPointSpecAccess();
	}
	
	public ParserRule getEntryPointSpecRule() {
		return getEntryPointSpecAccess().getRule();
	}

	public STextGrammarAccess.ExitPointSpecElements getExitPointSpecAccess() {
		return gaSText.getExitPointSpecAccess();
	}
	
	public ParserRule getExitPointSpecRule() {
		return getExitPointSpecAccess().getRule();
	}

	public STextGrammarAccess.EventSpecElements getEventSpecAccess() {
		return gaSText.getEventSpecAccess();
	}
	
	public ParserRule getEventSpecRule() {
		return getEventSpecAccess().getRule();
	}

	public STextGrammarAccess.RegularEventSpecElements getRegularEventSpecAccess() {
		return gaSText.getRegularEventSpecAccess();
	}
	
	public ParserRule getRegularEventSpecRule() {
		return getRegularEventSpecAccess().getRule();
	}

	public STextGrammarAccess.SimpleFeatureCallElements getSimpleFeatureCallAccess() {
		// SimpleFeatureCall supplies the reference of both VerifyCalledStatement and
		// MockReturnStatement.
		return gaSText.getSimpleFeatureCallAccess();
	}
	
	public ParserRule getSimpleFeatureCallRule() {
		return getSimpleFeatureCallAccess().getRule();
	}

	public STextGrammarAccess.SimpleElementReferenceExpressionElements getSimpleElementReferenceExpressionAccess() {
		return gaSText.getSimpleElementReferenceExpressionAccess();
	}
	
	public ParserRule getSimpleElementReferenceExpressionRule() {
		return getSimpleElementReferenceExpressionAccess().getRule();
	}

	public STextGrammarAccess.TimeEventSpecElements getTimeEventSpecAccess() {
		return gaSText.getTimeEventSpecAccess();
	}
	
	public ParserRule getTimeEventSpecRule() {
		return getTimeEventSpecAccess().getRule();
	}

	public STextGrammarAccess.TimeEventTypeElements getTimeEventTypeAccess() {
		return gaSText.getTimeEventTypeAccess();
	}
	
	/**
	 * TimeEventType is an SText enum rule, returned as EnumRule.
	 */
	public EnumRule getTimeEventTypeRule() {
		return getTimeEventTypeAccess().getRule();
	}

	public STextGrammarAccess.BuiltinEventSpecElements getBuiltinEventSpecAccess() {
		return gaSText.getBuiltinEventSpecAccess();
	}
	
	public ParserRule getBuiltinEventSpecRule() {
		return getBuiltinEventSpecAccess().getRule();
	}

	public STextGrammarAccess.EntryEventElements getEntryEventAccess() {
		return gaSText.getEntryEventAccess();
	}
	
	public ParserRule getEntryEventRule() {
		return getEntryEventAccess().getRule();
	}

	public STextGrammarAccess.ExitEventElements getExitEventAccess() {
		return gaSText.getExitEventAccess();
	}
	
	public ParserRule getExitEventRule() {
		return getExitEventAccess().getRule();
	}

	public STextGrammarAccess.AlwaysEventElements getAlwaysEventAccess() {
		return gaSText.getAlwaysEventAccess();
	}
	
	public ParserRule getAlwaysEventRule() {
		return getAlwaysEventAccess().getRule();
	}

	public STextGrammarAccess.ActiveStateReferenceExpressionElements getActiveStateReferenceExpressionAccess() {
		// ActiveStateReferenceExpression is alternative 5 of the local PrimaryExpression, the one
		// branch forwarded to SText.
		return gaSText.getActiveStateReferenceExpressionAccess();
	}
	
	public ParserRule getActiveStateReferenceExpressionRule() {
		return getActiveStateReferenceExpressionAccess().getRule();
	}

	public STextGrammarAccess.TimeUnitElements getTimeUnitAccess() {
		return gaSText.getTimeUnitAccess();
	}
	
	/**
	 * TimeUnit is an SText enum rule, separate from the local ProceedUnit enum; local rules use
	 * ProceedUnit for proceed.
	 */
	public EnumRule getTimeUnitRule() {
		return getTimeUnitAccess().getRule();
	}

	public STextGrammarAccess.FQNElements getFQNAccess() {
		return gaSText.getFQNAccess();
	}
	
	/**
	 * FQN is forwarded, but the local rules name packages, statecharts and types with QID, not
	 * FQN.
	 */
	public ParserRule getFQNRule() {
		return getFQNAccess().getRule();
	}

	public ExpressionsGrammarAccess.ExpressionElements getExpressionAccess() {
		// Expression is the rule local rules call for assertions, guards, conditions, initial,
		// mocked, returned and proceed values, and for one branch of ExpressionStatement.
		return gaExpressions.getExpressionAccess();
	}
	
	public ParserRule getExpressionRule() {
		return getExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.AssignmentExpressionElements getAssignmentExpressionAccess() {
		return gaExpressions.getAssignmentExpressionAccess();
	}
	
	public ParserRule getAssignmentExpressionRule() {
		return getAssignmentExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.ConditionalExpressionElements getConditionalExpressionAccess() {
		return gaExpressions.getConditionalExpressionAccess();
	}
	
	public ParserRule getConditionalExpressionRule() {
		return getConditionalExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.LogicalOrExpressionElements getLogicalOrExpressionAccess() {
		return gaExpressions.getLogicalOrExpressionAccess();
	}
	
	public ParserRule getLogicalOrExpressionRule() {
		return getLogicalOrExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.LogicalAndExpressionElements getLogicalAndExpressionAccess() {
		return gaExpressions.getLogicalAndExpressionAccess();
	}
	
	public ParserRule getLogicalAndExpressionRule() {
		return getLogicalAndExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.LogicalNotExpressionElements getLogicalNotExpressionAccess() {
		return gaExpressions.getLogicalNotExpressionAccess();
	}
	
	public ParserRule getLogicalNotExpressionRule() {
		return getLogicalNotExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.BitwiseOrExpressionElements getBitwiseOrExpressionAccess() {
		return gaExpressions.getBitwiseOrExpressionAccess();
	}
	
	public ParserRule getBitwiseOrExpressionRule() {
		return getBitwiseOrExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.BitwiseXorExpressionElements getBitwiseXorExpressionAccess() {
		return gaExpressions.getBitwiseXorExpressionAccess();
	}
	
	public ParserRule getBitwiseXorExpressionRule() {
		return getBitwiseXorExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.BitwiseAndExpressionElements getBitwiseAndExpressionAccess() {
		return gaExpressions.getBitwiseAndExpressionAccess();
	}
	
	public ParserRule getBitwiseAndExpressionRule() {
		return getBitwiseAndExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.LogicalRelationExpressionElements getLogicalRelationExpressionAccess() {
		return gaExpressions.getLogicalRelationExpressionAccess();
	}
	
	public ParserRule getLogicalRelationExpressionRule() {
		return getLogicalRelationExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.ShiftExpressionElements getShiftExpressionAccess() {
		return gaExpressions.getShiftExpressionAccess();
	}
	
	public ParserRule getShiftExpressionRule() {
		return getShiftExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.NumericalAddSubtractExpressionElements getNumericalAddSubtractExpressionAccess() {
		return gaExpressions.getNumericalAddSubtractExpressionAccess();
	}
	
	public ParserRule getNumericalAddSubtractExpressionRule() {
		return getNumericalAddSubtractExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.NumericalMultiplyDivideExpressionElements getNumericalMultiplyDivideExpressionAccess() {
		return gaExpressions.getNumericalMultiplyDivideExpressionAccess();
	}
	
	public ParserRule getNumericalMultiplyDivideExpressionRule() {
		return getNumericalMultiplyDivideExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.NumericalUnaryExpressionElements getNumericalUnaryExpressionAccess() {
		return gaExpressions.getNumericalUnaryExpressionAccess();
	}
	
	public ParserRule getNumericalUnaryExpressionRule() {
		return getNumericalUnaryExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.PostFixUnaryExpressionElements getPostFixUnaryExpressionAccess() {
		return gaExpressions.getPostFixUnaryExpressionAccess();
	}
	
	public ParserRule getPostFixUnaryExpressionRule() {
		return getPostFixUnaryExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.TypeCastExpressionElements getTypeCastExpressionAccess() {
		return gaExpressions.getTypeCastExpressionAccess();
	}
	
	public ParserRule getTypeCastExpressionRule() {
		return getTypeCastExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.FeatureCallElements getFeatureCallAccess() {
		return gaExpressions.getFeatureCallAccess();
	}
	
	public ParserRule getFeatureCallRule() {
		return getFeatureCallAccess().getRule();
	}

	public ExpressionsGrammarAccess.ElementReferenceExpressionElements getElementReferenceExpressionAccess() {
		// ElementReferenceExpression is alternative 4 of the local PrimaryExpression.
		return gaExpressions.getElementReferenceExpressionAccess();
	}
	
	public ParserRule getElementReferenceExpressionRule() {
		return getElementReferenceExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.PrimitiveValueExpressionElements getPrimitiveValueExpressionAccess() {
		// PrimitiveValueExpression is alternative 0 of the local PrimaryExpression.
		return gaExpressions.getPrimitiveValueExpressionAccess();
	}
	
	public ParserRule getPrimitiveValueExpressionRule() {
		return getPrimitiveValueExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.IfExpressionElements getIfExpressionAccess() {
		// IfExpression is a forwarded expression rule, separate from the local IfStatement, whose
		// branches are CodeBlocks.
		return gaExpressions.getIfExpressionAccess();
	}
	
	public ParserRule getIfExpressionRule() {
		return getIfExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.TryExpressionElements getTryExpressionAccess() {
		return gaExpressions.getTryExpressionAccess();
	}
	
	public ParserRule getTryExpressionRule() {
		return getTryExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.SwitchExpressionElements getSwitchExpressionAccess() {
		return gaExpressions.getSwitchExpressionAccess();
	}
	
	public ParserRule getSwitchExpressionRule() {
		return getSwitchExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.SwitchCaseElements getSwitchCaseAccess() {
		return gaExpressions.getSwitchCaseAccess();
	}
	
	public ParserRule getSwitchCaseRule() {
		return getSwitchCaseAccess().getRule();
	}

	public ExpressionsGrammarAccess.ReturnExpressionElements getReturnExpressionAccess() {
		// ReturnExpression is a forwarded expression rule, separate from the local ReturnStatement
		// that TestStatement offers.
		return gaExpressions.getReturnExpressionAccess();
	}
	
	public ParserRule getReturnExpressionRule() {
		return getReturnExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.EventRaisingExpressionElements getEventRaisingExpressionAccess() {
		// EventRaisingExpression is the second branch of ExpressionStatement.
		return gaExpressions.getEventRaisingExpressionAccess();
	}
	
	public ParserRule getEventRaisingExpressionRule() {
		return getEventRaisingExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.EventValueReferenceExpressionElements getEventValueReferenceExpressionAccess() {
		// EventValueReferenceExpression is alternative 6 of the local PrimaryExpression.
		return gaExpressions.getEventValueReferenceExpressionAccess();
	}
	
	public ParserRule getEventValueReferenceExpressionRule() {
		return getEventValueReferenceExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.InitializationExpressionElements getInitializationExpressionAccess() {
		// InitializationExpression is alternative 11 of the local PrimaryExpression.
		return gaExpressions.getInitializationExpressionAccess();
	}
	
	public ParserRule getInitializationExpressionRule() {
		return getInitializationExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.ExpressionOrBlockExpressionElements getExpressionOrBlockExpressionAccess() {
		return gaExpressions.getExpressionOrBlockExpressionAccess();
	}
	
	public ParserRule getExpressionOrBlockExpressionRule() {
		return getExpressionOrBlockExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.BlockExpressionElements getBlockExpressionAccess() {
		// BlockExpression is a forwarded block form, separate from the local CodeBlock used by
		// operations, loops and if statements.
		return gaExpressions.getBlockExpressionAccess();
	}
	
	public ParserRule getBlockExpressionRule() {
		return getBlockExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.ArgumentElements getArgumentAccess() {
		return gaExpressions.getArgumentAccess();
	}
	
	public ParserRule getArgumentRule() {
		return getArgumentAccess().getRule();
	}

	public ExpressionsGrammarAccess.ParenthesizedExpressionElements getParenthesizedExpressionAccess() {
		// ParenthesizedExpression is alternative 7 of the local PrimaryExpression.
		return gaExpressions.getParenthesizedExpressionAccess();
	}
	
	public ParserRule getParenthesizedExpressionRule() {
		return getParenthesizedExpressionAccess().getRule();
	}

	public ExpressionsGrammarAccess.TypeSpecifierElements getTypeSpecifierAccess() {
		// TypeSpecifier gives variable types and operation result types; suites use the local
		// SimpleTypeSpecifier instead.
		return gaExpressions.getTypeSpecifierAccess();
	}
	
	public ParserRule getTypeSpecifierRule() {
		return getTypeSpecifierAccess().getRule();
	}

	public ExpressionsGrammarAccess.UnitSpecifierElements getUnitSpecifierAccess() {
		return gaExpressions.getUnitSpecifierAccess();
	}
	
	public ParserRule getUnitSpecifierRule() {
		return getUnitSpecifierAccess().getRule();
	}

	public ExpressionsGrammarAccess.QIDElements getQIDAccess() {
		// QID names the package of a TestPackage and the targets of the statechart and type
		// cross-references.
		return gaExpressions.getQIDAccess();
	}
	
	public ParserRule getQIDRule() {
		return getQIDAccess().getRule();
	}

	public ExpressionsGrammarAccess.IDWithKeywordsElements getIDWithKeywordsAccess() {
		// IDWithKeywords names operations and variables in the local rules.
		return gaExpressions.getIDWithKeywordsAccess();
	}
	
	public ParserRule getIDWithKeywordsRule() {
		return getIDWithKeywordsAccess().getRule();
	}

	public ExpressionsGrammarAccess.RefIDWithKeywordsElements getRefIDWithKeywordsAccess() {
		// RefIDWithKeywords is forwarded but not called by any local rule.
		return gaExpressions.getRefIDWithKeywordsAccess();
	}
	
	public ParserRule getRefIDWithKeywordsRule() {
		return getRefIDWithKeywordsAccess().getRule();
	}

	public ExpressionsGrammarAccess.LiteralElements getLiteralAccess() {
		return gaExpressions.getLiteralAccess();
	}
	
	public ParserRule getLiteralRule() {
		return getLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.BoolLiteralElements getBoolLiteralAccess() {
		return gaExpressions.getBoolLiteralAccess();
	}
	
	public ParserRule getBoolLiteralRule() {
		return getBoolLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.IntLiteralElements getIntLiteralAccess() {
		// IntLiteral supplies the count of VerifyCalledStatement.
		return gaExpressions.getIntLiteralAccess();
	}
	
	public ParserRule getIntLiteralRule() {
		return getIntLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.DoubleLiteralElements getDoubleLiteralAccess() {
		return gaExpressions.getDoubleLiteralAccess();
	}
	
	public ParserRule getDoubleLiteralRule() {
		return getDoubleLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.FloatLiteralElements getFloatLiteralAccess() {
		return gaExpressions.getFloatLiteralAccess();
	}
	
	public ParserRule getFloatLiteralRule() {
		return getFloatLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.HexLiteralElements getHexLiteralAccess() {
		return gaExpressions.getHexLiteralAccess();
	}
	
	public ParserRule getHexLiteralRule() {
		return getHexLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.BinaryLiteralElements getBinaryLiteralAccess() {
		return gaExpressions.getBinaryLiteralAccess();
	}
	
	public ParserRule getBinaryLiteralRule() {
		return getBinaryLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.StringLiteralElements getStringLiteralAccess() {
		return gaExpressions.getStringLiteralAccess();
	}
	
	public ParserRule getStringLiteralRule() {
		return getStringLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.NullLiteralElements getNullLiteralAccess() {
		return gaExpressions.getNullLiteralAccess();
	}
	
	public ParserRule getNullLiteralRule() {
		return getNullLiteralAccess().getRule();
	}

	public ExpressionsGrammarAccess.LogicalAndOperatorElements getLogicalAndOperatorAccess() {
		return gaExpressions.getLogicalAndOperatorAccess();
	}
	
	public ParserRule getLogicalAndOperatorRule() {
		return getLogicalAndOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.LogicalOrOperatorElements getLogicalOrOperatorAccess() {
		return gaExpressions.getLogicalOrOperatorAccess();
	}
	
	public ParserRule getLogicalOrOperatorRule() {
		return getLogicalOrOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.LogicalNotOperatorElements getLogicalNotOperatorAccess() {
		return gaExpressions.getLogicalNotOperatorAccess();
	}
	
	public ParserRule getLogicalNotOperatorRule() {
		return getLogicalNotOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.BitwiseXOrOperatorElements getBitwiseXOrOperatorAccess() {
		return gaExpressions.getBitwiseXOrOperatorAccess();
	}
	
	public ParserRule getBitwiseXOrOperatorRule() {
		return getBitwiseXOrOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.BitwiseOrOperatorElements getBitwiseOrOperatorAccess() {
		return gaExpressions.getBitwiseOrOperatorAccess();
	}
	
	public ParserRule getBitwiseOrOperatorRule() {
		return getBitwiseOrOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.BitwiseAndOperatorElements getBitwiseAndOperatorAccess() {
		return gaExpressions.getBitwiseAndOperatorAccess();
	}
	
	public ParserRule getBitwiseAndOperatorRule() {
		return getBitwiseAndOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.PostFixOperatorElements getPostFixOperatorAccess() {
		return gaExpressions.getPostFixOperatorAccess();
	}
	
	/**
	 * The operator rules from here on are Expressions enum rules, so their getters return
	 * EnumRule.
	 */
	public EnumRule getPostFixOperatorRule() {
		return getPostFixOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.AssignmentOperatorElements getAssignmentOperatorAccess() {
		return gaExpressions.getAssignmentOperatorAccess();
	}
	
	public EnumRule getAssignmentOperatorRule() {
		return getAssignmentOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.ShiftOperatorElements getShiftOperatorAccess() {
		return gaExpressions.getShiftOperatorAccess();
	}
	
	public EnumRule getShiftOperatorRule() {
		return getShiftOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.AdditiveOperatorElements getAdditiveOperatorAccess() {
		return gaExpressions.getAdditiveOperatorAccess();
	}
	
	public EnumRule getAdditiveOperatorRule() {
		return getAdditiveOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.MultiplicativeOperatorElements getMultiplicativeOperatorAccess() {
		return gaExpressions.getMultiplicativeOperatorAccess();
	}
	
	public EnumRule getMultiplicativeOperatorRule() {
		return getMultiplicativeOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.UnaryOperatorElements getUnaryOperatorAccess() {
		return gaExpressions.getUnaryOperatorAccess();
	}
	
	public EnumRule getUnaryOperatorRule() {
		return getUnaryOperatorAccess().getRule();
	}

	public ExpressionsGrammarAccess.RelationalOperatorElements getRelationalOperatorAccess() {
		return gaExpressions.getRelationalOperatorAccess();
	}
	
	public EnumRule getRelationalOperatorRule() {
		return getRelationalOperatorAccess().getRule();
	}

	/**
	 * Terminals from LONG to FLOAT are forwarded to the Expressions access, while ID and the
	 * terminals after it go to the common Terminals access.
	 */
	public TerminalRule getLONGRule() {
		return gaExpressions.getLONGRule();
	}
	
	public TerminalRule getSTRINGRule() {
		// This STRING is the one AssertionStatement uses for its message.
		return gaExpressions.getSTRINGRule();
	}
	
	public TerminalRule getBOOLRule() {
		return gaExpressions.getBOOLRule();
	}
	
	public TerminalRule getHEXRule() {
		return gaExpressions.getHEXRule();
	}
	
	public TerminalRule getBINARYRule() {
		return gaExpressions.getBINARYRule();
	}
	
	public TerminalRule getDOUBLERule() {
		return gaExpressions.getDOUBLERule();
	}
	
	public TerminalRule getFLOATRule() {
		return gaExpressions.getFLOATRule();
	}
	
	public TerminalRule getIDRule() {
		// ID is the terminal for class and suite names.
		return gaTerminals.getIDRule();
	}
	
	public TerminalRule getINTRule() {
		// INT is forwarded but not called by any local rule.
		return gaTerminals.getINTRule();
	}
	
	public TerminalRule getML_COMMENTRule() {
		// ML_COMMENT, SL_COMMENT, WS and ANY_OTHER are forwarded from the common Terminals access;
		// no local rule calls them directly.
		return gaTerminals.getML_COMMENTRule();
	}
	
	public TerminalRule getSL_COMMENTRule() {
		return gaTerminals.getSL_COMMENTRule();
	}
	
	public TerminalRule getWSRule() {
		return gaTerminals.getWSRule();
	}
	
	public TerminalRule getANY_OTHERRule() {
		return gaTerminals.getANY_OTHERRule();
	}
}
