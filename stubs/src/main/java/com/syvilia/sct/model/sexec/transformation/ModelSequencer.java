// Stand-in for the host IDE's model sequencer: the execution flow of a statechart, named after it.
package com.syvilia.sct.model.sexec.transformation;

import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.SExecFactory;
import com.syvilia.sct.model.sgraph.Statechart;

public class ModelSequencer implements IModelSequencer {

	@Override
	public ExecutionFlow transform(Statechart statechart) {
		ExecutionFlow flow = SExecFactory.eINSTANCE.createExecutionFlow();
		flow.setName(statechart.getName());
		flow.setSourceElement(statechart);
		return flow;
	}
}
