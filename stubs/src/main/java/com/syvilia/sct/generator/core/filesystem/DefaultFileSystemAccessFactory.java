// Stand-in for the host IDE's factory of generator file system accesses: an access rooted at the
// entry's target project whose default output is the target folder of the Outlet feature.
package com.syvilia.sct.generator.core.filesystem;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class DefaultFileSystemAccessFactory {

	@Inject
	protected ICoreLibraryHelper helper;

	@Inject
	protected ProjectAccess projectAccess;

	public ISCTFileSystemAccess create(GeneratorEntry entry) {
		String project = helper.getTargetProjectValue(entry).getStringValue();
		ISCTFileSystemAccess access = new SCTFileSystemAccess(projectAccess.getProjectFolder(project));
		initDefaultOutput(access, entry);
		return access;
	}

	protected void initDefaultOutput(ISCTFileSystemAccess access, GeneratorEntry entry) {
		access.setOutputPath(ISCTFileSystemAccess.DEFAULT_OUTPUT, helper.getTargetFolderValue(entry).getStringValue());
	}
}
