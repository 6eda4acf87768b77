// Stand-in for the host IDE's C++ code generator: the template of the sc_timer header, which
// declares what a statemachine with time events and its timer service are to each other. With
// smart pointers, a timer service can also be asked to unset a timer of a plain statemachine pointer.
package com.syvilia.sct.generator.cpp.files;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.artifacts.IGenArtifactConfigurations;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.generator.cpp.types.CppTypes;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class TimerHeader {

	@Inject
	protected CppNaming naming;

	@Inject
	protected CppFileNaming fileNaming;

	@Inject
	protected CppPointers pointers;

	@Inject
	protected CppTypes types;

	@Inject
	protected GenmodelEntriesExtension entries;

	public CharSequence content(ExecutionFlow flow, GeneratorEntry entry, IGenArtifactConfigurations locations) {
		String timed = naming.timedInterface();
		String timer = naming.timerInterface();
		String timedPointer = "" + pointers.sharedPtr() + timed + pointers.pointerType();
		String timerPointer = "" + pointers.sharedPtr() + timer + pointers.pointerType();
		String eventid = types.sc_eventid().fqName();
		return "#ifndef SC_TIMER_H_\n"
				+ "#define SC_TIMER_H_\n\n"
				+ pointers.memoryInclude() + "\n"
				+ "#include \"" + fileNaming.h(fileNaming.typesModule()) + "\"\n\n"
				+ "namespace sc {\n"
				+ "namespace timer {\n\n"
				+ "class " + timer + ";\n\n"
				+ "class " + timed + " {\n"
				+ "\tpublic:\n"
				+ "\t\tvirtual ~" + timed + "() {}\n"
				+ "\t\tvirtual void setTimerService(" + timerPointer + " timerService) = 0;\n"
				+ "\t\tvirtual void raiseTimeEvent(" + eventid + " event) = 0;\n"
				+ "\t\tvirtual " + types.sc_integer().fqName() + " getNumberOfParallelTimeEvents() = 0;\n"
				+ "};\n\n"
				+ "class " + timer + " {\n"
				+ "\tpublic:\n"
				+ "\t\tvirtual ~" + timer + "() {}\n"
				+ "\t\tvirtual void setTimer(" + timedPointer + " statemachine, " + eventid + " event, "
				+ types.sc_time().fqName() + " time_ms, " + types.sc_bool().fqName() + " isPeriodic) = 0;\n"
				+ "\t\tvirtual void unsetTimer(" + timedPointer + " statemachine, " + eventid + " event) = 0;\n"
				+ (entries.useSmartPointers(entry)
						? "\t\tvirtual void unsetTimerRaw(" + timed + "* statemachine, " + eventid + " event) {}\n"
						: "")
				+ "\t\tvirtual void cancel() = 0;\n"
				+ "};\n\n"
				+ "}\n"
				+ "}\n\n"
				+ "#endif /* SC_TIMER_H_ */\n";
	}
}
