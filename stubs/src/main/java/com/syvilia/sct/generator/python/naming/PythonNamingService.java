// Stand-in for the host IDE's Python naming service: model names as Python identifiers.
package com.syvilia.sct.generator.python.naming;

import com.syvilia.sct.model.sexec.naming.INamingService;

public class PythonNamingService implements INamingService {

	/**
	 * Characters Python does not allow in an identifier become "_": "traffic light" gives
	 * "traffic_light".
	 */
	public String asIdentifier(String name) {
		return name.replaceAll("\\W", "_");
	}

	@Override
	public String asEscapedIdentifier(String name) {
		return asIdentifier(name);
	}
}
