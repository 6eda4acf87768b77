/*
 * Generates one C++ source file for a single SCTUnit test class in a Qt test harness.
 * `generate(entry)` resolves the entry's element and hands it to `generate(unitClass)`, which
 * writes `filename(...)` with the text from `content(...)`. `content` emits three parts in order:
 * an include of the class's header, an `init()` that creates the statechart object and passes it
 * to `AbstractQtUnitTest::init`, and one C++ method per non-ignored operation. `generateParameter`
 * supplies each method's parameter list, and `QtStatementExtensions` renders each body statement.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import com.google.inject.Inject;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtNamingExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtStatementExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

public class TestClassSource {

	@Inject @Extension private BaseNavigationExtensions baseNavigationExtensions;

	@Inject @Extension private QtNamingExtensions qtNamingExtensions;

	@Inject @Extension private ICodegenTypeSystemAccess iCodegenTypeSystemAccess;

	@Inject @Extension private QtStatementExtensions qtStatementExtensions;

	protected GeneratorEntry entry;

	public void generate(final GeneratorEntry entry, final IFileSystemAccess fsa) {
		SCTUnitElement _sCTUnitElement = this.baseNavigationExtensions.getSCTUnitElement(entry);
		// Any element that is not an `SCTUnitClass`, null included, returns here without writing a
		// file.
		if (!(_sCTUnitElement instanceof SCTUnitClass)) {
			return;
		}
		SCTUnitElement unitClass = _sCTUnitElement;
		this.generate(((SCTUnitClass) unitClass), fsa);
	}

	public void generate(final SCTUnitClass unitClass, final IFileSystemAccess fsa) {
		fsa.generateFile(filename(unitClass), content(unitClass));
	}

	public String filename(final SCTUnitClass unitClass) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("QtSCTUnit/src/");
		// The test class name is lower-cased before `cpp(...)` is applied, while `content`
		// lower-cases the result of `h(...)` instead.
		String _cpp = this.qtNamingExtensions.cpp(this.qtNamingExtensions.testClassName(unitClass).toLowerCase());
		_builder.append(_cpp);
		return _builder.toString();
	}

	public CharSequence content(final SCTUnitClass unitClass) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("#include \"");
		String _lowerCase = this.qtNamingExtensions.h(this.qtNamingExtensions.testClassName(unitClass)).toLowerCase();
		_builder.append(_lowerCase);
		_builder.append("\"");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("void ");
		String _testClassName = this.qtNamingExtensions.testClassName(unitClass);
		_builder.append(_testClassName);
		_builder.append("::init(){");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("sm = QSharedPointer<");
		String _name = unitClass.getStatechart().getName();
		// The two-argument append indents any continuation lines of the value with a tab, so they
		// line up inside the `init()` body.
		_builder.append(_name, "\t");
		_builder.append(">::create();");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("AbstractQtUnitTest::init(sm);");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		_builder.newLine();
		// The predicate keeps only operations that `isIgnore` does not flag, and it is applied
		// lazily as the loop walks the filtered iterable.
		final Functions.Function1<SCTUnitOperation, Boolean> _function = (SCTUnitOperation it) -> {
			return Boolean.valueOf((!this.baseNavigationExtensions.isIgnore(it)));
		};
		final Iterable<SCTUnitOperation> operations = IterableExtensions.<SCTUnitOperation>filter(this.baseNavigationExtensions.
				getSCTUnitOperations(unitClass), _function);
		for (SCTUnitOperation operation : operations) {
			// Each operation's return type and parameter types pass through the codegen type
			// system, which turns model types into target-language type names.
			String _targetLanguageName = this.iCodegenTypeSystemAccess.getTargetLanguageName(operation.getType());
			_builder.append(_targetLanguageName);
			_builder.append(" ");
			String _testClassName_1 = this.qtNamingExtensions.testClassName(unitClass);
			_builder.append(_testClassName_1);
			_builder.append("::");
			String _name_1 = operation.getName();
			_builder.append(_name_1);
			_builder.append("(");
			CharSequence _generateParameter = this.generateParameter(operation);
			_builder.append(_generateParameter);
			_builder.append(")");
			_builder.newLineIfNotEmpty();
			_builder.append("{");
			_builder.newLine();
			// Only test operations start with a call to `init()`, so each test gets a freshly
			// created statechart. Other operations get no such reset.
			boolean _isTest = this.baseNavigationExtensions.isTest(operation);
			if (_isTest) {
				_builder.append("\t");
				_builder.append("init();");
				_builder.newLine();
			}
			EList<TestStatement> _code = operation.getBody().getCode();
			for (final TestStatement statement : _code) {
				{
					_builder.append("\t");
					CharSequence _generate = this.qtStatementExtensions.generate(statement);
					// Statement text may span several lines, and the indentation argument keeps
					// every line of it tab-indented inside the method body.
					_builder.append(_generate, "\t");
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append("}");
			_builder.newLine();
		}
		return _builder;
	}

	/**
	 * Builds a comma-separated list of type and name pairs. For parameters `a` and `b` it yields
	 * "`<type of a>` a, `<type of b>` b", and with no parameters it yields empty text, so the
	 * signature reads "()".
	 */
	public CharSequence generateParameter(final SCTUnitOperation operation) {
		StringConcatenation _builder = new StringConcatenation();
		{
			boolean _hasElements = false;
			for (final Parameter param : operation.getParameters()) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					// The separator is written before every parameter except the first, so the
					// list never starts or ends with a comma.
					_builder.appendImmediate(", ", "");
				}
				String _targetLanguageName = this.iCodegenTypeSystemAccess.getTargetLanguageName(param.getType());
				_builder.append(_targetLanguageName);
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		return _builder;
	}
}
