// Stand-in for the host IDE's concept of the run cycle method: a cycle based statemachine has a run
// cycle function in its API.
package com.syvilia.sct.model.sexec.concepts;

import com.google.inject.Inject;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;

public class RunCycleMethod {

	@Inject
	protected StatechartAnnotations statechartAnnotations;

	public boolean hasRunCycleFunctionAsAPI(ExecutionFlow flow) {
		return statechartAnnotations.isCycleBased(flow.getSourceElement());
	}
}
