// Stand-in for the host IDE's default configuration of the execution flow transformation: the
// stand-in's flows need no settings, so it only keeps the statechart it is defined for.
package com.syvilia.sct.model.sexec.transformation.config;

import com.syvilia.sct.model.sgraph.Statechart;

public class FlowConfiguration implements IFlowConfiguration {

	protected Statechart statechart;

	@Override
	public void defineConfigurationForStatechart(Statechart statechart) {
		this.statechart = statechart;
	}
}
