/*
 * Computes test-case counts and state/transition coverage over a measurement tree built for an
 * SCTUnit suite, class or statechart. defineMeasures runs the count first and then the coverage.
 * Each public method passes the subject to a generated dispatcher, which picks a protected handler
 * by the subject's runtime type. Coverage is computed depth-first through
 * combineAndUpdateChildMeasures: a vertex or transition counts as fully covered when it has at
 * least one visit, and each parent adds up the coverages of its children. For a suite, the visits
 * of all measurements of the same statechart are first summed into a fresh aggregate child, and
 * the suite's coverage is read from that aggregate.
 */
package com.syvilia.sctunit.coverage.calculation;

import com.google.common.collect.Iterables;
import com.syvilia.base.types.Property;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.sgraph.util.SubchartDFS;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sct.simulation.core.coverage.StatechartMeasurementBuilder;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Calculates measures for an SCTUnitSuite.
 * 
 */
@SuppressWarnings("all")
public class SCTUnitMeasureCalculator {
  /**
   * Supplies the lookups over the measurement tree (findAll, forSubject) and the typed access to
   * visit and test-case measures that every handler below relies on.
   */
  @Extension
  protected MeasurementExtension _measurementExtension = new MeasurementExtension();
  
  /**
   * This is the plain statechart builder, not the SCTUnit one. aggregateStatechartMeasurements
   * uses it to build a fresh, visit-free copy of a statechart's measurement structure.
   */
  @Extension
  protected StatechartMeasurementBuilder _statechartMeasurementBuilder = new StatechartMeasurementBuilder();
  
  /**
   * Name of the aggregate child under a suite. Each suite coverage run looks up a child with this
   * name, removes it and rebuilds it.
   */
  private static final String SUITE_MEASUREMENTS = "test suite coverage";
  
  /**
   * Define all possible measures for the subject of the given measurement.
   */
  public void defineMeasures(final Measurement it) {
    // Both steps only append to or replace measures of this measurement and its descendants.
    this.defineTestCaseCount(it);
    this.defineCoverage(it);
  }
  
  /**
   * Count the test cases of the subject. For a test suite the test cases of
   * all its test classes are added up and stored in the measurement; for
   * other subjects the existing count is returned.
   */
  public Measurement.TestCaseCount defineTestCaseCount(final Measurement it) {
    EObject _subject = it.getSubject();
    return this.defineTestCaseCount(it, _subject);
  }
  
  /**
   * The suite's count is derived only from its test class measurements. Whatever count the suite
   * held before is discarded.
   */
  protected Measurement.TestCaseCount _defineTestCaseCount(final Measurement it, final SCTUnitSuite subject) {
    final Functions.Function1<Measurement, Boolean> _function = (Measurement it_1) -> {
      EObject _subject = it_1.getSubject();
      return Boolean.valueOf((_subject instanceof SCTUnitClass));
    };
    final Functions.Function1<Measurement, Integer> _function_1 = (Measurement it_1) -> {
      int _xifexpression = (int) 0;
      Measurement.TestCaseCount _testCaseCount = this._measurementExtension.testCaseCount(it_1);
      boolean _tripleNotEquals = (_testCaseCount != null);
      if (_tripleNotEquals) {
        _xifexpression = this._measurementExtension.testCaseCount(it_1).testCases;
      } else {
        _xifexpression = 0;
      }
      return Integer.valueOf(_xifexpression);
    };
    final Functions.Function2<Integer, Integer, Integer> _function_2 = (Integer it_1, Integer it_2) -> {
      return Integer.valueOf(((it_1).intValue() + (it_2).intValue()));
    };
    // Sums the test cases of every test class measurement below the suite, taking a missing count
    // as 0. Example: classes with 3, 4 and no count give 7; a suite without classes gives 0.
    final Integer inheritedTestCases = IterableExtensions.<Integer, Integer>fold(IterableExtensions.<Measurement, Integer>map(this._measurementExtension.findAll(it, _function), _function_1), Integer.valueOf(0), _function_2);
    Measurement.TestCaseCount _testCaseCount = new Measurement.TestCaseCount(inheritedTestCases);
    final Measurement.TestCaseCount count = _testCaseCount;
    final Predicate<Measurement.Measure> _function_3 = (Measurement.Measure it_1) -> {
      return (it_1 instanceof Measurement.TestCaseCount);
    };
    // Earlier TestCaseCount measures are removed before the new one is appended. Repeated calls
    // therefore leave exactly one count on the suite instead of adding another each time.
    it.getMeasures().removeIf(_function_3);
    List<Measurement.Measure> _measures = it.getMeasures();
    _measures.add(count);
    return count;
  }
  
  /**
   * For any non-null subject other than a suite, nothing is computed or stored; the existing
   * count, if any, is returned unchanged.
   */
  protected Measurement.TestCaseCount _defineTestCaseCount(final Measurement it, final Object subject) {
    return this._measurementExtension.testCaseCount(it);
  }
  
  /**
   * Calculate the coverage of the subject and add it as a measure.
   */
  public Measurement.StateTransitionCoverage defineCoverage(final Measurement it) {
    EObject _subject = it.getSubject();
    return this.defineCoverage(it, _subject);
  }
  
  /**
   * The suite's coverage is computed on the aggregate child, where each statechart appears once
   * with the summed visits of all test classes. It is not taken from the per-class subtrees.
   */
  protected Measurement.StateTransitionCoverage _defineCoverage(final Measurement it, final SCTUnitSuite subject) {
    final Measurement aggregatedMeasure = this.aggregateStatechartMeasurements(it);
    Measurement.StateTransitionCoverage _defineCoverage = this.defineCoverage(aggregatedMeasure);
    final Measurement.StateTransitionCoverage coverage = _defineCoverage.operator_plus(Measurement.StateTransitionCoverage.ZERO);
    // The subject and type are set only after the coverage has been computed. If they were set
    // before, the dispatch in defineCoverage would send the aggregate back into this suite
    // handler, which would aggregate again.
    aggregatedMeasure.setSubject(subject);
    aggregatedMeasure.setType(SCTUnitSuite.class);
    List<Measurement.Measure> _measures = it.getMeasures();
    _measures.add(coverage);
    return coverage;
  }
  
  /**
   * Visits recorded under the class's main statechart measurement for its subcharts are copied
   * into the separate subchart measurements before those get their coverage. Then the coverages of
   * all children are summed for the class.
   */
  protected Measurement.StateTransitionCoverage _defineCoverage(final Measurement it, final SCTUnitClass subject) {
    Measurement.StateTransitionCoverage result = null;
    final Measurement statechartMeasurement = this._measurementExtension.forSubject(it, subject.getStatechart());
    this.defineCoverage(statechartMeasurement);
    final Functions.Function1<Property, Statechart> _function = (Property it_1) -> {
      return SubchartDFS.getStatechart(it_1);
    };
    // The set holds each subchart statechart only once, even if several subchart properties refer
    // to the same statechart, so its visits are copied only once.
    final Set<Statechart> subcharts = IterableExtensions.<Statechart>toSet(ListExtensions.<Property, Statechart>map(SubchartDFS.getSubcharts(subject.getStatechart()), _function));
    final Consumer<Statechart> _function_1 = (Statechart sub) -> {
      final Functions.Function1<Measurement, Boolean> _function_2 = (Measurement it_1) -> {
        EObject _subject = it_1.getSubject();
        return Boolean.valueOf((_subject == sub));
      };
      final Measurement subMeasurement = IterableExtensions.<Measurement>findFirst(it.getChildren(), _function_2);
      // The copy must happen before defineCoverage on the subchart measurement, because vertex and
      // transition coverage read the visit counts at the time they are computed.
      this.addVisitsOfSubjectFrom(subMeasurement, statechartMeasurement);
      this.defineCoverage(subMeasurement);
    };
    subcharts.forEach(_function_1);
    // This pass calls defineCoverage again on every child, including the main statechart
    // measurement and the subchart measurements handled above, and sums the results starting from
    // ZERO.
    result = this.combineAndUpdateChildMeasures(it, Measurement.StateTransitionCoverage.ZERO);
    return result;
  }
  
  /**
   * Nested statechart measurements get their own coverage computed here, but they are left out of
   * the sum. A statechart's result therefore covers only its own regions, states and transitions.
   */
  protected Measurement.StateTransitionCoverage _defineCoverage(final Measurement it, final Statechart statechart) {
    Measurement.StateTransitionCoverage result = null;
    final Functions.Function1<Measurement, Boolean> _function = (Measurement it_1) -> {
      EObject _subject = it_1.getSubject();
      return Boolean.valueOf((_subject instanceof Statechart));
    };
    final Consumer<Measurement> _function_1 = (Measurement it_1) -> {
      this.defineCoverage(it_1);
    };
    IterableExtensions.<Measurement>filter(it.getChildren(), _function).forEach(_function_1);
    final Functions.Function1<Measurement, Boolean> _function_2 = (Measurement it_1) -> {
      EObject _subject = it_1.getSubject();
      return Boolean.valueOf((!(_subject instanceof Statechart)));
    };
    Iterable<Measurement> _filter = IterableExtensions.<Measurement>filter(it.getChildren(), _function_2);
    List<Measurement> _list = IterableExtensions.<Measurement>toList(_filter);
    result = this.combineAndUpdateChildMeasures(it, Measurement.StateTransitionCoverage.ZERO, _list);
    return result;
  }
  
  /**
   * Structural nodes such as regions, and subjects of any other type, have no coverage of their
   * own, so their result is just the sum of their children starting from ZERO.
   */
  protected Measurement.StateTransitionCoverage _defineCoverage(final Measurement it, final Object subject) {
    return this.combineAndUpdateChildMeasures(it, Measurement.StateTransitionCoverage.ZERO);
  }
  
  /**
   * A measurement without a subject, such as the suite aggregate before its subject is set, is
   * also treated as the plain sum of its children.
   */
  protected Measurement.StateTransitionCoverage _defineCoverage(final Measurement it, final Void v) {
    return this.combineAndUpdateChildMeasures(it, Measurement.StateTransitionCoverage.ZERO);
  }
  
  /**
   * The vertex's own coverage depends only on whether it was visited: 3 visits gives FULLY_COVERED
   * and 0 visits gives NOT_COVERED. This value is the seed, and the child coverages are then added
   * to it.
   */
  protected Measurement.StateTransitionCoverage _defineCoverage(final Measurement it, final Vertex vertex) {
    Measurement.StateTransitionCoverage overall = null;
    int _count = this._measurementExtension.visits(it).count;
    boolean _greaterThan = (_count > 0);
    if (_greaterThan) {
      overall = Measurement.StateTransitionCoverage.FULLY_COVERED;
    } else {
      overall = Measurement.StateTransitionCoverage.NOT_COVERED;
    }
    return this.combineAndUpdateChildMeasures(it, overall);
  }
  
  /**
   * A transition is treated like a vertex: it is fully covered as soon as its visit count is above
   * zero.
   */
  protected Measurement.StateTransitionCoverage _defineCoverage(final Measurement it, final Transition transition) {
    Measurement.StateTransitionCoverage overall = null;
    int _count = this._measurementExtension.visits(it).count;
    boolean _greaterThan = (_count > 0);
    if (_greaterThan) {
      overall = Measurement.StateTransitionCoverage.FULLY_COVERED;
    } else {
      overall = Measurement.StateTransitionCoverage.NOT_COVERED;
    }
    return this.combineAndUpdateChildMeasures(it, overall);
  }
  
  protected Measurement.StateTransitionCoverage combineAndUpdateChildMeasures(final Measurement it, final Measurement.StateTransitionCoverage overallMeasurement) {
    return this.combineAndUpdateChildMeasures(it, overallMeasurement, it.getChildren());
  }
  
  /**
   * Starts from the given seed and adds the coverage of each listed child in order. Each child's
   * coverage comes from a recursive defineCoverage, so every node in the subtree gets its own
   * measure. With no children, the result is the seed itself. The result is appended to this
   * measurement's measures; existing coverage measures are not removed.
   */
  protected Measurement.StateTransitionCoverage combineAndUpdateChildMeasures(final Measurement it, final Measurement.StateTransitionCoverage overallMeasurement, final List<Measurement> childMeasurements) {
    Measurement.StateTransitionCoverage result = overallMeasurement;
    for (final Measurement child : childMeasurements) {
      Measurement.StateTransitionCoverage _result = result;
      Measurement.StateTransitionCoverage _defineCoverage = this.defineCoverage(child);
      result = _result.operator_plus(_defineCoverage);
    }
    List<Measurement.Measure> _measures = it.getMeasures();
    _measures.add(result);
    return result;
  }
  
  /**
   * Replaces a previous suite aggregation with one fresh measurement per
   * statechart that sums up the visits of all measurements of that statechart.
   */
  protected Measurement aggregateStatechartMeasurements(final Measurement it) {
    Measurement result = null;
    final Functions.Function1<Measurement, Boolean> _function = (Measurement it_1) -> {
      String _name = it_1.getName();
      return Boolean.valueOf(Objects.equals(SCTUnitMeasureCalculator.SUITE_MEASUREMENTS, _name));
    };
    // The previous aggregate is removed before findAll runs. Otherwise its statechart measurements
    // would be found too, and their visits would be added a second time.
    Measurement aggregatedMeasurements = IterableExtensions.<Measurement>head(IterableExtensions.<Measurement>filter(it.getChildren(), _function));
    if (aggregatedMeasurements!=null) {
      it.getChildren().remove(aggregatedMeasurements);
    }
    final Functions.Function1<Measurement, Boolean> _function_1 = (Measurement it_1) -> {
      EObject _subject = it_1.getSubject();
      return Boolean.valueOf((_subject instanceof Statechart));
    };
    final Functions.Function1<Measurement, Statechart> _function_2 = (Measurement it_1) -> {
      EObject _subject = it_1.getSubject();
      return ((Statechart) _subject);
    };
    // The set keeps each statechart once even when several test classes measure it. A statechart
    // used by classes A and B gets a single aggregate entry.
    final Set<Statechart> statecharts = IterableExtensions.<Statechart>toSet(IterableExtensions.<Measurement, Statechart>map(this._measurementExtension.findAll(it, _function_1), _function_2));
    Measurement _measurement = new Measurement();
    final Procedures.Procedure1<Measurement> _function_3 = (Measurement it_1) -> {
      it_1.setName(SCTUnitMeasureCalculator.SUITE_MEASUREMENTS);
    };
    Measurement _doubleArrow = ObjectExtensions.<Measurement>operator_doubleArrow(_measurement, _function_3);
    aggregatedMeasurements = _doubleArrow;
    final Functions.Function1<Statechart, Measurement> _function_4 = (Statechart it_1) -> {
      Measurement _xblockexpression = null;
      {
        // The aggregate starts from a freshly built structure, so the counts come only from the
        // sums below and not from an earlier run.
        final Measurement aggregated = this._statechartMeasurementBuilder.buildMeasurement(it_1);
        final Functions.Function1<Measurement, Boolean> _function_5 = (Measurement m) -> {
          EObject _subject = m.getSubject();
          return Boolean.valueOf((_subject == it_1));
        };
        final Consumer<Measurement> _function_6 = (Measurement scm) -> {
          final Functions.Function1<Measurement, Boolean> _function_7 = (Measurement it_2) -> {
            return Boolean.valueOf((this._measurementExtension.visits(it_2).count != 0));
          };
          final Consumer<Measurement> _function_8 = (Measurement m) -> {
            // Looks up the measurement with the same subject inside the aggregate and adds this
            // measurement's visits to it. For example, a state visited 2 times under class A and 3
            // times under class B ends up with 5. Measurements with zero visits are skipped by the
            // filter above.
            int _count = this._measurementExtension.visits(this._measurementExtension.forSubject(aggregated, m.getSubject())).count;
            this._measurementExtension.visits(this._measurementExtension.forSubject(aggregated, m.getSubject())).count = (_count + this._measurementExtension.visits(m).count);
          };
          this._measurementExtension.findAll(scm, _function_7).forEach(_function_8);
        };
        this._measurementExtension.findAll(it, _function_5).forEach(_function_6);
        _xblockexpression = aggregated;
      }
      return _xblockexpression;
    };
    // The map is lazy and is evaluated inside addAll. The aggregate is added to the suite's
    // children only afterwards, at index 0, so the findAll calls in the mapping never see the
    // aggregate being built.
    Iterables.<Measurement>addAll(aggregatedMeasurements.getChildren(), IterableExtensions.<Statechart, Measurement>map(statecharts, _function_4));
    it.getChildren().add(0, aggregatedMeasurements);
    result = aggregatedMeasurements;
    return result;
  }
  
  /**
   * Finds every measurement under from whose subject is the same object as to's subject. For each
   * of them, it adds the visit counts of their visited descendants to the measurement with the
   * same subject under to. For example, a subchart state with 4 visits under the main chart and 1
   * visit in to ends up with 5 in to.
   */
  protected void addVisitsOfSubjectFrom(final Measurement to, final Measurement from) {
    final Functions.Function1<Measurement, Boolean> _function = (Measurement it) -> {
      EObject _subject = it.getSubject();
      EObject _subject_1 = to.getSubject();
      return Boolean.valueOf((_subject == _subject_1));
    };
    final Consumer<Measurement> _function_1 = (Measurement scm) -> {
      final Functions.Function1<Measurement, Boolean> _function_2 = (Measurement it) -> {
        return Boolean.valueOf((this._measurementExtension.visits(it).count != 0));
      };
      final Consumer<Measurement> _function_3 = (Measurement m) -> {
        int _count = this._measurementExtension.visits(this._measurementExtension.forSubject(to, m.getSubject())).count;
        this._measurementExtension.visits(this._measurementExtension.forSubject(to, m.getSubject())).count = (_count + this._measurementExtension.visits(m).count);
      };
      this._measurementExtension.findAll(scm, _function_2).forEach(_function_3);
    };
    this._measurementExtension.findAll(from, _function).forEach(_function_1);
  }
  
  /**
   * A suite gets a freshly summed count, and any other non-null subject gets its stored count. A
   * null subject is rejected with IllegalArgumentException.
   */
  @XbaseGenerated
  protected Measurement.TestCaseCount defineTestCaseCount(final Measurement it, final Object subject) {
    if (subject instanceof SCTUnitSuite) {
      return _defineTestCaseCount(it, (SCTUnitSuite)subject);
    } else if (subject != null) {
      return _defineTestCaseCount(it, subject);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, subject).toString());
    }
  }
  
  /**
   * The checks run in order and the first match wins, so SCTUnitClass, SCTUnitSuite, Transition
   * and Statechart are tested before Vertex. A null subject goes to the Void handler and does not
   * throw.
   */
  @XbaseGenerated
  protected Measurement.StateTransitionCoverage defineCoverage(final Measurement it, final Object subject) {
    if (subject instanceof SCTUnitClass) {
      return _defineCoverage(it, (SCTUnitClass)subject);
    } else if (subject instanceof SCTUnitSuite) {
      return _defineCoverage(it, (SCTUnitSuite)subject);
    } else if (subject instanceof Transition) {
      return _defineCoverage(it, (Transition)subject);
    } else if (subject instanceof Statechart) {
      return _defineCoverage(it, (Statechart)subject);
    } else if (subject instanceof Vertex) {
      return _defineCoverage(it, (Vertex)subject);
    } else if (subject == null) {
      return _defineCoverage(it, (Void)null);
    } else if (subject != null) {
      return _defineCoverage(it, subject);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, subject).toString());
    }
  }
}
