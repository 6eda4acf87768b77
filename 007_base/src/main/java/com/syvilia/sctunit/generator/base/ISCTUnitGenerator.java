/*
 * Generator contract for test models: produce output for one generator entry through the given
 * file system access.
 */
package com.syvilia.sctunit.generator.base;

import com.syvilia.sct.generator.core.ISCTGenerator;
import com.syvilia.sct.model.sgen.GeneratorEntry;

import org.eclipse.xtext.generator.IFileSystemAccess;

public interface ISCTUnitGenerator extends ISCTGenerator {
	public void generate(GeneratorEntry execution,IFileSystemAccess fsa);
}
