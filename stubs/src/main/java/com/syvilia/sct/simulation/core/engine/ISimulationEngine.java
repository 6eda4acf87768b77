// Stand-in for the host IDE's simulation engine: what a debug target drives.
package com.syvilia.sct.simulation.core.engine;

import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.sct.model.sruntime.ExecutionContext;

public interface ISimulationEngine {

	void init();

	void start();

	void suspend();

	void resume();

	void stepForward();

	void stepBackward();

	void terminate();

	ExecutionContext getExecutionContext();

	void setExecutionContext(ExecutionContext context);

	ITimeTaskScheduler getTimeTaskScheduler();
}
