// Stand-in for the host IDE's SText semantic sequencer: the serializer's sequencing of SText,
// Expressions and types elements, each left to the grammar-driven generic sequencer.
package com.syvilia.sct.model.stext.serializer;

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
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.UnitSpecifier;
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
import com.syvilia.sct.model.stext.stext.SubmachineReferenceExpression;
import com.syvilia.sct.model.stext.stext.TransitionReaction;
import com.syvilia.sct.model.stext.stext.TransitionRoot;
import com.syvilia.sct.model.stext.stext.TransitionSpecification;
import com.syvilia.sct.model.stext.stext.TypeAliasDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.serializer.ISerializationContext;
import org.eclipse.xtext.serializer.sequencer.AbstractDelegatingSemanticSequencer;

/**
 * Serializes SText, Expressions and types elements by handing each one to the grammar-driven
 * generic sequencer. It differs from a generated Xtext semantic sequencer, which in sequence picks
 * a sequence_ method by the object's package, class and the context's parser rule, and reports an
 * invalid context or type through its error acceptor. Here sequence passes every object straight
 * on, so none of the sequence_ methods is reached from it.
 */
public class STextSemanticSequencer extends AbstractDelegatingSemanticSequencer {

	/**
	 * Every object goes to the generic sequencer whatever its class or context. No diagnostic is
	 * raised for a context that no grammar rule accepts, whereas a generated sequencer reports one
	 * through the error acceptor when it finds no matching case.
	 */
	@Override
	public void sequence(ISerializationContext context, EObject semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ActiveStateReferenceExpression(ISerializationContext context, ActiveStateReferenceExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_AlwaysEvent(ISerializationContext context, AlwaysEvent semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_Annotation(ISerializationContext context, Annotation semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_Argument(ISerializationContext context, Argument semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_AssignmentExpression(ISerializationContext context, AssignmentExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_BinaryLiteral(ISerializationContext context, BinaryLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_BitwiseAndExpression(ISerializationContext context, BitwiseAndExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_BitwiseOrExpression(ISerializationContext context, BitwiseOrExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_BitwiseXorExpression(ISerializationContext context, BitwiseXorExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_BlockExpression(ISerializationContext context, BlockExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_BoolLiteral(ISerializationContext context, BoolLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ConditionalExpression(ISerializationContext context, ConditionalExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_DefaultTrigger(ISerializationContext context, DefaultTrigger semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_DoubleLiteral(ISerializationContext context, DoubleLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ElementReferenceExpression(ISerializationContext context, ElementReferenceExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_EntryEvent(ISerializationContext context, EntryEvent semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_EntryPointSpec(ISerializationContext context, EntryPointSpec semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_EventRaisingExpression(ISerializationContext context, EventRaisingExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_EventValueReferenceExpression(ISerializationContext context, EventValueReferenceExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ExitEvent(ISerializationContext context, ExitEvent semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ExitPointSpec(ISerializationContext context, ExitPointSpec semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_FeatureCall(ISerializationContext context, FeatureCall semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_FeatureCall(ISerializationContext context, MetaCall semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_FloatLiteral(ISerializationContext context, FloatLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_Guard(ISerializationContext context, Guard semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_HexLiteral(ISerializationContext context, HexLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_IfExpression(ISerializationContext context, IfExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ImportScope(ISerializationContext context, ImportScope semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_InitializationExpression(ISerializationContext context, InitializationExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_IntLiteral(ISerializationContext context, IntLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_InterfaceScope(ISerializationContext context, InterfaceScope semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_InternalScope(ISerializationContext context, InternalScope semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_LocalReaction(ISerializationContext context, LocalReaction semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_LogicalAndExpression(ISerializationContext context, LogicalAndExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_LogicalNotExpression(ISerializationContext context, LogicalNotExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_LogicalOrExpression(ISerializationContext context, LogicalOrExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_LogicalRelationExpression(ISerializationContext context, LogicalRelationExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_NullLiteral(ISerializationContext context, NullLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_NumericalAddSubtractExpression(ISerializationContext context, NumericalAddSubtractExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_NumericalMultiplyDivideExpression(ISerializationContext context, NumericalMultiplyDivideExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_NumericalUnaryExpression(ISerializationContext context, NumericalUnaryExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_Parameter(ISerializationContext context, Parameter semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ParenthesizedExpression(ISerializationContext context, ParenthesizedExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_PostFixUnaryExpression(ISerializationContext context, PostFixUnaryExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_PrimitiveValueExpression(ISerializationContext context, PrimitiveValueExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ReactionEffect(ISerializationContext context, ReactionEffect semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ReactionEffectBlock(ISerializationContext context, ReactionEffect semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ReactionTrigger(ISerializationContext context, ReactionTrigger semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_RegularEventSpec(ISerializationContext context, RegularEventSpec semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ReturnExpression(ISerializationContext context, ReturnExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_Root(ISerializationContext context, Root semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ScopeDeclaration(ISerializationContext context, EventDefinition semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ScopeDeclaration(ISerializationContext context, OperationDefinition semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ScopeDeclaration(ISerializationContext context, TypeAliasDefinition semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ScopeDeclaration(ISerializationContext context, VariableDefinition semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ScopeDeclaration_EventDefinition_2_1_0_OperationDefinition_2_3_0_TypeAliasDefinition_2_2_0_VariableDefinition_2_0_0(ISerializationContext context, AnnotatableElement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_ShiftExpression(ISerializationContext context, ShiftExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_SimpleElementReferenceExpression(ISerializationContext context, ElementReferenceExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_SimpleFeatureCall(ISerializationContext context, FeatureCall semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_SimpleFeatureCall(ISerializationContext context, MetaCall semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_StateRoot(ISerializationContext context, StateRoot semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_StateScope(ISerializationContext context, SimpleScope semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_StateSpecification(ISerializationContext context, StateSpecification semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_StatechartRoot(ISerializationContext context, StatechartRoot semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_StatechartSpecification(ISerializationContext context, StatechartSpecification semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_StringLiteral(ISerializationContext context, StringLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_SubmachineReferenceExpression(ISerializationContext context, SubmachineReferenceExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_SwitchCase(ISerializationContext context, SwitchCase semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_SwitchExpression(ISerializationContext context, SwitchExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_TimeEventSpec(ISerializationContext context, TimeEventSpec semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_TransitionReaction(ISerializationContext context, TransitionReaction semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_TransitionRoot(ISerializationContext context, TransitionRoot semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_TransitionSpecification(ISerializationContext context, TransitionSpecification semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_TryExpression(ISerializationContext context, TryExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_TypeCastExpression(ISerializationContext context, TypeCastExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_TypeSpecifier(ISerializationContext context, TypeSpecifier semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}

	protected void sequence_UnitSpecifier(ISerializationContext context, UnitSpecifier semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
}
