/*
 * Turns SCTUnit test expressions into text that calls functions on a Qt state machine handle named
 * sm, such as raiseEvent, isStateActive, setInteger, getDouble, proceedTime and runCycle. The
 * public code(EObject) dispatcher picks a _code overload by instanceof checks, and overloads here
 * call back into code for sub-expressions such as event values and assignment right sides.
 * Variable reads and writes get their accessor names from varGetter and varSetter, which both map
 * the inferred type's name through the type inferrer inherited from the base class. The
 * variableName and getEvent dispatchers resolve names and events for those calls. The class
 * declares no fields besides its two injected helpers.
 */
package com.syvilia.sctunit.generator.scxml.qt.extensions;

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
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.generator.scxml.SCXMLNameProvider;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class QtExpressionExtensions extends BaseExpressionExtensions {
  /**
   * Supplies the event name string that _code(EventRaisingExpression) puts in quotes as the second
   * argument of raiseEvent.
   */
  @Inject
  @Extension
  private QtNamingExtensions _qtNamingExtensions;
  
  /**
   * Used only by _code(FeatureCall) to get a feature's fully qualified name, which is then joined
   * with underscores.
   */
  @Inject
  @Extension
  private SCXMLNameProvider _sCXMLNameProvider;
  
  /**
   * Enter, exit and trigger-without-event take nothing from the expression and always produce a
   * fixed call on sm.
   */
  protected CharSequence _code(final EnterExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("enter(sm)");
    return _builder;
  }
  
  protected CharSequence _code(final ExitExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("exit(sm)");
    return _builder;
  }
  
  protected CharSequence _code(final TriggerWithoutEventExpression stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("triggerWithoutEvent(sm)");
    return _builder;
  }
  
  /**
   * Builds raiseEvent(sm, "<event name>"[, value]); the event comes from getEvent on the event
   * expression, and any value is added by eventValue, which already starts with a comma.
   */
  protected CharSequence _code(final EventRaisingExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("raiseEvent(sm, \"");
    String _eventName = this._qtNamingExtensions.getEventName(this.getEvent(it.getEvent()));
    _builder.append(_eventName);
    _builder.append("\"");
    {
      // An event raised without a value ends right after the quoted name, giving raiseEvent(sm,
      // "<event name>").
      Expression _value = it.getValue();
      boolean _tripleNotEquals = (_value != null);
      if (_tripleNotEquals) {
        String _eventValue = this.eventValue(it.getValue());
        _builder.append(_eventValue);
      }
    }
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Wraps a value expression so it can be passed as one extra argument; the leading ", " lets
   * callers append it straight after another argument. A string-typed value becomes ,
   * QString::fromStdString(<code>) and any other type becomes , QVariant::fromValue(<code>); for
   * example an integer 5 gives , QVariant::fromValue(5).
   */
  public String eventValue(final Expression value) {
    final Type type = this._iTypeSystemInferrer.infer(value).getType();
    String _xifexpression = null;
    // The comparison is exact and case-sensitive, unlike varSetter and varGetter, which lowercase
    // the type name before matching.
    boolean _equals = "string".equals(type.getName());
    if (_equals) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append(", QString::fromStdString(");
      CharSequence _code = this.code(value);
      _builder.append(_code);
      _builder.append(")");
      _xifexpression = _builder.toString();
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append(", QVariant::fromValue(");
      CharSequence _code_1 = this.code(value);
      _builder_1.append(_code_1);
      _builder_1.append(")");
      _xifexpression = _builder_1.toString();
    }
    return _xifexpression;
  }
  
  /**
   * Passes the state's plain name from getName, not a qualified name, so two states with the same
   * name in different regions produce the same text.
   */
  protected CharSequence _code(final ActiveStateReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isStateActive(sm, \"");
    String _name = it.getValue().getName();
    _builder.append(_name);
    _builder.append("\")");
    return _builder;
  }
  
  /**
   * Whole-statechart queries ignore the expression's content and emit a fixed call on sm.
   */
  @Override
  protected CharSequence _code(final StatechartActiveExpression active) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isActive(sm)");
    return _builder;
  }
  
  @Override
  protected CharSequence _code(final StatechartFinalExpression stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isFinal(sm)");
    return _builder;
  }
  
  /**
   * Fallback for expressions that are neither element references nor feature calls; these yield no
   * event.
   */
  protected Event _getEvent(final Expression it) {
    return null;
  }
  
  /**
   * An element reference yields an event only when its reference is an Event; references to
   * variables or operations give null.
   */
  protected Event _getEvent(final ElementReferenceExpression it) {
    EObject _reference = it.getReference();
    if ((_reference instanceof Event)) {
      EObject _reference_1 = it.getReference();
      return ((Event) _reference_1);
    }
    return null;
  }
  
  /**
   * Same rule as for element references, but checks the called feature instead of the reference.
   */
  protected Event _getEvent(final FeatureCall it) {
    EObject _feature = it.getFeature();
    if ((_feature instanceof Event)) {
      EObject _feature_1 = it.getFeature();
      return ((Event) _feature_1);
    }
    return null;
  }
  
  /**
   * Reads a variable through the state machine: the getter name comes from the referenced
   * element's inferred type and the name from variableName. For an integer reference x this gives
   * getInteger(sm, "x"), assuming referenceName returns x.
   */
  public String generateNotLocalElemRefExpr(final ElementReferenceExpression it) {
    String _xblockexpression = null;
    {
      final Type type = this._iTypeSystemInferrer.infer(it.getReference()).getType();
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _varGetter = this.varGetter(type);
      _builder.append(_varGetter);
      _builder.append("(sm, \"");
      CharSequence _variableName = this.variableName(it);
      _builder.append(_variableName);
      _builder.append("\")");
      _xblockexpression = _builder.toString();
    }
    return _xblockexpression;
  }
  
  /**
   * Writes a variable through the state machine as <setter>(sm, "<name>", <value>, "<context>"),
   * where the setter is chosen from the inferred type of the variable reference. The context
   * string tells the receiving side which test operation made the write and which setter was used.
   */
  public CharSequence generateNotLocalAssignment(final AssignmentExpression it) {
    CharSequence _xblockexpression = null;
    {
      final Type type = this._iTypeSystemInferrer.infer(it.getVarRef()).getType();
      // When the assignment is not inside an SCTUnitOperation, _name stays null and Java string
      // concatenation turns the prefix into "null#".
      final SCTUnitOperation container = EcoreUtil2.<SCTUnitOperation>getContainerOfType(it, SCTUnitOperation.class);
      String _name = null;
      if (container!=null) {
        _name=container.getName();
      }
      final String prefix = (_name + "#");
      CharSequence _varSetter = this.varSetter(type);
      // For an integer assignment inside operation testA, the context is "testA#setInteger".
      final String context = (prefix + _varSetter);
      // Only the plain assignment operator passes the right side directly. Any other operator is
      // rebuilt from the variable's current value, the operator text without its equals sign and
      // the right side, so x += 3 writes setInteger(sm, "x", <code of x> + 3, ...).
      boolean _equalsIgnoreCase = it.getOperator().name().equalsIgnoreCase("assign");
      // The plain-assignment branch returns its builder at once, so only the compound-operator
      // branch flows through _xblockexpression. An example is x = 3 in testA giving setInteger(sm,
      // "x", 3, "testA#setInteger").
      if (_equalsIgnoreCase) {
        StringConcatenation _builder = new StringConcatenation();
        CharSequence _varSetter_1 = this.varSetter(type);
        _builder.append(_varSetter_1);
        _builder.append("(sm, \"");
        CharSequence _variableName = this.variableName(it.getVarRef());
        _builder.append(_variableName);
        _builder.append("\", ");
        CharSequence _code = this.code(it.getExpression());
        _builder.append(_code);
        _builder.append(", \"");
        _builder.append(context);
        _builder.append("\")");
        return _builder;
      } else {
        StringConcatenation _builder_1 = new StringConcatenation();
        CharSequence _varSetter_2 = this.varSetter(type);
        _builder_1.append(_varSetter_2);
        _builder_1.append("(sm, \"");
        CharSequence _variableName_1 = this.variableName(it.getVarRef());
        _builder_1.append(_variableName_1);
        _builder_1.append("\", ");
        CharSequence _code_1 = this.code(it.getVarRef());
        _builder_1.append(_code_1);
        _builder_1.append(" ");
        String _string = it.getOperator().toString().replace("=", "");
        _builder_1.append(_string);
        _builder_1.append(" ");
        CharSequence _code_2 = this.code(it.getExpression());
        _builder_1.append(_code_2);
        _builder_1.append(",  \"");
        _builder_1.append(context);
        _builder_1.append("\")");
        _xblockexpression = _builder_1;
      }
    }
    return _xblockexpression;
  }
  
  /**
   * Maps a type name to a setter function name after lowercasing, so "Integer" and "integer" both
   * give setInteger.
   */
  public CharSequence varSetter(final Type type) {
    CharSequence _xifexpression = null;
    String _lowerCase = type.getName().toLowerCase();
    if (_lowerCase != null) {
      switch (_lowerCase) {
        case "real":
          StringConcatenation _builder = new StringConcatenation();
          _builder.append("setDouble");
          _xifexpression = _builder;
          break;
        case "string":
          StringConcatenation _builder_1 = new StringConcatenation();
          _builder_1.append("setString");
          _xifexpression = _builder_1;
          break;
        case "integer":
          StringConcatenation _builder_2 = new StringConcatenation();
          _builder_2.append("setInteger");
          _xifexpression = _builder_2;
          break;
        case "boolean":
          StringConcatenation _builder_3 = new StringConcatenation();
          _builder_3.append("setBoolean");
          _xifexpression = _builder_3;
          break;
        // Any type outside real, string, integer and boolean yields the literal text "unknown
        // type", which then appears in the generated call where a function name would be.
        default:
          StringConcatenation _builder_4 = new StringConcatenation();
          _builder_4.append("unknown type");
          _xifexpression = _builder_4;
          break;
      }
    } else {
      StringConcatenation _builder_4 = new StringConcatenation();
      _builder_4.append("unknown type");
      _xifexpression = _builder_4;
    }
    return _xifexpression;
  }
  
  /**
   * Getter counterpart of varSetter with the same four type names and the same "unknown type"
   * result for all other types; generateNotLocalElemRefExpr and _code(FeatureCall) use it.
   */
  public CharSequence varGetter(final Type type) {
    CharSequence _xifexpression = null;
    String _lowerCase = type.getName().toLowerCase();
    if (_lowerCase != null) {
      switch (_lowerCase) {
        case "real":
          StringConcatenation _builder = new StringConcatenation();
          _builder.append("getDouble");
          _xifexpression = _builder;
          break;
        case "string":
          StringConcatenation _builder_1 = new StringConcatenation();
          _builder_1.append("getString");
          _xifexpression = _builder_1;
          break;
        case "integer":
          StringConcatenation _builder_2 = new StringConcatenation();
          _builder_2.append("getInteger");
          _xifexpression = _builder_2;
          break;
        case "boolean":
          StringConcatenation _builder_3 = new StringConcatenation();
          _builder_3.append("getBoolean");
          _xifexpression = _builder_3;
          break;
        default:
          StringConcatenation _builder_4 = new StringConcatenation();
          _builder_4.append("unknown type");
          _xifexpression = _builder_4;
          break;
      }
    } else {
      StringConcatenation _builder_4 = new StringConcatenation();
      _builder_4.append("unknown type");
      _xifexpression = _builder_4;
    }
    return _xifexpression;
  }
  
  /**
   * Element references take their name from referenceName in the base class, so the name written
   * into getter and setter calls follows that method's rules.
   */
  protected CharSequence _variableName(final ElementReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    String _referenceName = this.referenceName(it);
    _builder.append(_referenceName);
    return _builder;
  }
  
  /**
   * This emits the name of the variable.
   */
  protected CharSequence _variableName(final VariableDefinition it) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = it.getName();
    _builder.append(_name);
    return _builder;
  }
  
  /**
   * Catch-all for any other non-null object, such as a feature call passed as an assignment
   * target; it yields the literal "unknown type" instead of a name.
   */
  protected CharSequence _variableName(final EObject it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("unknown type");
    return _builder;
  }
  
  /**
   * Emits proceedTime(<milliseconds>); for time-based units and hands sub-millisecond units and
   * cycles to proceedCycles. For example, proceed 200 ms gives proceedTime(200);.
   */
  public CharSequence proceedTime(final ProceedExpression it) {
    CharSequence _xblockexpression = null;
    {
      Expression time_ms = null;
      ProceedUnit _unit = it.getUnit();
      // A null unit, or a unit with no case below, leaves time_ms null; code(null) then goes to
      // the _code(Void) overload, and its text becomes the argument.
      if (_unit != null) {
        switch (_unit) {
          case SECOND:
            // Seconds are converted by the inherited toMilliseconds, which builds a new expression
            // from the value and unit; that expression is then rendered by code.
            time_ms = this.toMilliseconds(it.getValue(), it.getUnit());
            break;
          case MILLISECOND:
            // Milliseconds need no conversion, so the original value expression is rendered as it
            // is.
            time_ms = it.getValue();
            break;
          // sub-millisecond units and cycles are emitted as a single cycle run
          case CYCLES:
          case MICROSECOND:
          case NANOSECOND:
            return this.proceedCycles(it);
          default:
            break;
        }
      }
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("proceedTime(");
      CharSequence _code = this.code(time_ms);
      _builder.append(_code);
      _builder.append(");");
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * The ProceedExpression is not read at all, so proceed 5 cycles and proceed 1 cycle both produce
   * the same single runCycle(); statement.
   */
  public CharSequence proceedCycles(final ProceedExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("runCycle();");
    return _builder;
  }
  
  /**
   * A feature call reads the feature through the state machine. The getter name comes from the
   * feature's inferred type, and the name is its fully qualified name with segments joined by
   * underscores, so a feature with segments A and x and integer type gives getInteger(sm, "A_x").
   */
  @Override
  protected CharSequence _code(final FeatureCall call) {
    CharSequence _xblockexpression = null;
    {
      final Type type = this._iTypeSystemInferrer.infer(call.getFeature()).getType();
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _varGetter = this.varGetter(type);
      _builder.append(_varGetter);
      _builder.append("(sm, \"");
      String _string = this._sCXMLNameProvider.getFullyQualifiedName(call.getFeature()).toString("_");
      _builder.append(_string);
      _builder.append("\")");
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Single entry point for turning any model object into code text; each branch casts and calls
   * the matching _code overload, whether declared here or inherited.
   */
  @XbaseGenerated
  public CharSequence code(final EObject call) {
    // The first matching instanceof wins, so an object that is an instance of several listed types
    // always goes to the earliest one. Reordering these branches can change which overload runs.
    if (call instanceof VariableDefinition) {
      return _code((VariableDefinition)call);
    } else if (call instanceof SCTUnitOperation) {
      return _code((SCTUnitOperation)call);
    } else if (call instanceof Parameter) {
      return _code((Parameter)call);
    } else if (call instanceof BinaryLiteral) {
      return _code((BinaryLiteral)call);
    } else if (call instanceof ElementReferenceExpression) {
      return _code((ElementReferenceExpression)call);
    } else if (call instanceof FeatureCall) {
      return _code((FeatureCall)call);
    } else if (call instanceof HexLiteral) {
      return _code((HexLiteral)call);
    } else if (call instanceof LogicalAndExpression) {
      return _code((LogicalAndExpression)call);
    } else if (call instanceof LogicalNotExpression) {
      return _code((LogicalNotExpression)call);
    } else if (call instanceof LogicalOrExpression) {
      return _code((LogicalOrExpression)call);
    } else if (call instanceof LogicalRelationExpression) {
      return _code((LogicalRelationExpression)call);
    } else if (call instanceof NumericalAddSubtractExpression) {
      return _code((NumericalAddSubtractExpression)call);
    } else if (call instanceof NumericalMultiplyDivideExpression) {
      return _code((NumericalMultiplyDivideExpression)call);
    } else if (call instanceof NumericalUnaryExpression) {
      return _code((NumericalUnaryExpression)call);
    } else if (call instanceof PostFixUnaryExpression) {
      return _code((PostFixUnaryExpression)call);
    } else if (call instanceof WhileExpression) {
      return _code((WhileExpression)call);
    } else if (call instanceof AssignmentExpression) {
      return _code((AssignmentExpression)call);
    } else if (call instanceof BinaryExpression) {
      return _code((BinaryExpression)call);
    } else if (call instanceof BlockExpression) {
      return _code((BlockExpression)call);
    } else if (call instanceof BoolLiteral) {
      return _code((BoolLiteral)call);
    } else if (call instanceof ConditionalExpression) {
      return _code((ConditionalExpression)call);
    } else if (call instanceof DeclarationExpression) {
      return _code((DeclarationExpression)call);
    } else if (call instanceof DoubleLiteral) {
      return _code((DoubleLiteral)call);
    } else if (call instanceof EventRaisingExpression) {
      return _code((EventRaisingExpression)call);
    } else if (call instanceof FloatLiteral) {
      return _code((FloatLiteral)call);
    } else if (call instanceof IfExpression) {
      return _code((IfExpression)call);
    } else if (call instanceof InitializationExpression) {
      return _code((InitializationExpression)call);
    } else if (call instanceof IntLiteral) {
      return _code((IntLiteral)call);
    } else if (call instanceof NullLiteral) {
      return _code((NullLiteral)call);
    } else if (call instanceof ParenthesizedExpression) {
      return _code((ParenthesizedExpression)call);
    } else if (call instanceof PrimitiveValueExpression) {
      return _code((PrimitiveValueExpression)call);
    } else if (call instanceof ReturnExpression) {
      return _code((ReturnExpression)call);
    } else if (call instanceof StringLiteral) {
      return _code((StringLiteral)call);
    } else if (call instanceof TimeEventSpec) {
      return _code((TimeEventSpec)call);
    } else if (call instanceof TryExpression) {
      return _code((TryExpression)call);
    } else if (call instanceof TypeCastExpression) {
      return _code((TypeCastExpression)call);
    } else if (call instanceof UnaryExpression) {
      return _code((UnaryExpression)call);
    } else if (call instanceof VerbatimExpression) {
      return _code((VerbatimExpression)call);
    } else if (call instanceof ActiveStateReferenceExpression) {
      return _code((ActiveStateReferenceExpression)call);
    } else if (call instanceof EnterExpression) {
      return _code((EnterExpression)call);
    } else if (call instanceof ExitExpression) {
      return _code((ExitExpression)call);
    } else if (call instanceof ProceedExpression) {
      return _code((ProceedExpression)call);
    } else if (call instanceof StatechartActiveExpression) {
      return _code((StatechartActiveExpression)call);
    } else if (call instanceof StatechartFinalExpression) {
      return _code((StatechartFinalExpression)call);
    } else if (call instanceof TriggerWithoutEventExpression) {
      return _code((TriggerWithoutEventExpression)call);
    } else if (call instanceof Literal) {
      return _code((Literal)call);
    } else if (call instanceof Argument) {
      return _code((Argument)call);
    } else if (call instanceof Expression) {
      return _code((Expression)call);
    } else if (call instanceof TypeSpecifier) {
      return _code((TypeSpecifier)call);
    } else if (call == null) {
      return _code((Void)null);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(call).toString());
    }
  }
  
  /**
   * Chooses the event lookup for element references and feature calls; every other non-null
   * expression gets null, and a null expression throws IllegalArgumentException.
   */
  @XbaseGenerated
  protected Event getEvent(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _getEvent((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _getEvent((FeatureCall)it);
    } else if (it != null) {
      return _getEvent(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Resolves the name used in getter and setter calls: variable definitions use their own name,
   * element references use referenceName, and any other non-null object gives "unknown type". A
   * null argument throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence variableName(final EObject it) {
    if (it instanceof VariableDefinition) {
      return _variableName((VariableDefinition)it);
    } else if (it instanceof ElementReferenceExpression) {
      return _variableName((ElementReferenceExpression)it);
    } else if (it != null) {
      return _variableName(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
