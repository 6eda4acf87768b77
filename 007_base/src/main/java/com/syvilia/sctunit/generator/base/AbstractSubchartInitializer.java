/*
 * Builds and caches, for a statechart, generated test setup code: initialization text, teardown
 * text and a map of import text per statechart, and reports whether a chart needs a timer.
 * Subclasses supply the init and teardown builders, and build runs the imports, init and teardown
 * steps in a fixed order. The three public fields start null, and each getter treats null as not
 * yet built: it calls the inherited perform on the given chart, then returns the field. setUp
 * resets the fields to empty text and a new hash map. The timer checks scan a chart's whole
 * containment tree for time event specs or ask the annotations whether the chart is cycle-based.
 */
package com.syvilia.sctunit.generator.base;

import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.concepts.SubchartTraversal;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;

import java.util.Map;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

/**
 * Provides init and teardown sequences usable for a specific junit test case as code.
 * 
 */
@SuppressWarnings("all")
public abstract class AbstractSubchartInitializer extends SubchartTraversal {
  @Inject
  @Extension
  protected BaseNamingExtensions _baseNamingExtensions;
  
  @Inject
  @Extension
  protected StatechartAnnotations _statechartAnnotations;
  
  /**
   * Null marks the sequence as not built yet, which makes getSubchartInitSequence run perform
   * first; setUp replaces it with empty text, so builders start from an empty string.
   */
  public String initSequence = null;
  
  public String teardownSequence = null;
  
  /**
   * Generated import text keyed by statechart; null until setUp puts an empty hash map here.
   */
  public Map<Statechart, CharSequence> imports = null;
  
  /**
   * Build the java initialization code to be used to instantiate += a subcharts
   * in the default case of a junit test.
   */
  public abstract void buildInitSequence(final Statechart subchart, final VariableDefinition subchartAnnotation);
  
  /**
   * Build the java teardown/cleanup code to be used to instantiate += a subcharts
   * of the default case of a junit test.
   */
  public abstract void buildTeardownSequence(final Statechart subchart, final VariableDefinition subchartAnnotation);
  
  /**
   * Create imports for subcharts referenced by init expressions and actions.
   */
  public void buildImports(final Statechart subchart) {
  }
  
  /**
   * Collects imported/required subchart statechart models
   */
  protected void build(final Statechart subchart, final VariableDefinition subchartAnnotation) {
    // Imports are built before the init and teardown sequences, so both sequence builders already
    // see the filled imports map.
    this.buildImports(subchart);
    this.buildInitSequence(subchart, subchartAnnotation);
    this.buildTeardownSequence(subchart, subchartAnnotation);
  }
  
  @Override
  protected Object setUp() {
    // The inherited setup runs before the fields are reset; the value returned is the new, empty
    // imports map.
    super.setUp();
    this.initSequence = "";
    this.teardownSequence = "";
    Map<Statechart, CharSequence> _newHashMap = Maps.<Statechart, CharSequence>newHashMap();
    return this.imports = _newHashMap;
  }
  
  public String getSubchartInitSequence(final Statechart it) {
    String _xifexpression = null;
    // Only a null field triggers perform. Any non-null value, including the empty text left by
    // setUp, is returned as is, and the chart argument is then not used.
    if ((this.initSequence != null)) {
      _xifexpression = this.initSequence;
    } else {
      String _xblockexpression = null;
      {
        this.perform(it);
        _xblockexpression = this.initSequence;
      }
      _xifexpression = _xblockexpression;
    }
    return _xifexpression;
  }
  
  public String getSubchartTeardownSequence(final Statechart it) {
    String _xifexpression = null;
    if ((this.teardownSequence != null)) {
      _xifexpression = this.teardownSequence;
    } else {
      String _xblockexpression = null;
      {
        this.perform(it);
        _xblockexpression = this.teardownSequence;
      }
      _xifexpression = _xblockexpression;
    }
    return _xifexpression;
  }
  
  public Map<Statechart, CharSequence> getSubchartImports(final Statechart it) {
    Map<Statechart, CharSequence> _xifexpression = null;
    if ((this.imports != null)) {
      _xifexpression = this.imports;
    } else {
      Map<Statechart, CharSequence> _xblockexpression = null;
      {
        this.perform(it);
        _xblockexpression = this.imports;
      }
      _xifexpression = _xblockexpression;
    }
    return _xifexpression;
  }
  
  public boolean hasTimedSubchart(final Statechart it) {
    final Functions.Function1<Statechart, Boolean> _function = (Statechart subchart) -> {
      return this.isTimed(subchart);
    };
    // exists stops at the first subchart type that is timed, and gives false when there are no
    // subchart types.
    return IterableExtensions.<Statechart>exists(this.getSubchartTypes(it), _function);
  }
  
  public boolean hasCycleBasedSubchart(final Statechart it) {
    final Functions.Function1<Statechart, Boolean> _function = (Statechart subchart) -> {
      return this._statechartAnnotations.isCycleBased(subchart);
    };
    return IterableExtensions.<Statechart>exists(this.getSubchartTypes(it), _function);
  }
  
  /**
   * The checks short-circuit in this order: the chart's own cycle-based annotation, its own time
   * events, any cycle-based subchart, then any timed subchart. For example, a cycle-based chart
   * returns true without scanning a single subchart.
   */
  public boolean needsTimer(final Statechart it) {
    boolean _or = false;
    boolean _or_1 = false;
    boolean _or_2 = false;
    boolean _isCycleBased = this._statechartAnnotations.isCycleBased(it);
    if (_isCycleBased) {
      _or_2 = true;
    } else {
      boolean _isTimed = this.isTimed(it);
      _or_2 = _isTimed;
    }
    if (_or_2) {
      _or_1 = true;
    } else {
      boolean _hasCycleBasedSubchart = this.hasCycleBasedSubchart(it);
      _or_1 = _hasCycleBasedSubchart;
    }
    if (_or_1) {
      _or = true;
    } else {
      boolean _hasTimedSubchart = this.hasTimedSubchart(it);
      _or = _hasTimedSubchart;
    }
    return _or;
  }
  
  public boolean isTimed(final Statechart it) {
    // eAllContents walks the whole containment tree below the chart, so time events nested at any
    // depth count; the full count is taken, though one hit is enough for true.
    int _size = IteratorExtensions.size(Iterators.<TimeEventSpec>filter(it.eAllContents(), TimeEventSpec.class));
    boolean _greaterThan = (_size > 0);
    if (_greaterThan) {
      return true;
    }
    return false;
  }
}
