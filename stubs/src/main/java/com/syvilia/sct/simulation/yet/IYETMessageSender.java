// Stand-in for the host IDE's sending side of a message port to running instances (YET): what a test
// changes in its context goes to the running instances.
package com.syvilia.sct.simulation.yet;

import com.syvilia.sct.model.sruntime.ExecutionSlot;

public interface IYETMessageSender {

	/**
	 * The slot's change: an event raised (with its value), a variable set.
	 */
	void send(ExecutionSlot slot);
}
