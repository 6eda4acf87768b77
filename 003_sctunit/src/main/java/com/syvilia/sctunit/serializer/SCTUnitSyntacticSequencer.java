/*
 * Turns SCTUnit models back into text by settling the places where the grammar allows more than
 * one token sequence for the same model. Guice injection calls init, which builds one alias object
 * for each ambiguous grammar fragment from the grammar access. Later, emitUnassignedTokens
 * compares each ambiguity reported for a transition with these aliases and routes it to the
 * matching emit method. Separately, getUnassignedRuleCallToken supplies text for operator rule
 * calls that store nothing in the model, preferring the parsed node's text over a fixed symbol.
 */
package com.syvilia.sctunit.serializer;

import com.google.inject.Inject;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.AbstractElementAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.AlternativeAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.GroupAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.TokenAlias;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynNavigable;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynTransition;
import org.eclipse.xtext.serializer.sequencer.AbstractSyntacticSequencer;

@SuppressWarnings("all")
public class SCTUnitSyntacticSequencer extends AbstractSyntacticSequencer {

	/**
	 * Set once in init. Every rule and keyword lookup below goes through it, and the rule identity
	 * checks compare against objects it returns.
	 */
	protected SCTUnitGrammarAccess grammarAccess;
	/**
	 * Each match field holds an alias built in init. emitUnassignedTokens compares reported
	 * ambiguities with these aliases using equals, so they must be set before serialization
	 * starts.
	 */
	protected AbstractElementAlias match_AlwaysEvent_AlwaysKeyword_1_0_or_OncycleKeyword_1_1;
	protected AbstractElementAlias match_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q;
	protected AbstractElementAlias match_DefaultTrigger_DefaultKeyword_1_0_or_ElseKeyword_1_1;
	protected AbstractElementAlias match_TransitionReaction_NumberSignKeyword_3_0_q;
	protected AbstractElementAlias match_TypeSpecifier___LessThanSignKeyword_1_0_0_GreaterThanSignKeyword_1_0_2__q;
	
	/**
	 * Runs on injection, so the aliases exist before any serialization call.
	 */
	@Inject
	protected void init(IGrammarAccess access) {
		// The cast requires the injected grammar access to be the SCTUnit one; any other
		// implementation throws ClassCastException here and init stops.
		grammarAccess = (SCTUnitGrammarAccess) access;
		// In every alias the first two flags are many and optional. Neither keyword of this
		// alternative is repeatable or optional, so exactly one of the two is written.
		match_AlwaysEvent_AlwaysKeyword_1_0_or_OncycleKeyword_1_1 = new AlternativeAlias(false, false,
			new TokenAlias(false, false, grammarAccess.getAlwaysEventAccess().getAlwaysKeyword_1_0()),
			new TokenAlias(false, false, grammarAccess.getAlwaysEventAccess().getOncycleKeyword_1_1()));
		// A two-token group with optional set, so both parentheses appear together or neither
		// does.
		match_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q = new GroupAlias(
			false,
			true,
			new TokenAlias(false, false, grammarAccess.getAnnotationAccess().getLeftParenthesisKeyword_2_0()),
			new TokenAlias(false, false, grammarAccess.getAnnotationAccess().getRightParenthesisKeyword_2_2())
		);
		match_DefaultTrigger_DefaultKeyword_1_0_or_ElseKeyword_1_1 = new AlternativeAlias(false, false,
			new TokenAlias(false, false, grammarAccess.getDefaultTriggerAccess().getDefaultKeyword_1_0()),
			new TokenAlias(false, false, grammarAccess.getDefaultTriggerAccess().getElseKeyword_1_1()));
		// A single optional token rather than a group, since only one keyword is involved.
		match_TransitionReaction_NumberSignKeyword_3_0_q = new TokenAlias(false, true, grammarAccess.getTransitionReactionAccess().getNumberSignKeyword_3_0());
		match_TypeSpecifier___LessThanSignKeyword_1_0_0_GreaterThanSignKeyword_1_0_2__q = new GroupAlias(
			false,
			true,
			new TokenAlias(false, false, grammarAccess.getTypeSpecifierAccess().getLessThanSignKeyword_1_0_0()),
			new TokenAlias(false, false, grammarAccess.getTypeSpecifierAccess().getGreaterThanSignKeyword_1_0_2())
		);
	}
	
	@Override
	protected String getUnassignedRuleCallToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if(ruleCall.getRule() == grammarAccess.getBitwiseAndOperatorRule())
			return getBitwiseAndOperatorToken(semanticObject, ruleCall, node);
		else if(ruleCall.getRule() == grammarAccess.getBitwiseOrOperatorRule())
			return getBitwiseOrOperatorToken(semanticObject, ruleCall, node);
		else if(ruleCall.getRule() == grammarAccess.getBitwiseXOrOperatorRule())
			return getBitwiseXOrOperatorToken(semanticObject, ruleCall, node);
		else if(ruleCall.getRule() == grammarAccess.getLogicalAndOperatorRule())
			return getLogicalAndOperatorToken(semanticObject, ruleCall, node);
		else if(ruleCall.getRule() == grammarAccess.getLogicalNotOperatorRule())
			return getLogicalNotOperatorToken(semanticObject, ruleCall, node);
		else if(ruleCall.getRule() == grammarAccess.getLogicalOrOperatorRule())
			return getLogicalOrOperatorToken(semanticObject, ruleCall, node);
		return "";
	}
	
	/**
	 * When a node exists, its text is returned, so re-serializing a parsed file keeps the source
	 * spelling. A model built without a node model passes null, and the fixed symbol is written
	 * instead.
	 */
	protected String getBitwiseAndOperatorToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "&";
	}
	
	protected String getBitwiseOrOperatorToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "|";
	}
	
	protected String getBitwiseXOrOperatorToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "^";
	}
	
	protected String getLogicalAndOperatorToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// The two-character default is used only when node is null, as in each sibling method.
		return "&&";
	}
	
	protected String getLogicalNotOperatorToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "!";
	}
	
	protected String getLogicalOrOperatorToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "||";
	}
	
	@Override
	protected void emitUnassignedTokens(EObject semanticObject, ISynTransition transition, INode fromNode, INode toNode) {
		// With no ambiguity the transition is unique, so node collection is skipped entirely.
		if (transition.getAmbiguousSyntaxes().isEmpty()) return;
		// Nodes between the two boundary nodes are gathered once and then filtered for each
		// ambiguity by getNodesFor.
		List<INode> transitionNodes = collectNodes(fromNode, toNode);
		// One transition can report several ambiguities. Each is handled in list order, always
		// against the last navigable state.
		for (AbstractElementAlias syntax : transition.getAmbiguousSyntaxes()) {
			List<INode> syntaxNodes = getNodesFor(transitionNodes, syntax);
			// Dispatch compares with equals against the aliases from init. An ambiguity that
			// matches none of them falls through to plain acceptNodes, which is the same call
			// every emit method makes.
			if(match_AlwaysEvent_AlwaysKeyword_1_0_or_OncycleKeyword_1_1.equals(syntax))
				emit_AlwaysEvent_AlwaysKeyword_1_0_or_OncycleKeyword_1_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q.equals(syntax))
				emit_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_DefaultTrigger_DefaultKeyword_1_0_or_ElseKeyword_1_1.equals(syntax))
				emit_DefaultTrigger_DefaultKeyword_1_0_or_ElseKeyword_1_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_TransitionReaction_NumberSignKeyword_3_0_q.equals(syntax))
				emit_TransitionReaction_NumberSignKeyword_3_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_TypeSpecifier___LessThanSignKeyword_1_0_0_GreaterThanSignKeyword_1_0_2__q.equals(syntax))
				emit_TypeSpecifier___LessThanSignKeyword_1_0_0_GreaterThanSignKeyword_1_0_2__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else acceptNodes(getLastNavigableState(), syntaxNodes);
		}
	}

	/**
	 * Ambiguous syntax:
	 * 	'always' | 'oncycle'
	 */
	protected void emit_AlwaysEvent_AlwaysKeyword_1_0_or_OncycleKeyword_1_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// Only forwards to acceptNodes, so which keyword is written follows the nodes that
		// emitUnassignedTokens found for this alias.
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Ambiguous syntax:
	 * 	('(' ')')?
	 */
	protected void emit_Annotation___LeftParenthesisKeyword_2_0_RightParenthesisKeyword_2_2__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// Whether the empty parenthesis pair is written follows the nodes passed in, not the
		// semantic object.
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Ambiguous syntax:
	 * 	'default' | 'else'
	 */
	protected void emit_DefaultTrigger_DefaultKeyword_1_0_or_ElseKeyword_1_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Ambiguous syntax:
	 * 	'#'?
	 */
	protected void emit_TransitionReaction_NumberSignKeyword_3_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// Forwards unchanged, like the other emit methods; the optional number sign depends only
		// on the supplied nodes.
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Ambiguous syntax:
	 * 	('<' '>')?
	 */
	protected void emit_TypeSpecifier___LessThanSignKeyword_1_0_0_GreaterThanSignKeyword_1_0_2__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
}
