/*
 * Sets up the default output for generated test code. The entry's target folder value becomes the
 * DEFAULT_OUTPUT path, and directory creation is turned on.
 */
package com.syvilia.sctunit.generator.base;

import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;

import org.eclipse.xtext.generator.OutputConfiguration;

public class SCTUnitFileSystemAccessFactory extends DefaultFileSystemAccessFactory {
	

	@Override
	protected void initDefaultOutput(ISCTFileSystemAccess access, GeneratorEntry entry) {
		String targetProjectRoot = getTargetFolderPath(entry);
		access.setOutputPath("DEFAULT_OUTPUT",targetProjectRoot);
		// Reads back the configuration just registered under the same key, so that its output
		// directory is created when files are written.
		OutputConfiguration outputConfig = access.getOutputConfigurations().get("DEFAULT_OUTPUT");
		outputConfig.setCreateOutputDirectory(true);
	}
	
	protected String getTargetProjectName(GeneratorEntry execution){
		return helper.getTargetProjectValue(execution).getStringValue();
	}
	
	protected String getJavaPackageForProjectName(String targetProject){
		// Turns dots into slashes, e.g. "a.b.c" becomes "a/b/c"; replaceAll takes a regular
		// expression, hence the escaped dot.
		return targetProject.replaceAll("\\.", "/");
	}
	
	protected String getTargetFolderPath(GeneratorEntry execution){
		return helper.getTargetFolderValue(execution).getStringValue();
	}
	
}
