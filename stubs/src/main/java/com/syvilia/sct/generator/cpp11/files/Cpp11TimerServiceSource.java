// Stand-in for the host IDE's C++11 code generator: the timer service source for smart pointers; the
// tasks array is moved in, and a timer can be unset for a plain statemachine pointer.
package com.syvilia.sct.generator.cpp11.files;

import com.syvilia.sct.generator.cpp.files.TimerServiceSource;

public class Cpp11TimerServiceSource extends TimerServiceSource {

	@Override
	protected String tasksInitializer() {
		return "std::move(tasks_)";
	}

	@Override
	protected String moreMethods() {
		String integer = types.sc_integer().fqName();
		return "void " + naming.timerServiceImplementation() + "::unsetTimerRaw(" + naming.timedInterface()
				+ "* statemachine, " + types.sc_eventid().fqName() + " event) {\n"
				+ "\tfor (" + integer + " i = 0; i < length; i++) {\n"
				+ "\t\tif (tasks[i].statemachine.get() == statemachine && tasks[i].event == event) {\n"
				+ "\t\t\ttasks[i].statemachine = " + literals.NULL_LITERAL() + ";\n"
				+ "\t\t}\n"
				+ "\t}\n"
				+ "}\n\n";
	}
}
