// Stand-in for the host IDE's access to the core features of a generator entry: reads the parameters
// of its Outlet feature.
package com.syvilia.sct.generator.core.library.impl;

import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class CoreLibraryHelper implements ICoreLibraryHelper {

	@Override
	public FeatureParameterValue getTargetProjectValue(GeneratorEntry entry) {
		return entry.getFeatureParameterValue(CoreFeatureTypeLibraryProvider.OUTLET, CoreFeatureTypeLibraryProvider.TARGET_PROJECT);
	}

	@Override
	public FeatureParameterValue getTargetFolderValue(GeneratorEntry entry) {
		return entry.getFeatureParameterValue(CoreFeatureTypeLibraryProvider.OUTLET, CoreFeatureTypeLibraryProvider.TARGET_FOLDER);
	}
}
