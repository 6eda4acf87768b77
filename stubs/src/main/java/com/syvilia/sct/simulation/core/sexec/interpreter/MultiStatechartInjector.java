// Stand-in for the host IDE's connection of the statecharts that a simulated statechart uses as
// variable types. The stand-in simulates one statechart per context: the context holds no slot
// of such a variable, so nothing is connected.
package com.syvilia.sct.simulation.core.sexec.interpreter;

import com.syvilia.sct.model.sruntime.ExecutionContext;

public class MultiStatechartInjector {

	public void inject(ExecutionContext context) {
	}
}
