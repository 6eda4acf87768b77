// Stand-in for the host IDE's factory of the contexts that tests against a running instance (YET)
// work on.
package com.syvilia.sct.simulation.yet.launch.simulation.sruntime;

import com.syvilia.sct.model.sruntime.ExecutionContext;

public class WrapperFactory {

	public ExecutionContextWrapper wrapContext(ExecutionContext context) {
		return new ExecutionContextWrapper(context);
	}
}
