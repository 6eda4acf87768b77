/*
 * Turns SCTUnit test statements into target-language source text, building each piece with
 * StringConcatenation. Expressions are rendered by the injected BaseExpressionExtensions, and
 * variable types are named through the injected ICodegenTypeSystemAccess. The public generate
 * method picks a _generate overload by statement type, and block statements call it again for each
 * nested statement, indenting the bodies one tab per level. An ExpressionStatement's output
 * depends on its kind and on what encloses it.
 */
package com.syvilia.sctunit.generator.base.extensions;

import com.google.common.base.Objects;
import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.inferrer.TypesProvider;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.Arrays;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class BaseStatementExtensions {
  @Inject
  @Extension
  private BaseExpressionExtensions _baseExpressionExtensions;
  
  @Inject
  protected TypesProvider provider;
  
  /**
   * Supplies the target-language name of a variable's declared type for declarations.
   */
  @Inject
  @Extension
  private ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;
  
  protected ITypeSystem getTypeSystem(final EObject context) {
    return this.provider.getTypeSystem(context);
  }
  
  /**
   * Fallback for statement kinds without a dedicated overload: emits the literal text "Error"
   * instead of code.
   */
  protected CharSequence _generate(final TestStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("Error");
    return _builder;
  }
  
  /**
   * Emits a while loop around the guard's code; appending with "\t" indents every line of a
   * multi-line nested result, not just its first, so nested blocks keep their structure.
   */
  protected CharSequence _generate(final LoopStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("while (");
    CharSequence _code = this._baseExpressionExtensions.code(stm.getGuard());
    _builder.append(_code);
    _builder.append(") {");
    _builder.newLineIfNotEmpty();
    {
      EList<TestStatement> _code_1 = stm.getBody().getCode();
      for(final TestStatement stms : _code_1) {
        _builder.append("\t");
        CharSequence _generate = this.generate(stms);
        _builder.append(_generate, "\t");
        _builder.newLineIfNotEmpty();
      }
    }
    _builder.append("}");
    _builder.newLine();
    return _builder;
  }
  
  /**
   * With no return value the text becomes "return ;", keeping the space after the keyword.
   */
  protected CharSequence _generate(final ReturnStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("return ");
    {
      Expression _returnValue = stm.getReturnValue();
      boolean _tripleNotEquals = (_returnValue != null);
      if (_tripleNotEquals) {
        CharSequence _code = this._baseExpressionExtensions.code(stm.getReturnValue());
        _builder.append(_code);
      }
    }
    _builder.append(";");
    return _builder;
  }
  
  /**
   * With an initial value the output comes from generateInitialValue and ends in a newline;
   * without one it is "type name;" with no trailing newline.
   */
  protected CharSequence _generate(final VariableDefinitionStatement stm) {
    CharSequence result = null;
    Expression _initialValue = stm.getDefinition().getInitialValue();
    boolean _tripleNotEquals = (_initialValue != null);
    if (_tripleNotEquals) {
      return this.generateInitialValue(stm.getDefinition(), stm.getDefinition().getInitialValue());
    }
    StringConcatenation _builder = new StringConcatenation();
    String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(stm.getDefinition().getType());
    _builder.append(_targetLanguageName);
    _builder.append(" ");
    String _name = stm.getDefinition().getName();
    _builder.append(_name);
    _builder.append(";");
    result = _builder;
    return result;
  }
  
  /**
   * Nested statements are rendered through the expression extensions' stms instance rather than
   * this object; the else block, if present, starts on its own line after the closing brace.
   */
  protected CharSequence _generate(final IfStatement stm) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("if (");
    CharSequence _code = this._baseExpressionExtensions.code(stm.getCondition());
    _builder.append(_code);
    _builder.append(") {");
    _builder.newLineIfNotEmpty();
    {
      EList<TestStatement> _code_1 = stm.getThen().getCode();
      for(final TestStatement trueExpression : _code_1) {
        _builder.append("\t");
        CharSequence _generate = this._baseExpressionExtensions.stms.generate(trueExpression);
        _builder.append(_generate, "\t");
        _builder.newLineIfNotEmpty();
      }
    }
    _builder.append("}");
    _builder.newLine();
    CodeBlock _else = stm.getElse();
    boolean _tripleNotEquals = (_else != null);
    if (_tripleNotEquals) {
      _builder.append("else {");
      _builder.newLine();
      {
        EList<TestStatement> _code_2 = stm.getElse().getCode();
        for(final TestStatement falseExpression : _code_2) {
          _builder.append("\t");
          CharSequence _generate_1 = this._baseExpressionExtensions.stms.generate(falseExpression);
          _builder.append(_generate_1, "\t");
          _builder.newLineIfNotEmpty();
        }
      }
      _builder.append("}");
      _builder.newLine();
    }
    return _builder;
  }
  
  /**
   * Cases are tried in order: a primitive literal not inside an assignment or variable definition
   * becomes "return value;", a proceed expression is emitted bare, an expression inside an
   * assertion is emitted without a semicolon, and anything else gets a trailing semicolon.
   */
  protected CharSequence _generate(final ExpressionStatement stm) {
    final Expression exp = stm.getExpression();
    if (((stm.getExpression() instanceof PrimitiveValueExpression) && this.contextNotAssignOrVarDef(stm))) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("return ");
      CharSequence _code = this._baseExpressionExtensions.code(stm.getExpression());
      _builder.append(_code);
      _builder.append(";");
      return _builder;
    } else {
      if ((exp instanceof ProceedExpression)) {
        StringConcatenation _builder_1 = new StringConcatenation();
        CharSequence _code_1 = this._baseExpressionExtensions.code(exp);
        _builder_1.append(_code_1);
        return _builder_1;
      }
    }
    // Expressions inside an assertion are embedded in the assertion's text, so adding ";" here
    // would break that output.
    AssertionStatement _containerOfType = EcoreUtil2.<AssertionStatement>getContainerOfType(stm, AssertionStatement.class);
    boolean _tripleNotEquals = (_containerOfType != null);
    if (_tripleNotEquals) {
      StringConcatenation _builder_2 = new StringConcatenation();
      CharSequence _code_2 = this._baseExpressionExtensions.code(exp);
      _builder_2.append(_code_2);
      return _builder_2;
    }
    StringConcatenation _builder_3 = new StringConcatenation();
    CharSequence _code_3 = this._baseExpressionExtensions.code(exp);
    _builder_3.append(_code_3);
    _builder_3.append(";");
    return _builder_3;
  }
  
  /**
   * True only when no AssignmentExpression and no VariableDefinition contains the statement at any
   * level; either ancestor makes it false.
   */
  public boolean contextNotAssignOrVarDef(final ExpressionStatement stm) {
    AssignmentExpression _containerOfType = EcoreUtil2.<AssignmentExpression>getContainerOfType(stm, AssignmentExpression.class);
    boolean _equals = Objects.equal(_containerOfType, null);
    if (_equals) {
      VariableDefinition _containerOfType_1 = EcoreUtil2.<VariableDefinition>getContainerOfType(stm, VariableDefinition.class);
      boolean _equals_1 = Objects.equal(_containerOfType_1, null);
      if (_equals_1) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Renders "type name = value;" followed by a newline, using the definition's type and name and
   * the code of the given expression.
   */
  public CharSequence generateInitialValue(final VariableDefinition definition, final Expression expr) {
    StringConcatenation _builder = new StringConcatenation();
    String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(definition.getType());
    _builder.append(_targetLanguageName);
    _builder.append(" ");
    String _name = definition.getName();
    _builder.append(_name);
    _builder.append(" = ");
    CharSequence _code = this._baseExpressionExtensions.code(expr);
    _builder.append(_code);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Dispatches by the statement's runtime type; a null statement throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence generate(final TestStatement stms) {
    if (stms instanceof ExpressionStatement) {
      return _generate((ExpressionStatement)stms);
    } else if (stms instanceof IfStatement) {
      return _generate((IfStatement)stms);
    } else if (stms instanceof LoopStatement) {
      return _generate((LoopStatement)stms);
    } else if (stms instanceof ReturnStatement) {
      return _generate((ReturnStatement)stms);
    } else if (stms instanceof VariableDefinitionStatement) {
      return _generate((VariableDefinitionStatement)stms);
    } else if (stms != null) {
      return _generate(stms);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(stms).toString());
    }
  }
}
