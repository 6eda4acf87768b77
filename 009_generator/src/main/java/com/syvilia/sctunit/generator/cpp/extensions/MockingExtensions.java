/*
 * Turns an SCTUnit test class and the statechart it tests into C++ text for Google Mock: a mock
 * class per statechart scope, mock object declarations and their registration, EXPECT_CALL and
 * ON_CALL statements, and helper classes of static methods that serve custom answers. Each
 * generator builds and returns a StringConcatenation. ON_CALL statements and return classes both
 * take method names from one set of custom-answer statements found by getCustomAnswerStatements,
 * so every Invoke target matches a generated static method. generateMockObjects and
 * generateMockInit walk the same scopes from getScopesToMock and use the same mockObjectName, so
 * each registration line refers to a declared object. Mocking statements and argument lookups go
 * by runtime type through the dispatcher methods at the end.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.sctunit.generator.base.extensions.BaseMockingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VerifyStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.syvilia.base.expressions.expressions.Argument;
import org.syvilia.base.expressions.expressions.ElementReferenceExpression;
import org.syvilia.base.expressions.expressions.Expression;
import org.syvilia.base.expressions.expressions.FeatureCall;
import org.syvilia.base.types.Declaration;
import org.syvilia.base.types.Operation;
import org.syvilia.base.types.Parameter;
import org.syvilia.base.types.Type;
import org.syvilia.sct.generator.c.types.CTypeSystemAccess;
import org.syvilia.sct.model.sgraph.Scope;
import org.syvilia.sct.model.sgraph.Statechart;

/**
 * Relies on the inherited getOperation, scope, getScopesToMock, getAllOperations and
 * isCustomAnswer to resolve referenced operations and to decide what gets mocked.
 */
public class MockingExtensions extends BaseMockingExtensions {
  /**
   * Test-side naming from this package: mock class and object names, the statechart type name, the
   * ref prefix, and return class and method names.
   */
  @Inject
  @Extension
  private Naming naming;
  
  /**
   * Renders model expressions such as arguments and return values as C++ text.
   */
  @Inject
  @Extension
  private SCTUnitCPPExpressionExtensions sCTUnitCPPExpressionExtensions;
  
  /**
   * Maps model types to C++ type names for return types and parameter declarations.
   */
  @Inject
  @Extension
  private CTypeSystemAccess cTypeSystemAccess;
  
  /**
   * Statechart C++ naming, used here only for interface names that get the _OCB suffix.
   */
  @Inject
  @Extension
  private org.syvilia.sct.generator.cpp.Naming cppNaming;
  
  /**
   * Supplies the test operations of a unit class to getCustomAnswerStatements.
   */
  @Inject
  @Extension
  private BaseNavigationExtensions baseNavigationExtensions;
  
  /**
   * Emits one mock class for every statechart scope, including scopes without operations, which
   * get an empty public section. Each class derives from the statechart type's nested
   * <Interface>_OCB class and declares each operation as MOCK_METHODn, where n is the parameter
   * count. For example, op with parameters a and b gives "MOCK_METHOD2(op, T(A a, B b));", where
   * T, A and B are the C++ type names.
   */
  public CharSequence generateMockClasses(final SCTUnitClass unit) {
    StringConcatenation _builder = new StringConcatenation();
    Statechart _statechart = unit.getStatechart();
    EList<Scope> _scopes = _statechart.getScopes();
    for(final Scope it : _scopes) {
      {
        _builder.append("class ");
        CharSequence _mockClassName = this.naming.mockClassName(it);
        _builder.append(_mockClassName, "");
        _builder.append(" : public ");
        Statechart _statechart_1 = unit.getStatechart();
        String _typeName = this.naming.typeName(_statechart_1);
        _builder.append(_typeName, "");
        _builder.append("::");
        String _interfaceName = this.cppNaming.getInterfaceName(it);
        _builder.append(_interfaceName, "");
        _builder.append("_OCB {");
        // newLineIfNotEmpty ends the line only when it holds content.
        _builder.newLineIfNotEmpty();
        _builder.append("\t");
        _builder.append("public:");
        _builder.newLine();
        {
          EList<Declaration> _declarations = it.getDeclarations();
          // Only Operation declarations get mock methods; other declarations of the scope are
          // skipped.
          Iterable<Operation> _filter = Iterables.<Operation>filter(_declarations, Operation.class);
          for(final Operation op : _filter) {
            _builder.append("\t");
            _builder.append("MOCK_METHOD");
            EList<Parameter> _parameters = op.getParameters();
            int _size = _parameters.size();
            // The second argument of append is the indentation applied to line breaks inside the
            // appended value, not a prefix written before it.
            _builder.append(_size, "\t");
            _builder.append("(");
            String _name = op.getName();
            _builder.append(_name, "\t");
            _builder.append(", ");
            Type _type = op.getType();
            String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type);
            _builder.append(_targetLanguageName, "\t");
            _builder.append("(");
            {
              EList<Parameter> _parameters_1 = op.getParameters();
              // Separator pattern: the first parameter only sets the flag, and every later one is
              // preceded by ", ".
              boolean _hasElements = false;
              for(final Parameter pa : _parameters_1) {
                if (!_hasElements) {
                  _hasElements = true;
                } else {
                  _builder.appendImmediate(", ", "\t");
                }
                Type _type_1 = pa.getType();
                String _targetLanguageName_1 = this.cTypeSystemAccess.getTargetLanguageName(_type_1);
                _builder.append(_targetLanguageName_1, "\t");
                _builder.append(" ");
                String _name_1 = pa.getName();
                _builder.append(_name_1, "\t");
              }
            }
            // Closes the parameter list and the macro call.
            _builder.append("));");
            _builder.newLineIfNotEmpty();
          }
        }
        _builder.append("};");
        _builder.newLine();
      }
    }
    return _builder;
  }
  
  /**
   * Emits one registration line per mocked scope. It passes the address of the mock object
   * declared by generateMockObjects under the same name to the set<Interface>_OCB setter, prefixed
   * by naming.ref().
   */
  public CharSequence generateMockInit(final SCTUnitOperation operation) {
    StringConcatenation _builder = new StringConcatenation();
    {
      Set<Scope> _scopesToMock = this.getScopesToMock(operation);
      for(final Scope it : _scopesToMock) {
        String _ref = this.naming.ref();
        _builder.append(_ref, "");
        _builder.append("set");
        String _interfaceName = this.cppNaming.getInterfaceName(it);
        _builder.append(_interfaceName, "");
        _builder.append("_OCB(&");
        CharSequence _mockObjectName = this.naming.mockObjectName(it);
        _builder.append(_mockObjectName, "");
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      }
    }
    return _builder;
  }
  
  /**
   * Declares one mock object per scope to mock, such as "<MockClass> <object>;".
   */
  public CharSequence generateMockObjects(final SCTUnitOperation operation) {
    StringConcatenation _builder = new StringConcatenation();
    {
      Set<Scope> _scopesToMock = this.getScopesToMock(operation);
      for(final Scope it : _scopesToMock) {
        CharSequence _mockClassName = this.naming.mockClassName(it);
        _builder.append(_mockClassName, "");
        _builder.append(" ");
        CharSequence _mockObjectName = this.naming.mockObjectName(it);
        _builder.append(_mockObjectName, "");
        _builder.append(";");
        _builder.newLineIfNotEmpty();
        // The second newline leaves an empty line after each declaration.
        _builder.newLine();
      }
    }
    return _builder;
  }
  
  /**
   * Builds "EXPECT_CALL(<object>, <op>(<args>)).Times(AtLeast(1));", so the call must happen at
   * least once. The mock object is chosen from the scope that owns the referenced operation.
   */
  protected CharSequence _generateMockingStatement(final VerifyStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("EXPECT_CALL(");
    Expression _reference = it.getReference();
    // The operation is resolved again below for its name; both lookups use the same reference.
    Operation _operation = this.getOperation(_reference);
    Scope _scope = this.scope(_operation);
    CharSequence _mockObjectName = this.naming.mockObjectName(_scope);
    _builder.append(_mockObjectName, "");
    _builder.append(", ");
    Expression _reference_1 = it.getReference();
    Operation _operation_1 = this.getOperation(_reference_1);
    String _name = _operation_1.getName();
    _builder.append(_name, "");
    _builder.append("(");
    {
      EList<Expression> _params = it.getParams();
      int _size = _params.size();
      // Explicit arguments from the statement are used as they are, so a verify with arguments x
      // and y yields "op(x, y)".
      boolean _greaterThan = (_size > 0);
      if (_greaterThan) {
        {
          EList<Expression> _params_1 = it.getParams();
          boolean _hasElements = false;
          for(final Expression pa : _params_1) {
            if (!_hasElements) {
              _hasElements = true;
            } else {
              _builder.appendImmediate(", ", "");
            }
            Object _generate = this.sCTUnitCPPExpressionExtensions.generate(pa);
            _builder.append(_generate, "");
          }
        }
      } else {
        // no explicit arguments: match any value for each parameter
        {
          // A two-parameter operation gives "op(_, _)", and one without parameters gives "op()".
          EList<Parameter> _operationParams = this.getOperationParams(it);
          boolean _hasElements_1 = false;
          for(final Parameter parameter : _operationParams) {
            if (!_hasElements_1) {
              _hasElements_1 = true;
            } else {
              _builder.appendImmediate(", ", "");
            }
            _builder.append("_");
          }
        }
      }
    }
    _builder.append(")).Times(AtLeast(1));");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Builds an ON_CALL default action for a mock return statement. stms holds every custom-answer
   * statement in the enclosing unit class for the same operation. It is passed to returnMethodName
   * here as well as in generateReturnClass, so the Invoke target names the static method emitted
   * there. Unlike the verify case, the mock object name is derived from the statement itself.
   */
  protected CharSequence _generateMockingStatement(final MockReturnStatement it) {
    CharSequence result = null;
    // Custom answers are collected from the unit class that contains this statement.
    SCTUnitClass _containerOfType = EcoreUtil2.<SCTUnitClass>getContainerOfType(it, SCTUnitClass.class);
    Expression _reference = it.getReference();
    Operation _operation = this.getOperation(_reference);
    final Set<MockReturnStatement> stms = this.getCustomAnswerStatements(_containerOfType, _operation);
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("ON_CALL(");
    CharSequence _mockObjectName = this.naming.mockObjectName(it);
    _builder.append(_mockObjectName, "");
    _builder.append(", ");
    Expression _reference_1 = it.getReference();
    Operation _operation_1 = this.getOperation(_reference_1);
    String _name = _operation_1.getName();
    _builder.append(_name, "");
    _builder.append("(");
    {
      // Places one matcher per operation parameter. Without arguments on the reference, each
      // matcher is "_"; otherwise the argument at that parameter's index is generated, so op(x, y)
      // stays "op(x, y)".
      EList<Parameter> _operationParams = this.getOperationParams(it);
      boolean _hasElements = false;
      for(final Parameter pa : _operationParams) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          _builder.appendImmediate(", ", "");
        }
        {
          Expression _reference_2 = it.getReference();
          List<Expression> _argumentExpressions = this.argumentExpressions(_reference_2);
          // argumentExpressions returns null for references that are neither
          // ElementReferenceExpression nor FeatureCall, and isNullOrEmpty treats that null like an
          // empty list.
          boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_argumentExpressions);
          if (_isNullOrEmpty) {
            _builder.append("_");
          } else {
            Expression _reference_3 = it.getReference();
            List<Expression> _argumentExpressions_1 = this.argumentExpressions(_reference_3);
            EList<Parameter> _operationParams_1 = this.getOperationParams(it);
            // indexOf returns the parameter's first position, which pairs parameter i with
            // argument i.
            int _indexOf = _operationParams_1.indexOf(pa);
            Expression _get = _argumentExpressions_1.get(_indexOf);
            Object _generate = this.sCTUnitCPPExpressionExtensions.generate(_get);
            _builder.append(_generate, "");
          }
        }
      }
    }
    _builder.append(")).WillByDefault(");
    Expression _value = it.getValue();
    // A custom answer delegates to a generated static method. Any other value becomes
    // Return(value), for example "ON_CALL(m, op(_)).WillByDefault(Return(v));".
    final boolean isCustomAnswer = this.isCustomAnswer(_value);
    if (isCustomAnswer) {
      {
        EList<Parameter> _operationParams_2 = this.getOperationParams(it);
        boolean _isNullOrEmpty_1 = IterableExtensions.isNullOrEmpty(_operationParams_2);
        boolean _not = (!_isNullOrEmpty_1);
        // Lists every parameter index, e.g. two parameters give "WithArgs<0, 1>". With no
        // parameters there is no wrapper and the result is "WillByDefault((Invoke(&(C::m))))".
        if (_not) {
          _builder.append("WithArgs<");
          {
            EList<Parameter> _operationParams_3 = this.getOperationParams(it);
            boolean _hasElements_1 = false;
            for(final Parameter pa_1 : _operationParams_3) {
              if (!_hasElements_1) {
                _hasElements_1 = true;
              } else {
                _builder.appendImmediate(", ", "");
              }
              EList<Parameter> _operationParams_4 = this.getOperationParams(it);
              int _indexOf_1 = _operationParams_4.indexOf(pa_1);
              _builder.append(_indexOf_1, "");
            }
          }
          _builder.append(">");
        }
      }
      // Takes the address of a static member function, so Invoke receives a plain function
      // pointer.
      _builder.append("(Invoke(&(");
      Expression _reference_4 = it.getReference();
      Operation _operation_2 = this.getOperation(_reference_4);
      CharSequence _returnClassName = this.naming.returnClassName(_operation_2);
      _builder.append(_returnClassName, "");
      _builder.append("::");
      CharSequence _returnMethodName = this.naming.returnMethodName(it, stms);
      _builder.append(_returnMethodName, "");
      _builder.append(")))");
    } else {
      _builder.append("Return(");
      Expression _value_1 = it.getValue();
      Object _generate_1 = this.sCTUnitCPPExpressionExtensions.generate(_value_1);
      _builder.append(_generate_1, "");
      _builder.append(")");
    }
    // Closes WillByDefault and ends the statement.
    _builder.append(");");
    _builder.newLineIfNotEmpty();
    result = _builder;
    return result;
  }
  
  /**
   * Emits a return class only for statechart operations that have at least one custom-answer
   * statement in this unit; other operations add nothing.
   */
  public CharSequence generateReturnClasses(final SCTUnitClass unit) {
    StringConcatenation _builder = new StringConcatenation();
    Statechart _statechart = unit.getStatechart();
    Iterable<Operation> _allOperations = this.getAllOperations(_statechart);
    for(final Operation it : _allOperations) {
      {
        // Uses the same lookup as the ON_CALL generator, so both see the same statements for an
        // operation.
        final Set<MockReturnStatement> stms = this.getCustomAnswerStatements(unit, it);
        boolean _isEmpty = stms.isEmpty();
        boolean _not = (!_isEmpty);
        if (_not) {
          CharSequence _generateReturnClass = this.generateReturnClass(it, stms);
          _builder.append(_generateReturnClass, "");
          _builder.newLineIfNotEmpty();
        }
      }
    }
    return _builder;
  }
  
  /**
   * Emits "class <ReturnClass>{ public: ... };" with one static method per statement in stms. Each
   * method has the operation's return type and parameters and returns the statement's value, such
   * as "T static m(A a){ return v; }". Names come from returnMethodName with the whole set,
   * matching those used by ON_CALL.
   */
  public CharSequence generateReturnClass(final Operation it, final Set<MockReturnStatement> stms) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("class ");
    CharSequence _returnClassName = this.naming.returnClassName(it);
    _builder.append(_returnClassName, "");
    _builder.append("{");
    _builder.newLineIfNotEmpty();
    _builder.append("\t");
    _builder.append("public:");
    _builder.newLine();
    {
      // An empty stms still yields a class with only a public label; generateReturnClasses avoids
      // this by skipping empty sets.
      for(final MockReturnStatement stm : stms) {
        _builder.append("\t\t");
        Type _type = it.getType();
        String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type);
        _builder.append(_targetLanguageName, "\t\t");
        _builder.append(" static ");
        CharSequence _returnMethodName = this.naming.returnMethodName(stm, stms);
        _builder.append(_returnMethodName, "\t\t");
        _builder.append("(");
        {
          EList<Parameter> _parameters = it.getParameters();
          boolean _hasElements = false;
          for(final Parameter pa : _parameters) {
            if (!_hasElements) {
              _hasElements = true;
            } else {
              _builder.appendImmediate(", ", "\t\t");
            }
            Type _type_1 = pa.getType();
            String _targetLanguageName_1 = this.cTypeSystemAccess.getTargetLanguageName(_type_1);
            _builder.append(_targetLanguageName_1, "\t\t");
            _builder.append(" ");
            String _name = pa.getName();
            _builder.append(_name, "\t\t");
          }
        }
        _builder.append("){");
        _builder.newLineIfNotEmpty();
        _builder.append("\t\t");
        _builder.append("\t");
        _builder.append("return ");
        Expression _value = stm.getValue();
        Object _generate = this.sCTUnitCPPExpressionExtensions.generate(_value);
        // The indentation "\t\t\t" keeps any line breaks inside the generated expression aligned
        // with the return line.
        _builder.append(_generate, "\t\t\t");
        _builder.append(";");
        _builder.newLineIfNotEmpty();
        _builder.append("\t\t");
        _builder.append("}");
        _builder.newLine();
      }
    }
    _builder.append("};");
    _builder.newLine();
    return _builder;
  }
  
  /**
   * Collects all mock return statements of the unit's test operations that mock the given
   * operation with a custom answer.
   */
  protected Set<MockReturnStatement> getCustomAnswerStatements(final SCTUnitClass unit, final Operation op) {
    // Maps each test operation to the statements listed directly in its body. The filter chain
    // therefore sees only top-level statements, not ones nested inside other statements.
    final Functions.Function1<SCTUnitOperation, EList<TestStatement>> _function = new Functions.Function1<SCTUnitOperation, EList<TestStatement>>() {
      public EList<TestStatement> apply(final SCTUnitOperation it) {
        CodeBlock _body = it.getBody();
        return _body.getCode();
      }
    };
    final Functions.Function1<MockReturnStatement, Boolean> _function_1 = new Functions.Function1<MockReturnStatement, Boolean>() {
      public Boolean apply(final MockReturnStatement it) {
        Expression _reference = it.getReference();
        Operation _operation = MockingExtensions.this.getOperation(_reference);
        // Objects.equal also compares correctly when getOperation yields null.
        return Boolean.valueOf(Objects.equal(_operation, op));
      }
    };
    final Functions.Function1<MockReturnStatement, Boolean> _function_2 = new Functions.Function1<MockReturnStatement, Boolean>() {
      public Boolean apply(final MockReturnStatement it) {
        Expression _value = it.getValue();
        boolean _isCustomAnswer = MockingExtensions.this.isCustomAnswer(_value);
        return Boolean.valueOf(_isCustomAnswer);
      }
    };
    // Order of the chain: concatenate all bodies, keep MockReturnStatement instances, keep those
    // for op, then keep those whose value is a custom answer. toSet then drops repeats.
    Iterable<MockReturnStatement> _filter = IterableExtensions.<MockReturnStatement>filter(IterableExtensions.<MockReturnStatement>filter(Iterables.<MockReturnStatement>filter(Iterables.<TestStatement>concat(ListExtensions.<SCTUnitOperation, EList<TestStatement>>map(this.baseNavigationExtensions.getSCTUnitOperations(unit), _function)), MockReturnStatement.class), _function_1), _function_2);
    return IterableExtensions.<MockReturnStatement>toSet(_filter);
  }
  
  /**
   * Returns the parameter list of the referenced operation. ON_CALL and EXPECT_CALL use its size
   * and order to place matchers and WithArgs indices.
   */
  public EList<Parameter> getOperationParams(final MockingStatement it) {
    Expression _reference = it.getReference();
    Operation _operation = this.getOperation(_reference);
    return _operation.getParameters();
  }
  
  /**
   * Fallback for other expression kinds. It returns null, which callers check with isNullOrEmpty.
   */
  protected List<Expression> _argumentExpressions(final Expression element) {
    return null;
  }
  
  /**
   * Returns an empty list when the reference has no arguments; otherwise it returns the value
   * expression of each argument in order.
   */
  protected List<Expression> _argumentExpressions(final ElementReferenceExpression element) {
    EList<Argument> _arguments = element.getArguments();
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_arguments);
    if (_isNullOrEmpty) {
      return Collections.<Expression>emptyList();
    }
    EList<Argument> _arguments_1 = element.getArguments();
    final Functions.Function1<Argument, Expression> _function = new Functions.Function1<Argument, Expression>() {
      public Expression apply(final Argument arg) {
        return arg.getValue();
      }
    };
    return ListExtensions.<Argument, Expression>map(_arguments_1, _function);
  }
  
  /**
   * Applies the same argument-to-value mapping to feature calls.
   */
  protected List<Expression> _argumentExpressions(final FeatureCall element) {
    EList<Argument> _arguments = element.getArguments();
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_arguments);
    if (_isNullOrEmpty) {
      return Collections.<Expression>emptyList();
    }
    EList<Argument> _arguments_1 = element.getArguments();
    final Functions.Function1<Argument, Expression> _function = new Functions.Function1<Argument, Expression>() {
      public Expression apply(final Argument arg) {
        return arg.getValue();
      }
    };
    return ListExtensions.<Argument, Expression>map(_arguments_1, _function);
  }
  
  // dispatches to the _generateMockingStatement variant matching the runtime type
  public CharSequence generateMockingStatement(final MockingStatement it) {
    // Any other MockingStatement subtype, or null, fails with IllegalArgumentException.
    if (it instanceof MockReturnStatement) {
      return _generateMockingStatement((MockReturnStatement)it);
    } else if (it instanceof VerifyStatement) {
      return _generateMockingStatement((VerifyStatement)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  // dispatches to the _argumentExpressions variant matching the runtime type
  protected List<Expression> argumentExpressions(final Expression element) {
    // ElementReferenceExpression is tested before FeatureCall. A null expression throws here
    // instead of reaching the null-returning fallback.
    if (element instanceof ElementReferenceExpression) {
      return _argumentExpressions((ElementReferenceExpression)element);
    } else if (element instanceof FeatureCall) {
      return _argumentExpressions((FeatureCall)element);
    } else if (element != null) {
      return _argumentExpressions(element);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(element).toString());
    }
  }
}
