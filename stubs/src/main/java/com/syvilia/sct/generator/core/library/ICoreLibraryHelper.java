// Stand-in for the host IDE's access to the core features of a generator entry (the Outlet feature).
package com.syvilia.sct.generator.core.library;

import com.google.inject.ImplementedBy;
import com.syvilia.sct.generator.core.library.impl.CoreLibraryHelper;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;

@ImplementedBy(CoreLibraryHelper.class)
public interface ICoreLibraryHelper {

	FeatureParameterValue getTargetProjectValue(GeneratorEntry entry);

	FeatureParameterValue getTargetFolderValue(GeneratorEntry entry);
}
