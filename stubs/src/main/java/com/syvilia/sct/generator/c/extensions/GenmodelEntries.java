// Stand-in for the host IDE's access to the C code generator's features of a generator entry.
package com.syvilia.sct.generator.c.extensions;

import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class GenmodelEntries {

	/**
	 * IdentifierSettings.separator, or null when not set.
	 */
	public String getSeparator(GeneratorEntry entry) {
		FeatureParameterValue value = entry.getFeatureParameterValue("IdentifierSettings", "separator");
		return value == null ? null : value.getStringValue();
	}
}
