// Stand-in for the host IDE's factory of the execution flow optimizer of a generator entry.
package com.syvilia.sct.generator.core.execution;

import com.syvilia.sct.model.sexec.transformation.FlowOptimizer;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class FlowOptimizerFactory {

	public FlowOptimizer create(GeneratorEntry entry) {
		return new FlowOptimizer();
	}
}
