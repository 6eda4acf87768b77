/*
 * Turns the model objects of statechart test cases into Python source text, building on the
 * inherited Python expression translator. The two entry points, code and referenceName, test the
 * runtime type of their argument in a fixed order and call the matching _code or _referenceName
 * overload, most of which are inherited. The two overrides here change how element references are
 * rendered: a parameter reference yields its bare name, and a local element is read on self or as
 * a global. Any other referenced element is read through a getter call on statemachine. Nested
 * expressions, such as operation arguments, go back through code, so the output is built
 * recursively.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.inject.Inject;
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
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class SCTUnitPythonExpressionExtensions extends PythonExpressionExtensions {
  /**
   * Answers whether a referenced element is local and whether it is a global variable; both
   * answers decide which prefix _code writes before a reference.
   */
  @Inject
  @Extension
  private PythonNavigationExtension _pythonNavigationExtension;
  
  /**
   * Supplies the getter name used when a referenced element is not local.
   */
  @Inject
  @Extension
  private NamingExtensions _namingExtensions;
  
  /**
   * Gives a reference to a Parameter that parameter's declared name, so it is written like a plain
   * local name. Every other target, including a null reference, which fails the instanceof test,
   * is left to the inherited rule.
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
    // _matched is set only by the Parameter branch, so the inherited rule runs exactly when the
    // reference is not a Parameter.
    if (!_matched) {
      _switchResult = super._referenceName(expression);
    }
    return _switchResult;
  }
  
  /**
   * Local references are accessed on the test object (or as globals),
   * everything else through the getter of the state machine.
   */
  @Override
  protected CharSequence _code(final ElementReferenceExpression expression) {
    // Example: a call to a local, non-global operation foo with arguments 1 and x renders as
    // self.foo(1,x). A local global variable v renders as v. A non-local element renders as
    // statemachine.<getter>().
    CharSequence _xifexpression = null;
    EObject _reference = expression.getReference();
    final EObject ref = _reference;
    CharSequence _xifexpression_1 = null;
    // Locality is decided on the referenced element, not on the expression itself, and the
    // reference is read once into ref and reused for every check below.
    boolean _isLocal = this._pythonNavigationExtension.isLocal(ref);
    if (_isLocal) {
      StringConcatenation _builder = new StringConcatenation();
      boolean _isGlobalVar = this._pythonNavigationExtension.isGlobalVar(ref);
      boolean _not = (!_isGlobalVar);
      // A global variable is written with no receiver; any other local element is treated as an
      // attribute of the test object and reached through self.
      if (_not) {
        _builder.append("self.");
      }
      // A local operation is written as a call with its argument list; any other local element is
      // written as a bare name.
      if ((ref instanceof Operation)) {
        String _referenceName = this.referenceName(expression);
        _builder.append(_referenceName);
        _builder.append("(");
        EList<Expression> _expressions = expression.getExpressions();
        // _hasElements puts the separator only between arguments, so zero arguments give empty
        // parentheses and a single argument gets no comma.
        boolean _hasElements = false;
        for(final Expression arg : _expressions) {
          if (!_hasElements) {
            _hasElements = true;
          } else {
            // appendImmediate puts the comma straight after the previous argument's text with no
            // space, giving output such as 1,x.
            _builder.appendImmediate(",", "");
          }
          // Each argument goes back through the full code dispatch, so any expression type handled
          // there can appear as an argument.
          CharSequence _code = this.code(arg);
          _builder.append(_code);
        }
        _builder.append(")");
        // Returning here skips the plain-name path below, which would otherwise append the name a
        // second time after the call.
        return _builder;
      }
      String _referenceName_1 = this.referenceName(expression);
      _builder.append(_referenceName_1);
      return _builder;
    }
    // Every non-local reference, whatever its kind, becomes a no-argument call of its getter on
    // statemachine.
    StringConcatenation _builder_1 = new StringConcatenation();
    _builder_1.append("statemachine.");
    CharSequence _getterName = this._namingExtensions.getterName(expression.getReference());
    _builder_1.append(_getterName);
    _builder_1.append("()");
    _xifexpression_1 = _builder_1;
    _xifexpression = _xifexpression_1;
    return _xifexpression;
  }
  
  /**
   * Tests Property, then ElementReferenceExpression, then FeatureCall, and calls the overload for
   * the first type that matches. Any other non-null object takes the general EObject overload, and
   * null is rejected with an IllegalArgumentException.
   */
  @Override
  @XbaseGenerated
  public String referenceName(final EObject expression) {
    if (expression instanceof Property) {
      return _referenceName((Property)expression);
    } else if (expression instanceof ElementReferenceExpression) {
      return _referenceName((ElementReferenceExpression)expression);
    } else if (expression instanceof FeatureCall) {
      return _referenceName((FeatureCall)expression);
    } else if (expression != null) {
      return _referenceName(expression);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(expression).toString());
    }
  }
  
  /**
   * Picks a _code overload by runtime type, and the first instanceof test that matches wins. A
   * type tested earlier therefore takes precedence over any other listed type the same object also
   * implements. Broad types such as Literal, Expression and TypeSpecifier are tested near the end,
   * where they act as fallbacks for objects that matched no specific test.
   */
  @Override
  @XbaseGenerated
  public CharSequence code(final EObject expression) {
    if (expression instanceof EventDefinition) {
      return _code((EventDefinition)expression);
    } else if (expression instanceof VariableDefinition) {
      return _code((VariableDefinition)expression);
    } else if (expression instanceof SCTUnitOperation) {
      return _code((SCTUnitOperation)expression);
    } else if (expression instanceof Operation) {
      // Only an Operation that is not also an SCTUnitOperation reaches this branch, because the
      // SCTUnitOperation test comes first.
      return _code((Operation)expression);
    } else if (expression instanceof Parameter) {
      return _code((Parameter)expression);
    } else if (expression instanceof BinaryLiteral) {
      return _code((BinaryLiteral)expression);
    } else if (expression instanceof ElementReferenceExpression) {
      // This calls the override above, so element references in any nested expression also follow
      // the local, global and statemachine rules.
      return _code((ElementReferenceExpression)expression);
    } else if (expression instanceof FeatureCall) {
      return _code((FeatureCall)expression);
    } else if (expression instanceof HexLiteral) {
      return _code((HexLiteral)expression);
    } else if (expression instanceof LogicalAndExpression) {
      return _code((LogicalAndExpression)expression);
    } else if (expression instanceof LogicalNotExpression) {
      return _code((LogicalNotExpression)expression);
    } else if (expression instanceof LogicalOrExpression) {
      return _code((LogicalOrExpression)expression);
    } else if (expression instanceof LogicalRelationExpression) {
      return _code((LogicalRelationExpression)expression);
    } else if (expression instanceof NumericalAddSubtractExpression) {
      return _code((NumericalAddSubtractExpression)expression);
    } else if (expression instanceof NumericalMultiplyDivideExpression) {
      return _code((NumericalMultiplyDivideExpression)expression);
    } else if (expression instanceof NumericalUnaryExpression) {
      return _code((NumericalUnaryExpression)expression);
    } else if (expression instanceof PostFixUnaryExpression) {
      return _code((PostFixUnaryExpression)expression);
    } else if (expression instanceof WhileExpression) {
      return _code((WhileExpression)expression);
    } else if (expression instanceof Declaration) {
      // An EventDefinition or VariableDefinition that is also a Declaration has already been taken
      // by its own earlier branch.
      return _code((Declaration)expression);
    } else if (expression instanceof AssignmentExpression) {
      return _code((AssignmentExpression)expression);
    } else if (expression instanceof BinaryExpression) {
      // Reached only by a BinaryExpression that is none of the logical or numerical expression
      // types tested above.
      return _code((BinaryExpression)expression);
    } else if (expression instanceof BlockExpression) {
      return _code((BlockExpression)expression);
    } else if (expression instanceof BoolLiteral) {
      return _code((BoolLiteral)expression);
    } else if (expression instanceof ConditionalExpression) {
      return _code((ConditionalExpression)expression);
    } else if (expression instanceof DeclarationExpression) {
      return _code((DeclarationExpression)expression);
    } else if (expression instanceof DoubleLiteral) {
      return _code((DoubleLiteral)expression);
    } else if (expression instanceof EventRaisingExpression) {
      return _code((EventRaisingExpression)expression);
    } else if (expression instanceof EventValueReferenceExpression) {
      return _code((EventValueReferenceExpression)expression);
    } else if (expression instanceof FloatLiteral) {
      return _code((FloatLiteral)expression);
    } else if (expression instanceof IfExpression) {
      return _code((IfExpression)expression);
    } else if (expression instanceof InitializationExpression) {
      return _code((InitializationExpression)expression);
    } else if (expression instanceof IntLiteral) {
      return _code((IntLiteral)expression);
    } else if (expression instanceof NullLiteral) {
      return _code((NullLiteral)expression);
    } else if (expression instanceof ParenthesizedExpression) {
      return _code((ParenthesizedExpression)expression);
    } else if (expression instanceof PrimitiveValueExpression) {
      return _code((PrimitiveValueExpression)expression);
    } else if (expression instanceof ReturnExpression) {
      return _code((ReturnExpression)expression);
    } else if (expression instanceof StringLiteral) {
      return _code((StringLiteral)expression);
    } else if (expression instanceof TimeEventSpec) {
      return _code((TimeEventSpec)expression);
    } else if (expression instanceof TryExpression) {
      return _code((TryExpression)expression);
    } else if (expression instanceof TypeCastExpression) {
      return _code((TypeCastExpression)expression);
    } else if (expression instanceof UnaryExpression) {
      // Reached only by a UnaryExpression that is none of the logical-not, numerical or postfix
      // types tested above.
      return _code((UnaryExpression)expression);
    } else if (expression instanceof VerbatimExpression) {
      return _code((VerbatimExpression)expression);
    } else if (expression instanceof ActiveStateReferenceExpression) {
      return _code((ActiveStateReferenceExpression)expression);
    } else if (expression instanceof EnterExpression) {
      return _code((EnterExpression)expression);
    } else if (expression instanceof ExitExpression) {
      return _code((ExitExpression)expression);
    } else if (expression instanceof IfStatement) {
      return _code((IfStatement)expression);
    } else if (expression instanceof ProceedExpression) {
      return _code((ProceedExpression)expression);
    } else if (expression instanceof StatechartActiveExpression) {
      return _code((StatechartActiveExpression)expression);
    } else if (expression instanceof StatechartFinalExpression) {
      return _code((StatechartFinalExpression)expression);
    } else if (expression instanceof TriggerWithoutEventExpression) {
      return _code((TriggerWithoutEventExpression)expression);
    } else if (expression instanceof Literal) {
      // Catches a Literal that matched none of the specific literal tests above.
      return _code((Literal)expression);
    } else if (expression instanceof Argument) {
      return _code((Argument)expression);
    } else if (expression instanceof Expression) {
      // Catches an Expression that matched every test above as false, so any new expression type
      // needing its own handling must be tested before this line.
      return _code((Expression)expression);
    } else if (expression instanceof TypeSpecifier) {
      return _code((TypeSpecifier)expression);
    } else if (expression == null) {
      // Unlike referenceName, a null argument is not an error here; it is passed to the Void
      // overload, whose result is what null renders as.
      return _code((Void)null);
    } else {
      // Reached only by a non-null object that is none of the listed types.
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(expression).toString());
    }
  }
}
