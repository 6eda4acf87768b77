/*
 * Turns SCTUnit test statements into C++ GoogleTest code. generate dispatches on the statement's
 * runtime type to an _generate overload. Assertions become EXPECT_TRUE calls built from
 * CppExpressions, verify-called and mocking statements are handed to CppMockingExtensions, and the
 * other kinds use overloads inherited from BaseStatementExtensions. The class is a singleton, so
 * each injector shares one instance.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@Singleton
@SuppressWarnings("all")
public class CppStatementExtensions extends BaseStatementExtensions {
  /**
   * Renders the assertion's expression as C++ code.
   */
  @Inject
  @Extension
  private CppExpressions _cppExpressions;
  
  /**
   * Produces the code for verify-called and mocking statements.
   */
  @Inject
  @Extension
  private CppMockingExtensions _cppMockingExtensions;
  
  /**
   * With expression code a and message msg, the output is EXPECT_TRUE(a) << "msg" ; and the
   * message is placed between the quotes as is.
   */
  protected CharSequence _generate(final AssertionStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("EXPECT_TRUE(");
    CharSequence _code = this._cppExpressions.code(it.getExpression());
    _builder.append(_code);
    _builder.append(")");
    {
      // A null or empty message drops the streaming part, giving EXPECT_TRUE(a);.
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getErrorMsg());
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        _builder.append(" << \"");
        String _errorMsg = it.getErrorMsg();
        _builder.append(_errorMsg);
        _builder.append("\" ");
      }
    }
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Verify-called and mocking statements both go to the same generateMockingStatement call,
   * wrapped in a fresh builder.
   */
  protected CharSequence _generate(final VerifyCalledStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _generateMockingStatement = this._cppMockingExtensions.generateMockingStatement(it);
    _builder.append(_generateMockingStatement);
    return _builder;
  }
  
  protected CharSequence _generate(final MockingStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _generateMockingStatement = this._cppMockingExtensions.generateMockingStatement(it);
    _builder.append(_generateMockingStatement);
    return _builder;
  }
  
  @XbaseGenerated
  public CharSequence generate(final TestStatement it) {
    if (it instanceof VerifyCalledStatement) {
      return _generate((VerifyCalledStatement)it);
    } else if (it instanceof AssertionStatement) {
      return _generate((AssertionStatement)it);
    } else if (it instanceof ExpressionStatement) {
      return _generate((ExpressionStatement)it);
    } else if (it instanceof IfStatement) {
      return _generate((IfStatement)it);
    } else if (it instanceof LoopStatement) {
      return _generate((LoopStatement)it);
    } else if (it instanceof MockingStatement) {
      return _generate((MockingStatement)it);
    } else if (it instanceof ReturnStatement) {
      return _generate((ReturnStatement)it);
    } else if (it instanceof VariableDefinitionStatement) {
      return _generate((VariableDefinitionStatement)it);
    } else if (it != null) {
      return _generate(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
