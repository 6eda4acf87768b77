/*
 * Turns one generator entry into the C test artefacts for its test package. An optional JUnit
 * wrapper comes first, then GoogleTest code, an optional genmodel, and a timer service source and
 * header. These are produced only when the package's first element is an SCTUnitClass, and all of
 * them except the wrapper and genmodel are written under the entry's target folder.
 */
package com.syvilia.sctunit.generator.c;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.c.extensions.GTest;
import com.syvilia.sctunit.generator.c.extensions.Genmodel;
import com.syvilia.sctunit.generator.c.extensions.JUnitTest;
import com.syvilia.sctunit.generator.c.extensions.TimerService;
import com.syvilia.sctunit.generator.c.extensions.TimerServiceHeader;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

public class CSCTUnitGenerator implements ISCTUnitGenerator {

	/* Extensions */
	@Inject @Extension
	private JUnitTest jUnitTest;
	@Inject @Extension
	private CSCTUnitGenmodelEntries genmodelEntries;
	@Inject @Extension 
	private GTest gTest; 
	@Inject @Extension
	private TimerService timerService; 
	@Inject @Extension
	private TimerServiceHeader timerServiceHeader; 
	@Inject @Extension
	private Genmodel genModel;

	@Inject
	protected ICoreLibraryHelper helper;
	
	@Override
	public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
		// This folder is shared by the GTest and both timer service outputs below.
		String gTestOutletFolderString = genmodelEntries.getTargetFolderString(entry);
		TestPackage testPackage = genmodelEntries.getTestPackage(entry);
		boolean isJUnitWrapper = genmodelEntries.isJUnitWrapper(entry);
		// The wrapper is produced before and independently of the element check, so it is still
		// generated even when the package holds no SCTUnitClass.
		if(isJUnitWrapper){
			// The project name comes from the core library's target project feature, and its
			// package form becomes the JUnit output path.
			String targetProjectName = helper.getTargetProjectValue(entry).getStringValue();
			String targetProjectPath = genmodelEntries.getJavaPackageForProjectName(targetProjectName);
			jUnitTest.generateJUnitTest(testPackage,fsa,targetProjectPath);
		}
		// Only the first SCTUnitElement found in the package is used; get(0) throws
		// IndexOutOfBoundsException if the package contains none.
		SCTUnitElement element= EcoreUtil2.getAllContentsOfType(testPackage, SCTUnitElement.class).get(0);
		if(element instanceof SCTUnitClass){
			SCTUnitClass sctunitClass = ((SCTUnitClass) element);
			gTest.generateGTest(sctunitClass, fsa, gTestOutletFolderString);
			
			boolean isSGen = genmodelEntries.isSGen(entry);
			// A genmodel is generated only when the entry asks for SGen output.
			if (isSGen) genModel.generateGenmodel(sctunitClass, fsa);
			
			timerService.generateTimerService(sctunitClass, fsa, gTestOutletFolderString);
			timerServiceHeader.generateTimerServiceHeader(sctunitClass, fsa, gTestOutletFolderString);
		}
	}
}
