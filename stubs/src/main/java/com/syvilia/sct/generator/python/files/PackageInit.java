// Stand-in for the host IDE's Python template of package init files: makes a generated folder a
// Python package.
package com.syvilia.sct.generator.python.files;

import com.syvilia.sct.model.sgen.GeneratorEntry;

import org.eclipse.xtext.generator.IFileSystemAccess;

public class PackageInit {

	/**
	 * Writes an empty "__init__.py" into the folder of the given output.
	 */
	public void generatePyPackageInit(IFileSystemAccess fsa, String folder, String outputConfiguration, GeneratorEntry entry) {
		fsa.generateFile(folder + "/__init__.py", outputConfiguration, "");
	}
}
