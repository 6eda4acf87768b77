// Stand-in for the host IDE's C++11 code generator: the noexcept and override specifiers of C++11.
package com.syvilia.sct.generator.cpp11;

import com.syvilia.sct.generator.cpp.CppSpecifiers;

public class Cpp11Specifiers extends CppSpecifiers {

	@Override
	public CharSequence _noexcept() {
		return " noexcept";
	}

	@Override
	public CharSequence _override() {
		return " override";
	}
}
