// Stand-in for the host IDE's generator entry executor: logs the start, creates the file system
// access of the entry's outlet and hands both to the concrete executor.
package com.syvilia.sct.generator.core.execution;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public abstract class AbstractGeneratorEntryExecutor {

	@Inject
	protected GeneratorLog logger;

	@Inject
	protected ICoreLibraryHelper helper;

	@Inject
	protected DefaultFileSystemAccessFactory factory;

	public void execute(GeneratorEntry entry) {
		logStart(entry);
		execute(factory.create(entry), entry);
	}

	protected abstract void execute(ISCTFileSystemAccess access, GeneratorEntry entry);

	public void logStart(GeneratorEntry entry) {
		logger.log("Generating " + entry.getElementRef() + " ...");
	}
}
