/*
 * Generates JUnit 4 source for one SCTUnit test package and, when needed, the timer library files
 * that the test relies on. generate looks up the test package from the generator entry, builds the
 * output path with getFileName and renders the package's element through the toCode dispatcher.
 * toCode picks a renderer by runtime type: suite, test class, test operation or variable
 * definitions. The class renderer writes imports, fields, setup, teardown and one method per
 * operation, and it gathers the imports for referenced types through typesToImport and fqn.
 * generate stores the entry in a field that the suite and class renderers, setup, getFileName and
 * classPackage read, so it must run before any of them.
 */
package com.syvilia.sctunit.generator.java;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeAlias;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.generator.core.extensions.StringHelper;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.java.Naming;
import com.syvilia.sct.generator.java.files.ITimed;
import com.syvilia.sct.generator.java.files.ITimerService;
import com.syvilia.sct.generator.java.files.VirtualTimer;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.base.extensions.StaticExtensions;
import com.syvilia.sctunit.generator.java.extensions.CallbackExtensions;
import com.syvilia.sctunit.generator.java.extensions.IMockingExtensions;
import com.syvilia.sctunit.generator.java.extensions.JavaExpressionExtensions;
import com.syvilia.sctunit.generator.java.extensions.JavaStatementExtensions;
import com.syvilia.sctunit.generator.java.extensions.SCTUnitJavaNaming;
import com.syvilia.sctunit.generator.java.features.JavaSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Implements the SCTUnit generator contract for Java. The injected helpers decide naming, types,
 * mocking, callbacks and timers, while this class fixes the layout of the emitted source text.
 */
public class JavaSCTUnitGenerator implements ISCTUnitGenerator {

	/**
	 * Guice key for the type inferrer below, so the module must bind ITypeSystemInferrer under
	 * this exact name for injection to succeed.
	 */
	public final static String SCTUNIT_INFERRER = "com.syvilia.sctunit.generator.java.JavaSCTUnitGenerator.typeInferrer";

	@Inject
	@Extension
	private JavaExpressionExtensions _javaExpressionExtensions;

	@Inject
	@Extension
	private StatechartAnnotations _statechartAnnotations;

	@Inject
	@Extension
	private SCTUnitJavaNaming _sCTUnitJavaNaming;

	@Inject
	@Extension
	private StringHelper _stringHelper;

	@Inject
	@Extension
	private JavaStatementExtensions _javaStatementExtensions;

	@Inject
	@Extension
	private StaticExtensions _staticExtensions;

	@Inject
	@Extension
	private IMockingExtensions _iMockingExtensions;

	@Inject
	@Extension
	private ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

	@Inject
	@Extension
	private CallbackExtensions _callbackExtensions;

	@Inject
	@Extension
	private BaseNavigationExtensions _baseNavigationExtensions;

	@Inject
	@Extension
	private JavaSCTUnitGenmodelEntries _javaSCTUnitGenmodelEntries;

	@Inject
	@Extension
	private Naming naming;

	@Inject
	@Extension
	private Statechart2TypeTransformation _statechart2TypeTransformation;

	/**
	 * Template that writes the VirtualTimer class. generate calls it only when the tested
	 * statechart needs a timer.
	 */
	@Inject
	@Extension
	private VirtualTimer timer;

	/**
	 * Template for the timer service interface file that generate writes into the library output
	 * folder next to the timer.
	 */
	@Inject
	@Extension
	private ITimerService iTimerServiceTemplate;

	@Inject
	@Extension
	private ITimed iTimedTemplate;

	/**
	 * Infers each test operation's type, which becomes the Java return type of the generated
	 * method in the operation renderer.
	 */
	@Inject
	@Named(SCTUNIT_INFERRER)
	@Extension
	private ITypeSystemInferrer _iTypeSystemInferrer;

	/**
	 * Decides whether a statechart needs a timer or is timed, and supplies the subchart imports
	 * and the subchart setup code.
	 */
	@Inject
	@Extension
	private JavaSubchartInitializer _javaSubchartInitializer;

	/**
	 * Entry of the most recent generate call. Each call overwrites it, and the license text,
	 * packages and library locations are all read from it.
	 */
	private GeneratorEntry entry;

	public JavaSCTUnitGenerator() {
		super();
	}

	/**
	 * The test file is always written. The three library files are added only for a test class
	 * whose statechart needs a timer.
	 */
	@Override
	public void generate(final GeneratorEntry entry, final IFileSystemAccess fsa) {
		// Must come first, because getFileName and toCode read this field.
		this.entry = entry;
		TestPackage _testPackage = _baseNavigationExtensions.getTestPackage(entry);
		final String fileName = this.getFileName(_testPackage);
		SCTUnitElement _sCTUnitElement = _baseNavigationExtensions.getSCTUnitElement(_testPackage);
		// The content is rendered before the library files are written, but the test file itself
		// is written last, at the end of the method.
		final CharSequence content = this.toCode(_sCTUnitElement);
		// Only a test class has a statechart, so a suite never triggers library file generation.
		if ((_sCTUnitElement instanceof SCTUnitClass)) {
			boolean _needsTimer = this._javaSubchartInitializer
					.needsTimer(((SCTUnitClass) _sCTUnitElement).getStatechart());
			if (_needsTimer) {
				this.timer.generateWithStatechart(((SCTUnitClass) _sCTUnitElement).getStatechart(), entry, fsa);
				// The library file path is the library package passed through toPath, then a
				// slash, then the Java file name that Naming gives the interface.
				String _path = this._stringHelper
						.toPath(this._javaSCTUnitGenmodelEntries.getStatechartLibraryPackage(entry));
				String _plus = (_path + "/");
				String _java = this.naming.java(this.naming.iTimerService());
				final String timerServiceFileName = (_plus + _java);
				// Goes to the "LIBRARY_TARGET_FOLDER" output configuration rather than the default
				// one that receives the test class.
				fsa.generateFile(timerServiceFileName, "LIBRARY_TARGET_FOLDER",
						this.iTimerServiceTemplate.content(this._javaSCTUnitGenmodelEntries.getLicenseText(entry),
								this._javaSCTUnitGenmodelEntries.getStatechartLibraryPackage(entry)));
				// Same path scheme as the timer service file, but for the timed interface.
				String _path_1 = this._stringHelper
						.toPath(this._javaSCTUnitGenmodelEntries.getStatechartLibraryPackage(entry));
				String _plus_1 = (_path_1 + "/");
				String _java_1 = this.naming.java(this.naming.iTimed());
				final String iTimedFileName = (_plus_1 + _java_1);
				fsa.generateFile(iTimedFileName, "LIBRARY_TARGET_FOLDER",
						this.iTimedTemplate.content(this._javaSCTUnitGenmodelEntries.getLicenseText(entry),
								this._javaSCTUnitGenmodelEntries.getStatechartLibraryPackage(entry)));
			}
		}
		// The two-argument form writes into the default output configuration.
		fsa.generateFile(fileName, content);
	}

	/**
	 * Renders an empty JUnit 4 Suite class whose SuiteClasses annotation lists the test class of
	 * every class in the suite.
	 */
	protected CharSequence _toCode(final SCTUnitSuite suite) {
		StringConcatenation _builder = new StringConcatenation();
		String _licenseText = this._javaSCTUnitGenmodelEntries.getLicenseText(this.entry);
		_builder.append(_licenseText);
		// Ends the license line only if the license produced text. The newLine that follows always
		// adds a blank line.
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		// Like the test class, the suite writes no package line when classPackage returns an
		// empty string.
		String _classPackage = this.classPackage(suite);
		if (!StringExtensions.isNullOrEmpty(_classPackage)) {
			_builder.append("package ");
			_builder.append(_classPackage);
			_builder.append(";");
		}
		// Ends the package line only when one was written, so an empty package leaves no blank
		// line here.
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
			Iterable<SCTUnitClass> _sCTUnitClasses = this._baseNavigationExtensions.getSCTUnitClasses(suite);
			boolean _hasElements = false;
			// The first class is written without a separator. Each later one first attaches a
			// comma to the end of the previous entry.
			for (final SCTUnitClass group : _sCTUnitClasses) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					// appendImmediate places the comma before the previous line break. For classes
					// A and B the output is "\tA.class,\n\tB.class\n", so no comma trails the last
					// entry.
					_builder.appendImmediate(",", "	");
				}
				_builder.append("	");
				String _testClassName = this._sCTUnitJavaNaming.testClassName(group);
				_builder.append(_testClassName, "	");
				_builder.append(".class");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("	");
		_builder.append("})");
		_builder.newLine();
		_builder.append("public class ");
		String _testClassName_1 = this._sCTUnitJavaNaming.testClassName(suite);
		_builder.append(_testClassName_1);
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Builds a whole test class: imports, callback fields, statemachine and timer fields, variable
	 * fields, setup, teardown and the test methods, in that order.
	 */
	protected CharSequence _toCode(final SCTUnitClass units) {
		// setup declares a checked exception, and this renderer rethrows any Throwable through
		// sneakyThrow so the dispatcher needs no throws clause.
		try {
			StringConcatenation _builder = new StringConcatenation();
			String _licenseText = this._javaSCTUnitGenmodelEntries.getLicenseText(this.entry);
			_builder.append(_licenseText);
			_builder.newLineIfNotEmpty();
			_builder.newLine();
			{
				// Same rule as the suite: the package line is written only for a non-empty class
				// package.
				String _classPackage = this.classPackage(units);
				boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_classPackage);
				boolean _not = (!_isNullOrEmpty);
				if (_not) {
					_builder.append("package ");
					String _classPackage_1 = this.classPackage(units);
					_builder.append(_classPackage_1);
					_builder.append(";");
				}
			}
			_builder.newLineIfNotEmpty();
			_builder.newLine();
			// Imports required by the mocking library come first and are supplied by the mocking
			// extension.
			String _mockingImports = this._iMockingExtensions.mockingImports(units, this.entry);
			_builder.append(_mockingImports);
			_builder.newLineIfNotEmpty();
			_builder.append("import org.junit.*;");
			_builder.newLine();
			_builder.append("import static org.junit.Assert.*;");
			_builder.newLine();
			{
				// The statemachine class and its nested State type are imported only when the test
				// package differs from the statechart base package. If both are "org.demo",
				// neither import line appears.
				String _classPackage_2 = this.classPackage(units);
				String _basePackage = this._javaSCTUnitGenmodelEntries.getStatechartBasePackage(this.entry);
				boolean _notEquals = (!Objects.equals(_classPackage_2, _basePackage));
				if (_notEquals) {
					_builder.append("import ");
					String _basePackage_1 = this._javaSCTUnitGenmodelEntries.getStatechartBasePackage(this.entry);
					String _statemachineClassName = this._sCTUnitJavaNaming.statemachineClassName(units);
					String _dot = this._stringHelper.dot(_basePackage_1, _statemachineClassName);
					_builder.append(_dot);
					_builder.append(";");
					_builder.newLineIfNotEmpty();
					_builder.append("import ");
					String _basePackage_2 = this._javaSCTUnitGenmodelEntries.getStatechartBasePackage(this.entry);
					String _statemachineClassName_1 = this._sCTUnitJavaNaming.statemachineClassName(units);
					String _dot_1 = this._stringHelper.dot(_basePackage_2, _statemachineClassName_1);
					_builder.append(_dot_1);
					_builder.append(".State;");
					_builder.newLineIfNotEmpty();
				}
			}
			// Matches the timer field and the timer creation in setup, which are emitted under the
			// same condition.
			boolean _needsTimer = this._javaSubchartInitializer.needsTimer(units.getStatechart());
			if (_needsTimer) {
				_builder.append("import ");
				String _statechartLibraryPackage = this._javaSCTUnitGenmodelEntries.getStatechartLibraryPackage(this.entry);
				_builder.append(_statechartLibraryPackage);
				_builder.append(".VirtualTimer;");
				_builder.newLineIfNotEmpty();
			}
			// Cycle-based charts also import the two task types, because setup schedules a
			// CycleTimeEventTask on the timer.
			boolean _isCycleBased = this._statechartAnnotations.isCycleBased(units.getStatechart());
			if (_isCycleBased) {
				_builder.append("import ");
				String _statechartLibraryPackage_1 = this._javaSCTUnitGenmodelEntries.getStatechartLibraryPackage(this.entry);
				_builder.append(_statechartLibraryPackage_1);
				_builder.append(".VirtualTimer.VirtualTimeTask;");
				_builder.newLineIfNotEmpty();
				_builder.append("import ");
				String _statechartLibraryPackage_2 = this._javaSCTUnitGenmodelEntries.getStatechartLibraryPackage(this.entry);
				_builder.append(_statechartLibraryPackage_2);
				_builder.append(".VirtualTimer.CycleTimeEventTask;");
				_builder.newLineIfNotEmpty();
			}
			{
				String _classPackage_3 = this.classPackage(units);
				String _basePackage_3 = this._javaSCTUnitGenmodelEntries.getStatechartBasePackage(this.entry);
				boolean _notEquals_1 = (!Objects.equals(_classPackage_3, _basePackage_3));
				if (_notEquals_1) {
					{
						// Each subchart's import is qualified with that subchart's own base
						// package, looked up per statechart key. These are skipped under the same
						// same-package rule as above.
						Set<Map.Entry<Statechart, CharSequence>> _entrySet = this._javaSubchartInitializer.getSubchartImports(units.getStatechart()).entrySet();
						for(final Map.Entry<Statechart, CharSequence> subchartImport : _entrySet) {
							_builder.append("import ");
							String _basePackage_4 = this._javaSCTUnitGenmodelEntries.getStatechartBasePackage(this.entry, subchartImport.getKey());
							String _string = subchartImport.getValue().toString();
							String _dot_2 = this._stringHelper.dot(_basePackage_4, _string);
							_builder.append(_dot_2);
							_builder.append(";");
							_builder.newLineIfNotEmpty();
						}
					}
				}
			}
			// Already sorted, and without names that equal a subchart import value, so the same
			// model yields the same import order on each run.
			List<String> _importsForReferencedTypes = this.importsForReferencedTypes(units);
			for(final String typeImport : _importsForReferencedTypes) {
				_builder.append("import ");
				_builder.append(typeImport);
				_builder.append(";");
				_builder.newLineIfNotEmpty();
			}
			_builder.newLine();
			CharSequence _author = this._staticExtensions.author(units);
			_builder.append(_author);
			_builder.newLineIfNotEmpty();
			_builder.append("@SuppressWarnings(\"all\")");
			_builder.newLine();
			_builder.append("public class ");
			String _testClassName = this._sCTUnitJavaNaming.testClassName(units);
			_builder.append(_testClassName);
			_builder.append(" {");
			_builder.newLineIfNotEmpty();
			{
				// Scopes that declare at least one operation get a callback declaration. For other
				// scopes the line holds only the tab, and newLineIfNotEmpty adds no line break for
				// a whitespace-only line.
				EList<Scope> _scopes = units.getStatechart().getScopes();
				for(final Scope scope : _scopes) {
					_builder.append("	");
					{
						boolean _isNullOrEmpty_1 = IterableExtensions.isNullOrEmpty(Iterables.filter(scope.getMembers(), OperationDefinition.class));
						boolean _not_1 = (!_isNullOrEmpty_1);
						if (_not_1) {
							CharSequence _setCallBack = this._callbackExtensions.setCallBack(scope);
							_builder.append(_setCallBack, "	");
						}
					}
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append("	");
			_builder.newLine();
			_builder.append("	");
			_builder.append("private ");
			String _statemachineClassName_2 = this._sCTUnitJavaNaming.statemachineClassName(units);
			_builder.append(_statemachineClassName_2, "	");
			_builder.append(" statemachine;	");
			_builder.newLineIfNotEmpty();
			{
				// The timer field is declared only under the same needsTimer test that setup uses
				// to construct it.
				boolean _needsTimer_1 = this._javaSubchartInitializer.needsTimer(units.getStatechart());
				if (_needsTimer_1) {
					_builder.append("	");
					_builder.append("private VirtualTimer timer;");
					_builder.newLine();
				}
			}
			_builder.append("	");
			_builder.newLine();
			{
				// Test variables become protected fields typed by their target language name.
				// Initial values are assigned later in setup, not here.
				EList<VariableDefinitionStatement> _variableDefinitions = units.getVariableDefinitions();
				for(final VariableDefinitionStatement variable : _variableDefinitions) {
					_builder.append("	");
					_builder.append("protected ");
					String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(variable.getDefinition().getType());
					_builder.append(_targetLanguageName, "	");
					_builder.append(" ");
					String _name = variable.getDefinition().getName();
					_builder.append(_name, "	");
					_builder.append(";");
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append("	");
			_builder.newLine();
			_builder.append("	");
			// The appended setup text is indented with a tab on each of its lines, which puts the
			// whole method inside the class body.
			CharSequence _setup = this.setup(units);
			_builder.append(_setup, "	");
			_builder.newLineIfNotEmpty();
			_builder.newLine();
			_builder.append("	");
			_builder.append("@After");
			_builder.newLine();
			_builder.append("	");
			_builder.append("public void ");
			// Method names come from the class name with its first letter lowered. Class "Demo"
			// gets demo_tearDown, paired with demo_setUp from setup.
			String _firstLower = StringExtensions.toFirstLower(units.getName());
			_builder.append(_firstLower, "	");
			_builder.append("_tearDown() {");
			_builder.newLineIfNotEmpty();
			{
				// Mirrors the callback setup: scopes with operation definitions get their
				// callbacks unset, and the rest add nothing.
				EList<Scope> _scopes_1 = units.getStatechart().getScopes();
				for(final Scope scope_1 : _scopes_1) {
					_builder.append("		");
					{
						boolean _isNullOrEmpty_2 = IterableExtensions.isNullOrEmpty(Iterables.filter(scope_1.getMembers(), OperationDefinition.class));
						boolean _not_2 = (!_isNullOrEmpty_2);
						if (_not_2) {
							CharSequence _unsetOperationCallback = this._callbackExtensions.unsetOperationCallback(scope_1);
							_builder.append(_unsetOperationCallback, "		");
						}
					}
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append("		");
			_builder.append("statemachine = null;");
			_builder.newLine();
			_builder.append("		");
			_builder.newLine();
			{
				// The timer is cleared only when it was declared, under the same needsTimer
				// condition.
				boolean _needsTimer_2 = this._javaSubchartInitializer.needsTimer(units.getStatechart());
				if (_needsTimer_2) {
					_builder.append("		");
					_builder.append("timer = null;");
					_builder.newLine();
				}
			}
			_builder.append("	");
			_builder.append("}");
			_builder.newLine();
			_builder.append("	");
			_builder.newLine();
			{
				// From the second operation on, an extra "\n" is inserted before the previous
				// method's closing line break, so consecutive methods are separated by one blank
				// line.
				List<SCTUnitOperation> _sCTUnitOperations = this._baseNavigationExtensions.getSCTUnitOperations(units);
				boolean _hasElements_1 = false;
				for(final SCTUnitOperation operation : _sCTUnitOperations) {
					if (!_hasElements_1) {
						_hasElements_1 = true;
					} else {
						_builder.appendImmediate("\n", "	");
					}
					_builder.append("	");
					CharSequence _code = this.toCode(operation);
					_builder.append(_code, "	");
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.append("}");
			_builder.newLine();
			return _builder;
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
	}

	/**
	 * Renders one operation as a public Java method whose return type is inferred. Its annotations
	 * come from the ignore and test flags.
	 */
	protected CharSequence _toCode(final SCTUnitOperation operation) {
		StringConcatenation _builder = new StringConcatenation();
		{
			// @Ignore and @Test each take their own line only when set. With neither set,
			// newLineIfNotEmpty leaves no blank lines above the signature.
			boolean _isIgnore = this._baseNavigationExtensions.isIgnore(operation);
			if (_isIgnore) {
				_builder.append("@Ignore");
			}
		}
		_builder.newLineIfNotEmpty();
		{
			boolean _isTest = this._baseNavigationExtensions.isTest(operation);
			if (_isTest) {
				_builder.append("@Test");
			}
		}
		_builder.newLineIfNotEmpty();
		_builder.append("public ");
		// The return type is the inferred type of the whole operation, mapped to its target
		// language name.
		Type _type = this._iTypeSystemInferrer.infer(operation).getType();
		String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(_type);
		_builder.append(_targetLanguageName);
		_builder.append(" ");
		String _methodName = this._sCTUnitJavaNaming.methodName(operation);
		_builder.append(_methodName);
		_builder.append("(");
		CharSequence _generateParameter = this.generateParameter(operation);
		_builder.append(_generateParameter);
		_builder.append(") {");
		_builder.newLineIfNotEmpty();
		{
			EList<TestStatement> _code = operation.getBody().getCode();
			// Each body statement is rendered by the statement extension and indented one tab
			// inside the method.
			for(final TestStatement statement : _code) {
				_builder.append("	");
				CharSequence _generate = this._javaStatementExtensions.generate(statement);
				_builder.append(_generate, "	");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Renders each definition through the dispatcher, one per line. The dispatcher sends any List
	 * here, so an element of another type fails with a ClassCastException in the loop.
	 */
	protected CharSequence _toCode(final List<VariableDefinitionStatement> varDefs) {
		StringConcatenation _builder = new StringConcatenation();
		{
			for(final VariableDefinitionStatement varDef : varDefs) {
				CharSequence _code = this.toCode(varDef);
				_builder.append(_code);
				_builder.newLineIfNotEmpty();
			}
		}
		return _builder;
	}

	/**
	 * Delegates the actual Java text to the statement extension and only adds a trailing line
	 * break.
	 */
	protected CharSequence _toCode(final VariableDefinitionStatement variable) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _generate = this._javaStatementExtensions.generate(variable);
		_builder.append(_generate);
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	protected CharSequence setup(final SCTUnitClass units) throws Exception {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("@Before");
		_builder.newLine();
		_builder.append("public void ");
		String _firstLower = StringExtensions.toFirstLower(units.getName());
		_builder.append(_firstLower);
		_builder.append("_setUp() {");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("statemachine = new ");
		String _statemachineClassName = this._sCTUnitJavaNaming.statemachineClassName(units);
		_builder.append(_statemachineClassName, "	");
		_builder.append("();");
		_builder.newLineIfNotEmpty();
		{
			boolean _needsTimer = this._javaSubchartInitializer.needsTimer(units.getStatechart());
			if (_needsTimer) {
				_builder.append("	");
				_builder.append("timer = new VirtualTimer(");
				// With a cycle period of 200 this emits "timer = new VirtualTimer(200);".
				long _cyclePeriod = this._javaStatementExtensions.getCyclePeriod(units);
				_builder.append(Long.valueOf(_cyclePeriod), "	");
				_builder.append(");");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			// The cycle period serves as both the delay and the interval. With 200 this emits
			// "timer.schedulePeriodicalTask(new CycleTimeEventTask(statemachine), 200, 200);".
			boolean _isCycleBased = this._statechartAnnotations.isCycleBased(units.getStatechart());
			if (_isCycleBased) {
				_builder.append("	");
				_builder.append("timer.schedulePeriodicalTask(new CycleTimeEventTask(statemachine), ");
				long _cyclePeriod_1 = this._javaStatementExtensions.getCyclePeriod(units);
				_builder.append(Long.valueOf(_cyclePeriod_1), "	");
				_builder.append(", ");
				long _cyclePeriod_2 = this._javaStatementExtensions.getCyclePeriod(units);
				_builder.append(Long.valueOf(_cyclePeriod_2), "	");
				_builder.append(");");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			// Timed charts get the virtual timer as their timer service. The check is isTimed, not
			// the needsTimer test that guards the timer's creation above.
			boolean _isTimed = this._javaSubchartInitializer.isTimed(units.getStatechart());
			if (_isTimed) {
				_builder.append("	");
				_builder.append("statemachine.setTimerService(timer);");
				_builder.newLine();
			}
		}
		{
			EList<Scope> _scopes = units.getStatechart().getScopes();
			for(final Scope scope : _scopes) {
				_builder.append("	");
				{
					boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(Iterables.filter(scope.getMembers(), OperationDefinition.class));
					boolean _not = (!_isNullOrEmpty);
					if (_not) {
						// Mock callbacks are installed per scope, but only for scopes that declare
						// operations, matching the fields and teardown.
						String _mockOperationCallbacks = this._iMockingExtensions.mockOperationCallbacks(scope);
						_builder.append(_mockOperationCallbacks, "	");
					}
				}
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("	");
		_builder.newLine();
		_builder.append("	");
		// Subchart setup code from the initializer follows the mocks. It is indented as a block
		// and may be empty.
		String _subchartInitSequence = this._javaSubchartInitializer.getSubchartInitSequence(units.getStatechart());
		_builder.append(_subchartInitSequence, "	");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.newLine();
		// Only variables with an initial value get an assignment. The others keep the Java default
		// of their field.
		final Functions.Function1<VariableDefinitionStatement, Boolean> _function = (VariableDefinitionStatement it) -> {
			Expression _initialValue = it.getDefinition().getInitialValue();
			return Boolean.valueOf((_initialValue != null));
		};
		Iterable<VariableDefinitionStatement> _filter = IterableExtensions.<VariableDefinitionStatement> filter(units.getVariableDefinitions(),
				_function);
		for(final VariableDefinitionStatement variable : _filter) {
			_builder.append("	");
			String _name = variable.getDefinition().getName();
			_builder.append(_name, "	");
			_builder.append(" = ");
			CharSequence _code = this._javaExpressionExtensions.code(variable.getDefinition().getInitialValue());
			_builder.append(_code, "	");
			_builder.append(";");
			_builder.newLineIfNotEmpty();
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Builds a path of the form P/N/T.java, where P is the base package after toPath, N is the
	 * namespace folder and T is the test class name. When the namespace is empty the result is
	 * P/T.java.
	 */
	protected String getFileName(final TestPackage testPackage) {
		StringConcatenation _builder = new StringConcatenation();
		String _basePackage = this._javaSCTUnitGenmodelEntries.getBasePackage(this.entry);
		String _path = this._stringHelper.toPath(_basePackage);
		_builder.append(_path);
		_builder.append("/");
		String _namespace = this._sCTUnitJavaNaming.namespace(testPackage).toString();
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_namespace);
		boolean _not = (!_isNullOrEmpty);
		if (_not) {
			String _namespaceFolder = this._sCTUnitJavaNaming.namespaceFolder(testPackage);
			_builder.append(_namespaceFolder);
			_builder.append("/");
		}
		SCTUnitElement _sCTUnitElement = this._baseNavigationExtensions.getSCTUnitElement(testPackage);
		String _testClassName = this._sCTUnitJavaNaming.testClassName(_sCTUnitElement);
		_builder.append(_testClassName);
		_builder.append(".java");
		return _builder.toString();
	}

	/**
	 * Joins the base package and the element's namespace with the dot helper. The renderers skip
	 * the package line when the result is null or empty.
	 */
	protected String classPackage(final SCTUnitElement unit) {
		String _basePackage = this._javaSCTUnitGenmodelEntries.getBasePackage(this.entry);
		String _string = this._sCTUnitJavaNaming.namespace(unit).toString();
		return this._stringHelper.dot(_basePackage, _string);
	}

	/**
	 * Produces "T1 a, T2 b" from the parameters' target language type names and parameter names.
	 * With no parameters it returns empty text, giving "()".
	 */
	protected CharSequence generateParameter(final SCTUnitOperation operation) {
		StringConcatenation _builder = new StringConcatenation();
		EList<Parameter> _parameters = operation.getParameters();
		boolean _hasElements = false;
		for(final Parameter param : _parameters) {
			if (!_hasElements) {
				_hasElements = true;
			} else {
				// The separator is written right after the previous parameter, so no trailing
				// comma appears after the last one.
				_builder.appendImmediate(", ", "");
			}
			Type _type = param.getType();
			String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(_type);
			_builder.append(_targetLanguageName);
			_builder.append(" ");
			String _name = param.getName();
			_builder.append(_name);
		}
		return _builder;
	}

	/**
	 * Visits every object contained in the test class and collects the types each one references
	 * into a set to drop duplicates. It then removes types that need no import, maps the rest to
	 * qualified names, drops names equal to a subchart import value and sorts the result.
	 */
	public List<String> importsForReferencedTypes(final SCTUnitClass unit) {
		List<String> _xblockexpression = null;
		{
			final Functions.Function1<CharSequence, String> _function = (CharSequence it) -> {
				return it.toString();
			};
			// The subchart import values, as strings, against which each qualified name is
			// compared at the end.
			final Set<String> statechartImports = IterableExtensions.<String> toSet(
					IterableExtensions.<CharSequence, String> map(this._javaSubchartInitializer.getSubchartImports(unit.getStatechart()).values(), _function));
			final Functions.Function1<EObject, Iterator<Type>> _function_1 = (EObject it) -> {
				return this.typesToImport(it).iterator();
			};
			// Types that are never imported: primitive types, aliases of enumerations, statechart
			// types, statechart state enums and named interfaces.
			final Functions.Function1<Type, Boolean> _function_2 = (Type type) -> {
				return Boolean
						.valueOf((((((!(type instanceof PrimitiveType))
								&& (!(type instanceof TypeAlias && ((TypeAlias) type).getType() instanceof EnumerationType)))
								&& (!this._statechart2TypeTransformation.isStatechartType(type)))
								&& (!this._statechart2TypeTransformation.isStatechartStateEnum(type)))
								&& (!this._statechart2TypeTransformation.isNamedIface(type))));
			};
			final Functions.Function1<Type, String> _function_3 = (Type type) -> {
				return this.fqn(type);
			};
			final Functions.Function1<String, Boolean> _function_4 = (String name) -> {
				boolean _contains = statechartImports.contains(name);
				return Boolean.valueOf((!_contains));
			};
			// Natural string order, so repeated runs give the same import order.
			_xblockexpression = IterableExtensions.<String> sort(IterableExtensions.<String> filter(
					IterableExtensions.<Type, String> map(
							IterableExtensions.<Type> filter(
									IteratorExtensions.<Type> toSet(Iterators.<Type> concat(IteratorExtensions.<EObject, Iterator<Type>> map(unit.eAllContents(), _function_1))),
									_function_2),
							_function_3),
					_function_4));
		}
		return _xblockexpression;
	}

	/**
	 * Walks up the container chain and joins the names with dots. A type "Color" inside a named
	 * element "lib" whose own container is unnamed yields "lib.Color". An unnamed or null
	 * container ends the chain and adds nothing.
	 */
	protected String _fqn(final NamedElement element) {
		String _xblockexpression = null;
		{
			final String parentName = this.fqn(element.eContainer());
			String _xifexpression = null;
			boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(parentName);
			// An empty parent name means the element starts the qualified name, so no leading dot
			// is written.
			if (_isNullOrEmpty) {
				_xifexpression = element.getName();
			} else {
				StringConcatenation _builder = new StringConcatenation();
				_builder.append(parentName);
				_builder.append(".");
				String _name = element.getName();
				_builder.append(_name);
				_xifexpression = _builder.toString();
			}
			_xblockexpression = _xifexpression;
		}
		return _xblockexpression;
	}

	/**
	 * An unnamed container contributes nothing and stops the walk, because this overload does not
	 * recurse.
	 */
	protected String _fqn(final EObject element) {
		return "";
	}

	protected String _fqn(final Void element) {
		return "";
	}

	/**
	 * Other contents reference no type themselves. Their children are still visited separately by
	 * eAllContents.
	 */
	protected List<Type> _typesToImport(final EObject element) {
		return Collections.<Type> unmodifiableList(CollectionLiterals.<Type> newArrayList());
	}

	/**
	 * Collects the types of all type arguments recursively, then appends the specifier's own type.
	 * For List with an argument Map of K and V the result is K, V, Map, List. Nested specifiers
	 * are also reached again by eAllContents, and the set in importsForReferencedTypes removes the
	 * repeats.
	 */
	protected List<Type> _typesToImport(final TypeSpecifier specifier) {
		final Functions.Function1<TypeSpecifier, List<Type>> _function = (TypeSpecifier it) -> {
			return this.typesToImport(it);
		};
		List<Type> _list = IterableExtensions
				.<Type> toList(Iterables.<Type> concat(ListExtensions.<TypeSpecifier, List<Type>> map(specifier.getTypeArguments(), _function)));
		final Procedures.Procedure1<List<Type>> _function_1 = (List<Type> it) -> {
			it.add(specifier.getType());
		};
		// The double arrow runs the add on the list built by toList and returns that same list.
		return ObjectExtensions.<List<Type>> operator_doubleArrow(_list, _function_1);
	}

	/**
	 * Only a reference that points directly at a type counts. References to variables, operations
	 * and similar elements yield an empty list.
	 */
	protected List<Type> _typesToImport(final ElementReferenceExpression element) {
		List<Type> _xifexpression = null;
		EObject _reference = element.getReference();
		if ((_reference instanceof Type)) {
			EObject _reference_1 = element.getReference();
			_xifexpression = Collections.<Type> unmodifiableList(CollectionLiterals.<Type> newArrayList(((Type) _reference_1)));
		} else {
			_xifexpression = Collections.<Type> unmodifiableList(CollectionLiterals.<Type> newArrayList());
		}
		return _xifexpression;
	}

	/**
	 * Same rule as for element references, applied to the called feature.
	 */
	protected List<Type> _typesToImport(final FeatureCall element) {
		List<Type> _xifexpression = null;
		EObject _feature = element.getFeature();
		if ((_feature instanceof Type)) {
			EObject _feature_1 = element.getFeature();
			_xifexpression = Collections.<Type> unmodifiableList(CollectionLiterals.<Type> newArrayList(((Type) _feature_1)));
		} else {
			_xifexpression = Collections.<Type> unmodifiableList(CollectionLiterals.<Type> newArrayList());
		}
		return _xifexpression;
	}

	/**
	 * A cast always contributes its target type.
	 */
	protected List<Type> _typesToImport(final TypeCastExpression element) {
		final Type type = element.getType();
		return Collections.<Type> unmodifiableList(CollectionLiterals.<Type> newArrayList(type));
	}

	/**
	 * Tries the branches in order: test class, suite, operation, variable definition, then any
	 * List. Null and any other type fail with IllegalArgumentException.
	 */
	@XbaseGenerated
	protected CharSequence toCode(final Object units) {
		if (units instanceof SCTUnitClass) {
			return _toCode((SCTUnitClass) units);
		} else if (units instanceof SCTUnitSuite) {
			return _toCode((SCTUnitSuite) units);
		} else if (units instanceof SCTUnitOperation) {
			return _toCode((SCTUnitOperation) units);
		} else if (units instanceof VariableDefinitionStatement) {
			return _toCode((VariableDefinitionStatement) units);
		} else if (units instanceof List<?>) {
			return _toCode((List<VariableDefinitionStatement>) units);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object> asList(units).toString());
		}
	}

	/**
	 * Named elements recurse upward. Any other object, and null, give the empty string, which ends
	 * the recursion in the named overload.
	 */
	@XbaseGenerated
	protected String fqn(final EObject element) {
		if (element instanceof NamedElement) {
			return _fqn((NamedElement) element);
		} else if (element != null) {
			return _fqn(element);
		} else {
			return _fqn((Void) null);
		}
	}

	/**
	 * The three expression kinds are checked before TypeSpecifier, and other non-null objects give
	 * an empty list. Null fails with IllegalArgumentException.
	 */
	@XbaseGenerated
	protected List<Type> typesToImport(final EObject specifier) {
		if (specifier instanceof ElementReferenceExpression) {
			return _typesToImport((ElementReferenceExpression) specifier);
		} else if (specifier instanceof FeatureCall) {
			return _typesToImport((FeatureCall) specifier);
		} else if (specifier instanceof TypeCastExpression) {
			return _typesToImport((TypeCastExpression) specifier);
		} else if (specifier instanceof TypeSpecifier) {
			return _typesToImport((TypeSpecifier) specifier);
		} else if (specifier != null) {
			return _typesToImport(specifier);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object> asList(specifier).toString());
		}
	}
}
