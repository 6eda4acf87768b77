/*
 * Renders expression model elements as Java source text for generated test code, building on an
 * inherited Java expression renderer. The public code method picks a protected _code overload by
 * the runtime type of its argument, and referenceName does the same for _referenceName. Rendering
 * is recursive: an operation call renders each of its argument expressions through code again. A
 * reference to a local element is written by name, or as a call for a local operation. Any other
 * reference is read through a value getter on a variable named statemachine. Parameters render as
 * their bare name, whether rendered directly or reached through a reference.
 */
package com.syvilia.sctunit.generator.java.extensions;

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
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Relies on the inherited _baseNavigationExtensions and _baseNamingExtensions fields for locality
 * checks and getter names. Each _code and _referenceName overload here is reached only through the
 * two dispatch methods at the end of the class.
 */
@SuppressWarnings("all")
public class SCTUnitJavaExpressionExtensions extends JavaExpressionExtensions {
  /**
   * A parameter renders as its name and nothing more. The generated Java therefore reads the
   * parameter directly rather than through any accessor.
   */
  @Override
  protected CharSequence _code(final Parameter parameter) {
    return parameter.getName();
  }
  
  /**
   * Only a reference whose target is a Parameter is named here, using the parameter's own name.
   * Every other target falls through to the inherited _referenceName, so the base naming rules
   * stay in effect for them.
   */
  @Override
  protected String _referenceName(final ElementReferenceExpression expression) {
    String _switchResult = null;
    EObject _reference = expression.getReference();
    boolean _matched = false;
    if (_reference instanceof Parameter) {
      _matched=true;
      EObject _reference_1 = expression.getReference();
      _switchResult = ((Parameter) _reference_1).getName().toString();
    }
    if (!_matched) {
      _switchResult = super._referenceName(expression);
    }
    return _switchResult;
  }
  
  /**
   * Produces one of three shapes. A local operation becomes a call, so operation foo with
   * arguments 1 and x yields foo(1,x). Any other local target yields just its reference name. A
   * non-local target yields statemachine., then its value getter, then (). The result is returned
   * as the StringConcatenation builder itself, not as a String.
   */
  @Override
  protected CharSequence _code(final ElementReferenceExpression expression) {
    CharSequence result = null;
    // Locality alone chooses between direct naming and access through the statemachine variable.
    final boolean isLocal = this._baseNavigationExtensions.isLocal(expression.getReference());
    if (isLocal) {
      StringConcatenation _builder = new StringConcatenation();
      EObject _reference = expression.getReference();
      boolean _matched = false;
      // Only Operation targets get parentheses and arguments; the test is on the referenced
      // element, not on the expression.
      if (_reference instanceof Operation) {
        _matched=true;
        {
          String _referenceName = this.referenceName(expression);
          _builder.append(_referenceName);
          _builder.append("(");
          {
            EList<Expression> _expressions = expression.getExpressions();
            // This flag suppresses the separator before the first argument. An operation with no
            // arguments therefore yields foo() with nothing between the parentheses.
            boolean _hasElements = false;
            for(final Expression arg : _expressions) {
              if (!_hasElements) {
                _hasElements = true;
              } else {
                // The comma is written right after the previous argument's text, with no space
                // added. Two arguments therefore render as a,b rather than a, b.
                _builder.appendImmediate(",", "");
              }
              // Each argument goes back through the public dispatcher. Nested expressions, such as
              // another call or an arithmetic term, therefore render by their own overloads.
              CharSequence _code = this.code(arg);
              _builder.append(_code);
            }
          }
          _builder.append(")");
          result = _builder;
        }
      }
      // Any local target that is not an Operation, for instance a Parameter, renders as its
      // reference name alone, with no parentheses.
      if (!_matched) {
        String _referenceName_1 = this.referenceName(expression);
        _builder.append(_referenceName_1);
        result = _builder;
      }
    } else {
      // A non-local reference is never emitted by name. It always goes through the getter that the
      // naming extensions supply for the referenced element, invoked with no arguments.
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append("statemachine.");
      CharSequence _valueGetter = this._baseNamingExtensions.valueGetter(expression.getReference());
      _builder_1.append(_valueGetter);
      _builder_1.append("()");
      result = _builder_1;
    }
    return result;
  }
  
  /**
   * The first matching instanceof test wins. A type listed earlier therefore shadows any of its
   * subtypes listed later, and reordering the checks can send an element to a broader overload. An
   * input matching no listed type throws IllegalArgumentException, with the offending object in
   * the message.
   */
  @Override
  @XbaseGenerated
  public CharSequence code(final EObject assignExpression) {
    if (assignExpression instanceof VariableDefinition) {
      return _code((VariableDefinition)assignExpression);
    } else if (assignExpression instanceof SCTUnitOperation) {
      return _code((SCTUnitOperation)assignExpression);
    } else if (assignExpression instanceof Parameter) {
      return _code((Parameter)assignExpression);
    } else if (assignExpression instanceof BinaryLiteral) {
      return _code((BinaryLiteral)assignExpression);
    } else if (assignExpression instanceof ElementReferenceExpression) {
      return _code((ElementReferenceExpression)assignExpression);
    } else if (assignExpression instanceof FeatureCall) {
      return _code((FeatureCall)assignExpression);
    } else if (assignExpression instanceof HexLiteral) {
      return _code((HexLiteral)assignExpression);
    } else if (assignExpression instanceof LogicalAndExpression) {
      return _code((LogicalAndExpression)assignExpression);
    } else if (assignExpression instanceof LogicalNotExpression) {
      return _code((LogicalNotExpression)assignExpression);
    } else if (assignExpression instanceof LogicalOrExpression) {
      return _code((LogicalOrExpression)assignExpression);
    } else if (assignExpression instanceof LogicalRelationExpression) {
      return _code((LogicalRelationExpression)assignExpression);
    } else if (assignExpression instanceof NumericalAddSubtractExpression) {
      return _code((NumericalAddSubtractExpression)assignExpression);
    } else if (assignExpression instanceof NumericalMultiplyDivideExpression) {
      return _code((NumericalMultiplyDivideExpression)assignExpression);
    } else if (assignExpression instanceof NumericalUnaryExpression) {
      return _code((NumericalUnaryExpression)assignExpression);
    } else if (assignExpression instanceof PostFixUnaryExpression) {
      return _code((PostFixUnaryExpression)assignExpression);
    } else if (assignExpression instanceof WhileExpression) {
      return _code((WhileExpression)assignExpression);
    } else if (assignExpression instanceof AssignmentExpression) {
      return _code((AssignmentExpression)assignExpression);
    } else if (assignExpression instanceof BinaryExpression) {
      return _code((BinaryExpression)assignExpression);
    } else if (assignExpression instanceof BlockExpression) {
      return _code((BlockExpression)assignExpression);
    } else if (assignExpression instanceof BoolLiteral) {
      return _code((BoolLiteral)assignExpression);
    } else if (assignExpression instanceof ConditionalExpression) {
      return _code((ConditionalExpression)assignExpression);
    } else if (assignExpression instanceof DeclarationExpression) {
      return _code((DeclarationExpression)assignExpression);
    } else if (assignExpression instanceof DoubleLiteral) {
      return _code((DoubleLiteral)assignExpression);
    } else if (assignExpression instanceof EventRaisingExpression) {
      return _code((EventRaisingExpression)assignExpression);
    } else if (assignExpression instanceof EventValueReferenceExpression) {
      return _code((EventValueReferenceExpression)assignExpression);
    } else if (assignExpression instanceof FloatLiteral) {
      return _code((FloatLiteral)assignExpression);
    } else if (assignExpression instanceof IfExpression) {
      return _code((IfExpression)assignExpression);
    } else if (assignExpression instanceof InitializationExpression) {
      return _code((InitializationExpression)assignExpression);
    } else if (assignExpression instanceof IntLiteral) {
      return _code((IntLiteral)assignExpression);
    } else if (assignExpression instanceof NullLiteral) {
      return _code((NullLiteral)assignExpression);
    } else if (assignExpression instanceof ParenthesizedExpression) {
      return _code((ParenthesizedExpression)assignExpression);
    } else if (assignExpression instanceof PrimitiveValueExpression) {
      return _code((PrimitiveValueExpression)assignExpression);
    } else if (assignExpression instanceof ReturnExpression) {
      return _code((ReturnExpression)assignExpression);
    } else if (assignExpression instanceof StringLiteral) {
      return _code((StringLiteral)assignExpression);
    } else if (assignExpression instanceof TimeEventSpec) {
      return _code((TimeEventSpec)assignExpression);
    } else if (assignExpression instanceof TryExpression) {
      return _code((TryExpression)assignExpression);
    } else if (assignExpression instanceof TypeCastExpression) {
      return _code((TypeCastExpression)assignExpression);
    } else if (assignExpression instanceof UnaryExpression) {
      return _code((UnaryExpression)assignExpression);
    } else if (assignExpression instanceof VerbatimExpression) {
      return _code((VerbatimExpression)assignExpression);
    } else if (assignExpression instanceof ActiveStateReferenceExpression) {
      return _code((ActiveStateReferenceExpression)assignExpression);
    } else if (assignExpression instanceof EnterExpression) {
      return _code((EnterExpression)assignExpression);
    } else if (assignExpression instanceof ExitExpression) {
      return _code((ExitExpression)assignExpression);
    } else if (assignExpression instanceof ProceedExpression) {
      return _code((ProceedExpression)assignExpression);
    } else if (assignExpression instanceof StatechartActiveExpression) {
      return _code((StatechartActiveExpression)assignExpression);
    } else if (assignExpression instanceof StatechartFinalExpression) {
      return _code((StatechartFinalExpression)assignExpression);
    } else if (assignExpression instanceof TriggerWithoutEventExpression) {
      return _code((TriggerWithoutEventExpression)assignExpression);
    } else if (assignExpression instanceof Literal) {
      return _code((Literal)assignExpression);
    } else if (assignExpression instanceof Argument) {
      return _code((Argument)assignExpression);
    } else if (assignExpression instanceof Expression) {
      return _code((Expression)assignExpression);
    } else if (assignExpression instanceof TypeSpecifier) {
      return _code((TypeSpecifier)assignExpression);
    } else if (assignExpression == null) {
      return _code((Void)null);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(assignExpression).toString());
    }
  }
  
  /**
   * Dispatches by runtime type in the order Property, ElementReferenceExpression, FeatureCall,
   * NamedElement. Any other non-null object goes to the EObject overload, so only a null argument
   * reaches the exception.
   */
  @Override
  @XbaseGenerated
  public String referenceName(final EObject property) {
    if (property instanceof Property) {
      return _referenceName((Property)property);
    } else if (property instanceof ElementReferenceExpression) {
      return _referenceName((ElementReferenceExpression)property);
    } else if (property instanceof FeatureCall) {
      return _referenceName((FeatureCall)property);
    } else if (property instanceof NamedElement) {
      return _referenceName((NamedElement)property);
    } else if (property != null) {
      return _referenceName(property);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(property).toString());
    }
  }
}
