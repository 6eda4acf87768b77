/*
 * Turns SCTUnit test expressions and statechart model references into Java source text for a
 * generated test class, written against a variable named "statemachine" and a "timer" object.
 * Generic entry points (code, context, codeDeclaration, referenceName) test the runtime type of
 * their argument and hand it to the matching underscore overload; some of those overloads are
 * inherited from BaseExpressionExtensions. Most overloads build their text as a receiver prefix
 * from context followed by a member access from codeDeclaration or a fixed method call. The class
 * keeps no state between calls beyond the injected naming and model helpers, so calls may come in
 * any order.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.google.inject.Inject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.AssignmentOperator;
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
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.generator.java.Naming;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class JavaExpressionExtensions extends BaseExpressionExtensions {
  /**
   * Maps state enumerations and enumerators back to the statechart and state they were derived
   * from; isChildState and the enumeration and enumerator overloads depend on it.
   */
  @Inject
  @Extension
  private StatechartUtil _statechartUtil;
  
  /**
   * Supplies Java state names for State constants, including the name used when an enumerator has
   * no origin state.
   */
  @Inject
  @Extension
  private Naming _naming;
  
  /**
   * Escapes plain property names so that they are usable as Java identifiers.
   */
  @Inject
  @Extension
  private INamingService _iNamingService;
  
  /**
   * Supplies the getter, setter and statemachine class names used in the generated calls.
   */
  @Inject
  @Extension
  private SCTUnitJavaNaming _sCTUnitJavaNaming;
  
  /**
   * Decides whether a property's container is a statechart type, a statechart state enum or a
   * named interface, which selects getter access or bare-name access for properties.
   */
  @Inject
  @Extension
  private Statechart2TypeTransformation _statechart2TypeTransformation;
  
  /**
   * Produces a value read such as "statemachine.getPingValue()" for an event named "ping"
   * referenced without an interface name: the context prefix, then "get", the event name with its
   * first letter upper-cased and "Value()".
   */
  protected CharSequence _code(final EventValueReferenceExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(exp.getValue());
    _builder.append(_context, "");
    _builder.append("get");
    String _referenceName = this.referenceName(exp.getValue());
    String _firstUpper = StringExtensions.toFirstUpper(_referenceName);
    _builder.append(_firstUpper, "");
    _builder.append("Value()");
    return _builder;
  }
  
  /**
   * Produces a raise call: context prefix, "raise", the capitalized event name and the event
   * value's code in parentheses. When no value is given, code receives null and goes to its null
   * overload, so what appears between the parentheses is whatever that overload returns.
   */
  protected CharSequence _code(final EventRaisingExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(exp.getEvent());
    _builder.append(_context, "");
    _builder.append("raise");
    String _referenceName = this.referenceName(exp.getEvent());
    String _firstUpper = StringExtensions.toFirstUpper(_referenceName);
    _builder.append(_firstUpper, "");
    _builder.append("(");
    CharSequence _code = this.code(exp.getValue());
    _builder.append(_code, "");
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Emits "isStateActive(<Class>.State.<state>)" after the context prefix, so the active-state
   * check uses the nested State constant of the statemachine class under test.
   */
  protected CharSequence _code(final ActiveStateReferenceExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(expression);
    _builder.append(_context, "");
    _builder.append("isStateActive(");
    CharSequence _stateAccess = this.stateAccess(expression);
    _builder.append(_stateAccess, "");
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Builds the qualified constant, for example "MyMachine.State.main_region_A", from the
   * statemachine class name and the Java name of the referenced state.
   */
  private CharSequence stateAccess(final ActiveStateReferenceExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    String _statemachineType = this.statemachineType(expression);
    _builder.append(_statemachineType, "");
    _builder.append(".State.");
    String _stateName = this._naming.stateName(expression.getValue());
    _builder.append(_stateName, "");
    return _builder;
  }
  
  /**
   * The expression must sit inside an SCTUnitClass, because the class name comes from the
   * statechart that class tests; without such a container the lookup yields null and the next line
   * cannot go on.
   */
  private String statemachineType(final Expression exp) {
    SCTUnitClass _containerOfType = EcoreUtil2.<SCTUnitClass>getContainerOfType(exp, SCTUnitClass.class);
    Statechart _statechart = _containerOfType.getStatechart();
    return this._sCTUnitJavaNaming.statemachineClassName(_statechart);
  }
  
  /**
   * Used for references that are not test-local variables: the result is the receiver prefix, the
   * element's getter name and "()", with a String result instead of a builder.
   */
  public String generateNotLocalElemRefExpr(final ElementReferenceExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(expression);
    _builder.append(_context, "");
    CharSequence _valueGetter = this._sCTUnitJavaNaming.valueGetter(expression.getReference());
    _builder.append(_valueGetter, "");
    _builder.append("()");
    return _builder.toString();
  }
  
  /**
   * Plain assignment becomes a setter call with the right side, for example
   * "statemachine.setX(5)". Any other operator is folded into the setter's argument as the current
   * value, the operator's toString text without its equals sign and the right side, so the setter
   * is called once with the combined expression.
   */
  public CharSequence generateNotLocalAssignment(final AssignmentExpression expression) {
    // Both branches start with the same receiver and setter name; only the argument differs.
    CharSequence _xifexpression = null;
    boolean _equals = AssignmentOperator.ASSIGN.equals(expression.getOperator());
    if (_equals) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _context = this.context(expression.getVarRef());
      _builder.append(_context, "");
      CharSequence _valueSetter = this._sCTUnitJavaNaming.valueSetter(expression.getVarRef());
      _builder.append(_valueSetter, "");
      _builder.append("(");
      CharSequence _code = this.code(expression.getExpression());
      _builder.append(_code, "");
      _builder.append(")");
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _context_1 = this.context(expression.getVarRef());
      _builder_1.append(_context_1, "");
      CharSequence _valueSetter_1 = this._sCTUnitJavaNaming.valueSetter(expression.getVarRef());
      _builder_1.append(_valueSetter_1, "");
      _builder_1.append("(");
      // The current value is read through code on the variable reference itself, so a compound
      // assignment becomes a read of the old value combined with the right side.
      CharSequence _code_1 = this.code(expression.getVarRef());
      _builder_1.append(_code_1, "");
      _builder_1.append(" ");
      // Every equals sign is removed from the operator text, so an operator whose text is "*="
      // yields "*".
      String _string = expression.getOperator().toString().replace("=", "");
      _builder_1.append(_string, "");
      _builder_1.append(" ");
      CharSequence _code_2 = this.code(expression.getExpression());
      _builder_1.append(_code_2, "");
      _builder_1.append(")");
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * Emits the receiver prefix from context and then the feature's access text; the feature must be
   * a Declaration, because it is cast before dispatch.
   */
  protected CharSequence _code(final FeatureCall fc) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(fc);
    _builder.append(_context, "");
    EObject _feature = fc.getFeature();
    CharSequence _codeDeclaration = this.codeDeclaration(((Declaration) _feature), fc);
    _builder.append(_codeDeclaration, "");
    return _builder;
  }
  
  /**
   * Only references to statechart-local elements get a receiver; anything else, such as a local
   * variable of the test, is emitted with an empty prefix so that its bare name is used.
   */
  protected CharSequence _context(final ElementReferenceExpression expression) {
    boolean _isStatechartLocal = this._baseNavigationExtensions.isStatechartLocal(expression.getReference());
    if (_isStatechartLocal) {
      EObject _eContainer = expression.getReference().eContainer();
      final EObject scope = _eContainer;
      // Members of a named interface are reached through that interface's getter, giving
      // "statemachine.<getter>()." before the member; unnamed interfaces and other scopes use
      // "statemachine." directly.
      if (((scope instanceof InterfaceScope) && (!StringExtensions.isNullOrEmpty(((InterfaceScope) scope).getName())))) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("statemachine.");
        CharSequence _valueGetter = this._sCTUnitJavaNaming.valueGetter(scope);
        _builder.append(_valueGetter, "");
        _builder.append("().");
        return _builder;
      }
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append("statemachine.");
      return _builder_1;
    }
    StringConcatenation _builder_2 = new StringConcatenation();
    return _builder_2;
  }
  
  /**
   * Chooses the receiver for a member access: an enumeration type needs no receiver, a state
   * enumerator is qualified by its enumeration's code, and any other feature is qualified by the
   * code of the owner expression.
   */
  protected CharSequence _context(final FeatureCall fc) {
    CharSequence _xifexpression = null;
    EObject _feature = fc.getFeature();
    if ((_feature instanceof EnumerationType)) {
      StringConcatenation _builder = new StringConcatenation();
      _xifexpression = _builder;
    } else {
      CharSequence _xifexpression_1 = null;
      // For a state enumerator the owner expression is bypassed and the enclosing enumeration is
      // rendered through codeDeclaration, which yields "<Class>.State" when it came from a
      // statechart, so the result reads "<Class>.State.".
      boolean _isChildState = this.isChildState(fc.getFeature());
      if (_isChildState) {
        StringConcatenation _builder_1 = new StringConcatenation();
        EObject _eContainer = fc.getFeature().eContainer();
        CharSequence _codeDeclaration = this.codeDeclaration(((EnumerationType) _eContainer), fc);
        _builder_1.append(_codeDeclaration, "");
        _builder_1.append(".");
        _xifexpression_1 = _builder_1;
      } else {
        StringConcatenation _builder_2 = new StringConcatenation();
        CharSequence _code = this.code(fc.getOwner());
        _builder_2.append(_code, "");
        _builder_2.append(".");
        _xifexpression_1 = _builder_2;
      }
      _xifexpression = _xifexpression_1;
    }
    return _xifexpression;
  }
  
  /**
   * True only for an enumerator whose enclosing enumeration was derived from a statechart's
   * states; enumerators of user-defined enums and every other feature give false.
   */
  protected boolean isChildState(final EObject feature) {
    if (((feature instanceof Enumerator) && this._statechartUtil.isOriginStateEnum(feature.eContainer()))) {
      return true;
    }
    return false;
  }
  
  /**
   * Fallback prefix for every expression kind that is neither an element reference nor a feature
   * call, which includes the statechart-level checks and enter and exit below.
   */
  protected CharSequence _context(final Expression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statemachine.");
    return _builder;
  }
  
  /**
   * Default access for any declaration without a more specific overload: its getter name followed
   * by "()".
   */
  protected CharSequence _codeDeclaration(final Declaration decl, final ArgumentExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _valueGetter = this._sCTUnitJavaNaming.valueGetter(decl);
    _builder.append(_valueGetter, "");
    _builder.append("()");
    return _builder;
  }
  
  protected CharSequence _codeDeclaration(final VariableDefinition decl, final ArgumentExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _valueGetter = this._sCTUnitJavaNaming.valueGetter(decl);
    _builder.append(_valueGetter, "");
    _builder.append("()");
    return _builder;
  }
  
  /**
   * A property of an ordinary type (not the statechart type, not its state enum, not inside a
   * named interface) is emitted by its escaped name alone; all other cases, whether in a named
   * interface or on the statechart type or state enum, are read through a getter.
   */
  protected CharSequence _codeDeclaration(final Property decl, final ArgumentExpression exp) {
    CharSequence _xifexpression = null;
    if (((!this._statechart2TypeTransformation.isStatechartType(decl.eContainer())) && 
      (!this._statechart2TypeTransformation.isStatechartStateEnum(decl.eContainer())))) {
      if ((!this._statechart2TypeTransformation.isInNamedIface(decl.eContainer()))) {
        StringConcatenation _builder = new StringConcatenation();
        String _asEscapedIdentifier = this._iNamingService.asEscapedIdentifier(decl.getName());
        _builder.append(_asEscapedIdentifier, "");
        _xifexpression = _builder;
      } else {
        StringConcatenation _builder_1 = new StringConcatenation();
        CharSequence _valueGetter = this._sCTUnitJavaNaming.valueGetter(decl);
        _builder_1.append(_valueGetter, "");
        _builder_1.append("()");
        _xifexpression = _builder_1;
      }
    } else {
      StringConcatenation _builder_2 = new StringConcatenation();
      CharSequence _valueGetter_1 = this._sCTUnitJavaNaming.valueGetter(decl);
      _builder_2.append(_valueGetter_1, "");
      _builder_2.append("()");
      _xifexpression = _builder_2;
    }
    return _xifexpression;
  }
  
  /**
   * A state enumeration derived from a statechart becomes the nested "<Class>.State" type; any
   * other enumeration is written by its model name.
   */
  protected CharSequence _codeDeclaration(final EnumerationType decl, final ArgumentExpression exp) {
    CharSequence _xifexpression = null;
    final Statechart statechart = this._statechartUtil.getOriginStatechart(decl);
    CharSequence _xifexpression_1 = null;
    if ((statechart != null)) {
      StringConcatenation _builder = new StringConcatenation();
      String _statemachineClassName = this._sCTUnitJavaNaming.statemachineClassName(statechart);
      _builder.append(_statemachineClassName, "");
      _builder.append(".State");
      _xifexpression_1 = _builder;
    } else {
      _xifexpression_1 = this.referenceName(decl);
    }
    _xifexpression = _xifexpression_1;
    return _xifexpression;
  }
  
  /**
   * For state enumerators the Java state name is used, and an enumerator with no origin state maps
   * to the naming service's null state name instead of failing; other enumerators keep their model
   * name.
   */
  protected CharSequence _codeDeclaration(final Enumerator enumerator, final ArgumentExpression exp) {
    boolean _isOriginStateEnum = this._statechartUtil.isOriginStateEnum(enumerator.eContainer());
    if (_isOriginStateEnum) {
      String _xblockexpression = null;
      {
        String result = null;
        RegularState _originState = this._statechartUtil.getOriginState(enumerator);
        boolean _tripleEquals = (_originState == null);
        if (_tripleEquals) {
          result = this._naming.nullStateName();
        } else {
          result = this._naming.stateName(this._statechartUtil.getOriginState(enumerator));
        }
        _xblockexpression = result;
      }
      return _xblockexpression;
    }
    return this.referenceName(enumerator);
  }
  
  /**
   * Renders an operation call by its unescaped name and the code of each argument of the calling
   * expression, separated by ", ".
   */
  protected CharSequence _codeDeclaration(final Operation op, final ArgumentExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    _builder.append(_name, "");
    _builder.append("(");
    {
      EList<Expression> _expressions = exp.getExpressions();
      // The flag suppresses the separator before the first argument; with three arguments a, b, c
      // the output is "op(a, b, c)", and with none it is "op()".
      boolean _hasElements = false;
      for(final Expression arg : _expressions) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          _builder.appendImmediate(", ", "");
        }
        CharSequence _code = this.code(arg);
        _builder.append(_code, "");
      }
    }
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Checks on the whole statechart use the context fallback, so they read like
   * "statemachine.isActive()".
   */
  protected CharSequence _code(final StatechartActiveExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(exp);
    _builder.append(_context, "");
    _builder.append("isActive()");
    return _builder;
  }
  
  protected CharSequence _code(final StatechartFinalExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(exp);
    _builder.append(_context, "");
    _builder.append("isFinal()");
    return _builder;
  }
  
  /**
   * Runs one cycle of the statemachine without raising an event.
   */
  protected CharSequence _code(final TriggerWithoutEventExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(exp);
    _builder.append(_context, "");
    _builder.append("triggerWithoutEvent()");
    return _builder;
  }
  
  /**
   * Enter and exit go straight to the statemachine's lifecycle methods with no arguments.
   */
  protected CharSequence _code(final EnterExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(exp);
    _builder.append(_context, "");
    _builder.append("enter()");
    return _builder;
  }
  
  protected CharSequence _code(final ExitExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(exp);
    _builder.append(_context, "");
    _builder.append("exit()");
    return _builder;
  }
  
  /**
   * Returns a whole statement, trailing semicolon included, that advances the test timer by the
   * given number of cycles; the callee must not add its own semicolon.
   */
  public CharSequence proceedCycles(final ProceedExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("timer.cycleLeap(");
    CharSequence _code = this.code(expression.getValue());
    _builder.append(_code, "");
    _builder.append(");");
    return _builder;
  }
  
  /**
   * The duration is first turned into a millisecond expression from its value and unit, so the
   * generated timeLeap call always receives milliseconds whatever unit the test used.
   */
  public CharSequence proceedTime(final ProceedExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("timer.timeLeap(");
    CharSequence _code = this.code(this.toMilliseconds(expression.getValue(), expression.getUnit()));
    _builder.append(_code, "");
    _builder.append(");");
    return _builder;
  }
  
  /**
   * Plain named elements are referred to by their model name, unescaped.
   */
  protected String _referenceName(final NamedElement element) {
    return element.getName();
  }
  
  /**
   * Dispatch is by instanceof in the order written, so a subtype must be tested before any of its
   * supertypes or its overload is never reached; Literal, Argument, Expression and TypeSpecifier
   * come last as broad fallbacks. A null argument goes to the Void overload rather than failing,
   * and any other object type raises IllegalArgumentException listing the argument.
   */
  @XbaseGenerated
  public CharSequence code(final EObject exp) {
    if (exp instanceof VariableDefinition) {
      return _code((VariableDefinition)exp);
    } else if (exp instanceof SCTUnitOperation) {
      return _code((SCTUnitOperation)exp);
    } else if (exp instanceof Parameter) {
      return _code((Parameter)exp);
    } else if (exp instanceof BinaryLiteral) {
      return _code((BinaryLiteral)exp);
    } else if (exp instanceof ElementReferenceExpression) {
      return _code((ElementReferenceExpression)exp);
    } else if (exp instanceof FeatureCall) {
      return _code((FeatureCall)exp);
    } else if (exp instanceof HexLiteral) {
      return _code((HexLiteral)exp);
    } else if (exp instanceof LogicalAndExpression) {
      return _code((LogicalAndExpression)exp);
    } else if (exp instanceof LogicalNotExpression) {
      return _code((LogicalNotExpression)exp);
    } else if (exp instanceof LogicalOrExpression) {
      return _code((LogicalOrExpression)exp);
    } else if (exp instanceof LogicalRelationExpression) {
      return _code((LogicalRelationExpression)exp);
    } else if (exp instanceof NumericalAddSubtractExpression) {
      return _code((NumericalAddSubtractExpression)exp);
    } else if (exp instanceof NumericalMultiplyDivideExpression) {
      return _code((NumericalMultiplyDivideExpression)exp);
    } else if (exp instanceof NumericalUnaryExpression) {
      return _code((NumericalUnaryExpression)exp);
    } else if (exp instanceof PostFixUnaryExpression) {
      return _code((PostFixUnaryExpression)exp);
    } else if (exp instanceof WhileExpression) {
      return _code((WhileExpression)exp);
    } else if (exp instanceof AssignmentExpression) {
      return _code((AssignmentExpression)exp);
    } else if (exp instanceof BinaryExpression) {
      return _code((BinaryExpression)exp);
    } else if (exp instanceof BlockExpression) {
      return _code((BlockExpression)exp);
    } else if (exp instanceof BoolLiteral) {
      return _code((BoolLiteral)exp);
    } else if (exp instanceof ConditionalExpression) {
      return _code((ConditionalExpression)exp);
    } else if (exp instanceof DeclarationExpression) {
      return _code((DeclarationExpression)exp);
    } else if (exp instanceof DoubleLiteral) {
      return _code((DoubleLiteral)exp);
    } else if (exp instanceof EventRaisingExpression) {
      return _code((EventRaisingExpression)exp);
    } else if (exp instanceof EventValueReferenceExpression) {
      return _code((EventValueReferenceExpression)exp);
    } else if (exp instanceof FloatLiteral) {
      return _code((FloatLiteral)exp);
    } else if (exp instanceof IfExpression) {
      return _code((IfExpression)exp);
    } else if (exp instanceof InitializationExpression) {
      return _code((InitializationExpression)exp);
    } else if (exp instanceof IntLiteral) {
      return _code((IntLiteral)exp);
    } else if (exp instanceof NullLiteral) {
      return _code((NullLiteral)exp);
    } else if (exp instanceof ParenthesizedExpression) {
      return _code((ParenthesizedExpression)exp);
    } else if (exp instanceof PrimitiveValueExpression) {
      return _code((PrimitiveValueExpression)exp);
    } else if (exp instanceof ReturnExpression) {
      return _code((ReturnExpression)exp);
    } else if (exp instanceof StringLiteral) {
      return _code((StringLiteral)exp);
    } else if (exp instanceof TimeEventSpec) {
      return _code((TimeEventSpec)exp);
    } else if (exp instanceof TryExpression) {
      return _code((TryExpression)exp);
    } else if (exp instanceof TypeCastExpression) {
      return _code((TypeCastExpression)exp);
    } else if (exp instanceof UnaryExpression) {
      return _code((UnaryExpression)exp);
    } else if (exp instanceof VerbatimExpression) {
      return _code((VerbatimExpression)exp);
    } else if (exp instanceof ActiveStateReferenceExpression) {
      return _code((ActiveStateReferenceExpression)exp);
    } else if (exp instanceof EnterExpression) {
      return _code((EnterExpression)exp);
    } else if (exp instanceof ExitExpression) {
      return _code((ExitExpression)exp);
    } else if (exp instanceof ProceedExpression) {
      return _code((ProceedExpression)exp);
    } else if (exp instanceof StatechartActiveExpression) {
      return _code((StatechartActiveExpression)exp);
    } else if (exp instanceof StatechartFinalExpression) {
      return _code((StatechartFinalExpression)exp);
    } else if (exp instanceof TriggerWithoutEventExpression) {
      return _code((TriggerWithoutEventExpression)exp);
    } else if (exp instanceof Literal) {
      return _code((Literal)exp);
    } else if (exp instanceof Argument) {
      return _code((Argument)exp);
    } else if (exp instanceof Expression) {
      return _code((Expression)exp);
    } else if (exp instanceof TypeSpecifier) {
      return _code((TypeSpecifier)exp);
    } else if (exp == null) {
      return _code((Void)null);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(exp).toString());
    }
  }
  
  /**
   * Element references and feature calls get their own receiver logic, every other non-null
   * expression gets "statemachine.", and null raises IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence context(final Expression fc) {
    if (fc instanceof ElementReferenceExpression) {
      return _context((ElementReferenceExpression)fc);
    } else if (fc instanceof FeatureCall) {
      return _context((FeatureCall)fc);
    } else if (fc != null) {
      return _context(fc);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(fc).toString());
    }
  }
  
  /**
   * Enumeration types are tested before the other declaration kinds, and Property after Operation;
   * any other non-null declaration falls to the getter-based default, while a null declaration
   * raises IllegalArgumentException naming both arguments.
   */
  @XbaseGenerated
  public CharSequence codeDeclaration(final Declaration decl, final ArgumentExpression exp) {
    if (decl instanceof EnumerationType) {
      return _codeDeclaration((EnumerationType)decl, exp);
    } else if (decl instanceof VariableDefinition) {
      return _codeDeclaration((VariableDefinition)decl, exp);
    } else if (decl instanceof Enumerator) {
      return _codeDeclaration((Enumerator)decl, exp);
    } else if (decl instanceof Operation) {
      return _codeDeclaration((Operation)decl, exp);
    } else if (decl instanceof Property) {
      return _codeDeclaration((Property)decl, exp);
    } else if (decl != null) {
      return _codeDeclaration(decl, exp);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(decl, exp).toString());
    }
  }
  
  /**
   * Property, element references and feature calls are tested before NamedElement so that their
   * own name rules win; other non-null objects go to the EObject overload and null raises
   * IllegalArgumentException.
   */
  @XbaseGenerated
  public String referenceName(final EObject exp) {
    if (exp instanceof Property) {
      return _referenceName((Property)exp);
    } else if (exp instanceof ElementReferenceExpression) {
      return _referenceName((ElementReferenceExpression)exp);
    } else if (exp instanceof FeatureCall) {
      return _referenceName((FeatureCall)exp);
    } else if (exp instanceof NamedElement) {
      return _referenceName((NamedElement)exp);
    } else if (exp != null) {
      return _referenceName(exp);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(exp).toString());
    }
  }
}
