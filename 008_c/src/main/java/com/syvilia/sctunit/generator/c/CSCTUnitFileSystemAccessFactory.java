/*
 * Sets up two more output locations on top of the base default outputs. One is a library target
 * folder and the other is a JUnit folder under "test-gen/"; both are marked so their directories
 * are created when files are written.
 */
package com.syvilia.sctunit.generator.c;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.SCTUnitFileSystemAccessFactory;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;

import org.eclipse.xtext.generator.OutputConfiguration;

public class CSCTUnitFileSystemAccessFactory extends SCTUnitFileSystemAccessFactory {
	public static final String C_JUNIT_OUTPUT = "C_JUnit_Output";
	public static final String LIBRARY_TARGET_FOLDER_OUTPUT = "LIBRARY_TARGET_FOLDER";
	@Inject
	CSCTUnitGenmodelEntries entries;

	@Override
	protected void initDefaultOutput(ISCTFileSystemAccess access, GeneratorEntry entry) {		
		super.initDefaultOutput(access, entry);

		// The library folder falls back to the entry's ordinary target folder and switches to the
		// library target folder only when the library target feature is present in the entry.
		String libraryTargetFolderOutput = entries.getTargetFolderString(entry);
		if (entries.getLibraryTargetFeature(entry) != null) {
			libraryTargetFolderOutput = entries.getLibraryTargetFolderString(entry);
		}
		// The output configuration must be fetched under the same name that was just given a path,
		// so the directory-creation flag lands on the right outlet.
		access.setOutputPath(LIBRARY_TARGET_FOLDER_OUTPUT, libraryTargetFolderOutput);
		((OutputConfiguration) access.getOutputConfigurations().get(LIBRARY_TARGET_FOLDER_OUTPUT)).setCreateOutputDirectory(true);

		// The JUnit outlet path is "test-gen/" followed by the Java package string derived from
		// the entry's target project name.
		String junitTargetFolderRoot = "test-gen/"+this.getJavaPackageForProjectName(this.getTargetProjectName(entry));
		access.setOutputPath(C_JUNIT_OUTPUT, junitTargetFolderRoot);
		((OutputConfiguration) access.getOutputConfigurations().get(C_JUNIT_OUTPUT)).setCreateOutputDirectory(true);
	}

}
