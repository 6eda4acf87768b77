/*
 * Decides, as an Eclipse property tester, whether a file or file editor input holds something
 * runnable as an SCTUnit test. The receiver is turned into an IFile, loaded as an EMF model, and
 * the members of its first root object are scanned. It answers true at the first class with a
 * Test- or Run-annotated operation, or the first suite with any feature. The property, args and
 * expected value are ignored.
 */
package com.syvilia.sctunit.simulation.ui.launch;

import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Declaration;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.part.FileEditorInput;

public class TestMethodExistenceTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		IFile unitFile = getFile(receiver);
		if (unitFile == null)
			return false;
		// A fresh resource set per call means the file is loaded again on every test and nothing
		// is cached between calls.
		ResourceSet set = new ResourceSetImpl();
		URI uri = 
				URI.createFileURI(unitFile.getLocation().toString());
		Resource resource = set.getResource(uri, true);
		if (resource != null && !resource.getContents().isEmpty()) {
			// Assumes the first root object is a TestPackage.
			TestPackage testPkg = (TestPackage) resource.getContents().get(0);
			for (Declaration d : testPkg.getMember())
				if ((d instanceof SCTUnitClass && hasTestOrRunMethod((SCTUnitClass) d)) 
						|| (d instanceof SCTUnitSuite && hasSCTUnitClasses((SCTUnitSuite) d)))
					return true;
		}
		return false;
	}
	
	private boolean hasSCTUnitClasses(SCTUnitSuite testSuite) {
		if (!testSuite.getAllFeatures().isEmpty() && testSuite.getAllFeatures() != null) {
			return true;
		}
		return false;
	}

	protected boolean hasTestOrRunMethod(SCTUnitClass testClass) {
		for (Declaration decl : testClass.getAllFeatures())
			if (decl instanceof SCTUnitOperation)
				if (hasTestOrRunAnnotation((SCTUnitOperation) decl))
					return true;
		return false;
	}

	protected boolean hasTestOrRunAnnotation(SCTUnitOperation op) {
		// Matching uses the exact, case-sensitive type name, so other annotations never count.
		for (Annotation a : op.getAnnotation())
			if (a.getType().getName().equals("Test")
					|| a.getType().getName().equals("Run"))
				return true;
		return false;
	}

	protected IFile getFile(Object receiver) {
		if (receiver instanceof IFile)
			return (IFile) receiver;
		if (receiver instanceof FileEditorInput) {
			FileEditorInput editorInput = (FileEditorInput) receiver;
			return editorInput.getFile();
		}
		return null;
	}

}
