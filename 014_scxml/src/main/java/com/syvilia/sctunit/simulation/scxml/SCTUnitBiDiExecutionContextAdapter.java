/*
 * Records coverage for an SCXML simulation. When a launch is injected, each entered state and each
 * taken transition adds one visit to its measurement. The callbacks call the superclass first,
 * then find the matching model element, then count the visit through the measurement extension.
 */
package com.syvilia.sctunit.simulation.scxml;

import com.google.inject.Inject;
import com.syvilia.sct.domain.scxml.simulation.BiDiExecutionContextAdapter;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;

import org.apache.commons.scxml2.TriggerEvent;
import org.apache.commons.scxml2.model.EnterableState;
import org.apache.commons.scxml2.model.Transition;
import org.apache.commons.scxml2.model.TransitionTarget;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Exceptions;

public class SCTUnitBiDiExecutionContextAdapter extends BiDiExecutionContextAdapter {

	/**
	 * This is an optional injection. Without a binding it stays null, and both callbacks skip
	 * visit counting.
	 */
	@Inject(optional = true)
	private ILaunch launch;

	@Inject
	protected Measurement measurement;

	@Inject
	protected MeasurementExtension mExtension;

	@Override
	public synchronized void onEntry(EnterableState esm) {
		super.onEntry(esm);
		if (launch != null) {
			// The vertex is looked up by SCXML state id. A state with no matching vertex is not
			// counted.
			Vertex vertex = findState(esm.getId());
			if (vertex != null) {
				increaseVisited(vertex);
			}
		}
	}

	@Override
	public synchronized void onTransition(TransitionTarget stm, TransitionTarget ttm, Transition transition,
			String string) {
		super.onTransition(stm, ttm, transition, string);
		if (launch != null) {
			increaseVisited(findTransition(stm, ttm, string));
		}
	}

	protected void raiseEvent(final TriggerEvent event, final ExecutionEvent internalEvent) {
		try {
			executor.triggerEvent(event);
			// The raised flag is cleared only if the executor handled the event without throwing.
			internalEvent.setRaised(false);
		} catch (Throwable e) {
			throw Exceptions.sneakyThrow(e);
		}
	}

	/**
	 * Increases the visit counter of the given subject.
	 */
	public void increaseVisited(EObject subject) {
		if (subject == null)
			return;

		try {
			Measurement m = mExtension.forSubject(measurement, subject);
			if (m != null)
				mExtension.visits(m).increase();
		} catch (Exception e) {
			// Failures while counting are printed, not rethrown, so the entry or transition
			// callback completes.
			e.printStackTrace();
		}
	}

	protected void onVisit(Object subject) {
		// Unlike increaseVisited, this does not check the found measurement or catch exceptions.
		if (subject != null)
			mExtension.visits(mExtension.forSubject(measurement, subject)).increase();
	}
}
