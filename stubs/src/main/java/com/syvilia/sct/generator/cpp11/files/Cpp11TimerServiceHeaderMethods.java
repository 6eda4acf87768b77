// Stand-in for the host IDE's C++11 code generator: the timer service's method declarations for
// smart pointers, with the method that unsets a timer of a plain statemachine pointer.
package com.syvilia.sct.generator.cpp11.files;

import com.syvilia.sct.generator.cpp.files.TimerServiceHeaderMethods;

public class Cpp11TimerServiceHeaderMethods extends TimerServiceHeaderMethods {

	@Override
	public CharSequence declarations() {
		return super.declarations() + "\t\tvirtual void unsetTimerRaw(" + naming.timedInterface() + "* statemachine, "
				+ types.sc_eventid().fqName() + " event)" + specifiers._override() + ";\n";
	}
}
