/*
 * Generates the C++ source of a Qt Test class from an SCTUnit class and writes it through the
 * generator's file system access. The entry-level generate resolves the entry's SCTUnit element
 * and hands any class on to the class-level generate, which pairs a path from filename with the
 * text from content. content emits a class that derives from AbstractQtUnitTest and owns the
 * statechart through a shared pointer. It then defines every operation, with generateParameter
 * supplying each parameter list and filterExitExpressions choosing which body statements are
 * rendered.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import com.google.inject.Inject;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtStatementExtensions;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.syvilia.base.expressions.expressions.Expression;
import org.syvilia.base.types.Parameter;
import org.syvilia.base.types.Type;
import org.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import org.syvilia.sct.model.sgen.GeneratorEntry;
import org.syvilia.sct.model.sgraph.Statechart;

@SuppressWarnings("all")
public class TestClass {
  @Inject
  @Extension
  private BaseNavigationExtensions baseNavigationExtensions;
  
  @Inject
  @Extension
  private BaseNamingExtensions baseNamingExtensions;
  
  @Inject
  @Extension
  private ICodegenTypeSystemAccess codegenTypeSystemAccess;
  
  @Inject
  @Extension
  private QtStatementExtensions qtStatementExtensions;
  
  protected GeneratorEntry entry;
  
  /**
   * Entry point per generator entry; it writes at most one file and returns without output when
   * the entry yields no SCTUnit class.
   */
  public void generate(final GeneratorEntry it, final IFileSystemAccess fsa) {
    SCTUnitElement _sCTUnitElement = this.baseNavigationExtensions.getSCTUnitElement(it);
    // An element that is not an SCTUnitClass, including null, fails the instanceof check, so
    // nothing is generated for it.
    if ((!(_sCTUnitElement instanceof SCTUnitClass))) {
      return;
    }
    SCTUnitClass sctunitClass = ((SCTUnitClass) _sCTUnitElement);
    this.generate(sctunitClass, fsa);
  }
  
  /**
   * Builds the path and the content separately, then writes them in a single generateFile call.
   */
  public void generate(final SCTUnitClass it, final IFileSystemAccess fsa) {
    String _filename = this.filename(it);
    CharSequence _content = this.content(it);
    fsa.generateFile(_filename, _content);
  }
  
  /**
   * Builds the relative output path from the test class name, which is lower-cased and then passed
   * through the cpp naming helper before being appended under QtSCTUnit/src/. For a test class
   * name of LightSwitchTest, the helper receives lightswitchtest.
   */
  public String filename(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("QtSCTUnit/src/");
    String _testClassName = this.baseNamingExtensions.testClassName(it);
    String _lowerCase = _testClassName.toLowerCase();
    String _cpp = this.baseNamingExtensions.cpp(_lowerCase);
    _builder.append(_cpp, "");
    return _builder.toString();
  }
  
  /**
   * Emits the whole translation unit in one builder, in this order: includes, class declaration,
   * the init definition, every operation's definition, the moc include and a static instance. The
   * statechart header name is the statechart name with its first letter upper-cased, so a
   * statechart named light includes Light.h.
   */
  public CharSequence content(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("#include <QtTest/QtTest>");
    _builder.newLine();
    _builder.newLine();
    _builder.append("#include \"abstractqtunittest.h\"");
    _builder.newLine();
    _builder.append("#include \"");
    Statechart _statechart = it.getStatechart();
    String _name = _statechart.getName();
    String _firstUpper = StringExtensions.toFirstUpper(_name);
    _builder.append(_firstUpper, "");
    _builder.append(".h\"");
    _builder.newLineIfNotEmpty();
    _builder.newLine();
    _builder.append("class ");
    String _testClassName = this.baseNamingExtensions.testClassName(it);
    _builder.append(_testClassName, "");
    _builder.append(" : public AbstractQtUnitTest");
    _builder.newLineIfNotEmpty();
    _builder.append("{");
    _builder.newLine();
    // The second argument of append is an indentation that StringConcatenation applies to the
    // following lines of a multi-line value, so nested output stays aligned under the tab.
    _builder.append("	");
    _builder.append("Q_OBJECT");
    _builder.newLine();
    _builder.append("	");
    _builder.newLine();
    _builder.append("public:");
    _builder.newLine();
    _builder.append("	");
    _builder.newLine();
    _builder.append("	");
    String _testClassName_1 = this.baseNamingExtensions.testClassName(it);
    _builder.append(_testClassName_1, "	");
    // The constructor's sm() member initializer value-initializes the shared pointer, so it holds
    // no statechart until init runs.
    _builder.append("(QObject* parent = 0) : AbstractQtUnitTest(parent),sm() {}");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    _builder.append("~");
    String _testClassName_2 = this.baseNamingExtensions.testClassName(it);
    _builder.append(_testClassName_2, "	");
    _builder.append("() {}");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    _builder.newLine();
    _builder.append("private Q_SLOTS:");
    _builder.newLine();
    {
      // Only test operations are declared under private Q_SLOTS; Qt Test runs private slots as
      // test functions, so this filter decides which operations are executed as tests.
      List<SCTUnitOperation> _sCTUnitOperations = this.baseNavigationExtensions.getSCTUnitOperations(it);
      final Functions.Function1<SCTUnitOperation,Boolean> _function = new Functions.Function1<SCTUnitOperation,Boolean>() {
        public Boolean apply(final SCTUnitOperation it) {
          return TestClass.this.baseNavigationExtensions.isTest(it);
        }
      };
      Iterable<SCTUnitOperation> _filter = IterableExtensions.<SCTUnitOperation>filter(_sCTUnitOperations, _function);
      for(final SCTUnitOperation test : _filter) {
        _builder.append("	");
        Type _type = test.getType();
        String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(_type);
        _builder.append(_targetLanguageName, "	");
        _builder.append(" ");
        String _name_1 = test.getName();
        _builder.append(_name_1, "	");
        _builder.append("(");
        // The same parameter text is reused in the declaration and, later, in the out-of-class
        // definition, so the two signatures match.
        CharSequence _generateParameter = this.generateParameter(test);
        _builder.append(_generateParameter, "	");
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      }
    }
    _builder.append("	");
    _builder.newLine();
    _builder.append("private:");
    _builder.newLine();
    _builder.newLine();
    _builder.append("	");
    _builder.append("QSharedPointer<");
    Statechart _statechart_1 = it.getStatechart();
    String _name_2 = _statechart_1.getName();
    String _firstUpper_1 = StringExtensions.toFirstUpper(_name_2);
    _builder.append(_firstUpper_1, "	");
    _builder.append("> sm;");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    _builder.append("void init();");
    _builder.newLine();
    {
      // The complementary filter declares every non-test operation as a plain private member, so
      // it is callable from tests but is not run as a slot.
      List<SCTUnitOperation> _sCTUnitOperations_1 = this.baseNavigationExtensions.getSCTUnitOperations(it);
      final Functions.Function1<SCTUnitOperation,Boolean> _function_1 = new Functions.Function1<SCTUnitOperation,Boolean>() {
        public Boolean apply(final SCTUnitOperation it) {
          boolean _isTest = TestClass.this.baseNavigationExtensions.isTest(it);
          return Boolean.valueOf((!_isTest));
        }
      };
      Iterable<SCTUnitOperation> _filter_1 = IterableExtensions.<SCTUnitOperation>filter(_sCTUnitOperations_1, _function_1);
      for(final SCTUnitOperation operation : _filter_1) {
        _builder.append("	");
        Type _type_1 = operation.getType();
        String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(_type_1);
        _builder.append(_targetLanguageName_1, "	");
        _builder.append(" ");
        String _name_3 = operation.getName();
        _builder.append(_name_3, "	");
        _builder.append("(");
        CharSequence _generateParameter_1 = this.generateParameter(operation);
        _builder.append(_generateParameter_1, "	");
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      }
    }
    _builder.append("};");
    _builder.newLine();
    _builder.newLine();
    // init is declared under private rather than private Q_SLOTS, so Qt Test does not call it on
    // its own; each generated test body calls it first instead.
    _builder.append("void ");
    String _testClassName_3 = this.baseNamingExtensions.testClassName(it);
    _builder.append(_testClassName_3, "");
    _builder.append("::init(){");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    // QSharedPointer::create allocates a fresh statechart instance, replacing any previous one, so
    // each test starts from a new state machine.
    _builder.append("sm = QSharedPointer<");
    Statechart _statechart_2 = it.getStatechart();
    String _name_4 = _statechart_2.getName();
    String _firstUpper_2 = StringExtensions.toFirstUpper(_name_4);
    _builder.append(_firstUpper_2, "	");
    _builder.append(">::create();");
    _builder.newLineIfNotEmpty();
    _builder.append("}");
    _builder.newLine();
    _builder.newLine();
    {
      // Defines every operation, tests and helpers alike, in the order getSCTUnitOperations
      // returns them, each qualified with the test class name.
      List<SCTUnitOperation> _sCTUnitOperations_2 = this.baseNavigationExtensions.getSCTUnitOperations(it);
      for(final SCTUnitOperation function : _sCTUnitOperations_2) {
        Type _type_2 = function.getType();
        String _targetLanguageName_2 = this.codegenTypeSystemAccess.getTargetLanguageName(_type_2);
        _builder.append(_targetLanguageName_2, "");
        _builder.append(" ");
        String _testClassName_4 = this.baseNamingExtensions.testClassName(it);
        _builder.append(_testClassName_4, "");
        _builder.append("::");
        String _name_5 = function.getName();
        _builder.append(_name_5, "");
        _builder.append("(");
        CharSequence _generateParameter_2 = this.generateParameter(function);
        _builder.append(_generateParameter_2, "");
        _builder.append(")");
        _builder.newLineIfNotEmpty();
        _builder.append("{");
        _builder.newLine();
        {
          // Only test operations get the init call as their first statement; helpers work on
          // whatever state machine the calling test has already created.
          boolean _isTest_1 = this.baseNavigationExtensions.isTest(function);
          if (_isTest_1) {
            _builder.append("	");
            _builder.append("init();");
            _builder.newLine();
          }
        }
        {
          // Each statement of the body that passes filterExitExpressions is rendered by
          // QtStatementExtensions on its own tab-indented line; newLineIfNotEmpty avoids adding a
          // line break after an empty rendering.
          CodeBlock _body = function.getBody();
          EList<TestStatement> _code = _body.getCode();
          final Functions.Function1<TestStatement,Boolean> _function_2 = new Functions.Function1<TestStatement,Boolean>() {
            public Boolean apply(final TestStatement it) {
              return TestClass.this.filterExitExpressions(it);
            }
          };
          Iterable<TestStatement> _filter_2 = IterableExtensions.<TestStatement>filter(_code, _function_2);
          for(final TestStatement statement : _filter_2) {
            _builder.append("	");
            CharSequence _generate = this.qtStatementExtensions.generate(statement);
            _builder.append(_generate, "	");
            _builder.newLineIfNotEmpty();
          }
        }
        _builder.append("}");
        _builder.newLine();
      }
    }
    _builder.newLine();
    // The moc include uses the lower-cased test class name. It is needed because the Q_OBJECT
    // class is defined in this source file rather than in a header.
    _builder.append("#include \"");
    String _testClassName_5 = this.baseNamingExtensions.testClassName(it);
    String _lowerCase_1 = _testClassName_5.toLowerCase();
    _builder.append(_lowerCase_1, "");
    _builder.append(".moc\"");
    _builder.newLineIfNotEmpty();
    // Defines a static instance of the test class whose name is the statechart name upper-cased
    // plus _TEST; a statechart named light gives LIGHT_TEST.
    _builder.append("static ");
    String _testClassName_6 = this.baseNamingExtensions.testClassName(it);
    _builder.append(_testClassName_6, "");
    _builder.append(" ");
    Statechart _statechart_3 = it.getStatechart();
    String _name_6 = _statechart_3.getName();
    String _upperCase = _name_6.toUpperCase();
    _builder.append(_upperCase, "");
    _builder.append("_TEST;");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Renders the parameters as comma-separated type and name pairs, taking the type text from the
   * target-language type name. No parameters give an empty sequence, so the caller's parentheses
   * stay empty.
   */
  public CharSequence generateParameter(final SCTUnitOperation it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      EList<Parameter> _parameters = it.getParameters();
      // The flag marks whether a parameter has already been written, so a separator goes only
      // between entries; two parameters a and b give typeA a, typeB b with a single comma.
      boolean _hasElements = false;
      for(final Parameter param : _parameters) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          // appendImmediate places the separator directly after the preceding text.
          _builder.appendImmediate(", ", "");
        }
        Type _type = param.getType();
        String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(_type);
        _builder.append(_targetLanguageName, "");
        _builder.append(" ");
        String _name = param.getName();
        _builder.append(_name, "");
      }
    }
    return _builder;
  }
  
  // Exit expression statements are left out of the generated test bodies.
  public boolean filterExitExpressions(final TestStatement it) {
    // Returns false only for an expression statement whose expression is an ExitExpression; every
    // other statement, including any kind that is not an expression statement, falls through and
    // is kept.
    boolean _switchResult = false;
    boolean _matched = false;
    if (!_matched) {
      if (it instanceof ExpressionStatement) {
        final ExpressionStatement _expressionStatement = (ExpressionStatement)it;
        final Expression e = _expressionStatement.getExpression();
        if (e instanceof ExitExpression) {
          _matched=true;
          return false;
        }
      }
    }
    if (!_matched) {
      _switchResult = true;
    }
    return _switchResult;
  }
}
