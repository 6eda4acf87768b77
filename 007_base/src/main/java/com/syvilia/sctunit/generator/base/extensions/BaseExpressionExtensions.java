/*
 * Turns test-model expression trees into target source text, and builds small arithmetic trees for
 * converting time values. The public dispatchers code, referenceName, generateAssignmentForIfExpr,
 * isExpressionVoidOperation and parenthesis each pick a protected overload by the runtime type of
 * their arguments, testing the more specific types first. Each overload builds its text with
 * StringConcatenation and calls back into code for child expressions. Assignments and references
 * are split by scope using the navigation extensions: test-local names are written directly,
 * statechart variables go through an abstract hook or a getter call, and anything else takes an
 * external branch. Type inference and the provider's type system decide when string comparison and
 * string concatenation need special text, and subclasses supply the hooks for statechart
 * assignments and for proceeding by time or by cycles.
 */
package com.syvilia.sctunit.generator.base.extensions;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.AdditiveOperator;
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
import com.syvilia.base.expressions.expressions.ExpressionsFactory;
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
import com.syvilia.base.expressions.expressions.MultiplicativeOperator;
import com.syvilia.base.expressions.expressions.NullLiteral;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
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
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.generator.core.templates.ExpressionsGenerator;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.inferrer.TypesProvider;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.util.Arrays;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Shared expression translation for test generators; a concrete subclass must implement the three
 * abstract hooks, and Guice must create it so that the injected fields are set before any method
 * runs.
 */
@SuppressWarnings("all")
public abstract class BaseExpressionExtensions extends ExpressionsGenerator {
  /**
   * Gives the fully qualified names of referenced statechart elements, which
   * generateNotLocalElemRefExpr quotes into getter calls.
   */
  @Inject
  @Extension
  protected IQualifiedNameProvider _iQualifiedNameProvider;
  
  /**
   * Infers expression types; used to detect string operands in relational comparisons and in
   * string concatenation.
   */
  @Inject
  @Extension
  protected ITypeSystemInferrer _iTypeSystemInferrer;
  
  /**
   * Supplies the type system for a given model object, see getTypeSystem.
   */
  @Inject
  protected TypesProvider provider;
  
  /**
   * Supplies the scope checks isLocal and isStatechartLocal, which choose between the local,
   * statechart and external forms of assignments and references.
   */
  @Inject
  @Extension
  protected BaseNavigationExtensions _baseNavigationExtensions;
  
  /**
   * Renders whole test statements for the if-expression assignment helpers.
   */
  @Inject
  @Extension
  protected BaseStatementExtensions stms;
  
  /**
   * Provides valueGetter, the accessor text placed in front of a statechart variable's quoted
   * qualified name.
   */
  @Inject
  @Extension
  protected BaseNamingExtensions _baseNamingExtensions;
  
  /**
   * Shared EMF factory that parenthesis, div, mult and intLiteral use to create new expression
   * nodes.
   */
  @Extension
  private ExpressionsFactory factory = ExpressionsFactory.eINSTANCE;
  
  /**
   * Hook for assignments to statechart variables that are not test-local; its result replaces the
   * whole assignment text.
   */
  public abstract CharSequence generateNotLocalAssignment(final AssignmentExpression expression);
  
  /**
   * Hook for proceed statements measured in time units; it is chosen whenever the unit is not
   * CYCLES, including when the unit is null.
   */
  public abstract CharSequence proceedTime(final ProceedExpression expression);
  
  /**
   * Hook for proceed statements counted in cycles.
   */
  public abstract CharSequence proceedCycles(final ProceedExpression expression);
  
  /**
   * Looks up the type system for the given model object; isStringType passes the type itself as
   * this context.
   */
  public ITypeSystem getTypeSystem(final EObject context) {
    return this.provider.getTypeSystem(context);
  }
  
  protected CharSequence _code(final Parameter it) {
    return it.getName();
  }
  
  /**
   * Used by the dispatcher for expression kinds that have no more specific overload; it returns a
   * block comment naming the expression instead of throwing, so generation goes on.
   */
  protected CharSequence _code(final Expression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("/* generate ");
    _builder.append(expression);
    _builder.append(" not yet implemented */");
    return _builder;
  }
  
  /**
   * Emits raiseEvent with the event name in quotes and an optional value argument; for example,
   * raising e on interface reference i with value 5 gives raiseEvent("i.e",<code of 5>), and
   * without a value it gives raiseEvent("i.e").
   */
  protected CharSequence _code(final EventRaisingExpression expression) {
    CharSequence _xifexpression = null;
    Expression _event = expression.getEvent();
    // A feature call names its owner and its event separately; the feature must be an
    // EventDefinition, or the cast below fails.
    if ((_event instanceof FeatureCall)) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("raiseEvent(\"");
      Expression _event_1 = expression.getEvent();
      String _string = this.referenceName(((FeatureCall) _event_1).getOwner()).toString();
      _builder.append(_string);
      _builder.append(".");
      Expression _event_2 = expression.getEvent();
      EObject _feature = ((FeatureCall) _event_2).getFeature();
      String _name = ((EventDefinition) _feature).getName();
      _builder.append(_name);
      _builder.append("\"");
      Expression _value = expression.getValue();
      boolean _tripleNotEquals = (_value != null);
      // The value argument follows a comma with no space, and it is left out when the event
      // carries no value.
      if (_tripleNotEquals) {
        _builder.append(",");
        CharSequence _code = this.code(expression.getValue());
        _builder.append(_code);
      }
      _builder.append(")");
      _xifexpression = _builder;
    } else {
      // Any other event expression is named as a single string through the referenceName
      // dispatcher.
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append("raiseEvent(\"");
      String _referenceName = this.referenceName(expression.getEvent());
      _builder_1.append(_referenceName);
      _builder_1.append("\"");
      Expression _value_1 = expression.getValue();
      boolean _tripleNotEquals_1 = (_value_1 != null);
      if (_tripleNotEquals_1) {
        _builder_1.append(",");
        CharSequence _code_1 = this.code(expression.getValue());
        _builder_1.append(_code_1);
      }
      _builder_1.append(")");
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * The referenced element must be a NamedElement or the cast fails; the result is its plain name,
   * without qualification.
   */
  protected String _referenceName(final ElementReferenceExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    EObject _reference = expression.getReference();
    String _name = ((NamedElement) _reference).getName();
    _builder.append(_name);
    return _builder.toString();
  }
  
  protected String _referenceName(final Property it) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = it.getName();
    _builder.append(_name);
    return _builder.toString();
  }
  
  /**
   * Catch-all for non-null objects that are not properties, references or feature calls; it
   * returns text naming the object's EClass rather than throwing.
   */
  protected String _referenceName(final EObject it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("referenceName ");
    EClass _eClass = it.eClass();
    _builder.append(_eClass);
    _builder.append(" not yet implemented");
    return _builder.toString();
  }
  
  /**
   * Names a call after its feature, so a.b is named by b alone; the feature goes back through the
   * dispatcher, which handles properties, references and nested calls.
   */
  protected String _referenceName(final FeatureCall featureCall) {
    return this.referenceName(featureCall.getFeature());
  }
  
  /**
   * Chooses among three forms by where the assigned variable lives: test-local variables get an
   * inline assignment, statechart-local ones go to generateNotLocalAssignment, and all others to
   * generateExternalAssignment.
   */
  protected CharSequence _code(final AssignmentExpression expression) {
    CharSequence _xifexpression = null;
    boolean _isLocal = this._baseNavigationExtensions.isLocal(expression.getVarRef());
    if (_isLocal) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _code = this.code(expression.getVarRef());
      _builder.append(_code);
      _builder.append(" ");
      // The operator's toString is placed between the two sides with a single space on each side,
      // and no semicolon is added.
      String _string = expression.getOperator().toString();
      _builder.append(_string);
      _builder.append(" ");
      CharSequence _code_1 = this.code(expression.getExpression());
      _builder.append(_code_1);
      return _builder;
    } else {
      CharSequence _xifexpression_1 = null;
      // isLocal was false on this path, so the statechart-local check separates statechart
      // variables from everything else.
      boolean _isStatechartLocal = this._baseNavigationExtensions.isStatechartLocal(expression.getVarRef());
      if (_isStatechartLocal) {
        _xifexpression_1 = this.generateNotLocalAssignment(expression);
      } else {
        _xifexpression_1 = this.generateExternalAssignment(expression);
      }
      _xifexpression = _xifexpression_1;
    }
    return _xifexpression;
  }
  
  /**
   * Writes the variable name, an equals sign and the rendered statement, for example ok =
   * <statement text>, with no trailing semicolon.
   */
  protected CharSequence _generateAssignmentForIfExpr(final VariableDefinition it, final TestStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = it.getName();
    _builder.append(_name);
    _builder.append(" = ");
    CharSequence _generate = this.stms.generate(stm);
    _builder.append(_generate);
    return _builder;
  }
  
  /**
   * Used for assignments that are neither test-local nor statechart-local; subclasses can override
   * it.
   */
  public CharSequence generateExternalAssignment(final AssignmentExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("Statechart External Value");
    return _builder;
  }
  
  /**
   * Wraps the rendered statement in an assertTrue call that ends with a semicolon; with message
   * bad the text is assertTrue("bad",<statement>); and with a null or empty message it is
   * assertTrue(<statement>);.
   */
  protected CharSequence _generateAssignmentForIfExpr(final AssertionStatement it, final TestStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("assertTrue(");
    String _errorMsg = it.getErrorMsg();
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_errorMsg);
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      _builder.append("\"");
      String _errorMsg_1 = it.getErrorMsg();
      _builder.append(_errorMsg_1);
      _builder.append("\",");
    }
    CharSequence _generate = this.stms.generate(stm);
    _builder.append(_generate);
    _builder.append(");");
    return _builder;
  }
  
  /**
   * Objects.equals keeps a null unit from throwing and sends it to proceedTime together with every
   * unit other than CYCLES.
   */
  protected CharSequence _code(final ProceedExpression it) {
    ProceedUnit _unit = it.getUnit();
    boolean _equals = Objects.equals(_unit, ProceedUnit.CYCLES);
    if (_equals) {
      return this.proceedCycles(it);
    }
    return this.proceedTime(it);
  }
  
  protected CharSequence _code(final VariableDefinition definition) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = definition.getName();
    _builder.append(_name);
    return _builder;
  }
  
  /**
   * Reached when code is given null; it returns empty text, so an absent child renders as nothing.
   */
  protected CharSequence _code(final Void it) {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
  
  /**
   * An operation is written as a call with no arguments, for example setup(); arguments are only
   * rendered when the operation is reached through an element reference.
   */
  protected CharSequence _code(final SCTUnitOperation operation) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = operation.getName();
    _builder.append(_name);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * Tries three cases in order: calls to test operations with their arguments, then statechart
   * variables that are not test-local through a getter, and otherwise the plain referenced name.
   */
  protected CharSequence _code(final ElementReferenceExpression it) {
    CharSequence _xblockexpression = null;
    {
      boolean _isExpressionVoidOperation = this.isExpressionVoidOperation(it);
      if (_isExpressionVoidOperation) {
        StringConcatenation _builder = new StringConcatenation();
        String _referenceName = this.referenceName(it);
        _builder.append(_referenceName);
        _builder.append("(");
        {
          // The first argument only sets the flag, and each later one is preceded by a comma and a
          // space, so arguments 1 and x give name(<code of 1>, <code of x>).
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
      }
      // This check must stay after the operation check, so that operation calls are never turned
      // into getter lookups.
      if (((!this._baseNavigationExtensions.isLocal(it.getReference())) && this._baseNavigationExtensions.isStatechartLocal(it.getReference()))) {
        return this.generateNotLocalElemRefExpr(it);
      }
      boolean _isStatechartLocal = this._baseNavigationExtensions.isStatechartLocal(it.getReference());
      boolean _not = (!_isStatechartLocal);
      if (_not) {
        this.referenceName(it);
      }
      StringConcatenation _builder_1 = new StringConcatenation();
      String _referenceName_1 = this.referenceName(it);
      _builder_1.append(_referenceName_1);
      _xblockexpression = _builder_1;
    }
    return _xblockexpression;
  }
  
  /**
   * Builds a getter call whose only argument is the reference's fully qualified name in quotes;
   * for a variable qualified as iface.count the text is the valueGetter text followed by
   * ("iface.count").
   */
  public String generateNotLocalElemRefExpr(final ElementReferenceExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _valueGetter = this._baseNamingExtensions.valueGetter(it.getReference());
    _builder.append(_valueGetter);
    _builder.append("(\"");
    QualifiedName _fullyQualifiedName = this._iQualifiedNameProvider.getFullyQualifiedName(it.getReference());
    _builder.append(_fullyQualifiedName);
    _builder.append("\")");
    return _builder.toString();
  }
  
  /**
   * Only the state's simple name is written, for example isStateActive("Idle"), not its qualified
   * name.
   */
  protected CharSequence _code(final ActiveStateReferenceExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isStateActive(\"");
    String _name = expression.getValue().getName();
    _builder.append(_name);
    _builder.append("\")");
    return _builder;
  }
  
  /**
   * The emitted text refers to a variable named interpreter, so the surrounding generated test
   * must declare it; the same holds for the active check below.
   */
  protected CharSequence _code(final StatechartFinalExpression stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("interpreter.isFinal()");
    return _builder;
  }
  
  protected CharSequence _code(final StatechartActiveExpression stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("interpreter.isActive()");
    return _builder;
  }
  
  /**
   * Hands the owner and the feature to the two-argument dispatcher, which picks an overload by
   * both runtime types.
   */
  protected CharSequence _code(final FeatureCall it) {
    return this.code(it.getOwner(), it.getFeature());
  }
  
  /**
   * Last resort when the feature is not an EObject; the owner must have a container, because the
   * container's EClass name is read.
   */
  protected CharSequence _code(final Expression owner, final Object object) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("Cannot handle ");
    Class<? extends Object> _class = object.getClass();
    String _name = _class.getName();
    _builder.append(_name);
    _builder.append(" in context of ");
    EClass _eClass = owner.eContainer().eClass();
    String _name_1 = _eClass.getName();
    _builder.append(_name_1);
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Chosen when an owner and EObject feature pair matches no more specific overload; writes a
   * two-line message naming the owner's container class and the feature's class.
   */
  protected CharSequence _code(final Expression owner, final EObject feature) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("Cannot find FeatureCall for ");
    EClass _eClass = owner.eContainer().eClass();
    String _name = _eClass.getName();
    _builder.append(_name);
    _builder.newLineIfNotEmpty();
    _builder.append("for Feature ");
    EClass _eClass_1 = feature.eClass();
    String _name_1 = _eClass_1.getName();
    _builder.append(_name_1);
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Chosen for a null feature; the returned text states that the feature must not be null instead
   * of throwing.
   */
  protected CharSequence _code(final Expression owner, final Void feature) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("Feature for ");
    EClass _eClass = owner.eContainer().eClass();
    String _name = _eClass.getName();
    _builder.append(_name);
    _builder.append(" must not be null!");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Operands are written without added parentheses, so any grouping must come from
   * ParenthesizedExpression nodes in the tree; the same holds for the or and not overloads below.
   */
  protected CharSequence _code(final LogicalAndExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(expression.getLeftOperand());
    _builder.append(_code);
    _builder.append(" && ");
    CharSequence _code_1 = this.code(expression.getRightOperand());
    _builder.append(_code_1);
    return _builder;
  }
  
  protected CharSequence _code(final LogicalOrExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(expression.getLeftOperand());
    _builder.append(_code);
    _builder.append(" || ");
    CharSequence _code_1 = this.code(expression.getRightOperand());
    _builder.append(_code_1);
    return _builder;
  }
  
  protected CharSequence _code(final LogicalNotExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("!");
    CharSequence _code = this.code(expression.getOperand());
    _builder.append(_code);
    return _builder;
  }
  
  /**
   * String operands compared with EQUALS become a method call, because == on Java strings compares
   * references; for example name == "a" becomes name.equals(<right text>). Every other case,
   * including other operators on strings, writes left side, operator literal and right side
   * separated by spaces.
   */
  protected CharSequence _code(final LogicalRelationExpression expression) {
    CharSequence _xifexpression = null;
    // Only the left operand's type is inferred; the right operand's type does not affect the
    // choice.
    Type _type = this._iTypeSystemInferrer.infer(expression.getLeftOperand()).getType();
    boolean _isStringType = this.isStringType(_type);
    if ((_isStringType && Objects.equals(expression.getOperator(), RelationalOperator.EQUALS))) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _code = this.code(expression.getLeftOperand());
      _builder.append(_code);
      _builder.append(".equals(");
      String _generateString = this.generateString(expression.getRightOperand());
      _builder.append(_generateString);
      _builder.append(")");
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
   * A top-level PLUS is rendered piece by piece so that non-string parts are converted to strings;
   * any other expression, including MINUS, goes to code unchanged.
   */
  public String generateString(final Expression expression) {
    String _xblockexpression = null;
    {
      if ((expression instanceof NumericalAddSubtractExpression)) {
        AdditiveOperator _operator = ((NumericalAddSubtractExpression)expression).getOperator();
        boolean _equals = Objects.equals(_operator, AdditiveOperator.PLUS);
        if (_equals) {
          StringConcatenation _builder = new StringConcatenation();
          CharSequence _generateStringsForNonStrings = this.generateStringsForNonStrings(expression);
          _builder.append(_generateStringsForNonStrings);
          return _builder.toString();
        }
      }
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _code = this.code(expression);
      _builder_1.append(_code);
      _xblockexpression = _builder_1.toString();
    }
    return _xblockexpression;
  }
  
  /**
   * Flattens a tree of additions into pieces joined by " + " and wraps non-string pieces in
   * String.valueOf; for example "id" + 3 + n with an integer n gives <code of "id"> +
   * String.valueOf(<code of 3>) + String.valueOf(<code of n>).
   */
  public CharSequence generateStringsForNonStrings(final Expression exp) {
    String result = "";
    if ((exp instanceof NumericalAddSubtractExpression)) {
      String _result = result;
      CharSequence _generateStringsForNonStrings = this.generateStringsForNonStrings(((NumericalAddSubtractExpression)exp).getLeftOperand());
      result = (_result + _generateStringsForNonStrings);
      String _result_1 = result;
      StringConcatenation _builder = new StringConcatenation();
      _builder.append(" ");
      _builder.append("+ ");
      result = (_result_1 + _builder);
      String _result_2 = result;
      CharSequence _generateStringsForNonStrings_1 = this.generateStringsForNonStrings(((NumericalAddSubtractExpression)exp).getRightOperand());
      result = (_result_2 + _generateStringsForNonStrings_1);
    } else {
      // A literal counts as a string only when it is a StringLiteral; every other literal is
      // wrapped in String.valueOf.
      if ((exp instanceof PrimitiveValueExpression)) {
        Literal _value = ((PrimitiveValueExpression)exp).getValue();
        if ((_value instanceof StringLiteral)) {
          String _result_3 = result;
          StringConcatenation _builder_1 = new StringConcatenation();
          CharSequence _code = this.code(exp);
          _builder_1.append(_code);
          result = (_result_3 + _builder_1);
        } else {
          String _result_4 = result;
          StringConcatenation _builder_2 = new StringConcatenation();
          _builder_2.append("String.valueOf(");
          CharSequence _code_1 = this.code(exp);
          _builder_2.append(_code_1);
          _builder_2.append(")");
          result = (_result_4 + _builder_2);
        }
      } else {
        // For a reference, the type of the referenced element decides, not the type of the
        // reference expression.
        if ((exp instanceof ElementReferenceExpression)) {
          Type _type = this._iTypeSystemInferrer.infer(((ElementReferenceExpression)exp).getReference()).getType();
          boolean _isStringType = this.isStringType(_type);
          if (_isStringType) {
            String _result_5 = result;
            StringConcatenation _builder_3 = new StringConcatenation();
            CharSequence _code_2 = this.code(exp);
            _builder_3.append(_code_2);
            result = (_result_5 + _builder_3);
          } else {
            String _result_6 = result;
            StringConcatenation _builder_4 = new StringConcatenation();
            _builder_4.append("String.valueOf(");
            CharSequence _code_3 = this.code(exp);
            _builder_4.append(_code_3);
            _builder_4.append(")");
            result = (_result_6 + _builder_4);
          }
        } else {
          // Any other node kind, such as a FeatureCall or a ParenthesizedExpression, yields a
          // marker comment in place of its text.
          String _result_7 = result;
          result = (_result_7 + 
            "/*ERROR in StringConversion*/");
        }
      }
    }
    return result;
  }
  
  /**
   * Compares the type with the type system's "string" type using isSame.
   */
  public boolean isStringType(final Type type) {
    Type _type = this.getTypeSystem(type).getType("string");
    return this.getTypeSystem(type).isSame(type, _type);
  }
  
  /**
   * No spaces are added around the operator, so a + 1 renders as <code of a>+<code of 1>; multiply
   * and divide below follow the same layout.
   */
  protected CharSequence _code(final NumericalAddSubtractExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(expression.getLeftOperand());
    _builder.append(_code);
    String _literal = expression.getOperator().getLiteral();
    _builder.append(_literal);
    CharSequence _code_1 = this.code(expression.getRightOperand());
    _builder.append(_code_1);
    return _builder;
  }
  
  protected CharSequence _code(final NumericalMultiplyDivideExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _code = this.code(expression.getLeftOperand());
    _builder.append(_code);
    String _literal = expression.getOperator().getLiteral();
    _builder.append(_literal);
    CharSequence _code_1 = this.code(expression.getRightOperand());
    _builder.append(_code_1);
    return _builder;
  }
  
  /**
   * The operator literal comes first, then a single space, then the operand's code.
   */
  protected CharSequence _code(final NumericalUnaryExpression expression) {
    StringConcatenation _builder = new StringConcatenation();
    String _literal = expression.getOperator().getLiteral();
    _builder.append(_literal);
    _builder.append(" ");
    CharSequence _code = this.code(expression.getOperand());
    _builder.append(_code);
    return _builder;
  }
  
  /**
   * The value is written as a long with an l suffix, for example 1000 becomes 1000l.
   */
  protected CharSequence _code(final IntLiteral literal) {
    StringConcatenation _builder = new StringConcatenation();
    long _value = literal.getValue();
    _builder.append(_value);
    _builder.append("l");
    return _builder;
  }
  
  /**
   * Joins the float's string form with an f suffix, for example 1.5 becomes 1.5f.
   */
  protected CharSequence _code(final FloatLiteral it) {
    float _value = it.getValue();
    return (_value + "f");
  }
  
  /**
   * Looks at every descendant from eAllContents, which leaves out the expression itself, and
   * considers only ElementReferenceExpression nodes.
   */
  protected boolean _isExpressionVoidOperation(final Expression it) {
    final Functions.Function1<ElementReferenceExpression, Boolean> _function = (ElementReferenceExpression ref) -> {
      return (ref instanceof SCTUnitOperation);
    };
    boolean _isEmpty = IteratorExtensions.<Boolean>isEmpty(IteratorExtensions.<ElementReferenceExpression, Boolean>map(Iterators.<ElementReferenceExpression>filter(it.eAllContents(), ElementReferenceExpression.class), _function));
    return (!_isEmpty);
  }
  
  /**
   * A reference counts as a void operation exactly when it points at an SCTUnitOperation; code
   * then renders it as a call with its arguments.
   */
  protected boolean _isExpressionVoidOperation(final ElementReferenceExpression it) {
    EObject _reference = it.getReference();
    return (_reference instanceof SCTUnitOperation);
  }
  
  /**
   * Builds a new expression tree that scales a value to milliseconds: seconds are multiplied by
   * 1000, microseconds divided by 1000 and nanoseconds divided by 1000000, while milliseconds, any
   * other unit or a null unit give an unchanged copy. For example, 2 seconds gives the tree 2 *
   * 1000, and a + b seconds gives (a + b) * 1000.
   */
  public Expression toMilliseconds(final Expression valueExp, final ProceedUnit unit) {
    Expression _switchResult = null;
    // A null unit is handled before the switch, because switching on a null enum throws
    // NullPointerException.
    if (unit != null) {
      switch (unit) {
        case SECOND:
          // valueExp is copied first, so the new nodes never take the original out of the tree it
          // belongs to; parenthesis then wraps compound values so that the factor applies to the
          // whole value.
          _switchResult = this.mult(this.parenthesis(EcoreUtil.<Expression>copy(valueExp)), this.intLiteral(1000));
          break;
        case MILLISECOND:
          _switchResult = EcoreUtil.<Expression>copy(valueExp);
          break;
        case MICROSECOND:
          _switchResult = this.div(this.parenthesis(EcoreUtil.<Expression>copy(valueExp)), this.intLiteral(1000));
          break;
        case NANOSECOND:
          _switchResult = this.div(this.parenthesis(EcoreUtil.<Expression>copy(valueExp)), this.intLiteral(1000000));
          break;
        default:
          _switchResult = EcoreUtil.<Expression>copy(valueExp);
          break;
      }
    } else {
      _switchResult = EcoreUtil.<Expression>copy(valueExp);
    }
    return _switchResult;
  }
  
  /**
   * Wraps any expression without its own overload in a new ParenthesizedExpression that holds the
   * given node itself, not a copy.
   */
  protected Expression _parenthesis(final Expression exp) {
    ParenthesizedExpression _createParenthesizedExpression = this.factory.createParenthesizedExpression();
    final Procedures.Procedure1<ParenthesizedExpression> _function = (ParenthesizedExpression it) -> {
      it.setExpression(exp);
    };
    return ObjectExtensions.<ParenthesizedExpression>operator_doubleArrow(_createParenthesizedExpression, _function);
  }
  
  /**
   * A primitive value is returned as given, since a single value needs no grouping.
   */
  protected Expression _parenthesis(final PrimitiveValueExpression exp) {
    return exp;
  }
  
  /**
   * Argument expressions are returned unwrapped as well.
   */
  protected Expression _parenthesis(final ArgumentExpression exp) {
    return exp;
  }
  
  /**
   * Creates a division node with the operands attached as given, so callers must pass copies when
   * the operands have to stay in another tree, as toMilliseconds does.
   */
  public NumericalMultiplyDivideExpression div(final Expression left, final Expression right) {
    NumericalMultiplyDivideExpression _createNumericalMultiplyDivideExpression = this.factory.createNumericalMultiplyDivideExpression();
    final Procedures.Procedure1<NumericalMultiplyDivideExpression> _function = (NumericalMultiplyDivideExpression it) -> {
      it.setLeftOperand(left);
      it.setOperator(MultiplicativeOperator.DIV);
      it.setRightOperand(right);
    };
    return ObjectExtensions.<NumericalMultiplyDivideExpression>operator_doubleArrow(_createNumericalMultiplyDivideExpression, _function);
  }
  
  /**
   * Same construction as div, but with the MUL operator.
   */
  public NumericalMultiplyDivideExpression mult(final Expression left, final Expression right) {
    NumericalMultiplyDivideExpression _createNumericalMultiplyDivideExpression = this.factory.createNumericalMultiplyDivideExpression();
    final Procedures.Procedure1<NumericalMultiplyDivideExpression> _function = (NumericalMultiplyDivideExpression it) -> {
      it.setLeftOperand(left);
      it.setOperator(MultiplicativeOperator.MUL);
      it.setRightOperand(right);
    };
    return ObjectExtensions.<NumericalMultiplyDivideExpression>operator_doubleArrow(_createNumericalMultiplyDivideExpression, _function);
  }
  
  /**
   * Builds a new IntLiteral holding v and wraps it in a new PrimitiveValueExpression, which
   * parenthesis then leaves unwrapped.
   */
  public PrimitiveValueExpression intLiteral(final int v) {
    PrimitiveValueExpression _createPrimitiveValueExpression = this.factory.createPrimitiveValueExpression();
    final Procedures.Procedure1<PrimitiveValueExpression> _function = (PrimitiveValueExpression it) -> {
      IntLiteral _createIntLiteral = this.factory.createIntLiteral();
      final Procedures.Procedure1<IntLiteral> _function_1 = (IntLiteral literal) -> {
        literal.setValue(v);
      };
      IntLiteral _doubleArrow = ObjectExtensions.<IntLiteral>operator_doubleArrow(_createIntLiteral, _function_1);
      it.setValue(_doubleArrow);
    };
    return ObjectExtensions.<PrimitiveValueExpression>operator_doubleArrow(_createPrimitiveValueExpression, _function);
  }
  
  /**
   * Tests runtime types in the order written, so subtypes come before their supertypes: Literal,
   * Argument and Expression sit near the end so that more specific kinds win. null goes to the
   * Void overload and yields empty text, and any object matching none of the listed types throws
   * IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence code(final EObject definition) {
    if (definition instanceof VariableDefinition) {
      return _code((VariableDefinition)definition);
    } else if (definition instanceof SCTUnitOperation) {
      return _code((SCTUnitOperation)definition);
    } else if (definition instanceof Parameter) {
      return _code((Parameter)definition);
    } else if (definition instanceof BinaryLiteral) {
      return _code((BinaryLiteral)definition);
    } else if (definition instanceof ElementReferenceExpression) {
      return _code((ElementReferenceExpression)definition);
    } else if (definition instanceof FeatureCall) {
      return _code((FeatureCall)definition);
    } else if (definition instanceof HexLiteral) {
      return _code((HexLiteral)definition);
    } else if (definition instanceof LogicalAndExpression) {
      return _code((LogicalAndExpression)definition);
    } else if (definition instanceof LogicalNotExpression) {
      return _code((LogicalNotExpression)definition);
    } else if (definition instanceof LogicalOrExpression) {
      return _code((LogicalOrExpression)definition);
    } else if (definition instanceof LogicalRelationExpression) {
      return _code((LogicalRelationExpression)definition);
    } else if (definition instanceof NumericalAddSubtractExpression) {
      return _code((NumericalAddSubtractExpression)definition);
    } else if (definition instanceof NumericalMultiplyDivideExpression) {
      return _code((NumericalMultiplyDivideExpression)definition);
    } else if (definition instanceof NumericalUnaryExpression) {
      return _code((NumericalUnaryExpression)definition);
    } else if (definition instanceof PostFixUnaryExpression) {
      return _code((PostFixUnaryExpression)definition);
    } else if (definition instanceof WhileExpression) {
      return _code((WhileExpression)definition);
    } else if (definition instanceof AssignmentExpression) {
      return _code((AssignmentExpression)definition);
    } else if (definition instanceof BinaryExpression) {
      return _code((BinaryExpression)definition);
    } else if (definition instanceof BlockExpression) {
      return _code((BlockExpression)definition);
    } else if (definition instanceof BoolLiteral) {
      return _code((BoolLiteral)definition);
    } else if (definition instanceof ConditionalExpression) {
      return _code((ConditionalExpression)definition);
    } else if (definition instanceof DeclarationExpression) {
      return _code((DeclarationExpression)definition);
    } else if (definition instanceof DoubleLiteral) {
      return _code((DoubleLiteral)definition);
    } else if (definition instanceof EventRaisingExpression) {
      return _code((EventRaisingExpression)definition);
    } else if (definition instanceof FloatLiteral) {
      return _code((FloatLiteral)definition);
    } else if (definition instanceof IfExpression) {
      return _code((IfExpression)definition);
    } else if (definition instanceof InitializationExpression) {
      return _code((InitializationExpression)definition);
    } else if (definition instanceof IntLiteral) {
      return _code((IntLiteral)definition);
    } else if (definition instanceof NullLiteral) {
      return _code((NullLiteral)definition);
    } else if (definition instanceof ParenthesizedExpression) {
      return _code((ParenthesizedExpression)definition);
    } else if (definition instanceof PrimitiveValueExpression) {
      return _code((PrimitiveValueExpression)definition);
    } else if (definition instanceof ReturnExpression) {
      return _code((ReturnExpression)definition);
    } else if (definition instanceof StringLiteral) {
      return _code((StringLiteral)definition);
    } else if (definition instanceof TimeEventSpec) {
      return _code((TimeEventSpec)definition);
    } else if (definition instanceof TryExpression) {
      return _code((TryExpression)definition);
    } else if (definition instanceof TypeCastExpression) {
      return _code((TypeCastExpression)definition);
    } else if (definition instanceof UnaryExpression) {
      return _code((UnaryExpression)definition);
    } else if (definition instanceof VerbatimExpression) {
      return _code((VerbatimExpression)definition);
    } else if (definition instanceof ActiveStateReferenceExpression) {
      return _code((ActiveStateReferenceExpression)definition);
    } else if (definition instanceof ProceedExpression) {
      return _code((ProceedExpression)definition);
    } else if (definition instanceof StatechartActiveExpression) {
      return _code((StatechartActiveExpression)definition);
    } else if (definition instanceof StatechartFinalExpression) {
      return _code((StatechartFinalExpression)definition);
    } else if (definition instanceof Literal) {
      return _code((Literal)definition);
    } else if (definition instanceof Argument) {
      return _code((Argument)definition);
    } else if (definition instanceof Expression) {
      return _code((Expression)definition);
    } else if (definition instanceof TypeSpecifier) {
      return _code((TypeSpecifier)definition);
    } else if (definition == null) {
      return _code((Void)null);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(definition).toString());
    }
  }
  
  /**
   * Property, ElementReferenceExpression and FeatureCall get their own naming, any other non-null
   * object gets descriptive text, and null throws IllegalArgumentException.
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
   * Only variable definitions and assertion statements are supported; any other object, or null,
   * throws IllegalArgumentException.
   */
  @XbaseGenerated
  protected CharSequence generateAssignmentForIfExpr(final EObject it, final TestStatement stm) {
    if (it instanceof VariableDefinition) {
      return _generateAssignmentForIfExpr((VariableDefinition)it, stm);
    } else if (it instanceof AssertionStatement) {
      return _generateAssignmentForIfExpr((AssertionStatement)it, stm);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, stm).toString());
    }
  }
  
  /**
   * Matches owner and feature types together. When no specific pair applies, the fallback is
   * chosen by the feature: an EObject, a null and any other object each get their own error text,
   * and only a null owner throws.
   */
  @XbaseGenerated
  public CharSequence code(final Expression owner, final Object feature) {
    if (owner instanceof ElementReferenceExpression
         && feature instanceof Operation) {
      return _code((ElementReferenceExpression)owner, (Operation)feature);
    } else if (owner instanceof DeclarationExpression
         && feature instanceof Property) {
      return _code((DeclarationExpression)owner, (Property)feature);
    } else if (owner instanceof DeclarationExpression
         && feature instanceof Declaration) {
      return _code((DeclarationExpression)owner, (Declaration)feature);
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
   * An element reference is judged by its own target, any other non-null expression by its
   * contents, and null throws IllegalArgumentException.
   */
  @XbaseGenerated
  public boolean isExpressionVoidOperation(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _isExpressionVoidOperation((ElementReferenceExpression)it);
    } else if (it != null) {
      return _isExpressionVoidOperation(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * ArgumentExpression is tested before PrimitiveValueExpression, and both come back unwrapped;
   * any other non-null expression is wrapped, and null throws IllegalArgumentException.
   */
  @XbaseGenerated
  public Expression parenthesis(final Expression exp) {
    if (exp instanceof ArgumentExpression) {
      return _parenthesis((ArgumentExpression)exp);
    } else if (exp instanceof PrimitiveValueExpression) {
      return _parenthesis((PrimitiveValueExpression)exp);
    } else if (exp != null) {
      return _parenthesis(exp);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(exp).toString());
    }
  }
}
