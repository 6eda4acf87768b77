// Stand-in for the host IDE's concept of the event queue: an event driven statemachine queues the
// events it is given.
package com.syvilia.sct.model.sexec.concepts;

import com.google.inject.Inject;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;

public class EventQueue {

	@Inject
	protected StatechartAnnotations statechartAnnotations;

	public boolean requiresIncomingEventQueue(ExecutionFlow flow) {
		return statechartAnnotations.isEventDriven(flow.getSourceElement());
	}
}
