// Stand-in for the host IDE's Java template of the timer service interface that generated
// statemachines with time events use.
package com.syvilia.sct.generator.java.files;

public class ITimerService {

	public CharSequence content(String license, String libraryPackage) {
		return license + "\n"
				+ "package " + libraryPackage + ";\n"
				+ "\n"
				+ "/**\n"
				+ " * Starts and stops the timers of time events.\n"
				+ " */\n"
				+ "public interface ITimerService {\n"
				+ "\n"
				+ "\tvoid setTimer(ITimed callback, int eventID, long time, boolean isPeriodic);\n"
				+ "\n"
				+ "\tvoid unsetTimer(ITimed callback, int eventID);\n"
				+ "}\n";
	}
}
