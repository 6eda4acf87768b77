/*
 * Turns an SCTUnit model back into a token sequence for serialization. The sequence entry point
 * picks one sequencing method for each model object by looking at the object's EMF package and
 * classifier ID. Where one class can be written by several grammar rules, it also looks at the
 * parser rule or assigned action in the serialization context. Objects from four packages are
 * dispatched: the shared expressions and types packages, the statechart text package and the
 * SCTUnit package; many of the methods called come from the statechart sequencer this class
 * extends. The methods defined here either hand the object to the inherited generic sequencer, or
 * check the mandatory features and feed them to a sequence feeder in grammar order. Any object
 * whose package, class or context matches no branch ends in an invalid-context diagnostic rather
 * than in output.
 */
package com.syvilia.sctunit.serializer;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.BinaryLiteral;
import com.syvilia.base.expressions.expressions.BitwiseAndExpression;
import com.syvilia.base.expressions.expressions.BitwiseOrExpression;
import com.syvilia.base.expressions.expressions.BitwiseXorExpression;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.ConditionalExpression;
import com.syvilia.base.expressions.expressions.DoubleLiteral;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.FloatLiteral;
import com.syvilia.base.expressions.expressions.Guard;
import com.syvilia.base.expressions.expressions.HexLiteral;
import com.syvilia.base.expressions.expressions.IfExpression;
import com.syvilia.base.expressions.expressions.InitializationExpression;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.LogicalAndExpression;
import com.syvilia.base.expressions.expressions.LogicalNotExpression;
import com.syvilia.base.expressions.expressions.LogicalOrExpression;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.MetaCall;
import com.syvilia.base.expressions.expressions.NullLiteral;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ReactionEffect;
import com.syvilia.base.expressions.expressions.ReactionTrigger;
import com.syvilia.base.expressions.expressions.RegularEventSpec;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.expressions.expressions.ShiftExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.expressions.expressions.SwitchCase;
import com.syvilia.base.expressions.expressions.SwitchExpression;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.expressions.TryExpression;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.base.types.UnitSpecifier;
import com.syvilia.sct.model.stext.serializer.STextSemanticSequencer;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.AlwaysEvent;
import com.syvilia.sct.model.stext.stext.DefaultTrigger;
import com.syvilia.sct.model.stext.stext.EntryEvent;
import com.syvilia.sct.model.stext.stext.EntryPointSpec;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.ExitEvent;
import com.syvilia.sct.model.stext.stext.ExitPointSpec;
import com.syvilia.sct.model.stext.stext.ImportScope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.LocalReaction;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sct.model.stext.stext.Root;
import com.syvilia.sct.model.stext.stext.SimpleScope;
import com.syvilia.sct.model.stext.stext.StateRoot;
import com.syvilia.sct.model.stext.stext.StateSpecification;
import com.syvilia.sct.model.stext.stext.StatechartRoot;
import com.syvilia.sct.model.stext.stext.StatechartSpecification;
import com.syvilia.sct.model.stext.stext.StextPackage;
import com.syvilia.sct.model.stext.stext.SubmachineReferenceExpression;
import com.syvilia.sct.model.stext.stext.TransitionReaction;
import com.syvilia.sct.model.stext.stext.TransitionRoot;
import com.syvilia.sct.model.stext.stext.TransitionSpecification;
import com.syvilia.sct.model.stext.stext.TypeAliasDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;
import com.syvilia.sctunit.services.SCTUnitGrammarAccess;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.Action;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.serializer.ISerializationContext;
import org.eclipse.xtext.serializer.acceptor.SequenceFeeder;
import org.eclipse.xtext.serializer.sequencer.ITransientValueService;

/**
 * Because this class extends the statechart text sequencer, the dispatch below can call that
 * class's sequence_ methods for expressions, scopes, triggers and statechart roots. Only SCTUnit
 * statements, the class reference, the simple type specifier and the standalone variable
 * definition get their own methods further down.
 */
@SuppressWarnings("all")
public class SCTUnitSemanticSequencer extends STextSemanticSequencer {

	/**
	 * Grammar access for the SCTUnit grammar, injected by Guice. Every rule and action test in
	 * sequence and every feeder call reads grammar elements from it, so injection must be complete
	 * before sequence runs. Rules and actions are compared by reference, so the context's elements
	 * must come from this same grammar instance for any test to match.
	 */
	@Inject
	private SCTUnitGrammarAccess grammarAccess;
	
	/**
	 * Replaces the inherited dispatch rather than calling super. Every class this grammar can
	 * serialize therefore needs a branch here: a class with no case reaches the invalid-context
	 * diagnostic, whatever the superclass's own dispatch would have done with it.
	 */
	@Override
	public void sequence(ISerializationContext context, EObject semanticObject) {
		// The package is compared by identity with each package singleton, so a classifier ID is
		// only ever read inside the switch of its own package. The same number names different
		// classes in different packages: 12 leads to AssignmentExpression in the expressions
		// switch but to TypeSpecifier in the types switch.
		EPackage epackage = semanticObject.eClass().getEPackage();
		// The rule and the action matter only for the classes that several rules can produce. For
		// every other case they are fetched but never consulted.
		ParserRule rule = context.getParserRule();
		Action action = context.getAssignedAction();
		context.getEnabledBooleanParameters();
		// The four package tests are tried in turn. An object from any other package, or one whose
		// switch has no matching case, leaves this if-chain without returning and reaches the
		// diagnostic at the end of the method.
		if (epackage == ExpressionsPackage.eINSTANCE)
			switch (semanticObject.eClass().getClassifierID()) {
			// Each case number is the classifier ID of the class its branch casts to. A case and
			// its cast have to stay in step: a number that pointed at another class would make the
			// cast throw ClassCastException.
			case 12:
				sequence_AssignmentExpression(context, (AssignmentExpression) semanticObject); 
				// Each return ends dispatch once the object is sequenced. Without it, control
				// would fall into the next case and sequence the same object again under a wrong
				// cast.
				return; 
			case 9:
				sequence_BinaryLiteral(context, (BinaryLiteral) semanticObject); 
				return; 
			case 19:
				sequence_BitwiseAndExpression(context, (BitwiseAndExpression) semanticObject); 
				return; 
			case 18:
				sequence_BitwiseOrExpression(context, (BitwiseOrExpression) semanticObject); 
				return; 
			case 17:
				sequence_BitwiseXorExpression(context, (BitwiseXorExpression) semanticObject); 
				return; 
			case 33:
				sequence_BlockExpression(context, (BlockExpression) semanticObject); 
				return; 
			case 4:
				sequence_BoolLiteral(context, (BoolLiteral) semanticObject); 
				return; 
			case 13:
				sequence_ConditionalExpression(context, (ConditionalExpression) semanticObject); 
				return; 
			case 6:
				sequence_DoubleLiteral(context, (DoubleLiteral) semanticObject); 
				return; 
			case 29:
				// An element reference can be written through the full expression chain or through
				// the narrower simple feature call syntax, so the context decides which constraint
				// applies. This test covers each expression-level rule and each action that makes
				// the object the left operand, condition, variable or owner of a larger
				// expression. For example, a reference on the left side of a logical or arrives
				// with the logical-or left-operand action and takes this branch.
				if (rule == grammarAccess.getPrimaryExpressionRule()
						|| rule == grammarAccess.getExpressionRule()
						|| rule == grammarAccess.getAssignmentExpressionRule()
						|| action == grammarAccess.getAssignmentExpressionAccess().getAssignmentExpressionVarRefAction_1_0_0()
						|| rule == grammarAccess.getConditionalExpressionRule()
						|| action == grammarAccess.getConditionalExpressionAccess().getConditionalExpressionConditionAction_1_0_0()
						|| rule == grammarAccess.getLogicalOrExpressionRule()
						|| action == grammarAccess.getLogicalOrExpressionAccess().getLogicalOrExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalAndExpressionRule()
						|| action == grammarAccess.getLogicalAndExpressionAccess().getLogicalAndExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalNotExpressionRule()
						|| rule == grammarAccess.getBitwiseOrExpressionRule()
						|| action == grammarAccess.getBitwiseOrExpressionAccess().getBitwiseOrExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getBitwiseXorExpressionRule()
						|| action == grammarAccess.getBitwiseXorExpressionAccess().getBitwiseXorExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getBitwiseAndExpressionRule()
						|| action == grammarAccess.getBitwiseAndExpressionAccess().getBitwiseAndExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalRelationExpressionRule()
						|| action == grammarAccess.getLogicalRelationExpressionAccess().getLogicalRelationExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getShiftExpressionRule()
						|| action == grammarAccess.getShiftExpressionAccess().getShiftExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalAddSubtractExpressionRule()
						|| action == grammarAccess.getNumericalAddSubtractExpressionAccess().getNumericalAddSubtractExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalMultiplyDivideExpressionRule()
						|| action == grammarAccess.getNumericalMultiplyDivideExpressionAccess().getNumericalMultiplyDivideExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalUnaryExpressionRule()
						|| rule == grammarAccess.getPostFixUnaryExpressionRule()
						|| action == grammarAccess.getPostFixUnaryExpressionAccess().getPostFixUnaryExpressionOperandAction_1_0_0()
						|| rule == grammarAccess.getTypeCastExpressionRule()
						|| action == grammarAccess.getTypeCastExpressionAccess().getTypeCastExpressionOperandAction_1_0_0_0()
						|| rule == grammarAccess.getFeatureCallRule()
						|| action == grammarAccess.getFeatureCallAccess().getFeatureCallOwnerAction_1_0_0_0_0()
						|| action == grammarAccess.getFeatureCallAccess().getMetaCallOwnerAction_1_0_0_1_0()
						|| rule == grammarAccess.getElementReferenceExpressionRule()
						|| rule == grammarAccess.getExpressionOrBlockExpressionRule()) {
					// Sequences the object with the full expression-grammar constraint for element
					// references, a method inherited from the superclass.
					sequence_ElementReferenceExpression(context, (ElementReferenceExpression) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getSimpleFeatureCallRule()
						|| action == grammarAccess.getSimpleFeatureCallAccess().getFeatureCallOwnerAction_1_0_0_0()
						|| action == grammarAccess.getSimpleFeatureCallAccess().getMetaCallOwnerAction_1_0_1_0()
						|| rule == grammarAccess.getSimpleElementReferenceExpressionRule()) {
					// Reached only for the simple feature call rule, its two owner actions, or the
					// simple element reference rule. All of these use the narrower simple
					// constraint.
					sequence_SimpleElementReferenceExpression(context, (ElementReferenceExpression) semanticObject); 
					return; 
				}
				else break;
			// A reference that matched neither list breaks out of the switch instead of returning
			// and ends at the invalid-context diagnostic. The feature call case below follows the
			// same two-way pattern.
			case 27:
				// This list is the element reference list without the primary expression rule and
				// the element reference rule. A feature call requested under either of those two
				// rules gets no branch here and is reported as an invalid context.
				if (rule == grammarAccess.getExpressionRule()
						|| rule == grammarAccess.getAssignmentExpressionRule()
						|| action == grammarAccess.getAssignmentExpressionAccess().getAssignmentExpressionVarRefAction_1_0_0()
						|| rule == grammarAccess.getConditionalExpressionRule()
						|| action == grammarAccess.getConditionalExpressionAccess().getConditionalExpressionConditionAction_1_0_0()
						|| rule == grammarAccess.getLogicalOrExpressionRule()
						|| action == grammarAccess.getLogicalOrExpressionAccess().getLogicalOrExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalAndExpressionRule()
						|| action == grammarAccess.getLogicalAndExpressionAccess().getLogicalAndExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalNotExpressionRule()
						|| rule == grammarAccess.getBitwiseOrExpressionRule()
						|| action == grammarAccess.getBitwiseOrExpressionAccess().getBitwiseOrExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getBitwiseXorExpressionRule()
						|| action == grammarAccess.getBitwiseXorExpressionAccess().getBitwiseXorExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getBitwiseAndExpressionRule()
						|| action == grammarAccess.getBitwiseAndExpressionAccess().getBitwiseAndExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalRelationExpressionRule()
						|| action == grammarAccess.getLogicalRelationExpressionAccess().getLogicalRelationExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getShiftExpressionRule()
						|| action == grammarAccess.getShiftExpressionAccess().getShiftExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalAddSubtractExpressionRule()
						|| action == grammarAccess.getNumericalAddSubtractExpressionAccess().getNumericalAddSubtractExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalMultiplyDivideExpressionRule()
						|| action == grammarAccess.getNumericalMultiplyDivideExpressionAccess().getNumericalMultiplyDivideExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalUnaryExpressionRule()
						|| rule == grammarAccess.getPostFixUnaryExpressionRule()
						|| action == grammarAccess.getPostFixUnaryExpressionAccess().getPostFixUnaryExpressionOperandAction_1_0_0()
						|| rule == grammarAccess.getTypeCastExpressionRule()
						|| action == grammarAccess.getTypeCastExpressionAccess().getTypeCastExpressionOperandAction_1_0_0_0()
						|| rule == grammarAccess.getFeatureCallRule()
						|| action == grammarAccess.getFeatureCallAccess().getFeatureCallOwnerAction_1_0_0_0_0()
						|| action == grammarAccess.getFeatureCallAccess().getMetaCallOwnerAction_1_0_0_1_0()
						|| rule == grammarAccess.getExpressionOrBlockExpressionRule()) {
					// The full expression form of a feature call, sequenced by the inherited
					// FeatureCall method.
					sequence_FeatureCall(context, (FeatureCall) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getSimpleFeatureCallRule()
						|| action == grammarAccess.getSimpleFeatureCallAccess().getFeatureCallOwnerAction_1_0_0_0()
						|| action == grammarAccess.getSimpleFeatureCallAccess().getMetaCallOwnerAction_1_0_1_0()) {
					// The simple form. Unlike the element reference case, this list has no
					// simple-element-reference rule, only the simple feature call rule and its two
					// owner actions.
					sequence_SimpleFeatureCall(context, (FeatureCall) semanticObject); 
					return; 
				}
				else break;
			case 38:
				sequence_EventRaisingExpression(context, (EventRaisingExpression) semanticObject); 
				return; 
			case 39:
				sequence_EventValueReferenceExpression(context, (EventValueReferenceExpression) semanticObject); 
				return; 
			case 7:
				sequence_FloatLiteral(context, (FloatLiteral) semanticObject); 
				return; 
			case 45:
				sequence_Guard(context, (Guard) semanticObject); 
				return; 
			case 8:
				sequence_HexLiteral(context, (HexLiteral) semanticObject); 
				return; 
			case 34:
				sequence_IfExpression(context, (IfExpression) semanticObject); 
				return; 
			case 50:
				sequence_InitializationExpression(context, (InitializationExpression) semanticObject); 
				return; 
			case 5:
				sequence_IntLiteral(context, (IntLiteral) semanticObject); 
				return; 
			case 15:
				sequence_LogicalAndExpression(context, (LogicalAndExpression) semanticObject); 
				return; 
			case 16:
				sequence_LogicalNotExpression(context, (LogicalNotExpression) semanticObject); 
				return; 
			case 14:
				sequence_LogicalOrExpression(context, (LogicalOrExpression) semanticObject); 
				return; 
			case 20:
				sequence_LogicalRelationExpression(context, (LogicalRelationExpression) semanticObject); 
				return; 
			case 28:
				// A meta call is tested against the same two rule-and-action lists as the feature
				// call case. It is sent to overloads of the same two method names, FeatureCall and
				// SimpleFeatureCall, selected by the MetaCall argument type.
				if (rule == grammarAccess.getExpressionRule()
						|| rule == grammarAccess.getAssignmentExpressionRule()
						|| action == grammarAccess.getAssignmentExpressionAccess().getAssignmentExpressionVarRefAction_1_0_0()
						|| rule == grammarAccess.getConditionalExpressionRule()
						|| action == grammarAccess.getConditionalExpressionAccess().getConditionalExpressionConditionAction_1_0_0()
						|| rule == grammarAccess.getLogicalOrExpressionRule()
						|| action == grammarAccess.getLogicalOrExpressionAccess().getLogicalOrExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalAndExpressionRule()
						|| action == grammarAccess.getLogicalAndExpressionAccess().getLogicalAndExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalNotExpressionRule()
						|| rule == grammarAccess.getBitwiseOrExpressionRule()
						|| action == grammarAccess.getBitwiseOrExpressionAccess().getBitwiseOrExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getBitwiseXorExpressionRule()
						|| action == grammarAccess.getBitwiseXorExpressionAccess().getBitwiseXorExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getBitwiseAndExpressionRule()
						|| action == grammarAccess.getBitwiseAndExpressionAccess().getBitwiseAndExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getLogicalRelationExpressionRule()
						|| action == grammarAccess.getLogicalRelationExpressionAccess().getLogicalRelationExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getShiftExpressionRule()
						|| action == grammarAccess.getShiftExpressionAccess().getShiftExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalAddSubtractExpressionRule()
						|| action == grammarAccess.getNumericalAddSubtractExpressionAccess().getNumericalAddSubtractExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalMultiplyDivideExpressionRule()
						|| action == grammarAccess.getNumericalMultiplyDivideExpressionAccess().getNumericalMultiplyDivideExpressionLeftOperandAction_1_0_0()
						|| rule == grammarAccess.getNumericalUnaryExpressionRule()
						|| rule == grammarAccess.getPostFixUnaryExpressionRule()
						|| action == grammarAccess.getPostFixUnaryExpressionAccess().getPostFixUnaryExpressionOperandAction_1_0_0()
						|| rule == grammarAccess.getTypeCastExpressionRule()
						|| action == grammarAccess.getTypeCastExpressionAccess().getTypeCastExpressionOperandAction_1_0_0_0()
						|| rule == grammarAccess.getFeatureCallRule()
						|| action == grammarAccess.getFeatureCallAccess().getFeatureCallOwnerAction_1_0_0_0_0()
						|| action == grammarAccess.getFeatureCallAccess().getMetaCallOwnerAction_1_0_0_1_0()
						|| rule == grammarAccess.getExpressionOrBlockExpressionRule()) {
					// The MetaCall overload of the full feature call constraint.
					sequence_FeatureCall(context, (MetaCall) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getSimpleFeatureCallRule()
						|| action == grammarAccess.getSimpleFeatureCallAccess().getFeatureCallOwnerAction_1_0_0_0()
						|| action == grammarAccess.getSimpleFeatureCallAccess().getMetaCallOwnerAction_1_0_1_0()) {
					// The MetaCall overload of the simple feature call constraint, taken for the
					// simple feature call rule or either of its owner actions.
					sequence_SimpleFeatureCall(context, (MetaCall) semanticObject); 
					return; 
				}
				else break;
			case 11:
				sequence_NullLiteral(context, (NullLiteral) semanticObject); 
				return; 
			case 22:
				sequence_NumericalAddSubtractExpression(context, (NumericalAddSubtractExpression) semanticObject); 
				return; 
			case 23:
				sequence_NumericalMultiplyDivideExpression(context, (NumericalMultiplyDivideExpression) semanticObject); 
				return; 
			case 24:
				sequence_NumericalUnaryExpression(context, (NumericalUnaryExpression) semanticObject); 
				return; 
			case 30:
				sequence_ParenthesizedExpression(context, (ParenthesizedExpression) semanticObject); 
				return; 
			case 25:
				sequence_PostFixUnaryExpression(context, (PostFixUnaryExpression) semanticObject); 
				return; 
			case 26:
				sequence_PrimitiveValueExpression(context, (PrimitiveValueExpression) semanticObject); 
				return; 
			case 41:
				// A reaction effect is split by rule alone, with no action consulted: the block
				// rule and the plain rule each have their own constraint. Under any other rule the
				// case breaks to the diagnostic.
				if (rule == grammarAccess.getReactionEffectBlockRule()) {
					sequence_ReactionEffectBlock(context, (ReactionEffect) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getReactionEffectRule()) {
					sequence_ReactionEffect(context, (ReactionEffect) semanticObject); 
					return; 
				}
				else break;
			case 40:
				sequence_ReactionTrigger(context, (ReactionTrigger) semanticObject); 
				return; 
			case 43:
				sequence_RegularEventSpec(context, (RegularEventSpec) semanticObject); 
				return; 
			case 32:
				sequence_ReturnExpression(context, (ReturnExpression) semanticObject); 
				return; 
			case 21:
				sequence_ShiftExpression(context, (ShiftExpression) semanticObject); 
				return; 
			case 10:
				sequence_StringLiteral(context, (StringLiteral) semanticObject); 
				return; 
			case 36:
				sequence_SwitchCase(context, (SwitchCase) semanticObject); 
				return; 
			case 35:
				sequence_SwitchExpression(context, (SwitchExpression) semanticObject); 
				return; 
			case 44:
				sequence_TimeEventSpec(context, (TimeEventSpec) semanticObject); 
				return; 
			case 52:
				sequence_TryExpression(context, (TryExpression) semanticObject); 
				return; 
			case 31:
				sequence_TypeCastExpression(context, (TypeCastExpression) semanticObject); 
				return; 
			}
		else if (epackage == SCTUnitPackage.eINSTANCE)
			switch (semanticObject.eClass().getClassifierID()) {
			// The SCTUnit package's classes need no context test, because each maps to exactly one
			// method whatever the rule. Most of these methods are defined below in this class.
			case 7:
				sequence_AssertionStatement(context, (AssertionStatement) semanticObject); 
				return; 
			case 2:
				sequence_CodeBlock(context, (CodeBlock) semanticObject); 
				return; 
			case 17:
				sequence_EnterExpression(context, (EnterExpression) semanticObject); 
				return; 
			case 16:
				sequence_ExitExpression(context, (ExitExpression) semanticObject); 
				return; 
			case 8:
				sequence_ExpressionStatement(context, (ExpressionStatement) semanticObject); 
				return; 
			case 11:
				sequence_IfStatement(context, (IfStatement) semanticObject); 
				return; 
			case 9:
				sequence_LoopStatement(context, (LoopStatement) semanticObject); 
				return; 
			case 6:
				sequence_MockReturnStatement(context, (MockReturnStatement) semanticObject); 
				return; 
			case 19:
				sequence_ProceedExpression(context, (ProceedExpression) semanticObject); 
				return; 
			case 12:
				sequence_ReturnStatement(context, (ReturnStatement) semanticObject); 
				return; 
			case 14:
				sequence_SCTUnitClass(context, (SCTUnitClass) semanticObject); 
				return; 
			case 1:
				sequence_SCTUnitOperation(context, (SCTUnitOperation) semanticObject); 
				return; 
			case 15:
				sequence_SCTUnitSuite(context, (SCTUnitSuite) semanticObject); 
				return; 
			case 20:
				sequence_StatechartActiveExpression(context, (StatechartActiveExpression) semanticObject); 
				return; 
			case 21:
				sequence_StatechartFinalExpression(context, (StatechartFinalExpression) semanticObject); 
				return; 
			case 13:
				sequence_TestPackage(context, (TestPackage) semanticObject); 
				return; 
			case 18:
				sequence_TriggerWithoutEventExpression(context, (TriggerWithoutEventExpression) semanticObject); 
				return; 
			// The definition inside this statement is later fed through the standalone
			// VariableDefinition rule, and that is how it reaches the rule test in the statechart
			// text switch.
			case 10:
				sequence_VariableDefinitionStatement(context, (VariableDefinitionStatement) semanticObject); 
				return; 
			case 5:
				sequence_VerifyCalledStatement(context, (VerifyCalledStatement) semanticObject); 
				return; 
			}
		else if (epackage == StextPackage.eINSTANCE)
			switch (semanticObject.eClass().getClassifierID()) {
			// Statechart text classes. Every case except the variable definition maps its class to
			// one method, regardless of rule or action.
			case 26:
				sequence_ActiveStateReferenceExpression(context, (ActiveStateReferenceExpression) semanticObject); 
				return; 
			case 23:
				sequence_AlwaysEvent(context, (AlwaysEvent) semanticObject); 
				return; 
			case 25:
				sequence_DefaultTrigger(context, (DefaultTrigger) semanticObject); 
				return; 
			case 21:
				sequence_EntryEvent(context, (EntryEvent) semanticObject); 
				return; 
			case 18:
				sequence_EntryPointSpec(context, (EntryPointSpec) semanticObject); 
				return; 
			// Event, operation and type alias definitions, and a variable definition under the
			// scope declaration rule, all go to overloads of one ScopeDeclaration method name. The
			// overloads are told apart by the declared type of the cast argument.
			case 12:
				sequence_ScopeDeclaration(context, (EventDefinition) semanticObject); 
				return; 
			case 22:
				sequence_ExitEvent(context, (ExitEvent) semanticObject); 
				return; 
			case 19:
				sequence_ExitPointSpec(context, (ExitPointSpec) semanticObject); 
				return; 
			case 11:
				sequence_ImportScope(context, (ImportScope) semanticObject); 
				return; 
			case 9:
				sequence_InterfaceScope(context, (InterfaceScope) semanticObject); 
				return; 
			case 10:
				sequence_InternalScope(context, (InternalScope) semanticObject); 
				return; 
			case 16:
				sequence_LocalReaction(context, (LocalReaction) semanticObject); 
				return; 
			case 14:
				sequence_ScopeDeclaration(context, (OperationDefinition) semanticObject); 
				return; 
			case 0:
				sequence_Root(context, (Root) semanticObject); 
				return; 
			case 24:
				// A SimpleScope is sequenced with the state scope constraint; the method name
				// differs from the class name.
				sequence_StateScope(context, (SimpleScope) semanticObject); 
				return; 
			case 3:
				sequence_StateRoot(context, (StateRoot) semanticObject); 
				return; 
			case 6:
				sequence_StateSpecification(context, (StateSpecification) semanticObject); 
				return; 
			case 2:
				sequence_StatechartRoot(context, (StatechartRoot) semanticObject); 
				return; 
			case 5:
				sequence_StatechartSpecification(context, (StatechartSpecification) semanticObject); 
				return; 
			case 27:
				sequence_SubmachineReferenceExpression(context, (SubmachineReferenceExpression) semanticObject); 
				return; 
			case 17:
				sequence_TransitionReaction(context, (TransitionReaction) semanticObject); 
				return; 
			case 4:
				sequence_TransitionRoot(context, (TransitionRoot) semanticObject); 
				return; 
			case 7:
				sequence_TransitionSpecification(context, (TransitionSpecification) semanticObject); 
				return; 
			case 15:
				sequence_ScopeDeclaration(context, (TypeAliasDefinition) semanticObject); 
				return; 
			case 13:
				// A variable definition written as part of a scope declaration uses the inherited
				// ScopeDeclaration overload. One written through the standalone VariableDefinition
				// rule, as a variable definition statement feeds it, uses the method defined
				// below. Any other rule breaks to the diagnostic.
				if (rule == grammarAccess.getScopeDeclarationRule()) {
					sequence_ScopeDeclaration(context, (VariableDefinition) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getVariableDefinitionRule()) {
					sequence_VariableDefinition(context, (VariableDefinition) semanticObject); 
					return; 
				}
				else break;
			}
		else if (epackage == TypesPackage.eINSTANCE)
			switch (semanticObject.eClass().getClassifierID()) {
			// Types-package classes. The type specifier is the only one here that depends on the
			// rule.
			case 23:
				sequence_Annotation(context, (Annotation) semanticObject); 
				return; 
			case 25:
				sequence_ScopeDeclaration_EventDefinition_2_1_0_OperationDefinition_2_3_0_TypeAliasDefinition_2_2_0_VariableDefinition_2_0_0(context, (AnnotatableElement) semanticObject); 
				return; 
			case 30:
				sequence_Argument(context, (Argument) semanticObject); 
				return; 
			case 10:
				sequence_Parameter(context, (Parameter) semanticObject); 
				return; 
			case 5:
				// A Property reaching this sequencer is always written as an SCTUnit class
				// reference, whose constraint holds nothing but its type specifier; see the method
				// of that name below.
				sequence_SCTUnitClassReference(context, (Property) semanticObject); 
				return; 
			case 12:
				// The simple type specifier rule writes only the referenced type, while the full
				// type specifier rule has its own constraint. The choice is made by rule alone,
				// and any other rule breaks to the diagnostic.
				if (rule == grammarAccess.getSimpleTypeSpecifierRule()) {
					sequence_SimpleTypeSpecifier(context, (TypeSpecifier) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getTypeSpecifierRule()) {
					sequence_TypeSpecifier(context, (TypeSpecifier) semanticObject); 
					return; 
				}
				else break;
			case 32:
				sequence_UnitSpecifier(context, (UnitSpecifier) semanticObject); 
				return; 
			}
		// Reached whenever no branch returned: an unknown package, an unlisted classifier ID, or a
		// case whose rule and action tests all failed. The diagnostic is built only when an error
		// acceptor is set; without one the object produces no tokens and no report.
		if (errorAcceptor != null)
			errorAcceptor.accept(diagnosticProvider.createInvalidContextOrTypeDiagnostic(semanticObject, context));
	}
	
	/**
	 * Leaves the choice and order of features to the inherited generic sequencer, which works them
	 * out from the grammar for the given context. Unlike the feeder-based methods below, this
	 * method runs no missing-feature check of its own.
	 */
	protected void sequence_AssertionStatement(ISerializationContext context, AssertionStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * A code block goes through the generic sequencer. The loop statement below passes its body
	 * here as a nested object through the CodeBlock rule call.
	 */
	protected void sequence_CodeBlock(ISerializationContext context, CodeBlock semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_EnterExpression(ISerializationContext context, EnterExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ExitExpression(ISerializationContext context, ExitExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ExpressionStatement(ISerializationContext context, ExpressionStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * If statements use the generic path, so any optional parts of their rule are resolved by the
	 * generic sequencer rather than by a fixed feeder order.
	 */
	protected void sequence_IfStatement(ISerializationContext context, IfStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Constraint:
	 *     (guard=Expression body=CodeBlock)
	 */
	protected void sequence_LoopStatement(ISerializationContext context, LoopStatement semanticObject) {
		// The loop constraint has exactly two mandatory features, so a fixed feeder replaces the
		// generic sequencer. A feature is reported missing only when the transient-value service
		// answers YES. The checks run only if an error acceptor is set, and sequencing goes on
		// after a report.
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, SCTUnitPackage.Literals.LOOP_STATEMENT__GUARD) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, SCTUnitPackage.Literals.LOOP_STATEMENT__GUARD));
			if (transientValues.isValueTransient(semanticObject, SCTUnitPackage.Literals.LOOP_STATEMENT__BODY) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, SCTUnitPackage.Literals.LOOP_STATEMENT__BODY));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// Guard first, then body, because the feeder must receive values in the order the grammar
		// places them; swapping the two calls would no longer match the rule. The guard is
		// sequenced as a nested Expression and the body as a nested CodeBlock.
		feeder.accept(grammarAccess.getLoopStatementAccess().getGuardExpressionParserRuleCall_3_0(), semanticObject.getGuard());
		feeder.accept(grammarAccess.getLoopStatementAccess().getBodyCodeBlockParserRuleCall_5_0(), semanticObject.getBody());
		// Completes this object's sequence after both mandatory values have been accepted.
		feeder.finish();
	}
	
	
	/**
	 * Mock return statements go through the generic sequencer with no feature checks here.
	 */
	protected void sequence_MockReturnStatement(ISerializationContext context, MockReturnStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Constraint:
	 *     (value=Expression unit=ProceedUnit)
	 */
	protected void sequence_ProceedExpression(ISerializationContext context, ProceedExpression semanticObject) {
		// Same two-feature pattern as the loop statement: value and unit are both mandatory and
		// are checked only when an error acceptor is set.
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, SCTUnitPackage.Literals.PROCEED_EXPRESSION__VALUE) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, SCTUnitPackage.Literals.PROCEED_EXPRESSION__VALUE));
			if (transientValues.isValueTransient(semanticObject, SCTUnitPackage.Literals.PROCEED_EXPRESSION__UNIT) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, SCTUnitPackage.Literals.PROCEED_EXPRESSION__UNIT));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The value is sequenced as a nested Expression, so it goes back through the dispatch
		// above with the Expression rule as its context.
		feeder.accept(grammarAccess.getProceedExpressionAccess().getValueExpressionParserRuleCall_2_0(), semanticObject.getValue());
		// The unit goes through an enum rule call, so it is written as the keyword of the enum
		// literal rather than as a nested object.
		feeder.accept(grammarAccess.getProceedExpressionAccess().getUnitProceedUnitEnumRuleCall_3_0(), semanticObject.getUnit());
		feeder.finish();
	}
	
	
	protected void sequence_ReturnStatement(ISerializationContext context, ReturnStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Constraint:
	 *     typeSpecifier=SimpleTypeSpecifier
	 */
	protected void sequence_SCTUnitClassReference(ISerializationContext context, Property semanticObject) {
		// A class reference consists of its type specifier alone. That feature is checked through
		// the typed-element feature that Property carries.
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, TypesPackage.Literals.TYPED_ELEMENT__TYPE_SPECIFIER) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, TypesPackage.Literals.TYPED_ELEMENT__TYPE_SPECIFIER));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The specifier is fed through the SimpleTypeSpecifier rule call. That rule context is
		// what makes the dispatch above choose sequence_SimpleTypeSpecifier for it rather than the
		// full type specifier constraint.
		feeder.accept(grammarAccess.getSCTUnitClassReferenceAccess().getTypeSpecifierSimpleTypeSpecifierParserRuleCall_0(), semanticObject.getTypeSpecifier());
		feeder.finish();
	}
	
	
	/**
	 * SCTUnit classes use the generic sequencer, which decides from the grammar which of their
	 * features to write.
	 */
	protected void sequence_SCTUnitClass(ISerializationContext context, SCTUnitClass semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_SCTUnitOperation(ISerializationContext context, SCTUnitOperation semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_SCTUnitSuite(ISerializationContext context, SCTUnitSuite semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * The simple type specifier writes exactly one feature, the referenced type, checked here
	 * before feeding.
	 */
	protected void sequence_SimpleTypeSpecifier(ISerializationContext context, TypeSpecifier semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, TypesPackage.Literals.TYPE_SPECIFIER__TYPE) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, TypesPackage.Literals.TYPE_SPECIFIER__TYPE));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// eGet with resolve set to false hands the feeder the stored reference without resolving a
		// proxy, so writing the type's qualified name does not force its target to load. The name
		// text is produced through the QID rule call.
		feeder.accept(grammarAccess.getSimpleTypeSpecifierAccess().getTypeTypeQIDParserRuleCall_0_1(), semanticObject.eGet(TypesPackage.Literals.TYPE_SPECIFIER__TYPE, false));
		feeder.finish();
	}
	
	
	protected void sequence_StatechartActiveExpression(ISerializationContext context, StatechartActiveExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_StatechartFinalExpression(ISerializationContext context, StatechartFinalExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * A test package is sequenced generically. Its nested contents reach this dispatch again one
	 * object at a time, each with its own context.
	 */
	protected void sequence_TestPackage(ISerializationContext context, TestPackage semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * A trigger without an event goes through the generic sequencer like the other SCTUnit
	 * expressions.
	 */
	protected void sequence_TriggerWithoutEventExpression(ISerializationContext context, TriggerWithoutEventExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Constraint:
	 *     definition=VariableDefinition
	 */
	protected void sequence_VariableDefinitionStatement(ISerializationContext context, VariableDefinitionStatement semanticObject) {
		// The statement wraps exactly one variable definition, which must not be transient.
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, SCTUnitPackage.Literals.VARIABLE_DEFINITION_STATEMENT__DEFINITION) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, SCTUnitPackage.Literals.VARIABLE_DEFINITION_STATEMENT__DEFINITION));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The definition is passed through the VariableDefinition rule call. That context sends
		// the nested object to sequence_VariableDefinition in the dispatch rather than to the
		// ScopeDeclaration overload.
		feeder.accept(grammarAccess.getVariableDefinitionStatementAccess().getDefinitionVariableDefinitionParserRuleCall_1_0(), semanticObject.getDefinition());
		feeder.finish();
	}
	
	
	/**
	 * Handles variable definitions under the standalone rule. Unlike the scope-declaration
	 * overload inherited from the superclass, it leaves feature order to the generic sequencer.
	 */
	protected void sequence_VariableDefinition(ISerializationContext context, VariableDefinition semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Verify-called statements use the generic path and have no mandatory-feature check in this
	 * class.
	 */
	protected void sequence_VerifyCalledStatement(ISerializationContext context, VerifyCalledStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
}
