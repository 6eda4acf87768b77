/*
 * Supplies the coverage tree's content by wrapping every element from the EMF adapter-factory
 * content provider into a CoverageCalculator.Context. getElements wraps the root elements, and
 * getChildren sends the parent through childrenDispatch, which picks a branch by runtime type. A
 * test class yields its statechart followed by every Property found by a subchart depth-first
 * walk, and a Property yields the children of the statechart that SubchartDFS.getStatechart
 * returns for it. A Context is unwrapped and dispatched again, and any other object falls back to
 * the superclass. asContext then tags each child with a context string, either inherited from the
 * parent or taken from a Property's name, so elements reached through a subchart property carry
 * that property's name.
 */
package com.syvilia.sctunit.coverage.ui.view;

import com.syvilia.base.types.Property;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.SubchartDFS;
import com.syvilia.sctunit.coverage.CoverageCalculator;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;

@SuppressWarnings("all")
public class CoverageAdapterFactoryContentProvider extends AdapterFactoryContentProvider {
  public CoverageAdapterFactoryContentProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  
  @Override
  public Object[] getElements(final Object context) {
    // Roots use the one-argument Context constructor, so unlike children they get no context
    // string from a parent.
    Object _elements = super.getElements(context);
    final Functions.Function1<Object, CoverageCalculator.Context> _function = new Functions.Function1<Object, CoverageCalculator.Context>() {
        public CoverageCalculator.Context apply(final Object it) {
          return new CoverageCalculator.Context(it);
        }
      };
    List<CoverageCalculator.Context> _map = ListExtensions.<Object, CoverageCalculator.Context>map(((List<Object>)Conversions.doWrapArray(_elements)), _function);
    return _map.toArray();
  }
  
  @Override
  public Object[] getChildren(final Object context) {
    final Functions.Function1<Object, CoverageCalculator.Context> _function = new Functions.Function1<Object, CoverageCalculator.Context>() {
        public CoverageCalculator.Context apply(final Object it) {
          // The parent handed in by the viewer is expected to be a Context, because every element
          // this provider returns is one; a raw model object here would fail the cast.
          return CoverageAdapterFactoryContentProvider.this.asContext(it, ((CoverageCalculator.Context) context));
        }
      };
    // childrenDispatch receives the Context itself; its Context overload unwraps the element and
    // dispatches again on the model object.
    List<CoverageCalculator.Context> _map = ListExtensions.<Object, CoverageCalculator.Context>map(((List<Object>)Conversions.doWrapArray(this.childrenDispatch(context))), _function);
    return IterableExtensions.<CoverageCalculator.Context>toList(_map).toArray();
  }
  
  /**
   * Children that are already Contexts, as built for Property parents, pass through unchanged and
   * keep the property name set there.
   */
  protected CoverageCalculator.Context _asContext(final CoverageCalculator.Context context, final CoverageCalculator.Context parent) {
    return context;
  }
  
  /**
   * A plain child inherits its parent's context string, so everything below a subchart property
   * stays tagged with that property's name at any depth.
   */
  protected CoverageCalculator.Context _asContext(final Object context, final CoverageCalculator.Context parent) {
    String _context = parent.getContext();
    return new CoverageCalculator.Context(context, _context);
  }
  
  /**
   * A Property starts a new context named after itself; the parent's context string is dropped.
   */
  protected CoverageCalculator.Context _asContext(final Property context, final CoverageCalculator.Context parent) {
    String _name = context.getName();
    return new CoverageCalculator.Context(context, _name);
  }
  
  @Override
  public boolean hasChildren(final Object object) {
    // Every tree element is a Context. For a Property the superclass is asked about the property's
    // type rather than the property.
    final CoverageCalculator.Context context = ((CoverageCalculator.Context) object);
    boolean _xifexpression = false;
    Object _element = context.getElement();
    if ((_element instanceof Property)) {
      Object _element_1 = context.getElement();
      _xifexpression = super.hasChildren(((Property) _element_1).getType());
    } else {
      _xifexpression = super.hasChildren(context.getElement());
    }
    return _xifexpression;
  }
  
  protected Object[] _childrenDispatch(final CoverageCalculator.Context it) {
    Object _element = it.getElement();
    return this.childrenDispatch(_element);
  }
  
  protected Object[] _childrenDispatch(final SCTUnitClass it) {
    Object[] _xblockexpression = null;
    {
      // The statechart comes first, followed by properties in the order the depth-first walk
      // visits them.
      final List<Object> result = CollectionLiterals.<Object>newArrayList();
      Statechart _statechart = it.getStatechart();
      result.add(_statechart);
      // Only Property elements are recorded; every other visited element is ignored.
      final SubchartDFS dfs = new SubchartDFS() {
          @Override
          public void beginVisit(final Object element, final Object parent, final int level) {
            if ((element instanceof Property)) {
              result.add(((Property)element));
            }
          }
        };
      Statechart _statechart_1 = it.getStatechart();
      dfs.perform(_statechart_1);
      _xblockexpression = result.toArray();
    }
    return _xblockexpression;
  }
  
  protected Object[] _childrenDispatch(final Property object) {
    // Each child is wrapped here with the property's name, so asContext later returns these
    // Contexts as they are.
    Statechart _statechart = SubchartDFS.getStatechart(object);
    Object[] _children = super.getChildren(_statechart);
    final Functions.Function1<Object, CoverageCalculator.Context> _function = new Functions.Function1<Object, CoverageCalculator.Context>() {
        public CoverageCalculator.Context apply(final Object it) {
          String _name = object.getName();
          return new CoverageCalculator.Context(it, _name);
        }
      };
    List<CoverageCalculator.Context> _map = ListExtensions.<Object, CoverageCalculator.Context>map(((List<Object>)Conversions.doWrapArray(_children)), _function);
    return _map.toArray();
  }
  
  /**
   * Fallback for any other non-null object: the EMF provider's own children, still unwrapped.
   */
  protected Object[] _childrenDispatch(final Object it) {
    return super.getChildren(it);
  }
  
  /**
   * Property is tested before the Context and Object cases because all three match any Property; a
   * null child raises IllegalArgumentException.
   */
  public CoverageCalculator.Context asContext(final Object context, final CoverageCalculator.Context parent) {
    if (context instanceof Property) {
      return _asContext((Property)context, parent);
    } else if (context instanceof CoverageCalculator.Context) {
      return _asContext((CoverageCalculator.Context)context, parent);
    } else if (context != null) {
      return _asContext(context, parent);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(context, parent).toString());
    }
  }
  
  /**
   * Branch order decides the overload: SCTUnitClass, then Property, then Context, then any
   * non-null object; null raises IllegalArgumentException.
   */
  protected Object[] childrenDispatch(final Object it) {
    if (it instanceof SCTUnitClass) {
      return _childrenDispatch((SCTUnitClass)it);
    } else if (it instanceof Property) {
      return _childrenDispatch((Property)it);
    } else if (it instanceof CoverageCalculator.Context) {
      return _childrenDispatch((CoverageCalculator.Context)it);
    } else if (it != null) {
      return _childrenDispatch(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
