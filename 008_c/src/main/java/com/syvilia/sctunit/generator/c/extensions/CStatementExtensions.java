/*
 * Turns test statements into C test code text. The public generate method picks an overload by the
 * statement's runtime type. Assertions become an EXPECT_TRUE check built from the translated
 * expression. Mock-return and verify-called statements are handed to the mocking extensions, and
 * the remaining statement kinds go to overloads this class inherits.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class CStatementExtensions extends BaseStatementExtensions {
  @Inject
  @Extension
  private CExpressionsExtensions _cExpressionsExtensions;
  
  @Inject
  @Extension
  private CMockingExtensions _cMockingExtensions;
  
  /**
   * Emits one line such as EXPECT_TRUE(a == b) << "too low" ; for expression a == b and message
   * too low, or EXPECT_TRUE(a == b); when there is no message. The message text is placed between
   * the quotes as given.
   */
  protected CharSequence _generate(final AssertionStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("EXPECT_TRUE(");
    CharSequence _code = this._cExpressionsExtensions.code(stm.getExpression());
    _builder.append(_code, "");
    _builder.append(")");
    {
      // A null message and an empty message are treated alike, so neither adds the streamed
      // message part.
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(stm.getErrorMsg());
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        _builder.append(" << \"");
        String _errorMsg = stm.getErrorMsg();
        _builder.append(_errorMsg, "");
        _builder.append("\" ");
      }
    }
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * The mocking extensions produce the full verification text, which is copied into a new builder
   * unchanged.
   */
  protected CharSequence _generate(final VerifyCalledStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _generateVerifyCalled = this._cMockingExtensions.generateVerifyCalled(it);
    _builder.append(_generateVerifyCalled, "");
    return _builder;
  }
  
  /**
   * The mock text likewise comes entirely from the mocking extensions.
   */
  protected CharSequence _generate(final MockReturnStatement it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _generateMock = this._cMockingExtensions.generateMock(it);
    _builder.append(_generateMock, "");
    return _builder;
  }
  
  /**
   * Checks the types in the order written and calls the first overload that matches, so a
   * statement that is an instance of several listed types goes to the earliest. Any other non-null
   * statement reaches the general TestStatement overload, and null throws
   * IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence generate(final TestStatement it) {
    if (it instanceof MockReturnStatement) {
      return _generate((MockReturnStatement)it);
    } else if (it instanceof VerifyCalledStatement) {
      return _generate((VerifyCalledStatement)it);
    } else if (it instanceof AssertionStatement) {
      return _generate((AssertionStatement)it);
    } else if (it instanceof ExpressionStatement) {
      return _generate((ExpressionStatement)it);
    } else if (it instanceof IfStatement) {
      return _generate((IfStatement)it);
    } else if (it instanceof LoopStatement) {
      return _generate((LoopStatement)it);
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
