/*
 * Meets the Xtext generator contract with an empty doGenerate, so building an SCTUnit resource
 * writes no files.
 */
package com.syvilia.sctunit.generator;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.generator.IGenerator;

public class SCTUnitGenerator implements IGenerator {

	
	@Override
	public void doGenerate(Resource resource, IFileSystemAccess fsa) {
	}


}
