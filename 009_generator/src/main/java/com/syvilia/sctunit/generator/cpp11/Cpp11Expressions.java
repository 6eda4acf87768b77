/*
 * Translates statechart and SCTUnit test expression models into C++11 source text, adding handling
 * for active-state checks, enumerator references and complex-type defaults to the inherited C++
 * expression generator. Two code dispatchers route each model object, or each owner/feature pair,
 * to a _code overload by testing types in a fixed order. Overloads not defined here come from the
 * superclasses. State enumerators are resolved through the injected statechart utility and state
 * enum helpers, then rendered as literals. The nested MockReturn variant keeps all of this but
 * prefixes element reference expressions with owner->.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.BinaryExpression;
import com.syvilia.base.expressions.expressions.BinaryLiteral;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.ConditionalExpression;
import com.syvilia.base.expressions.expressions.DeclarationExpression;
import com.syvilia.base.expressions.expressions.DoubleLiteral;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.FloatLiteral;
import com.syvilia.base.expressions.expressions.HexLiteral;
import com.syvilia.base.expressions.expressions.IfExpression;
import com.syvilia.base.expressions.expressions.InitializationExpression;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.LogicalAndExpression;
import com.syvilia.base.expressions.expressions.LogicalNotExpression;
import com.syvilia.base.expressions.expressions.LogicalOrExpression;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.NullLiteral;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.expressions.TryExpression;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.expressions.expressions.UnaryExpression;
import com.syvilia.base.expressions.expressions.VerbatimExpression;
import com.syvilia.base.expressions.expressions.WhileExpression;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.generator.c.types.CTypes;
import com.syvilia.sct.generator.core.codemodel.StateEnum;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.cpp.extensions.CppExpressions;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@Singleton
@SuppressWarnings("all")
public class Cpp11Expressions extends CppExpressions {
  /**
   * Maps enumerators, and the enums that contain them, back to the statechart and the regular
   * state they were derived from.
   */
  @Inject
  @Extension
  protected StatechartUtil _statechartUtil;
  
  /**
   * Turns the enumerators chosen below into their literal text form.
   */
  @Inject
  @Extension
  protected Literals _literals;
  
  /**
   * Supplies the enumerator for a given state, or the no-state enumerator of a statechart.
   */
  @Inject
  @Extension
  protected StateEnum _stateEnum;
  
  /**
   * Builds a state-activity query: the reference prefix from the naming helper, then the
   * isStateActive name it supplies, then in parentheses the literal of the enumerator for the
   * state held in the expression's value.
   */
  protected CharSequence _code(final ActiveStateReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    String _isStateActive = this._sCTUnitCppNaming.isStateActive();
    _builder.append(_isStateActive, "");
    _builder.append("(");
    String _asLiteral = this._literals.asLiteral(this._stateEnum.enumerator(it.getValue()));
    _builder.append(_asLiteral, "");
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Renders an enumerator of a generated state enum as literal text. The enumerator's origin state
   * decides the result, and when no origin state is found the statechart's no-state enumerator is
   * used instead.
   */
  public String stateEnumerator(final Enumerator it) {
    String _xblockexpression = null;
    {
      // The statechart is looked up before the state check, although only the null-state branch
      // reads it.
      final Statechart statechart = this._statechartUtil.getOriginStatechart(it.eContainer());
      final RegularState state = this._statechartUtil.getOriginState(it);
      if ((state == null)) {
        _xblockexpression = this._literals.asLiteral(this._stateEnum.noStateEnumerator(statechart));
      } else {
        _xblockexpression = this._literals.asLiteral(this._stateEnum.enumerator(state));
      }
    }
    return _xblockexpression;
  }
  
  /**
   * Renders a reference to an enumerator and does not read the owner. Enumerators whose enum is a
   * state enum go through stateEnumerator, so they resolve to state literals. Any other enumerator
   * is emitted as a qualified name: the namespace prefix for its type, the type name, "::", then
   * the access text from naming. For example, an enumerator in a type named Color whose access
   * text is red yields the prefix followed by Color::red.
   */
  protected CharSequence _code(final Expression owner, final Enumerator feature) {
    boolean _isOriginStateEnum = this._statechartUtil.isOriginStateEnum(feature.eContainer());
    if (_isOriginStateEnum) {
      return this.stateEnumerator(feature);
    } else {
      StringConcatenation _builder = new StringConcatenation();
      String _namespaceAccess = this.namespaceAccess(feature.getType());
      _builder.append(_namespaceAccess, "");
      String _name = feature.getType().getName();
      _builder.append(_name, "");
      _builder.append("::");
      CharSequence _access = this.naming.access(feature);
      _builder.append(_access, "");
      return _builder;
    }
  }
  
  /**
   * A feature that is a complex type becomes the C++11 empty brace initializer {}, so the value is
   * value-initialized in place rather than named. The owner is not read.
   */
  protected CharSequence _code(final Expression owner, final ComplexType feature) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("{}");
    return _builder;
  }
  
  /**
   * Single-argument dispatcher. The instanceof checks run top to bottom and the first match wins,
   * so a subtype must stay above any of its supertypes or its own overload is never reached. Each
   * cast picks an overload at compile time from this class or a superclass. The broader types near
   * the end catch whatever the specific checks above did not match.
   */
  @XbaseGenerated
  public CharSequence code(final EObject it) {
    if (it instanceof VariableDefinition) {
      return _code((VariableDefinition)it);
    } else if (it instanceof SCTUnitOperation) {
      return _code((SCTUnitOperation)it);
    } else if (it instanceof Parameter) {
      return _code((Parameter)it);
    } else if (it instanceof BinaryLiteral) {
      return _code((BinaryLiteral)it);
    } else if (it instanceof ElementReferenceExpression) {
      return _code((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _code((FeatureCall)it);
    } else if (it instanceof HexLiteral) {
      return _code((HexLiteral)it);
    } else if (it instanceof LogicalAndExpression) {
      return _code((LogicalAndExpression)it);
    } else if (it instanceof LogicalNotExpression) {
      return _code((LogicalNotExpression)it);
    } else if (it instanceof LogicalOrExpression) {
      return _code((LogicalOrExpression)it);
    } else if (it instanceof LogicalRelationExpression) {
      return _code((LogicalRelationExpression)it);
    } else if (it instanceof NumericalAddSubtractExpression) {
      return _code((NumericalAddSubtractExpression)it);
    } else if (it instanceof NumericalMultiplyDivideExpression) {
      return _code((NumericalMultiplyDivideExpression)it);
    } else if (it instanceof NumericalUnaryExpression) {
      return _code((NumericalUnaryExpression)it);
    } else if (it instanceof PostFixUnaryExpression) {
      return _code((PostFixUnaryExpression)it);
    } else if (it instanceof WhileExpression) {
      return _code((WhileExpression)it);
    } else if (it instanceof AssignmentExpression) {
      return _code((AssignmentExpression)it);
    } else if (it instanceof BinaryExpression) {
      return _code((BinaryExpression)it);
    } else if (it instanceof BlockExpression) {
      return _code((BlockExpression)it);
    } else if (it instanceof BoolLiteral) {
      return _code((BoolLiteral)it);
    } else if (it instanceof ConditionalExpression) {
      return _code((ConditionalExpression)it);
    } else if (it instanceof DeclarationExpression) {
      return _code((DeclarationExpression)it);
    } else if (it instanceof DoubleLiteral) {
      return _code((DoubleLiteral)it);
    } else if (it instanceof EventRaisingExpression) {
      return _code((EventRaisingExpression)it);
    } else if (it instanceof EventValueReferenceExpression) {
      return _code((EventValueReferenceExpression)it);
    } else if (it instanceof FloatLiteral) {
      return _code((FloatLiteral)it);
    } else if (it instanceof IfExpression) {
      return _code((IfExpression)it);
    } else if (it instanceof InitializationExpression) {
      return _code((InitializationExpression)it);
    } else if (it instanceof IntLiteral) {
      return _code((IntLiteral)it);
    } else if (it instanceof NullLiteral) {
      return _code((NullLiteral)it);
    } else if (it instanceof ParenthesizedExpression) {
      return _code((ParenthesizedExpression)it);
    } else if (it instanceof PrimitiveValueExpression) {
      return _code((PrimitiveValueExpression)it);
    } else if (it instanceof ReturnExpression) {
      return _code((ReturnExpression)it);
    } else if (it instanceof StringLiteral) {
      return _code((StringLiteral)it);
    } else if (it instanceof TimeEventSpec) {
      return _code((TimeEventSpec)it);
    } else if (it instanceof TryExpression) {
      return _code((TryExpression)it);
    } else if (it instanceof TypeCastExpression) {
      return _code((TypeCastExpression)it);
    } else if (it instanceof UnaryExpression) {
      return _code((UnaryExpression)it);
    } else if (it instanceof VerbatimExpression) {
      return _code((VerbatimExpression)it);
    } else if (it instanceof ActiveStateReferenceExpression) {
      return _code((ActiveStateReferenceExpression)it);
    } else if (it instanceof EnterExpression) {
      return _code((EnterExpression)it);
    } else if (it instanceof ExitExpression) {
      return _code((ExitExpression)it);
    } else if (it instanceof ProceedExpression) {
      return _code((ProceedExpression)it);
    } else if (it instanceof StatechartActiveExpression) {
      return _code((StatechartActiveExpression)it);
    } else if (it instanceof StatechartFinalExpression) {
      return _code((StatechartFinalExpression)it);
    } else if (it instanceof TriggerWithoutEventExpression) {
      return _code((TriggerWithoutEventExpression)it);
    } else if (it instanceof NamedElement) {
      return _code((NamedElement)it);
    } else if (it instanceof Literal) {
      return _code((Literal)it);
    } else if (it instanceof Argument) {
      return _code((Argument)it);
    } else if (it instanceof Expression) {
      return _code((Expression)it);
    } else if (it instanceof TypeSpecifier) {
      return _code((TypeSpecifier)it);
    } else if (it == null) {
      return _code((Void)null);
    } else {
      // Any other non-null type has no handler, and the exception message lists the argument.
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Two-argument dispatcher for a feature reached through an owner expression, such as a member or
   * enumerator access. Pairs that need a specific owner type are tested first, then pairs keyed
   * only on the feature type. A null owner matches no branch and always ends in the
   * IllegalArgumentException below.
   */
  @XbaseGenerated
  public CharSequence code(final Expression owner, final Object feature) {
    if (owner instanceof ElementReferenceExpression
         && feature instanceof Operation) {
      return _code((ElementReferenceExpression)owner, (Operation)feature);
    } else if (owner instanceof LogicalRelationExpression
         && feature instanceof CTypes.CString) {
      return _code((LogicalRelationExpression)owner, (CTypes.CString)feature);
    } else if (owner instanceof LogicalRelationExpression
         && feature instanceof CTypes.PString) {
      return _code((LogicalRelationExpression)owner, (CTypes.PString)feature);
    } else if (owner instanceof LogicalRelationExpression
         && feature != null) {
      return _code((LogicalRelationExpression)owner, feature);
    } else if (owner instanceof DeclarationExpression
         && feature instanceof Property) {
      return _code((DeclarationExpression)owner, (Property)feature);
    } else if (owner instanceof DeclarationExpression
         && feature instanceof Declaration) {
      return _code((DeclarationExpression)owner, (Declaration)feature);
    } else if (owner != null
         && feature instanceof EventDefinition) {
      return _code(owner, (EventDefinition)feature);
    } else if (owner != null
         && feature instanceof VariableDefinition) {
      return _code(owner, (VariableDefinition)feature);
    } else if (owner != null
         && feature instanceof ComplexType) {
      return _code(owner, (ComplexType)feature);
    } else if (owner != null
         && feature instanceof Enumerator) {
      return _code(owner, (Enumerator)feature);
    } else if (owner != null
         && feature instanceof Operation) {
      return _code(owner, (Operation)feature);
    } else if (owner != null
         && feature instanceof Property) {
      return _code(owner, (Property)feature);
    } else if (owner != null
         && feature instanceof EObject) {
      return _code(owner, (EObject)feature);
    } else if (owner != null
         && feature == null) {
      return _code(owner, (Void)null);
    } else if (owner != null
         && feature != null) {
      return _code(owner, feature);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(owner, feature).toString());
    }
  }
  
  /**
   * Variant used for mock return expressions. It inherits every rule above and changes only how
   * element references are written: it adds an owner-> prefix, so the name is read as a member
   * through a pointer named owner.
   */
  public static class MockReturn extends Cpp11Expressions {
    protected CharSequence _code(final ElementReferenceExpression it) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("owner->");
      // The parent's text for the reference follows the prefix, so a reference the parent renders
      // as value becomes owner->value.
      CharSequence _code = super._code(it);
      _builder.append(_code, "");
      return _builder;
    }
    
    /**
     * Repeats the parent dispatcher with the same order and fallbacks. Its
     * ElementReferenceExpression branch resolves to the prefixing override above.
     */
    @XbaseGenerated
    public CharSequence code(final EObject it) {
      if (it instanceof VariableDefinition) {
        return _code((VariableDefinition)it);
      } else if (it instanceof SCTUnitOperation) {
        return _code((SCTUnitOperation)it);
      } else if (it instanceof Parameter) {
        return _code((Parameter)it);
      } else if (it instanceof BinaryLiteral) {
        return _code((BinaryLiteral)it);
      } else if (it instanceof ElementReferenceExpression) {
        return _code((ElementReferenceExpression)it);
      } else if (it instanceof FeatureCall) {
        return _code((FeatureCall)it);
      } else if (it instanceof HexLiteral) {
        return _code((HexLiteral)it);
      } else if (it instanceof LogicalAndExpression) {
        return _code((LogicalAndExpression)it);
      } else if (it instanceof LogicalNotExpression) {
        return _code((LogicalNotExpression)it);
      } else if (it instanceof LogicalOrExpression) {
        return _code((LogicalOrExpression)it);
      } else if (it instanceof LogicalRelationExpression) {
        return _code((LogicalRelationExpression)it);
      } else if (it instanceof NumericalAddSubtractExpression) {
        return _code((NumericalAddSubtractExpression)it);
      } else if (it instanceof NumericalMultiplyDivideExpression) {
        return _code((NumericalMultiplyDivideExpression)it);
      } else if (it instanceof NumericalUnaryExpression) {
        return _code((NumericalUnaryExpression)it);
      } else if (it instanceof PostFixUnaryExpression) {
        return _code((PostFixUnaryExpression)it);
      } else if (it instanceof WhileExpression) {
        return _code((WhileExpression)it);
      } else if (it instanceof AssignmentExpression) {
        return _code((AssignmentExpression)it);
      } else if (it instanceof BinaryExpression) {
        return _code((BinaryExpression)it);
      } else if (it instanceof BlockExpression) {
        return _code((BlockExpression)it);
      } else if (it instanceof BoolLiteral) {
        return _code((BoolLiteral)it);
      } else if (it instanceof ConditionalExpression) {
        return _code((ConditionalExpression)it);
      } else if (it instanceof DeclarationExpression) {
        return _code((DeclarationExpression)it);
      } else if (it instanceof DoubleLiteral) {
        return _code((DoubleLiteral)it);
      } else if (it instanceof EventRaisingExpression) {
        return _code((EventRaisingExpression)it);
      } else if (it instanceof EventValueReferenceExpression) {
        return _code((EventValueReferenceExpression)it);
      } else if (it instanceof FloatLiteral) {
        return _code((FloatLiteral)it);
      } else if (it instanceof IfExpression) {
        return _code((IfExpression)it);
      } else if (it instanceof InitializationExpression) {
        return _code((InitializationExpression)it);
      } else if (it instanceof IntLiteral) {
        return _code((IntLiteral)it);
      } else if (it instanceof NullLiteral) {
        return _code((NullLiteral)it);
      } else if (it instanceof ParenthesizedExpression) {
        return _code((ParenthesizedExpression)it);
      } else if (it instanceof PrimitiveValueExpression) {
        return _code((PrimitiveValueExpression)it);
      } else if (it instanceof ReturnExpression) {
        return _code((ReturnExpression)it);
      } else if (it instanceof StringLiteral) {
        return _code((StringLiteral)it);
      } else if (it instanceof TimeEventSpec) {
        return _code((TimeEventSpec)it);
      } else if (it instanceof TryExpression) {
        return _code((TryExpression)it);
      } else if (it instanceof TypeCastExpression) {
        return _code((TypeCastExpression)it);
      } else if (it instanceof UnaryExpression) {
        return _code((UnaryExpression)it);
      } else if (it instanceof VerbatimExpression) {
        return _code((VerbatimExpression)it);
      } else if (it instanceof ActiveStateReferenceExpression) {
        return _code((ActiveStateReferenceExpression)it);
      } else if (it instanceof EnterExpression) {
        return _code((EnterExpression)it);
      } else if (it instanceof ExitExpression) {
        return _code((ExitExpression)it);
      } else if (it instanceof ProceedExpression) {
        return _code((ProceedExpression)it);
      } else if (it instanceof StatechartActiveExpression) {
        return _code((StatechartActiveExpression)it);
      } else if (it instanceof StatechartFinalExpression) {
        return _code((StatechartFinalExpression)it);
      } else if (it instanceof TriggerWithoutEventExpression) {
        return _code((TriggerWithoutEventExpression)it);
      } else if (it instanceof NamedElement) {
        return _code((NamedElement)it);
      } else if (it instanceof Literal) {
        return _code((Literal)it);
      } else if (it instanceof Argument) {
        return _code((Argument)it);
      } else if (it instanceof Expression) {
        return _code((Expression)it);
      } else if (it instanceof TypeSpecifier) {
        return _code((TypeSpecifier)it);
      } else if (it == null) {
        return _code((Void)null);
      } else {
        throw new IllegalArgumentException("Unhandled parameter types: " +
          Arrays.<Object>asList(it).toString());
      }
    }
  }
}
