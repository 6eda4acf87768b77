// Stand-in for the host IDE's generator file system access: an Xtext file system access whose
// output configurations (named output folders) the generator can set up.
package com.syvilia.sct.generator.core.filesystem;

import java.util.Map;

import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.generator.OutputConfiguration;

public interface ISCTFileSystemAccess extends IFileSystemAccess {

	void setOutputPath(String outputName, String path);

	Map<String, OutputConfiguration> getOutputConfigurations();
}
