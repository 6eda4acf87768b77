/*
 * Turns test statements into lines of Qt C++ test code. generate dispatches on the statement's
 * runtime type to a _generate overload. Assertions become a state-activity check, a QCOMPARE for
 * equality or a QVERIFY otherwise. Variable definitions take their C++ type name from the injected
 * codegen type system access. Loops emit a while block whose body statements go back through
 * generate. All expression text, including operands, guards and initial values, comes from the
 * injected qtExpressionExtensions.
 */
package com.syvilia.sctunit.generator.scxml.qt.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.RelationalOperator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Type;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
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
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class QtStatementExtensions extends BaseStatementExtensions {
  /**
   * Renders model expressions as C++ text for assertion operands, loop guards and initial values.
   */
  @Inject
  @Extension
  private QtExpressionExtensions qtExpressionExtensions;
  
  /**
   * Supplies the C++ type name written in front of each variable definition.
   */
  @Inject
  @Extension
  private ICodegenTypeSystemAccess codegenTypeSystemAccess;
  
  /**
   * Three cases are tried in order, and the first match sets the result. A reference to active
   * state "Idle" yields assertStateActive(sm, "Idle"), which relies on a variable named sm in the
   * generated test.
   */
  protected CharSequence _generate(final AssertionStatement statement) {
    CharSequence _xifexpression = null;
    Expression _expression = statement.getExpression();
    boolean _matched = false;
    if (_expression instanceof ActiveStateReferenceExpression) {
      _matched=true;
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("assertStateActive(sm, \"");
      String _name = ((ActiveStateReferenceExpression)_expression).getValue().getName();
      _builder.append(_name);
      _builder.append("\");");
      _xifexpression = _builder;
    }
    if (!_matched) {
      // Only the EQUALS operator becomes QCOMPARE(left, right), which in Qt Test reports both
      // values on failure. Any other relational operator, such as less-than, falls through to
      // QVERIFY with the whole comparison as one boolean expression.
      if (_expression instanceof LogicalRelationExpression) {
        boolean _equals = Objects.equals(((LogicalRelationExpression)_expression).getOperator(), RelationalOperator.EQUALS);
        if (_equals) {
          _matched=true;
          StringConcatenation _builder = new StringConcatenation();
          _builder.append("QCOMPARE(");
          CharSequence _code = this.qtExpressionExtensions.code(((LogicalRelationExpression)_expression).getLeftOperand());
          _builder.append(_code);
          _builder.append(", ");
          CharSequence _code_1 = this.qtExpressionExtensions.code(((LogicalRelationExpression)_expression).getRightOperand());
          _builder.append(_code_1);
          _builder.append(");");
          _xifexpression = _builder;
        }
      }
    }
    // Catch-all: any other expression is emitted whole inside QVERIFY.
    if (!_matched) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("QVERIFY(");
      CharSequence _code = this.qtExpressionExtensions.code(_expression);
      _builder.append(_code);
      _builder.append(");");
      _xifexpression = _builder;
    }
    return _xifexpression;
  }
  
  /**
   * With an initial value, a definition x whose type maps to "int" and whose initial value is 5
   * yields "int x = 5;". Without one, it yields only "int x;".
   */
  protected CharSequence _generate(final VariableDefinitionStatement statement) {
    CharSequence _xifexpression = null;
    Expression _initialValue = statement.getDefinition().getInitialValue();
    boolean _tripleNotEquals = (_initialValue != null);
    if (_tripleNotEquals) {
      StringConcatenation _builder = new StringConcatenation();
      String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(statement.getDefinition().getType());
      _builder.append(_targetLanguageName);
      _builder.append(" ");
      String _name = statement.getDefinition().getName();
      _builder.append(_name);
      _builder.append(" = ");
      CharSequence _code = this.qtExpressionExtensions.code(statement.getDefinition().getInitialValue());
      _builder.append(_code);
      _builder.append(";");
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(statement.getDefinition().getType());
      _builder_1.append(_targetLanguageName_1);
      _builder_1.append(" ");
      String _name_1 = statement.getDefinition().getName();
      _builder_1.append(_name_1);
      _builder_1.append(";");
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * Compares the type name case-insensitively, so both "String" and "string" count.
   */
  protected boolean isString(final VariableDefinitionStatement statement) {
    String _name = statement.getDefinition().getType().getName();
    return _name.toLowerCase().equals("string");
  }
  
  protected CharSequence _generate(final MockReturnStatement statement) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("Has to be implemented");
    return _builder;
  }
  
  protected CharSequence _generate(final VerifyCalledStatement statement) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("Has to be implemented");
    return _builder;
  }
  
  /**
   * Maps a type name case-insensitively to a Java type name, for example "Integer" to "long" and
   * "real" to "double". Any other name leaves the result null.
   */
  public String java(final Type type) {
    String _xblockexpression = null;
    {
      String typeName = type.getName().toLowerCase();
      String _xifexpression = null;
      if (typeName != null) {
        switch (typeName) {
          case "boolean":
            _xifexpression = "boolean";
            break;
          case "integer":
            _xifexpression = "long";
            break;
          case "real":
            _xifexpression = "double";
            break;
          case "string":
            _xifexpression = "String";
            break;
        }
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * Each body statement is generated through generate, so a nested loop becomes a nested while
   * block. Passing the tab as the indentation to append indents every line of a multi-line result,
   * so an inner loop's body ends up two tabs deep.
   */
  protected CharSequence _generate(final LoopStatement loop) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("while(");
    CharSequence _code = this.qtExpressionExtensions.code(loop.getGuard());
    _builder.append(_code);
    _builder.append(") {");
    // This emits a line break only when the line so far has content, which keeps the opening brace
    // on its own line before the body.
    _builder.newLineIfNotEmpty();
    {
      EList<TestStatement> _code_1 = loop.getBody().getCode();
      for(final TestStatement statement : _code_1) {
        _builder.append("	");
        CharSequence _generate = this.generate(statement);
        _builder.append(_generate, "	");
        _builder.newLineIfNotEmpty();
      }
    }
    _builder.append("}");
    _builder.newLine();
    return _builder;
  }
  
  // Dispatches to the overload matching the runtime type of the statement.
  @XbaseGenerated
  public CharSequence generate(final TestStatement statement) {
    // Concrete statement types are tested first, and any other non-null statement reaches the
    // general overload; a null statement throws IllegalArgumentException.
    if (statement instanceof MockReturnStatement) {
      return _generate((MockReturnStatement)statement);
    } else if (statement instanceof VerifyCalledStatement) {
      return _generate((VerifyCalledStatement)statement);
    } else if (statement instanceof AssertionStatement) {
      return _generate((AssertionStatement)statement);
    } else if (statement instanceof ExpressionStatement) {
      return _generate((ExpressionStatement)statement);
    } else if (statement instanceof IfStatement) {
      return _generate((IfStatement)statement);
    } else if (statement instanceof LoopStatement) {
      return _generate((LoopStatement)statement);
    } else if (statement instanceof ReturnStatement) {
      return _generate((ReturnStatement)statement);
    } else if (statement instanceof VariableDefinitionStatement) {
      return _generate((VariableDefinitionStatement)statement);
    } else if (statement != null) {
      return _generate(statement);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(statement).toString());
    }
  }
}
