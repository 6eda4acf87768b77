/*
 * Generates C and C++ test-harness text for SCTUnit mocking. It emits per-operation mock classes
 * that map argument values to numbered return functions, static structs that record calls for
 * later verification, stub bodies for the statechart's declared operations, and the per-test
 * statements that create, reset, configure and check those mocks. The public generators walk the
 * SCTUnit model from a test class through its test operations down to their mock-return and verify
 * statements, and resolve the operation each statement refers to. Pieces emitted by different
 * methods refer to each other only through names produced by Naming for the same operation and
 * scope. The numbered return functions also rely on generateMockClass and
 * functionNameForReturnStatement ordering the return expressions identically.
 */
package com.syvilia.sctunit.generator.c.extensions;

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
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.syvilia.base.expressions.expressions.Argument;
import org.syvilia.base.expressions.expressions.ElementReferenceExpression;
import org.syvilia.base.expressions.expressions.Expression;
import org.syvilia.base.expressions.expressions.FeatureCall;
import org.syvilia.base.types.Declaration;
import org.syvilia.base.types.Operation;
import org.syvilia.base.types.Parameter;
import org.syvilia.base.types.Type;
import org.syvilia.base.types.typesystem.ITypeSystem;
import org.syvilia.sct.generator.c.types.CTypeSystemAccess;
import org.syvilia.sct.model.sgraph.Scope;
import org.syvilia.sct.model.sgraph.Statechart;

/**
 * Helpers called on this but not declared here, such as scope, getAllOperations,
 * getContainerOfType and getOperation on an expression, come from BaseMockingExtensions or its
 * supertypes; every generator below returns a StringConcatenation and writes no state of its own.
 */
@SuppressWarnings("all")
public class MockingExtensions extends BaseMockingExtensions {
  /**
   * Source of every generated identifier (mock class, mock object pointer, parameter struct,
   * behavior pointer, stub function); the cross-references between emitted pieces hold only
   * because they all ask this object with the same operation and scope.
   */
  @Inject
  @Extension
  private Naming naming;
  
  /**
   * Maps model types to C type names for typedefs, struct fields, parameter lists and return
   * types.
   */
  @Inject
  @Extension
  private CTypeSystemAccess cTypeSystemAccess;
  
  /**
   * Looked up by name ("void", "integer", "real", "boolean", "string") so that parameter and
   * return types can be classified via isSame on their origin type.
   */
  @Inject
  @Extension
  private ITypeSystem typeSystem;
  
  /**
   * Renders model expressions (mock return values, mock arguments, verify arguments) as
   * target-language expression text.
   */
  @Inject
  @Extension
  private SCTUnitCExpressions sCTUnitCExpressions;
  
  /**
   * Supplies the list of test operations of a test class, which getAllMockStatements scans for
   * mock-return statements.
   */
  @Inject
  @Extension
  private BaseNavigationExtensions baseNavigationExtensions;
  
  /**
   * Builds the setup text for one test operation: every operation mocked by a mock-return
   * statement in its body gets its mock object allocated and put into its default behavior.
   */
  public CharSequence initializeOperationMocks(final SCTUnitOperation it) {
    CharSequence _xblockexpression = null;
    {
      CodeBlock _body = it.getBody();
      EList<TestStatement> _code = _body.getCode();
      // Only statements directly in the body's code list are inspected, so a mock-return statement
      // nested inside another statement does not contribute an operation here.
      Iterable<MockReturnStatement> _filter = Iterables.<MockReturnStatement>filter(_code, MockReturnStatement.class);
      final Function1<MockReturnStatement, Operation> _function = (MockReturnStatement it_1) -> {
        return this.getOperation(it_1);
      };
      Iterable<Operation> _map = IterableExtensions.<MockReturnStatement, Operation>map(_filter, _function);
      // Collapsing to a set means an operation mocked several times in one test is allocated and
      // initialized once, not once per statement.
      final Set<Operation> operations = IterableExtensions.<Operation>toSet(_map);
      StringConcatenation _builder = new StringConcatenation();
      {
        for(final Operation op : operations) {
          // Yields two lines per operation, the allocation with new and the initializeBehavior
          // call; the order matters because the second line dereferences the pointer the first one
          // assigns.
          CharSequence _initializeOperationMock = this.initializeOperationMock(op);
          _builder.append(_initializeOperationMock);
          _builder.newLineIfNotEmpty();
        }
      }
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Builds teardown-style text for one test operation: for every distinct operation mocked at the
   * top level of its body, one resetBehavior call on that operation's mock object, collected the
   * same way as in initializeOperationMocks.
   */
  public CharSequence resetOperationMocks(final SCTUnitOperation it) {
    CharSequence _xblockexpression = null;
    {
      CodeBlock _body = it.getBody();
      EList<TestStatement> _code = _body.getCode();
      Iterable<MockReturnStatement> _filter = Iterables.<MockReturnStatement>filter(_code, MockReturnStatement.class);
      final Function1<MockReturnStatement, Operation> _function = (MockReturnStatement it_1) -> {
        return this.getOperation(it_1);
      };
      Iterable<Operation> _map = IterableExtensions.<MockReturnStatement, Operation>map(_filter, _function);
      final Set<Operation> operations = IterableExtensions.<Operation>toSet(_map);
      StringConcatenation _builder = new StringConcatenation();
      {
        for(final Operation op : operations) {
          CharSequence _resetOperationMock = this.resetOperationMock(op);
          _builder.append(_resetOperationMock);
          // resetOperationMock ends without a line break, so this call is what puts each reset
          // statement on its own line.
          _builder.newLineIfNotEmpty();
        }
      }
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Emits one mock class (plus its static object pointer) for every statechart operation that some
   * mock-return statement anywhere in the test class refers to.
   */
  public CharSequence generateOperationMockClasses(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      Statechart _statechart = it.getStatechart();
      Iterable<Operation> _allOperations = this.getAllOperations(_statechart);
      final Function1<Operation, Boolean> _function = (Operation it_1) -> {
        // The membership test scans all contents of the test class, nested statements included,
        // while the statements gathered on the next lines come only from top-level test-operation
        // bodies.
        return Boolean.valueOf(this.isOperationForStatement(it, it_1, MockReturnStatement.class));
      };
      Iterable<Operation> _filter = IterableExtensions.<Operation>filter(_allOperations, _function);
      for(final Operation op : _filter) {
        {
          // Gathering mocks across all test operations of the class puts every return value used
          // for this operation in any test into one shared class, each as its own numbered
          // function.
          final Set<MockReturnStatement> mocks = this.getAllMockStatements(it, op);
          CharSequence _generateMockClass = this.generateMockClass(op, mocks);
          _builder.append(_generateMockClass);
          _builder.newLineIfNotEmpty();
        }
      }
    }
    return _builder;
  }
  
  /**
   * Emits a static call-recording struct for every statechart operation that a verify statement in
   * the test class refers to; generateVerifyStatement fills these structs and generateVerify
   * checks them.
   */
  public CharSequence generateOperationParameterStructs(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      Statechart _statechart = it.getStatechart();
      Iterable<Operation> _allOperations = this.getAllOperations(_statechart);
      final Function1<Operation, Boolean> _function = (Operation it_1) -> {
        return Boolean.valueOf(this.isOperationForStatement(it, it_1, VerifyStatement.class));
      };
      Iterable<Operation> _filter = IterableExtensions.<Operation>filter(_allOperations, _function);
      for(final Operation op : _filter) {
        {
          final CharSequence generateMock = this.generateParameterStructure(op);
          _builder.append(generateMock);
          _builder.newLineIfNotEmpty();
        }
      }
    }
    return _builder;
  }
  
  /**
   * Produces the assertions for one verify statement: first that the recorded struct's called flag
   * is set, then one equality check per argument given in the verify, e.g. verify of op(3) yields
   * EXPECT_TRUE(<struct>.called); followed by EXPECT_TRUE(<struct>.<param> == 3);.
   */
  public CharSequence generateVerify(final VerifyStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("EXPECT_TRUE(");
    final Operation op = this.getOperation(it);
    Operation _operation = this.getOperation(it);
    Scope _scope = this.scope(_operation);
    CharSequence _operationParamStructName = this.naming.operationParamStructName(op, _scope);
    _builder.append(_operationParamStructName);
    _builder.append(".called);");
    _builder.newLineIfNotEmpty();
    {
      EList<Expression> _params = it.getParams();
      for(final Expression param : _params) {
        final Operation operation = this.getOperation(it);
        // The verify's arguments are paired with the operation's declared parameters by position:
        // the k-th argument is compared against the field named after the k-th parameter, found
        // via indexOf on the argument list.
        final Parameter opParam = operation.getParameters().get(it.getParams().indexOf(param));
        boolean _isTypeString = this.isTypeString(opParam);
        // String parameters are stored in the struct as char const * (see
        // generateParameterStructure), so they are compared by content with strcmp rather than by
        // pointer equality.
        if (_isTypeString) {
          _builder.append("EXPECT_TRUE(strcmp(");
          Operation _operation_1 = this.getOperation(it);
          Operation _operation_2 = this.getOperation(it);
          Scope _scope_1 = this.scope(_operation_2);
          CharSequence _operationParamStructName_1 = this.naming.operationParamStructName(_operation_1, _scope_1);
          _builder.append(_operationParamStructName_1);
          _builder.append(".");
          String _name = this.getOperation(it).getParameters().get(it.getParams().indexOf(param)).getName();
          _builder.append(_name);
          _builder.append(", ");
          Object _generate = this.sCTUnitCExpressions.generate(param);
          _builder.append(_generate);
          _builder.append(") == 0);");
          _builder.newLineIfNotEmpty();
        } else {
          _builder.append("EXPECT_TRUE(");
          Operation _operation_3 = this.getOperation(it);
          Operation _operation_4 = this.getOperation(it);
          Scope _scope_2 = this.scope(_operation_4);
          CharSequence _operationParamStructName_2 = this.naming.operationParamStructName(_operation_3, _scope_2);
          _builder.append(_operationParamStructName_2);
          _builder.append(".");
          String _name_1 = this.getOperation(it).getParameters().get(it.getParams().indexOf(param)).getName();
          _builder.append(_name_1);
          _builder.append(" == ");
          Object _generate_1 = this.sCTUnitCExpressions.generate(param);
          _builder.append(_generate_1);
          _builder.append(");");
          _builder.newLineIfNotEmpty();
        }
      }
    }
    return _builder;
  }
  
  /**
   * Emits the statement that configures an operation's mock for one mock-return statement,
   * pointing it at the numbered member function that returns this statement's value.
   */
  public CharSequence generateMock(final MockReturnStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    Expression _reference = it.getReference();
    final List<Expression> arguments = this.getArguments(_reference);
    // getArguments gives null for a reference that is not a call with arguments, and an empty list
    // for a call without them; both cases take the default-behavior branch.
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(arguments);
    // Without arguments the return value applies to any call, e.g.
    // <mockObj>->setDefaultBehavior(&<MockClass>::calc2); note that the generated
    // setDefaultBehavior also clears previously registered argument-specific behaviors.
    if (_isNullOrEmpty) {
      Operation _operation = this.getOperation(it);
      Operation _operation_1 = this.getOperation(it);
      Scope _scope = this.scope(_operation_1);
      CharSequence _operationMockObjectName = this.naming.operationMockObjectName(_operation, _scope);
      _builder.append(_operationMockObjectName);
      _builder.append("->setDefaultBehavior(&");
      Operation _operation_2 = this.getOperation(it);
      Operation _operation_3 = this.getOperation(it);
      Scope _scope_1 = this.scope(_operation_3);
      CharSequence _operationMockClassName = this.naming.operationMockClassName(_operation_2, _scope_1);
      _builder.append(_operationMockClassName);
      _builder.append("::");
      CharSequence _functionNameForReturnStatement = this.functionNameForReturnStatement(it);
      _builder.append(_functionNameForReturnStatement);
      _builder.append(");");
      _builder.newLineIfNotEmpty();
    } else {
      // With arguments the behavior is registered only for that argument tuple via
      // set<Name>Behavior, e.g. calc(1, 2) returning the first unique value gives
      // <mockObj>->setCalcBehavior(1, 2,&<MockClass>::calc1);.
      Operation _operation_4 = this.getOperation(it);
      Operation _operation_5 = this.getOperation(it);
      Scope _scope_2 = this.scope(_operation_5);
      CharSequence _operationMockObjectName_1 = this.naming.operationMockObjectName(_operation_4, _scope_2);
      _builder.append(_operationMockObjectName_1);
      _builder.append("->");
      Operation _operation_6 = this.getOperation(it);
      CharSequence _behavior = this.setReturnBehavior(_operation_6);
      _builder.append(_behavior);
      _builder.append("(");
      {
        Expression _reference_1 = it.getReference();
        List<Expression> _arguments_1 = this.getArguments(_reference_1);
        boolean _hasElements = false;
        // Arguments are rendered in call order and separated by ", ", matching the parameter order
        // of the generated set<Name>Behavior method.
        for(final Expression param : _arguments_1) {
          if (!_hasElements) {
            _hasElements = true;
          } else {
            _builder.appendImmediate(", ", "");
          }
          Object _generate = this.sCTUnitCExpressions.generate(param);
          _builder.append(_generate);
        }
      }
      _builder.append(",&");
      Operation _operation_7 = this.getOperation(it);
      Operation _operation_8 = this.getOperation(it);
      Scope _scope_3 = this.scope(_operation_8);
      CharSequence _operationMockClassName_1 = this.naming.operationMockClassName(_operation_7, _scope_3);
      _builder.append(_operationMockClassName_1);
      _builder.append("::");
      CharSequence _functionNameForReturnStatement_1 = this.functionNameForReturnStatement(it);
      _builder.append(_functionNameForReturnStatement_1);
      _builder.append(");");
    }
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Emits the two setup lines for one mock: assignment of a fresh mock class instance to the
   * static pointer declared after the class by generateMockClass, then initializeBehavior to
   * install the built-in default return function.
   */
  protected CharSequence initializeOperationMock(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    Scope _scope = this.scope(it);
    CharSequence _operationMockObjectName = this.naming.operationMockObjectName(it, _scope);
    _builder.append(_operationMockObjectName);
    _builder.append(" = new ");
    Scope _scope_1 = this.scope(it);
    CharSequence _operationMockClassName = this.naming.operationMockClassName(it, _scope_1);
    _builder.append(_operationMockClassName);
    _builder.append("();");
    _builder.newLineIfNotEmpty();
    Scope _scope_2 = this.scope(it);
    CharSequence _operationMockObjectName_1 = this.naming.operationMockObjectName(it, _scope_2);
    _builder.append(_operationMockObjectName_1);
    _builder.append("->initializeBehavior();");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Emits a single resetBehavior call on the operation's mock object with no trailing line break;
   * callers add the line break.
   */
  protected CharSequence resetOperationMock(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    Scope _scope = this.scope(it);
    CharSequence _operationMockObjectName = this.naming.operationMockObjectName(it, _scope);
    _builder.append(_operationMockObjectName);
    _builder.append("->resetBehavior();");
    return _builder;
  }
  
  /**
   * Builds the complete C++ mock class for one operation plus the static pointer to its instance.
   * Calls are dispatched through member-function pointers: a default pointer, and, for operations
   * with parameters, a list of parameter tuples each carrying its own behavior pointer.
   * getBehavior picks the matching entry or the default, and the stub from
   * generateMockReturnStatement invokes the result.
   */
  protected CharSequence generateMockClass(final Operation op, final Set<MockReturnStatement> mocks) {
    CharSequence _xblockexpression = null;
    {
      final Function1<MockReturnStatement, Expression> _function = (MockReturnStatement m) -> {
        return m.getValue();
      };
      Iterable<Expression> _map = IterableExtensions.<MockReturnStatement, Expression>map(mocks, _function);
      final List<Expression> exprs = IterableExtensions.<Expression>toList(_map);
      // One numbered return function is generated per entry of this list, so the list must be
      // built exactly as in functionNameForReturnStatement or the names used by generateMock would
      // point at the wrong function.
      final List<Expression> uniqueExprs = this.removeMultiExpressions(exprs);
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("class ");
      Scope _scope = this.scope(op);
      CharSequence _operationMockClassName = this.naming.operationMockClassName(op, _scope);
      _builder.append(_operationMockClassName);
      _builder.append("{");
      _builder.newLineIfNotEmpty();
      // functiontype is the pointer-to-member type for this operation's signature (return type and
      // parameter types only); getBehavior returns values of this type.
      _builder.append("\t");
      _builder.append("typedef ");
      Type _type = op.getType();
      String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type);
      _builder.append(_targetLanguageName, "\t");
      _builder.append(" (");
      Scope _scope_1 = this.scope(op);
      CharSequence _operationMockClassName_1 = this.naming.operationMockClassName(op, _scope_1);
      _builder.append(_operationMockClassName_1, "\t");
      _builder.append("::*functiontype)(");
      {
        EList<Parameter> _parameters = op.getParameters();
        boolean _hasElements = false;
        for(final Parameter pa : _parameters) {
          if (!_hasElements) {
            _hasElements = true;
          } else {
            _builder.appendImmediate(", ", "\t");
          }
          Type _type_1 = pa.getType();
          String _targetLanguageName_1 = this.cTypeSystemAccess.getTargetLanguageName(_type_1);
          _builder.append(_targetLanguageName_1, "\t");
        }
      }
      _builder.append(");");
      _builder.newLineIfNotEmpty();
      _builder.append("\t");
      {
        EList<Parameter> _parameters_1 = op.getParameters();
        boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_parameters_1);
        boolean _not = (!_isNullOrEmpty);
        // The parameters struct is emitted before public: and therefore sits in the class's
        // private section; zero-parameter operations get no struct and no argument table.
        if (_not) {
          CharSequence _generateParamStructForMockClass = this.generateParamStructForMockClass(op);
          _builder.append(_generateParamStructForMockClass, "\t");
        }
      }
      _builder.newLineIfNotEmpty();
      _builder.append("\t");
      // Everything from here on is public, since the stub and generated test statements call these
      // members from outside the class.
      _builder.append("public:");
      _builder.newLine();
      {
        EList<Parameter> _parameters_2 = op.getParameters();
        boolean _isNullOrEmpty_1 = IterableExtensions.isNullOrEmpty(_parameters_2);
        boolean _not_1 = (!_isNullOrEmpty_1);
        // The mocks list holds one parameters entry per distinct argument tuple that has its own
        // behavior; it exists only when the operation takes parameters.
        if (_not_1) {
          _builder.append("\t");
          _builder.append("std::list<");
          Scope _scope_2 = this.scope(op);
          CharSequence _operationMockClassName_2 = this.naming.operationMockClassName(op, _scope_2);
          _builder.append(_operationMockClassName_2, "\t");
          _builder.append("::parameters> mocks;");
          _builder.newLineIfNotEmpty();
        }
      }
      _builder.append("\t");
      _builder.newLine();
      _builder.append("\t");
      // Member pointer holding the behavior used when no argument tuple matches; it is assigned
      // only through setDefaultBehavior, which initializeBehavior calls.
      Type _type_2 = op.getType();
      String _targetLanguageName_2 = this.cTypeSystemAccess.getTargetLanguageName(_type_2);
      _builder.append(_targetLanguageName_2, "\t");
      _builder.append(" (");
      Scope _scope_3 = this.scope(op);
      CharSequence _operationMockClassName_3 = this.naming.operationMockClassName(op, _scope_3);
      _builder.append(_operationMockClassName_3, "\t");
      _builder.append("::*");
      Scope _scope_4 = this.scope(op);
      CharSequence _mockBehaviorName = this.naming.mockBehaviorName(op, _scope_4);
      _builder.append(_mockBehaviorName, "\t");
      _builder.append("Default)(");
      {
        EList<Parameter> _parameters_3 = op.getParameters();
        boolean _hasElements_1 = false;
        for(final Parameter pa_1 : _parameters_3) {
          if (!_hasElements_1) {
            _hasElements_1 = true;
          } else {
            _builder.appendImmediate(", ", "\t");
          }
          Type _type_3 = pa_1.getType();
          String _targetLanguageName_3 = this.cTypeSystemAccess.getTargetLanguageName(_type_3);
          _builder.append(_targetLanguageName_3, "\t");
        }
      }
      _builder.append(");");
      _builder.newLineIfNotEmpty();
      _builder.append("\t");
      _builder.newLine();
      {
        // Numbered return functions: with unique return expressions [x, y] for operation calc this
        // emits calc1 returning (x) and calc2 returning (y), each taking the operation's
        // parameters as const values so their signatures match functiontype.
        for(final Expression expr : uniqueExprs) {
          _builder.append("\t");
          Type _type_4 = op.getType();
          String _targetLanguageName_4 = this.cTypeSystemAccess.getTargetLanguageName(_type_4);
          _builder.append(_targetLanguageName_4, "\t");
          _builder.append(" ");
          String _name = op.getName();
          _builder.append(_name, "\t");
          // indexOf+1 makes numbering 1-based and follows list order;
          // functionNameForReturnStatement computes the same suffix for a statement's value.
          int _indexOf = uniqueExprs.indexOf(expr);
          int _plus = (_indexOf + 1);
          _builder.append(Integer.valueOf(_plus), "\t");
          _builder.append("(");
          {
            EList<Parameter> _parameters_4 = op.getParameters();
            boolean _hasElements_2 = false;
            for(final Parameter param : _parameters_4) {
              if (!_hasElements_2) {
                _hasElements_2 = true;
              } else {
                _builder.appendImmediate(", ", "\t");
              }
              _builder.append("const ");
              Type _type_5 = param.getType();
              String _targetLanguageName_5 = this.cTypeSystemAccess.getTargetLanguageName(_type_5);
              _builder.append(_targetLanguageName_5, "\t");
              _builder.append(" ");
              String _name_1 = param.getName();
              _builder.append(_name_1, "\t");
            }
          }
          _builder.append("){");
          _builder.newLineIfNotEmpty();
          _builder.append("\t");
          _builder.append("\t");
          _builder.append("return (");
          Object _generate = this.sCTUnitCExpressions.generate(expr);
          _builder.append(_generate, "\t\t");
          _builder.append(");");
          _builder.newLineIfNotEmpty();
          _builder.append("\t");
          _builder.append("}");
          _builder.newLine();
        }
      }
      _builder.append("\t");
      _builder.newLine();
      // Built-in fallback named <operation name>Default returning the type's default value from
      // defaultValue (0, 0.0d, false, 0, or nothing for void); initializeBehavior installs this
      // function.
      _builder.append("\t");
      Type _type_6 = op.getType();
      String _targetLanguageName_6 = this.cTypeSystemAccess.getTargetLanguageName(_type_6);
      _builder.append(_targetLanguageName_6, "\t");
      _builder.append(" ");
      String _name_2 = op.getName();
      _builder.append(_name_2, "\t");
      _builder.append("Default(");
      {
        EList<Parameter> _parameters_5 = op.getParameters();
        boolean _hasElements_3 = false;
        for(final Parameter param_1 : _parameters_5) {
          if (!_hasElements_3) {
            _hasElements_3 = true;
          } else {
            _builder.appendImmediate(", ", "\t");
          }
          _builder.append("const ");
          Type _type_7 = param_1.getType();
          String _targetLanguageName_7 = this.cTypeSystemAccess.getTargetLanguageName(_type_7);
          _builder.append(_targetLanguageName_7, "\t");
          _builder.append(" ");
          String _name_3 = param_1.getName();
          _builder.append(_name_3, "\t");
        }
      }
      _builder.append("){");
      _builder.newLineIfNotEmpty();
      _builder.append("\t\t");
      _builder.append("return (");
      Type _type_8 = op.getType();
      CharSequence _defaultValue = this.defaultValue(_type_8);
      _builder.append(_defaultValue, "\t\t");
      _builder.append(");");
      _builder.newLineIfNotEmpty();
      _builder.append("\t");
      _builder.append("}");
      _builder.newLine();
      _builder.append("\t");
      _builder.newLine();
      {
        EList<Parameter> _parameters_6 = op.getParameters();
        boolean _isNullOrEmpty_2 = IterableExtensions.isNullOrEmpty(_parameters_6);
        boolean _not_2 = (!_isNullOrEmpty_2);
        // set<Name>Behavior registers a behavior for one argument tuple. It packs the arguments
        // and the function pointer into a parameters record, removes any existing record that
        // compares equal, then appends the new one, so re-registering the same arguments replaces
        // the earlier behavior instead of adding a duplicate.
        if (_not_2) {
          _builder.append("\t");
          _builder.append("void ");
          CharSequence _behavior_1 = this.setReturnBehavior(op);
          _builder.append(_behavior_1, "\t");
          _builder.append("(");
          {
            EList<Parameter> _parameters_7 = op.getParameters();
            boolean _hasElements_4 = false;
            for(final Parameter param_2 : _parameters_7) {
              if (!_hasElements_4) {
                _hasElements_4 = true;
              } else {
                _builder.appendImmediate(", ", "\t");
              }
              _builder.append("const ");
              Type _type_9 = param_2.getType();
              String _targetLanguageName_8 = this.cTypeSystemAccess.getTargetLanguageName(_type_9);
              _builder.append(_targetLanguageName_8, "\t");
              _builder.append(" ");
              String _name_4 = param_2.getName();
              _builder.append(_name_4, "\t");
            }
          }
          _builder.append(",");
          Type _type_10 = op.getType();
          String _targetLanguageName_9 = this.cTypeSystemAccess.getTargetLanguageName(_type_10);
          _builder.append(_targetLanguageName_9, "\t");
          _builder.append(" (");
          Scope _scope_5 = this.scope(op);
          CharSequence _operationMockClassName_4 = this.naming.operationMockClassName(op, _scope_5);
          _builder.append(_operationMockClassName_4, "\t");
          _builder.append("::*func)(");
          {
            EList<Parameter> _parameters_8 = op.getParameters();
            boolean _hasElements_5 = false;
            for(final Parameter pa_2 : _parameters_8) {
              if (!_hasElements_5) {
                _hasElements_5 = true;
              } else {
                _builder.appendImmediate(", ", "\t");
              }
              Type _type_11 = pa_2.getType();
              String _targetLanguageName_10 = this.cTypeSystemAccess.getTargetLanguageName(_type_11);
              _builder.append(_targetLanguageName_10, "\t");
            }
          }
          _builder.append(")){");
          _builder.newLineIfNotEmpty();
          _builder.append("\t\t");
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("parameters p;");
          _builder.newLine();
          {
            EList<Parameter> _parameters_9 = op.getParameters();
            for(final Parameter param_3 : _parameters_9) {
              _builder.append("\t\t");
              _builder.append("p.");
              String _name_5 = param_3.getName();
              _builder.append(_name_5, "\t\t");
              _builder.append(" = ");
              String _name_6 = param_3.getName();
              _builder.append(_name_6, "\t\t");
              _builder.append(";");
              _builder.newLineIfNotEmpty();
            }
          }
          _builder.append("\t\t");
          _builder.append("p.behavior = func;");
          _builder.newLine();
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("std::list<");
          Scope _scope_6 = this.scope(op);
          CharSequence _operationMockClassName_5 = this.naming.operationMockClassName(op, _scope_6);
          _builder.append(_operationMockClassName_5, "\t\t");
          // std::find relies on the parameters operator==, which compares only argument fields, so
          // a stored entry matches regardless of which behavior it carries.
          _builder.append("::parameters>::iterator i = std::find(mocks.begin(), mocks.end(), p);");
          _builder.newLineIfNotEmpty();
          _builder.append("\t\t");
          _builder.append("if(i != mocks.end()) {");
          _builder.newLine();
          _builder.append("\t\t\t");
          _builder.append("mocks.erase(i);");
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("}");
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("mocks.push_back(p);");
          _builder.newLine();
          _builder.append("\t");
          _builder.append("}");
          _builder.newLine();
        }
      }
      _builder.append("\t");
      // getBehavior takes the call's arguments and returns the behavior registered for an equal
      // argument tuple, or the default pointer when none matches; for a zero-parameter operation
      // it returns the default directly.
      _builder.append("functiontype getBehavior(");
      {
        EList<Parameter> _parameters_10 = op.getParameters();
        boolean _hasElements_6 = false;
        for(final Parameter param_4 : _parameters_10) {
          if (!_hasElements_6) {
            _hasElements_6 = true;
          } else {
            _builder.appendImmediate(", ", "\t");
          }
          _builder.append("const ");
          Type _type_12 = param_4.getType();
          String _targetLanguageName_11 = this.cTypeSystemAccess.getTargetLanguageName(_type_12);
          _builder.append(_targetLanguageName_11, "\t");
          _builder.append(" ");
          String _name_7 = param_4.getName();
          _builder.append(_name_7, "\t");
        }
      }
      _builder.append("){");
      _builder.newLineIfNotEmpty();
      {
        EList<Parameter> _parameters_11 = op.getParameters();
        boolean _isNullOrEmpty_3 = IterableExtensions.isNullOrEmpty(_parameters_11);
        boolean _not_3 = (!_isNullOrEmpty_3);
        if (_not_3) {
          _builder.append("\t\t");
          _builder.append("parameters p;");
          _builder.newLine();
          {
            EList<Parameter> _parameters_12 = op.getParameters();
            for(final Parameter param_5 : _parameters_12) {
              _builder.append("\t\t");
              _builder.append("p.");
              String _name_8 = param_5.getName();
              _builder.append(_name_8, "\t\t");
              _builder.append(" = ");
              String _name_9 = param_5.getName();
              _builder.append(_name_9, "\t\t");
              _builder.append(";");
              _builder.newLineIfNotEmpty();
            }
          }
          _builder.append("\t\t");
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("std::list<");
          Scope _scope_7 = this.scope(op);
          CharSequence _operationMockClassName_6 = this.naming.operationMockClassName(op, _scope_7);
          _builder.append(_operationMockClassName_6, "\t\t");
          _builder.append("::parameters>::iterator i = std::find(mocks.begin(), mocks.end(), p);");
          _builder.newLineIfNotEmpty();
          _builder.append("\t\t");
          _builder.append("if(i != mocks.end()) {");
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("\t");
          // A matching entry's stored pointer wins over the default, so argument-specific mocks
          // take precedence whatever order they were registered in relative to each other.
          _builder.append("return  i->behavior;");
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("} else {");
          _builder.newLine();
          _builder.append("\t\t");
          _builder.append("\t");
          _builder.append("return ");
          Scope _scope_8 = this.scope(op);
          CharSequence _mockBehaviorName_1 = this.naming.mockBehaviorName(op, _scope_8);
          _builder.append(_mockBehaviorName_1, "\t\t\t");
          _builder.append("Default;");
          _builder.newLineIfNotEmpty();
          _builder.append("\t\t");
          _builder.append("}");
          _builder.newLine();
        } else {
          _builder.append("\t\t");
          _builder.append("return ");
          Scope _scope_9 = this.scope(op);
          CharSequence _mockBehaviorName_2 = this.naming.mockBehaviorName(op, _scope_9);
          _builder.append(_mockBehaviorName_2, "\t\t");
          _builder.append("Default;");
          _builder.newLineIfNotEmpty();
        }
      }
      _builder.append("\t");
      _builder.append("}");
      _builder.newLine();
      _builder.append("\t");
      _builder.newLine();
      _builder.append("\t");
      // setDefaultBehavior replaces the default pointer and, for operations with parameters,
      // empties the argument table; a test that sets a default after specific behaviors therefore
      // loses those specific behaviors.
      _builder.append("void setDefaultBehavior(");
      Type _type_13 = op.getType();
      String _targetLanguageName_12 = this.cTypeSystemAccess.getTargetLanguageName(_type_13);
      _builder.append(_targetLanguageName_12, "\t");
      _builder.append(" (");
      Scope _scope_10 = this.scope(op);
      CharSequence _operationMockClassName_7 = this.naming.operationMockClassName(op, _scope_10);
      _builder.append(_operationMockClassName_7, "\t");
      _builder.append("::*defaultBehavior)(");
      {
        EList<Parameter> _parameters_13 = op.getParameters();
        boolean _hasElements_7 = false;
        for(final Parameter pa_3 : _parameters_13) {
          if (!_hasElements_7) {
            _hasElements_7 = true;
          } else {
            _builder.appendImmediate(", ", "\t");
          }
          Type _type_14 = pa_3.getType();
          String _targetLanguageName_13 = this.cTypeSystemAccess.getTargetLanguageName(_type_14);
          _builder.append(_targetLanguageName_13, "\t");
        }
      }
      _builder.append(")){");
      _builder.newLineIfNotEmpty();
      _builder.append("\t\t");
      Scope _scope_11 = this.scope(op);
      CharSequence _mockBehaviorName_3 = this.naming.mockBehaviorName(op, _scope_11);
      _builder.append(_mockBehaviorName_3, "\t\t");
      _builder.append("Default = defaultBehavior;");
      _builder.newLineIfNotEmpty();
      {
        EList<Parameter> _parameters_14 = op.getParameters();
        boolean _isNullOrEmpty_4 = IterableExtensions.isNullOrEmpty(_parameters_14);
        boolean _not_4 = (!_isNullOrEmpty_4);
        if (_not_4) {
          _builder.append("\t\t");
          _builder.append("mocks.clear();");
          _builder.newLine();
        }
      }
      _builder.append("\t");
      _builder.append("}");
      _builder.newLine();
      _builder.append("\t");
      _builder.newLine();
      _builder.append("\t");
      // initializeBehavior points the default at the class's own <operation name>Default function;
      // it goes through setDefaultBehavior, so it also clears the argument table.
      _builder.append("void initializeBehavior() {");
      _builder.newLine();
      _builder.append("\t\t");
      _builder.append("setDefaultBehavior(&");
      Scope _scope_12 = this.scope(op);
      CharSequence _operationMockClassName_8 = this.naming.operationMockClassName(op, _scope_12);
      _builder.append(_operationMockClassName_8, "\t\t");
      _builder.append("::");
      String _name_10 = op.getName();
      _builder.append(_name_10, "\t\t");
      _builder.append("Default);");
      _builder.newLineIfNotEmpty();
      _builder.append("\t");
      _builder.append("}");
      _builder.newLine();
      _builder.append("\t");
      _builder.newLine();
      _builder.append("\t");
      // resetBehavior restores the built-in default and empties the argument table; the explicit
      // clear repeats what initializeBehavior already does through setDefaultBehavior.
      _builder.append("void resetBehavior() {");
      _builder.newLine();
      _builder.append("\t\t");
      _builder.append("initializeBehavior();");
      _builder.newLine();
      {
        EList<Parameter> _parameters_15 = op.getParameters();
        boolean _isNullOrEmpty_5 = IterableExtensions.isNullOrEmpty(_parameters_15);
        boolean _not_5 = (!_isNullOrEmpty_5);
        if (_not_5) {
          _builder.append("\t\t");
          _builder.append("mocks.clear();");
          _builder.newLine();
        }
      }
      _builder.append("\t");
      _builder.append("}");
      _builder.newLine();
      _builder.append("};");
      _builder.newLine();
      // File-scope static pointer to the single mock instance; initializeOperationMock assigns it,
      // and generated stubs and configuration statements dereference it.
      _builder.append("static ");
      Scope _scope_13 = this.scope(op);
      CharSequence _operationMockClassName_9 = this.naming.operationMockClassName(op, _scope_13);
      _builder.append(_operationMockClassName_9);
      _builder.append("* ");
      Scope _scope_14 = this.scope(op);
      CharSequence _operationMockObjectName = this.naming.operationMockObjectName(op, _scope_14);
      _builder.append(_operationMockObjectName);
      _builder.append(";");
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Copies the expressions into a UniqueEList, which rejects elements already present by its
   * equality check, so the first occurrence of each is kept and list order is preserved; for
   * example [a, b, a] becomes [a, b].
   */
  protected List<Expression> removeMultiExpressions(final List<Expression> expressions) {
    List<Expression> _xblockexpression = null;
    {
      final UniqueEList<Expression> uniqueSet = new UniqueEList<Expression>();
      for (final Expression expr : expressions) {
        uniqueSet.add(expr);
      }
      final UniqueEList<Expression> exprs = uniqueSet;
      _xblockexpression = exprs;
    }
    return _xblockexpression;
  }
  
  /**
   * Derives the numbered function name for a mock-return statement as operation name plus the
   * 1-based position of its value among the unique return values for that operation in the whole
   * test class, e.g. the second unique value of calc gives calc2.
   */
  protected CharSequence functionNameForReturnStatement(final MockReturnStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    SCTUnitClass _containerOfType = EcoreUtil2.<SCTUnitClass>getContainerOfType(it, SCTUnitClass.class);
    final SCTUnitClass tp = _containerOfType;
    final Operation op = this.getOperation(it);
    // Uses the same statement collection and dedup as generateOperationMockClasses and
    // generateMockClass, which is what keeps this suffix aligned with the generated function
    // numbers.
    final Set<MockReturnStatement> allMocks = this.getAllMockStatements(tp, op);
    final Expression expr = it.getValue();
    final Function1<MockReturnStatement, Expression> _function = (MockReturnStatement mock) -> {
      return mock.getValue();
    };
    Iterable<Expression> _map = IterableExtensions.<MockReturnStatement, Expression>map(allMocks, _function);
    final List<Expression> allExpressions = IterableExtensions.<Expression>toList(_map);
    final List<Expression> uniqueExprs = this.removeMultiExpressions(allExpressions);
    Operation _operation = this.getOperation(it);
    String _name = _operation.getName();
    _builder.append(_name);
    // If the value is not in the list, indexOf yields -1 and the emitted suffix is 0.
    int _indexOf = uniqueExprs.indexOf(expr);
    int _plus = (_indexOf + 1);
    _builder.append(Integer.valueOf(_plus));
    return _builder;
  }
  
  /**
   * Emits the private parameters struct of a mock class: one field per operation parameter, a
   * behavior member pointer, and an equality operator used by std::find in set<Name>Behavior and
   * getBehavior.
   */
  protected CharSequence generateParamStructForMockClass(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("struct parameters {");
    _builder.newLine();
    _builder.append("\t");
    _builder.newLine();
    {
      EList<Parameter> _parameters = it.getParameters();
      for(final Parameter param : _parameters) {
        _builder.append("\t");
        Type _type = param.getType();
        String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type);
        _builder.append(_targetLanguageName, "\t");
        _builder.append(" ");
        String _name = param.getName();
        _builder.append(_name, "\t");
        _builder.append(";");
        _builder.newLineIfNotEmpty();
      }
    }
    _builder.append("\t");
    Type _type_1 = it.getType();
    String _targetLanguageName_1 = this.cTypeSystemAccess.getTargetLanguageName(_type_1);
    _builder.append(_targetLanguageName_1, "\t");
    _builder.append(" (");
    Scope _scope = this.scope(it);
    CharSequence _operationMockClassName = this.naming.operationMockClassName(it, _scope);
    _builder.append(_operationMockClassName, "\t");
    _builder.append("::*behavior)(");
    {
      EList<Parameter> _parameters_1 = it.getParameters();
      boolean _hasElements = false;
      for(final Parameter pa : _parameters_1) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          _builder.appendImmediate(", ", "\t");
        }
        Type _type_2 = pa.getType();
        String _targetLanguageName_2 = this.cTypeSystemAccess.getTargetLanguageName(_type_2);
        _builder.append(_targetLanguageName_2, "\t");
      }
    }
    _builder.append(");");
    _builder.newLineIfNotEmpty();
    _builder.append("\t");
    _builder.newLine();
    _builder.append("\t");
    // Equality covers only the argument fields, not behavior, so two records for the same
    // arguments match even when they carry different return functions; for parameters a and b the
    // body is (this->a == other.a)&&(this->b == other.b).
    _builder.append("inline bool operator==(const parameters& other) {");
    _builder.newLine();
    _builder.append("\t\t");
    _builder.append("return ");
    {
      EList<Parameter> _parameters_2 = it.getParameters();
      boolean _hasElements_1 = false;
      for(final Parameter param_1 : _parameters_2) {
        if (!_hasElements_1) {
          _hasElements_1 = true;
        } else {
          _builder.appendImmediate("&&", "\t\t");
        }
        _builder.append("(this->");
        String _name_1 = param_1.getName();
        _builder.append(_name_1, "\t\t");
        _builder.append(" == other.");
        String _name_2 = param_1.getName();
        _builder.append(_name_2, "\t\t");
        _builder.append(")");
      }
    }
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    _builder.append("\t");
    _builder.append("}");
    _builder.newLine();
    _builder.append("};");
    _builder.newLine();
    return _builder;
  }
  
  /**
   * Builds the per-argument registration method name by capitalizing the operation name's first
   * letter, e.g. calc gives setCalcBehavior; generateMockClass declares it and generateMock calls
   * it, both through this method.
   */
  protected CharSequence setReturnBehavior(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("set");
    String _name = it.getName();
    String _firstUpper = StringExtensions.toFirstUpper(_name);
    _builder.append(_firstUpper);
    _builder.append("Behavior");
    return _builder;
  }
  
  /**
   * Emits a static anonymous struct that records whether an operation was called and the last
   * arguments it received, instantiated under the param-struct name with all fields zeroed.
   */
  protected CharSequence generateParameterStructure(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("static struct {");
    _builder.newLine();
    _builder.append("\t");
    _builder.append("sc_boolean called;");
    _builder.newLine();
    {
      EList<Parameter> _parameters = it.getParameters();
      for(final Parameter param : _parameters) {
        // String parameters are stored as char const * pointers to the caller's text, which
        // generateVerify later compares with strcmp.
        boolean _isTypeString = this.isTypeString(param);
        if (_isTypeString) {
          _builder.append("\t");
          _builder.append("char const * ");
          String _name = param.getName();
          _builder.append(_name, "\t");
          _builder.append(";");
          _builder.newLineIfNotEmpty();
        } else {
          _builder.append("\t");
          Type _type = param.getType();
          String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type);
          _builder.append(_targetLanguageName, "\t");
          _builder.append(" ");
          String _name_1 = param.getName();
          _builder.append(_name_1, "\t");
          _builder.append(";");
          _builder.newLineIfNotEmpty();
        }
      }
    }
    _builder.append("} ");
    Scope _scope = this.scope(it);
    CharSequence _operationParamStructName = this.naming.operationParamStructName(it, _scope);
    _builder.append(_operationParamStructName);
    // The initializer starts with false for called and adds ", <default>" per parameter; for an
    // integer and a boolean parameter it becomes = {false, 0, false};.
    _builder.append(" = {false");
    {
      EList<Parameter> _parameters_1 = it.getParameters();
      boolean _hasElements = false;
      for(final Parameter param_1 : _parameters_1) {
        if (!_hasElements) {
          _hasElements = true;
          // The first separator is appended normally and later ones with appendImmediate, which
          // places the comma directly after the previous default value.
          _builder.append(",", "");
        } else {
          _builder.appendImmediate(",", "");
        }
        _builder.append(" ");
        Type _type_1 = param_1.getType();
        CharSequence _defaultValue = this.defaultValue(_type_1);
        _builder.append(_defaultValue);
      }
    }
    _builder.append("};");
    _builder.newLineIfNotEmpty();
    _builder.newLine();
    return _builder;
  }
  
  /**
   * Emits a function body for every operation declared in any scope of the class's statechart.
   * Each body optionally records the call into its verify struct, then either dispatches to the
   * mock or returns the type's default, so unmocked operations still compile and return a value.
   */
  public CharSequence generateRequiredOperations(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    Statechart _statechart = it.getStatechart();
    EList<Scope> _scopes = _statechart.getScopes();
    final Function1<Scope, EList<Declaration>> _function = (Scope s) -> {
      return s.getDeclarations();
    };
    List<EList<Declaration>> _map = ListExtensions.<Scope, EList<Declaration>>map(_scopes, _function);
    Iterable<Declaration> _flatten = Iterables.<Declaration>concat(_map);
    Iterable<Operation> _filter = Iterables.<Operation>filter(_flatten, Operation.class);
    // Operations are taken from the scopes' declarations here, whereas
    // generateOperationMockClasses and generateOperationParameterStructs iterate getAllOperations.
    for (final Operation op : _filter) {
      {
        final CharSequence head = this.generateOperationSignature(it, op);
        _builder.append(head);
        _builder.newLineIfNotEmpty();
        boolean _isOperationForStatement = this.isOperationForStatement(it, op, VerifyStatement.class);
        // Recording comes before the return statement so the call flag and arguments are stored
        // even when the mock supplies the return value.
        if (_isOperationForStatement) {
          _builder.append("\t");
          final CharSequence statement = this.generateVerifyStatement(op);
          _builder.append(statement, "\t");
          _builder.newLineIfNotEmpty();
        }
        boolean _isOperationForStatement_1 = this.isOperationForStatement(it, op, MockReturnStatement.class);
        // Mocked operations return through the mock object; all others return the type's default,
        // or nothing for void, via defaultReturn.
        if (_isOperationForStatement_1) {
          _builder.append("\t");
          final CharSequence mockBehavior = this.generateMockReturnStatement(op);
          _builder.append(mockBehavior, "\t");
          _builder.newLineIfNotEmpty();
        } else {
          _builder.append("\t");
          Type _type = op.getType();
          final CharSequence returnBehavior = this.defaultReturn(_type);
          _builder.append(returnBehavior, "\t");
          _builder.newLineIfNotEmpty();
        }
        _builder.append("}");
        _builder.newLine();
      }
    }
    return _builder;
  }
  
  /**
   * Emits the opening line of a stub: the operation's C name, a const pointer to the statechart's
   * handle type named by statechartNaming, then each parameter as const <type> <name>, ending with
   * the opening brace that generateRequiredOperations later closes.
   */
  protected CharSequence generateOperationSignature(final SCTUnitClass it, final Operation op) {
    StringConcatenation _builder = new StringConcatenation();
    Scope _scope = this.scope(op);
    CharSequence _operationName = this.naming.operationName(op, _scope);
    _builder.append(_operationName);
    _builder.append("(const ");
    EObject _containerOfType = getContainerOfType(op, Statechart.class);
    String _type = this.naming.type(_containerOfType);
    _builder.append(_type);
    _builder.append("* ");
    CharSequence _statechartNaming = this.naming.statechartNaming(it);
    _builder.append(_statechartNaming);
    {
      EList<Parameter> _parameters = op.getParameters();
      for(final Parameter param : _parameters) {
        _builder.append(", const ");
        Type _type_1 = param.getType();
        String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type_1);
        _builder.append(_targetLanguageName);
        _builder.append(" ");
        String _name = param.getName();
        _builder.append(_name);
      }
    }
    _builder.append("){");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Emits the recording statements for one stub: the called flag set to true, then each parameter
   * copied into the struct field of the same name; all assignments land on a single line followed
   * by one line break.
   */
  protected CharSequence generateVerifyStatement(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    Scope _scope = this.scope(it);
    CharSequence _operationParamStructName = this.naming.operationParamStructName(it, _scope);
    _builder.append(_operationParamStructName);
    _builder.append(".called = true;");
    _builder.newLineIfNotEmpty();
    {
      EList<Parameter> _parameters = it.getParameters();
      for(final Parameter it_1 : _parameters) {
        Scope _scope_1 = this.scope(it);
        CharSequence _operationParamStructName_1 = this.naming.operationParamStructName(it, _scope_1);
        _builder.append(_operationParamStructName_1);
        _builder.append(".");
        String _name = it_1.getName();
        _builder.append(_name);
        _builder.append(" = ");
        String _name_1 = it_1.getName();
        _builder.append(_name_1);
        _builder.append(";");
      }
    }
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Emits the stub's return through the mock, e.g. for parameters a and b: return
   * (<obj>->*(<obj>->getBehavior(a, b)))(a, b); getBehavior selects the member-function pointer
   * for these arguments and ->* invokes it on the mock instance with the same arguments.
   */
  protected CharSequence generateMockReturnStatement(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("return (");
    Scope _scope = this.scope(it);
    CharSequence _operationMockObjectName = this.naming.operationMockObjectName(it, _scope);
    _builder.append(_operationMockObjectName);
    _builder.append("->*(");
    Scope _scope_1 = this.scope(it);
    CharSequence _operationMockObjectName_1 = this.naming.operationMockObjectName(it, _scope_1);
    _builder.append(_operationMockObjectName_1);
    _builder.append("->getBehavior(");
    {
      EList<Parameter> _parameters = it.getParameters();
      boolean _hasElements = false;
      for(final Parameter param : _parameters) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          _builder.appendImmediate(", ", "");
        }
        String _name = param.getName();
        _builder.append(_name);
      }
    }
    _builder.append(")))(");
    {
      EList<Parameter> _parameters_1 = it.getParameters();
      boolean _hasElements_1 = false;
      for(final Parameter param_1 : _parameters_1) {
        if (!_hasElements_1) {
          _hasElements_1 = true;
        } else {
          _builder.appendImmediate(", ", "");
        }
        String _name_1 = param_1.getName();
        _builder.append(_name_1);
      }
    }
    _builder.append(");");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Returns the position of a mock-return statement among the distinct mock-return statements for
   * the same operation in its enclosing test class, or -1 if it is not among them.
   */
  protected int indexOfStatement(final MockReturnStatement it) {
    int _xblockexpression = (int) 0;
    {
      final Operation op = this.getOperation(it);
      SCTUnitClass _containerOfType = EcoreUtil2.<SCTUnitClass>getContainerOfType(it, SCTUnitClass.class);
      final SCTUnitClass tp = _containerOfType;
      EList<Declaration> _features = tp.getFeatures();
      final Function1<Declaration, EList<TestStatement>> _function = (Declaration tc) -> {
        // Every feature of the class is cast to SCTUnitOperation, so a feature of another kind
        // raises ClassCastException here.
        SCTUnitOperation _sCTUnitOperation = (SCTUnitOperation)tc;
        CodeBlock _body = _sCTUnitOperation.getBody();
        return _body.getCode();
      };
      List<EList<TestStatement>> _map = ListExtensions.<Declaration, EList<TestStatement>>map(_features, _function);
      Iterable<TestStatement> _flatten = Iterables.<TestStatement>concat(_map);
      Iterable<MockReturnStatement> _filter = Iterables.<MockReturnStatement>filter(_flatten, MockReturnStatement.class);
      final Function1<MockReturnStatement, Boolean> _function_1 = (MockReturnStatement it_1) -> {
        Operation _operation = this.getOperation(it_1);
        return Boolean.valueOf(Objects.equal(_operation, op));
      };
      Iterable<MockReturnStatement> _filter_1 = IterableExtensions.<MockReturnStatement>filter(_filter, _function_1);
      Set<MockReturnStatement> _set = IterableExtensions.<MockReturnStatement>toSet(_filter_1);
      // The set is converted to a list so that indexOf gives a position.
      final List<MockReturnStatement> uniqueStatements = IterableExtensions.<MockReturnStatement>toList(_set);
      _xblockexpression = uniqueStatements.indexOf(it);
    }
    return _xblockexpression;
  }
  
  /**
   * Collects, from the top-level body statements of every test operation of the class, the
   * mock-return statements whose reference resolves to op; duplicates collapse because the result
   * is a set.
   */
  protected Set<MockReturnStatement> getAllMockStatements(final SCTUnitClass it, final Operation op) {
    List<SCTUnitOperation> _sCTUnitOperations = this.baseNavigationExtensions.getSCTUnitOperations(it);
    final Function1<SCTUnitOperation, EList<TestStatement>> _function = (SCTUnitOperation tc) -> {
      CodeBlock _body = tc.getBody();
      return _body.getCode();
    };
    List<EList<TestStatement>> _map = ListExtensions.<SCTUnitOperation, EList<TestStatement>>map(_sCTUnitOperations, _function);
    Iterable<TestStatement> _flatten = Iterables.<TestStatement>concat(_map);
    Iterable<MockReturnStatement> _filter = Iterables.<MockReturnStatement>filter(_flatten, MockReturnStatement.class);
    final Function1<MockReturnStatement, Boolean> _function_1 = (MockReturnStatement ms) -> {
      Operation _operation = this.getOperation(ms);
      return Boolean.valueOf(Objects.equal(_operation, op));
    };
    Iterable<MockReturnStatement> _filter_1 = IterableExtensions.<MockReturnStatement>filter(_filter, _function_1);
    return IterableExtensions.<MockReturnStatement>toSet(_filter_1);
  }
  
  /**
   * Tells whether any statement of the given MockingStatement subtype anywhere in the class tree,
   * nested ones included, refers to op; called with MockReturnStatement and VerifyStatement to
   * decide which pieces to generate.
   */
  protected boolean isOperationForStatement(final SCTUnitClass it, final Operation op, final Class<? extends MockingStatement> statement) {
    List<MockingStatement> _allContentsOfType = EcoreUtil2.<MockingStatement>getAllContentsOfType(it, MockingStatement.class);
    Iterable<? extends MockingStatement> _filter = Iterables.filter(_allContentsOfType, statement);
    final Function1<MockingStatement, Operation> _function = (MockingStatement vs) -> {
      return this.getOperation(vs);
    };
    Iterable<Operation> _map = IterableExtensions.map(_filter, _function);
    final Set<Operation> verifyOperations = IterableExtensions.<Operation>toSet(_map);
    return verifyOperations.contains(op);
  }
  
  /**
   * Resolves a mocking statement to its operation through its reference expression; the resolution
   * itself is inherited.
   */
  public Operation getOperation(final MockingStatement it) {
    Expression _reference = it.getReference();
    return this.getOperation(_reference);
  }
  
  /**
   * A parameter counts as a string when its type's origin type is the type system's string type; a
   * missing type passes null to isSame.
   */
  protected boolean isTypeString(final Parameter it) {
    Type _type = it.getType();
    Type _originType = null;
    if (_type!=null) {
      _originType=_type.getOriginType();
    }
    Type _type_1 = this.typeSystem.getType("string");
    return this.typeSystem.isSame(_originType, _type_1);
  }
  
  /**
   * Builds the fallback return statement for an unmocked stub: nothing for void or a missing type,
   * return <defaultValue>; for integer, real, boolean and string, e.g. return 0; for integer.
   */
  protected CharSequence defaultReturn(final Type type) {
    CharSequence _xblockexpression = null;
    {
      Type _originType = null;
      if (type!=null) {
        _originType=type.getOriginType();
      }
      final Type originalType = _originType;
      CharSequence _switchResult = null;
      boolean _matched = false;
      if (!_matched) {
        boolean _or = false;
        if (originalType == null) {
          _or = true;
        } else {
          Type _type = this.typeSystem.getType("void");
          boolean _isSame = this.typeSystem.isSame(originalType, _type);
          _or = _isSame;
        }
        // void and a missing type produce an empty text, so the stub body has no return statement
        // at all.
        if (_or) {
          _matched = true;
          StringConcatenation _builder = new StringConcatenation();
          _switchResult = _builder;
        }
      }
      if (!_matched) {
        Type _type_1 = this.typeSystem.getType("integer");
        boolean _isSame_1 = this.typeSystem.isSame(originalType, _type_1);
        if (_isSame_1) {
          _matched = true;
          StringConcatenation _builder_1 = new StringConcatenation();
          _builder_1.append("return ");
          CharSequence _defaultValue = this.defaultValue(type);
          _builder_1.append(_defaultValue);
          _builder_1.append(";");
          _switchResult = _builder_1;
        }
      }
      if (!_matched) {
        Type _type_2 = this.typeSystem.getType("real");
        boolean _isSame_2 = this.typeSystem.isSame(originalType, _type_2);
        if (_isSame_2) {
          _matched = true;
          StringConcatenation _builder_2 = new StringConcatenation();
          _builder_2.append("return ");
          CharSequence _defaultValue_1 = this.defaultValue(type);
          _builder_2.append(_defaultValue_1);
          _builder_2.append(";");
          _switchResult = _builder_2;
        }
      }
      if (!_matched) {
        Type _type_3 = this.typeSystem.getType("boolean");
        boolean _isSame_3 = this.typeSystem.isSame(originalType, _type_3);
        if (_isSame_3) {
          _matched = true;
          StringConcatenation _builder_3 = new StringConcatenation();
          _builder_3.append("return ");
          CharSequence _defaultValue_2 = this.defaultValue(type);
          _builder_3.append(_defaultValue_2);
          _builder_3.append(";");
          _switchResult = _builder_3;
        }
      }
      if (!_matched) {
        Type _type_4 = this.typeSystem.getType("string");
        boolean _isSame_4 = this.typeSystem.isSame(originalType, _type_4);
        if (_isSame_4) {
          _matched = true;
          StringConcatenation _builder_4 = new StringConcatenation();
          _builder_4.append("return ");
          CharSequence _defaultValue_3 = this.defaultValue(type);
          _builder_4.append(_defaultValue_3);
          _builder_4.append(";");
          _switchResult = _builder_4;
        }
      }
      if (!_matched) {
        // Any other type stops generation with an exception instead of emitting a stub without a
        // return value.
        throw new IllegalArgumentException("Target language name could not be inferred for type " + type);
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }
  
  /**
   * Maps a type's origin type to its zero literal: 0 for integer, 0.0d for real, false for
   * boolean, 0 for string, and empty text for void or a missing type; anything else throws. Used
   * for stub returns, struct initializers and the mock's built-in Default function.
   */
  protected CharSequence defaultValue(final Type type) {
    CharSequence _xblockexpression = null;
    {
      Type _originType = null;
      if (type!=null) {
        _originType=type.getOriginType();
      }
      final Type originalType = _originType;
      CharSequence _switchResult = null;
      boolean _matched = false;
      if (!_matched) {
        boolean _or = false;
        if (originalType == null) {
          _or = true;
        } else {
          Type _type = this.typeSystem.getType("void");
          boolean _isSame = this.typeSystem.isSame(originalType, _type);
          _or = _isSame;
        }
        if (_or) {
          _matched = true;
          StringConcatenation _builder = new StringConcatenation();
          _switchResult = _builder;
        }
      }
      if (!_matched) {
        Type _type_1 = this.typeSystem.getType("integer");
        boolean _isSame_1 = this.typeSystem.isSame(originalType, _type_1);
        if (_isSame_1) {
          _matched = true;
          StringConcatenation _builder_1 = new StringConcatenation();
          _builder_1.append("0");
          _switchResult = _builder_1;
        }
      }
      if (!_matched) {
        Type _type_2 = this.typeSystem.getType("real");
        boolean _isSame_2 = this.typeSystem.isSame(originalType, _type_2);
        if (_isSame_2) {
          _matched = true;
          StringConcatenation _builder_2 = new StringConcatenation();
          _builder_2.append("0.0d");
          _switchResult = _builder_2;
        }
      }
      if (!_matched) {
        Type _type_3 = this.typeSystem.getType("boolean");
        boolean _isSame_3 = this.typeSystem.isSame(originalType, _type_3);
        if (_isSame_3) {
          _matched = true;
          StringConcatenation _builder_3 = new StringConcatenation();
          _builder_3.append("false");
          _switchResult = _builder_3;
        }
      }
      if (!_matched) {
        Type _type_4 = this.typeSystem.getType("string");
        boolean _isSame_4 = this.typeSystem.isSame(originalType, _type_4);
        if (_isSame_4) {
          _matched = true;
          StringConcatenation _builder_4 = new StringConcatenation();
          // Strings are represented as char const * in the recording struct, so the literal 0
          // stands for a null pointer there.
          _builder_4.append("0");
          _switchResult = _builder_4;
        }
      }
      if (!_matched) {
        throw new IllegalArgumentException("Target language name could not be inferred for type " + type);
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }
  
  /**
   * Fallback for expressions that carry no argument list; returning null lets generateMock treat
   * the reference as a call without arguments.
   */
  protected List<Expression> _getArguments(final Expression it) {
    return null;
  }
  
  protected List<Expression> _getArguments(final ElementReferenceExpression it) {
    EList<Argument> _arguments = it.getArguments();
    final Function1<Argument, Expression> _function = (Argument arg) -> {
      return arg.getValue();
    };
    return ListExtensions.<Argument, Expression>map(_arguments, _function);
  }
  
  protected List<Expression> _getArguments(final FeatureCall it) {
    EList<Argument> _arguments = it.getArguments();
    final Function1<Argument, Expression> _function = (Argument arg) -> {
      return arg.getValue();
    };
    return ListExtensions.<Argument, Expression>map(_arguments, _function);
  }
  
  /**
   * Dispatches on the runtime type of the reference: element references and feature calls yield
   * the values of their arguments in order, any other non-null expression yields null, and null
   * itself raises IllegalArgumentException.
   */
  public List<Expression> getArguments(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _getArguments((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _getArguments((FeatureCall)it);
    } else if (it != null) {
      return _getArguments(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
