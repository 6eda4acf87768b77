// Stand-in for the host IDE's literals of the C code generator.
package com.syvilia.sct.generator.c.types;

import com.garvolio.create.base.generator.core.types.Literals;

public class CLiterals implements Literals {

	@Override
	public String NULL_LITERAL() {
		return "NULL";
	}

	@Override
	public String asLiteral(String value) {
		return "\"" + value + "\"";
	}
}
