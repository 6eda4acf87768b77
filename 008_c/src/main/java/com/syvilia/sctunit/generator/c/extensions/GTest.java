/*
 * Builds the text of one GoogleTest C++ source file for an SCTUnit test class and writes it
 * through the file system access. The public generateGTest fixes the file name, and the private
 * overload assembles the content in a fixed order: includes, the static statechart instance and
 * test variables, the fixture class declaration, mock classes, fixture method definitions, TEST_F
 * wrappers, timer callbacks and required operations. Timer-related text appears only when the unit
 * class is timed or its statechart has timed submachines, and the same test checks are repeated
 * wherever that text is produced. The injected flow configuration and naming service are prepared
 * for the unit's statechart before any text is built.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.generator.c.extensions.FileNaming;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.generator.c.types.CTypes;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.concepts.RunCycleMethod;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sexec.transformation.config.IFlowConfiguration;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;

/**
 * Holds no state beyond its injected collaborators; each method builds a new StringConcatenation
 * and returns it, so calls share nothing except what those collaborators keep.
 */
@SuppressWarnings("all")
public class GTest {
  /**
   * Binding name that selects which type inferrer Guice injects into the inferrer field below.
   */
  public static final String SCTUNIT_INFERRER = "com.syvilia.sctunit.generator.c.CSCTUnitGenerator.typeInferrer";
  
  @Inject
  @Extension
  private SCTUnitCNaming _sCTUnitCNaming;
  
  @Inject
  @Extension
  private ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;
  
  @Inject
  @Extension
  private CNavigationExtensions _cNavigationExtensions;
  
  @Inject
  @Extension
  private CStatementExtensions _cStatementExtensions;
  
  @Inject
  @Extension
  private CMockingExtensions _cMockingExtensions;
  
  @Inject
  @Extension
  private CSCTUnitGenmodelEntries _cSCTUnitGenmodelEntries;
  
  @Inject
  @Extension
  private INamingService _iNamingService;
  
  @Inject
  @Extension
  private Naming naming;
  
  @Inject
  @Extension
  private FileNaming _fileNaming;
  
  @Inject
  @Extension
  private StatechartAnnotations _statechartAnnotations;
  
  /**
   * Inferrer bound under SCTUNIT_INFERRER; it supplies the types of SCTUnit operations, which
   * become the C++ return types of the emitted methods.
   */
  @Inject
  @Named(GTest.SCTUNIT_INFERRER)
  @Extension
  private ITypeSystemInferrer _iTypeSystemInferrer;
  
  /**
   * Injected as optional, so Guice leaves it null when no binding exists; it feeds the init,
   * run-cycle and raise-time-event function names below.
   */
  @Inject(optional = true)
  private ExecutionFlow flow;
  
  /**
   * Generator model entry that supplies the license header and the optional identifier module
   * name.
   */
  @Inject
  protected GeneratorEntry entry;
  
  @Inject
  @Extension
  private CSubchartInitializer _cSubchartInitializer;
  
  @Inject
  @Extension
  private IFlowConfiguration _iFlowConfiguration;
  
  @Inject
  @Extension
  private RunCycleMethod _runCycleMethod;
  
  @Inject
  @Extension
  private GenerationHelper _generationHelper;
  
  @Inject
  @Extension
  protected CTypes _cTypes;
  
  /**
   * Entry point: the output file is named from the test class name passed through cc, and the text
   * comes from the private overload.
   */
  public void generateGTest(final SCTUnitClass unitClass, final IFileSystemAccess fsa, final String outletFolder) {
    StringConcatenation _builder = new StringConcatenation();
    // The builder wrapping this single string only turns it into the String that generateFile
    // takes; nothing else is added to the name.
    final String mainFileName = this._sCTUnitCNaming.cc(this._sCTUnitCNaming.testClassName(unitClass));
    _builder.append(mainFileName);
    String _string = _builder.toString();
    final String gTestFileName = _string;
    final CharSequence content = this.generateGTest(unitClass);
    fsa.generateFile(gTestFileName, content);
  }
  
  /**
   * Emits the whole file; the order of the blocks matters, because C++ needs the fixture class,
   * the static pointer and dispatchTimeEvent declared before the code that uses them.
   */
  private CharSequence generateGTest(final SCTUnitClass unitClass) {
    CharSequence _xblockexpression = null;
    {
      // Both the flow configuration and the naming service are set up for this statechart before
      // any name is derived from it below.
      this._iFlowConfiguration.defineConfigurationForStatechart(unitClass.getStatechart());
      this._iNamingService.initializeNamingService(unitClass.getStatechart());
      StringConcatenation _builder = new StringConcatenation();
      // newLineIfNotEmpty adds a line break only when the license text left content on the current
      // line, so an empty license gives only the following blank line.
      String _licenseText = this._cSCTUnitGenmodelEntries.getLicenseText(this.entry);
      _builder.append(_licenseText);
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // The standard algorithm and list headers are pulled in only when the class mocks
      // operations, since only the mock classes emitted later need them.
      final boolean mockingRequired = this._cMockingExtensions.isMockingRequired(unitClass);
      if (mockingRequired) {
        _builder.append("#include <algorithm>");
        _builder.newLine();
        _builder.append("#include <list>");
        _builder.newLine();
      }
      _builder.append("#include \"gtest/gtest.h\"");
      _builder.newLine();
      _builder.append("#include \"");
      // The statechart header name comes from the identifier module name when the entry sets a
      // non-empty one; otherwise it comes from the statechart's own module name.
      final boolean nullOrEmpty = StringExtensions.isNullOrEmpty(this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry));
      if (nullOrEmpty) {
        String _h = this._fileNaming.h(this._fileNaming.module(unitClass.getStatechart()));
        _builder.append(_h);
      } else {
        String _h_1 = this._fileNaming.h(this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry));
        _builder.append(_h_1);
      }
      _builder.append("\"");
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // The client header is included when the statechart defines at least one operation or the
      // unit class is timed; the second check runs only when the first is false.
      boolean _or = false;
      boolean _statechartHasOperations = this.statechartHasOperations(unitClass.getStatechart());
      if (_statechartHasOperations) {
        _or = true;
      } else {
        boolean _isTimed = this._generationHelper.isTimed(unitClass);
        _or = _isTimed;
      }
      if (_or) {
        _builder.append("#include \"");
        final boolean nullOrEmpty_1 = StringExtensions.isNullOrEmpty(this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry));
        if (nullOrEmpty_1) {
          String _h_2 = this._fileNaming.h(this._fileNaming.client(this._fileNaming.module(unitClass.getStatechart())));
          _builder.append(_h_2);
        } else {
          String _h_3 = this._fileNaming.h(this._fileNaming.client(this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry)));
          _builder.append(_h_3);
        }
        _builder.append("\"");
      }
      _builder.newLineIfNotEmpty();
      // Each timed submachine contributes its own client header, named from that submachine's
      // module, so its timer callbacks below have declarations.
      final Iterable<Statechart> timedInterfaces = this._generationHelper.getTimedSubmachines(unitClass.getStatechart());
      for (final Statechart submachine : timedInterfaces) {
        {
          _builder.append("#include \"");
          String _h_4 = this._fileNaming.h(this._fileNaming.client(this._fileNaming.module(submachine)));
          _builder.append(_h_4);
          _builder.append("\"");
          _builder.newLineIfNotEmpty();
        }
      }
      // The timer service header is always included, whether or not any timer code follows.
      _builder.append("#include \"");
      String _h_5 = this._fileNaming.h(this._sCTUnitCNaming.sc_timer_service());
      _builder.append(_h_5);
      _builder.append("\"");
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // The macro casts its argument to void; the generated unset_timer bodies use it on the
      // handle they do not read.
      _builder.append("#define SC_UNUSED(P) (void)P");
      _builder.newLine();
      _builder.newLine();
      // One file-level statechart instance of the chart's type; SetUp initializes it and the timer
      // service receives its address.
      _builder.append("static ");
      final String typeName = this.naming.type(unitClass.getStatechart());
      _builder.append(typeName);
      _builder.append(" ");
      CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
      _builder.append(_statechartNaming);
      _builder.append(";");
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // Each SCTUnit variable definition becomes a file-level static, so its value is visible to
      // every test method of the fixture.
      EList<VariableDefinitionStatement> _variableDefinitions = unitClass.getVariableDefinitions();
      for (final VariableDefinitionStatement vardef : _variableDefinitions) {
        {
          _builder.append("static ");
          CharSequence _generate = this._cStatementExtensions.generate(vardef);
          _builder.append(_generate);
          _builder.newLineIfNotEmpty();
        }
      }
      _builder.newLine();
      // The fixture class is declared before the static pointer and the method definitions that
      // name it.
      CharSequence _generateTestFixtureClass = this.generateTestFixtureClass(unitClass);
      _builder.append(_generateTestFixtureClass);
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // File-level pointer typed as the fixture class, named by testClassObject.
      _builder.append("static ");
      String _testClassName = this._sCTUnitCNaming.testClassName(unitClass);
      _builder.append(_testClassName);
      _builder.append(" * ");
      String _testClassObject = this._sCTUnitCNaming.testClassObject();
      _builder.append(_testClassObject);
      _builder.append(";");
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // Mock classes are emitted after the fixture declaration and before the fixture definitions,
      // whose SetUp and TearDown initialize and free the mocks.
      boolean _isMockingRequired = this._cMockingExtensions.isMockingRequired(unitClass);
      if (_isMockingRequired) {
        CharSequence _generateOperationMockClasses = this._cMockingExtensions.generateOperationMockClasses(unitClass);
        _builder.append(_generateOperationMockClasses);
        _builder.newLineIfNotEmpty();
      }
      _builder.newLine();
      // SetUp, TearDown, the test methods and the member timer functions are defined here, after
      // everything they refer to has been declared.
      CharSequence _generateTestFixtureClassDefinition = this.generateTestFixtureClassDefinition(unitClass);
      _builder.append(_generateTestFixtureClassDefinition);
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // One TEST_F per test operation, each a thin wrapper that calls the matching fixture member
      // function.
      Iterable<SCTUnitOperation> _allTestOps = this._cNavigationExtensions.getAllTestOps(unitClass);
      for (final SCTUnitOperation operation : _allTestOps) {
        {
          _builder.append("TEST_F(");
          String _testClassName_1 = this._sCTUnitCNaming.testClassName(unitClass);
          _builder.append(_testClassName_1);
          _builder.append(", ");
          // GoogleTest skips tests whose name starts with DISABLED_, so ignored operations are
          // still compiled but reported as disabled; for an ignored operation named run the test
          // becomes DISABLED_run.
          boolean _isIgnore = this._cNavigationExtensions.isIgnore(operation);
          if (_isIgnore) {
            _builder.append("DISABLED_");
          }
          String _name = operation.getName();
          _builder.append(_name);
          _builder.append(") {");
          _builder.newLineIfNotEmpty();
          // The tab passed along with the name indents any further lines of that text to the
          // body's level.
          _builder.append("	");
          String _testOperationName = this._sCTUnitCNaming.testOperationName(operation);
          _builder.append(_testOperationName, "	");
          _builder.append("();");
          _builder.newLineIfNotEmpty();
          _builder.append("}");
          _builder.newLine();
        }
      }
      _builder.newLine();
      // The free-standing callbacks for the main statechart appear only when the unit class is
      // timed.
      boolean _isTimed_1 = this._generationHelper.isTimed(unitClass);
      if (_isTimed_1) {
        CharSequence _timerServiceFuncs = this.timerServiceFuncs(unitClass.getStatechart());
        _builder.append(_timerServiceFuncs);
      }
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // Callbacks for submachines are emitted separately, so a file can carry them even when the
      // main chart itself is not timed.
      boolean _hasTimedSubmachines = this._generationHelper.hasTimedSubmachines(unitClass.getStatechart());
      if (_hasTimedSubmachines) {
        CharSequence _submachineTimerServiceFuncs = this.submachineTimerServiceFuncs(unitClass.getStatechart());
        _builder.append(_submachineTimerServiceFuncs);
      }
      _builder.newLineIfNotEmpty();
      _builder.newLine();
      // Required-operation code is appended unconditionally; what it contains depends on the
      // mocking extensions.
      CharSequence _generateRequiredOperations = this._cMockingExtensions.generateRequiredOperations(unitClass);
      _builder.append(_generateRequiredOperations);
      _builder.newLineIfNotEmpty();
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Emits plain prototypes, using each operation's own name, for the SCTUnit operations that
   * either are not tests or are referenced from elsewhere in the class.
   */
  protected CharSequence generateSCUnitMethodDefinitions(final SCTUnitClass unitClass) {
    StringConcatenation _builder = new StringConcatenation();
    // An operation passes if some reference in the class targets it or if it is not a test; a test
    // operation that nothing references is dropped.
    final Functions.Function1<SCTUnitOperation, Boolean> _function = (SCTUnitOperation it) -> {
      return Boolean.valueOf(((this.isTestOperationCalledFromOthers(it)) || (!this._cNavigationExtensions.isTest(it))));
    };
    Iterable<SCTUnitOperation> _filter = IterableExtensions.<SCTUnitOperation>filter(this._cNavigationExtensions.getSCTUnitOperations(unitClass), _function);
    for (final SCTUnitOperation op : _filter) {
      {
        // The return type comes from the SCTUnit inferrer and is mapped to its target-language
        // name.
        String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(this._iTypeSystemInferrer.infer(op).getType());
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
    }
    return _builder;
  }
  
  /**
   * Emits mock initialization for each operation mocked by statements inside the given test
   * operation, one block per operation in the set.
   */
  public CharSequence generateMocks(final SCTUnitOperation operation) {
    StringConcatenation _builder = new StringConcatenation();
    final Set<Operation> availableOperationMocks = this._cMockingExtensions.getAllOperations(this._cMockingExtensions.getAllMockStatementsInOperation(operation));
    for (final Operation mockOp : availableOperationMocks) {
      {
        // Whether the mock must support return values is decided from MockReturnStatements
        // anywhere in the enclosing class, not only in this operation.
        final boolean isOperationForReturnStatement = this._cMockingExtensions.isOperationForStatement(this._cNavigationExtensions.getSCTUnitClass(operation), mockOp, MockReturnStatement.class);
        final CharSequence code = this._cMockingExtensions.initializeOperationMock(mockOp, isOperationForReturnStatement);
        _builder.append(code);
        _builder.newLineIfNotEmpty();
      }
    }
    // A trailing blank line is always added, even when no operation is mocked.
    _builder.newLine();
    return _builder;
  }
  
  /**
   * Translates each statement of the operation body in order, one after another; an empty body
   * yields empty text.
   */
  protected CharSequence generateMethodBody(final SCTUnitOperation operation) {
    StringConcatenation _builder = new StringConcatenation();
    EList<TestStatement> _code = operation.getBody().getCode();
    for (final TestStatement statement : _code) {
      {
        CharSequence _generate = this._cStatementExtensions.generate(statement);
        _builder.append(_generate);
        _builder.newLineIfNotEmpty();
      }
    }
    return _builder;
  }
  
  /**
   * Joins parameters as type and name pairs separated by commas; parameters a and b yield the type
   * of a, a space, a, then a comma, the type of b, a space and b, while no parameters yield empty
   * text.
   */
  private CharSequence generateParams(final SCTUnitOperation operation) {
    StringConcatenation _builder = new StringConcatenation();
    {
      EList<Parameter> _parameters = operation.getParameters();
      boolean _hasElements = false;
      for(final Parameter param : _parameters) {
        if (!_hasElements) {
          _hasElements = true;
        } else {
          // appendImmediate places the separator right after the previous parameter, so it lands
          // only between entries and never before the first.
          _builder.appendImmediate(", ", "");
        }
        String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(param.getTypeSpecifier());
        _builder.append(_targetLanguageName);
        _builder.append(" ");
        String _name = param.getName();
        _builder.append(_name);
      }
    }
    return _builder;
  }
  
  /**
   * Emits the C callbacks the statechart's timer interface calls, named from the chart's prefix
   * plus _set_timer and _unset_timer; each one forwards its arguments to the fixture's member
   * function.
   */
  private CharSequence timerServiceFuncs(final Statechart statechart) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("void ");
    String _prefix = this._sCTUnitCNaming.prefix(statechart);
    _builder.append(_prefix);
    _builder.append("_set_timer(");
    String _type = this.naming.type(statechart);
    _builder.append(_type);
    _builder.append("* statechart, const ");
    String _fqName = this._cTypes.sc_eventid().fqName();
    _builder.append(_fqName);
    _builder.append(" evid, const ");
    String _fqName_1 = this._cTypes.sc_time().fqName();
    _builder.append(_fqName_1);
    _builder.append(" time_ms, const ");
    String _fqName_2 = this._cTypes.sc_bool().fqName();
    _builder.append(_fqName_2);
    _builder.append(" periodic){");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    // Calls go through tc, which SetUp points at the running fixture, so a callback reaches the
    // instance of the test that is running at that moment.
    _builder.append("tc->set_timer(statechart, evid, time_ms, periodic);");
    _builder.newLine();
    _builder.append("}");
    _builder.newLine();
    _builder.newLine();
    _builder.append("void ");
    String _prefix_1 = this._sCTUnitCNaming.prefix(statechart);
    _builder.append(_prefix_1);
    _builder.append("_unset_timer(");
    String _type_1 = this.naming.type(statechart);
    _builder.append(_type_1);
    _builder.append("* handle, const ");
    String _fqName_3 = this._cTypes.sc_eventid().fqName();
    _builder.append(_fqName_3);
    _builder.append(" evid){");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    _builder.append("tc->unset_timer(handle, evid);");
    _builder.newLine();
    _builder.append("}");
    _builder.newLine();
    return _builder;
  }
  
  /**
   * Same forwarding callbacks as for the main chart, one pair per timed submachine, so each
   * submachine type gets its own entry points.
   */
  private CharSequence submachineTimerServiceFuncs(final Statechart statechart) {
    StringConcatenation _builder = new StringConcatenation();
    final Iterable<Statechart> allSubmachines = this._generationHelper.getTimedSubmachines(statechart);
    for (final Statechart submachine : allSubmachines) {
      {
        _builder.append("void ");
        // The callback prefix here is the submachine's type name with its first letter lowered, so
        // a type named Sub gives sub_set_timer.
        String _firstLower = StringExtensions.toFirstLower(this.naming.type(submachine).toString());
        _builder.append(_firstLower);
        _builder.append("_set_timer(");
        String _type = this.naming.type(submachine);
        _builder.append(_type);
        _builder.append("* statechart, const ");
        String _fqName = this._cTypes.sc_eventid().fqName();
        _builder.append(_fqName);
        _builder.append(" evid, const ");
        String _fqName_1 = this._cTypes.sc_time().fqName();
        _builder.append(_fqName_1);
        _builder.append(" time_ms, const ");
        String _fqName_2 = this._cTypes.sc_bool().fqName();
        _builder.append(_fqName_2);
        _builder.append(" periodic){");
        _builder.newLineIfNotEmpty();
        _builder.append("	");
        _builder.append("tc->set_timer(statechart, evid, time_ms, periodic);");
        _builder.newLine();
        _builder.append("}");
        _builder.newLine();
        _builder.newLine();
        _builder.append("void ");
        String _firstLower_1 = StringExtensions.toFirstLower(this.naming.type(submachine).toString());
        _builder.append(_firstLower_1);
        _builder.append("_unset_timer(");
        String _type_1 = this.naming.type(submachine);
        _builder.append(_type_1);
        _builder.append("* handle, const ");
        String _fqName_3 = this._cTypes.sc_eventid().fqName();
        _builder.append(_fqName_3);
        _builder.append(" evid){");
        _builder.newLineIfNotEmpty();
        _builder.append("	");
        _builder.append("tc->unset_timer(handle, evid);");
        _builder.newLine();
        _builder.append("}");
        _builder.newLine();
      }
    }
    return _builder;
  }
  
  /**
   * Declares the fixture as a subclass of ::testing::Test, with a public member per SCTUnit
   * operation and the timer hooks, and protected timer and subchart state.
   */
  private CharSequence generateTestFixtureClass(final SCTUnitClass unitClass) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("class ");
    String _testClassName = this._sCTUnitCNaming.testClassName(unitClass);
    _builder.append(_testClassName);
    _builder.append(" : public ::testing::Test");
    _builder.newLineIfNotEmpty();
    _builder.append("{");
    _builder.newLine();
    _builder.append("public:");
    _builder.newLine();
    _builder.append("	");
    _builder.append("/* All operations from the SCTUnit test class. */");
    _builder.newLine();
    // Every SCTUnit operation is declared, tests and helpers alike, unlike the filtered prototype
    // list above.
    List<SCTUnitOperation> _sCTUnitOperations = this._cNavigationExtensions.getSCTUnitOperations(unitClass);
    for (final SCTUnitOperation op : _sCTUnitOperations) {
      {
        _builder.append("	");
        String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(this._iTypeSystemInferrer.infer(op).getType());
        _builder.append(_targetLanguageName, "	");
        _builder.append(" ");
        String _testOperationName = this._sCTUnitCNaming.testOperationName(op);
        _builder.append(_testOperationName, "	");
        _builder.append("(");
        CharSequence _generateParams = this.generateParams(op);
        _builder.append(_generateParams, "	");
        _builder.append(");");
        _builder.newLineIfNotEmpty();
      }
    }
    // set_timer and unset_timer take a pointer typed as the main statechart, which lets the
    // submachine versions below overload them by argument type.
    _builder.append("	");
    _builder.append("void set_timer(");
    String _type_1 = this.naming.type(unitClass.getStatechart());
    _builder.append(_type_1, "	");
    _builder.append("* statechart, const ");
    String _fqName = this._cTypes.sc_eventid().fqName();
    _builder.append(_fqName, "	");
    _builder.append(" evid, const ");
    String _fqName_1 = this._cTypes.sc_time().fqName();
    _builder.append(_fqName_1, "	");
    _builder.append(" time_ms, const ");
    String _fqName_2 = this._cTypes.sc_bool().fqName();
    _builder.append(_fqName_2, "	");
    _builder.append(" periodic);");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    _builder.append("void unset_timer(");
    String _type_2 = this.naming.type(unitClass.getStatechart());
    _builder.append(_type_2, "	");
    _builder.append("* handle, const ");
    String _fqName_3 = this._cTypes.sc_eventid().fqName();
    _builder.append(_fqName_3, "	");
    _builder.append(" evid);");
    _builder.newLineIfNotEmpty();
    // Each timed submachine adds set_timer and unset_timer overloads that take its own statechart
    // type.
    final Iterable<Statechart> allSubmachines = this._generationHelper.getTimedSubmachines(unitClass.getStatechart());
    for (final Statechart submachine : allSubmachines) {
      {
        _builder.append("	");
        _builder.append("void set_timer(");
        String _type_3 = this.naming.type(submachine);
        _builder.append(_type_3, "	");
        _builder.append("* statechart, const ");
        String _fqName_4 = this._cTypes.sc_eventid().fqName();
        _builder.append(_fqName_4, "	");
        _builder.append(" evid, const ");
        String _fqName_5 = this._cTypes.sc_time().fqName();
        _builder.append(_fqName_5, "	");
        _builder.append(" time_ms, const ");
        String _fqName_6 = this._cTypes.sc_bool().fqName();
        _builder.append(_fqName_6, "	");
        _builder.append(" periodic);");
        _builder.newLineIfNotEmpty();
        _builder.append("	");
        _builder.append("void unset_timer(");
        String _type_4 = this.naming.type(submachine);
        _builder.append(_type_4, "	");
        _builder.append("* handle, const ");
        String _fqName_7 = this._cTypes.sc_eventid().fqName();
        _builder.append(_fqName_7, "	");
        _builder.append(" evid);");
        _builder.newLineIfNotEmpty();
      }
    }
    // Protected so SetUp, TearDown and the members can use this state without it being part of the
    // fixture's public surface.
    _builder.append("protected:");
    _builder.newLine();
    _builder.append("	");
    _builder.append("sc_unit_timer_service_t *timer_service;");
    _builder.newLine();
    _builder.append("	");
    // Member variables for subcharts come from the subchart initializer as one piece of text,
    // indented one tab.
    String _subchartMemberVariables = this._cSubchartInitializer.getSubchartMemberVariables(unitClass.getStatechart());
    _builder.append(_subchartMemberVariables, "	");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    _builder.append("virtual void SetUp();");
    _builder.newLine();
    _builder.append("	");
    _builder.append("virtual void TearDown();");
    _builder.newLine();
    _builder.append("};");
    _builder.newLine();
    return _builder;
  }
  
  /**
   * Emits the fixture's out-of-class definitions, preceded by dispatchTimeEvent when any timer
   * exists, since the timer service setup in SetUp refers to it by name.
   */
  private CharSequence generateTestFixtureClassDefinition(final SCTUnitClass unitClass) {
    StringConcatenation _builder = new StringConcatenation();
    // Same timed-or-submachines test that generateTimerServiceInit uses, so dispatchTimeEvent
    // exists exactly when the timer service is passed a pointer to it.
    boolean _or = false;
    boolean _isTimed = this._generationHelper.isTimed(unitClass);
    if (_isTimed) {
      _or = true;
    } else {
      boolean _hasTimedSubmachines = this._generationHelper.hasTimedSubmachines(unitClass.getStatechart());
      _or = _hasTimedSubmachines;
    }
    if (_or) {
      _builder.append("static void dispatchTimeEvent(void* handle, ");
      String _fqName = this._cTypes.sc_eventid().fqName();
      _builder.append(_fqName);
      _builder.append(" evid)");
      _builder.newLineIfNotEmpty();
      _builder.append("{");
      _builder.newLine();
      boolean _isTimed_1 = this._generationHelper.isTimed(unitClass);
      // For a timed main chart, a handle equal to the address of the static statechart is routed
      // to the main chart's raise-time-event function.
      if (_isTimed_1) {
        _builder.append("	");
        _builder.append("if(handle == &");
        CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
        _builder.append(_statechartNaming, "	");
        _builder.append("){");
        _builder.newLineIfNotEmpty();
        _builder.append("	");
        _builder.append("	");
        String _raiseTimeEventFctID = this._sCTUnitCNaming.naming.raiseTimeEventFctID(this.flow);
        _builder.append(_raiseTimeEventFctID, "		");
        _builder.append("(&statechart, evid);");
        _builder.newLineIfNotEmpty();
        _builder.append("	");
        _builder.append("}");
      }
      _builder.newLineIfNotEmpty();
      // Submachine handles are compared against each access chain recorded for that submachine,
      // and a match calls that submachine's raise-time-event function with the same chain.
      final Iterable<Statechart> allSubmachines = this._generationHelper.getTimedSubmachines(unitClass.getStatechart());
      for (final Statechart submachine : allSubmachines) {
        // A timed submachine missing from the map gets no branch, so its time events are not
        // dispatched here.
        boolean _containsKey = this._cSubchartInitializer.getSubmachineMap(unitClass.getStatechart()).containsKey(submachine);
        if (_containsKey) {
          List<String> _get = this._cSubchartInitializer.getSubmachineMap(unitClass.getStatechart()).get(submachine);
          for (final String chain : _get) {
            {
              _builder.append("	");
              _builder.append("if(handle == ");
              _builder.append(chain, "	");
              _builder.append("){");
              _builder.newLineIfNotEmpty();
              _builder.append("	");
              _builder.append("	");
              String _raiseTimeEventFctID_1 = this._sCTUnitCNaming.naming.raiseTimeEventFctID(submachine);
              _builder.append(_raiseTimeEventFctID_1, "		");
              _builder.append("(");
              _builder.append(chain, "		");
              _builder.append(", evid);");
              _builder.newLineIfNotEmpty();
              _builder.append("	");
              _builder.append("}");
              _builder.newLine();
            }
          }
        }
      }
      _builder.append("}");
      _builder.newLine();
      _builder.newLine();
    }
    // SetUp runs its steps in order: chart init, subchart init, timer service init, then mock
    // setup, and assigns tc last.
    _builder.append("void ");
    String _testClassName = this._sCTUnitCNaming.testClassName(unitClass);
    _builder.append(_testClassName);
    _builder.append("::SetUp()");
    _builder.newLineIfNotEmpty();
    _builder.append("{");
    _builder.newLine();
    _builder.append("	");
    // The main statechart is initialized first, before the subchart sequence and before the timer
    // service receives its address.
    String _initFctID = this._sCTUnitCNaming.naming.initFctID(this.flow);
    _builder.append(_initFctID, "	");
    _builder.append("(&");
    CharSequence _statechartNaming_1 = this._sCTUnitCNaming.statechartNaming();
    _builder.append(_statechartNaming_1, "	");
    _builder.append(");");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    // The subchart init sequence is inserted verbatim, indented one tab.
    String _subchartInitSequence = this._cSubchartInitializer.getSubchartInitSequence(unitClass.getStatechart());
    _builder.append(_subchartInitSequence, "	");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    // The timer service is created after the statecharts, since its init call takes the
    // statechart's address.
    CharSequence _generateTimerServiceInit = this.generateTimerServiceInit(unitClass);
    _builder.append(_generateTimerServiceInit, "	");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    _builder.newLine();
    // Every operation mocked anywhere in the class is set up here, so each test starts with fresh
    // mocks.
    final Set<Operation> availableOperationMocks = this._cMockingExtensions.getAllOperations(this._cMockingExtensions.getAllMockStatementsInClass(unitClass));
    for (final Operation mockOp : availableOperationMocks) {
      {
        _builder.append("	");
        final boolean isOperationForReturnStatement = this._cMockingExtensions.isOperationForStatement(unitClass, mockOp, MockReturnStatement.class);
        final CharSequence mockDefinition = this._cMockingExtensions.initializeOperationMock(mockOp, isOperationForReturnStatement);
        _builder.append(mockDefinition, "	");
        _builder.newLineIfNotEmpty();
      }
    }
    _builder.append("	");
    _builder.newLine();
    _builder.append("	");
    // tc is assigned at the end of SetUp, so the free-standing timer callbacks reach this fixture
    // instance.
    _builder.append("tc = this;");
    _builder.newLine();
    _builder.append("}");
    _builder.newLine();
    _builder.newLine();
    // TearDown frees mocks first, then the timer service, then the subcharts, roughly mirroring
    // SetUp in reverse.
    _builder.append("void ");
    String _testClassName_1 = this._sCTUnitCNaming.testClassName(unitClass);
    _builder.append(_testClassName_1);
    _builder.append("::TearDown()");
    _builder.newLineIfNotEmpty();
    _builder.append("{");
    _builder.newLine();
    _builder.append("	");
    _builder.newLine();
    // The list is reversed, so frees are emitted in the opposite order to the iteration SetUp uses
    // for initialization, as long as both calls yield their operations in the same order.
    final List<Operation> operationsBackwards = IterableExtensions.<Operation>toList(this._cMockingExtensions.getAllOperations(this._cMockingExtensions.getAllMockStatementsInClass(unitClass)));
    List<Operation> _reverse = ListExtensions.<Operation>reverse(operationsBackwards);
    for (final Operation op : _reverse) {
      {
        _builder.append("	");
        CharSequence _freeOperationMock = this._cMockingExtensions.freeOperationMock(op);
        _builder.append(_freeOperationMock, "	");
        _builder.newLineIfNotEmpty();
      }
    }
    // The timer service is released before the subchart teardown sequence runs.
    _builder.append("	");
    CharSequence _generateTimerServiceFree = this.generateTimerServiceFree(unitClass);
    _builder.append(_generateTimerServiceFree, "	");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    String _subchartTeardownSequence = this._cSubchartInitializer.getSubchartTeardownSequence(unitClass.getStatechart());
    _builder.append(_subchartTeardownSequence, "	");
    _builder.newLineIfNotEmpty();
    _builder.append("}");
    _builder.newLine();
    _builder.newLine();
    // Each SCTUnit operation gets a member definition whose body is its translated statements.
    List<SCTUnitOperation> _sCTUnitOperations = this._cNavigationExtensions.getSCTUnitOperations(unitClass);
    for (final SCTUnitOperation op_1 : _sCTUnitOperations) {
      {
        String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(this._iTypeSystemInferrer.infer(op_1).getType());
        _builder.append(_targetLanguageName);
        _builder.append(" ");
        String _testClassName_2 = this._sCTUnitCNaming.testClassName(unitClass);
        _builder.append(_testClassName_2);
        _builder.append("::");
        String _testOperationName = this._sCTUnitCNaming.testOperationName(op_1);
        _builder.append(_testOperationName);
        _builder.append("(");
        CharSequence _generateParams = this.generateParams(op_1);
        _builder.append(_generateParams);
        _builder.append(")");
        _builder.newLineIfNotEmpty();
        _builder.append("{");
        _builder.newLine();
        _builder.append("	");
        CharSequence _generateMethodBody = this.generateMethodBody(op_1);
        _builder.append(_generateMethodBody, "	");
        _builder.newLineIfNotEmpty();
        _builder.append("}");
        _builder.newLine();
      }
    }
    _builder.newLine();
    // Builds a timer on the stack from the arguments and passes it to insert_timer, so nothing in
    // the fixture holds on to the local.
    _builder.append("void ");
    String _testClassName_3 = this._sCTUnitCNaming.testClassName(unitClass);
    _builder.append(_testClassName_3);
    _builder.append("::set_timer(");
    String _type_1 = this.naming.type(unitClass.getStatechart());
    _builder.append(_type_1);
    _builder.append("* statechart, const ");
    String _fqName_1 = this._cTypes.sc_eventid().fqName();
    _builder.append(_fqName_1);
    _builder.append(" evid, const ");
    String _fqName_2 = this._cTypes.sc_time().fqName();
    _builder.append(_fqName_2);
    _builder.append(" time_ms, const ");
    String _fqName_3 = this._cTypes.sc_bool().fqName();
    _builder.append(_fqName_3);
    _builder.append(" periodic){");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    // The order of arguments to sc_unit_timer_init differs from the order of the set_timer
    // parameters: time, periodic flag, event id, then statechart.
    _builder.append("sc_unit_timer_t timer;");
    _builder.newLine();
    _builder.append("	");
    _builder.append("sc_unit_timer_init(&timer, time_ms, periodic, evid, statechart);");
    _builder.newLine();
    _builder.append("	");
    _builder.append("insert_timer(tc->timer_service, timer);");
    _builder.newLine();
    _builder.append("}");
    _builder.newLine();
    _builder.newLine();
    // Removes a scheduled task by looking up its event id in the timer service.
    _builder.append("void ");
    String _testClassName_4 = this._sCTUnitCNaming.testClassName(unitClass);
    _builder.append(_testClassName_4);
    _builder.append("::unset_timer(");
    String _type_2 = this.naming.type(unitClass.getStatechart());
    _builder.append(_type_2);
    _builder.append("* handle, const ");
    String _fqName_4 = this._cTypes.sc_eventid().fqName();
    _builder.append(_fqName_4);
    _builder.append(" evid){");
    _builder.newLineIfNotEmpty();
    _builder.append("	");
    // The handle is discarded, so the task is located by event id alone.
    _builder.append("SC_UNUSED(handle);");
    _builder.newLine();
    _builder.append("	");
    _builder.append("delete_task(tc->timer_service, find_time_event(tc->timer_service, evid));");
    _builder.newLine();
    _builder.append("}");
    _builder.newLine();
    // Each timed submachine gets definitions matching the overloads declared in the fixture, with
    // identical bodies apart from the statechart type.
    final Iterable<Statechart> allSubmachines_1 = this._generationHelper.getTimedSubmachines(unitClass.getStatechart());
    for (final Statechart submachine_1 : allSubmachines_1) {
      {
        _builder.newLine();
        _builder.append("void ");
        String _testClassName_5 = this._sCTUnitCNaming.testClassName(unitClass);
        _builder.append(_testClassName_5);
        _builder.append("::set_timer(");
        String _type_3 = this.naming.type(submachine_1);
        _builder.append(_type_3);
        _builder.append("* statechart, const ");
        String _fqName_5 = this._cTypes.sc_eventid().fqName();
        _builder.append(_fqName_5);
        _builder.append(" evid, const ");
        String _fqName_6 = this._cTypes.sc_time().fqName();
        _builder.append(_fqName_6);
        _builder.append(" time_ms, const ");
        String _fqName_7 = this._cTypes.sc_bool().fqName();
        _builder.append(_fqName_7);
        _builder.append(" periodic){");
        _builder.newLineIfNotEmpty();
        _builder.append("	");
        _builder.append("sc_unit_timer_t timer;");
        _builder.newLine();
        _builder.append("	");
        _builder.append("sc_unit_timer_init(&timer, time_ms, periodic, evid, statechart);");
        _builder.newLine();
        _builder.append("	");
        _builder.append("insert_timer(tc->timer_service, timer);");
        _builder.newLine();
        _builder.append("}");
        _builder.newLine();
        _builder.newLine();
        _builder.append("void ");
        String _testClassName_6 = this._sCTUnitCNaming.testClassName(unitClass);
        _builder.append(_testClassName_6);
        _builder.append("::unset_timer(");
        String _type_4 = this.naming.type(submachine_1);
        _builder.append(_type_4);
        _builder.append("* handle, const ");
        String _fqName_8 = this._cTypes.sc_eventid().fqName();
        _builder.append(_fqName_8);
        _builder.append(" evid){");
        _builder.newLineIfNotEmpty();
        _builder.append("	");
        _builder.append("SC_UNUSED(handle);");
        _builder.newLine();
        _builder.append("	");
        _builder.append("delete_task(tc->timer_service, find_time_event(tc->timer_service, evid));");
        _builder.newLine();
        _builder.append("}");
        _builder.newLine();
      }
    }
    return _builder;
  }
  
  /**
   * Emits the heap allocation of the timer service and its init call, with arguments chosen from
   * the statechart's annotations and the flow.
   */
  protected CharSequence generateTimerServiceInit(final SCTUnitClass unitClass) {
    CharSequence _xblockexpression = null;
    {
      // The event-driven flag and cycle period are both read from the statechart's annotations.
      final boolean eventBased = this._statechartAnnotations.isEventDriven(unitClass.getStatechart());
      final long cyclePeriod = this._statechartAnnotations.getCyclePeriod(unitClass.getStatechart());
      StringConcatenation _builder = new StringConcatenation();
      // The service is allocated on the heap here, and TearDown frees it through
      // sc_unit_timer_service_free.
      _builder.append("this->timer_service = (sc_unit_timer_service_t*)malloc(sizeof(sc_unit_timer_service_t));");
      _builder.newLine();
      _builder.append("sc_unit_timer_service_init(");
      _builder.newLine();
      _builder.append("	");
      _builder.append("this->timer_service,");
      _builder.newLine();
      {
        // The dispatch callback is passed only when a dispatchTimeEvent was emitted, under the
        // same condition; otherwise the argument is 0.
        boolean _or = false;
        boolean _isTimed = this._generationHelper.isTimed(unitClass);
        if (_isTimed) {
          _or = true;
        } else {
          boolean _hasTimedSubmachines = this._generationHelper.hasTimedSubmachines(unitClass.getStatechart());
          _or = _hasTimedSubmachines;
        }
        if (_or) {
          _builder.append("	");
          _builder.append("(sc_raise_time_event_fp) dispatchTimeEvent,");
          _builder.newLine();
        } else {
          _builder.append("	");
          _builder.append("0,");
          _builder.newLine();
        }
      }
      {
        // The run-cycle function pointer is passed only when the flow exposes a run-cycle
        // function; otherwise NULL.
        boolean _hasRunCycleFunctionAsAPI = this._runCycleMethod.hasRunCycleFunctionAsAPI(this.flow);
        if (_hasRunCycleFunctionAsAPI) {
          _builder.append("	");
          _builder.append("(sc_run_cycle_fp) &");
          String _runCycleFctID = this._sCTUnitCNaming.naming.runCycleFctID(this.flow);
          _builder.append(_runCycleFctID, "	");
          _builder.append(",");
          _builder.newLineIfNotEmpty();
        } else {
          _builder.append("	");
          _builder.append("NULL,");
          _builder.newLine();
        }
      }
      _builder.append("	");
      {
        // The event-driven annotation becomes a literal true or false in the argument list.
        if (eventBased) {
          _builder.append("true");
        } else {
          _builder.append("false");
        }
      }
      _builder.append(",");
      _builder.newLineIfNotEmpty();
      _builder.append("	");
      _builder.append(Long.valueOf(cyclePeriod), "	");
      _builder.append(",");
      _builder.newLineIfNotEmpty();
      _builder.append("	");
      // The last argument is the address of the static statechart instance, the same address
      // dispatchTimeEvent compares handles against.
      _builder.append("&");
      CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
      _builder.append(_statechartNaming, "	");
      _builder.newLineIfNotEmpty();
      _builder.append(");");
      _builder.newLine();
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Emits the call that frees the fixture's timer_service member; the text is the same for every
   * unit class.
   */
  protected CharSequence generateTimerServiceFree(final SCTUnitClass unitClass) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("sc_unit_timer_service_free(");
    _builder.newLine();
    _builder.append("	");
    _builder.append("timer_service");
    _builder.newLine();
    _builder.append(");");
    _builder.newLine();
    return _builder;
  }
  
  /**
   * Searches the statechart's whole containment tree and returns true when at least one
   * OperationDefinition is found.
   */
  protected boolean statechartHasOperations(final Statechart statechart) {
    final Iterable<OperationDefinition> operationDefinitions = EcoreUtil2.<OperationDefinition>getAllContentsOfType(statechart, OperationDefinition.class);
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(operationDefinitions);
    return (!_isNullOrEmpty);
  }
  
  /**
   * Returns true when some element reference anywhere in the enclosing SCTUnit class targets this
   * operation, including a reference inside its own body.
   */
  protected boolean isTestOperationCalledFromOthers(final SCTUnitOperation operation) {
    final SCTUnitClass clazz = EcoreUtil2.<SCTUnitClass>getContainerOfType(operation, SCTUnitClass.class);
    final List<ElementReferenceExpression> elemRefs = EcoreUtil2.<ElementReferenceExpression>getAllContentsOfType(clazz, ElementReferenceExpression.class);
    // Keeps only references whose target is an SCTUnit operation and collects those targets,
    // duplicates included, for the containment check below.
    final List<EObject> allOpRefs = IterableExtensions.<EObject>toList(IterableExtensions.<ElementReferenceExpression, EObject>map(IterableExtensions.<ElementReferenceExpression>filter(elemRefs, ((Functions.Function1<ElementReferenceExpression, Boolean>) (ElementReferenceExpression ref) -> {
      return (ref.getReference() instanceof SCTUnitOperation);
    })), ((Functions.Function1<ElementReferenceExpression, EObject>) (ElementReferenceExpression ref) -> {
      return ref.getReference();
    })));
    // contains compares with equals, which for these model objects is object identity, so only
    // references to this exact operation count.
    boolean _contains = allOpRefs.contains(operation);
    if (_contains) {
      return true;
    }
    return false;
  }
}
