// Stand-in for the host IDE's C++ code generator: the function specifiers that the C++ standard
// of the generated code has. C++98 has neither noexcept nor override.
package com.syvilia.sct.generator.cpp;

public class CppSpecifiers {

	public CharSequence _noexcept() {
		return "";
	}

	public CharSequence _override() {
		return "";
	}
}
