// Stand-in for the host IDE's statechart annotation concepts: the execution semantics that a
// statechart's @EventDriven or @CycleBased annotation selects.
package com.syvilia.sct.model.stext.concepts;

import com.syvilia.sct.model.sgraph.Statechart;

public class StatechartAnnotations {

	public static final String EVENT_DRIVEN_ANNOTATION = "EventDriven";

	public static final String CYCLE_BASED_ANNOTATION = "CycleBased";

	public boolean isEventDriven(Statechart statechart) {
		return statechart.getAnnotationOfType(EVENT_DRIVEN_ANNOTATION) != null;
	}

	/**
	 * Cycle based unless annotated as event driven.
	 */
	public boolean isCycleBased(Statechart statechart) {
		return statechart.getAnnotationOfType(CYCLE_BASED_ANNOTATION) != null || !isEventDriven(statechart);
	}
}
