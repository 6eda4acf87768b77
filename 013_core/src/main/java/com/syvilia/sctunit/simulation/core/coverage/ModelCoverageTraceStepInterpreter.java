/*
 * Records simulation coverage by dispatching each executed trace step on its runtime type and
 * adding the model element behind an entered state or fired reaction to a visited-objects
 * collection held by the launch's debug target. The execution context's name picks the collection:
 * no name uses the target's single collection, a name uses that entry of the target's map. Other
 * trace kinds are ignored.
 */
package com.syvilia.sctunit.simulation.core.coverage;

import com.google.inject.Inject;
import com.syvilia.sct.model.sexec.ReactionFired;
import com.syvilia.sct.model.sexec.Trace;
import com.syvilia.sct.model.sexec.TraceStateEntered;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.simulation.core.sexec.interpreter.ITraceStepInterpreter;
import com.syvilia.sctunit.simulation.core.debugmodel.SCTUnitDebugTarget;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all")
public class ModelCoverageTraceStepInterpreter implements ITraceStepInterpreter {
  /**
   * Injected launch whose debug target must be an SCTUnitDebugTarget, or the cast in getTarget
   * throws ClassCastException.
   */
  @Inject
  private ILaunch launch;
  
  /**
   * fires, when a step is executed
   */
  public void evaluate(final Trace trace, final ExecutionContext context) {
    this.coverage(trace, context);
  }
  
  /**
   * get, when a state or reaction is fired
   */
  protected Boolean _coverage(final TraceStateEntered state, final ExecutionContext context) {
    Collection<EObject> _objects = this.getObjects(context);
    EObject _sourceElement = state.getState().getSourceElement();
    // The result is whatever Collection.add reports, which is true only when the collection
    // changed; a set that already holds the element gives false.
    return Boolean.valueOf(_objects.add(_sourceElement));
  }
  
  protected Boolean _coverage(final ReactionFired reaction, final ExecutionContext context) {
    Collection<EObject> _objects = this.getObjects(context);
    EObject _sourceElement = reaction.getReaction().getSourceElement();
    return Boolean.valueOf(_objects.add(_sourceElement));
  }
  
  /**
   * Catch-all for trace kinds without coverage meaning; it records nothing and returns null.
   */
  protected Boolean _coverage(final EObject fallback, final ExecutionContext context) {
    return null;
  }
  
  protected SCTUnitDebugTarget getTarget() {
    IDebugTarget _debugTarget = this.launch.getDebugTarget();
    return ((SCTUnitDebugTarget) _debugTarget);
  }
  
  protected Collection<EObject> getObjects(final ExecutionContext context) {
    Collection<EObject> _switchResult = null;
    String _name = context.getName();
    boolean _matched = false;
    // A null context name selects the target's single collection and skips the map lookup.
    if (_name==null) {
      _matched=true;
      _switchResult = this.getTarget().getVisitedObjects();
    }
    if (!_matched) {
      _switchResult = this.getTarget().getVisitedObjectsMap().get(context.getName());
    }
    return _switchResult;
  }
  
  /**
   * The specific trace types are tested before the generic EObject case, so each reaches its own
   * overload; only a null step throws.
   */
  protected Boolean coverage(final EObject reaction, final ExecutionContext context) {
    if (reaction instanceof ReactionFired) {
      return _coverage((ReactionFired)reaction, context);
    } else if (reaction instanceof TraceStateEntered) {
      return _coverage((TraceStateEntered)reaction, context);
    } else if (reaction != null) {
      return _coverage(reaction, context);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(reaction, context).toString());
    }
  }
}
