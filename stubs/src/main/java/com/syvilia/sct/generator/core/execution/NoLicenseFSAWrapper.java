// Stand-in for the host IDE's file system access used without a licence: writes what it is given
// through the wrapped access, each file marked as unlicensed by a first comment line.
package com.syvilia.sct.generator.core.execution;

import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;

import org.eclipse.xtext.generator.IFileSystemAccess;

public class NoLicenseFSAWrapper implements IFileSystemAccess {

	public static final String UNLICENSED = "Generated without a valid licence (unlicensed).";

	private final ISCTFileSystemAccess delegate;

	public NoLicenseFSAWrapper(ISCTFileSystemAccess delegate) {
		this.delegate = delegate;
	}

	@Override
	public void generateFile(String fileName, CharSequence contents) {
		generateFile(fileName, DEFAULT_OUTPUT, contents);
	}

	@Override
	public void generateFile(String fileName, String outputConfigurationName, CharSequence contents) {
		delegate.generateFile(fileName, outputConfigurationName, marker(fileName) + "\n" + contents);
	}

	@Override
	public void deleteFile(String fileName) {
		delegate.deleteFile(fileName);
	}

	/**
	 * The marker is a line comment in the syntax of the file's language: '#' for Python and qmake
	 * files, '//' otherwise.
	 */
	protected String marker(String fileName) {
		boolean hash = fileName.endsWith(".py") || fileName.endsWith(".pro");
		return (hash ? "# " : "// ") + UNLICENSED;
	}
}
