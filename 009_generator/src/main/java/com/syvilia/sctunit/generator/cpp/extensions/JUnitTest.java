/*
 * Builds the Java source of a JUnit wrapper for a C++ SCTUnit test element and writes it through
 * the file system access. generateJUnitTest resolves the target project and output path, then
 * generateTest dispatches on the element type. For a test class, the template emits a @GTest
 * annotation that points at the generated C++ sources and timer service files, plus a setUp that
 * generates and compiles them. For a suite, it emits a JUnit Suite listing the test classes it
 * contains. The templates read genmodel values from the injected entry field, not from the entry
 * parameter of generateJUnitTest.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.generator.cpp.CppSCTUnitGenerator;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Arrays;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class JUnitTest {

	@Inject
	@Extension
	private SCTUnitCppNaming sCTUnitCppNaming;

	@Inject
	@Extension
	private BaseNavigationExtensions baseNavigationExtensions;

	@Inject
	@Extension
	private CSCTUnitGenmodelEntries cSCTUnitGenmodelEntries;

	@Inject
	@Extension
	private CppMockingExtensions cppMockingExtensions;

	/**
	 * Injected generator entry that every template queries for license text, target folders,
	 * module name and library target; the generateJUnitTest parameter of the same name shadows it
	 * only inside that method.
	 */
	@Inject
	protected GeneratorEntry entry;

	/**
	 * Resolves the target project feature value that becomes the package prefix of the generated
	 * class.
	 */
	@Inject
	protected ICoreLibraryHelper helper;

	public void generateJUnitTest(TestPackage it,IFileSystemAccess fsa,String targetProjectName, CppSCTUnitGenerator generator, GeneratorEntry entry) {
		// This uses the entry passed in, so the package prefix can come from a different entry
		// than the template values.
		String targetProjectString = helper.getTargetProjectValue(entry).getStringValue();
		// The path is the namespace with dots turned into slashes, followed by the Java file name
		// of the test class, and it goes to the "C_JUnit_Output" configuration; namespace "a.b"
		// gives "a/b/" plus the file name, and an empty namespace writes at the root.
		fsa.generateFile(
				asPath(sCTUnitCppNaming.namespace(it).toString())
						+ (((sCTUnitCppNaming.java(sCTUnitCppNaming.testClassName(baseNavigationExtensions.getSCTUnitElement(it)))))).toString(),
				"C_JUnit_Output", generateTest(baseNavigationExtensions.getSCTUnitElement(it), targetProjectString));
	}

	protected CharSequence _generateTest(SCTUnitClass it, String targetProjectString) {
		StringConcatenation _builder = new StringConcatenation();
		String _licenseText = this.cSCTUnitGenmodelEntries.getLicenseText(
				entry);
		_builder.append(_licenseText);
		_builder.newLineIfNotEmpty();
		_builder.append("package ");
		_builder.append(targetProjectString);
		// The dot is emitted only when the test package namespace is non-empty, while the
		// namespace appended next comes from the element itself; target "proj" with namespace
		// "a.b" yields "package proj.a.b;".
		_builder.append(StringExtensions.isNullOrEmpty((sCTUnitCppNaming.namespace(baseNavigationExtensions.getTestPackage(it))).
				toString()) ? "" : ".");
		CharSequence _namespace = sCTUnitCppNaming
				.namespace(it);
		_builder.append(_namespace);
		_builder.append(";");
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
			// The GMockHelper import is emitted under the same condition that later selects
			// GMockHelper as the helper, so the two checks must stay in step.
			boolean _isMockingRequired = this.cppMockingExtensions.isMockingRequired(
					it);
			if (_isMockingRequired) {
				_builder.append("import com.syvilia.sct.generator.c.gtest.GMockHelper;");
				_builder.newLine();
			}
		}
		_builder.newLine();
		_builder.append("@GTest(");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("statechartBundle = \"");
		// For a platform resource URI such as platform:/resource/proj/model/x.sct, segment 1 is
		// "proj".
		String _segment = it.getStatechart().eResource().getURI().segment(1);
		// The two-argument append indents any following lines of a multi-line value with the given
		// tab.
		_builder.append(_segment, "\t");
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("sourceFile = \"");
		String _targetFolderString = this.cSCTUnitGenmodelEntries.getTargetFolderString(
				entry);
		_builder.append(_targetFolderString, "\t");
		_builder.append("/");
		// sourceFile points at the generated C++ test file, namely the target folder, a slash and
		// the cc name of the test class.
		String _cc = this.sCTUnitCppNaming.cc(sCTUnitCppNaming.testClassName(it));
		_builder.append(_cc, "\t");
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("program = \"");
		String _targetFolderString_1 = this.cSCTUnitGenmodelEntries.getTargetFolderString(
				entry);
		_builder.append(_targetFolderString_1, "\t");
		_builder.append("/");
		{
			// The program name is the identifier module name when it is set and otherwise the
			// statechart class name; the same choice is repeated for the first file to compile.
			boolean _isEmpty = this.cSCTUnitGenmodelEntries
					.getIdentifierModuleName(entry).isEmpty();
			boolean _not = !_isEmpty;
			if (_not) {
				String _identifierModuleName = this.cSCTUnitGenmodelEntries.getIdentifierModuleName(
						entry);
				_builder.append(_identifierModuleName, "\t");
			} else {
				String _className = this.sCTUnitCppNaming.className(it.getStatechart());
				_builder.append(_className, "\t");
			}
		}
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("model = \"");
		// The model path is the URI with its first two segments dropped.
		String _modelFromUri = getModelFromUri(it.getStatechart().eResource().getURI());
		_builder.append(_modelFromUri, "\t");
		_builder.append("\",");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("additionalFilesToCopy = {");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("\"");
		{
			// The timer service header and source are copied from the library target folder when
			// that feature is present and from the ordinary target folder otherwise; the check is
			// repeated for the .cpp file.
			FeatureParameterValue _libraryTargetFeature = cSCTUnitGenmodelEntries.getLibraryTargetFeature(
					entry);
			boolean _equals = _libraryTargetFeature == null;
			if (_equals) {
				String _targetFolderString_2 = this.cSCTUnitGenmodelEntries.getTargetFolderString(
						entry);
				_builder.append(_targetFolderString_2, "\t\t");
			} else {
				String _libraryTargetFolderString = cSCTUnitGenmodelEntries.getLibraryTargetFolderString(
						entry);
				_builder.append(_libraryTargetFolderString, "\t\t");
			}
		}
		_builder.append("/");
		String _timerServiceFileName = this.sCTUnitCppNaming.timerServiceFileName(
				it);
		_builder.append(_timerServiceFileName, "\t\t");
		_builder.append(".h\",");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t");
		_builder.append("\"");
		{
			FeatureParameterValue _libraryTargetFeature_1 = cSCTUnitGenmodelEntries.getLibraryTargetFeature(
					entry);
			boolean _equals_1 = _libraryTargetFeature_1 == null;
			if (_equals_1) {
				String _targetFolderString_3 = this.cSCTUnitGenmodelEntries.getTargetFolderString(
						entry);
				_builder.append(_targetFolderString_3, "\t\t");
			} else {
				String _libraryTargetFolderString_1 = cSCTUnitGenmodelEntries.getLibraryTargetFolderString(
						entry);
				_builder.append(_libraryTargetFolderString_1, "\t\t");
			}
		}
		_builder.append("/");
		String _timerServiceFileName_1 = this.sCTUnitCppNaming.timerServiceFileName(
				it);
		_builder.append(_timerServiceFileName_1, "\t\t");
		_builder.append(".cpp\"");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("},");
		_builder.newLine();
		_builder.append("\t");
		// Files to compile are listed by bare name, without the target folder prefix used above.
		_builder.append("additionalFilesToCompile = {");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("\"");
		{
			boolean _isEmpty_1 = this.cSCTUnitGenmodelEntries
					.getIdentifierModuleName(entry).isEmpty();
			boolean _not_1 = !_isEmpty_1;
			if (_not_1) {
				String _identifierModuleName_1 = this.cSCTUnitGenmodelEntries.getIdentifierModuleName(
						entry);
				_builder.append(_identifierModuleName_1, "\t\t");
			} else {
				String _className_1 = this.sCTUnitCppNaming.className(it.getStatechart());
				_builder.append(_className_1, "\t\t");
			}
		}
		_builder.append(".cpp\",");
		_builder.newLineIfNotEmpty();
		_builder.append("\t\t");
		_builder.append("\"");
		String _timerServiceFileName_2 = this.sCTUnitCppNaming.timerServiceFileName(
				it);
		_builder.append(_timerServiceFileName_2, "\t\t");
		_builder.append(".cpp\"");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("}");
		_builder.newLine();
		_builder.append(")");
		_builder.newLine();
		_builder.append("@RunWith(GTestRunner.class)");
		_builder.newLine();
		_builder.append("public class ");
		String _testClassName = sCTUnitCppNaming.testClassName(
				it);
		_builder.append(_testClassName);
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		{
			boolean _isMockingRequired_1 = this.cppMockingExtensions.isMockingRequired(
					it);
			// With mocking the helper is a GMockHelper; otherwise it is a plain GTestHelper set to
			// the GPLUSPLUS compiler.
			if (_isMockingRequired_1) {
				_builder.append("protected final GTestHelper helper = new GMockHelper(this);");
				_builder.newLine();
			} else {
				_builder.append("protected final GTestHelper helper = new GTestHelper(this, Compiler.GPLUSPLUS);");
				_builder.newLine();
			}
		}
		_builder.newLine();
		_builder.append("\t");
		_builder.append("@Before");
		_builder.newLine();
		_builder.append("\t");
		// The generated setUp runs generate and then compile before each test method.
		_builder.append("public void setUp() {");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("helper.generate();");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("helper.compile();");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("}");
		_builder.newLine();
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}
	/**
	 * Converts a dotted namespace into a relative folder with a trailing slash, for example "a.b"
	 * to "a/b/"; null or empty gives "", which places the file at the output root.
	 */
	public String asPath(String namespace) {
		if (namespace != null && !namespace.isEmpty()) {
			return namespace.replace(".", "/") + "/";
		}
		return "";
	}

	protected CharSequence _generateTest(SCTUnitSuite it, String targetProjectString) {
		CharSequence _xblockexpression = null;
		{
			final Iterable<SCTUnitClass> prop = this.baseNavigationExtensions.getSCTUnitClasses(it);
			StringConcatenation _builder = new StringConcatenation();
			String _licenseText = this.cSCTUnitGenmodelEntries.getLicenseText(
					entry);
			_builder.append(_licenseText);
			_builder.newLineIfNotEmpty();
			_builder.append("package ");
			_builder.append(targetProjectString);
			_builder.append(StringExtensions.isNullOrEmpty((sCTUnitCppNaming.namespace(baseNavigationExtensions.getTestPackage(it))).
					toString()) ? "" : ".");
			CharSequence _namespace = sCTUnitCppNaming
					.namespace(it);
			_builder.append(_namespace);
			_builder.append(";");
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
				// appendImmediate attaches the comma to the end of the previous entry, so every
				// item except the first is preceded by one; classes A and B give "\tA.class," and
				// "\tB.class" on separate lines.
				boolean _hasElements = false;
				for(final SCTUnitClass item : prop) {
					if (!_hasElements) {
						_hasElements = true;
					} else {
						_builder.appendImmediate(",", "\t");
					}
					_builder.append("\t");
					{
						// A null item still counts for separators but writes only a tab, so it can
						// leave an empty entry after a comma.
						if (item!=null) {
							String _testClassName = sCTUnitCppNaming.testClassName(
									item);
							_builder.append(_testClassName, "\t");
							_builder.append(".class");
						}
					}
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append("})");
			_builder.newLine();
			_builder.append("public class ");
			String _testClassName_1 = sCTUnitCppNaming.testClassName(
					it);
			_builder.append(_testClassName_1);
			_builder.append(" {");
			_builder.newLineIfNotEmpty();
			_builder.append("}");
			_builder.newLine();
			_xblockexpression = (_builder);
		}
		return _xblockexpression;
	}

	/**
	 * Reports whether any element anywhere inside the statechart is a TimeEventSpec; findFirst
	 * returns null when none matches, which gives false.
	 */
	protected boolean isTimed(SCTUnitClass it) {
		EObject _findFirst = IteratorExtensions.<EObject>findFirst(it.getStatechart().eAllContents(),
				(EObject e) -> {
					return Boolean.valueOf((e instanceof TimeEventSpec));
				});
		return _findFirst != null;
	}

	/**
	 * Joins URI segments from index 2 onward with "/"; segments [resource, proj, model, x.sct]
	 * give "model/x.sct".
	 */
	protected String getModelFromUri(URI uri) {
		String model = uri.segment(2);
		for (int i = 3; i < uri.segmentsList().size(); i++) {
			String segment = uri.segment(i);
			model += "/"+segment;
		}
		return model;
	}

	@XbaseGenerated
	public CharSequence generateTest(final SCTUnitElement it, final String targetProjectString) {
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
