// Stand-in for the host IDE's Java naming service: model names as Java identifiers.
package com.syvilia.sct.generator.java;

import com.syvilia.sct.model.sexec.naming.INamingService;

import javax.lang.model.SourceVersion;

public class JavaNamingService implements INamingService {

	/**
	 * Characters Java does not allow become "_", and a keyword gets a trailing "_".
	 */
	@Override
	public String asEscapedIdentifier(String name) {
		String identifier = name.replaceAll("\\W", "_");
		return SourceVersion.isKeyword(identifier) ? identifier + "_" : identifier;
	}
}
