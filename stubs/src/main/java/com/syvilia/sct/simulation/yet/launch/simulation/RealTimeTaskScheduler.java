// Stand-in for the host IDE's real-time scheduler of a launch against a running instance (YET): the
// time is the wall clock's. Tasks run, in the order of their times, in the thread that lets the time
// pass (timeLeap and cycleLeap wait until the time has come) or schedules a task, once due.
package com.syvilia.sct.simulation.yet.launch.simulation;

import com.google.inject.Singleton;
import com.syvilia.base.expressions.interpreter.scheduling.VirtualTimeTaskScheduler;

@Singleton
public class RealTimeTaskScheduler extends VirtualTimeTaskScheduler {

	protected long start = System.currentTimeMillis();

	protected boolean suspended;

	/**
	 * The time since the start, less the times the scheduler was suspended.
	 */
	protected long now() {
		return suspended ? currentTime : System.currentTimeMillis() - start;
	}

	/**
	 * Runs the tasks that fell due by now.
	 */
	protected void catchUp() {
		super.timeLeap(Math.max(0, now() - currentTime));
	}

	@Override
	public synchronized void scheduleTimeTask(TimeTask task, boolean periodic, long duration) {
		catchUp();
		super.scheduleTimeTask(task, periodic, duration);
	}

	@Override
	public synchronized void timeLeap(long duration) {
		if (suspended) {
			start = System.currentTimeMillis() - currentTime;
			suspended = false;
		}
		catchUp();
		long end = currentTime + duration;
		while (currentTime < end) {
			try {
				Thread.sleep(end - currentTime);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			catchUp();
		}
	}

	@Override
	public synchronized void suspend() {
		catchUp();
		suspended = true;
	}

	@Override
	public synchronized void terminate() {
		super.terminate();
		start = System.currentTimeMillis();
	}
}
