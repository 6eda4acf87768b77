// Stand-in for the host IDE's optimizer of execution flows; the stand-in's flows hold no sequences
// to optimize, so a flow stays as it is.
package com.syvilia.sct.model.sexec.transformation;

import com.syvilia.sct.model.sexec.ExecutionFlow;

public class FlowOptimizer {

	public ExecutionFlow optimize(ExecutionFlow flow) {
		return flow;
	}
}
