/*
 * Generates the text of one GoogleTest C++ source file for an SCTUnit test class and writes it
 * through an IFileSystemAccess. The public generateGTest picks the file name and hands off to the
 * private overload. That overload emits, in order: license text, includes, namespace openings, a
 * test fixture class (from generateSetUpTearDownClass), member definitions for helper and test
 * operations (via generate), then namespace closings and required header operations. The fixture's
 * SetUp builds the statechart, subcharts, timer service and mocks, and TearDown frees them.
 * isCalledTestOperation decides both how a test is emitted and which operations the fixture
 * declares as members, so those two outputs stay consistent.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sctunit.generator.c.extensions.GenerationHelper;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;

/**
 * This class generates the source of the Gtest code for the test
 * 
 */
public class GTest {

	@Extension
	@Inject
	protected SCTUnitCppNaming sCTUnitCppNaming;

	@Extension
	@Inject
	protected CppFileNaming cppFileNaming;

	@Extension
	@Inject
	protected CppNaming cppNaming;

	@Extension
	@Inject
	protected CppPointers cppPointers;

	@Extension
	@Inject
	protected GenerationHelper generationHelper;

	@Inject
	@Extension
	protected CppMockingExtensions cppMockingExtensions;

	@Extension
	@Inject
	private CppNavigationExtensions cppNavigationExtensions;

	@Extension
	@Inject
	private ICodegenTypeSystemAccess iCodegenTypeSystemAccess;

	@Extension
	@Inject
	private CppStatementExtensions cppStatementExtensions;

	@Extension
	@Inject
	private CSCTUnitGenmodelEntries cSCTUnitGenmodelEntries;

	@Extension
	@Inject
	private StatechartAnnotations statechartAnnotations;

	@Extension
	@Inject
	private CppSubchartInitializer cppSubchartInitializer;

	@Inject
	protected GenmodelEntriesExtension genModelExtension;

	/**
	 * Binding name that qualifies the injected type inferrer below, so the inferrer bound under
	 * this name is used rather than any unnamed one.
	 */
	public static final String SCTUNIT_INFERRER = "com.syvilia.sctunit.generator.cpp.CPPSCTUnitGenerator.typeInferrer";
	@Inject
	@Named(SCTUNIT_INFERRER)
	@Extension
	private ITypeSystemInferrer iTypeSystemInferrer;

	/**
	 * Generator entry from the generator model; its only use here is to fetch the license text
	 * that heads the generated file.
	 */
	@Inject
	private GeneratorEntry entry;

	/**
	 * Target path is the test class name passed through cc; the file content comes entirely from
	 * the private overload below.
	 */
	public void generateGTest(final SCTUnitClass it, final IFileSystemAccess fsa, final String outletFolder) {
		// generate the actual test class
		StringConcatenation _builder = new StringConcatenation();
		{
			String _cc = this.sCTUnitCppNaming.cc(this.sCTUnitCppNaming.testClassName(it));
			_builder.append(_cc);
		}
		String _string = _builder.toString();
		CharSequence _generateGTest = this.generateGTest(it);
		fsa.generateFile(_string, _generateGTest);
	}

	/**
	 * Assembles the whole C++ file as one StringConcatenation. The sequence matters: the fixture
	 * class must come before the out-of-class member definitions, and those must come before the
	 * closing namespace braces.
	 */
	private CharSequence generateGTest(final SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		String _licenseText = this.cSCTUnitGenmodelEntries.getLicenseText(this.entry);
		_builder.append(_licenseText);
		_builder.newLineIfNotEmpty();
		_builder.append("#include <string>");
		_builder.newLine();
		_builder.append("#include <list>");
		_builder.newLine();
		// The algorithm header is only included when the class needs mocking, so test files
		// without mocks get no extra include.
		final boolean isMockingRequired = this.cppMockingExtensions.isMockingRequired(it);
		if (isMockingRequired) {
			_builder.append("#include <algorithm>");
			_builder.newLine();
		}
		_builder.append("#include \"gtest/gtest.h\"");
		_builder.newLine();
		_builder.append("#include \"");
		{
			String _module = this.cppFileNaming.module(it.getStatechart());
			String _h = this.cppFileNaming.h(_module);
			_builder.append(_h);
		}
		_builder.append("\"");
		_builder.newLineIfNotEmpty();
		_builder.append("#include \"");
		String _timerServiceFileName = this.sCTUnitCppNaming.timerServiceFileName(it);
		String _h_1 = this.cppFileNaming.h(_timerServiceFileName);
		_builder.append(_h_1);
		_builder.append("\"");
		_builder.newLineIfNotEmpty();
		_builder.append("#include \"");
		String _typesModule = this.cppFileNaming.typesModule();
		String _h_2 = this.cppFileNaming.h(_typesModule);
		_builder.append(_h_2);
		_builder.append("\"");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		// The ifndef guard defines SC_UNUSED only when no included header already did, so the
		// macro is never redefined.
		_builder.append("#ifndef SC_UNUSED");
		_builder.newLine();
		_builder.append("#define SC_UNUSED(P) (void)P");
		_builder.newLine();
		_builder.append("#endif");
		_builder.newLine();
		_builder.newLine();
		// A namespace is opened only when it is non-null and not equal to the empty string;
		// otherwise the generated code sits at global scope.
		boolean _and = false;
		CharSequence _namespace = this.sCTUnitCppNaming.namespace(it);
		boolean _tripleNotEquals = (_namespace != null);
		if (!_tripleNotEquals) {
			_and = false;
		} else {
			CharSequence _namespace_1 = this.sCTUnitCppNaming.namespace(it);
			boolean _equals = Objects.equals(_namespace_1, "");
			boolean _not = (!_equals);
			_and = (_tripleNotEquals && _not);
		}
		if (_and) {
			{
				CharSequence _namespace_2 = this.sCTUnitCppNaming.namespace(it);
				// Each dot-separated segment opens one nested namespace; for example, "a.b" emits
				// "namespace a {" followed by "namespace b {".
				final String[] _split = _namespace_2.toString().split("\\.");
				for (final String name : _split) {
					_builder.append("namespace ");
					_builder.append(name);
					_builder.append(" {");
					_builder.newLineIfNotEmpty();
				}
			}
		}
		_builder.newLine();
		CharSequence _generateSetUpTearDownClass = this.generateSetUpTearDownClass(it);
		_builder.append(_generateSetUpTearDownClass);
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		{
			// The definition of the static current pointer, initialized to 0, is emitted only
			// under the same condition that declares it in the fixture (mocked external operations
			// exist).
			boolean _isEmpty = this.cppMockingExtensions.mockedExternalOperations(it).isEmpty();
			boolean _not_1 = (!_isEmpty);
			if (_not_1) {
				{
					String _testClassName = this.sCTUnitCppNaming.testClassName(it);
					_builder.append(_testClassName);
					_builder.append("* ");
					String _testClassName_1 = this.sCTUnitCppNaming.testClassName(it);
					_builder.append(_testClassName_1);
					_builder.append("::current = 0;");
				}
			}
		}
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		// Helper (annotationless) operations are defined before the tests, so all non-test member
		// definitions precede the TEST_F blocks.
		Iterable<SCTUnitOperation> _allAnnotationlessOps = this.cppNavigationExtensions.getAllAnnotationlessOps(it);
		for (final SCTUnitOperation annotationlessOp : _allAnnotationlessOps) {
			CharSequence _generate = this.generate(annotationlessOp, it);
			_builder.append(_generate);
			_builder.newLineIfNotEmpty();
		}
		_builder.newLine();
		Iterable<SCTUnitOperation> _allTestOps = this.cppNavigationExtensions.getAllTestOps(it);
		for (final SCTUnitOperation testOp : _allTestOps) {
			CharSequence _generate_1 = this.generate(testOp, it);
			_builder.append(_generate_1);
			_builder.newLineIfNotEmpty();
		}
		_builder.newLine();
		{
			// One closing brace is emitted per dot-separated segment, so "a.b" yields two braces.
			// A zero-length namespace yields none, matching the case where nothing was opened.
			CharSequence _namespace_3 = this.sCTUnitCppNaming.namespace(it);
			boolean _tripleNotEquals_1 = (_namespace_3 != null);
			if (_tripleNotEquals_1) {
				{
					CharSequence _namespace_4 = this.sCTUnitCppNaming.namespace(it);
					final String[] _split_1 = (_namespace_4.length() == 0) ? new String[0] : _namespace_4.toString().split("\\.");
					for (final String i : _split_1) {
						_builder.append("}");
						_builder.newLine();
					}
				}
				_builder.newLine();
				// Required header operations are appended after the namespaces close, and only
				// inside this non-null namespace check.
				CharSequence _generateRequiredHeaderOperations = this.cppMockingExtensions.generateRequiredHeaderOperations(it);
				_builder.append(_generateRequiredHeaderOperations);
				_builder.newLineIfNotEmpty();
			}
		}
		return _builder;
	}

	/**
	 * Emits one operation in one of three shapes; the closing brace at the end is shared by all of
	 * them. A test that no operation references becomes a plain TEST_F. A referenced test becomes
	 * a void member function plus a TEST_F that calls it. A non-test becomes a member function
	 * with its inferred return type and parameters.
	 */
	private CharSequence generate(final SCTUnitOperation it, final SCTUnitClass clazz) {
		StringConcatenation _builder = new StringConcatenation();
		boolean _isTest = this.cppNavigationExtensions.isTest(it);
		if (_isTest) {
			boolean _isCalledTestOperation = this.isCalledTestOperation(it);
			boolean _not = (!_isCalledTestOperation);
			if (_not) {
				_builder.append("TEST_F(");
				{
					String _testClassName = this.sCTUnitCppNaming.testClassName(this.cppNavigationExtensions.getSCTUnitClass(it));
					_builder.append(_testClassName);
				}
				_builder.append(", ");
				{
					// An ignored test gets the DISABLED_ prefix, which GoogleTest uses to skip a
					// test. For example, ignored test t1 in fixture FooTest gives "TEST_F(FooTest,
					// DISABLED_t1) {".
					boolean _isIgnore = this.cppNavigationExtensions.isIgnore(it);
					if (_isIgnore) {
						_builder.append("DISABLED_");
					}
				}
				String _name = it.getName();
				_builder.append(_name);
				_builder.append(") {");
				_builder.newLineIfNotEmpty();
				_builder.append("	");
				CharSequence _generateMethodBody = this.generateMethodBody(it);
				// Appending with a tab indentation indents every line of a multi-line body, not
				// just its first line.
				_builder.append(_generateMethodBody, "	");
				_builder.newLineIfNotEmpty();
			} else {
				// Referenced tests are emitted as fixture members so other operations can call
				// them by name; the TEST_F that follows only invokes that member.
				_builder.append("void ");
				{
					String _testClassName_1 = this.sCTUnitCppNaming.testClassName(this.cppNavigationExtensions.getSCTUnitClass(it));
					_builder.append(_testClassName_1);
				}
				_builder.append("::");
				String _name_1 = it.getName();
				_builder.append(_name_1);
				_builder.append("() {");
				_builder.newLineIfNotEmpty();
				_builder.append("	");
				CharSequence _generateMethodBody_1 = this.generateMethodBody(it);
				_builder.append(_generateMethodBody_1, "	");
				_builder.newLineIfNotEmpty();
				_builder.append("}");
				_builder.newLine();
				_builder.append("TEST_F(");
				{
					String _testClassName_2 = this.sCTUnitCppNaming.testClassName(this.cppNavigationExtensions.getSCTUnitClass(it));
					_builder.append(_testClassName_2);
				}
				_builder.append(", ");
				{
					boolean _isIgnore_1 = this.cppNavigationExtensions.isIgnore(it);
					if (_isIgnore_1) {
						_builder.append("DISABLED_");
					}
				}
				String _name_2 = it.getName();
				_builder.append(_name_2);
				_builder.append(") {");
				_builder.newLineIfNotEmpty();
				_builder.append("	");
				String _name_3 = it.getName();
				_builder.append(_name_3, "	");
				_builder.append("();");
				_builder.newLineIfNotEmpty();
			}
		} else {
			// The return type comes from the type the inferrer assigns to the operation, mapped to
			// its target-language spelling.
			String _targetLanguageName = this.iCodegenTypeSystemAccess.getTargetLanguageName(this.iTypeSystemInferrer.infer(it).getType());
			_builder.append(_targetLanguageName);
			_builder.append(" ");
			{
				String _testClassName_3 = this.sCTUnitCppNaming.testClassName(this.cppNavigationExtensions.getSCTUnitClass(it));
				_builder.append(_testClassName_3);
			}
			_builder.append("::");
			String _name_4 = it.getName();
			_builder.append(_name_4);
			_builder.append("(");
			CharSequence _generateParams = this.generateParams(it);
			_builder.append(_generateParams);
			_builder.append("){");
			_builder.newLineIfNotEmpty();
			_builder.append("	");
			CharSequence _generateMethodBody_2 = this.generateMethodBody(it);
			_builder.append(_generateMethodBody_2, "	");
			_builder.newLineIfNotEmpty();
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Builds one mock initializer per operation that appears in the class's mock statements. Each
	 * initializer also receives a flag saying whether that operation is used by a
	 * MockReturnStatement. TearDown walks the same list in reverse, so setup and release stay
	 * paired.
	 */
	public CharSequence setupOperationMockInstances(final SCTUnitClass it) {
		CharSequence _xblockexpression = null;
		{
			final List<Operation> mockOperations = IterableExtensions.<Operation>toList(this.cppMockingExtensions.getAllOperations(this.cppMockingExtensions.getAllMockStatementsInClass(it)));
			StringConcatenation _builder = new StringConcatenation();
			{
				for (final Operation op : mockOperations) {
					CharSequence _initializeOperationMock = this.cppMockingExtensions.initializeOperationMock(op, this.cppMockingExtensions.isOperationForStatement(it, op, MockReturnStatement.class));
					_builder.append(_initializeOperationMock);
					_builder.newLineIfNotEmpty();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	/**
	 * Declares inside the fixture every operation that generate defines out of class with a
	 * Class:: prefix: non-tests, plus tests referenced by another operation. Unreferenced tests
	 * are omitted because they become TEST_F bodies, not members.
	 */
	protected CharSequence generateSCUnitMethodDefinitions(final SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		// The filter keeps an operation when it is referenced somewhere in the class or is not a
		// test; for example, an unreferenced test is dropped and a helper operation is kept.
		Iterable<SCTUnitOperation> _filter = IterableExtensions.<SCTUnitOperation>filter(this.cppNavigationExtensions.getSCTUnitOperations(it), ((Functions.Function1<SCTUnitOperation, Boolean>) (SCTUnitOperation s) -> {
			return ((this.isCalledTestOperation(s) || (!this.cppNavigationExtensions.isTest(s))));
		}));
		for (final SCTUnitOperation op : _filter) {
			String _targetLanguageName = this.iCodegenTypeSystemAccess.getTargetLanguageName(this.iTypeSystemInferrer.infer(op).getType());
			_builder.append(_targetLanguageName);
			_builder.append(" ");
			String _name = op.getName();
			_builder.append(_name);
			_builder.append("(");
			CharSequence _generateParams = this.generateParams(op);
			_builder.append(_generateParams);
			_builder.append(");");
			_builder.newLineIfNotEmpty();
		}
		return _builder;
	}

	/**
	 * Builds the fixture class deriving from ::testing::Test. A public section holds the optional
	 * static current pointer and the method declarations. A protected section holds the statechart
	 * pointer, subchart declarations and the class's variable definitions. A second public section
	 * holds mock classes, the timer runner, interface mock objects, SetUp and TearDown.
	 */
	private CharSequence generateSetUpTearDownClass(final SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("class ");
		{
			String _testClassName = this.sCTUnitCppNaming.testClassName(it);
			_builder.append(_testClassName);
		}
		_builder.append(" : public ::testing::Test{");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("public:");
		_builder.newLine();
		_builder.append("	");
		{
			boolean _isEmpty = this.cppMockingExtensions.mockedExternalOperations(it).isEmpty();
			boolean _not = (!_isEmpty);
			// The static current pointer is declared only when mocked external operations exist;
			// the file-level definition and the assignment in SetUp use the same condition.
			if (_not) {
				_builder.append("static ");
				{
					String _testClassName_1 = this.sCTUnitCppNaming.testClassName(it);
					_builder.append(_testClassName_1, "	");
				}
				_builder.append("* current;");
			}
		}
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		CharSequence _generateSCUnitMethodDefinitions = this.generateSCUnitMethodDefinitions(it);
		_builder.append(_generateSCUnitMethodDefinitions, "	");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		_builder.newLine();
		_builder.append("	");
		_builder.append("protected:");
		_builder.newLine();
		_builder.append("	");
		// The statechart member declaration is assembled from CppPointers pieces around the
		// statechart type name, so its exact pointer spelling is decided there. The member name
		// comes from getIdentifier and is reused in SetUp and TearDown.
		CharSequence _sharedPtr = this.cppPointers.sharedPtr();
		_builder.append(_sharedPtr, "	");
		String _typeName = this.sCTUnitCppNaming.typeName(it.getStatechart());
		_builder.append(_typeName, "	");
		CharSequence _pointerType = this.cppPointers.pointerType();
		_builder.append(_pointerType, "	");
		_builder.append(" ");
		CharSequence _identifier = this.sCTUnitCppNaming.getIdentifier();
		_builder.append(_identifier, "	");
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		String _subchartDeclarationSequence = this.cppSubchartInitializer.getSubchartDeclarationSequence(it.getStatechart());
		_builder.append(_subchartDeclarationSequence, "	");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.newLine();
		{
			EList<VariableDefinitionStatement> _variableDefinitions = it.getVariableDefinitions();
			// Each variable definition of the test class becomes a fixture member, so its value is
			// shared by all statements of one test.
			for (final VariableDefinitionStatement vardef : _variableDefinitions) {
				_builder.append("	");
				CharSequence _generate = this.cppStatementExtensions.generate(vardef);
				_builder.append(_generate, "	");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("	");
		_builder.newLine();
		_builder.append("	");
		_builder.append("public:");
		_builder.newLine();
		_builder.append("	");
		CharSequence _generateOperationMockClasses = this.cppMockingExtensions.generateOperationMockClasses(it);
		_builder.append(_generateOperationMockClasses, "	");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		CharSequence _generateMockClasses = this.cppMockingExtensions.generateMockClasses(it);
		_builder.append(_generateMockClasses, "	");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.newLine();
		_builder.append("	");
		CharSequence _generateTimerServiceVars = this.generateTimerServiceVars(it);
		_builder.append(_generateTimerServiceVars, "	");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.newLine();
		_builder.append("	");
		CharSequence _defineInterfaceMockObjects = this.cppMockingExtensions.defineInterfaceMockObjects(it);
		_builder.append(_defineInterfaceMockObjects, "	");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.newLine();
		_builder.append("	");
		_builder.append("virtual void SetUp() {");
		_builder.newLine();
		_builder.append("		");
		{
			boolean _isEmpty_1 = this.cppMockingExtensions.mockedExternalOperations(it).isEmpty();
			boolean _not_1 = (!_isEmpty_1);
			if (_not_1) {
				// SetUp stores the running fixture in the static current pointer, only when that
				// pointer exists.
				_builder.append("current = this;");
			}
		}
		_builder.newLineIfNotEmpty();
		// The statechart instance is created first because later SetUp lines call methods on it:
		// getNumberOfParallelTimeEvents and setTimerService.
		_builder.append("		");
		CharSequence _identifier_1 = this.sCTUnitCppNaming.getIdentifier();
		_builder.append(_identifier_1, "		");
		_builder.append(" = ");
		CharSequence _makeSharedPtr = this.cppPointers.makeSharedPtr();
		_builder.append(_makeSharedPtr, "		");
		String _typeName_1 = this.sCTUnitCppNaming.typeName(it.getStatechart());
		_builder.append(_typeName_1, "		");
		CharSequence _makeTypeCloser = this.cppPointers.makeTypeCloser();
		_builder.append(_makeTypeCloser, "		");
		_builder.append("();");
		_builder.newLineIfNotEmpty();
		{
			// The local holding the maximum number of parallel time events is declared when the
			// statechart or any submachine is timed. It is later passed to the timer service
			// constructor under the same condition, so it must be emitted before the timer
			// initialization. For an untimed statechart with a timed submachine, the value is 0.
			if (((this.cppSubchartInitializer.isTimed(it.getStatechart())) || this.generationHelper.hasTimedSubmachines(it.getStatechart()))) {
				_builder.append("		");
				_builder.append("size_t ");
				CharSequence _maximalParallelTimeEvents = this.sCTUnitCppNaming.maximalParallelTimeEvents();
				_builder.append(_maximalParallelTimeEvents, "		");
				_builder.append(" = ");
				{
					boolean _isTimed = this.cppSubchartInitializer.isTimed(it.getStatechart());
					if (_isTimed) {
						_builder.append("(size_t)");
						CharSequence _identifier_2 = this.sCTUnitCppNaming.getIdentifier();
						_builder.append(_identifier_2, "		");
						_builder.append("->");
						_builder.append("getNumberOfParallelTimeEvents", "		");
						_builder.append("()");
					} else {
						_builder.append("0");
					}
				}
				_builder.append(";");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("		");
		// Subchart initialization is emitted before the timer service block; that block ends with
		// the subchart set-runner sequence.
		String _subchartInitSequence = this.cppSubchartInitializer.getSubchartInitSequence(it.getStatechart());
		_builder.append(_subchartInitSequence, "		");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		CharSequence _generateTimerServiceInit = this.generateTimerServiceInit(it);
		_builder.append(_generateTimerServiceInit, "		");
		_builder.newLineIfNotEmpty();
		// Operation mocks and interface mocks are set up last, after the statechart, subcharts and
		// timer service exist.
		_builder.append("		");
		CharSequence _setupOperationMockInstances = this.setupOperationMockInstances(it);
		_builder.append(_setupOperationMockInstances, "		");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		CharSequence _setupInterfaceMockInstances = this.cppMockingExtensions.setupInterfaceMockInstances(it);
		_builder.append(_setupInterfaceMockInstances, "		");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		CharSequence _setupInterfaceCallbacks = this.cppMockingExtensions.setupInterfaceCallbacks(it);
		_builder.append(_setupInterfaceCallbacks, "		");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("}");
		_builder.newLine();
		_builder.append("	");
		_builder.append("virtual void TearDown() {");
		_builder.newLine();
		{
			// Operation mocks are freed in reverse of the order in which
			// setupOperationMockInstances initialized them.
			List<Operation> _reverse = ListExtensions.<Operation>reverse(IterableExtensions.<Operation>toList(this.cppMockingExtensions.getAllOperations(this.cppMockingExtensions.getAllMockStatementsInClass(it))));
			for (final Operation op : _reverse) {
				_builder.append("		");
				CharSequence _freeOperationMock = this.cppMockingExtensions.freeOperationMock(op);
				_builder.append(_freeOperationMock, "		");
				_builder.newLineIfNotEmpty();
			}
		}
		// Release order: statechart pointer, then subcharts, then interface mocks, then the runner
		// last.
		_builder.append("		");
		CharSequence _deletePointer = this.cppPointers.deletePointer();
		_builder.append(_deletePointer, "		");
		_builder.append(" ");
		CharSequence _identifier_3 = this.sCTUnitCppNaming.getIdentifier();
		_builder.append(_identifier_3, "		");
		CharSequence _freePointer = this.cppPointers.freePointer();
		_builder.append(_freePointer, "		");
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		String _subchartTeardownSequence = this.cppSubchartInitializer.getSubchartTeardownSequence(it.getStatechart());
		_builder.append(_subchartTeardownSequence, "		");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		CharSequence _tearDownInterfaceMockInstances = this.cppMockingExtensions.tearDownInterfaceMockInstances(it);
		_builder.append(_tearDownInterfaceMockInstances, "		");
		_builder.newLineIfNotEmpty();
		_builder.append("		");
		CharSequence _deletePointer_1 = this.cppPointers.deletePointer();
		_builder.append(_deletePointer_1, "		");
		_builder.append(" runner");
		CharSequence _freePointer_1 = this.cppPointers.freePointer();
		_builder.append(_freePointer_1, "		");
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("}");
		_builder.newLine();
		_builder.append("};");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Translates each statement of the operation body in order. A blank line follows each
	 * statement, so an empty body produces empty text.
	 */
	public CharSequence generateMethodBody(final SCTUnitOperation it) {
		StringConcatenation _builder = new StringConcatenation();
		{
			EList<TestStatement> _code = it.getBody().getCode();
			for (final TestStatement statement : _code) {
				CharSequence _generate = this.cppStatementExtensions.generate(statement);
				_builder.append(_generate);
				_builder.newLineIfNotEmpty();
				_builder.newLine();
			}
		}
		return _builder;
	}

	public CharSequence generateTimerServiceVars(final SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("//! The timers are managed by a timer service. */");
		_builder.newLine();
		// Declares the timer service member named runner; generateTimerServiceInit assigns it and
		// TearDown frees it under that same name.
		CharSequence _sharedPtr = this.cppPointers.sharedPtr();
		_builder.append(_sharedPtr);
		String _timerServiceClass = this.sCTUnitCppNaming.timerServiceClass(it);
		_builder.append(_timerServiceClass);
		_builder.append(" ");
		CharSequence _pointerType = this.cppPointers.pointerType();
		_builder.append(_pointerType);
		_builder.append(" runner;");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Returns true when any element reference anywhere in the enclosing test class targets this
	 * operation, including a reference from the operation's own body. Each call walks all contents
	 * of the class, and the method runs for every test in generate and again in the fixture's
	 * declaration filter.
	 */
	public boolean isCalledTestOperation(final SCTUnitOperation it) {
		final SCTUnitClass clazz = EcoreUtil2.<SCTUnitClass>getContainerOfType(it, SCTUnitClass.class);
		final List<ElementReferenceExpression> elemRefs = EcoreUtil2.<ElementReferenceExpression>getAllContentsOfType(clazz, ElementReferenceExpression.class);
		// Only references whose target is an SCTUnitOperation are kept; references to other
		// elements such as variables are discarded before the membership check.
		final Functions.Function1<ElementReferenceExpression, Boolean> _function = (ElementReferenceExpression ref) -> {
			EObject _reference = ref.getReference();
			return Boolean.valueOf((_reference instanceof SCTUnitOperation));
		};
		final Functions.Function1<ElementReferenceExpression, EObject> _function_1 = (ElementReferenceExpression ref) -> {
			return ref.getReference();
		};
		final List<EObject> allOpRefs = IterableExtensions.<EObject>toList(IterableExtensions.<ElementReferenceExpression, EObject>map(IterableExtensions.<ElementReferenceExpression>filter(elemRefs, _function), _function_1));
		boolean _contains = allOpRefs.contains(it);
		if (_contains) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a comma-separated list of "type name" pairs, with types mapped to target-language
	 * names. For example, parameters x and y give "T1 x, T2 y"; no parameters give empty text.
	 */
	private CharSequence generateParams(final SCTUnitOperation it) {
		StringConcatenation _builder = new StringConcatenation();
		{
			boolean hasElements = false;
			EList<Parameter> _parameters = it.getParameters();
			for(final Parameter param : _parameters) {
				if (!hasElements) {
					hasElements = true;
				} else {
					// appendImmediate places the separator directly after the previous parameter,
					// so the comma goes between parameters and never before the first.
					_builder.appendImmediate(", ", "");
				}
				String _targetLanguageName = this.iCodegenTypeSystemAccess.getTargetLanguageName(param.getTypeSpecifier());
				_builder.append(_targetLanguageName);
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		return _builder;
	}

	/**
	 * Emits the runner assignment with constructor arguments chosen by two conditions. A
	 * cycle-based statechart passes the statechart identifier and the cycle period. A timed
	 * statechart, or one with timed submachines, also passes the maximum parallel time events
	 * variable. For a cycle-based timed chart with period 200, the arguments are the identifier,
	 * 200 and that variable; the comma after 200 appears only in the timed case.
	 */
	protected CharSequence generateTimerServiceInit(final SCTUnitClass it) {
		CharSequence _xblockexpression = null;
		{
			// The cycle period is always read, but it is emitted only for cycle-based statecharts.
			final long cyclePeriod = this.statechartAnnotations.getCyclePeriod(it.getStatechart());
			StringConcatenation _builder = new StringConcatenation();
			_builder.append("runner = ");
			CharSequence _makeSharedPtr = this.cppPointers.makeSharedPtr();
			_builder.append(_makeSharedPtr);
			String _timerServiceClass = this.sCTUnitCppNaming.timerServiceClass(it);
			_builder.append(_timerServiceClass);
			CharSequence _makeTypeCloser = this.cppPointers.makeTypeCloser();
			_builder.append(_makeTypeCloser);
			_builder.append("(");
			_builder.newLineIfNotEmpty();
			_builder.append("	");
			{
				boolean _isCycleBased = this.statechartAnnotations.isCycleBased(it.getStatechart());
				if (_isCycleBased) {
					CharSequence _identifier = this.sCTUnitCppNaming.getIdentifier();
					_builder.append(_identifier, "	");
					_builder.append(",");
					_builder.newLineIfNotEmpty();
					_builder.append("	");
					_builder.append(Long.valueOf(cyclePeriod), "	");
					{
						if (((this.cppSubchartInitializer.isTimed(it.getStatechart())) || this.generationHelper.hasTimedSubmachines(it.getStatechart()))) {
							_builder.append(", ");
						}
					}
				}
			}
			_builder.newLineIfNotEmpty();
			{
				// This repeats the timed condition of the SetUp local declaration, so the variable
				// is referenced only when it was declared.
				if (((this.cppSubchartInitializer.isTimed(it.getStatechart())) || this.generationHelper.hasTimedSubmachines(it.getStatechart()))) {
					_builder.append("	");
					CharSequence _maximalParallelTimeEvents = this.sCTUnitCppNaming.maximalParallelTimeEvents();
					_builder.append(_maximalParallelTimeEvents, "	");
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append(");");
			_builder.newLine();
			{
				// setTimerService is called when the test class, as judged by generationHelper, is
				// timed; this check is separate from the statechart-level one above.
				boolean _isTimed = this.generationHelper.isTimed(it);
				if (_isTimed) {
					CharSequence _identifier_1 = this.sCTUnitCppNaming.getIdentifier();
					_builder.append(_identifier_1);
					_builder.append("->");
					_builder.append("setTimerService");
					_builder.append("(runner);");
					_builder.newLineIfNotEmpty();
				}
			}
			// The set-runner sequence for subcharts follows the runner creation, so it can hand
			// them the already-built runner.
			String _setRunnerSequence = this.cppSubchartInitializer.getSetRunnerSequence(it.getStatechart());
			_builder.append(_setRunnerSequence);
			_builder.newLineIfNotEmpty();
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}
}
