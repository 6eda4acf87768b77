// Stand-in for the host IDE's message port to running instances of a statechart (YET): starts an
// instance by name, whose state it then reports to the interpreter it was started for, and stops it.
package com.syvilia.sct.simulation.yet;

import com.syvilia.sct.simulation.yet.launch.simulation.YETInterpreter;

public abstract class YETAbstractMessagePort {

	public abstract void start(YETInterpreter interpreter, String instanceName);

	/**
	 * Stopping an instance that does not run does nothing.
	 */
	public abstract void stop(String instanceName);
}
