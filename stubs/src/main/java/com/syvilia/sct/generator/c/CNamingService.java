// Stand-in for the host IDE's naming service of the C code generator: model names as C identifiers.
package com.syvilia.sct.generator.c;

import com.syvilia.sct.model.sexec.naming.INamingService;

public class CNamingService implements INamingService {

	@Override
	public String asEscapedIdentifier(String name) {
		return asIdentifier(name);
	}
}
