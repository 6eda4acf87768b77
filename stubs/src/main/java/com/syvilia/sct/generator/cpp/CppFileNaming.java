// Stand-in for the host IDE's file naming of the C++ code generator: the statemachine module (named
// after the statechart) and the runtime's headers and sources of the sc namespace.
package com.syvilia.sct.generator.cpp;

import com.syvilia.sct.generator.c.extensions.FileNaming;

public class CppFileNaming extends FileNaming {

	public String cpp(String name) {
		return name + ".cpp";
	}

	public String cycleBasedModule() {
		return "sc_cyclebased";
	}

	public String eventDrivenModule() {
		return "sc_eventdriven";
	}

	public String timerModule() {
		return "sc_timer";
	}

	public String timerServiceModule() {
		return "sc_timer_service";
	}
}
