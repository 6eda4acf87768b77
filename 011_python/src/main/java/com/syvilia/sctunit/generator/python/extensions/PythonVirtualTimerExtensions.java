/*
 * Emits a Python timer library as text and writes it into the library output folder. generate
 * stores whatever content returns under the given file name. content puts the license text from
 * the generator entry first, then fixed Python source. In that source, VirtualTimer keeps a heap
 * of (due time, sequence number, task) tuples. set_timer and schedule_periodical_task push tasks
 * onto it, unset_timer only flags them, and time_leap (or cycle_leap, which converts cycles into
 * time) pops and runs every task that falls due. Each task derives from VirtualTimeTask, whose
 * period decides whether it is rescheduled after running.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.python.features.PythonSCTUnitGenmodelEntries;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * Writes the Python virtual timer that the generated tests of time-triggered statecharts import:
 * VirtualTimer, the statemachine's timer service on virtual time, and CycleTimeEventTask, which runs
 * the cycles of a cycle-based statemachine.
 */
@SuppressWarnings("all")
public class PythonVirtualTimerExtensions {
	/**
	 * Supplies the license text that opens the emitted module.
	 */
	@Inject
	@Extension
	private PythonSCTUnitGenmodelEntries _pythonSCTUnitGenmodelEntries;

	/**
	 * The library target folder ends with the library package path, so the tests import the file
	 * "/vtimer/virtual_timer.py" as "<library package>.vtimer.virtual_timer".
	 */
	public void generate(final GeneratorEntry entry, final IFileSystemAccess fsa, final String fileName) {
		// fileName is relative to the folder of the output configuration named
		// LIBRARY_TARGET_FOLDER.
		fsa.generateFile(fileName, "LIBRARY_TARGET_FOLDER", this.content(entry));
	}

	/**
	 * Tasks wait in a heap ordered by due time and then by the order they were scheduled in, so
	 * tasks due at the same time run in that order. The statemachine calls set_timer and
	 * unset_timer on its timer service and time_elapsed on itself when a time event is due.
	 */
	protected CharSequence content(final GeneratorEntry entry) {
		StringConcatenation _builder = new StringConcatenation();
		String _licenseText = this._pythonSCTUnitGenmodelEntries.getLicenseText(entry);
		_builder.append(_licenseText);
		// newLineIfNotEmpty ends the license line only when it has text; the following newLine
		// always adds a blank line.
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("import heapq");
		_builder.newLine();
		_builder.newLine();
		_builder.newLine();
		_builder.append("class VirtualTimer:");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("\"\"\"Timer service on virtual time: time passes only through time_leap and cycle_leap, which run");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("the tasks that fall due in the order of their times.");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("\"\"\"");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		// In the emitted constructor, cycle_period is what cycle_leap multiplies by, current_time
		// starts at 0, and scheduled counts pushes so that each heap entry gets a unique sequence
		// number.
		_builder.append("def __init__(self, cycle_period):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.cycle_period = cycle_period");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.current_time = 0");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.scheduled = 0");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.tasks = []");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		// The period is set before the first push, so the task runs at current_time +
		// initial_delay and then every period; VirtualTimer(100) with delay 100 and period 100
		// runs a cycle at 100, 200, 300 and so on.
		_builder.append("def schedule_periodical_task(self, task, initial_delay, period):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("task.period = period");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.schedule(task, self.current_time + initial_delay)");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		// A non-periodic timer keeps the period of -1 it got at construction, so it runs once; set
		// at time 200 with interval 500, it falls due at 700.
		_builder.append("def set_timer(self, callback, event_id, interval, is_periodic):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("task = TimeEventTask(callback, event_id)");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("if is_periodic:");
		_builder.newLine();
		_builder.append("\t\t\t");
		_builder.append("task.period = interval");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.schedule(task, self.current_time + interval)");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def unset_timer(self, callback, event_id):");
		_builder.newLine();
		_builder.append("\t\t");
		// Cancelling only sets a flag on every matching task: the callback must be the same object
		// and the event id equal, and flagged tasks stay in the heap until time_leap pops and
		// skips them.
		_builder.append("for (_, _, task) in self.tasks:");
		_builder.newLine();
		_builder.append("\t\t\t");
		_builder.append("if isinstance(task, TimeEventTask) and task.callback is callback and task.event_id == event_id:");
		_builder.newLine();
		_builder.append("\t\t\t\t");
		_builder.append("task.cancelled = True");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def time_leap(self, duration):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("end_time = self.current_time + duration");
		_builder.newLine();
		_builder.append("\t\t");
		// Tasks due exactly at end_time still run, since the check uses <=; time_leap(500) from 0
		// runs the cycle task above at 100 through 500 and leaves its next run at 600.
		_builder.append("while self.tasks and self.tasks[0][0] <= end_time:");
		_builder.newLine();
		_builder.append("\t\t\t");
		_builder.append("(time, _, task) = heapq.heappop(self.tasks)");
		_builder.newLine();
		_builder.append("\t\t\t");
		// Time advances to each task's due time before it runs, so timers the task sets count from
		// that moment, not from end_time.
		_builder.append("self.current_time = time");
		_builder.newLine();
		_builder.append("\t\t\t");
		_builder.append("if not task.cancelled:");
		_builder.newLine();
		_builder.append("\t\t\t\t");
		// A period of 0 or less means run once; periodic tasks are pushed again before they run,
		// and from their due time rather than the leap's end, so a period of 100 stays on
		// multiples of 100.
		_builder.append("if task.period > 0:");
		_builder.newLine();
		_builder.append("\t\t\t\t\t");
		_builder.append("self.schedule(task, time + task.period)");
		_builder.newLine();
		_builder.append("\t\t\t\t");
		_builder.append("task.run()");
		_builder.newLine();
		_builder.append("\t\t");
		// After the last due task, time still moves to end_time, even when no task fell due.
		_builder.append("self.current_time = end_time");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def cycle_leap(self, cycles):");
		_builder.newLine();
		_builder.append("\t\t");
		// With cycle period 100, cycle_leap(3) is time_leap(300).
		_builder.append("self.time_leap(cycles * self.cycle_period)");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def stop(self):");
		_builder.newLine();
		_builder.append("\t\t");
		// Dropping the heap discards all pending tasks but leaves current_time as it is.
		_builder.append("self.tasks = []");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def schedule(self, task, time):");
		_builder.newLine();
		_builder.append("\t\t");
		// heapq compares whole tuples; because the sequence number is unique, equal due times are
		// settled by scheduling order and the task objects, which define no ordering, are never
		// compared.
		_builder.append("heapq.heappush(self.tasks, (time, self.scheduled, task))");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.scheduled += 1");
		_builder.newLine();
		_builder.newLine();
		_builder.newLine();
		_builder.append("class VirtualTimeTask:");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def __init__(self):");
		_builder.newLine();
		_builder.append("\t\t");
		// -1 marks a one-shot task; time_leap reschedules only when the period is above 0.
		_builder.append("self.period = -1");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.cancelled = False");
		_builder.newLine();
		_builder.newLine();
		_builder.newLine();
		// The statemachine passed in must provide run_cycle, which each run calls.
		_builder.append("class CycleTimeEventTask(VirtualTimeTask):");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("\"\"\"Runs a cycle of the statemachine each time it falls due.\"\"\"");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def __init__(self, statemachine):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("VirtualTimeTask.__init__(self)");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.statemachine = statemachine");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def run(self):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.statemachine.run_cycle()");
		_builder.newLine();
		_builder.newLine();
		_builder.newLine();
		// The callback must provide time_elapsed, which run calls with the stored event id;
		// unset_timer finds the task by this same callback and id.
		_builder.append("class TimeEventTask(VirtualTimeTask):");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("\"\"\"Tells the statemachine that its time event is due.\"\"\"");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def __init__(self, callback, event_id):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("VirtualTimeTask.__init__(self)");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.callback = callback");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.event_id = event_id");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("def run(self):");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("self.callback.time_elapsed(self.event_id)");
		_builder.newLine();
		return _builder;
	}
}
