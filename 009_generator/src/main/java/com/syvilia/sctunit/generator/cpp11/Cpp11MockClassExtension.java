/*
 * Generates C++11 pieces for operation mocks: an empty-string default, a per-operation parameters
 * struct with equality, and the expression generator for mock return values. Which optional struct
 * members appear depends on the kinds of mocking statements aimed at the operation. Return
 * statements add a behavior member-function pointer, and verify-called statements add a call
 * counter. Type names come from the codegen type system and the mock class name from the naming
 * helper. Return-value expressions are rendered by the injected MockReturn generator, which
 * prefixes element references with owner->.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.cpp.extensions.CppMockClassExtension;
import com.syvilia.sctunit.generator.cpp.extensions.SCTUnitCppNaming;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

@Singleton
@SuppressWarnings("all")
public class Cpp11MockClassExtension extends CppMockClassExtension {
  @Inject
  @Extension
  private SCTUnitCppNaming _sCTUnitCppNaming;
  
  @Inject
  @Extension
  private ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;
  
  /**
   * The owner-prefixing expression generator handed out by mockReturnExpressionsGenerator.
   */
  @Inject
  private Cpp11Expressions.MockReturn mockReturnCode;
  
  /**
   * Emits an empty C++ string literal, two double quotes, as the default string value.
   */
  protected CharSequence defaultStringValue() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("\"\"");
    return _builder;
  }
  
  /**
   * Builds a struct named parameters for one operation, with one field per parameter declared in
   * its target-language type. The mocks set only decides which optional members appear. It is
   * scanned once per statement kind, and an empty set adds neither member.
   */
  protected CharSequence generateParamStructForMockClass(final Operation it, final Set<MockingStatement> mocks) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("struct parameters {");
    _builder.newLine();
    {
      EList<Parameter> _parameters = it.getParameters();
      for(final Parameter param : _parameters) {
        _builder.append("\t");
        String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(param.getTypeSpecifier());
        _builder.append(_targetLanguageName, "\t");
        _builder.append(" ");
        String _name = param.getName();
        _builder.append(_name, "\t");
        _builder.append(";");
        _builder.newLineIfNotEmpty();
      }
    }
    // A pointer to a member function of the operation's mock class is added when the set holds at
    // least one return statement. The function takes no arguments and returns the operation's
    // target-language type.
    final boolean returnBranch = (!IterableExtensions.isNullOrEmpty(Iterables.<MockReturnStatement>filter(((Iterable<MockingStatement>)mocks), MockReturnStatement.class)));
    if (returnBranch) {
      _builder.append("\t");
      String _targetLanguageName_1 = this._iCodegenTypeSystemAccess.getTargetLanguageName(it.getTypeSpecifier());
      _builder.append(_targetLanguageName_1, "\t");
      _builder.append(" (");
      CharSequence _operationMockClassName = this._sCTUnitCppNaming.operationMockClassName(it);
      _builder.append(_operationMockClassName, "\t");
      _builder.append("::*behavior)();");
      _builder.newLineIfNotEmpty();
    }
    // A call counter is added when the set holds at least one verify-called statement.
    final boolean countBranch = (!IterableExtensions.isNullOrEmpty(Iterables.<VerifyCalledStatement>filter(((Iterable<MockingStatement>)mocks), VerifyCalledStatement.class)));
    if (countBranch) {
      _builder.append("\t");
      _builder.append("int callCount;");
      _builder.newLine();
    }
    // The generated operator== compares only the parameter fields, not behavior or callCount. For
    // parameters a and b it yields return (this->a == other.a)&&(this->b == other.b); with no
    // spaces around &&.
    _builder.append("\t");
    _builder.append("inline bool operator==(const parameters& other) {");
    _builder.newLine();
    _builder.append("\t\t");
    _builder.append("return ");
    {
      EList<Parameter> _parameters_1 = it.getParameters();
      boolean _hasElements = false;
      for(final Parameter param_1 : _parameters_1) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          // appendImmediate puts the separator before each comparison except the first, so no
          // leading or trailing && appears.
          _builder.appendImmediate("&&", "\t\t");
        }
        CharSequence _compareParameters = this.compareParameters(param_1);
        _builder.append(_compareParameters, "\t\t");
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
   * Produces one parenthesized comparison of a field between this instance and other, using the
   * parameter's name on both sides.
   */
  public CharSequence compareParameters(final Parameter it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("(");
    _builder.append("this->");
    String _name = it.getName();
    _builder.append(_name, "");
    _builder.append(" == ");
    _builder.append("other.");
    String _name_1 = it.getName();
    _builder.append(_name_1, "");
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Supplies the MockReturn instance as the generator for mock return values, so element
   * references in them are written with the owner-> prefix.
   */
  protected BaseExpressionExtensions mockReturnExpressionsGenerator() {
    return this.mockReturnCode;
  }
}
