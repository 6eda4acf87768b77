// Stand-in for the host IDE's access to the C++ code generator's features of a generator entry: the
// GeneratorOptions parameters, false when not set.
package com.syvilia.sct.generator.cpp.features;

import com.syvilia.sct.generator.c.extensions.GenmodelEntries;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class GenmodelEntriesExtension extends GenmodelEntries {

	public boolean useSmartPointers(GeneratorEntry entry) {
		return isSet(entry, "smartPointers");
	}

	public boolean usePlainOperationCallbackPointers(GeneratorEntry entry) {
		return isSet(entry, "plainOperationCallbackPointers");
	}

	public boolean usePlainStatemachineRefPointers(GeneratorEntry entry) {
		return isSet(entry, "plainStatemachineRefPointers");
	}

	protected boolean isSet(GeneratorEntry entry, String parameter) {
		FeatureParameterValue value = entry.getFeatureParameterValue("GeneratorOptions", parameter);
		return value != null && value.getBooleanValue();
	}
}
