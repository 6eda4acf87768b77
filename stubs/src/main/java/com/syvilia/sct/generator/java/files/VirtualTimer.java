// Stand-in for the host IDE's Java template of the virtual timer used by generated tests: a timer
// service on virtual time, which passes only when the test leaps over time or cycles. It is written
// to the library target folder, into the library package of the generator entry.
package com.syvilia.sct.generator.java.files;

import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.xtext.generator.IFileSystemAccess;

public class VirtualTimer {

	public static final String DEFAULT_LIBRARY_PACKAGE = "com.syvilia.core";

	public void generateWithStatechart(Statechart statechart, GeneratorEntry entry, IFileSystemAccess fsa) {
		String libraryPackage = libraryPackage(entry);
		fsa.generateFile(libraryPackage.replace('.', '/') + "/VirtualTimer.java", "LIBRARY_TARGET_FOLDER", content(libraryPackage));
	}

	/**
	 * The value of a parameter "libraryPackage" of any feature of the entry, else the default package.
	 */
	protected String libraryPackage(GeneratorEntry entry) {
		for (FeatureConfiguration feature : entry.getFeatures()) {
			FeatureParameterValue value = feature.getParameterValue("libraryPackage");
			if (value != null && value.getStringValue() != null) {
				return value.getStringValue();
			}
		}
		return DEFAULT_LIBRARY_PACKAGE;
	}

	protected CharSequence content(String libraryPackage) {
		return "package " + libraryPackage + ";\n"
				+ "\n"
				+ "import java.util.PriorityQueue;\n"
				+ "\n"
				+ "/**\n"
				+ " * Timer service on virtual time: time passes only through timeLeap and cycleLeap, which run the\n"
				+ " * tasks that fall due in the order of their times.\n"
				+ " */\n"
				+ "public class VirtualTimer implements ITimerService {\n"
				+ "\n"
				+ "\tpublic static abstract class VirtualTimeTask implements Runnable {\n"
				+ "\t\tlong nextExecutionTime;\n"
				+ "\t\tlong period = -1;\n"
				+ "\t\tlong order;\n"
				+ "\t\tboolean cancelled;\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic interface CycleBasedStatemachine {\n"
				+ "\t\tvoid runCycle();\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic static class CycleTimeEventTask extends VirtualTimeTask {\n"
				+ "\t\tprivate final CycleBasedStatemachine statemachine;\n"
				+ "\n"
				+ "\t\tpublic CycleTimeEventTask(CycleBasedStatemachine statemachine) {\n"
				+ "\t\t\tthis.statemachine = statemachine;\n"
				+ "\t\t}\n"
				+ "\n"
				+ "\t\tpublic void run() {\n"
				+ "\t\t\tstatemachine.runCycle();\n"
				+ "\t\t}\n"
				+ "\t}\n"
				+ "\n"
				+ "\tprivate static class TimeEventTask extends VirtualTimeTask {\n"
				+ "\t\tfinal ITimed callback;\n"
				+ "\t\tfinal int eventID;\n"
				+ "\n"
				+ "\t\tTimeEventTask(ITimed callback, int eventID) {\n"
				+ "\t\t\tthis.callback = callback;\n"
				+ "\t\t\tthis.eventID = eventID;\n"
				+ "\t\t}\n"
				+ "\n"
				+ "\t\tpublic void run() {\n"
				+ "\t\t\tcallback.timeElapsed(eventID);\n"
				+ "\t\t}\n"
				+ "\t}\n"
				+ "\n"
				+ "\tprivate final long cyclePeriod;\n"
				+ "\tprivate long currentTime;\n"
				+ "\tprivate long scheduled;\n"
				+ "\tprivate final PriorityQueue<VirtualTimeTask> tasks = new PriorityQueue<VirtualTimeTask>(11,\n"
				+ "\t\t\t(a, b) -> a.nextExecutionTime != b.nextExecutionTime ? Long.compare(a.nextExecutionTime, b.nextExecutionTime)\n"
				+ "\t\t\t\t\t: Long.compare(a.order, b.order));\n"
				+ "\n"
				+ "\tpublic VirtualTimer(long cyclePeriod) {\n"
				+ "\t\tthis.cyclePeriod = cyclePeriod;\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic void schedulePeriodicalTask(VirtualTimeTask task, long initialDelay, long period) {\n"
				+ "\t\ttask.period = period;\n"
				+ "\t\tschedule(task, currentTime + initialDelay);\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic void timeLeap(long duration) {\n"
				+ "\t\tlong endTime = currentTime + duration;\n"
				+ "\t\twhile (!tasks.isEmpty() && tasks.peek().nextExecutionTime <= endTime) {\n"
				+ "\t\t\tVirtualTimeTask task = tasks.poll();\n"
				+ "\t\t\tcurrentTime = task.nextExecutionTime;\n"
				+ "\t\t\tif (!task.cancelled) {\n"
				+ "\t\t\t\tif (task.period > 0) {\n"
				+ "\t\t\t\t\tschedule(task, currentTime + task.period);\n"
				+ "\t\t\t\t}\n"
				+ "\t\t\t\ttask.run();\n"
				+ "\t\t\t}\n"
				+ "\t\t}\n"
				+ "\t\tcurrentTime = endTime;\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic void cycleLeap(long cycles) {\n"
				+ "\t\ttimeLeap(cycles * cyclePeriod);\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic void setTimer(ITimed callback, int eventID, long time, boolean isPeriodic) {\n"
				+ "\t\tTimeEventTask task = new TimeEventTask(callback, eventID);\n"
				+ "\t\ttask.period = isPeriodic ? time : -1;\n"
				+ "\t\tschedule(task, currentTime + time);\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic void unsetTimer(ITimed callback, int eventID) {\n"
				+ "\t\tfor (VirtualTimeTask task : tasks) {\n"
				+ "\t\t\tif (task instanceof TimeEventTask && ((TimeEventTask) task).callback == callback\n"
				+ "\t\t\t\t\t&& ((TimeEventTask) task).eventID == eventID) {\n"
				+ "\t\t\t\ttask.cancelled = true;\n"
				+ "\t\t\t}\n"
				+ "\t\t}\n"
				+ "\t}\n"
				+ "\n"
				+ "\tprivate void schedule(VirtualTimeTask task, long time) {\n"
				+ "\t\ttask.nextExecutionTime = time;\n"
				+ "\t\ttask.order = scheduled++;\n"
				+ "\t\ttasks.add(task);\n"
				+ "\t}\n"
				+ "}\n";
	}
}
