/*
 * Turns SCTUnit model elements into JUnit-style result trees while defining coverage measures.
 * execute dispatches on the element type. A suite finds the SCTUnitClass types among its typed
 * features and executes each into a nested TestSuite. A class runs its operations annotated Test
 * and not Ignore, initializing the interpreter before each run and tearing it down after, and
 * collects one TestCase per run. Unless isPipelineTest is set, a class first makes its own
 * measurement current under the root, so coverage recorded during its tests lands there;
 * afterwards it adds the test count and defines measures.
 */
package com.syvilia.sctunit.simulation.core.engine;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementContext;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sctunit.coverage.calculation.SCTUnitMeasureCalculator;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.simulation.core.interpreter.ISCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.junit.TestCase;
import com.syvilia.sctunit.simulation.core.junit.TestSuite;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class SCTUnitTestExecutor {
  @Inject
  @Extension
  protected ISCTUnitTestCaseInterpreter interpreter;
  
  @Inject
  @Extension
  protected MeasurementContext measurementContext;
  
  @Inject
  @Extension
  protected MeasurementExtension measurementExtension;
  
  @Inject
  @Extension
  protected SCTUnitMeasureCalculator measureCalculator;
  
  @Inject
  protected ILaunch launch;
  
  /**
   * When true, all measurement work is skipped and only test results are produced.
   */
  public boolean isPipelineTest = false;
  
  protected TestSuite _execute(final SCTUnitSuite testSuite) {
    TestSuite _xblockexpression = null;
    {
      final TestSuite mainSuite = new TestSuite();
      String _name = testSuite.getName();
      mainSuite.setName(_name);
      // Maps each TypedDeclaration feature to its declared type; only types that are SCTUnitClass
      // instances are executed, so any other feature is ignored.
      final Functions.Function1<TypedDeclaration, Type> _function = (TypedDeclaration it) -> {
        return it.getType();
      };
      final Consumer<com.syvilia.sctunit.sCTUnit.SCTUnitClass> _function_1 = (com.syvilia.sctunit.sCTUnit.SCTUnitClass suite) -> {
        List<TestSuite> _testSuites = mainSuite.getTestSuites();
        final TestSuite suiteResult = this.execute(suite);
        _testSuites.add(suiteResult);
      };
      // Classes run in feature order and their result suites are appended in that order; the
      // suite's own measures are defined only after every class has run.
      Iterables.<com.syvilia.sctunit.sCTUnit.SCTUnitClass>filter(IterableExtensions.<TypedDeclaration, Type>map(Iterables.<TypedDeclaration>filter(testSuite.getFeatures(), TypedDeclaration.class), _function), com.syvilia.sctunit.sCTUnit.SCTUnitClass.class).forEach(_function_1);
      if ((!this.isPipelineTest)) {
        final Measurement measurement = this.measurementExtension.forSubject(this.measurementContext.getRootMeasurement(), testSuite);
        this.measureCalculator.defineMeasures(measurement);
      }
      _xblockexpression = mainSuite;
    }
    return _xblockexpression;
  }
  
  protected TestSuite _execute(final SCTUnitClass testClass) {
    TestSuite _xblockexpression = null;
    {
      final TestSuite testSuite = new TestSuite();
      String _name = testClass.getName();
      testSuite.setName(_name);
      // Making this measurement current directs visit counting to it while the class's tests run;
      // it remains current after this method returns.
      if ((!this.isPipelineTest)) {
        Measurement _forSubject = this.measurementExtension.forSubject(this.measurementContext.getRootMeasurement(), testClass);
        this.measurementContext.setCurrentMeasurement(_forSubject);
      }
      final Functions.Function1<SCTUnitOperation, Boolean> _function = (SCTUnitOperation it) -> {
        return Boolean.valueOf(this.isTestOperation(it));
      };
      // The interpreter is initialized with the class before each test and torn down after it, so
      // every test starts fresh; the TestCase is stored before tearDown.
      final Consumer<SCTUnitOperation> _function_1 = (SCTUnitOperation test) -> {
        this.interpreter.init(testClass);
        List<TestCase> _testCases = testSuite.getTestCases();
        final TestCase testCase = this.interpreter.executeOperation(test);
        _testCases.add(testCase);
        this.interpreter.tearDown();
      };
      IterableExtensions.<SCTUnitOperation>filter(Iterables.<SCTUnitOperation>filter(testClass.getFeatures(), SCTUnitOperation.class), _function).forEach(_function_1);
      if ((!this.isPipelineTest)) {
        // The current measurement is read back and null-checked. With no current measurement,
        // nothing is recorded. Example: three runnable tests add TestCaseCount(3).
        final Measurement suiteMeasurement = this.measurementContext.getCurrentMeasurement();
        if ((suiteMeasurement != null)) {
          int _size = testSuite.getTestCases().size();
          Measurement.TestCaseCount _testCaseCount = new Measurement.TestCaseCount(_size);
          suiteMeasurement.addMeasure(_testCaseCount);
        }
        final Measurement measurement = this.measurementContext.getCurrentMeasurement();
        if ((measurement != null)) {
          this.measureCalculator.defineMeasures(measurement);
        }
      }
      _xblockexpression = testSuite;
    }
    return _xblockexpression;
  }
  
  /**
   * True only when some annotation's type is named exactly Test and none is named Ignore. Test
   * alone gives true; Test with Ignore gives false; Ignore alone or no annotation gives false.
   */
  public boolean isTestOperation(final SCTUnitOperation operation) {
    boolean _and = false;
    boolean _exists = IterableExtensions.<Annotation>exists(operation.getAnnotation(), ((Annotation it) -> {
      String _name = it.getType().getName();
      return Objects.equals(_name, "Test");
    }));
    if (!_exists) {
      _and = false;
    } else {
      boolean _exists_1 = IterableExtensions.<Annotation>exists(operation.getAnnotation(), ((Annotation it) -> {
        String _name = it.getType().getName();
        return Objects.equals(_name, "Ignore");
      }));
      boolean _not = (!_exists_1);
      _and = _not;
    }
    return _and;
  }
  
  @XbaseGenerated
  public TestSuite execute(final SCTUnitElement testClass) {
    // SCTUnitClass is checked before SCTUnitSuite; any other element, including null, raises
    // IllegalArgumentException.
    if (testClass instanceof com.syvilia.sctunit.sCTUnit.SCTUnitClass) {
      return _execute((com.syvilia.sctunit.sCTUnit.SCTUnitClass)testClass);
    } else if (testClass instanceof SCTUnitSuite) {
      return _execute((SCTUnitSuite)testClass);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(testClass).toString());
    }
  }
}
