/*
 * Produces the Mockito-based Java text that SCTUnit tests use to mock statechart operations:
 * import lines, one mock per scope, verify calls and stubbed return answers. Each public method
 * builds one fragment with a StringConcatenation and returns it as a string. Scope-specific output
 * is chosen by the two dispatch methods at the end, which route InterfaceScope and InternalScope
 * to their own overloads and any other scope to a fallback. Mock names come from the same naming
 * helper everywhere, so mock creation, verify and when calls all refer to one object per scope.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.java.Naming;
import com.syvilia.sct.model.sexec.extensions.SExecExtensions;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sctunit.generator.base.extensions.BaseMockingExtensions;
import com.syvilia.sctunit.generator.java.features.JavaSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Helpers used here but not declared here, such as getOperation, argumentExpressions,
 * isCustomAnswer and the navigation helper, come from the superclass or the implemented interface.
 */
@SuppressWarnings("all")
public class MockitoExtensions extends BaseMockingExtensions implements IMockingExtensions {
  /**
   * All helpers are set only by Guice injection, so an instance works only when it is created
   * through the injector; with new, every field stays null.
   */
  @Inject
  @Extension
  private SCTUnitJavaNaming sctUnitJavaNaming;
  
  @Inject
  @Extension
  private ICodegenTypeSystemAccess codegenTypeSystemAccess;
  
  @Inject
  @Extension
  private SCTUnitJavaExpressionExtensions sctUnitJavaExpressionExtensions;
  
  @Inject
  @Extension
  private CallbackExtensions callbackExtensions;
  
  @Inject
  @Extension
  private SExecExtensions sExecExtensions;
  
  @Inject
  @Extension
  private JavaSCTUnitGenmodelEntries javaSCTUnitGenmodelEntries;
  
  @Inject
  @Extension
  private Naming naming;
  
  /**
   * Returns an empty string when no scope of the unit's statechart declares operations, so such
   * tests get no Mockito imports. Otherwise it emits the static Mockito and Hamcrest matchers, the
   * Answer types needed by generateMockReturn, and one callback import per operation-bearing
   * scope.
   */
  @Override
  public String mockingImports(final SCTUnitClass unit, final GeneratorEntry entry) {
    StringConcatenation _builder = new StringConcatenation();
    {
      boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(this.scopesWithOperations(unit));
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        _builder.append("import static org.mockito.Mockito.*;");
        _builder.newLine();
        _builder.append("import static org.hamcrest.CoreMatchers.*;");
        _builder.newLine();
        _builder.newLine();
        _builder.append("import org.mockito.invocation.InvocationOnMock;");
        _builder.newLine();
        _builder.append("import org.mockito.stubbing.Answer;");
        _builder.newLine();
        _builder.newLine();
        {
          // Imports follow the order of the statechart's scope list, because the filter keeps that
          // order.
          Iterable<Scope> _scopesWithOperations = this.scopesWithOperations(unit);
          for(final Scope scope : _scopesWithOperations) {
            String _operationCallbackImport = this.operationCallbackImport(scope, entry);
            _builder.append(_operationCallbackImport);
            _builder.newLineIfNotEmpty();
          }
        }
      }
    }
    return _builder.toString();
  }
  
  /**
   * Keeps only the scopes for which SExecExtensions.hasOperations is true; the filtered result is
   * a lazy view that is evaluated again on each iteration.
   */
  public Iterable<Scope> scopesWithOperations(final SCTUnitClass unit) {
    final Functions.Function1<Scope, Boolean> _function = (Scope scope) -> {
      return Boolean.valueOf(this.sExecExtensions.hasOperations(scope));
    };
    return IterableExtensions.<Scope>filter(unit.getStatechart().getScopes(), _function);
  }
  
  /**
   * Fallback for scopes that are neither interface nor internal: it contributes no import line.
   */
  protected String _operationCallbackImport(final Scope scope, final GeneratorEntry entry) {
    StringConcatenation _builder = new StringConcatenation();
    return _builder.toString();
  }
  
  /**
   * Internal scopes import their callback type as a member of the statemachine class, e.g. base
   * package p, class M and callback C give "import p.M.C;".
   */
  protected String _operationCallbackImport(final InternalScope scope, final GeneratorEntry entry) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("import ");
    String _statechartBasePackage = this.javaSCTUnitGenmodelEntries.getStatechartBasePackage(entry);
    _builder.append(_statechartBasePackage);
    _builder.append(".");
    String _statemachineClassName = this.sctUnitJavaNaming.statemachineClassName(this._baseNavigationExtensions.getStatechart(scope));
    _builder.append(_statemachineClassName);
    _builder.append(".");
    String _operationCallbackClass = this.naming.operationCallbackClass(scope);
    _builder.append(_operationCallbackClass);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder.toString();
  }
  
  /**
   * A named interface imports the interface type nested in the statemachine class, because mock
   * creation then writes the callback as InterfaceType.Callback. The unnamed interface has no such
   * type, so its callback class is imported directly.
   */
  protected String _operationCallbackImport(final InterfaceScope scope, final GeneratorEntry entry) {
    StringConcatenation _builder = new StringConcatenation();
    {
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(scope.getName());
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        _builder.append("import ");
        String _statechartBasePackage = this.javaSCTUnitGenmodelEntries.getStatechartBasePackage(entry);
        _builder.append(_statechartBasePackage);
        _builder.append(".");
        String _statemachineClassName = this.sctUnitJavaNaming.statemachineClassName(this._baseNavigationExtensions.getStatechart(scope));
        _builder.append(_statemachineClassName);
        _builder.append(".");
        String _interfaceTypeName = this.naming.interfaceTypeName(scope);
        _builder.append(_interfaceTypeName);
        _builder.append(";");
        _builder.newLineIfNotEmpty();
      } else {
        _builder.append("import ");
        String _statechartBasePackage_1 = this.javaSCTUnitGenmodelEntries.getStatechartBasePackage(entry);
        _builder.append(_statechartBasePackage_1);
        _builder.append(".");
        String _statemachineClassName_1 = this.sctUnitJavaNaming.statemachineClassName(this._baseNavigationExtensions.getStatechart(scope));
        _builder.append(_statemachineClassName_1);
        _builder.append(".");
        String _operationCallbackClass = this.naming.operationCallbackClass(scope);
        _builder.append(_operationCallbackClass);
        _builder.append(";");
        _builder.newLineIfNotEmpty();
      }
    }
    return _builder.toString();
  }
  
  /**
   * Returns null, not an empty string, for scopes that are neither interface nor internal.
   */
  protected String _mockOperationCallbacks(final Scope scope) {
    return null;
  }
  
  protected String _mockOperationCallbacks(final InterfaceScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _mockObjectName = this.sctUnitJavaNaming.mockObjectName(scope);
    _builder.append(_mockObjectName);
    _builder.append(" = mock(");
    {
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(scope.getName());
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _interfaceTypeName = this.naming.interfaceTypeName(scope);
        _builder.append(_interfaceTypeName);
        _builder.append(".");
      }
    }
    String _operationCallbackClass = this.naming.operationCallbackClass(scope);
    _builder.append(_operationCallbackClass);
    _builder.append(".class);");
    _builder.newLineIfNotEmpty();
    CharSequence _setOperationCallback = this.callbackExtensions.setOperationCallback(scope);
    _builder.append(_setOperationCallback);
    _builder.newLineIfNotEmpty();
    return _builder.toString();
  }
  
  /**
   * Internal scopes have no interface type, so the callback class is written unqualified, which
   * matches the import built for InternalScope.
   */
  protected String _mockOperationCallbacks(final InternalScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _mockObjectName = this.sctUnitJavaNaming.mockObjectName(scope);
    _builder.append(_mockObjectName);
    _builder.append(" = mock(");
    String _operationCallbackClass = this.naming.operationCallbackClass(scope);
    _builder.append(_operationCallbackClass);
    _builder.append(".class);");
    _builder.newLineIfNotEmpty();
    CharSequence _setOperationCallback = this.callbackExtensions.setOperationCallback(scope);
    _builder.append(_setOperationCallback);
    _builder.newLineIfNotEmpty();
    return _builder.toString();
  }
  
  /**
   * Emits a Mockito verify for a called-operation check. With no times value it uses
   * atLeastOnce(), otherwise atLeast(n). For example, times 3 on operation Foo with one parameter
   * whose target name is "long" yields "verify(m, atLeast(3)).foo(anyLong());".
   */
  @Override
  public String generatePositiveVerify(final VerifyCalledStatement it) {
    String _xblockexpression = null;
    {
      // The verified mock is the one for the scope that declares the operation, so verify targets
      // the same object that mockOperationCallbacks created.
      final Scope scope = this._baseNavigationExtensions.getScope(this.getOperation(it.getReference()));
      // Argument expressions written at the reference; null or empty selects the matcher branch,
      // in which any call matches.
      final List<Expression> params = this.argumentExpressions(it.getReference());
      StringConcatenation _builder = new StringConcatenation();
      boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(params);
      if (_isNullOrEmpty) {
        _builder.append("verify(");
        CharSequence _mockObjectName = this.sctUnitJavaNaming.mockObjectName(scope);
        _builder.append(_mockObjectName);
        _builder.append(", ");
        {
          IntLiteral _times = it.getTimes();
          boolean _tripleEquals = (_times == null);
          if (_tripleEquals) {
            _builder.append("atLeastOnce()");
          } else {
            _builder.append("atLeast(");
            long _value = it.getTimes().getValue();
            _builder.append(Long.valueOf(_value));
            _builder.append(")");
          }
        }
        _builder.append(").");
        String _operationName = this.getOperationName(it);
        _builder.append(_operationName);
        _builder.append("(");
        {
          // Matchers follow the operation's declared parameters, not the call site, so a reference
          // written without arguments still matches calls by type.
          EList<Parameter> _parameters = this.getOperation(it.getReference()).getParameters();
          boolean _hasElements = false;
          for(final Parameter param : _parameters) {
            if (!_hasElements) {
              _hasElements = true;
            } else {
              // appendImmediate puts the separator directly after the previous matcher, so
              // parameters are joined as "a, b" with no leading comma.
              _builder.appendImmediate(", ", "");
            }
            _builder.append("any");
            // The target type name is capitalised to pick the Mockito matcher, so a target name of
            // "long" becomes anyLong().
            String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(param.getType());
            String _firstUpper = StringExtensions.toFirstUpper(_targetLanguageName);
            _builder.append(_firstUpper);
            _builder.append("()");
          }
        }
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      } else {
        _builder.append("verify(");
        CharSequence _mockObjectName_1 = this.sctUnitJavaNaming.mockObjectName(scope);
        _builder.append(_mockObjectName_1);
        _builder.append(", ");
        {
          IntLiteral _times_1 = it.getTimes();
          boolean _tripleEquals_1 = (_times_1 == null);
          if (_tripleEquals_1) {
            _builder.append("atLeastOnce()");
          } else {
            _builder.append("atLeast(");
            long _value_1 = it.getTimes().getValue();
            _builder.append(Long.valueOf(_value_1));
            _builder.append(")");
          }
        }
        _builder.append(").");
        String _operationName_1 = this.getOperationName(it);
        _builder.append(_operationName_1);
        _builder.append("(");
        boolean _hasElements_1 = false;
        for(final Expression e : params) {
          if (!_hasElements_1) {
            _hasElements_1 = true;
          } else {
            _builder.appendImmediate(", ", "");
          }
          // Each argument's code is parenthesised so that it stays a single operand whatever
          // operators it contains; Mockito then compares these raw values by equality.
          _builder.append("(");
          CharSequence _code = this.sctUnitJavaExpressionExtensions.code(e);
          _builder.append(_code);
          _builder.append(")");
        }
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      }
      // The trailing line holding a single space separates this statement from the next generated
      // one.
      _builder.append(" ");
      _builder.newLine();
      _xblockexpression = _builder.toString();
    }
    return _xblockexpression;
  }
  
  /**
   * Same shape as generatePositiveVerify, but it uses never(), so any times value is ignored. For
   * example, "verify(m, never()).foo(anyLong());" fails the test if foo was called at all with a
   * matching argument.
   */
  @Override
  public String generateNegativeVerify(final VerifyCalledStatement vs) {
    String _xblockexpression = null;
    {
      final Scope scope = this._baseNavigationExtensions.getScope(this.getOperation(vs.getReference()));
      final List<Expression> params = this.argumentExpressions(vs.getReference());
      StringConcatenation _builder = new StringConcatenation();
      boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(params);
      if (_isNullOrEmpty) {
        _builder.append("verify(");
        CharSequence _mockObjectName = this.sctUnitJavaNaming.mockObjectName(scope);
        _builder.append(_mockObjectName);
        _builder.append(", never()).");
        String _operationName = this.getOperationName(vs);
        _builder.append(_operationName);
        _builder.append("(");
        {
          EList<Parameter> _parameters = this.getOperation(vs.getReference()).getParameters();
          boolean _hasElements = false;
          for(final Parameter param : _parameters) {
            if (!_hasElements) {
              _hasElements = true;
            } else {
              _builder.appendImmediate(", ", "");
            }
            _builder.append("any");
            String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(param.getType());
            String _firstUpper = StringExtensions.toFirstUpper(_targetLanguageName);
            _builder.append(_firstUpper);
            _builder.append("()");
          }
        }
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      } else {
        _builder.append("verify(");
        CharSequence _mockObjectName_1 = this.sctUnitJavaNaming.mockObjectName(scope);
        _builder.append(_mockObjectName_1);
        _builder.append(", never()).");
        String _operationName_1 = this.getOperationName(vs);
        _builder.append(_operationName_1);
        _builder.append("(");
        boolean _hasElements_1 = false;
        for(final Expression e : params) {
          if (!_hasElements_1) {
            _hasElements_1 = true;
          } else {
            _builder.appendImmediate(", ", "");
          }
          _builder.append("(");
          CharSequence _code = this.sctUnitJavaExpressionExtensions.code(e);
          _builder.append(_code);
          _builder.append(")");
        }
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      }
      _builder.append(" ");
      _builder.newLine();
      _xblockexpression = _builder.toString();
    }
    return _xblockexpression;
  }
  
  /**
   * Builds a capture variable name from the type's capture prefix, the lower-cased operation name,
   * the statement index and the parameter index. For example, operation Foo verified by the
   * statement at index 2, second parameter, gives the prefix followed by "foo_2_1". The indices
   * keep names distinct across statements and parameters; a parameter that is not in the
   * operation's list gives index -1.
   */
  protected CharSequence getCaptureName(final Parameter param, final VerifyCalledStatement ve) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _argumentCapture = this.sctUnitJavaNaming.argumentCapture(param.getType());
    _builder.append(_argumentCapture);
    String _operationName = this.getOperationName(ve);
    _builder.append(_operationName);
    _builder.append("_");
    int _statementIndex = this.getStatementIndex(ve);
    _builder.append(Integer.valueOf(_statementIndex));
    _builder.append("_");
    int _indexOf = this.getOperation(ve.getReference()).getParameters().indexOf(param);
    _builder.append(Integer.valueOf(_indexOf));
    return _builder;
  }
  
  /**
   * Lower-cases only the first letter, so operation "Foo" is called as foo() on the mock.
   */
  protected String getOperationName(final VerifyCalledStatement it) {
    String _name = this.getOperation(it.getReference()).getName();
    return StringExtensions.toFirstLower(_name);
  }
  
  /**
   * Position of the statement within the list feature that contains it.
   */
  protected int getStatementIndex(final TestStatement stmt) {
    // The cast requires a many-valued containing feature. For a single-valued feature, eGet
    // returns the statement itself, and the cast throws ClassCastException.
    EObject _eContainer = stmt.eContainer();
    EStructuralFeature _eContainingFeature = stmt.eContainingFeature();
    final List<EObject> container = ((List<EObject>) _eContainer.eGet(_eContainingFeature));
    return container.indexOf(stmt);
  }
  
  /**
   * Emits when(mock.op(...)).thenAnswer(...) with an anonymous Answer whose answer method returns
   * the code of the statement's value. The generic type is the operation's target type name
   * capitalised, e.g. "boolean" becomes Boolean, the wrapper form that a type argument needs.
   */
  @Override
  public String generateMockReturn(final MockReturnStatement stm) {
    String _xblockexpression = null;
    {
      // The stubbed mock is the one for the scope that declares the operation, the same object
      // that mockOperationCallbacks created.
      final Scope scope = this._baseNavigationExtensions.getScope(this.getOperation(stm.getReference()));
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("when(");
      CharSequence _mockObjectName = this.sctUnitJavaNaming.mockObjectName(scope);
      _builder.append(_mockObjectName);
      _builder.append(".");
      String _name = this.getOperation(stm.getReference()).getName();
      String _firstLower = StringExtensions.toFirstLower(_name);
      _builder.append(_firstLower);
      _builder.append("(");
      {
        // Without argument expressions, every parameter gets a type matcher. Otherwise the
        // argument at the parameter's position is used, which requires at least as many arguments
        // as parameters; if there are fewer, get throws IndexOutOfBoundsException.
        List<Parameter> _operationParameters = this.getOperationParameters(stm);
        boolean _hasElements = false;
        for(final Parameter p : _operationParameters) {
          if (!_hasElements) {
            _hasElements = true;
          } else {
            _builder.appendImmediate(",", "");
          }
          {
            // The choice depends only on the reference, so it comes out the same for every
            // parameter even though argumentExpressions is evaluated again each time.
            boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(this.argumentExpressions(stm.getReference()));
            if (_isNullOrEmpty) {
              _builder.append("any");
              String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(p.getType());
              String _firstUpper = StringExtensions.toFirstUpper(_targetLanguageName);
              _builder.append(_firstUpper);
              _builder.append("()");
            } else {
              int _indexOf = this.getOperationParameters(stm).indexOf(p);
              Expression _get = this.argumentExpressions(stm.getReference()).get(_indexOf);
              CharSequence _code = this.sctUnitJavaExpressionExtensions.code(_get);
              _builder.append(_code);
            }
          }
        }
      }
      _builder.append(")).thenAnswer(new Answer<");
      String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(this.getOperation(stm.getReference()).getType());
      String _firstUpper_1 = StringExtensions.toFirstUpper(_targetLanguageName_1);
      _builder.append(_firstUpper_1);
      _builder.append(">() {");
      _builder.newLineIfNotEmpty();
      _builder.append("	");
      _builder.append("@Override");
      _builder.newLine();
      _builder.append("	");
      _builder.append("public ");
      String _targetLanguageName_2 = this.codegenTypeSystemAccess.getTargetLanguageName(this.getOperation(stm.getReference()).getType());
      String _firstUpper_2 = StringExtensions.toFirstUpper(_targetLanguageName_2);
      // The second argument of append indents any continuation lines of the inserted text by the
      // same tab.
      _builder.append(_firstUpper_2, "	");
      _builder.append(" answer(InvocationOnMock invocation) {");
      _builder.newLineIfNotEmpty();
      {
        // When isCustomAnswer holds for the value, each operation parameter is unpacked from the
        // invocation arguments into a local of the same name and cast type, so the returned
        // expression can refer to it. For example, a second parameter x with target name "long"
        // yields "Long x = (Long) args[1];".
        boolean _isCustomAnswer = this.isCustomAnswer(stm.getValue());
        if (_isCustomAnswer) {
          _builder.append("		");
          _builder.append("Object[] args = invocation.getArguments();");
          _builder.newLine();
          {
            EList<Parameter> _parameters = this.getOperation(stm.getReference()).getParameters();
            for(final Parameter param : _parameters) {
              _builder.append("		");
              String _targetLanguageName_3 = this.codegenTypeSystemAccess.getTargetLanguageName(param.getType());
              String _firstUpper_3 = StringExtensions.toFirstUpper(_targetLanguageName_3);
              _builder.append(_firstUpper_3, "		");
              _builder.append(" ");
              String _name_1 = param.getName();
              _builder.append(_name_1, "		");
              _builder.append(" = (");
              String _targetLanguageName_4 = this.codegenTypeSystemAccess.getTargetLanguageName(param.getType());
              String _firstUpper_4 = StringExtensions.toFirstUpper(_targetLanguageName_4);
              _builder.append(_firstUpper_4, "		");
              _builder.append(") args[");
              List<Parameter> _parameters_1 = this.getOperation(stm.getReference()).getParameters();
              int _indexOf_1 = _parameters_1.indexOf(param);
              _builder.append(Integer.valueOf(_indexOf_1), "		");
              _builder.append("];");
              _builder.newLineIfNotEmpty();
            }
          }
        }
      }
      _builder.append("		");
      _builder.append("return ");
      // Returns the statement's value expression as Java code, indented two tabs like the locals
      // above it.
      CharSequence _code_1 = this.sctUnitJavaExpressionExtensions.code(stm.getValue());
      _builder.append(_code_1, "		");
      _builder.append(";");
      _builder.newLineIfNotEmpty();
      _builder.append("	");
      _builder.append("}");
      _builder.newLine();
      _builder.append("});");
      _builder.newLine();
      _builder.append(" ");
      _builder.newLine();
      _xblockexpression = _builder.toString();
    }
    return _xblockexpression;
  }
  
  /**
   * Parameters as declared by the referenced operation; their order fixes both the matcher order
   * and the argument positions in generateMockReturn.
   */
  protected List<Parameter> getOperationParameters(final MockReturnStatement it) {
    return this.getOperation(it.getReference()).getParameters();
  }
  
  /**
   * Dispatches on the runtime scope type, most specific first: InterfaceScope, then InternalScope,
   * then any other scope. A null scope throws IllegalArgumentException listing the arguments.
   */
  @XbaseGenerated
  public String operationCallbackImport(final Scope scope, final GeneratorEntry entry) {
    if (scope instanceof InterfaceScope) {
      return _operationCallbackImport((InterfaceScope)scope, entry);
    } else if (scope instanceof InternalScope) {
      return _operationCallbackImport((InternalScope)scope, entry);
    } else if (scope != null) {
      return _operationCallbackImport(scope, entry);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(scope, entry).toString());
    }
  }
  
  /**
   * Same dispatch for mock creation: a plain scope gets null from the fallback overload, and a
   * null scope throws IllegalArgumentException.
   */
  @Override
  @XbaseGenerated
  public String mockOperationCallbacks(final Scope it) {
    if (it instanceof InterfaceScope) {
      return _mockOperationCallbacks((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _mockOperationCallbacks((InternalScope)it);
    } else if (it != null) {
      return _mockOperationCallbacks(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
