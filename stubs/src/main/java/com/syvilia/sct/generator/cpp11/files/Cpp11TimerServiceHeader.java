// Stand-in for the host IDE's C++11 code generator: the timer service header for smart pointers,
// where the timer service owns its tasks array through a unique pointer.
package com.syvilia.sct.generator.cpp11.files;

import com.syvilia.sct.generator.cpp.files.TimerServiceHeader;

public class Cpp11TimerServiceHeader extends TimerServiceHeader {

	@Override
	protected String tasksType() {
		return "" + pointers.uniquePtr() + "TimerTask[]" + pointers.pointerType();
	}
}
