/*
 * Generates the C++ header for one SCTUnit test class, placed under QtSCTUnit/src with a
 * lowercased name. The class derives from AbstractQtUnitTest and includes the header named after
 * the class's statechart. Operations marked as tests, minus ignored ones, are declared as private
 * Qt slots. Every non-test operation is declared in the plain private section next to a shared
 * pointer to the statechart and an init() method. Each declaration joins the operation's mapped
 * return type, its name and the parameter list from generateParameter.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtNamingExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

public class TestClassHeader extends TestClassSource {
	@Inject @Extension
	private BaseNavigationExtensions _baseNavigationExtensions;
	@Inject @Extension
	private QtNamingExtensions _qtNamingExtensions;
	@Inject @Extension
	private ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

    protected GeneratorEntry entry ;
	
	@Override
	public String filename(SCTUnitClass sctUnitClass) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("QtSCTUnit/src/");
		String _h = _qtNamingExtensions.h(_qtNamingExtensions.testClassName(sctUnitClass).toLowerCase());
		_builder.append(_h);
		return _builder.toString();
	}

	@Override
	public CharSequence content(final SCTUnitClass sctUnitClass) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("#include <QtTest/QtTest>");
		_builder.newLine();
		_builder.append("			");
		_builder.newLine();
		_builder.append("#include \"abstractqtunittest.h\"");
		_builder.newLine();
		_builder.append("#include \"");
		// The statechart name is used both as the included header name and, below, as the class
		// type inside QSharedPointer. The class generated from the .scxml must therefore use that
		// name for both.
		_builder.append(sctUnitClass.getStatechart().getName());
		_builder.append(".h\"");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("class ");
		_builder.append(_qtNamingExtensions.testClassName(sctUnitClass));
		_builder.append(" : public AbstractQtUnitTest");
		_builder.newLineIfNotEmpty();
		_builder.append("{");
		_builder.newLine();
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
		_builder.append(_qtNamingExtensions.testClassName(sctUnitClass), "	");
		// The constructor forwards parent to the base class and value-initializes sm, so the
		// shared pointer starts out null.
		_builder.append("(QObject* parent = 0) : AbstractQtUnitTest(parent),sm() {}");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("~");
		_builder.append(_qtNamingExtensions.testClassName(sctUnitClass), "	");
		_builder.append("() {}");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.newLine();
		// QtTest runs each private slot as a test function, so only operations declared under this
		// label become test cases.
		_builder.append("private Q_SLOTS:");
		_builder.newLine();
		final Functions.Function1<SCTUnitOperation, Boolean> _function = operation -> {
			return this._baseNavigationExtensions.isTest(operation);
		};
		// Two filters run in turn: the first keeps test operations, the second drops ignored ones.
		// An ignored test gets no declaration at all in this header.
		final Iterable<SCTUnitOperation> publicOperations = IterableExtensions.filter(IterableExtensions.filter(
				this._baseNavigationExtensions.getSCTUnitOperations(sctUnitClass), _function),
				operation -> !this._baseNavigationExtensions.isIgnore(operation));
		for (final SCTUnitOperation operation : publicOperations) {
			_builder.append("	");
			// The operation's model type is converted to a C++ type name through the
			// code-generation type system. That name is written before the operation name.
			String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(operation.getType());
			_builder.append(_targetLanguageName, "	");
			_builder.append(" ");
			_builder.append(operation.getName(), "	");
			_builder.append("(");
			CharSequence _generateParameter = this.generateParameter(operation);
			_builder.append(_generateParameter, "	");
			_builder.append(");");
			_builder.newLineIfNotEmpty();
		}
		_builder.append("	");
		_builder.newLine();
		_builder.append("private:");
		_builder.newLine();
		_builder.newLine();
		_builder.append("	");
		_builder.append("QSharedPointer<");
		_builder.append(sctUnitClass.getStatechart().getName(), "	");
		_builder.append("> sm;");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("void init();");
		_builder.newLine();
		final Functions.Function1<SCTUnitOperation, Boolean> _function_1 = operation -> {
			return !this._baseNavigationExtensions.isTest(operation);
		};
		// This selects every non-test operation, ignored or not. These become ordinary private
		// members, so QtTest does not run them as tests.
		final Iterable<SCTUnitOperation> privateOperations = IterableExtensions.filter(
				this._baseNavigationExtensions.getSCTUnitOperations(sctUnitClass), _function_1);
		for (final SCTUnitOperation privateOperation : privateOperations) {
			_builder.append("	");
			String _targetLanguageName_1 = this._iCodegenTypeSystemAccess.getTargetLanguageName(privateOperation.getType());
			_builder.append(_targetLanguageName_1, "	");
			_builder.append(" ");
			_builder.append(privateOperation.getName(), "	");
			_builder.append("(");
			CharSequence _generateParameter_1 = this.generateParameter(privateOperation);
			_builder.append(_generateParameter_1, "	");
			_builder.append(");");
			_builder.newLineIfNotEmpty();
		}
		_builder.append("};");
		_builder.newLine();
		return _builder;
	}
}
