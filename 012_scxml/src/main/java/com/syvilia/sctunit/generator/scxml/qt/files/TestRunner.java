/*
 * Writes one fixed-path C++ `main` for the Qt test harness. `content` resolves the entry's element
 * once through `getClasses`, which yields either a suite's classes or the lone class. It then
 * emits an include and a local variable for each class, in the same order. The generated `main`
 * creates a `QCoreApplication` and runs `QTest::qExec` on every object in
 * `AbstractQtUnitTest::suite()`. It combines the run results into the process exit status.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.scxml.qt.extensions.QtNamingExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import java.util.List;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;

public class TestRunner {

	@Inject @Extension private BaseNavigationExtensions baseNavigationExtensions;

	@Inject @Extension private QtNamingExtensions qtNamingExtensions;

	public void generate(final GeneratorEntry entry, final IFileSystemAccess fsa) {
		// The entry does not affect the file name; it is used only to build the content.
		fsa.generateFile(filename(entry), content(entry));
	}

	public String filename(final GeneratorEntry entry) {
		return "QtSCTUnit/src/testrunner.cpp";
	}

	public CharSequence content(final GeneratorEntry entry) {
		CharSequence _xblockexpression = null;
		{
			// A single list feeds both the include lines and the variable declarations, so each
			// class that gets a header also gets an instance.
			final List<SCTUnitClass> classes = this.getClasses(this.baseNavigationExtensions.getSCTUnitElement(entry));
			StringConcatenation _builder = new StringConcatenation();
			_builder.append("#include <QtTest/QtTest>");
			_builder.newLine();
			_builder.append("#include \"abstractqtunittest.h\"");
			_builder.newLine();
			for (final SCTUnitClass clazz : classes) {
				_builder.append("#include \"");
				String _lowerCase = this.qtNamingExtensions.h(this.qtNamingExtensions.testClassName(clazz)).toLowerCase();
				_builder.append(_lowerCase);
				_builder.append("\"");
				_builder.newLineIfNotEmpty();
			}
			_builder.newLine();
			_builder.append("int main(int argc, char *argv[])");
			_builder.newLine();
			_builder.append("{");
			_builder.newLine();
			{
				for(final SCTUnitClass testClass : classes) {
					_builder.append("    ");
					String _testClassName = this.qtNamingExtensions.testClassName(testClass);
					_builder.append(_testClassName, "    ");
					_builder.append(" ");
					// The variable name is the class name with a lower-case first letter. If
					// `testClassName` returned "CounterTest", the emitted line would be
					// "CounterTest counterTest;".
					String _firstLower = StringExtensions.toFirstLower(this.qtNamingExtensions.testClassName(testClass));
					_builder.append(_firstLower, "    ");
					_builder.append(";");
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append("    ");
			_builder.append("QCoreApplication a(argc, argv);");
			_builder.newLine();
			_builder.newLine();
			_builder.newLine();
			_builder.append("    ");
			_builder.append("int status = 0;");
			_builder.newLine();
			_builder.append("    ");
			// The emitted lambda captures `status` by reference so each call can add to it, and
			// takes `argc`/`argv` by value to forward them to `qExec`.
			_builder.append("auto test = [&status, argc, argv](QObject *obj) {");
			_builder.newLine();
			_builder.append("        ");
			_builder.append("int result = QTest::qExec(obj, argc, argv);");
			_builder.newLine();
			_builder.append("        ");
			// OR-ing the results means `main` returns 0 only if every `qExec` call returned 0. For
			// example, results 0, 1 and 2 give status 3.
			_builder.append("status |= result;");
			_builder.newLine();
			_builder.append("        ");
			_builder.append("if(result != 0)");
			_builder.newLine();
			_builder.append("            ");
			_builder.append("QFAIL(QString(\"Error while executing tests in %1\").arg(obj->objectName()).toStdString().c_str());");
			_builder.newLine();
			_builder.append("    ");
			_builder.append("};");
			_builder.newLine();
			_builder.newLine();
			_builder.append("    ");
			_builder.append("auto &suite = AbstractQtUnitTest::suite();");
			_builder.newLine();
			_builder.append("    ");
			// The emitted loop iterates `AbstractQtUnitTest::suite()` rather than naming the
			// variables declared above.
			_builder.append("for (auto it = suite.begin(); it != suite.end(); ++it) {");
			_builder.newLine();
			_builder.append("        ");
			_builder.append("test(*it);");
			_builder.newLine();
			_builder.append("    ");
			_builder.append("}");
			_builder.newLine();
			_builder.append("    ");
			_builder.append("return status;");
			_builder.newLine();
			_builder.append("}");
			_builder.newLine();
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	public List<SCTUnitClass> getClasses(final SCTUnitElement element) {
		List<SCTUnitClass> _xifexpression = null;
		if ((element instanceof SCTUnitSuite)) {
			// A suite is expanded into a concrete list of its test classes so the caller can
			// iterate it twice.
			_xifexpression = IterableExtensions.<SCTUnitClass>toList(this.baseNavigationExtensions.getSCTUnitClasses(((SCTUnitSuite) element)));
		} else {
			// any element that is not a suite is taken as a single test class
			_xifexpression = CollectionLiterals.<SCTUnitClass>newArrayList(((SCTUnitClass) element));
		}
		return _xifexpression;
	}
}
