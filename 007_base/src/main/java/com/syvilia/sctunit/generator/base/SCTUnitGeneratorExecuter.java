/*
 * Runs test code generation for one generator entry and logs what is being generated. execute
 * checks the standard license first. When the license is neither valid nor a trial, the injected
 * generator writes through a NoLicenseFSAWrapper around the file system access instead of through
 * the access directly. The helper methods read the target project and target folder values from
 * the entry, and getTestModel takes the container of the referenced element.
 */
package com.syvilia.sctunit.generator.base;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.syvilia.sct.generator.core.execution.AbstractGeneratorEntryExecutor;
import com.syvilia.sct.generator.core.execution.NoLicenseFSAWrapper;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.license.LicenseChecker;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import org.eclipse.emf.ecore.EObject;

public class SCTUnitGeneratorExecuter extends AbstractGeneratorEntryExecutor {

	@Inject
	protected Injector injector;

	@Inject
	protected ISCTUnitGenerator generator;
	
	public void execute(ISCTFileSystemAccess fsa, GeneratorEntry entry) {  
		boolean isValid = isLicenseValid();
		if (!isValid) {
			NoLicenseFSAWrapper wrapper = new NoLicenseFSAWrapper(fsa);
			generator.generate(entry, wrapper);
		} else {
			generator.generate(entry, fsa);
		}	
	}
	
	protected boolean isLicenseValid() {	
		// A new checker is made on each call, so the license is checked again on every execute.
		LicenseChecker checker = new LicenseChecker();
		return checker.checkStandardLicense().isValidOrTrial();
	}
	
	public void logStart(GeneratorEntry entry) {
	    EObject element = entry.getElementRef();
	    // The names stay empty unless the element is a TestPackage, SCTUnitClass or SCTUnitSuite.
	    // The checks are separate ifs, so a later match would overwrite an earlier one.
	    String elementName = "";
		String elementType = "";
		String targetProject = "";
				
		targetProject = getTargetProjectName(entry);
		if(element instanceof TestPackage) {
			elementName = ((TestPackage) element).getName();
			elementType = TestPackage.class.getSimpleName();
		}
		if(element instanceof SCTUnitClass) {
			elementName = ((SCTUnitClass) element).getName();
			elementType = SCTUnitClass.class.getSimpleName();
		}
		if(element instanceof SCTUnitSuite) {
			elementName = ((SCTUnitSuite) element).getName();
			elementType = SCTUnitSuite.class.getSimpleName();
		}
		logger.log(String.format("Generating %s '%s' to target project '%s' ...", elementType, elementName, targetProject));
	}
	
	public String getTargetProjectName(GeneratorEntry entry){
		return helper.getTargetProjectValue(entry).getStringValue();
	}
	
	public String getJavaPackageForProjectName(String targetProject){
		// For example, "a.b.c" becomes "a/b/c"; the dot is escaped because replaceAll takes a
		// regular expression.
		return targetProject.replaceAll("\\.", "/");
	}
	
	public TestPackage getTestModel(GeneratorEntry entry){
		// Expects the referenced element to sit directly inside a TestPackage. The cast throws
		// ClassCastException for any other container and yields null for a top-level element.
		EObject obj = entry.getElementRef().eContainer(); 
		return (TestPackage)obj;
	}
	
	public String getTargetFolderPath(GeneratorEntry entry){
		return helper.getTargetFolderValue(entry).getStringValue();
	}
}
