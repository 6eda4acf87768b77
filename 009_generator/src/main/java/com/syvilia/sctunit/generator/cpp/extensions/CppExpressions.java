/*
 * Turns expression model elements into C++ source text, including the SCTUnit statements for
 * entering, exiting, proceeding and checking a statechart. The generated dispatchers (one- and
 * two-argument code, context and getComplexType) choose a protected _code, _context or
 * _getComplexType overload by runtime type. Each overload builds its text with a
 * StringConcatenation and calls code again for sub-expressions. context supplies the receiver
 * prefix: for a FeatureCall it is the owner's code plus a separator, and for anything else it is
 * the reference text from the naming helper. Assignments that must go through setters are built by
 * generateNotLocalAssignment, which can expand into a read-modify-write sequence on a numbered
 * temporary; the nested MockReturn subclass reuses all of this but prefixes element references
 * with owner->.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.types.Literals;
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
import com.syvilia.base.expressions.util.ExpressionExtensions;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.TypedElement;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.generator.c.types.CTypes;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.FeatureCallSeparator;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.c.extensions.CExpressionsExtensions;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.util.Strings;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Generates C++ code for expressions including handling of SCTUnit specific 
 * expressions.
 */
@SuppressWarnings("all")
public class CppExpressions extends CExpressionsExtensions {
  /**
   * Supplies the reference prefix and the getter, setter, raiser-check and lifecycle function
   * names used by almost every handler in this class.
   */
  @Inject
  @Extension
  protected SCTUnitCppNaming _sCTUnitCppNaming;
  
  /**
   * Used here only to escape the short name of a state in active-state checks.
   */
  @Inject
  @Extension
  protected INamingService _iNamingService;
  
  /**
   * Supplies toCallStack, which tempValueAssignment uses to find the first link of a feature-call
   * chain.
   */
  @Inject
  @Extension
  protected ExpressionExtensions _expressionExtensions;
  
  /**
   * Origin traces decide whether a property or complex type comes from an interface scope or the
   * statechart, and that choice switches between getter access and direct member access.
   */
  @Inject
  @Extension
  protected OriginTracing _originTracing;
  
  /**
   * Supplies raiser names, enumerator access text and state-enumeration access text.
   */
  @Inject
  @Extension
  protected CppNaming naming;
  
  /**
   * Yields the separator placed between an owner's code and the member that follows it.
   */
  @Inject
  @Extension
  protected FeatureCallSeparator _featureCallSeparator;
  
  /**
   * Tells whether a type or an enumerator's container originates from the statechart.
   */
  @Inject
  @Extension
  protected StatechartUtil _statechartUtil;
  
  /**
   * Wraps the already escaped string value as a target-language literal.
   */
  @Inject
  @Extension
  private Literals _literals;
  
  /**
   * Prefixes element references with the mock owner.
   */
  public static class MockReturn extends CppExpressions {
    /**
     * _code is an ordinary instance method, so inherited code that calls this._code for an element
     * reference also lands here. Nested references therefore get the prefix too: if referenceName
     * yields f for a void operation with argument y, the result is owner->f(owner->y).
     */
    @Override
    protected CharSequence _code(final ElementReferenceExpression it) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("owner->");
      CharSequence _code = super._code(it);
      _builder.append(_code);
      return _builder;
    }
    
    /**
     * Same branch order as the outer dispatcher; only the ElementReferenceExpression branch
     * resolves to a different handler in this subclass.
     */
    @Override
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
  
  /**
   * The prefix is derived from the referenced value expression, while the getter name comes from
   * the event definition found for the whole expression. With prefix P and getter g the text is
   * Pg().
   */
  protected CharSequence _code(final EventValueReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(it.getValue());
    _builder.append(_context);
    CharSequence _valueGetter = this._sCTUnitCppNaming.valueGetter(this._baseNavigationExtensions.eventDefinition(it));
    _builder.append(_valueGetter);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * The value is optional: with no value the raiser is called with empty parentheses, otherwise
   * the value's code goes between them. context rejects a null event with
   * IllegalArgumentException.
   */
  protected CharSequence _code(final EventRaisingExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(it.getEvent());
    _builder.append(_context);
    String _asRaiser = this.naming.asRaiser(this._baseNavigationExtensions.eventDefinition(it));
    _builder.append(_asRaiser);
    _builder.append("(");
    {
      Expression _value = it.getValue();
      boolean _tripleNotEquals = (_value != null);
      if (_tripleNotEquals) {
        CharSequence _code = this.code(it.getValue());
        _builder.append(_code);
      }
    }
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Emits the state-active query with one argument, qualified as statechart type name, then ::,
   * then the escaped short name of the referenced state.
   */
  protected CharSequence _code(final ActiveStateReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    String _isStateActive = this._sCTUnitCppNaming.isStateActive();
    _builder.append(_isStateActive);
    _builder.append("(");
    SCTUnitClass _SCTUnitClass = this._baseNavigationExtensions.getSCTUnitClass(it);
    Statechart _statechart = null;
    // Null-safe navigation: the statechart stays null when no enclosing SCTUnitClass is found, and
    // that null is what typeName receives.
    if (_SCTUnitClass!=null) {
      _statechart=_SCTUnitClass.getStatechart();
    }
    String _typeName = this._sCTUnitCppNaming.typeName(_statechart);
    _builder.append(_typeName);
    _builder.append("::");
    String _escapedName = this._iNamingService.asEscapedIdentifier(this._iNamingService.getShortName(it.getValue()));
    _builder.append(_escapedName);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Statechart local variables are accessed through setters -> special handling required
   */
  public CharSequence generateNotLocalAssignment(final AssignmentExpression it) {
    // The temporary-value path is tested first because it handles both plain and compound
    // operators for complex values; the two setter forms below apply only when it declines.
    boolean _needsTempValueAssignment = this.needsTempValueAssignment(it);
    if (_needsTempValueAssignment) {
      return this.tempValueAssignment(it);
    }
    AssignmentOperator _operator = it.getOperator();
    // A plain assignment passes the right-hand side's code straight to the setter of the target.
    boolean _equals = Objects.equals(_operator, AssignmentOperator.ASSIGN);
    if (_equals) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _context = this.context(it.getVarRef());
      _builder.append(_context);
      CharSequence _valueSetter = this._sCTUnitCppNaming.valueSetter(it.getVarRef());
      _builder.append(_valueSetter);
      _builder.append("(");
      CharSequence _code = this.code(it.getExpression());
      _builder.append(_code);
      _builder.append(")");
      return _builder;
    } else {
      // Compound operators become setter(current op rhs), with the target's own code as the
      // current value, so x += 5 is emitted as a setter call on x whose argument is x's code, then
      // +, then 5.
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _context_1 = this.context(it.getVarRef());
      _builder_1.append(_context_1);
      CharSequence _valueSetter_1 = this._sCTUnitCppNaming.valueSetter(it.getVarRef());
      _builder_1.append(_valueSetter_1);
      _builder_1.append("(");
      CharSequence _code_1 = this.code(it.getVarRef());
      _builder_1.append(_code_1);
      _builder_1.append(" ");
      // replace removes every '=' character from the operator's string form, so a form like +=
      // becomes + and <<= becomes <<.
      String _string = it.getOperator().toString().replace("=", "");
      _builder_1.append(_string);
      _builder_1.append(" ");
      CharSequence _code_2 = this.code(it.getExpression());
      _builder_1.append(_code_2);
      _builder_1.append(")");
      return _builder_1;
    }
  }
  
  /**
   * Complex values whose type does not originate from the statechart or an interface
   * are read into a temporary, modified there and written back via the setter.
   */
  protected boolean needsTempValueAssignment(final AssignmentExpression it) {
    boolean _xblockexpression = false;
    {
      boolean result = false;
      // Returns true only when a complex type is found, its type does not originate from the
      // statechart, and none of its origin traces is an InterfaceScope. A null type and every
      // other case give false; result and _xifexpression only carry that single boolean.
      TypeSpecifier cp = this.getComplexType(it.getVarRef());
      boolean _xifexpression = false;
      if ((cp != null)) {
        if (((!this._statechartUtil.isOriginStatechart(cp.getType())) && 
          (!IterableExtensions.<EObject>exists(this._originTracing.getOriginTraces(cp.getType()), (EObject trace) -> (trace instanceof InterfaceScope))))) {
          _xifexpression = true;
        } else {
          _xifexpression = false;
        }
      } else {
        _xifexpression = false;
      }
      result = _xifexpression;
      _xblockexpression = (result);
    }
    return _xblockexpression;
  }
  
  /**
   * Precondition: the assignment target must be a FeatureCall, or the first cast throws
   * ClassCastException. Three lines are emitted: declare valueN of the complex type's
   * target-language name, initialised from the owner's getter; apply the original operator to
   * valueN's member path; and pass valueN to the owner's setter. With index 2, type T, operator =
   * and right side 5, this gives T value2 = ...(); then value2.<path> = 5; then the setter call
   * with value2, which ends without a semicolon.
   */
  protected String tempValueAssignment(final AssignmentExpression it) {
    Expression _varRef = it.getVarRef();
    final FeatureCall fc = ((FeatureCall) _varRef);
    // The index is appended to the temporary's name, so different indexes give distinct names such
    // as value0 and value1.
    final int index = this.getIndexOfAssignmentExpression(it);
    // The head of the call stack is the first link of the chain, the element whose whole value is
    // read and then written back; the cast assumes it is an ArgumentExpression.
    final ArgumentExpression ownerRef = ((ArgumentExpression) IterableExtensions.head(this._expressionExtensions.toCallStack(fc)));
    StringConcatenation _builder = new StringConcatenation();
    String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(this.getComplexType(it.getVarRef()));
    _builder.append(_targetLanguageName);
    _builder.append(" value");
    _builder.append(index);
    _builder.append(" = ");
    CharSequence _context = this.context(ownerRef);
    _builder.append(_context);
    CharSequence _valueGetter = this._sCTUnitCppNaming.valueGetter(ownerRef);
    _builder.append(_valueGetter);
    _builder.append("();");
    _builder.newLineIfNotEmpty();
    _builder.append("value");
    _builder.append(index);
    _builder.append(".");
    String _fqName = this.fqName(fc);
    _builder.append(_fqName);
    _builder.append(" ");
    // The operator is kept whole here, unlike the setter form, because it acts directly on a
    // member of the temporary.
    AssignmentOperator _operator = it.getOperator();
    _builder.append(_operator);
    _builder.append(" ");
    CharSequence _code = this.code(it.getExpression());
    _builder.append(_code);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    CharSequence _context_1 = this.context(ownerRef);
    _builder.append(_context_1);
    CharSequence _valueSetter = this._sCTUnitCppNaming.valueSetter(ownerRef);
    _builder.append(_valueSetter);
    _builder.append("(value");
    _builder.append(index);
    _builder.append(")");
    return _builder.toString();
  }
  
  /**
   * A type is returned only for member accesses that resolve to a property and are rooted in a
   * statechart-local variable; in that case it is the root variable's type specifier. A missing
   * property, a missing root or a missing type specifier each give null.
   */
  protected TypeSpecifier _getComplexType(final FeatureCall it) {
    Property _property = this.getProperty(it);
    boolean _tripleNotEquals = (_property != null);
    if (_tripleNotEquals) {
      ElementReferenceExpression _statechartLocalOwnerRef = this.getStatechartLocalOwnerRef(it);
      EObject _reference = null;
      if (_statechartLocalOwnerRef!=null) {
        _reference=_statechartLocalOwnerRef.getReference();
      }
      TypeSpecifier _typeSpecifier = null;
      // The reference is treated as a TypedElement; a null reference leaves the type specifier
      // null.
      if (((TypedElement) _reference)!=null) {
        _typeSpecifier=((TypedElement) _reference).getTypeSpecifier();
      }
      return _typeSpecifier;
    }
    return null;
  }
  
  /**
   * Walks the owner links through any nested FeatureCalls to the innermost owner; for v.a.b the
   * walk passes b and a and stops at v. That owner is returned only when it is an
   * ElementReferenceExpression referring to a VariableDefinition, otherwise null.
   */
  protected ElementReferenceExpression getStatechartLocalOwnerRef(final FeatureCall it) {
    Expression owner;
    // The loop body is empty because all the work happens in the header: the walk stops at the
    // first owner that is not a FeatureCall.
    for (owner = it.getOwner();
      (owner instanceof FeatureCall);
      owner = ((FeatureCall)owner).getOwner()) {
    }
    if ((owner instanceof ElementReferenceExpression)) {
      EObject _reference = ((ElementReferenceExpression)owner).getReference();
      if ((_reference instanceof VariableDefinition)) {
        return ((ElementReferenceExpression)owner);
      }
    }
    return null;
  }
  
  /**
   * Reads an element through its getter: the context prefix, then the getter name for the
   * referenced element, then ().
   */
  public String generateNotLocalElemRefExpr(final ElementReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(it);
    _builder.append(_context);
    CharSequence _getterName = this._sCTUnitCppNaming.getterName(it.getReference());
    _builder.append(_getterName);
    _builder.append("()");
    return _builder.toString();
  }
  
  /**
   * A member access is prefixed with its owner's full code plus the separator that owner requires,
   * so a long chain is prefixed recursively link by link.
   */
  protected CharSequence _context(final FeatureCall it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(it.getOwner());
    _builder.append(_code);
    CharSequence _callSep = this._featureCallSeparator.callSep(it.getOwner());
    _builder.append(_callSep);
    return _builder;
  }
  
  /**
   * Any expression that is not a FeatureCall gets only the reference prefix from the naming
   * helper.
   */
  protected CharSequence _context(final Expression it) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    return _builder;
  }
  
  /**
   * Chosen by the two-argument dispatcher when the second argument is a CTypes.PString. The
   * comparison is emitted as left operand, operator literal and right operand inside parentheses,
   * e.g. (a == b).
   */
  protected CharSequence _code(final LogicalRelationExpression it, final CTypes.PString pType) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("(");
    CharSequence _code = this.code(it.getLeftOperand());
    _builder.append(_code);
    _builder.append(" ");
    String _literal = it.getOperator().getLiteral();
    _builder.append(_literal);
    _builder.append(" ");
    CharSequence _code_1 = this.code(it.getRightOperand());
    _builder.append(_code_1);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Emits a call on the reference prefix with no arguments. The final, enter,
   * trigger-without-event and exit handlers below follow the same pattern and differ only in the
   * function name.
   */
  protected CharSequence _code(final StatechartActiveExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    String _isActiveFunctionName = this._sCTUnitCppNaming.isActiveFunctionName();
    _builder.append(_isActiveFunctionName);
    _builder.append("()");
    return _builder;
  }
  
  protected CharSequence _code(final StatechartFinalExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    String _isFinalFunctionName = this._sCTUnitCppNaming.isFinalFunctionName();
    _builder.append(_isFinalFunctionName);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * An event used as a member becomes the owner's code, then the separator, then the is-raised
   * query with no arguments.
   */
  protected CharSequence _code(final Expression owner, final EventDefinition feature) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(owner);
    _builder.append(_code);
    CharSequence _callSep = this._featureCallSeparator.callSep(owner);
    _builder.append(_callSep);
    CharSequence _isRaised = this._sCTUnitCppNaming.isRaised(feature);
    _builder.append(_isRaised);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * Enumerators whose container is the generated state enumeration use state-enum access; all
   * others are qualified by their type's namespace access. In neither case is the owner expression
   * emitted.
   */
  protected CharSequence _code(final Expression owner, final Enumerator feature) {
    boolean _isOriginStateEnum = this._statechartUtil.isOriginStateEnum(feature.eContainer());
    if (_isOriginStateEnum) {
      return this.stateEnumerator(feature);
    }
    StringConcatenation _builder = new StringConcatenation();
    String _namespaceAccess = this.namespaceAccess(feature.getType());
    _builder.append(_namespaceAccess);
    CharSequence _access = this.naming.access(feature);
    _builder.append(_access);
    return _builder;
  }
  
  /**
   * Delegates to the naming helper so state enumerators have a single text form that callers can
   * reuse.
   */
  public String stateEnumerator(final Enumerator it) {
    return this.naming.stateEnumAccess(it);
  }
  
  /**
   * A variable reached as a member is always read through its getter, never as a plain field.
   */
  protected CharSequence _code(final Expression owner, final VariableDefinition feature) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(owner);
    _builder.append(_code);
    CharSequence _callSep = this._featureCallSeparator.callSep(owner);
    _builder.append(_callSep);
    CharSequence _valueGetter = this._sCTUnitCppNaming.valueGetter(feature);
    _builder.append(_valueGetter);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * Direct member access is used only when the property's container has neither an InterfaceScope
   * nor a Statechart among its origin traces; otherwise the property is read through its getter. A
   * field of a plain complex type is therefore written as owner, separator, field, while a
   * variable from an interface becomes owner, separator, getter().
   */
  protected CharSequence _code(final Expression owner, final Property feature) {
    CharSequence _xifexpression = null;
    if ((IterableExtensions.<InterfaceScope>isNullOrEmpty(Iterables.<InterfaceScope>filter(this._originTracing.getOriginTraces(feature.eContainer()), InterfaceScope.class)) && IterableExtensions.<Statechart>isNullOrEmpty(Iterables.<Statechart>filter(this._originTracing.getOriginTraces(feature.eContainer()), Statechart.class)))) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _code = this.code(owner);
      _builder.append(_code);
      CharSequence _callSep = this._featureCallSeparator.callSep(owner);
      _builder.append(_callSep);
      // code(feature) goes back through the one-argument dispatcher to render the property itself.
      CharSequence _code_1 = this.code(feature);
      _builder.append(_code_1);
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _code_2 = this.code(owner);
      _builder_1.append(_code_2);
      CharSequence _callSep_1 = this._featureCallSeparator.callSep(owner);
      _builder_1.append(_callSep_1);
      CharSequence _valueGetter = this._sCTUnitCppNaming.valueGetter(feature);
      _builder_1.append(_valueGetter);
      _builder_1.append("()");
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * The argument list is read from the owner's container, so the owner must sit inside a
   * FeatureCall; the operation name is written unescaped.
   */
  protected CharSequence _code(final Expression owner, final Operation feature) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(owner);
    _builder.append(_code);
    CharSequence _callSep = this._featureCallSeparator.callSep(owner);
    _builder.append(_callSep);
    String _name = feature.getName();
    _builder.append(_name);
    _builder.append("(");
    CharSequence _args = this.args(owner);
    _builder.append(_args);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Produces the same text as the general Operation handler, but the two-argument dispatcher tests
   * this pairing first. Overriding it therefore changes only calls whose owner is an element
   * reference.
   */
  protected CharSequence _code(final ElementReferenceExpression owner, final Operation feature) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(owner);
    _builder.append(_code);
    CharSequence _callSep = this._featureCallSeparator.callSep(owner);
    _builder.append(_callSep);
    String _name = feature.getName();
    _builder.append(_name);
    _builder.append("(");
    CharSequence _args = this.args(owner);
    _builder.append(_args);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Joins the code of every argument held by the FeatureCall that contains it, separated by ", ":
   * arguments a, b and c give a, b, c, and no arguments give empty text. The container cast throws
   * ClassCastException when the container is not a FeatureCall.
   */
  public CharSequence args(final Expression it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      boolean _hasElements = false;
      EObject _eContainer = it.eContainer();
      EList<Expression> _expressions = ((FeatureCall) _eContainer).getExpressions();
      for(final Expression e : _expressions) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          // The separator is written before each argument after the first, so no trailing comma
          // appears.
          _builder.appendImmediate(", ", "");
        }
        CharSequence _code = this.code(e);
        _builder.append(_code);
      }
    }
    return _builder;
  }
  
  /**
   * The value and its unit are first converted to a millisecond expression by toMilliseconds. The
   * result is a complete runner proceed_time statement that ends with a semicolon.
   */
  public CharSequence proceedTime(final ProceedExpression it) {
    CharSequence _xblockexpression = null;
    {
      CharSequence result = null;
      final Expression time_ms = this.toMilliseconds(it.getValue(), it.getUnit());
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("runner->proceed_time(");
      CharSequence _code = this.code(time_ms);
      _builder.append(_code);
      _builder.append(");");
      result = _builder;
      _xblockexpression = (result);
    }
    return _xblockexpression;
  }
  
  protected CharSequence _code(final EnterExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    String _enterFunctionName = this._sCTUnitCppNaming.getEnterFunctionName();
    _builder.append(_enterFunctionName);
    _builder.append("()");
    return _builder;
  }
  
  protected CharSequence _code(final TriggerWithoutEventExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    String _triggerWithoutEventFunctionName = this._sCTUnitCppNaming.getTriggerWithoutEventFunctionName();
    _builder.append(_triggerWithoutEventFunctionName);
    _builder.append("()");
    return _builder;
  }
  
  protected CharSequence _code(final ExitExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    String _exitFunctionName = this._sCTUnitCppNaming.exitFunctionName();
    _builder.append(_exitFunctionName);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * The cycle-count expression is passed through unchanged, with no unit conversion, inside a
   * complete runner statement.
   */
  public CharSequence proceedCycles(final ProceedExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("runner->proceed_cycles(");
    CharSequence _code = this.code(it.getValue());
    _builder.append(_code);
    _builder.append(");");
    return _builder;
  }
  
  /**
   * Three outcomes are checked in order. A reference to a void operation becomes a call with its
   * own arguments, e.g. name f with arguments 1 and x gives f(1, x). A reference that is not local
   * but is statechart-local is read through its getter, and anything else becomes the plain
   * reference name.
   */
  protected CharSequence _code(final ElementReferenceExpression it) {
    String _xblockexpression = null;
    {
      String result = null;
      boolean _isExpressionVoidOperation = this.isExpressionVoidOperation(it);
      if (_isExpressionVoidOperation) {
        StringConcatenation _builder = new StringConcatenation();
        String _referenceName = this.referenceName(it);
        _builder.append(_referenceName);
        _builder.append("(");
        {
          boolean _hasElements = false;
          EList<Expression> _expressions = it.getExpressions();
          for(final Expression e : _expressions) {
            if (!_hasElements) {
              _hasElements = true;
            } else {
              _builder.appendImmediate(", ", "");
            }
            CharSequence _code = this.code(e);
            _builder.append(_code);
          }
        }
        _builder.append(")");
        return _builder;
      }
      // Both tests are needed: a reference that counts as local is emitted by name even if it is
      // also statechart-local.
      if ((!this._baseNavigationExtensions.isLocal(it.getReference()))) {
        if (this._baseNavigationExtensions.isStatechartLocal(it.getReference())) {
          return this.generateNotLocalElemRefExpr(it);
        }
      }
      result = this.referenceName(it);
      _xblockexpression = (result);
    }
    return _xblockexpression;
  }
  
  /**
   * The raw value is first escaped, then given Java string escaping by
   * Strings.convertToJavaString, and finally wrapped as a literal.
   */
  protected CharSequence _code(final StringLiteral it) {
    return this._literals.asLiteral(Strings.convertToJavaString(this.escaped(it.getValue())));
  }
  
  /**
   * Overloads are tried in order and the first instanceof match wins. Narrower types come before
   * broad fallbacks such as NamedElement, Literal, Argument, Expression and TypeSpecifier, so
   * moving a broad check upward would hide the narrower handlers. null goes to the Void overload,
   * and any other unmatched object raises IllegalArgumentException.
   */
  @Override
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
  
  /**
   * FeatureCalls go to the overload in this class and other non-null expressions go to the
   * inherited one. null throws IllegalArgumentException, so needsTempValueAssignment and
   * tempValueAssignment require a non-null assignment target.
   */
  @XbaseGenerated
  public TypeSpecifier getComplexType(final Expression it) {
    if (it instanceof FeatureCall) {
      return _getComplexType((FeatureCall)it);
    } else if (it != null) {
      return _getComplexType(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Same split as getComplexType: FeatureCall owners get owner-based prefixes, and other
   * expressions get the plain reference prefix. A null argument throws IllegalArgumentException
   * instead of producing text.
   */
  @XbaseGenerated
  public CharSequence context(final Expression it) {
    if (it instanceof FeatureCall) {
      return _context((FeatureCall)it);
    } else if (it != null) {
      return _context(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Pairs are matched in order on both arguments. The ElementReferenceExpression/Operation case
   * comes before the general Operation case, and the LogicalRelationExpression cases split on the
   * kind of string type. DeclarationExpression cases follow, then feature-type cases for any
   * non-null owner, ending with EObject, null and plain Object fallbacks; a null owner always
   * throws IllegalArgumentException.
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
}
