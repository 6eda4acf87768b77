/*
 * Extends the inherited output setup so generated Java tests also get a library output location:
 * after the base defaults are applied, the folder read from the generator entry is registered
 * under the LIBRARY_TARGET_FOLDER key and marked so its directory is created.
 */
package com.syvilia.sctunit.generator.java;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.extensions.StringHelper;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.SCTUnitFileSystemAccessFactory;
import com.syvilia.sctunit.generator.java.features.JavaSCTUnitGenmodelEntries;

import org.eclipse.xtext.generator.OutputConfiguration;

public class JavaSCTUnitFileSystemAccessFactory extends SCTUnitFileSystemAccessFactory {

	@Inject
	JavaSCTUnitGenmodelEntries entries;
	
	@Inject
	StringHelper helper;
	
	@Override
	protected void initDefaultOutput(ISCTFileSystemAccess access, GeneratorEntry entry) {
		super.initDefaultOutput(access, entry);
		String libraryTargetFolderOutput = entries.getLibraryTargetFolder(entry);
		access.setOutputPath("LIBRARY_TARGET_FOLDER", libraryTargetFolderOutput);
		// Looked up with the same key just passed to setOutputPath, so the two key strings must
		// stay identical.
		OutputConfiguration outputConfiguration = access.getOutputConfigurations().get("LIBRARY_TARGET_FOLDER");
		outputConfiguration.setCreateOutputDirectory(true);
	}
}
