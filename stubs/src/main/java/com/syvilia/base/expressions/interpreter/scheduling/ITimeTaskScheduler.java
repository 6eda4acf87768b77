// Stand-in for the host IDE's time task scheduler of the simulation: runs named tasks after a
// duration, once or periodically, as the simulated time passes.
package com.syvilia.base.expressions.interpreter.scheduling;

import com.google.inject.ImplementedBy;

@ImplementedBy(VirtualTimeTaskScheduler.class)
public interface ITimeTaskScheduler {

	/**
	 * Runs the task the duration (ms) from now, and then every duration if periodic.
	 */
	void scheduleTimeTask(TimeTask task, boolean periodic, long duration);

	void unscheduleTimeTask(String name);

	/**
	 * Lets the time pass, running the tasks that fall due, in time order.
	 */
	void timeLeap(long duration);

	/**
	 * Lets the time pass up to and including the next runs of the "$cycle" task, the given number of
	 * times.
	 */
	void cycleLeap(int cycles);

	/**
	 * Drops all tasks; the scheduler can be used again.
	 */
	void terminate();

	/**
	 * The time stands still until it is let pass by timeLeap or cycleLeap.
	 */
	void suspend();

	public static class TimeTask {

		/**
		 * Of tasks due at the same time the higher priority runs first.
		 */
		public enum Priority {
			LOW, NORMAL, HIGH
		}

		private final String name;

		private final Runnable runnable;

		private final Priority priority;

		public TimeTask(String name, Runnable runnable) {
			this(name, runnable, Priority.NORMAL);
		}

		public TimeTask(String name, Runnable runnable, Priority priority) {
			this.name = name;
			this.runnable = runnable;
			this.priority = priority;
		}

		public String getName() {
			return name;
		}

		public Priority getPriority() {
			return priority;
		}

		public void run() {
			runnable.run();
		}
	}
}
