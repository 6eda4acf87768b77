// Stand-in for the host IDE's C++ code generator: the template of the sc_timer_service source, the
// runtime's timer service (see TimerServiceHeader). A task is free when it has no statemachine.
package com.syvilia.sct.generator.cpp.files;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.sct.generator.core.artifacts.IGenArtifactConfigurations;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.types.CppTypes;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class TimerServiceSource {

	@Inject
	protected CppNaming naming;

	@Inject
	protected CppFileNaming fileNaming;

	@Inject
	protected CppPointers pointers;

	@Inject
	protected CppTypes types;

	@Inject
	protected Literals literals;

	@Inject
	protected TimerServiceHeader header;

	public CharSequence content(ExecutionFlow flow, GeneratorEntry entry, IGenArtifactConfigurations locations) {
		String service = naming.timerServiceImplementation();
		String timedPointer = "" + pointers.sharedPtr() + naming.timedInterface() + pointers.pointerType();
		String integer = types.sc_integer().fqName();
		String eventid = types.sc_eventid().fqName();
		String time = types.sc_time().fqName();
		String none = literals.NULL_LITERAL();
		return "#include \"" + fileNaming.h(fileNaming.timerServiceModule()) + "\"\n\n"
				+ "namespace sc {\n"
				+ "namespace timer {\n\n"
				+ service + "::" + service + "(" + header.tasksType() + " tasks_, " + integer + " length_) :\n"
				+ "\ttasks(" + tasksInitializer() + "), length(length_), current_time_ms(0)\n"
				+ "{\n"
				+ "\tcancel();\n"
				+ "}\n\n"
				+ "void " + service + "::setTimer(" + timedPointer + " statemachine, " + eventid + " event, " + time
				+ " time_ms, " + types.sc_bool().fqName() + " isPeriodic) {\n"
				+ "\tfor (" + integer + " i = 0; i < length; i++) {\n"
				+ "\t\tif (!tasks[i].statemachine) {\n"
				+ "\t\t\ttasks[i].statemachine = statemachine;\n"
				+ "\t\t\ttasks[i].event = event;\n"
				+ "\t\t\ttasks[i].rel_time_ms = time_ms;\n"
				+ "\t\t\ttasks[i].abs_time_ms = current_time_ms + time_ms;\n"
				+ "\t\t\ttasks[i].periodic = isPeriodic;\n"
				+ "\t\t\treturn;\n"
				+ "\t\t}\n"
				+ "\t}\n"
				+ "}\n\n"
				+ "void " + service + "::unsetTimer(" + timedPointer + " statemachine, " + eventid + " event) {\n"
				+ "\tfor (" + integer + " i = 0; i < length; i++) {\n"
				+ "\t\tif (tasks[i].statemachine == statemachine && tasks[i].event == event) {\n"
				+ "\t\t\ttasks[i].statemachine = " + none + ";\n"
				+ "\t\t}\n"
				+ "\t}\n"
				+ "}\n\n"
				+ moreMethods()
				+ "void " + service + "::cancel() {\n"
				+ "\tfor (" + integer + " i = 0; i < length; i++) {\n"
				+ "\t\ttasks[i].statemachine = " + none + ";\n"
				+ "\t}\n"
				+ "}\n\n"
				+ "void " + service + "::proceed(" + time + " time_ms) {\n"
				+ "\t" + time + " end = current_time_ms + time_ms;\n"
				+ "\tfor (;;) {\n"
				+ "\t\t" + integer + " next = -1;\n"
				+ "\t\tfor (" + integer + " i = 0; i < length; i++) {\n"
				+ "\t\t\tif (tasks[i].statemachine && tasks[i].abs_time_ms <= end\n"
				+ "\t\t\t\t\t&& (next < 0 || tasks[i].abs_time_ms < tasks[next].abs_time_ms)) {\n"
				+ "\t\t\t\tnext = i;\n"
				+ "\t\t\t}\n"
				+ "\t\t}\n"
				+ "\t\tif (next < 0) {\n"
				+ "\t\t\tbreak;\n"
				+ "\t\t}\n"
				+ "\t\t" + timedPointer + " statemachine = tasks[next].statemachine;\n"
				+ "\t\tcurrent_time_ms = tasks[next].abs_time_ms;\n"
				+ "\t\tif (tasks[next].periodic) {\n"
				+ "\t\t\ttasks[next].abs_time_ms += tasks[next].rel_time_ms;\n"
				+ "\t\t} else {\n"
				+ "\t\t\ttasks[next].statemachine = " + none + ";\n"
				+ "\t\t}\n"
				+ "\t\tstatemachine->raiseTimeEvent(tasks[next].event);\n"
				+ "\t}\n"
				+ "\tcurrent_time_ms = end;\n"
				+ "}\n\n"
				+ "}\n"
				+ "}\n";
	}

	protected String tasksInitializer() {
		return "tasks_";
	}

	/**
	 * Methods that variants add.
	 */
	protected String moreMethods() {
		return "";
	}
}
