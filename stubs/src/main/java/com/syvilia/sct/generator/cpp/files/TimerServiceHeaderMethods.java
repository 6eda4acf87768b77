// Stand-in for the host IDE's C++ code generator: the declarations of the methods by which the
// runtime's timer service implements the timer service interface.
package com.syvilia.sct.generator.cpp.files;

import com.google.inject.Inject;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.CppSpecifiers;
import com.syvilia.sct.generator.cpp.types.CppTypes;

public class TimerServiceHeaderMethods {

	@Inject
	protected CppNaming naming;

	@Inject
	protected CppPointers pointers;

	@Inject
	protected CppTypes types;

	@Inject
	protected CppSpecifiers specifiers;

	public CharSequence declarations() {
		String timedPointer = "" + pointers.sharedPtr() + naming.timedInterface() + pointers.pointerType();
		String eventid = types.sc_eventid().fqName();
		return "\t\tvirtual void setTimer(" + timedPointer + " statemachine, " + eventid + " event, "
				+ types.sc_time().fqName() + " time_ms, " + types.sc_bool().fqName() + " isPeriodic)"
				+ specifiers._override() + ";\n"
				+ "\t\tvirtual void unsetTimer(" + timedPointer + " statemachine, " + eventid + " event)"
				+ specifiers._override() + ";\n"
				+ "\t\tvirtual void cancel()" + specifiers._override() + ";\n";
	}
}
