// Stand-in for the host IDE's configuration of the execution flow transformation, defined per
// statechart before its flow is named or generated.
package com.syvilia.sct.model.sexec.transformation.config;

import com.google.inject.ImplementedBy;
import com.syvilia.sct.model.sgraph.Statechart;

@ImplementedBy(FlowConfiguration.class)
public interface IFlowConfiguration {

	void defineConfigurationForStatechart(Statechart statechart);
}
