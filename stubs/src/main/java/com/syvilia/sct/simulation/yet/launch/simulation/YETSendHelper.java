// Stand-in for the host IDE's sender of a test's changes to a running instance (YET): what the test
// changes in its context goes through the sender, after what fell due by now on the test's time, but
// not what the interpreter brings from the instance.
package com.syvilia.sct.simulation.yet.launch.simulation;

import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.simulation.yet.IYETMessageSender;

public class YETSendHelper {

	protected final ITimeTaskScheduler scheduler;

	protected final IYETMessageSender sender;

	protected final YETInterpreter interpreter;

	public YETSendHelper(ITimeTaskScheduler scheduler, IYETMessageSender sender, YETInterpreter interpreter) {
		this.scheduler = scheduler;
		this.sender = sender;
		this.interpreter = interpreter;
	}

	public void send(ExecutionSlot slot) {
		if (!interpreter.isUpdating()) {
			scheduler.timeLeap(0);
			sender.send(slot);
		}
	}
}
