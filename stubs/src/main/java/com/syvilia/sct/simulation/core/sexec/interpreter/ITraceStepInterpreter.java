// Stand-in for the host IDE's trace step listener of the simulation: told of each step the
// statechart runtime takes (a state entered, a reaction fired, a node executed).
package com.syvilia.sct.simulation.core.sexec.interpreter;

import com.syvilia.sct.model.sexec.Trace;
import com.syvilia.sct.model.sruntime.ExecutionContext;

public interface ITraceStepInterpreter {

	void evaluate(Trace trace, ExecutionContext context);
}
