// Stand-in for the host IDE's workspace access of generators. Without a workspace a project is a
// folder of the file system, named by its path (absolute, or relative to the working directory).
package com.syvilia.sct.generator.core.filesystem;

import java.io.File;

public class ProjectAccess {

	public File getProjectFolder(String project) {
		return new File(project);
	}

	public boolean folderExists(String project, String folder) {
		return new File(getProjectFolder(project), folder).isDirectory();
	}
}
