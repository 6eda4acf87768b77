// Stand-in for the host IDE's configurations of generated artifacts (where each generated file goes);
// the file templates of the stand-in write to the outlets their callers name and read none.
package com.syvilia.sct.generator.core.artifacts;

import com.google.inject.ImplementedBy;

@ImplementedBy(IGenArtifactConfigurations.Default.class)
public interface IGenArtifactConfigurations {

	class Default implements IGenArtifactConfigurations {
	}
}
