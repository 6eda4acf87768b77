// Stand-in for the host IDE's virtual-time scheduler: the simulated time moves only by timeLeap and
// cycleLeap, which run the due tasks in the order of their times (then priorities, then the order
// they were scheduled in).
package com.syvilia.base.expressions.interpreter.scheduling;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class VirtualTimeTaskScheduler implements ITimeTaskScheduler {

	public static final String CYCLE_TASK = "$cycle";

	protected static class ScheduledTask {

		final TimeTask task;

		final long period;

		final long order;

		long nextTime;

		ScheduledTask(TimeTask task, long period, long nextTime, long order) {
			this.task = task;
			this.period = period;
			this.nextTime = nextTime;
			this.order = order;
		}
	}

	protected final List<ScheduledTask> tasks = new ArrayList<>();

	protected long currentTime;

	protected long scheduled;

	@Override
	public synchronized void scheduleTimeTask(TimeTask task, boolean periodic, long duration) {
		tasks.add(new ScheduledTask(task, periodic ? Math.max(duration, 1) : 0, currentTime + duration, scheduled++));
	}

	@Override
	public synchronized void unscheduleTimeTask(String name) {
		tasks.removeIf(scheduledTask -> scheduledTask.task.getName().equals(name));
	}

	@Override
	public synchronized void timeLeap(long duration) {
		long end = currentTime + duration;
		ScheduledTask next = next(end);
		while (next != null) {
			currentTime = next.nextTime;
			if (next.period > 0) {
				next.nextTime += next.period;
			} else {
				tasks.remove(next);
			}
			next.task.run();
			next = next(end);
		}
		currentTime = end;
	}

	@Override
	public synchronized void cycleLeap(int cycles) {
		for (int i = 0; i < cycles; i++) {
			ScheduledTask cycle = tasks.stream().filter(task -> CYCLE_TASK.equals(task.task.getName())).findFirst()
					.orElse(null);
			if (cycle == null) {
				return;
			}
			timeLeap(cycle.nextTime - currentTime);
		}
	}

	@Override
	public synchronized void terminate() {
		tasks.clear();
		currentTime = 0;
	}

	/**
	 * Virtual time passes only by timeLeap and cycleLeap anyway.
	 */
	@Override
	public void suspend() {
	}

	/**
	 * The task to run next, if one is due by the given time.
	 */
	protected ScheduledTask next(long end) {
		return tasks.stream().filter(task -> task.nextTime <= end)
				.min(Comparator.<ScheduledTask> comparingLong(task -> task.nextTime)
						.thenComparing(task -> task.task.getPriority(), Comparator.reverseOrder())
						.thenComparingLong(task -> task.order))
				.orElse(null);
	}
}
