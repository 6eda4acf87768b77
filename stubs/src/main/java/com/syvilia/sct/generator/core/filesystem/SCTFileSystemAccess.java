// Stand-in for the host IDE's generator file system access: writes each file below the folder of its
// output configuration, relative to the target project folder.
package com.syvilia.sct.generator.core.filesystem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xtext.generator.AbstractFileSystemAccess;

public class SCTFileSystemAccess extends AbstractFileSystemAccess implements ISCTFileSystemAccess {

	private final File projectFolder;

	public SCTFileSystemAccess(File projectFolder) {
		this.projectFolder = projectFolder;
	}

	@Override
	public void generateFile(String fileName, String outputConfigurationName, CharSequence contents) {
		File file = getFile(fileName, outputConfigurationName);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), contents, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + file, e);
		}
	}

	@Override
	public void deleteFile(String fileName, String outputConfigurationName) {
		getFile(fileName, outputConfigurationName).delete();
	}

	@Override
	public URI getURI(String fileName, String outputConfigurationName) {
		return URI.createFileURI(getFile(fileName, outputConfigurationName).getAbsolutePath());
	}

	protected File getFile(String fileName, String outputConfigurationName) {
		File outputFolder = new File(projectFolder, getOutputConfig(outputConfigurationName).getOutputDirectory());
		return new File(outputFolder, fileName);
	}
}
