/*
 * Generates the Python unittest mock code for SCTUnit tests: the mock import, default callback
 * functions that return a value based on the return type, call-count assertions for verify
 * statements, and mock assignments backed by generated side-effect functions. For each test
 * operation, generateSideEffectList groups its mock return statements by operation.
 * generateSideEffects turns that grouping into one `<id>_side_effect` function per operation.
 * generateMockReturn then assigns `mock.Mock(side_effect=<id>_side_effect)` once per operation,
 * using the mockedOperations list to skip repeats. That list must be cleared before each test
 * operation's mock returns are generated, or an operation mocked earlier is skipped.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.python.naming.Naming;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseMockingExtensions;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Guice creates one instance per injector, so every caller of that instance shares the
 * mockedOperations list.
 */
@Singleton
@SuppressWarnings("all")
public class UnittestMockingExtensions extends BaseMockingExtensions {
  @Inject
  @Extension
  private NamingExtensions namingExtensions;
  
  @Inject
  @Extension
  private SCTUnitPythonExpressionExtensions sCTUnitPythonExpressionExtensions;
  
  @Inject
  @Extension
  private CallbackExtensions callbackExtensions;
  
  @Inject
  @Extension
  private ICodegenTypeSystemAccess codegenTypeSystemAccess;
  
  @Inject
  @Extension
  private ITypeSystem typeSystem;
  
  @Inject
  @Extension
  private Naming naming;
  
  /**
   * Holds the operations whose mock assignment generateMockReturn has already emitted. It stays
   * null until the first isAlreadyMocked call creates it.
   */
  private List<Operation> mockedOperations;
  
  /**
   * A null list is left null, and a filled list is emptied, so the next generateMockReturn for any
   * operation emits its assignment again.
   */
  public void clearMockedOperations() {
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(this.mockedOperations);
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      this.mockedOperations.clear();
    }
  }
  
  /**
   * Both arguments are ignored, so the result is the same single import line for every class and
   * entry.
   */
  public String mockingImports(final SCTUnitClass unitClass, final GeneratorEntry entry) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("from unittest import mock");
    _builder.newLine();
    return _builder.toString();
  }
  
  /**
   * Emits one Python function per OperationDefinition member of the scope. A scope without
   * operations yields an empty sequence. For an operation returning integer, the output is `def
   * default_<mock name>(*args, **kwargs):` followed by a tab-indented `return 0`.
   */
  public CharSequence defaultMock(final Scope scope) {
    StringConcatenation _builder = new StringConcatenation();
    Iterable<OperationDefinition> _filter = Iterables.<OperationDefinition>filter(scope.getMembers(), OperationDefinition.class);
    List<OperationDefinition> _list = IterableExtensions.<OperationDefinition>toList(_filter);
    for(final OperationDefinition operation : _list) {
      // The function accepts any arguments but never reads them, so the unused-argument warning is
      // turned off for each definition.
      _builder.append("#pylint: disable=unused-argument");
      _builder.newLine();
      _builder.append("def default_");
      CharSequence _mockOperationName = this.callbackExtensions.getMockOperationName(scope, operation);
      _builder.append(_mockOperationName);
      _builder.append("(*args, **kwargs):");
      _builder.newLineIfNotEmpty();
      _builder.append("\t");
      String _returnDefaultValue = this.returnDefaultValue(operation.getType());
      // Appending with the tab indent keeps every line of the returned value inside the function
      // body.
      _builder.append(_returnDefaultValue, "\t");
      _builder.newLineIfNotEmpty();
    }
    return _builder;
  }
  
  /**
   * Checks the type against the built-in boolean, integer, real and string types in that order
   * with typeSystem.isSame, and the first match decides the result. Any other type, such as void
   * or a user type, gets `pass`, so the Python function returns None.
   */
  public String returnDefaultValue(final Type type) {
    String _xifexpression = null;
    boolean _isSame = this.typeSystem.isSame(type, this.typeSystem.getType("boolean"));
    if (_isSame) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("return False");
      _xifexpression = _builder.toString();
    } else {
      String _xifexpression_1 = null;
      boolean _isSame_1 = this.typeSystem.isSame(type, this.typeSystem.getType("integer"));
      if (_isSame_1) {
        StringConcatenation _builder_1 = new StringConcatenation();
        _builder_1.append("return 0");
        _xifexpression_1 = _builder_1.toString();
      } else {
        String _xifexpression_2 = null;
        boolean _isSame_2 = this.typeSystem.isSame(type, this.typeSystem.getType("real"));
        if (_isSame_2) {
          StringConcatenation _builder_2 = new StringConcatenation();
          _builder_2.append("return 0.0");
          _xifexpression_2 = _builder_2.toString();
        } else {
          String _xifexpression_3 = null;
          boolean _isSame_3 = this.typeSystem.isSame(type, this.typeSystem.getType("string"));
          if (_isSame_3) {
            _xifexpression_3 = "return \'\'";
          } else {
            StringConcatenation _builder_3 = new StringConcatenation();
            _builder_3.append("pass");
            _xifexpression_3 = _builder_3.toString();
          }
          _xifexpression_2 = _xifexpression_3;
        }
        _xifexpression_1 = _xifexpression_2;
      }
      _xifexpression = _xifexpression_1;
    }
    return _xifexpression;
  }
  
  /**
   * Fallback chosen by mockOperationCallbacks for scopes that are neither interface nor internal
   * scopes. It produces null rather than code.
   */
  protected String _mockOperationCallbacks(final Scope scope) {
    return null;
  }
  
  /**
   * Delegates to CallbackExtensions.setOperationCallback. The line break is added only when that
   * callback code is not empty.
   */
  protected String _mockOperationCallbacks(final InterfaceScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _operationCallback = this.callbackExtensions.setOperationCallback(scope);
    _builder.append(_operationCallback);
    _builder.newLineIfNotEmpty();
    return _builder.toString();
  }
  
  protected String _mockOperationCallbacks(final InternalScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _operationCallback = this.callbackExtensions.setOperationCallback(scope);
    _builder.append(_operationCallback);
    _builder.newLineIfNotEmpty();
    return _builder.toString();
  }
  
  /**
   * Builds a capture declaration whose variable name joins the capture prefix for the type, the
   * given name, the statement's position in its list, and the argument index with underscores. For
   * example, name `foo`, statement index 2 and index 0 give `<prefix>foo_2_0`. The target-language
   * type name is capitalized for both the generic argument and the class literal.
   */
  protected CharSequence argumentCaptureInit(final Type type, final String name, final int index, final VerifyCalledStatement verify) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("ArgumentCaptor<");
    String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(type);
    String _firstUpper = StringExtensions.toFirstUpper(_targetLanguageName);
    _builder.append(_firstUpper);
    _builder.append("> ");
    CharSequence _argumentCapture = this.namingExtensions.argumentCapture(type);
    _builder.append(_argumentCapture);
    _builder.append(name);
    _builder.append("_");
    int _statementIndex = this.getStatementIndex(verify);
    _builder.append(_statementIndex);
    _builder.append("_");
    _builder.append(index);
    _builder.append(" = forClass(");
    String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(type);
    String _firstUpper_1 = StringExtensions.toFirstUpper(_targetLanguageName_1);
    _builder.append(_firstUpper_1);
    _builder.append(".class);");
    return _builder;
  }
  
  /**
   * Emits `self.assertTrue(<count> >=<times>)`, or `assertFalse` when negated, so a negated verify
   * passes only when the call count stays below the expected times. Without an explicit times
   * literal the bound is the literal 1. For example, an argument-free verify gives
   * `self.assertTrue(self.<sm>.<callback>.<op>.call_count >=1)`.
   */
  public String generateVerify(final VerifyCalledStatement verify) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.");
    {
      boolean _isNegated = verify.isNegated();
      if (_isNegated) {
        _builder.append("assertFalse");
      } else {
        _builder.append("assertTrue");
      }
    }
    _builder.append("(");
    String _callCount = this.callCount(verify);
    _builder.append(_callCount);
    _builder.append(" >=");
    EObject _xifexpression = null;
    IntLiteral _times = verify.getTimes();
    boolean _tripleNotEquals = (_times != null);
    if (_tripleNotEquals) {
      _xifexpression = _times;
    } else {
      PrimitiveValueExpression _intLiteral = this.sCTUnitPythonExpressionExtensions.intLiteral(1);
      _xifexpression = _intLiteral;
    }
    CharSequence _code = this.sCTUnitPythonExpressionExtensions.code(_xifexpression);
    _builder.append(_code);
    _builder.append(")");
    _builder.newLineIfNotEmpty();
    return _builder.toString();
  }
  
  /**
   * Builds the attribute path of the mocked operation from the state machine reference, the
   * callback object of the operation's scope and the operation identifier.
   */
  public String callCount(final VerifyCalledStatement statement) {
    Expression _reference = statement.getReference();
    Operation _operation = this.getOperation(_reference);
    final Scope scope = this._baseNavigationExtensions.getScope(_operation);
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.");
    String _statemachineReferenceName = this.namingExtensions.statemachineReferenceName();
    _builder.append(_statemachineReferenceName);
    _builder.append(".");
    CharSequence _operationCallBack = this.namingExtensions.operationCallBack(scope);
    _builder.append(_operationCallBack);
    _builder.append(".");
    String _operationName = this.getOperationName(statement);
    _builder.append(_operationName);
    final String operation = _builder.toString();
    Expression _reference_1 = statement.getReference();
    EList<Expression> _expressions = this.getExpressions(_reference_1);
    // getExpressions returns null for references that are not argument expressions. That case and
    // an empty argument list both fall through to the plain call_count.
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_expressions);
    if (_isNullOrEmpty) {
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append(operation);
      _builder_1.append(".call_count");
      return _builder_1.toString();
    } else {
      // With arguments, only calls whose recorded arguments equal the given ones are counted. For
      // arguments 1 and 2, the result is `len([call for call in <path>.call_args_list if call ==
      // call(1, 2)])`.
      StringConcatenation _builder_2 = new StringConcatenation();
      _builder_2.append("len([call for call in ");
      _builder_2.append(operation);
      _builder_2.append(".call_args_list if call == call(");
      {
        Expression _reference_2 = statement.getReference();
        EList<Expression> _expressions_1 = this.getExpressions(_reference_2);
        boolean _hasElements = false;
        for(final Expression arg : _expressions_1) {
          // The separator is appended only before the second and later arguments, so no trailing
          // comma is produced.
          if (!_hasElements) {
            _hasElements = true;
          } else {
            _builder_2.appendImmediate(", ", "");
          }
          CharSequence _code = this.sCTUnitPythonExpressionExtensions.code(arg);
          _builder_2.append(_code);
        }
      }
      _builder_2.append(")])");
      return _builder_2.toString();
    }
  }
  
  /**
   * Argument expressions carry their own argument list, and getExpressions routes them here.
   */
  protected EList<Expression> _getExpressions(final ArgumentExpression reference) {
    return reference.getExpressions();
  }
  
  /**
   * Any other non-null expression has no arguments here, and null signals that to callers.
   */
  protected EList<Expression> _getExpressions(final Expression reference) {
    return null;
  }
  
  /**
   * Forms the capture variable name from the capture prefix of the parameter type, the operation
   * identifier, the statement index and the parameter's position. The position is -1 if the
   * parameter is not in the referenced operation's parameter list.
   */
  protected CharSequence getCaptureName(final Parameter param, final VerifyCalledStatement verify) {
    StringConcatenation _builder = new StringConcatenation();
    Type _type = param.getType();
    CharSequence _argumentCapture = this.namingExtensions.argumentCapture(_type);
    _builder.append(_argumentCapture);
    String _operationName = this.getOperationName(verify);
    _builder.append(_operationName);
    _builder.append("_");
    int _statementIndex = this.getStatementIndex(verify);
    _builder.append(_statementIndex);
    _builder.append("_");
    Expression _reference = verify.getReference();
    Operation _operation = this.getOperation(_reference);
    EList<Parameter> _parameters = _operation.getParameters();
    int _indexOf = _parameters.indexOf(param);
    _builder.append(_indexOf);
    return _builder;
  }
  
  /**
   * The name comes from Naming.identifier of the operation the verify statement references, so it
   * matches the attribute name used in the generated mock paths.
   */
  protected String getOperationName(final VerifyCalledStatement verify) {
    Expression _reference = verify.getReference();
    Operation _operation = this.getOperation(_reference);
    return this.naming.identifier(_operation);
  }
  
  /**
   * Finds the statement's index within the feature that contains it. The cast requires that
   * feature to be many-valued, such as a block's code list, or a ClassCastException is thrown.
   */
  protected int getStatementIndex(final TestStatement stmt) {
    EObject _eContainer = stmt.eContainer();
    EStructuralFeature _eContainingFeature = stmt.eContainingFeature();
    Object _eGet = _eContainer.eGet(_eContainingFeature);
    return ((List<TestStatement>) _eGet).indexOf(stmt);
  }
  
  /**
   * Only the first mock return statement for an operation emits the assignment. Later ones for the
   * same operation yield an empty string because the shared `<id>_side_effect` function already
   * covers them. That function must be emitted by generateSideEffects under the same identifier.
   */
  public String generateMockReturn(final MockReturnStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    boolean _isAlreadyMocked = this.isAlreadyMocked(stm);
    boolean _not = (!_isAlreadyMocked);
    if (_not) {
      _builder.append("self.");
      String _statemachineReferenceName = this.namingExtensions.statemachineReferenceName();
      _builder.append(_statemachineReferenceName);
      _builder.append(".");
      Expression _reference = stm.getReference();
      Operation _operation = this.getOperation(_reference);
      Scope _scope = this._baseNavigationExtensions.getScope(_operation);
      CharSequence _operationCallBack = this.namingExtensions.operationCallBack(_scope);
      _builder.append(_operationCallBack);
      _builder.append(".");
      Expression _reference_1 = stm.getReference();
      Operation _operation_1 = this.getOperation(_reference_1);
      String _identifier = this.naming.identifier(_operation_1);
      _builder.append(_identifier);
      _builder.append(" = mock.Mock(side_effect=");
      Expression _reference_2 = stm.getReference();
      Operation _operation_2 = this.getOperation(_reference_2);
      String _identifier_1 = this.naming.identifier(_operation_2);
      _builder.append(_identifier_1);
      _builder.append("_side_effect)");
      _builder.newLineIfNotEmpty();
    }
    return _builder.toString();
  }
  
  /**
   * Works as check-and-record: the first call for an operation adds it and returns false, and
   * later calls return true until the list is cleared. Operations are matched by hashCode value,
   * not equals, so two operations with equal hash codes count as the same.
   */
  protected boolean isAlreadyMocked(final MockReturnStatement stm) {
    if ((this.mockedOperations == null)) {
      ArrayList<Operation> _arrayList = new ArrayList<Operation>();
      this.mockedOperations = _arrayList;
    }
    for (final Operation op : this.mockedOperations) {
      Expression _reference = stm.getReference();
      Operation _operation = this.getOperation(_reference);
      int _hashCode = _operation.hashCode();
      int _hashCode_1 = op.hashCode();
      boolean _equals = (_hashCode == _hashCode_1);
      if (_equals) {
        return true;
      }
    }
    Expression _reference = stm.getReference();
    Operation _operation = this.getOperation(_reference);
    this.mockedOperations.add(_operation);
    return false;
  }
  
  /**
   * Groups the mock return statements by operation. Statements of operations
   * without parameters are appended, all others are prepended.
   */
  public Map<Operation, LinkedList<MockReturnStatement>> generateSideEffectList(final SCTUnitOperation unitOperation) {
    // Clearing here makes each test operation start with no recorded mocks, so its first mock
    // return for every operation emits an assignment.
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(this.mockedOperations);
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      this.mockedOperations.clear();
    }
    // A HashMap does not keep insertion order, so the order of the generated side-effect functions
    // follows the map's iteration order, not the statement order.
    final HashMap<Operation, LinkedList<MockReturnStatement>> map = new HashMap<Operation, LinkedList<MockReturnStatement>>();
    // Reset to false after each statement that joins an existing list, so the next statement
    // starts unmatched.
    boolean found = false;
    EList<TestStatement> _code = unitOperation.getBody().getCode();
    for (final TestStatement s : _code) {
      if ((s instanceof MockReturnStatement)) {
        boolean _isEmpty = map.isEmpty();
        if (_isEmpty) {
          this.addNewLinkedListToMap(map, ((MockReturnStatement)s));
        } else {
          Set<Operation> _keySet = map.keySet();
          // Keys are matched by hashCode value, as in isAlreadyMocked. The first statement of an
          // operation always starts a new list, whatever its parameters.
          for (final Operation k : _keySet) {
            int _hashCode = k.hashCode();
            Expression _reference = ((MockReturnStatement) s).getReference();
            Operation _operation = this.getOperation(_reference);
            int _hashCode_1 = _operation.hashCode();
            boolean _equals = (_hashCode == _hashCode_1);
            if (_equals) {
              found = true;
              // Prepending reverses the order of argument-specific statements. For an operation
              // with a parameter, statements op(1) then op(2) give the list [op(2), op(1)], so the
              // op(2) check is emitted first.
              if (((s instanceof MockReturnStatement) && this.getOperationParameters(((MockReturnStatement) s)).isEmpty())) {
                map.get(k).addLast(((MockReturnStatement) s));
              } else {
                map.get(k).addFirst(((MockReturnStatement) s));
              }
            }
          }
          if ((!found)) {
            this.addNewLinkedListToMap(map, ((MockReturnStatement)s));
          } else {
            found = false;
          }
        }
      }
    }
    return map;
  }
  
  /**
   * The return value is the previous mapping from map.put, and callers ignore it.
   */
  private LinkedList<MockReturnStatement> addNewLinkedListToMap(final HashMap<Operation, LinkedList<MockReturnStatement>> map, final MockReturnStatement s) {
    LinkedList<MockReturnStatement> _xblockexpression = null;
    {
      final LinkedList<MockReturnStatement> l = new LinkedList<MockReturnStatement>();
      l.add(s);
      Expression _reference = s.getReference();
      Operation _operation = this.getOperation(_reference);
      _xblockexpression = map.put(_operation, l);
    }
    return _xblockexpression;
  }
  
  /**
   * For each operation, emits `def <id>_side_effect(*args, **kwargs):` with the argument-specific
   * returns first and the unconditional ones after them. For statements op(1) returns 5 and op
   * returns 0, the body is `if args == (1, ):` with `return 5`, then `return 0`. A null map yields
   * empty output.
   */
  public CharSequence generateSideEffects(final Map<Operation, LinkedList<MockReturnStatement>> map) {
    StringConcatenation _builder = new StringConcatenation();
    boolean _or = false;
    if ((map != null)) {
      _or = true;
    }
    if (_or) {
      Set<Map.Entry<Operation, LinkedList<MockReturnStatement>>> _entrySet = map.entrySet();
      for(final Map.Entry<Operation, LinkedList<MockReturnStatement>> entry : _entrySet) {
        _builder.append("#pylint: disable=unused-argument");
        _builder.newLine();
        _builder.append("def ");
        Operation _key = entry.getKey();
        String _identifier = this.naming.identifier(_key);
        _builder.append(_identifier);
        _builder.append("_side_effect(*args, **kwargs):");
        _builder.newLineIfNotEmpty();
        {
          LinkedList<MockReturnStatement> _value = entry.getValue();
          boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_value);
          boolean _not = (!_isNullOrEmpty);
          // An empty statement list gives a bare `return`, so the side effect returns None.
          if (_not) {
            {
              LinkedList<MockReturnStatement> _value_1 = entry.getValue();
              for(final MockReturnStatement mrs : _value_1) {
                {
                  Expression _reference = mrs.getReference();
                  List<Expression> _argumentExpressions = this.argumentExpressions(_reference);
                  boolean _isNullOrEmpty_1 = IterableExtensions.isNullOrEmpty(_argumentExpressions);
                  boolean _not_1 = (!_isNullOrEmpty_1);
                  // Only positional arguments are compared, and keyword arguments never affect
                  // which value is returned.
                  if (_not_1) {
                    _builder.append("\t");
                    _builder.append("if args == (");
                    {
                      List<Parameter> _operationParameters = this.getOperationParameters(mrs);
                      for(final Parameter p : _operationParameters) {
                        // Takes, for each operation parameter, the argument at that parameter's
                        // position. This needs at least as many arguments as parameters, or get
                        // throws IndexOutOfBoundsException. The trailing comma after each value
                        // keeps a single-argument tuple such as `(1, )` valid Python.
                        CharSequence _code = this.sCTUnitPythonExpressionExtensions.code((EObject) this.argumentExpressions(mrs.getReference()).get(this.getOperationParameters(mrs).indexOf(p)));
                        _builder.append(_code, "\t");
                        _builder.append(", ", "\t");
                      }
                    }
                    _builder.append("):");
                    _builder.newLineIfNotEmpty();
                    _builder.append("\t");
                    _builder.append("\t");
                    _builder.append("return ");
                    CharSequence _code_1 = this.sCTUnitPythonExpressionExtensions.code(mrs.getValue());
                    _builder.append(_code_1, "\t\t");
                    _builder.newLineIfNotEmpty();
                  }
                }
              }
            }
            {
              // The second pass emits returns only for statements without arguments. When several
              // exist, only the first of them takes effect at run time.
              LinkedList<MockReturnStatement> _value_2 = entry.getValue();
              for(final MockReturnStatement mrsAgain : _value_2) {
                {
                  Expression _reference_1 = mrsAgain.getReference();
                  List<Expression> _argumentExpressions_1 = this.argumentExpressions(_reference_1);
                  boolean _isNullOrEmpty_2 = IterableExtensions.isNullOrEmpty(_argumentExpressions_1);
                  if (_isNullOrEmpty_2) {
                    _builder.append("\t");
                    _builder.append("return ");
                    CharSequence _code_2 = this.sCTUnitPythonExpressionExtensions.code(mrsAgain.getValue());
                    _builder.append(_code_2, "\t");
                    _builder.newLineIfNotEmpty();
                  }
                }
              }
            }
          } else {
            _builder.append("\t");
            _builder.append("return ");
            _builder.newLine();
          }
        }
        // A tab-indented blank line follows each function and separates one definition from the
        // next.
        _builder.append("\t");
        _builder.newLine();
      }
    }
    return _builder;
  }
  
  /**
   * The parameters come from the operation the statement references, not from the arguments
   * written in the statement.
   */
  protected List<Parameter> getOperationParameters(final MockReturnStatement statement) {
    Expression _reference = statement.getReference();
    Operation _operation = this.getOperation(_reference);
    return _operation.getParameters();
  }
  
  /**
   * Expressions that are neither element references nor feature calls give null. Callers test with
   * isNullOrEmpty, which treats null the same as an empty list.
   */
  protected List<Expression> _argumentExpressions(final Expression expression) {
    return null;
  }
  
  /**
   * A missing or empty argument list becomes an immutable empty list, so callers can iterate
   * without a null check.
   */
  protected List<Expression> _argumentExpressions(final ElementReferenceExpression expression) {
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(expression.getExpressions());
    if (_isNullOrEmpty) {
      return Collections.<Expression>emptyList();
    }
    return expression.getExpressions();
  }
  
  /**
   * Same handling as for element references, applied to feature calls such as member access on an
   * interface.
   */
  protected List<Expression> _argumentExpressions(final FeatureCall expression) {
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(expression.getExpressions());
    if (_isNullOrEmpty) {
      return Collections.<Expression>emptyList();
    }
    return expression.getExpressions();
  }
  
  /**
   * Tries the most specific scope types first and falls back to the base overload for other
   * non-null scopes. A null scope throws IllegalArgumentException.
   */
  @XbaseGenerated
  public String mockOperationCallbacks(final Scope scope) {
    if (scope instanceof InterfaceScope) {
      return _mockOperationCallbacks((InterfaceScope)scope);
    } else if (scope instanceof InternalScope) {
      return _mockOperationCallbacks((InternalScope)scope);
    } else if (scope != null) {
      return _mockOperationCallbacks(scope);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(scope).toString());
    }
  }
  
  /**
   * Argument expressions use their own list. Other non-null expressions give null, and null input
   * throws IllegalArgumentException.
   */
  @XbaseGenerated
  public EList<Expression> getExpressions(final Expression reference) {
    if (reference instanceof ArgumentExpression) {
      return _getExpressions((ArgumentExpression)reference);
    } else if (reference != null) {
      return _getExpressions(reference);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(reference).toString());
    }
  }
  
  /**
   * Element references are checked before feature calls, and the base overload covers other
   * non-null expressions. Null input throws IllegalArgumentException.
   */
  @XbaseGenerated
  public List<Expression> argumentExpressions(final Expression expression) {
    if (expression instanceof ElementReferenceExpression) {
      return _argumentExpressions((ElementReferenceExpression)expression);
    } else if (expression instanceof FeatureCall) {
      return _argumentExpressions((FeatureCall)expression);
    } else if (expression != null) {
      return _argumentExpressions(expression);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(expression).toString());
    }
  }
}
