/*
 * Counts coverage visits for executed trace steps. evaluate passes each Trace to a dispatcher that
 * picks a handler by the step's runtime type. Entered states, fired reactions and executed nodes
 * are each mapped to their model source element. increaseVisited then raises the visit count of
 * that element's measurement, looked up under the current measurement held by the injected
 * MeasurementContext. The current measurement must be set before steps are evaluated; while it is
 * null, no visits are counted.
 */
package com.syvilia.sctunit.simulation.core.coverage;

import com.google.inject.Inject;
import com.syvilia.sct.model.sexec.ReactionFired;
import com.syvilia.sct.model.sexec.Trace;
import com.syvilia.sct.model.sexec.TraceNodeExecuted;
import com.syvilia.sct.model.sexec.TraceStateEntered;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementContext;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sct.simulation.core.sexec.interpreter.ITraceStepInterpreter;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class ModelVisitsTraceStepInterpreter implements
		ITraceStepInterpreter {

	@Inject
	@Extension
	protected MeasurementExtension measurementExtension;
	
	@Inject
	@Extension
	protected MeasurementContext measurementContext;

	@Override
	public void evaluate(Trace trace, ExecutionContext context) {
		coverage(trace, context);
	}

	protected Object _coverage(TraceStateEntered tse,
			ExecutionContext context) {
		increaseVisited(tse.getState().getSourceElement());
		return null;
	}

	protected Object _coverage(ReactionFired reactionFired,
			ExecutionContext context) {
		increaseVisited(reactionFired.getReaction().getSourceElement());
		return null;
	}

	protected Object _coverage(TraceNodeExecuted current, ExecutionContext context) {
		increaseVisited(current.getNode().getSourceElement());
		return null;
	}
	
	/**
	 * Catch-all for any other non-null trace step, so such steps are skipped rather than rejected
	 * by the dispatcher.
	 */
	protected Object _coverage(EObject fallback, ExecutionContext context) {
		return null;
	}
	
	/**
	 * A null source element is skipped. Each later lookup may also return null, and any null ends
	 * the chain without counting. Exceptions from the lookups or from increase are printed and
	 * swallowed, so a failed coverage update never aborts trace evaluation.
	 */
	protected void increaseVisited(EObject element) {
		if(element != null) {
			try {
				Measurement measurementForElement = measurementContext.getCurrentMeasurement();
				
				if(measurementForElement != null)
					measurementForElement = measurementExtension.forSubject(measurementForElement, element);
				
				Measurement.Visits visits = null;
				
				if(measurementForElement != null)
					visits = measurementExtension.visits(measurementForElement);
				
				if(visits != null)
					visits.increase();
			}catch(Exception e) {
				e.printStackTrace();
			}
				
		}
	}

	/**
	 * Dispatches to the most specific {@code _coverage} variant for the trace step.
	 */
	@XbaseGenerated
	protected Object coverage(EObject it, ExecutionContext context) {
		// Checks run in the order ReactionFired, TraceNodeExecuted, TraceStateEntered, then the
		// EObject catch-all; only a null step reaches the exception below.
		if (it instanceof ReactionFired) {
			return _coverage((ReactionFired) it, context);
		}
		if (it instanceof TraceNodeExecuted) {
			return _coverage((TraceNodeExecuted) it, context);
		}
		if (it instanceof TraceStateEntered) {
			return _coverage((TraceStateEntered) it, context);
		}
		if (it != null) {
			return _coverage(it, context);
		}
		throw new IllegalArgumentException("Unhandled parameter types: "
				+ Arrays.asList(new Object[]{it, context}).toString());
	}

}
