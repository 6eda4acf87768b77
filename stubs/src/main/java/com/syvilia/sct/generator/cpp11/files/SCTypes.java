// Stand-in for the host IDE's C++11 code generator: the sc_types header with C++11 type aliases.
package com.syvilia.sct.generator.cpp11.files;

import com.syvilia.sct.generator.cpp.files.Types;

public class SCTypes extends Types {

	@Override
	protected String typedefs() {
		return "using integer = long;\n"
				+ "using real = double;\n"
				+ "using boolean = bool;\n"
				+ "using eventid = long;\n"
				+ "using time = long;\n"
				+ "using string = std::string;\n";
	}
}
