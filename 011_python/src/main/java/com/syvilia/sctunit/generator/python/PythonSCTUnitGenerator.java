/*
 * Turns an SCTUnit test package into Python unittest source. generate resolves the test package
 * from the generator entry and renders its root element through the toCode dispatcher. It then
 * optionally writes a JUnit wrapper and a virtual timer module, and finally writes the test file.
 * toCode picks a renderer by element type: a suite becomes a runner script, a class becomes a
 * unittest.TestCase with setUp, tearDown and one method per operation, and an operation becomes a
 * method. The entry field is stored by generate and read by the suite and class renderers, so
 * those must run after generate has set it. The mocking extension keeps per-test state that is
 * cleared at the start of each test operation.
 */
package com.syvilia.sctunit.generator.python;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.generator.core.extensions.StringHelper;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.generator.python.files.PackageInit;
import com.syvilia.sct.generator.python.naming.Naming;
import com.syvilia.sct.model.sexec.extensions.SExecExtensions;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.python.extensions.CallbackExtensions;
import com.syvilia.sctunit.generator.python.extensions.JUnitTest;
import com.syvilia.sctunit.generator.python.extensions.NamingExtensions;
import com.syvilia.sctunit.generator.python.extensions.PythonStatementExtensions;
import com.syvilia.sctunit.generator.python.extensions.PythonVirtualTimerExtensions;
import com.syvilia.sctunit.generator.python.extensions.UnittestMockingExtensions;
import com.syvilia.sctunit.generator.python.features.PythonSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class PythonSCTUnitGenerator implements ISCTUnitGenerator {
	
	/**
	 * Public key string built from this class's qualified name; the code below never reads it.
	 */
	public static final String SCTUNIT_INFERRER = "com.syvilia.sctunit.generator.python.PythonSCTUnitGenerator.typeInferrer";
	
	@Inject
	@Extension 
	private SExecExtensions _sExecExtensions;
	
	@Inject
	@Extension 
	private StatechartAnnotations _statechartAnnotations;
	
	@Inject
	@Extension
	private NamingExtensions _namingExtensions;
	
	@Inject
	@Extension 
	private PythonStatementExtensions _pythonStatementExtensions;
	
	@Inject
	@Extension 
	private UnittestMockingExtensions mockExt;
	
	@Inject
	@Extension 
	private CallbackExtensions _callbackExtensions;
	
	@Inject
	@Extension 
	private BaseNavigationExtensions _baseNavigationExtensions;
	
	@Inject
	@Extension 
	private PythonSCTUnitGenmodelEntries _pythonSCTUnitGenmodelEntries;
	
	@Inject
	@Extension 
	private PythonVirtualTimerExtensions timer;
	
	@Inject
	@Extension 
	private JUnitTest jUnitTest;
	
	@Inject
	@Extension 
	private PythonSubchartInitializer _pythonSubchartInitializer;
	
	@Inject
	@Extension 
	private Naming _naming;
	
	@Inject
	@Extension 
	private StringHelper _stringHelper;
	
	@Inject
	@Extension 
	private ICoreLibraryHelper _iCoreLibraryHelper;
	
	@Inject
	@Extension 
	private PackageInit _packageInit;

	/**
	 * Generator entry of the current generate call, read by the suite and class renderers for the
	 * license header and import paths; it is null until generate has run once.
	 */
	private GeneratorEntry entry;

	/**
	 * Rendering happens before the wrapper and timer files are written, and the test file itself
	 * is written last. The timer module is produced only when the root element is a class whose
	 * statechart needs a timer; a suite root never triggers it on this path.
	 */
	public void generate(final GeneratorEntry entry, final IFileSystemAccess fsa) {
		this.entry = entry;
        final TestPackage testPackage = this.getTestPackage(entry);
        String _fileName = this.getFileName(testPackage);
        // getFileName already lower-cases its result, so the name written to the file system is
        // lower case either way.
        String fileName = _fileName.toLowerCase();
        SCTUnitElement _sCTUnitElement = this._baseNavigationExtensions.getSCTUnitElement(testPackage);
        // Rendering reads this.entry, which must already hold the entry assigned at the top of
        // this method.
        final CharSequence content = this.toCode(_sCTUnitElement);
        this.generateJUnitWrapper(entry, testPackage, fsa);
        final SCTUnitElement rootElement = _sCTUnitElement;
        if ((rootElement instanceof SCTUnitClass)) {
            Statechart _statechart = ((SCTUnitClass)rootElement).getStatechart();
            boolean _needsTimer = this._pythonSubchartInitializer.needsTimer(_statechart);
            if (_needsTimer) {
                // Writes the virtual timer module and also a package init for the vtimer folder,
                // so the generated test can import it as a package.
                this.timer.generate(entry, fsa, "/vtimer/virtual_timer.py");
                this._packageInit.generatePyPackageInit(fsa, "/vtimer", "LIBRARY_TARGET_FOLDER", entry);
            }
        }
        fsa.generateFile(fileName, content);
    }
	
	/**
	 * Runs only when the genmodel enables the JUnit wrapper; the target project value is turned
	 * into a path and handed to the JUnit generator together with the test package.
	 */
	protected void generateJUnitWrapper(final GeneratorEntry entry, final TestPackage testPackage, final IFileSystemAccess fsa) {
        boolean _isJUnitWrapper = this._pythonSCTUnitGenmodelEntries.isJUnitWrapper(entry);
        if (_isJUnitWrapper) {
            final String targetProject = this._iCoreLibraryHelper.getTargetProjectValue(entry).getStringValue();
            this.jUnitTest.generateJUnitTest(testPackage, fsa, this._stringHelper.toPath(targetProject));
            return;
        }
    }
	
	/**
	 * Passes the test class name of the package's root element through py(), then lower-cases the
	 * whole string. The suite's single-package import uses the same lower-cased test class name as
	 * its module name.
	 */
	protected String getFileName(final TestPackage it) {
        StringConcatenation _builder = new StringConcatenation();
        SCTUnitElement _sCTUnitElement = this._baseNavigationExtensions.getSCTUnitElement(it);
        String _py = this._naming.py(this._namingExtensions.testClassName(_sCTUnitElement));
        _builder.append(_py);
        return _builder.toString().toLowerCase();
    }
    
    /**
     * Compares the statechart name of every class in the suite with that of the first class and
     * returns true at the first mismatch. For example, classes for charts A, A, B return true at
     * the third, while A, A returns false. The suite must hold at least one class, because with
     * none, indexing the first array element throws ArrayIndexOutOfBoundsException.
     */
    protected boolean containsTestUnitsFromMultiplePackages(final SCTUnitSuite suite) {
        SCTUnitClass _first = ((SCTUnitClass[]) Conversions.unwrapArray(this._baseNavigationExtensions.getSCTUnitClasses(suite), SCTUnitClass.class))[0];
        final String comperator = this._namingExtensions.statechartName(_first);
        Iterable<SCTUnitClass> _sCTUnitClasses = this._baseNavigationExtensions.getSCTUnitClasses(suite);
        for (final SCTUnitClass uc : _sCTUnitClasses) {
            String _statechartName = this._namingExtensions.statechartName(uc);
            boolean _equals = _statechartName.equals(comperator);
            boolean _not = (!_equals);
            if (_not) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * The referenced element's container is cast to TestPackage, so an entry whose element sits in
	 * another kind of container fails with ClassCastException.
	 */
	protected TestPackage getTestPackage(final GeneratorEntry entry) {
        EObject _eContainer = entry.getElementRef().eContainer();
        return ((TestPackage) _eContainer);
    }
	
	/**
	 * Emits the license, a suite comment and the imports, then one of two script bodies. It
	 * chooses the glob-based discovery body when the suite's classes use more than one statechart,
	 * and the direct-import runner otherwise.
	 */
	protected CharSequence _toCode(final SCTUnitSuite it) {
        StringConcatenation _builder = new StringConcatenation();
        String _licenseText = this._pythonSCTUnitGenmodelEntries.getLicenseText(this.entry);
        _builder.append(_licenseText);
        _builder.newLineIfNotEmpty();
        _builder.newLine();
        _builder.append("# Suite: ");
        String _testClassClassName = this._namingExtensions.testClassClassName(it);
        _builder.append(_testClassClassName);
        _builder.newLineIfNotEmpty();
        _builder.newLine();
        boolean _containsTestUnitsFromMultiplePackages = this.containsTestUnitsFromMultiplePackages(it);
        if (_containsTestUnitsFromMultiplePackages) {
            _builder.append("import glob, string");
        }
        // Because nothing is appended for a single-chart suite, newLineIfNotEmpty adds no line
        // there, so the glob import line simply disappears.
        _builder.newLineIfNotEmpty();
        _builder.append("import unittest");
        _builder.newLine();
        _builder.append("import warnings");
        _builder.newLine();
        _builder.newLine();
        {
            // Same check as above, recomputed; it gives the same answer because the suite is not
            // changed in between.
            boolean _containsTestUnitsFromMultiplePackages_1 = this.containsTestUnitsFromMultiplePackages(it);
            if (_containsTestUnitsFromMultiplePackages_1) {
                CharSequence _createSuiteBodyMultiplePackages = this.createSuiteBodyMultiplePackages(it);
                _builder.append(_createSuiteBodyMultiplePackages);
                _builder.newLineIfNotEmpty();
            } else {
                CharSequence _createSuiteBodySinglePackage = this.createSuiteBodySinglePackage(it);
                _builder.append(_createSuiteBodySinglePackage);
                _builder.newLineIfNotEmpty();
            }
        }
        _builder.newLine();
        return _builder;
    }
	
	/**
	 * Imports each test class as the lower-cased test class name module plus testClassClassName
	 * with a TestCase suffix. That is the exact class name the class renderer emits. It then
	 * defines and immediately calls run_suite, which adds every case to one suite and runs it with
	 * a verbose text runner.
	 */
	protected CharSequence createSuiteBodySinglePackage(final SCTUnitSuite it) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.newLine();
        {
            Iterable<SCTUnitClass> _sCTUnitClasses = this._baseNavigationExtensions.getSCTUnitClasses(it);
            for(final SCTUnitClass group : _sCTUnitClasses) {
                _builder.append("from ");
                String _testClassName = this._namingExtensions.testClassName(group);
                String _lowerCase = _testClassName.toLowerCase();
                _builder.append(_lowerCase);
                _builder.append(" import ");
                String _testClassClassName = this._namingExtensions.testClassClassName(group);
                _builder.append(_testClassClassName);
                _builder.append("TestCase");
                _builder.newLineIfNotEmpty();
            }
        }
        _builder.newLine();
        _builder.append("def run_suite():");
        _builder.newLine();
        _builder.append("\t");
        _builder.append("suite = unittest.TestSuite()");
        _builder.newLine();
        _builder.append("\t");
        _builder.append("result = unittest.TestResult()");
        _builder.newLine();
        {
            boolean _hasElements = false;
            // The _hasElements flag marks the first pass; from the second class onward
            // appendImmediate puts a comma straight after the previous addTest call, before its
            // line break. For classes A and B this gives
            // "suite.addTest(unittest.makeSuite(ATestCase))," followed by
            // "suite.addTest(unittest.makeSuite(BTestCase))".
            for(final SCTUnitClass group_1 : this._baseNavigationExtensions.getSCTUnitClasses(it)) {
                if (!_hasElements) {
                    _hasElements = true;
                } else {
                    _builder.appendImmediate(",", "\t");
                }
                _builder.append("\t");
                _builder.append("suite.addTest(unittest.makeSuite(");
                String _testClassClassName_1 = this._namingExtensions.testClassClassName(group_1);
                // The second argument to append indents every further line of a multi-line value
                // by a tab, so nested output keeps its Python block level.
                _builder.append(_testClassClassName_1, "\t");
                _builder.append("TestCase))");
                _builder.newLineIfNotEmpty();
            }
        }
        _builder.append("\t");
        _builder.append("runner = unittest.TextTestRunner(verbosity=2)");
        _builder.newLine();
        _builder.append("\t");
        _builder.append("print(runner.run(suite))");
        _builder.newLine();
        _builder.append("\t");
        _builder.newLine();
        // Called at module level so that running the generated file executes the suite right away.
        _builder.append("run_suite()");
        _builder.newLine();
        return _builder;
    }
	
	/**
	 * Builds a script that lists the wanted modules as chart.tests.testClassName, finds test_*.py
	 * files recursively, and turns each path into a dotted module name. It keeps only modules
	 * present in both sets, prints the three counts and runs the loaded tests. Each found file
	 * name loses its last three characters and has backslashes replaced by dots, so a file found
	 * as chartA\tests\test_x.py becomes chartA.tests.test_x.
	 */
	protected CharSequence createSuiteBodyMultiplePackages(final SCTUnitSuite it) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("# testcases listed / specified in SCT Unit file:");
        _builder.newLine();
        // The Java literal emits a trailing backslash, and every list entry also ends with a comma
        // and a backslash, so the Python list is written one module per line.
        _builder.append("target_tests = [\\");
        _builder.newLine();
        {
            Iterable<SCTUnitClass> _sCTUnitClasses = this._baseNavigationExtensions.getSCTUnitClasses(it);
            for(final SCTUnitClass group : _sCTUnitClasses) {
                _builder.append("\t");
                _builder.append("\'");
                String _statechartName = this._namingExtensions.statechartName(group);
                _builder.append(_statechartName, "\t");
                _builder.append(".tests.");
                String _testClassName = this._namingExtensions.testClassName(group);
                _builder.append(_testClassName, "\t");
                _builder.append("\',\\");
                _builder.newLineIfNotEmpty();
            }
        }
        _builder.append("\t");
        _builder.append("]");
        _builder.newLine();
        _builder.append("# recursive search for all testcases in current directory:");
        _builder.newLine();
        _builder.append("found_tests_raw = glob.glob(\'**/test_*.py\', recursive=True)");
        _builder.newLine();
        // The Java escapes produce the Python literal '\\', which Python reads as a single
        // backslash.
        _builder.append("found_tests = [test_file[0:len(test_file)-3].replace(\'\\\\\',\'.\') for test_file in found_tests_raw]");
        _builder.newLine();
        _builder.append("# match testcases found with user specified testcases:");
        _builder.newLine();
        _builder.append("testcases = set(target_tests).intersection(found_tests)");
        _builder.newLine();
        _builder.append("print(\'Number of TestCases specified by user: \', len(target_tests))");
        _builder.newLine();
        _builder.append("print(\'Number of TestCases found by search: \', len(found_tests))");
        _builder.newLine();
        _builder.append("print(\'Number of matching TestCases: \', len(testcases))");
        _builder.newLine();
        _builder.newLine();
        // Loading, suite building and running all sit inside the catch_warnings block, so
        // warning-filter changes made there are undone when it ends.
        _builder.append("with warnings.catch_warnings(record=False):");
        _builder.newLine();
        _builder.append("    ");
        _builder.append("suites = [unittest.defaultTestLoader.loadTestsFromName(test_file) for test_file in testcases]");
        _builder.newLine();
        _builder.append("    ");
        _builder.append("test_suite = unittest.TestSuite(suites)");
        _builder.newLine();
        _builder.append("    ");
        _builder.append("test_runner = unittest.TextTestRunner(verbosity=2).run(test_suite)");
        _builder.newLine();
        return _builder;
    }
    
    /**
     * Emits the sys and os imports, the main state machine import (for a class element only), one
     * import per subchart and the virtual timer import when needed. It ends with a line that puts
     * the test file's parent directory at the front of sys.path.
     */
    protected CharSequence createStatemachineImports(final SCTUnitElement it, final GeneratorEntry entry) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("import sys");
        _builder.newLine();
        _builder.append("import os");
        _builder.newLine();
        {
            if ((it instanceof SCTUnitClass)) {
                _builder.append("from ");
                // The module path joins the statechart base package with the state machine class
                // name. The imported symbol is the statechart name with its first letter
                // upper-cased, which is the same name setup instantiates.
                String _dot = this._stringHelper.dot(this._pythonSCTUnitGenmodelEntries.getStatechartBasePackage(entry), 
                    this._namingExtensions.statemachineClassName(((SCTUnitClass)it)));
                _builder.append(_dot);
                _builder.append(" import ");
                String _statechartName = this._namingExtensions.statechartName(((SCTUnitClass)it));
                String _firstUpper = StringExtensions.toFirstUpper(_statechartName);
                _builder.append(_firstUpper);
                _builder.newLineIfNotEmpty();
            }
        }
        SCTUnitClass _sCTUnitClass = this._baseNavigationExtensions.getSCTUnitClass(it);
        Statechart statechart = null;
        if (_sCTUnitClass != null) {
            statechart = _sCTUnitClass.getStatechart();
        }
        // Only the keys of the subchart map are used here; each subchart is imported from its own
        // base package under its state machine name.
        Set<Statechart> _keySet = this._pythonSubchartInitializer.getSubchartImports(statechart).keySet();
        for (final Statechart subchart : _keySet) {
            {
                _builder.append("from ");
                String _dot_1 = this._stringHelper.dot(this._pythonSCTUnitGenmodelEntries.getStatechartBasePackage(entry, subchart), 
                    this._naming.statemachineClassName(subchart));
                _builder.append(_dot_1);
                _builder.append(" import ");
                String _statemachineName = this._naming.statemachineName(subchart);
                _builder.append(_statemachineName);
                _builder.newLineIfNotEmpty();
            }
        }
        SCTUnitClass _sCTUnitClass_2 = this._baseNavigationExtensions.getSCTUnitClass(it);
        Statechart statechart_1 = null;
        if (_sCTUnitClass_2 != null) {
            statechart_1 = _sCTUnitClass_2.getStatechart();
        }
        boolean _needsTimer = this._pythonSubchartInitializer.needsTimer(statechart_1);
        if (_needsTimer) {
            {
                _builder.append("from ");
                // VirtualTimer comes from the library package. CycleTimeEventTask is added to the
                // same import line only for cycle-based charts, which are the only ones whose
                // setUp schedules that task.
                String _dot_2 = this._stringHelper.dot(this._pythonSCTUnitGenmodelEntries.getStatechartLibraryPackage(entry), "vtimer.virtual_timer");
                _builder.append(_dot_2);
                _builder.append(" import VirtualTimer");
                {
                    SCTUnitClass _sCTUnitClass_4 = this._baseNavigationExtensions.getSCTUnitClass(it);
                    Statechart _statechart_2 = null;
                    if (_sCTUnitClass_4!=null) {
                        _statechart_2=_sCTUnitClass_4.getStatechart();
                    }
                    boolean _isCycleBased = this._statechartAnnotations.isCycleBased(_statechart_2);
                    if (_isCycleBased) {
                        _builder.append(", CycleTimeEventTask");
                    }
                }
                _builder.newLineIfNotEmpty();
            }
        }
        // Emitted after the imports above, this inserts the directory one level above the test
        // file at index 0 of the module search path.
        _builder.append("sys.path.insert(0, os.path.abspath(os.path.join(os.path.dirname(__file__), \'..\')))");
        _builder.newLine();
        return _builder;
    }
    
    /**
     * Keeps, in statechart order, only the scopes that declare at least one operation. setUp
     * installs mocks for exactly these scopes and tearDown unsets their callbacks, so both walk
     * the same list.
     */
    protected List<Scope> getAllScopesToMock(final SCTUnitClass it) {
        final Functions.Function1<Scope,Boolean> _function = (Scope scope) -> {
            return Boolean.valueOf((!IterableExtensions.isNullOrEmpty(this._sExecExtensions.operations(scope))));
        };
        return IterableExtensions.<Scope>toList(IterableExtensions.<Scope>filter(it.getStatechart().getScopes(), _function));
    }
	
	/**
	 * Renders one TestCase class: license, imports, class attributes, setUp, tearDown and one
	 * method per SCTUnit operation. Checked exceptions thrown by setup are rethrown unchanged
	 * through sneakyThrow.
	 */
	protected CharSequence _toCode(final SCTUnitClass it) {
        try {
            CharSequence _xblockexpression = null;
            {
                final List<Scope> scopes = this.getAllScopesToMock(it);
                // copies of the variable definitions without initial values, used as class attributes
                final List<VariableDefinitionStatement> uninitializedVariableDefinitions = IterableExtensions.<VariableDefinitionStatement>toList(EcoreUtil.<VariableDefinitionStatement>copyAll(it.getVariableDefinitions()));
                // Only the copies lose their initial values, so the class body declares bare
                // attributes. The original definitions keep their values, which setUp assigns
                // again before each test.
                final Consumer<VariableDefinitionStatement> _function = (VariableDefinitionStatement it_1) -> {
                    VariableDefinition _definition = it_1.getDefinition();
                    _definition.setInitialValue(null);
                };
                uninitializedVariableDefinitions.forEach(_function);
                StringConcatenation _builder = new StringConcatenation();
                String _licenseText = this._pythonSCTUnitGenmodelEntries.getLicenseText(this.entry);
                _builder.append(_licenseText);
                _builder.newLineIfNotEmpty();
                _builder.newLine();
                _builder.append("import unittest");
                _builder.newLine();
                {
                    // The mock module is imported when the mocking extension reports it is
                    // required, or when the statechart's internal scope declares operations.
                    boolean _or = false;
                    boolean _isMockingRequired = this.mockExt.isMockingRequired(it);
                    if (_isMockingRequired) {
                        _or = true;
                    } else {
                        Statechart _statechart = it.getStatechart();
                        boolean _hasInternalOperation = this.hasInternalOperation(_statechart);
                        _or = _hasInternalOperation;
                    }
                    if (_or) {
                        _builder.append("from unittest import mock");
                        _builder.newLine();
                    }
                }
                _builder.newLine();
                CharSequence _createStatemachineImports = this.createStatemachineImports(it, this.entry);
                _builder.append(_createStatemachineImports);
                _builder.newLineIfNotEmpty();
                _builder.newLine();
                _builder.append("# Unit TestCase for ");
                String _name = it.getStatechart().getName();
                _builder.append(_name);
                _builder.newLineIfNotEmpty();
                _builder.append("class ");
                String _testClassClassName = this._namingExtensions.testClassClassName(it);
                _builder.append(_testClassClassName);
                _builder.append("TestCase(unittest.TestCase):");
                _builder.newLineIfNotEmpty();
                {
                    for(final VariableDefinitionStatement variable : uninitializedVariableDefinitions) {
                        _builder.append("\t");
                        CharSequence _generate = this._pythonStatementExtensions.generate(variable);
                        _builder.append(_generate, "\t");
                        _builder.newLineIfNotEmpty();
                    }
                }
                _builder.append("\t");
                _builder.newLine();
                _builder.append("\t");
                _builder.newLine();
                _builder.append("\t");
                // setUp comes out indented one tab so it sits inside the class body.
                CharSequence _setup = this.setup(it);
                _builder.append(_setup, "\t");
                _builder.newLineIfNotEmpty();
                _builder.newLine();
                _builder.append("\t");
                _builder.append("def tearDown(self):");
                _builder.newLine();
                {
                    // tearDown first unsets the callbacks of every mocked scope, then stops the
                    // timer service for cycle-based or timed charts, and finally exits the state
                    // machine.
                    for(final Scope scope : scopes) {
                        _builder.append("\t\t");
                        CharSequence _unsetOperationCallback = this._callbackExtensions.unsetOperationCallback(scope);
                        _builder.append(_unsetOperationCallback, "\t\t");
                        _builder.newLineIfNotEmpty();
                    }
                }
                {
                    boolean _or_1 = false;
                    boolean _isCycleBased = this._statechartAnnotations.isCycleBased(it.getStatechart());
                    if (_isCycleBased) {
                        _or_1 = true;
                    } else {
                        boolean _isTimed = this._pythonSubchartInitializer.isTimed(it.getStatechart());
                        _or_1 = _isTimed;
                    }
                    if (_or_1) {
                        _builder.append("\t\t");
                        _builder.append("self.timer_service.stop()");
                        _builder.newLine();
                    }
                }
                _builder.append("\t\t");
                _builder.append("self.");
                String _statemachineReferenceName = this._namingExtensions.statemachineReferenceName();
                _builder.append(_statemachineReferenceName, "\t\t");
                _builder.append(".exit()");
                _builder.newLineIfNotEmpty();
                _builder.append("\t");
                _builder.newLine();
                {
                    // Each operation goes through the dispatcher, which for test operations also
                    // resets the recorded mocked operations.
                    List<SCTUnitOperation> _sCTUnitOperations = this._baseNavigationExtensions.getSCTUnitOperations(it);
                    for(final SCTUnitOperation operation : _sCTUnitOperations) {
                        _builder.append("\t");
                        CharSequence _code = this.toCode(operation);
                        _builder.append(_code, "\t");
                        _builder.newLineIfNotEmpty();
                    }
                }
                _xblockexpression = (_builder);
            }
            return _xblockexpression;
        } catch (Throwable _e) {
            throw Exceptions.sneakyThrow(_e);
        }
    }
	
	/**
	 * Renders one operation as a Python method. Test operations get a test_ prefix so unittest
	 * collects them; the others become plain helper methods. Ignored operations are decorated with
	 * unittest.skip. The mocked-operation record is cleared before the side effects are built, so
	 * each test sees only its own mocks.
	 */
	protected CharSequence _toCode(final SCTUnitOperation it) {
        boolean _isTest = this._baseNavigationExtensions.isTest(it);
        if (_isTest) {
            this.mockExt.clearMockedOperations();
        }
        StringConcatenation _builder = new StringConcatenation();
        {
            boolean _isIgnore = this._baseNavigationExtensions.isIgnore(it);
            if (_isIgnore) {
                _builder.append("@unittest.skip(\"Ignored. See related .sctunit file.\")");
            }
        }
        // Without the skip decorator the current line is still empty, so no blank line appears
        // above the def.
        _builder.newLineIfNotEmpty();
        _builder.append("def ");
        {
            boolean _isTest_1 = this._baseNavigationExtensions.isTest(it);
            if (_isTest_1) {
                _builder.append("test_");
            }
        }
        CharSequence _methodName = this._namingExtensions.methodName(it);
        _builder.append(_methodName);
        _builder.append("(self");
        {
            // A comma follows self only when there are parameters, so parameters a and b yield
            // "(self, a, b):" and none yield "(self):".
            boolean _isEmpty = it.getParameters().isEmpty();
            boolean _not = (!_isEmpty);
            if (_not) {
                _builder.append(", ");
            }
        }
        CharSequence _generateParameter = this.generateParameter(it);
        _builder.append(_generateParameter);
        _builder.append("):");
        _builder.newLineIfNotEmpty();
        _builder.append("\t");
        // Side effects are computed from this operation after the mocked-operation reset above,
        // and are written as the first lines of the method body.
        CharSequence _generateSideEffects = this.mockExt.generateSideEffects(this.mockExt.generateSideEffectList(it));
        _builder.append(_generateSideEffects, "\t");
        _builder.newLineIfNotEmpty();
        {
            // The operation must sit inside an SCTUnitClass, since its variable list is read
            // without a null check. Each variable is declared global so the method uses the same
            // module-level names that setUp assigns.
            SCTUnitClass _sCTUnitClass = this._baseNavigationExtensions.getSCTUnitClass(it);
            EList<VariableDefinitionStatement> _variableDefinitions = _sCTUnitClass.getVariableDefinitions();
            for(final VariableDefinitionStatement variable : _variableDefinitions) {
                _builder.append("\t");
                _builder.append("global ");
                String _identifier = this._naming.identifier(variable.getDefinition());
                _builder.append(_identifier, "\t");
                _builder.newLineIfNotEmpty();
            }
        }
        {
            // An empty or null statement list yields a body of just pass, which keeps the Python
            // def valid.
            EList<TestStatement> _code = it.getBody().getCode();
            boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_code);
            if (_isNullOrEmpty) {
                _builder.append("\t");
                _builder.append("pass");
                _builder.newLine();
            }
        }
        {
            EList<TestStatement> _code_1 = it.getBody().getCode();
            for(final TestStatement statement : _code_1) {
                _builder.append("\t");
                CharSequence _generate = this._pythonStatementExtensions.generate(statement);
                _builder.append(_generate, "\t");
                _builder.newLineIfNotEmpty();
            }
        }
        _builder.append("\t");
        _builder.newLine();
        return _builder;
    }

    /**
     * Fallback for expressions that are neither element references nor feature calls; the
     * dispatcher routes any such non-null expression here and hands back null.
     */
    protected List<Expression> _argumentExpressions(final Expression it) {
        return null;
    }
    
    /**
     * Returns an empty list instead of null when the reference has no argument expressions, so
     * callers can iterate the result directly.
     */
    protected List<Expression> _argumentExpressions(final ElementReferenceExpression it) {
        EList<Expression> _expressions = it.getExpressions();
        boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_expressions);
        if (_isNullOrEmpty) {
            return Collections.<Expression>emptyList();
        }
        return it.getExpressions();
    }
    
    /**
     * Same rule as for element references: a missing or empty argument list becomes an empty list.
     */
    protected List<Expression> _argumentExpressions(final FeatureCall it) {
        EList<Expression> _expressions = it.getExpressions();
        boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_expressions);
        if (_isNullOrEmpty) {
            return Collections.<Expression>emptyList();
        }
        return it.getExpressions();
    }
	
	/**
	 * Each element is rendered through the dispatcher on its own line. The dispatcher sends any
	 * List here, so each element is dispatched by its actual type, and one that matches no case
	 * throws IllegalArgumentException.
	 */
	protected CharSequence _toCode(final List<VariableDefinitionStatement> it) {
        StringConcatenation _builder = new StringConcatenation();
        {
            for(final VariableDefinitionStatement varDef : it) {
                CharSequence _code = this.toCode(varDef);
                _builder.append(_code);
                _builder.newLineIfNotEmpty();
            }
        }
        return _builder;
    }
	
	/**
	 * Delegates to the statement generator and ends the output with a line break if the generated
	 * text left one open.
	 */
	protected CharSequence _toCode(final VariableDefinitionStatement it) {
        StringConcatenation _builder = new StringConcatenation();
        CharSequence _generate = this._pythonStatementExtensions.generate(it);
        _builder.append(_generate);
        _builder.newLineIfNotEmpty();
        return _builder;
    }
    
    /**
     * If several internal scopes exist, the loop keeps the last one found. The result is true only
     * when that scope has operations, and a chart without an internal scope gives false.
     */
    protected boolean hasInternalOperation(final Statechart statechart) {
        InternalScope _switchResult = null;
        EList<Scope> _scopes = statechart.getScopes();
        for (final Scope scope : _scopes) {
            if ((scope instanceof InternalScope)) {
                _switchResult = ((InternalScope)scope);
            }
        }
        final InternalScope internal = _switchResult;
        if ((internal != null)) {
            boolean _hasOperations = this._sExecExtensions.hasOperations(internal);
            if (_hasOperations) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Builds setUp in a fixed order: default mocks, state machine instance, virtual timer, cycle
	 * task, attaching the timer to the machine, operation callback mocks, variable initialisation
	 * and subchart initialisation. The machine must exist before the cycle task and timer lines
	 * that reference it, and scheduling the cycle task needs the timer service created just
	 * before.
	 */
	protected CharSequence setup(final SCTUnitClass it) throws Exception {
        CharSequence _xblockexpression = null;
        {
            final List<Scope> scopes = this.getAllScopesToMock(it);
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("def setUp(self):");
            _builder.newLine();
            {
                for(final Scope scope : scopes) {
                    _builder.append("\t");
                    CharSequence _defaultMock = this.mockExt.defaultMock(scope);
                    _builder.append(_defaultMock, "\t");
                    _builder.newLineIfNotEmpty();
                }
            }
            _builder.append("\t");
            _builder.append("self.");
            String _statemachineReferenceName = this._namingExtensions.statemachineReferenceName();
            _builder.append(_statemachineReferenceName, "\t");
            _builder.append(" = ");
            String _statechartName = this._namingExtensions.statechartName(it);
            String _firstUpper = StringExtensions.toFirstUpper(_statechartName);
            _builder.append(_firstUpper, "\t");
            _builder.append("()");
            _builder.newLineIfNotEmpty();
            {
                boolean _needsTimer = this._pythonSubchartInitializer.needsTimer(it.getStatechart());
                if (_needsTimer) {
                    _builder.append("\t");
                    _builder.append("self.timer_service = VirtualTimer(");
                    long _cyclePeriod = this._pythonStatementExtensions.getCyclePeriod(it);
                    // The cycle period is written as a plain integer literal, so a period of 200
                    // gives "self.timer_service = VirtualTimer(200)".
                    _builder.append(Long.valueOf(_cyclePeriod), "\t");
                    _builder.append(")");
                    _builder.newLineIfNotEmpty();
                }
            }
            {
                boolean _isCycleBased = this._statechartAnnotations.isCycleBased(it.getStatechart());
                if (_isCycleBased) {
                    _builder.append("\t");
                    // The same cycle period is passed twice, so a period of 200 gives
                    // "schedule_periodical_task(CycleTimeEventTask(self.<reference>), 200, 200)".
                    _builder.append("self.timer_service.schedule_periodical_task(CycleTimeEventTask(self.");
                    String _statemachineReferenceName_1 = this._namingExtensions.statemachineReferenceName();
                    _builder.append(_statemachineReferenceName_1, "\t");
                    _builder.append("), ");
                    long _cyclePeriod_1 = this._pythonStatementExtensions.getCyclePeriod(it);
                    _builder.append(Long.valueOf(_cyclePeriod_1), "\t");
                    _builder.append(", ");
                    long _cyclePeriod_2 = this._pythonStatementExtensions.getCyclePeriod(it);
                    _builder.append(Long.valueOf(_cyclePeriod_2), "\t");
                    _builder.append(")");
                    _builder.newLineIfNotEmpty();
                }
            }
            {
                boolean _isTimed = this._pythonSubchartInitializer.isTimed(it.getStatechart());
                if (_isTimed) {
                    _builder.append("\t");
                    _builder.append("self.");
                    String _statemachineReferenceName_2 = this._namingExtensions.statemachineReferenceName();
                    _builder.append(_statemachineReferenceName_2, "\t");
                    _builder.append(".timer_service = self.timer_service");
                    _builder.newLineIfNotEmpty();
                }
            }
            {
                for(final Scope scope_1 : scopes) {
                    _builder.append("\t");
                    String _mockOperationCallbacks = this.mockExt.mockOperationCallbacks(scope_1);
                    _builder.append(_mockOperationCallbacks, "\t");
                    _builder.newLineIfNotEmpty();
                }
            }
            // Uses the original definitions, which still carry their initial values. Each variable
            // is first declared global and then assigned, so every test starts from freshly
            // assigned module-level values.
            EList<VariableDefinitionStatement> _variableDefinitions = it.getVariableDefinitions();
            for(final VariableDefinitionStatement variable : _variableDefinitions) {
                _builder.append("\t");
                _builder.append("global ");
                String _identifier = this._naming.identifier(variable.getDefinition());
                _builder.append(_identifier, "\t");
                _builder.newLineIfNotEmpty();
                _builder.append("\t");
                CharSequence _generate = this._pythonStatementExtensions.generate(variable);
                _builder.append(_generate, "\t");
                _builder.newLineIfNotEmpty();
            }
            _builder.append("\t");
            // Subchart initialisation is appended last, after the main state machine and timer
            // service exist.
            String _subchartInitSequence = this._pythonSubchartInitializer.getSubchartInitSequence(it.getStatechart());
            _builder.append(_subchartInitSequence, "\t");
            _builder.newLineIfNotEmpty();
            _xblockexpression = (_builder);
        }
        return _xblockexpression;
    }
	
	/**
	 * Joins parameter identifiers with a comma and space; appendImmediate puts the separator right
	 * after the previous name. An operation without parameters yields an empty string.
	 */
	protected CharSequence generateParameter(final SCTUnitOperation it) {
        StringConcatenation _builder = new StringConcatenation();
        {
            EList<Parameter> _parameters = it.getParameters();
            boolean _hasElements = false;
            for(final Parameter param : _parameters) {
                if (!_hasElements) {
                    _hasElements = true;
                } else {
                    _builder.appendImmediate(", ", "");
                }
                String _identifier = this._naming.identifier(param);
                _builder.append(_identifier);
            }
        }
        return _builder;
    }
	
	/**
	 * Checks the argument's type in the order shown and calls the matching renderer. Any other
	 * type, and null (which fails every instanceof), throws IllegalArgumentException.
	 */
	@XbaseGenerated
    public CharSequence toCode(final Object it) {
        if (it instanceof SCTUnitClass) {
            return _toCode((SCTUnitClass)it);
        } else if (it instanceof SCTUnitSuite) {
            return _toCode((SCTUnitSuite)it);
        } else if (it instanceof SCTUnitOperation) {
            return _toCode((SCTUnitOperation)it);
        } else if (it instanceof VariableDefinitionStatement) {
            return _toCode((VariableDefinitionStatement)it);
        } else if (it instanceof List) {
            return _toCode((List<VariableDefinitionStatement>)it);
        } else {
            throw new IllegalArgumentException("Unhandled parameter types: " +
                Arrays.<Object>asList(it).toString());
        }
    }

    /**
     * A null expression throws IllegalArgumentException. Element references and feature calls get
     * their argument list (or an empty list), and every other expression gets null.
     */
    @XbaseGenerated
    protected List<Expression> argumentExpressions(final Expression it) {
        if (it instanceof ElementReferenceExpression) {
            return _argumentExpressions((ElementReferenceExpression)it);
        } else if (it instanceof FeatureCall) {
            return _argumentExpressions((FeatureCall)it);
        } else if (it != null) {
            return _argumentExpressions(it);
        } else {
            throw new IllegalArgumentException("Unhandled parameter types: " +
                Arrays.<Object>asList(it).toString());
        }
    }
}
