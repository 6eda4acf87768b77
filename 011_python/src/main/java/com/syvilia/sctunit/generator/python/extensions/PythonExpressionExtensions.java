/*
 * Translates expression-model and SCTUnit test-statement objects into Python source text for
 * generated statechart tests. Public dispatchers (code, access, context, referenceName,
 * valueLiteral, codeArguments) pick a protected underscore overload by the runtime types of their
 * arguments. Each overload builds its text in a StringConcatenation and calls the dispatchers
 * again for subexpressions, so a tree of expressions becomes one nested string. Statechart members
 * are written with "self.statemachine" prefixes. When StatechartUtil.isMultiSM holds for a
 * feature's container, the output uses access paths and value-access names; otherwise it uses
 * getter, setter or raise_ names. Apart from the injected helper fields, the class keeps no state.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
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
import com.syvilia.base.expressions.expressions.PostFixOperator;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.RelationalOperator;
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
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.generator.python.PythonMultiStatemachineFunctionProvider;
import com.syvilia.sct.generator.python.naming.Naming;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.util.Strings;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Adds Python overloads to the base expression extensions. Every field is an injected collaborator
 * that only supplies names, navigation facts or nested statement code, so the generated text
 * depends only on the model objects passed in.
 */
@SuppressWarnings("all")
public class PythonExpressionExtensions extends BaseExpressionExtensions {
  /**
   * Answers whether a reference is local, statechart-local or a test element, and finds the
   * SCTUnit class enclosing an expression.
   */
  @Inject
  @Extension
  private BaseNavigationExtensions _baseNavigationExtensions;
  
  /**
   * Generates each nested test statement placed inside the then and else bodies of an if
   * statement.
   */
  @Inject
  @Extension
  private BaseStatementExtensions stms;
  
  /**
   * Supplies getter, setter, value-getter, value-access and event-raising names for statechart
   * members.
   */
  @Inject
  @Extension
  private NamingExtensions _namingExtensions;
  
  /**
   * Decides the multi-statemachine and origin-statechart cases that choose between the output
   * forms below.
   */
  @Inject
  @Extension
  private StatechartUtil _statechartUtil;
  
  /**
   * Resolves featureOrReference, the feature of a call or the target of a reference, which picks
   * the access overload.
   */
  @Inject
  @Extension
  private ExpressionExtensions _expressionExtensions;
  
  /**
   * Supplies the Python function identifier written for an operation call.
   */
  @Inject
  @Extension
  private PythonMultiStatemachineFunctionProvider _pythonMultiStatemachineFunctionProvider;
  
  /**
   * Supplies identifiers, the statemachine and state-enum names, state names, enum access and
   * interface variable names.
   */
  @Inject
  @Extension
  private Naming _naming;
  
  /**
   * Emits a call with no arguments, its name being the literal "mcfly" followed by the operation
   * name; an operation named "setup" becomes "mcflysetup()". No arguments are ever written by this
   * overload.
   */
  protected CharSequence _code(final SCTUnitOperation operation) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("mcfly");
    String _name = operation.getName();
    _builder.append(_name);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * Writes the operator's literal text directly before the operand code, with no space or
   * parentheses added; an operator "-" and operand "x" give "-x".
   */
  protected CharSequence _code(final UnaryExpression it) {
    CharSequence _xblockexpression = null;
    {
      final String op = it.getOperator().getLiteral();
      final CharSequence operand = this.code(it.getOperand());
      _xblockexpression = (op + operand);
    }
    return _xblockexpression;
  }
  
  /**
   * Python has no ++ or --, so the postfix form is written as an assignment that repeats the
   * operand: operand "x" with INCREMENT gives "x = x+1", with DECREMENT "x = x-1". The operand's
   * code appears twice in the output.
   */
  protected CharSequence _code(final PostFixUnaryExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(it.getOperand());
    _builder.append(_code);
    _builder.append(" = ");
    CharSequence _code_1 = this.code(it.getOperand());
    _builder.append(_code_1);
    CharSequence _unaryOperator = this.unaryOperator(it.getOperator());
    _builder.append(_unaryOperator);
    _builder.append("1");
    return _builder;
  }
  
  /**
   * Maps the postfix operator to the arithmetic sign used by the rewrite above. Any other enum
   * value, and null, take the fallback that writes "#", the operator and " not implemented", text
   * that Python reads as a comment.
   */
  protected CharSequence unaryOperator(final PostFixOperator operator) {
    if (operator != null) {
      switch (operator) {
        case INCREMENT:
          StringConcatenation _builder = new StringConcatenation();
          _builder.append("+");
          return _builder;
        case DECREMENT:
          StringConcatenation _builder_1 = new StringConcatenation();
          _builder_1.append("-");
          return _builder_1;
        default:
          StringConcatenation _builder_2 = new StringConcatenation();
          _builder_2.append("#");
          _builder_2.append(operator);
          _builder_2.append(" not implemented");
          return _builder_2;
      }
    } else {
      StringConcatenation _builder_2 = new StringConcatenation();
      _builder_2.append("#");
      _builder_2.append(operator);
      _builder_2.append(" not implemented");
      return _builder_2;
    }
  }
  
  /**
   * Has three outcomes, checked in this order. A void operation becomes a call on self with its
   * arguments. A reference that is not local is delegated to generateNotLocalElemRefExpr. Anything
   * else is just its reference name. A void operation "reset" with arguments 1 and 2 gives
   * "self.reset(1, 2)", and a local variable "count" gives "count".
   */
  protected CharSequence _code(final ElementReferenceExpression it) {
    CharSequence _xifexpression = null;
    final boolean isVoidOperation = this.isExpressionVoidOperation(it);
    if (isVoidOperation) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("self.");
      String _referenceName = this.referenceName(it);
      _builder.append(_referenceName);
      _builder.append("(");
      {
        EList<Expression> _expressions = it.getExpressions();
        boolean _hasElements = false;
        for(final Expression expr : _expressions) {
          if (!_hasElements) {
            _hasElements = true;
          } else {
            _builder.appendImmediate(", ", "");
          }
          CharSequence _code = this.code(expr);
          _builder.append(_code);
        }
      }
      _builder.append(")");
      return _builder;
    } else {
      CharSequence _xblockexpression = null;
      {
        // This check runs only for references that are not void operations, so a void operation is
        // always written as a self call whatever its locality.
        final boolean isLocal = this._baseNavigationExtensions.isLocal(it.getReference());
        boolean _not = (!isLocal);
        if (_not) {
          return this.generateNotLocalElemRefExpr(it);
        }
        StringConcatenation _builder = new StringConcatenation();
        String _referenceName = this.referenceName(it);
        _builder.append(_referenceName);
        _xblockexpression = _builder;
      }
      _xifexpression = _xblockexpression;
    }
    return _xifexpression;
  }
  
  /**
   * Builds the name used for a reference. If the reference is a test element, the Naming
   * identifier gets the prefix "test_", so an identifier "foo" becomes "test_foo"; otherwise the
   * identifier is used as it is.
   */
  protected String _referenceName(final ElementReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      final boolean isTest = this._baseNavigationExtensions.isTest(it.getReference());
      if (isTest) {
        _builder.append("test_");
      }
    }
    String _identifier = this._naming.identifier(it.getReference());
    _builder.append(_identifier);
    return _builder.toString();
  }
  
  /**
   * Fallback for any Expression with no more specific overload. It writes "# ", the expression's
   * toString and " not implemented - sorry :(", which Python treats as a comment line.
   */
  protected CharSequence _code(final Expression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("# ");
    _builder.append(expression);
    _builder.append(" not implemented - sorry :(");
    return _builder;
  }
  
  /**
   * Python puts the true case before the condition: true case "a", condition "c" and false case
   * "b" give "a if c else b". When the false case is null, the " else ..." part is left out and
   * the output is "a if c".
   */
  protected CharSequence _code(final ConditionalExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(expression.getTrueCase());
    _builder.append(_code);
    _builder.append(" if ");
    CharSequence _code_1 = this.code(expression.getCondition());
    _builder.append(_code_1);
    {
      Expression _falseCase = expression.getFalseCase();
      boolean _tripleNotEquals = (_falseCase != null);
      if (_tripleNotEquals) {
        _builder.append(" else ");
        CharSequence _code_2 = this.code(expression.getFalseCase());
        _builder.append(_code_2);
      }
    }
    return _builder;
  }
  
  /**
   * Writes Python's keyword "and" between the two operand codes, e.g. "a and b"; no parentheses
   * are added, so grouping depends on how the operands are written.
   */
  protected CharSequence _code(final LogicalAndExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(expression.getLeftOperand());
    _builder.append(_code);
    _builder.append(" and ");
    CharSequence _code_1 = this.code(expression.getRightOperand());
    _builder.append(_code_1);
    return _builder;
  }
  
  /**
   * Writes Python's keyword "or" between the operand codes, e.g. "a or b", again without added
   * parentheses.
   */
  protected CharSequence _code(final LogicalOrExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(expression.getLeftOperand());
    _builder.append(_code);
    _builder.append(" or ");
    CharSequence _code_1 = this.code(expression.getRightOperand());
    _builder.append(_code_1);
    return _builder;
  }
  
  /**
   * Writes "not " before the operand code, e.g. "not done"; the operand is not wrapped in
   * parentheses.
   */
  protected CharSequence _code(final LogicalNotExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("not ");
    CharSequence _code = this.code(expression.getOperand());
    _builder.append(_code);
    return _builder;
  }
  
  /**
   * Chooses between two forms. If the type inferred for the left operand is a string type and the
   * operator is EQUALS, the right operand goes through generateString and "==" is written
   * directly. In every other case the operator's literal stands between the two operand codes,
   * separated by single spaces, e.g. "x >= 3".
   */
  protected CharSequence _code(final LogicalRelationExpression expression) {
    CharSequence _xifexpression = null;
    // The operator is compared only after the string-type test passes, the same short-circuit as a
    // logical and.
    boolean _and = false;
    Expression _leftOperand = expression.getLeftOperand();
    // _iTypeSystemInferrer is inherited from the base class; only the left operand's type is
    // checked.
    boolean _isStringType = this.isStringType(this._iTypeSystemInferrer.infer(_leftOperand).getType());
    if (!_isStringType) {
      _and = false;
    } else {
      RelationalOperator _operator = expression.getOperator();
      boolean _equals = Objects.equals(_operator, RelationalOperator.EQUALS);
      _and = _equals;
    }
    if (_and) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _code = this.code(expression.getLeftOperand());
      _builder.append(_code);
      _builder.append(" == ");
      String _generateString = this.generateString(expression.getRightOperand());
      _builder.append(_generateString);
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _code_1 = this.code(expression.getLeftOperand());
      _builder_1.append(_code_1);
      _builder_1.append(" ");
      String _literal = expression.getOperator().getLiteral();
      _builder_1.append(_literal);
      _builder_1.append(" ");
      CharSequence _code_2 = this.code(expression.getRightOperand());
      _builder_1.append(_code_2);
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * Builds a Python if block. Each then-statement gets a leading tab, and the "\t" passed as the
   * second append argument indents every further line of a multi-line statement too, so nested
   * blocks stay inside the body.
   */
  protected CharSequence _code(final IfStatement expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("if ");
    CharSequence _code = this.code(expression.getCondition());
    _builder.append(_code);
    _builder.append(":");
    _builder.newLineIfNotEmpty();
    {
      // Python needs at least one statement in a block, so an empty then body becomes a single
      // indented "pass".
      boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(expression.getThen().getCode());
      if (_isNullOrEmpty) {
        _builder.append("\t");
        _builder.append("pass");
        _builder.newLine();
      }
    }
    {
      EList<TestStatement> _code_1 = expression.getThen().getCode();
      for(final TestStatement trueExpression : _code_1) {
        _builder.append("\t");
        CharSequence _generate = this.stms.generate(trueExpression);
        _builder.append(_generate, "\t");
        _builder.newLineIfNotEmpty();
      }
    }
    // The else part is written only when an else block exists; otherwise the builder returns after
    // the then body.
    CodeBlock _else = expression.getElse();
    boolean _tripleNotEquals = (_else != null);
    if (_tripleNotEquals) {
      final Functions.Function1<TestStatement, Boolean> _function = (TestStatement it) -> {
        return Boolean.valueOf((it instanceof ReturnStatement));
      };
      // The test is true when any then-statement is a ReturnStatement, not only the last one.
      boolean _exists = IterableExtensions.<TestStatement>exists(expression.getThen().getCode(), _function);
      // a return in the then-branch lets the else-branch code follow without "else:"
      if (_exists) {
        {
          // In that case the else statements are written with no tab, at the same level as the
          // "if", and the method returns early without "else:". Then "return" and else "x = 1"
          // give the if block followed by an unindented "x = 1".
          EList<TestStatement> _code_2 = expression.getElse().getCode();
          for(final TestStatement falseExpression : _code_2) {
            CharSequence _generate_1 = this.stms.generate(falseExpression);
            _builder.append(_generate_1);
            _builder.newLineIfNotEmpty();
          }
        }
        return _builder;
      }
      // Otherwise a normal "else:" block follows, with the same "pass" rule for an empty body and
      // the same tab indentation.
      _builder.append("else:");
      _builder.newLine();
      {
        boolean _isNullOrEmpty_1 = IterableExtensions.isNullOrEmpty(expression.getElse().getCode());
        if (_isNullOrEmpty_1) {
          _builder.append("\t");
          _builder.append("pass");
          _builder.newLine();
        }
      }
      {
        EList<TestStatement> _code_3 = expression.getElse().getCode();
        for(final TestStatement falseExpression_1 : _code_3) {
          _builder.append("\t");
          CharSequence _generate_2 = this.stms.generate(falseExpression_1);
          _builder.append(_generate_2, "\t");
          _builder.newLineIfNotEmpty();
        }
      }
    }
    return _builder;
  }
  
  /**
   * Writes the string form of whatever valueLiteral returns for the expression's literal.
   */
  protected CharSequence _code(final PrimitiveValueExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    Object _valueLiteral = this.valueLiteral(expression.getValue());
    _builder.append(_valueLiteral);
    return _builder;
  }
  
  /**
   * Boxes the integer value as a Long, so it is printed through Long.toString; 42 gives "42".
   */
  protected Object _valueLiteral(final IntLiteral literal) {
    return Long.valueOf(literal.getValue());
  }
  
  /**
   * Hex literals are boxed as Long in the same way as integer literals.
   */
  protected Object _valueLiteral(final HexLiteral literal) {
    return Long.valueOf(literal.getValue());
  }
  
  /**
   * Python booleans are capitalized: Boolean's "true" and "false" become "True" and "False"
   * through toFirstUpper.
   */
  protected Object _valueLiteral(final BoolLiteral bool) {
    Boolean _value = Boolean.valueOf(bool.isValue());
    String _string = _value.toString();
    return StringExtensions.toFirstUpper(_string);
  }
  
  /**
   * Printed through Float.toString, so 1.5f gives "1.5" and large values give forms such as
   * "1.0E10", which Python also reads as a float literal.
   */
  protected Object _valueLiteral(final FloatLiteral literal) {
    return Float.valueOf(literal.getValue());
  }
  
  /**
   * Printed through Double.toString, with the same exponent forms as the float case.
   */
  protected Object _valueLiteral(final DoubleLiteral literal) {
    return Double.valueOf(literal.getValue());
  }
  
  /**
   * The value first passes through escaped, then Strings.convertToJavaString backslash-escapes
   * quotes, backslashes and control characters, and the result is wrapped in double quotes. A
   * value containing a double quote has it written as \" inside the literal.
   */
  protected Object _valueLiteral(final StringLiteral it) {
    CharSequence _xblockexpression = null;
    {
      final String escaped = this.escaped(it.getValue());
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("\"");
      String _convertToJavaString = Strings.convertToJavaString(escaped);
      _builder.append(_convertToJavaString);
      _builder.append("\"");
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Python spells the null literal "None".
   */
  protected Object _valueLiteral(final NullLiteral literal) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("None");
    return _builder;
  }
  
  /**
   * Reads an event's value. A multi-statemachine feature is read through its owner's access path.
   * A single-statemachine feature is read through the feature call owner's access path. Both append
   * "_value" after the value access name. A plain reference becomes
   * "self.statemachine.<name>_value".
   */
  protected CharSequence _code(final EventValueReferenceExpression expression) {
    CharSequence _xifexpression = null;
    final Expression fc = expression.getValue();
    CharSequence _xifexpression_1 = null;
    if ((fc instanceof FeatureCall)) {
      CharSequence _xifexpression_2 = null;
      // The multi-statemachine test looks at the feature's container, not at the owner expression.
      final boolean isMultiSM = this._statechartUtil.isMultiSM(((FeatureCall)fc).getFeature().eContainer());
      if (isMultiSM) {
        StringConcatenation _builder = new StringConcatenation();
        // access(fc) takes the FeatureCall overload, which resolves the owner together with its
        // featureOrReference. The single-statemachine branch below instead calls access on the
        // owner alone.
        CharSequence _access = this.access(fc);
        _builder.append(_access);
        _builder.append(".");
        CharSequence _valueAccess = this._namingExtensions.valueAccess(((FeatureCall)fc).getFeature());
        _builder.append(_valueAccess);
        _builder.append("_value");
        return _builder;
      } else {
        StringConcatenation _builder_1 = new StringConcatenation();
        // For an owner that names an interface scope, access gives "self.statemachine.<interface
        // variable>", so the result reads "self.statemachine.<interface variable>.<value
        // access>_value".
        CharSequence _generated = this.access(((FeatureCall)fc).getOwner());
        _builder_1.append(_generated);
        _builder_1.append(".");
        CharSequence _valueAccess_1 = this._namingExtensions.valueAccess(((FeatureCall)fc).getFeature());
        _builder_1.append(_valueAccess_1);
        _builder_1.append("_value");
        _xifexpression_2 = _builder_1;
      }
      _xifexpression_1 = _xifexpression_2;
    } else {
      CharSequence _xblockexpression = null;
      {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("self.statemachine.");
        String _referenceName = this.referenceName(expression.getValue());
        _builder.append(_referenceName);
        _builder.append("_value");
        _xblockexpression = _builder;
      }
      _xifexpression_1 = _xblockexpression;
    }
    _xifexpression = _xifexpression_1;
    return _xifexpression;
  }
  
  /**
   * Raises an event in one of three forms. A multi-statemachine feature gives "<access>.<event
   * code>(value)". A single-statemachine feature call gives "<owner
   * access>.raise_<identifier>(value)". A plain reference gives
   * "self.statemachine.raise_<identifier>(value)". When there is no value, the parentheses stay
   * empty: "raise_go()" or "raise_go(5)".
   */
  protected CharSequence _code(final EventRaisingExpression expression) {
    CharSequence _xifexpression = null;
    final Expression fc = expression.getEvent();
    CharSequence _xifexpression_1 = null;
    if ((fc instanceof FeatureCall)) {
      CharSequence _xifexpression_2 = null;
      final boolean isMultiSM = this._statechartUtil.isMultiSM(((FeatureCall)fc).getFeature().eContainer());
      if (isMultiSM) {
        StringConcatenation _builder = new StringConcatenation();
        CharSequence _access = this.access(fc);
        _builder.append(_access);
        _builder.append(".");
        // code on an EventDefinition returns its event-raising access name in the
        // multi-statemachine case.
        CharSequence _generated = this.code(((FeatureCall)fc).getFeature());
        _builder.append(_generated);
        _builder.append("(");
        {
          Expression _value = expression.getValue();
          boolean _tripleNotEquals = (_value != null);
          if (_tripleNotEquals) {
            CharSequence _code = this.code(expression.getValue());
            _builder.append(_code);
          }
        }
        _builder.append(")");
        return _builder;
      } else {
        CharSequence _xblockexpression = null;
        {
          StringConcatenation _builder_1 = new StringConcatenation();
          Expression _event = expression.getEvent();
          CharSequence _access_1 = this.access(((FeatureCall) _event).getOwner());
          _builder_1.append(_access_1);
          _builder_1.append(".raise_");
          Expression _event_1 = expression.getEvent();
          EObject _feature = ((FeatureCall) _event_1).getFeature();
          // In this branch the feature is cast to EventDefinition, so any other kind of feature
          // fails with a ClassCastException.
          String _identifier = this._naming.identifier(((EventDefinition) _feature));
          _builder_1.append(_identifier);
          _builder_1.append("(");
          {
            Expression _value = expression.getValue();
            boolean _tripleNotEquals = (_value != null);
            if (_tripleNotEquals) {
              CharSequence _code = this.code(expression.getValue());
              _builder_1.append(_code);
            }
          }
          _builder_1.append(")");
          _xblockexpression = _builder_1;
        }
        _xifexpression_2 = _xblockexpression;
      }
      _xifexpression_1 = _xifexpression_2;
    } else {
      CharSequence _xblockexpression_1 = null;
      {
        StringConcatenation _builder_2 = new StringConcatenation();
        _builder_2.append("self.statemachine.raise_");
        // featureOrReference resolves the event that the plain reference points to before its
        // identifier is taken.
        String _identifier_1 = this._naming.identifier(this._expressionExtensions.featureOrReference(expression.getEvent()));
        _builder_2.append(_identifier_1);
        _builder_2.append("(");
        {
          Expression _value = expression.getValue();
          boolean _tripleNotEquals = (_value != null);
          if (_tripleNotEquals) {
            CharSequence _code = this.code(expression.getValue());
            _builder_2.append(_code);
          }
        }
        _builder_2.append(")");
        _xblockexpression_1 = _builder_2;
      }
      _xifexpression_1 = _xblockexpression_1;
    }
    _xifexpression = _xifexpression_1;
    return _xifexpression;
  }
  
  /**
   * Writes a state-activity check of the form
   * "self.statemachine.is_state_active(<statemachine>.<state enum>.<state>)". The statechart comes
   * from the SCTUnit class enclosing the expression; when none is found, null is what
   * statemachineName receives.
   */
  protected CharSequence _code(final ActiveStateReferenceExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine.is_state_active(");
    Statechart _xifexpression = null;
    SCTUnitClass _sCTUnitClass = this._baseNavigationExtensions.getSCTUnitClass(expression);
    if (_sCTUnitClass!=null) {
      _xifexpression = _sCTUnitClass.getStatechart();
    }
    String _statemachineName = this._naming.statemachineName(_xifexpression);
    _builder.append(_statemachineName);
    _builder.append(".");
    String _stateEnumName = this._naming.stateEnumName();
    _builder.append(_stateEnumName);
    _builder.append(".");
    String _stateName = this._naming.stateName(expression.getValue());
    _builder.append(_stateName);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Reads a member that is not local through its getter name under "self.statemachine.", e.g.
   * "self.statemachine.<getter>". The getter name comes from the naming extensions.
   */
  public String generateNotLocalElemRefExpr(final ElementReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine.");
    CharSequence _getterName = this._namingExtensions.getterName(it.getReference());
    _builder.append(_getterName);
    return _builder.toString();
  }
  
  /**
   * Writes an assignment whose target is not local. The operator's enum name is compared with
   * "assign" ignoring case, which separates plain assignment from compound operators.
   */
  public CharSequence generateNotLocalAssignment(final AssignmentExpression it) {
    boolean _equalsIgnoreCase = it.getOperator().name().equalsIgnoreCase("assign");
    if (_equalsIgnoreCase) {
      Expression _expression = it.getExpression();
      // For a postfix right-hand side, two lines are written: the target first gets the operand's
      // current value, then the postfix rewrite updates the operand. "y = x++" gives "y = x"
      // followed by "x = x+1", so y keeps the old value as postfix semantics require.
      if ((_expression instanceof PostFixUnaryExpression)) {
        StringConcatenation _builder = new StringConcatenation();
        CharSequence _code = this.code(it.getVarRef());
        _builder.append(_code);
        _builder.append(" = ");
        Expression _expression_1 = it.getExpression();
        CharSequence _code_1 = this.code(((PostFixUnaryExpression) _expression_1).getOperand());
        _builder.append(_code_1);
        _builder.newLineIfNotEmpty();
        CharSequence _code_2 = this.code(it.getExpression());
        _builder.append(_code_2);
        return _builder;
      } else {
        Expression _varRef = it.getVarRef();
        // A multi-statemachine feature-call target is assigned directly through its own code, e.g.
        // "<target code> = <value code>".
        if ((_varRef instanceof FeatureCall)) {
          final boolean isMultiSM = this._statechartUtil.isMultiSM(((FeatureCall)_varRef).getFeature().eContainer());
          if (isMultiSM) {
            StringConcatenation _builder_1 = new StringConcatenation();
            CharSequence _code_3 = this.code(_varRef);
            _builder_1.append(_code_3);
            _builder_1.append(" = ");
            CharSequence _code_4 = this.code(it.getExpression());
            _builder_1.append(_code_4);
            return _builder_1;
          }
        }
        // Every other plain target is written as context, then the value setter name, then " = "
        // and the value code. A feature-call target therefore starts with "self.statemachine.".
        StringConcatenation _builder_2 = new StringConcatenation();
        CharSequence _context = this.context(_varRef);
        _builder_2.append(_context);
        CharSequence _valueSetter = this._namingExtensions.valueSetter(_varRef);
        _builder_2.append(_valueSetter);
        _builder_2.append(" = ");
        CharSequence _code_5 = this.code(it.getExpression());
        _builder_2.append(_code_5);
        return _builder_2;
      }
    } else {
      // Compound operators are written as an assignment through context plus the value setter
      // name, as above. The value is the current value, the operator's toString text without its
      // equals sign and the right-hand side, separated by single spaces.
      StringConcatenation _builder_3 = new StringConcatenation();
      CharSequence _context_1 = this.context(it.getVarRef());
      _builder_3.append(_context_1);
      CharSequence _valueSetter_1 = this._namingExtensions.valueSetter(it.getVarRef());
      _builder_3.append(_valueSetter_1);
      _builder_3.append(" = ");
      CharSequence _code_6 = this.code(it.getVarRef());
      _builder_3.append(_code_6);
      _builder_3.append(" ");
      // replace removes every "=" from the operator's text, so "*=" becomes "*" and "<<=" becomes
      // "<<".
      String _string = it.getOperator().toString().replace("=", "");
      _builder_3.append(_string);
      _builder_3.append(" ");
      CharSequence _code_7 = this.code(it.getExpression());
      _builder_3.append(_code_7);
      return _builder_3;
    }
  }
  
  /**
   * Only a statechart-local reference declared in a named interface scope gets a prefix,
   * "statemachine.<value getter of the scope>().", with no leading "self.". Any other reference
   * gets an empty context.
   */
  protected CharSequence _context(final ElementReferenceExpression it) {
    final boolean isStatechartLocal = this._baseNavigationExtensions.isStatechartLocal(it.getReference());
    if (isStatechartLocal) {
      final EObject scope = it.getReference().eContainer();
      if (((scope instanceof InterfaceScope) && (!StringExtensions.isNullOrEmpty(((InterfaceScope)scope).getName())))) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("statemachine.");
        CharSequence _valueGetter = this._namingExtensions.valueGetter(scope);
        _builder.append(_valueGetter);
        _builder.append("().");
        return _builder;
      }
    }
    StringConcatenation _builder_1 = new StringConcatenation();
    return _builder_1;
  }
  
  /**
   * Default context for any other expression: a bare "statemachine." without "self.".
   */
  protected CharSequence _context(final Expression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statemachine.");
    return _builder;
  }
  
  /**
   * Features that are enumeration types are reached from the test object with "self."; every other
   * feature gets "self.statemachine.".
   */
  protected CharSequence _context(final FeatureCall it) {
    CharSequence _xblockexpression = null;
    {
      final EObject objectToCheck = it.getFeature();
      CharSequence _xifexpression = null;
      if ((objectToCheck instanceof EnumerationType)) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("self.");
        _xifexpression = _builder;
      } else {
        StringConcatenation _builder_1 = new StringConcatenation();
        _builder_1.append("self.statemachine.");
        _xifexpression = _builder_1;
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * Returns the event's model name unchanged, unlike the single-statemachine code for an
   * EventDefinition, which lowercases it.
   */
  public String name(final EventDefinition exp) {
    return exp.getName();
  }
  
  /**
   * Asks the generated statemachine whether it is active.
   */
  protected CharSequence _code(final StatechartActiveExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine.is_active()");
    return _builder;
  }
  
  /**
   * Asks the generated statemachine whether it has reached a final state.
   */
  protected CharSequence _code(final StatechartFinalExpression exp) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine.is_final()");
    return _builder;
  }
  
  /**
   * Fallback for an owner and feature pair with no better overload. It writes a Python
   * triple-quoted string naming the EClass of the owner's container and the feature's EClass, so
   * the output is a string statement rather than executable code.
   */
  protected CharSequence _code(final Expression owner, final EObject feature) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("\"\"\"");
    _builder.newLine();
    _builder.append("Unknown FeatureCall for ");
    String _name = owner.eContainer().eClass().getName();
    _builder.append(_name);
    _builder.newLineIfNotEmpty();
    _builder.append("for feature ");
    String _name_1 = feature.eClass().getName();
    _builder.append(_name_1);
    _builder.newLineIfNotEmpty();
    _builder.append("\"\"\"");
    return _builder;
  }
  
  /**
   * For an enumerator whose container passes isOriginStatechart, writes "<enum access>.<state enum
   * name>.<state name>", where enum access comes from the argument expression's resolved feature
   * cast to Declaration. Any other enumerator goes through the single-argument code dispatch.
   */
  protected CharSequence _code(final ArgumentExpression it, final Enumerator target) {
    CharSequence _xifexpression = null;
    boolean _isOriginStatechart = this._statechartUtil.isOriginStatechart(target.eContainer());
    if (_isOriginStatechart) {
      StringConcatenation _builder = new StringConcatenation();
      EObject _featureOrReference = this._expressionExtensions.featureOrReference(it);
      String _enumAccess = this._naming.enumAccess(((Declaration) _featureOrReference));
      _builder.append(_enumAccess);
      _builder.append(".");
      String _stateEnumName = this._naming.stateEnumName();
      _builder.append(_stateEnumName);
      _builder.append(".");
      String _stateName = this._naming.stateName(target);
      _builder.append(_stateName);
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _code = this.code(target);
      _builder_1.append(_code);
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * Writes an operation call as "<access>.<function id>(<arguments>)". The access uses the owner
   * and its resolved feature, and the arguments come from the owner's container, so they appear
   * only when that container is an ArgumentExpression.
   */
  protected CharSequence _code(final Expression owner, final Operation feature) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _access = this.access(owner, this._expressionExtensions.featureOrReference(owner));
    _builder.append(_access);
    _builder.append(".");
    CharSequence _code = this.code(feature);
    _builder.append(_code);
    _builder.append("(");
    CharSequence _codeArguments = this.codeArguments(owner.eContainer());
    _builder.append(_codeArguments);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Same text as the general owner and Operation overload; the dispatcher tries this one first
   * whenever the owner is an ElementReferenceExpression.
   */
  protected CharSequence _code(final ElementReferenceExpression owner, final Operation feature) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _access = this.access(owner, this._expressionExtensions.featureOrReference(owner));
    _builder.append(_access);
    _builder.append(".");
    CharSequence _code = this.code(feature);
    _builder.append(_code);
    _builder.append("(");
    CharSequence _codeArguments = this.codeArguments(owner.eContainer());
    _builder.append(_codeArguments);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Containers that are not argument expressions contribute no arguments, leaving the call's
   * parentheses empty.
   */
  protected CharSequence _codeArguments(final EObject it) {
    return "";
  }
  
  /**
   * Separates arguments with "," and no space, unlike the ", " of the void-operation self call;
   * arguments 1 and 2 give "1,2".
   */
  protected CharSequence _codeArguments(final ArgumentExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      EList<Expression> _expressions = it.getExpressions();
      boolean _hasElements = false;
      for(final Expression arg : _expressions) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          _builder.appendImmediate(",", "");
        }
        CharSequence _code = this.code(arg);
        _builder.append(_code);
      }
    }
    return _builder;
  }
  
  /**
   * An operation is named by the function identifier from the multi-statemachine function
   * provider.
   */
  protected CharSequence _code(final Operation it) {
    return this._pythonMultiStatemachineFunctionProvider.getFunctionId(it);
  }
  
  /**
   * In a multi-statemachine container, the event is written as its event-raising access name;
   * otherwise it is the lowercased model name, so "Go" becomes "go".
   */
  protected CharSequence _code(final EventDefinition it) {
    String _xifexpression = null;
    final boolean isMultiSM = this._statechartUtil.isMultiSM(it.eContainer());
    if (isMultiSM) {
      return this._namingExtensions.eventRaisingAccess(it);
    } else {
      _xifexpression = it.getName().toLowerCase();
    }
    return _xifexpression;
  }
  
  /**
   * Any other declaration is written as its Naming identifier.
   */
  protected CharSequence _code(final Declaration it) {
    return this._naming.identifier(it);
  }
  
  /**
   * A multi-statemachine property is read as "<access of owner with its resolved feature>.<value
   * access>". A single-statemachine property is read through its getter: "<access of
   * owner>.<getter>".
   */
  protected CharSequence _code(final Expression owner, final Property feature) {
    CharSequence _xifexpression = null;
    final boolean isMultiSM = this._statechartUtil.isMultiSM(feature.eContainer());
    if (isMultiSM) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _access = this.access(owner, this._expressionExtensions.featureOrReference(owner));
      _builder.append(_access);
      _builder.append(".");
      CharSequence _valueAccess = this._namingExtensions.valueAccess(feature);
      _builder.append(_valueAccess);
      return _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _access_1 = this.access(owner);
      _builder_1.append(_access_1);
      _builder_1.append(".");
      CharSequence _getterName = this._namingExtensions.getterName(feature);
      _builder_1.append(_getterName);
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * Both cases start with the owner's access. A multi-statemachine event appends its value-access
   * name, while a single-statemachine event appends its Naming identifier.
   */
  protected CharSequence _code(final Expression owner, final EventDefinition feature) {
    final boolean isMultiSM = this._statechartUtil.isMultiSM(feature.eContainer());
    if (isMultiSM) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _access = this.access(owner);
      _builder.append(_access);
      _builder.append(".");
      CharSequence _valueAccess = this._namingExtensions.valueAccess(feature);
      _builder.append(_valueAccess);
      return _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _access_1 = this.access(owner);
      _builder_1.append(_access_1);
      _builder_1.append(".");
      String _identifier = this._naming.identifier(feature);
      _builder_1.append(_identifier);
      return _builder_1;
    }
  }
  
  /**
   * Default access is "self.statemachine" with no trailing dot; callers add the "." before the
   * member name.
   */
  protected CharSequence _access(final Expression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine");
    return _builder;
  }
  
  /**
   * An owner referring to a named interface scope gives "self.statemachine.<interface variable>",
   * and an unnamed interface scope gives "self.statemachine.". Any other reference gives
   * "self.statemachine.<value access>".
   */
  protected CharSequence _access(final ElementReferenceExpression it) {
    CharSequence _xifexpression = null;
    final EObject ref = it.getReference();
    if ((ref instanceof InterfaceScope)) {
      if (!StringExtensions.isNullOrEmpty(((InterfaceScope)ref).getName())) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("self.statemachine.");
        String _interfaceVariableName = this._naming.interfaceVariableName(((InterfaceScope)ref));
        _builder.append(_interfaceVariableName);
        return _builder;
      }
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append("self.statemachine.");
      return _builder_1;
    } else {
      StringConcatenation _builder_2 = new StringConcatenation();
      _builder_2.append("self.statemachine.");
      CharSequence _valueAccess = this._namingExtensions.valueAccess(it.getReference());
      _builder_2.append(_valueAccess);
      _xifexpression = _builder_2;
    }
    return _xifexpression;
  }
  
  /**
   * A chained call resolves from its owner inward: for (a.b).c the access is computed for owner
   * a.b and the feature a.b resolves to, which in turn recurses on a.
   */
  protected CharSequence _access(final FeatureCall it) {
    return this.access(it.getOwner(), this._expressionExtensions.featureOrReference(it.getOwner()));
  }
  
  /**
   * Fallback access: a triple-quoted Python string naming the feature's Java class (getClass, not
   * the EClass), indented with two tabs.
   */
  protected CharSequence _access(final Expression owner, final EObject feature) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("\"\"\"");
    _builder.newLine();
    _builder.append("\t\t");
    _builder.append("Unknown access for feature \'");
    String _name = feature.getClass().getName();
    _builder.append(_name, "\t\t");
    _builder.append("\'");
    _builder.newLineIfNotEmpty();
    _builder.append("\t\t");
    _builder.append("\"\"\"");
    return _builder;
  }
  
  /**
   * A property gets a prefix only when the owner is itself a feature call, in which case the
   * owner's own access is used; any other owner gives an empty prefix.
   */
  protected CharSequence _access(final Expression it, final Property target) {
    if ((it instanceof FeatureCall)) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _access = this.access(it);
      _builder.append(_access);
      return _builder;
    }
    StringConcatenation _builder_1 = new StringConcatenation();
    return _builder_1;
  }
  
  /**
   * When the owner is a feature call and the variable's container is multi-statemachine, writes
   * "<owner access>.<value access>". Every other case writes only the variable's value setter
   * name, without any prefix.
   */
  protected CharSequence _access(final Expression it, final VariableDefinition reference) {
    CharSequence _xifexpression = null;
    if ((it instanceof FeatureCall)) {
      CharSequence _xifexpression_1 = null;
      final boolean isMultiSM = this._statechartUtil.isMultiSM(reference.eContainer());
      if (isMultiSM) {
        StringConcatenation _builder = new StringConcatenation();
        CharSequence _access = this.access(it);
        _builder.append(_access);
        _builder.append(".");
        CharSequence _valueAccess = this._namingExtensions.valueAccess(reference);
        _builder.append(_valueAccess);
        return _builder;
      } else {
        StringConcatenation _builder_1 = new StringConcatenation();
        CharSequence _valueSetter = this._namingExtensions.valueSetter(reference);
        _builder_1.append(_valueSetter);
        _xifexpression_1 = _builder_1;
      }
      _xifexpression = _xifexpression_1;
    } else {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _valueSetter = this._namingExtensions.valueSetter(reference);
      _builder.append(_valueSetter);
      _xifexpression = _builder;
    }
    return _xifexpression;
  }
  
  /**
   * Advances the test timer service by the given number of cycles with cycle_leap, followed by a
   * newline.
   */
  public CharSequence proceedCycles(final ProceedExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.timer_service.cycle_leap(");
    CharSequence _code = this.code(it.getValue());
    _builder.append(_code);
    _builder.append(")");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Converts the value and its time unit with toMilliseconds, then passes the generated code of
   * that result to time_leap, followed by a newline.
   */
  public CharSequence proceedTime(final ProceedExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.timer_service.time_leap(");
    CharSequence _milliseconds = this.code(this.toMilliseconds(it.getValue(), it.getUnit()));
    _builder.append(_milliseconds);
    _builder.append(")");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Enters the generated statemachine.
   */
  protected CharSequence _code(final EnterExpression stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine.enter()");
    return _builder;
  }
  
  /**
   * Exits the generated statemachine.
   */
  protected CharSequence _code(final ExitExpression stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine.exit()");
    return _builder;
  }
  
  /**
   * Runs the statemachine's step for a trigger without an event.
   */
  protected CharSequence _code(final TriggerWithoutEventExpression stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.statemachine.trigger_without_event()");
    return _builder;
  }
  
  /**
   * Writes the integer's long value in decimal, so 42 gives "42". The dispatcher reaches this
   * overload before the generic Literal case.
   */
  protected CharSequence _code(final IntLiteral literal) {
    StringConcatenation _builder = new StringConcatenation();
    long _value = literal.getValue();
    _builder.append(Long.valueOf(_value));
    return _builder;
  }
  
  /**
   * Picks the first overload whose type matches, so the order encodes specificity.
   * SCTUnitOperation comes before Operation, ElementReferenceExpression and FeatureCall before
   * Declaration and Expression, and the concrete literals before Literal. Null goes to the Void
   * overload, and any other EObject that matches nothing throws IllegalArgumentException listing
   * the argument.
   */
  @XbaseGenerated
  public CharSequence code(final EObject it) {
    if (it instanceof EventDefinition) {
      return _code((EventDefinition)it);
    } else if (it instanceof VariableDefinition) {
      return _code((VariableDefinition)it);
    } else if (it instanceof SCTUnitOperation) {
      return _code((SCTUnitOperation)it);
    } else if (it instanceof Operation) {
      return _code((Operation)it);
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
    } else if (it instanceof Declaration) {
      return _code((Declaration)it);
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
    } else if (it instanceof IfStatement) {
      return _code((IfStatement)it);
    } else if (it instanceof ProceedExpression) {
      return _code((ProceedExpression)it);
    } else if (it instanceof StatechartActiveExpression) {
      return _code((StatechartActiveExpression)it);
    } else if (it instanceof StatechartFinalExpression) {
      return _code((StatechartFinalExpression)it);
    } else if (it instanceof TriggerWithoutEventExpression) {
      return _code((TriggerWithoutEventExpression)it);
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
   * Property, ElementReferenceExpression and FeatureCall get their own naming; every other
   * non-null object goes to the general overload, and null throws IllegalArgumentException.
   */
  @XbaseGenerated
  public String referenceName(final EObject it) {
    if (it instanceof Property) {
      return _referenceName((Property)it);
    } else if (it instanceof ElementReferenceExpression) {
      return _referenceName((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _referenceName((FeatureCall)it);
    } else if (it != null) {
      return _referenceName(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Only the seven literal kinds listed are handled. Any other Literal subtype, such as
   * BinaryLiteral, and null throw IllegalArgumentException.
   */
  @XbaseGenerated
  public Object valueLiteral(final Literal literal) {
    if (literal instanceof HexLiteral) {
      return _valueLiteral((HexLiteral)literal);
    } else if (literal instanceof BoolLiteral) {
      return _valueLiteral((BoolLiteral)literal);
    } else if (literal instanceof DoubleLiteral) {
      return _valueLiteral((DoubleLiteral)literal);
    } else if (literal instanceof FloatLiteral) {
      return _valueLiteral((FloatLiteral)literal);
    } else if (literal instanceof IntLiteral) {
      return _valueLiteral((IntLiteral)literal);
    } else if (literal instanceof NullLiteral) {
      return _valueLiteral((NullLiteral)literal);
    } else if (literal instanceof StringLiteral) {
      return _valueLiteral((StringLiteral)literal);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(literal).toString());
    }
  }
  
  /**
   * ElementReferenceExpression is checked before FeatureCall and before the generic expression;
   * null throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence context(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _context((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _context((FeatureCall)it);
    } else if (it != null) {
      return _context(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Tries owner and feature pairs in order: specific owners first (ElementReferenceExpression with
   * Operation, ArgumentExpression with Enumerator, DeclarationExpression with Property, then with
   * Declaration), then any non-null owner by feature type. A null feature goes to the Void
   * overload, and a null owner throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence code(final Expression owner, final Object feature) {
    if (owner instanceof ElementReferenceExpression
         && feature instanceof Operation) {
      return _code((ElementReferenceExpression)owner, (Operation)feature);
    } else if (owner instanceof ArgumentExpression
         && feature instanceof Enumerator) {
      return _code((ArgumentExpression)owner, (Enumerator)feature);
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
   * Argument expressions list their arguments, other non-null containers give an empty string, and
   * null throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence codeArguments(final EObject it) {
    if (it instanceof ArgumentExpression) {
      return _codeArguments((ArgumentExpression)it);
    } else if (it != null) {
      return _codeArguments(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * ElementReferenceExpression and FeatureCall owners build their own paths, other expressions
   * give "self.statemachine", and null throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence access(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _access((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _access((FeatureCall)it);
    } else if (it != null) {
      return _access(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Dispatches on the reference alone, trying VariableDefinition before Property. The owner is
   * passed on unchecked, and only a null reference throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence access(final Expression it, final EObject reference) {
    if (reference instanceof VariableDefinition) {
      return _access(it, (VariableDefinition)reference);
    } else if (reference instanceof Property) {
      return _access(it, (Property)reference);
    } else if (reference != null) {
      return _access(it, reference);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, reference).toString());
    }
  }
}
