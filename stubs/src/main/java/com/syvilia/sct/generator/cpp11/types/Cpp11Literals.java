// Stand-in for the host IDE's literals of the C++11 code generator: the null pointer is nullptr.
package com.syvilia.sct.generator.cpp11.types;

import com.syvilia.sct.generator.cpp.types.CppLiterals;

public class Cpp11Literals extends CppLiterals {

	@Override
	public String NULL_LITERAL() {
		return "nullptr";
	}
}
