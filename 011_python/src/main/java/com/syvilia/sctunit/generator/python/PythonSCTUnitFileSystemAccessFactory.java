/*
 * Extends the inherited SCTUnit output setup for Python tests. After the inherited defaults are
 * registered, it adds two paths. One is a library target folder, built from the genmodel entries'
 * library folder and statechart package path. The other is a test output root under test-gen,
 * keyed by the constant declared here. The library folder is then switched to create its
 * directory.
 */
package com.syvilia.sctunit.generator.python;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.SCTUnitFileSystemAccessFactory;
import com.syvilia.sctunit.generator.python.features.PythonSCTUnitGenmodelEntries;

import org.eclipse.xtext.generator.OutputConfiguration;

public class PythonSCTUnitFileSystemAccessFactory extends SCTUnitFileSystemAccessFactory {
	
	public static final String PYTHON_JUNIT_OUTPUT = "PYTHON_JUNIT_OUTPUT";
	
	@Inject
	PythonSCTUnitGenmodelEntries entries;
	
	@Override
	protected void initDefaultOutput(ISCTFileSystemAccess pFileSystemAccess, GeneratorEntry pEntry) {
		super.initDefaultOutput(pFileSystemAccess, pEntry);
		// The two genmodel values are joined with a single "/", so a folder "lib" and package path
		// "a/b" give "lib/a/b".
		String libraryTargetFolderOutput = entries.getLibraryTargetFolder(pEntry) + "/" + entries.getStatechartLibraryPackagePath(pEntry);
		String junitTargetFolderRoot = "test-gen"+"/"+ getJavaPackageForProjectName(getTargetProjectName(pEntry));
		pFileSystemAccess.setOutputPath("LIBRARY_TARGET_FOLDER", libraryTargetFolderOutput);
		pFileSystemAccess.setOutputPath(PYTHON_JUNIT_OUTPUT, junitTargetFolderRoot);
		
		// overwrite default output directory creation behavior
		((OutputConfiguration) pFileSystemAccess.getOutputConfigurations().get("LIBRARY_TARGET_FOLDER")).setCreateOutputDirectory(true);
	}


}
