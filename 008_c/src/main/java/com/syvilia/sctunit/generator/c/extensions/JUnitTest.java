/*
 * Produces the Java source of a JUnit class for one SCTUnit test package and writes it through the
 * file system access into the "C_JUnit_Output" output configuration. generateJUnitTest computes
 * the file path from the package's namespace folder and test class name. It then passes the
 * package's SCTUnit element to generateTest, which dispatches on the element's runtime type. A
 * test class becomes a class carrying a @GTest annotation that names its bundle, sources, program,
 * model and timer service files. A suite becomes a JUnit Suite over its test classes. The helpers
 * packageDeclaration, moduleName, libraryFolder and getModelFromUri derive their strings from the
 * same injected generator entry and from the statechart's resource URI.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Arrays;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Writes the JUnit wrapper that runs a generated GoogleTest program of a C statemachine (or a JUnit
 * suite of such wrappers) for one SCTUnit test package, through the "C_JUnit_Output" output
 * configuration.
 */
public class JUnitTest {

	@Inject
	@Extension
	private SCTUnitCNaming sCTUnitCNaming;

	@Inject
	@Extension
	private BaseNavigationExtensions baseNavigationExtensions;

	@Inject
	@Extension
	private CSCTUnitGenmodelEntries cSCTUnitGenmodelEntries;

	@Inject
	@Extension
	private CMockingExtensions cMockingExtensions;

	/**
	 * The genmodel entry that every lookup here reads: license text, target folders, module name,
	 * library target and, through helper, the target project.
	 */
	@Inject
	protected GeneratorEntry entry;

	@Inject
	protected ICoreLibraryHelper helper;

	/**
	 * The Java package is the target project followed by the namespace of the test package; the
	 * output configuration already holds the target project's path.
	 */
	public void generateJUnitTest(TestPackage it, IFileSystemAccess fsa, String targetProjectPath) {
		// The target project's string value becomes the first part of the Java package in
		// packageDeclaration.
		String targetProjectString = helper.getTargetProjectValue(entry).getStringValue();
		String namespaceFolder = sCTUnitCNaming.namespaceFolder(it);
		// With namespace folder "a/b" the path is "a/b/" followed by java() of the test class
		// name; with an empty folder only that name is used, so the path never starts with a
		// slash.
		fsa.generateFile(
				(namespaceFolder.isEmpty() ? "" : namespaceFolder + "/")
						+ sCTUnitCNaming.java(sCTUnitCNaming.testClassName(baseNavigationExtensions.getSCTUnitElement(it))),
				"C_JUnit_Output", generateTest(baseNavigationExtensions.getSCTUnitElement(it), targetProjectString));
	}

	protected CharSequence _generateTest(SCTUnitClass it, String targetProjectString) {
		StringConcatenation _builder = new StringConcatenation();
		String _licenseText = this.cSCTUnitGenmodelEntries.getLicenseText(entry);
		_builder.append(_licenseText);
		// newLineIfNotEmpty adds no line break when the license text is empty, so the package
		// declaration then starts the file.
		_builder.newLineIfNotEmpty();
		_builder.append(packageDeclaration(it, targetProjectString));
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("import org.junit.Before;");
		_builder.newLine();
		_builder.append("import org.junit.runner.RunWith;");
		_builder.newLine();
		_builder.append("import com.syvilia.sct.generator.c.gtest.GTest;");
		_builder.newLine();
		_builder.append("import com.syvilia.sct.generator.c.gtest.GTestRunner;");
		_builder.newLine();
		_builder.append("import com.syvilia.sct.generator.c.gtest.GTestHelper;");
		_builder.newLine();
		_builder.append("import com.syvilia.sct.generator.c.gtest.GTestHelper.Compiler;");
		_builder.newLine();
		{
			// The same mocking check as the helper field below, so the import is present exactly
			// when it is used.
			boolean _isMockingRequired = this.cMockingExtensions.isMockingRequired(it);
			if (_isMockingRequired) {
				_builder.append("import com.syvilia.sct.generator.c.gtest.GMockHelper;");
				_builder.newLine();
			}
		}
		_builder.newLine();
		_builder.append("@GTest(");
		_builder.newLine();
		_builder.append("	");
		_builder.append("statechartBundle = \"");
		// Segment 1 of the statechart's resource URI: for the segments [resource, proj, model,
		// a.sct] this is "proj", while getModelFromUri turns the later segments into the model
		// path.
		String _segment = it.getStatechart().eResource().getURI().segment(1);
		// The second argument is the indentation applied to any line breaks inside the appended
		// value, so multi-line values stay inside the annotation's layout.
		_builder.append(_segment, "	");
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("sourceFile = \"");
		// sourceFile is the target folder plus the cc() name of the test class, the same class
		// name used for the generated Java class below.
		String _targetFolderString = this.cSCTUnitGenmodelEntries.getTargetFolderString(entry);
		_builder.append(_targetFolderString, "	");
		_builder.append("/");
		String _cc = this.sCTUnitCNaming.cc(sCTUnitCNaming.testClassName(it));
		_builder.append(_cc, "	");
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("program = \"");
		String _targetFolderString_1 = this.cSCTUnitGenmodelEntries.getTargetFolderString(entry);
		_builder.append(_targetFolderString_1, "	");
		_builder.append("/");
		// The program is named by moduleName, which is also the base name of the first compiled
		// file, so the configured module name or the statechart's class name must match the
		// generated C module.
		String _moduleName = moduleName(it);
		_builder.append(_moduleName, "	");
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("model = \"");
		String _modelFromUri = getModelFromUri(it.getStatechart().eResource().getURI());
		_builder.append(_modelFromUri, "	");
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("additionalFilesToCopy = {");
		_builder.newLine();
		_builder.append("		");
		_builder.append("\"");
		// The copied timer service header and source come from libraryFolder, which differs from
		// the target folder only when a library target folder is configured.
		String _libraryFolder = libraryFolder();
		_builder.append(_libraryFolder, "		");
		_builder.append("/");
		String _sc_timer_service = this.sCTUnitCNaming.sc_timer_service();
		_builder.append(_sc_timer_service, "		");
		_builder.append(".h\",");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		_builder.append("\"");
		String _libraryFolder_1 = libraryFolder();
		_builder.append(_libraryFolder_1, "		");
		_builder.append("/");
		String _sc_timer_service_1 = this.sCTUnitCNaming.sc_timer_service();
		_builder.append(_sc_timer_service_1, "		");
		_builder.append(".c\"");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("},");
		_builder.newLine();
		_builder.append("	");
		_builder.append("additionalFilesToCompile = {");
		_builder.newLine();
		// Compiled files are bare file names, without the folders of the copied files.
		_builder.append("		");
		_builder.append("\"");
		// For a module name "light" this entry reads "light.c", next to the timer service source.
		String _moduleName_1 = moduleName(it);
		_builder.append(_moduleName_1, "		");
		_builder.append(".c\",");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		_builder.append("\"");
		String _sc_timer_service_2 = this.sCTUnitCNaming.sc_timer_service();
		_builder.append(_sc_timer_service_2, "		");
		_builder.append(".c\"");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("}");
		_builder.newLine();
		_builder.append(")");
		_builder.newLine();
		_builder.append("@RunWith(GTestRunner.class)");
		_builder.newLine();
		_builder.append("public class ");
		String _testClassName = sCTUnitCNaming.testClassName(it);
		_builder.append(_testClassName);
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		{
			// The same isMockingRequired result as the import check above: mocking classes get
			// GMockHelper(this), all others GTestHelper(this, Compiler.GCC).
			boolean _isMockingRequired_1 = this.cMockingExtensions.isMockingRequired(it);
			if (_isMockingRequired_1) {
				_builder.append("	");
				_builder.append("protected final GTestHelper helper = new GMockHelper(this);");
				_builder.newLine();
			} else {
				_builder.append("	");
				_builder.append("protected final GTestHelper helper = new GTestHelper(this, Compiler.GCC);");
				_builder.newLine();
			}
		}
		_builder.newLine();
		_builder.append("	");
		_builder.append("@Before");
		_builder.newLine();
		_builder.append("	");
		_builder.append("public void setUp() {");
		_builder.newLine();
		_builder.append("		");
		_builder.append("helper.generate();");
		_builder.newLine();
		_builder.append("		");
		_builder.append("helper.compile();");
		_builder.newLine();
		_builder.append("	");
		_builder.append("}");
		_builder.newLine();
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Unlike the class case, no blank line follows the package declaration, and the generated
	 * class body is empty because the Suite runner supplies the tests.
	 */
	protected CharSequence _generateTest(SCTUnitSuite it, String targetProjectString) {
		StringConcatenation _builder = new StringConcatenation();
		String _licenseText = this.cSCTUnitGenmodelEntries.getLicenseText(entry);
		_builder.append(_licenseText);
		_builder.newLineIfNotEmpty();
		_builder.append(packageDeclaration(it, targetProjectString));
		_builder.newLineIfNotEmpty();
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
			// _hasElements puts a comma before every entry after the first, and appendImmediate
			// places it right after the previous entry's text, before that entry's line break; for
			// classes A and B this gives "A.class," then "B.class", with no trailing comma.
			boolean _hasElements = false;
			for (final SCTUnitClass item : this.baseNavigationExtensions.getSCTUnitClasses(it)) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(",", "	");
				}
				_builder.append("	");
				// A null entry adds no class literal.
				if (item != null) {
					String _testClassName = sCTUnitCNaming.testClassName(item);
					_builder.append(_testClassName, "	");
					_builder.append(".class");
				}
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("})");
		_builder.newLine();
		_builder.append("public class ");
		String _testClassName_1 = sCTUnitCNaming.testClassName(it);
		_builder.append(_testClassName_1);
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * For the target project "proj" and the namespace "a.b" this gives "package proj.a.b;"; the dot
	 * is left out when the namespace is empty.
	 */
	protected String packageDeclaration(SCTUnitElement it, String targetProjectString) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("package ");
		_builder.append(targetProjectString);
		// Whether the dot is written is decided from the namespace of the test package the element
		// belongs to, while the text appended after it is the element's own namespace.
		_builder.append(StringExtensions.isNullOrEmpty(
				sCTUnitCNaming.namespace(baseNavigationExtensions.getTestPackage(it)).toString()) ? "" : ".");
		CharSequence _namespace = sCTUnitCNaming.namespace(it);
		_builder.append(_namespace);
		_builder.append(";");
		return _builder.toString();
	}

	/**
	 * The configured module name wins over the statechart's class name; the program and its compiled
	 * source are named after it.
	 */
	protected String moduleName(SCTUnitClass it) {
		// An empty configured module name counts as unset; the lookup is then repeated to return
		// the value.
		boolean _isEmpty = this.cSCTUnitGenmodelEntries.getIdentifierModuleName(entry).isEmpty();
		if (!_isEmpty) {
			return this.cSCTUnitGenmodelEntries.getIdentifierModuleName(entry);
		}
		return this.sCTUnitCNaming.className(it.getStatechart());
	}

	/**
	 * The timer service files are in the library target folder when that is set, else in the
	 * target folder.
	 */
	protected String libraryFolder() {
		FeatureParameterValue _libraryTargetFeature = cSCTUnitGenmodelEntries.getLibraryTargetFeature(entry);
		// A null feature value means the entry has no library target feature, so the timer files
		// are looked up in the target folder.
		if (_libraryTargetFeature == null) {
			return this.cSCTUnitGenmodelEntries.getTargetFolderString(entry);
		}
		return cSCTUnitGenmodelEntries.getLibraryTargetFolderString(entry);
	}

	/**
	 * Joins the URI segments from index 2 on with "/"; for the segments [resource, proj, model, a.sct]
	 * this gives "model/a.sct".
	 */
	protected String getModelFromUri(URI uri) {
		// Segments 0 and 1 are skipped; segment 1 is the bundle written separately into
		// statechartBundle. For the segments [resource, proj, a.sct] the result is just "a.sct".
		String model = uri.segment(2);
		for (int i = 3; i < uri.segmentsList().size(); i++) {
			model += "/" + uri.segment(i);
		}
		return model;
	}

	@XbaseGenerated
	public CharSequence generateTest(final SCTUnitElement it, final String targetProjectString) {
		// SCTUnitClass is checked first; any other type, including null, ends in an
		// IllegalArgumentException that lists both arguments.
		if (it instanceof SCTUnitClass) {
			return _generateTest((SCTUnitClass)it, targetProjectString);
		} else if (it instanceof SCTUnitSuite) {
			return _generateTest((SCTUnitSuite)it, targetProjectString);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(it, targetProjectString).toString());
		}
	}
}
