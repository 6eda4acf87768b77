/*
 * Answers timing questions through the subchart initializer: which subchart types of a statechart
 * are timed, whether any are, and whether a test class's statechart is timed.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

@SuppressWarnings("all")
public class GenerationHelper {
  @Inject
  @Extension
  private CSubchartInitializer _cSubchartInitializer;
  
  /**
   * Returns a lazy filtered view of getSubchartTypes, so the filter is applied again each time it
   * is iterated.
   */
  public Iterable<Statechart> getTimedSubmachines(final Statechart it) {
    final Functions.Function1<Statechart, Boolean> _function = new Functions.Function1<Statechart, Boolean>() {
      public Boolean apply(final Statechart st) {
        return Boolean.valueOf(GenerationHelper.this._cSubchartInitializer.isTimed(st));
      }
    };
    Iterable<Statechart> _subchartTypes = this._cSubchartInitializer.getSubchartTypes(it);
    return IterableExtensions.<Statechart>filter(_subchartTypes, _function);
  }
  
  /**
   * True when at least one subchart type is timed.
   */
  public boolean hasTimedSubmachines(final Statechart it) {
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(this.getTimedSubmachines(it));
    return (!_isNullOrEmpty);
  }
  
  public boolean isTimed(final SCTUnitClass it) {
    return this._cSubchartInitializer.isTimed(it.getStatechart());
  }
}
