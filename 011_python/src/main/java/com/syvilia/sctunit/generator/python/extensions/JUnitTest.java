/*
 * Writes, for the SCTUnit class or suite that a test package holds, the Java source of a JUnit
 * wrapper. generateJUnitTest looks up the element and names the output file after its test class
 * name. It turns the target project path into the package name and hands both to generateTest.
 * generateTest picks one of the two _generateTest templates by the element's runtime type. All
 * collaborators, including the generator entry whose target folder the class template embeds, are
 * injected fields, so an instance is only usable once the injector has created it.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.python.PythonSCTUnitFileSystemAccessFactory;
import com.syvilia.sctunit.generator.python.features.PythonSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Writes the JUnit wrapper of one SCTUnit test package through the PYTHON_JUNIT_OUTPUT output
 * configuration: for a class a JUnit test that runs the generated Python unittest module, for a
 * suite a JUnit suite of the wrappers of its classes.
 */
@SuppressWarnings("all")
public class JUnitTest {
	/**
	 * Gives the test class name, which becomes the file name, the wrapper class name, its test
	 * method name and the Python module name.
	 */
	@Inject
	@Extension
	private NamingExtensions _namingExtensions;

	/**
	 * Leads from a test package to its class or suite element, and from a suite to the classes it
	 * lists.
	 */
	@Inject
	@Extension
	private BaseNavigationExtensions _baseNavigationExtensions;

	@Inject
	@Extension
	private PythonSCTUnitGenmodelEntries _pythonSCTUnitGenmodelEntries;

	/**
	 * Its target folder becomes the working directory of the Python run in every class wrapper
	 * written by this instance.
	 */
	@Inject
	protected GeneratorEntry entry;

	/**
	 * The output folder ends with the target project path, so the wrapper's package is that path
	 * with dots: "my/project" gives "package my.project;".
	 */
	public void generateJUnitTest(final TestPackage it, final IFileSystemAccess fsa, final String targetProjectPath) {
		// Only a class or a suite can be handled here; generateTest throws
		// IllegalArgumentException for any other element.
		final SCTUnitElement element = this._baseNavigationExtensions.getSCTUnitElement(it);
		// For BlinkerTest, the generator test finds the wrapper as BlinkerTest.java below the
		// project path.
		String _java = this._namingExtensions.java(this._namingExtensions.testClassName(element));
		// replace works on plain text, not a regex, and changes only forward slashes, so
		// "target/junit1" gives "target.junit1".
		fsa.generateFile(_java, PythonSCTUnitFileSystemAccessFactory.PYTHON_JUNIT_OUTPUT,
			this.generateTest(element, targetProjectPath.replace("/", ".")));
	}

	/**
	 * The module is run from the target folder, where the generator writes it under its lower-cased
	 * test class name; the JUnit test fails when the unittest run does not end with exit code 0.
	 */
	protected CharSequence _generateTest(final SCTUnitClass it, final String packageName) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("package ");
		_builder.append(packageName);
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("import static org.junit.Assert.assertEquals;");
		_builder.newLine();
		_builder.newLine();
		_builder.append("import java.io.File;");
		_builder.newLine();
		_builder.newLine();
		_builder.append("import org.junit.Test;");
		_builder.newLine();
		_builder.newLine();
		_builder.append("public class ");
		String _testClassName = this._namingExtensions.testClassName(it);
		_builder.append(_testClassName);
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("@Test");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("public void ");
		// Lowering only the first letter turns "BlinkerTest" into the method name "blinkerTest".
		String _firstLower = StringExtensions.toFirstLower(this._namingExtensions.testClassName(it));
		// The indent argument keeps any later lines of a multi-line value at the method's
		// indentation.
		_builder.append(_firstLower, "\t");
		_builder.append("() throws Exception {");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t");
		// The wrapper needs a python3 executable on the PATH of the JVM that runs it; -v makes
		// unittest list each test it runs.
		_builder.append("Process process = new ProcessBuilder(\"python3\", \"-m\", \"unittest\", \"-v\", \"");
		// Lower-casing "BlinkerTest" gives "blinkertest", the name of the generated blinkertest.py
		// module.
		String _lowerCase = this._namingExtensions.testClassName(it).toLowerCase();
		_builder.append(_lowerCase, "\t\t");
		_builder.append("\")");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t\t\t");
		_builder.append(".directory(new File(\"");
		// The folder string goes into the Java literal as it stands, so a relative folder such as
		// "test-gen" resolves against the working directory of the JVM running the wrapper.
		String _targetFolderString = this._pythonSCTUnitGenmodelEntries.getTargetFolderString(this.entry);
		_builder.append(_targetFolderString, "\t\t\t\t");
		// inheritIO sends the unittest output to the console of the JUnit run.
		_builder.append("\")).inheritIO().start();");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t");
		// waitFor blocks until Python exits; any exit code other than 0, such as a failed
		// unittest, fails the assertion.
		_builder.append("assertEquals(0, process.waitFor());");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("}");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	protected CharSequence _generateTest(final SCTUnitSuite it, final String packageName) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("package ");
		_builder.append(packageName);
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("import org.junit.runner.RunWith;");
		_builder.newLine();
		_builder.append("import org.junit.runners.Suite;");
		_builder.newLine();
		_builder.append("import org.junit.runners.Suite.SuiteClasses;");
		_builder.newLine();
		_builder.newLine();
		_builder.append("@RunWith(Suite.class)");
		_builder.newLine();
		_builder.append("@SuiteClasses({");
		_builder.newLine();
		{
			// The first class is written without a separator; each later one first puts a comma on
			// the previous entry.
			boolean _hasElements = false;
			Iterable<SCTUnitClass> _sCTUnitClasses = this._baseNavigationExtensions.getSCTUnitClasses(it);
			for(final SCTUnitClass item : _sCTUnitClasses) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					// appendImmediate places the comma before the line break already written,
					// giving "\tA.class,\n\tB.class\n" and no trailing comma; a suite without
					// classes gives an empty "@SuiteClasses({\n})".
					_builder.appendImmediate(",", "\t");
				}
				_builder.append("\t");
				String _testClassName = this._namingExtensions.testClassName(item);
				_builder.append(_testClassName, "\t");
				_builder.append(".class");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("})");
		_builder.newLine();
		_builder.append("public class ");
		// The class body stays empty because JUnit's Suite runner takes the classes to run from
		// the annotation.
		String _testClassName_1 = this._namingExtensions.testClassName(it);
		_builder.append(_testClassName_1);
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	@XbaseGenerated
	public CharSequence generateTest(final SCTUnitElement it, final String packageName) {
		// Classes are tested first, then suites; any other element type, or null, reaches the
		// exception, whose message lists both arguments.
		if (it instanceof SCTUnitClass) {
			return _generateTest((SCTUnitClass)it, packageName);
		} else if (it instanceof SCTUnitSuite) {
			return _generateTest((SCTUnitSuite)it, packageName);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(it, packageName).toString());
		}
	}
}
