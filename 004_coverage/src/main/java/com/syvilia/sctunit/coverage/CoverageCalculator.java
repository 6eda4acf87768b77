/*
 * Computes a weighted coverage figure for a statechart model from a map of covered model elements
 * grouped by a string key. calculateCoverage(Context, Multimap) stores the map and selects the
 * element collection for the context key. calculate then dispatches on the runtime type of the
 * element to the matching _calculate overload. Those overloads descend from test class or
 * statechart through regions, vertices and transitions, and merge the child results with
 * Coverage.operator_plus. The coveredElements and context fields are shared mutable state for the
 * whole traversal, and visiting a Property replaces context for every element checked after it.
 */
package com.syvilia.sctunit.coverage;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.syvilia.base.types.Property;
import com.syvilia.sct.model.sgraph.Choice;
import com.syvilia.sct.model.sgraph.FinalState;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Synchronization;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.sgraph.util.SubchartDFS;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend.lib.annotations.Data;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.Pure;
import org.eclipse.xtext.xbase.lib.util.ToStringBuilder;

@SuppressWarnings("all")
public class CoverageCalculator {
  /**
   * Pairs the element whose coverage is wanted with the key that selects its covered elements from
   * the multimap; equals and hashCode use both fields, so it can serve as a map key.
   */
  @Data
  public static class Context {
    private final String context;
    
    private final Object element;
    
    public Context(final Object element) {
      // Without an explicit key the context is "$root", so the lookup in calculateCoverage reads
      // the elements stored under that key.
      this(element, "$root");
    }
    
    public Context(final Object element, final String context) {
      super();
      this.context = context;
      this.element = element;
    }
    
    @Override
    @Pure
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      // A null field hashes as 0, matching equals, which treats two null fields as equal.
      result = prime * result + ((this.context== null) ? 0 : this.context.hashCode());
      return prime * result + ((this.element== null) ? 0 : this.element.hashCode());
    }
    
    @Override
    @Pure
    public boolean equals(final Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      Context other = (Context) obj;
      if (this.context == null) {
        if (other.context != null)
          return false;
      } else if (!this.context.equals(other.context))
        return false;
      if (this.element == null) {
        if (other.element != null)
          return false;
      } else if (!this.element.equals(other.element))
        return false;
      return true;
    }
    
    @Override
    @Pure
    public String toString() {
      ToStringBuilder b = new ToStringBuilder(this);
      b.add("context",this.context);
      b.add("element",this.element);
      return b.toString();
    }
    
    @Pure
    public String getContext() {
      return this.context;
    }
    
    @Pure
    public Object getElement() {
      return this.element;
    }
  }
  
  /**
   * A covered fraction plus the number of counted items behind it, so partial results can be
   * merged in proportion to their size.
   */
  public static class Coverage {
    public float coverage;
    
    public int weight;
    
    public Coverage(final float coverage, final int weight) {
      this.coverage = coverage;
      this.weight = weight;
    }
    
    /**
     * Combines both coverages into their weighted average.
     */
    public CoverageCalculator.Coverage operator_plus(final CoverageCalculator.Coverage other) {
      // Example: (1.0, weight 1) plus (0.0, weight 3) gives weight 4 and coverage (1*1 + 3*0)/4 =
      // 0.25.
      final int totalWeight = (this.weight + other.weight);
      // Two weightless operands would otherwise divide by zero; the result is a zero-weight value
      // that adds nothing to later sums.
      if (totalWeight == 0) {
        return new CoverageCalculator.Coverage(0, 0);
      }
      return new CoverageCalculator.Coverage((((this.weight * this.coverage) + (other.weight * other.coverage)) / totalWeight), totalWeight);
    }
  }
  
  /**
   * A single counted item that was reached.
   */
  private final static CoverageCalculator.Coverage FULLY_COVERED = new CoverageCalculator.Coverage(1, 1);
  
  /**
   * A single counted item that was not reached; it lowers the average by its weight of one.
   */
  private final static CoverageCalculator.Coverage NOT_COVERED = new CoverageCalculator.Coverage(0, 1);
  
  /**
   * Weight zero, so merging it into any other coverage leaves that coverage unchanged.
   */
  private final static CoverageCalculator.Coverage NULL = new CoverageCalculator.Coverage(0, 0);
  
  /**
   * Maps a context key to the model elements recorded as covered under it.
   */
  private Multimap<String, EObject> coveredElements = ArrayListMultimap.<String, EObject>create();
  
  private Collection<EObject> context = CollectionLiterals.<EObject>newArrayList();
  
  /**
   * Replaces both fields before traversal, so each call evaluates against the given map only;
   * Multimap.get yields an empty collection for an unknown key, making every element count as
   * uncovered.
   */
  public CoverageCalculator.Coverage calculateCoverage(final CoverageCalculator.Context context, final Multimap<String, EObject> coveredElements) {
    this.coveredElements = coveredElements;
    this.context = coveredElements.get(context.getContext());
    Object _element = context.getElement();
    return this.calculate(_element);
  }
  
  /**
   * Fallback for any non-null type without its own rule: it carries no weight and does not affect
   * the total.
   */
  protected CoverageCalculator.Coverage _calculate(final Object other) {
    return CoverageCalculator.NULL;
  }
  
  /**
   * The main statechart and every subchart reported by SubchartDFS are merged into one weighted
   * figure, so larger charts dominate the result.
   */
  protected CoverageCalculator.Coverage _calculate(final SCTUnitClass it) {
    CoverageCalculator.Coverage _xblockexpression = null;
    {
      CoverageCalculator.Coverage coverage = null;
      Statechart _statechart = it.getStatechart();
      CoverageCalculator.Coverage _calculate = this.calculate(_statechart);
      Statechart _statechart_1 = it.getStatechart();
      Iterable<Statechart> _subcharts = SubchartDFS.getSubcharts(_statechart_1);
      CoverageCalculator.Coverage _calculateCoverage = this.calculateCoverage(_subcharts);
      CoverageCalculator.Coverage _plus = _calculate.operator_plus(_calculateCoverage);
      coverage = _plus;
      _xblockexpression = coverage;
    }
    return _xblockexpression;
  }
  
  /**
   * Switches the covered-element set to the entry keyed by the property name, then evaluates the
   * statechart that SubchartDFS resolves for the property under that set.
   */
  protected CoverageCalculator.Coverage _calculate(final Property it) {
    CoverageCalculator.Coverage _xblockexpression = null;
    {
      CoverageCalculator.Coverage coverage = null;
      String _name = it.getName();
      Collection<EObject> _get = this.coveredElements.get(_name);
      this.context = _get;
      Statechart _statechart = SubchartDFS.getStatechart(it);
      CoverageCalculator.Coverage _calculate = this.calculate(_statechart);
      coverage = _calculate;
      _xblockexpression = coverage;
    }
    return _xblockexpression;
  }
  
  /**
   * A statechart's coverage is the weighted merge of its top-level regions.
   */
  protected CoverageCalculator.Coverage _calculate(final Statechart statechart) {
    EList<Region> _regions = statechart.getRegions();
    return this.calculateCoverage(_regions);
  }
  
  /**
   * Choice and synchronization nodes count nothing themselves; only their outgoing transitions
   * contribute weight.
   */
  protected CoverageCalculator.Coverage _calculate(final Choice pseudoState) {
    EList<Transition> _outgoingTransitions = pseudoState.getOutgoingTransitions();
    return this.calculateCoverage(_outgoingTransitions);
  }
  
  protected CoverageCalculator.Coverage _calculate(final Synchronization pseudoState) {
    EList<Transition> _outgoingTransitions = pseudoState.getOutgoingTransitions();
    return this.calculateCoverage(_outgoingTransitions);
  }
  
  /**
   * A region contributes the merged coverage of all its vertices.
   */
  protected CoverageCalculator.Coverage _calculate(final Region region) {
    EList<Vertex> _vertices = region.getVertices();
    return this.calculateCoverage(_vertices);
  }
  
  /**
   * A visited state counts itself as one covered item, then adds its outgoing transitions and the
   * contents of its regions.
   */
  protected CoverageCalculator.Coverage _calculate(final State element) {
    CoverageCalculator.Coverage _xblockexpression = null;
    {
      CoverageCalculator.Coverage coverage = null;
      boolean _contains = this.context.contains(element);
      boolean _not = (!_contains);
      if (_not) {
        // an unvisited state counts itself, its transitions and its regions as uncovered
        EList<Transition> _outgoingTransitions = element.getOutgoingTransitions();
        // Example: an unvisited state with 2 outgoing transitions and 1 region returns coverage 0
        // with weight 1 + 2 + 1 = 4.
        int _size = _outgoingTransitions.size();
        int _plus = (1 + _size);
        EList<Region> _regions = element.getRegions();
        int _size_1 = _regions.size();
        final int totalWeight = (_plus + _size_1);
        return new CoverageCalculator.Coverage(0, totalWeight);
      }
      CoverageCalculator.Coverage _xifexpression = null;
      EList<Transition> _outgoingTransitions_1 = element.getOutgoingTransitions();
      CoverageCalculator.Coverage _calculateCoverage = this.calculateCoverage(_outgoingTransitions_1);
      // Example: a visited state with one of its two transitions covered and no regions gives
      // (1,1) + (0.5,2) = (2/3, weight 3); no regions add weight zero.
      CoverageCalculator.Coverage _plus_1 = CoverageCalculator.FULLY_COVERED.operator_plus(_calculateCoverage);
      EList<Region> _regions_1 = element.getRegions();
      CoverageCalculator.Coverage _calculateCoverage_1 = this.calculateCoverage(_regions_1);
      _xifexpression = _plus_1.operator_plus(_calculateCoverage_1);
      coverage = _xifexpression;
      _xblockexpression = coverage;
    }
    return _xblockexpression;
  }
  
  protected CoverageCalculator.Coverage _calculate(final FinalState element) {
    CoverageCalculator.Coverage _xblockexpression = null;
    {
      CoverageCalculator.Coverage coverage = null;
      // A final state is a single item, judged only by membership in the current context.
      boolean _contains = this.context.contains(element);
      if (_contains) {
        coverage = CoverageCalculator.FULLY_COVERED;
      } else {
        coverage = CoverageCalculator.NOT_COVERED;
      }
      _xblockexpression = coverage;
    }
    return _xblockexpression;
  }
  
  protected CoverageCalculator.Coverage _calculate(final Transition transition) {
    CoverageCalculator.Coverage _xblockexpression = null;
    {
      CoverageCalculator.Coverage coverage = null;
      // Membership uses the collection's contains, which relies on the elements' equals.
      boolean _contains = this.context.contains(transition);
      if (_contains) {
        coverage = CoverageCalculator.FULLY_COVERED;
      } else {
        coverage = CoverageCalculator.NOT_COVERED;
      }
      _xblockexpression = coverage;
    }
    return _xblockexpression;
  }
  
  /**
   * Evaluates each element through calculate, then folds the results pairwise with operator_plus
   * into one weighted average.
   */
  protected CoverageCalculator.Coverage calculateCoverage(final Iterable<? extends EObject> elements) {
    CoverageCalculator.Coverage _xblockexpression = null;
    {
      final Functions.Function1<EObject, CoverageCalculator.Coverage> _function = new Functions.Function1<EObject, CoverageCalculator.Coverage>() {
        @Override
        public CoverageCalculator.Coverage apply(final EObject it) {
          return CoverageCalculator.this.calculate(it);
        }
      };
      final Functions.Function2<CoverageCalculator.Coverage, CoverageCalculator.Coverage, CoverageCalculator.Coverage> _function_1 = new Functions.Function2<CoverageCalculator.Coverage, CoverageCalculator.Coverage, CoverageCalculator.Coverage>() {
        @Override
        public CoverageCalculator.Coverage apply(final CoverageCalculator.Coverage left, final CoverageCalculator.Coverage right) {
          return left.operator_plus(right);
        }
      };
      // Example with three transitions of which only the first is covered: (1,1)+(0,1) = (0.5,2),
      // then +(0,1) = (1/3, 3).
      final CoverageCalculator.Coverage result = IterableExtensions.<CoverageCalculator.Coverage>reduce(IterableExtensions.map(elements, _function), _function_1);
      CoverageCalculator.Coverage _xifexpression = null;
      // reduce yields null for an empty iterable, so an empty list becomes NULL with weight zero
      // instead of null.
      if (result!=null) {
        _xifexpression = result;
      } else {
        _xifexpression = CoverageCalculator.NULL;
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * Checks run top to bottom, so FinalState is tested before State and gets its own single-item
   * rule if it is also a State.
   */
  protected CoverageCalculator.Coverage calculate(final Object element) {
    if (element instanceof SCTUnitClass) {
      return _calculate((SCTUnitClass)element);
    } else if (element instanceof Property) {
      return _calculate((Property)element);
    } else if (element instanceof Choice) {
      return _calculate((Choice)element);
    } else if (element instanceof FinalState) {
      return _calculate((FinalState)element);
    } else if (element instanceof State) {
      return _calculate((State)element);
    } else if (element instanceof Synchronization) {
      return _calculate((Synchronization)element);
    } else if (element instanceof Region) {
      return _calculate((Region)element);
    } else if (element instanceof Statechart) {
      return _calculate((Statechart)element);
    } else if (element instanceof Transition) {
      return _calculate((Transition)element);
    } else if (element != null) {
      return _calculate(element);
    } else {
      // A null element cannot be dispatched and ends traversal with an exception.
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(element).toString());
    }
  }
}
