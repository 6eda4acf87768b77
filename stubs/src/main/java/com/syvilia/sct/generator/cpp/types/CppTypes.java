// Stand-in for the host IDE's C++ types of the C++ code generator: the typedefs of the namespace sc
// in the generated sc_types header. A string is a std::string, which the relational operators
// compare (a PString).
package com.syvilia.sct.generator.cpp.types;

import com.syvilia.sct.generator.c.types.CTypes;

public class CppTypes extends CTypes {

	@Override
	public CType sc_bool() {
		return new CType("sc::boolean");
	}

	@Override
	public CType sc_integer() {
		return new CType("sc::integer");
	}

	@Override
	public CType sc_real() {
		return new CType("sc::real");
	}

	@Override
	public CType sc_eventid() {
		return new CType("sc::eventid");
	}

	@Override
	public CType sc_time() {
		return new CType("sc::time");
	}

	@Override
	public CType sc_string() {
		return new PString("sc::string");
	}
}
