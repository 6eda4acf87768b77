// Stand-in for the host IDE's C++ code generator: the template of the sc_timer_service header, the
// runtime's timer service, which keeps a timer task for each timer set, in an array it is given,
// and raises the time events that fall due as time proceeds.
package com.syvilia.sct.generator.cpp.files;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.artifacts.IGenArtifactConfigurations;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.types.CppTypes;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class TimerServiceHeader {

	@Inject
	protected CppNaming naming;

	@Inject
	protected CppFileNaming fileNaming;

	@Inject
	protected CppPointers pointers;

	@Inject
	protected CppTypes types;

	@Inject
	protected TimerServiceHeaderMethods methods;

	public CharSequence content(ExecutionFlow flow, GeneratorEntry entry, IGenArtifactConfigurations locations) {
		String service = naming.timerServiceImplementation();
		String integer = types.sc_integer().fqName();
		String time = types.sc_time().fqName();
		return "#ifndef SC_TIMER_SERVICE_H_\n"
				+ "#define SC_TIMER_SERVICE_H_\n\n"
				+ pointers.memoryInclude() + "\n"
				+ "#include \"" + fileNaming.h(fileNaming.timerModule()) + "\"\n\n"
				+ "namespace sc {\n"
				+ "namespace timer {\n\n"
				+ "class " + service + " : public " + naming.timerInterface() + " {\n"
				+ "\tpublic:\n"
				+ "\t\tstruct TimerTask {\n"
				+ "\t\t\t" + pointers.sharedPtr() + naming.timedInterface() + pointers.pointerType() + " statemachine;\n"
				+ "\t\t\t" + types.sc_eventid().fqName() + " event;\n"
				+ "\t\t\t" + time + " rel_time_ms;\n"
				+ "\t\t\t" + time + " abs_time_ms;\n"
				+ "\t\t\t" + types.sc_bool().fqName() + " periodic;\n"
				+ "\t\t};\n"
				+ "\t\t" + service + "(" + tasksType() + " tasks_, " + integer + " length_);\n"
				+ methods.declarations()
				+ "\t\tvoid proceed(" + time + " time_ms);\n"
				+ "\tprivate:\n"
				+ "\t\t" + tasksType() + " tasks;\n"
				+ "\t\t" + integer + " length;\n"
				+ "\t\t" + time + " current_time_ms;\n"
				+ "};\n\n"
				+ "}\n"
				+ "}\n\n"
				+ "#endif /* SC_TIMER_SERVICE_H_ */\n";
	}

	/**
	 * The array of the timer tasks.
	 */
	protected String tasksType() {
		return "TimerTask*";
	}
}
