/*
 * Emits the Qt test project for one generator entry. The shared abstract test header and source
 * and a test runner come first, then a header/source pair per test class, and the project file
 * last. Which classes get files depends on the unit-test element the entry points at: a single
 * class, each class of a suite, or none when it is neither.
 */
package com.syvilia.sctunit.generator.scxml;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.scxml.qt.files.AbstractTestsHeader;
import com.syvilia.sctunit.generator.scxml.qt.files.AbstractTestsSource;
import com.syvilia.sctunit.generator.scxml.qt.files.ProjectFile;
import com.syvilia.sctunit.generator.scxml.qt.files.TestClassHeader;
import com.syvilia.sctunit.generator.scxml.qt.files.TestClassSource;
import com.syvilia.sctunit.generator.scxml.qt.files.TestRunner;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

public class SCXMLSCTUnitGenerator implements ISCTUnitGenerator {

	@Inject
	@Extension
	private BaseNavigationExtensions baseNavigationExtensions;
	
	@Inject
	private ProjectFile projectFile;
	
	@Inject
	private AbstractTestsHeader abstractTestsHeader;
	
	@Inject
	private AbstractTestsSource abstractTestsSource;
	
	@Inject
	private TestClassHeader testClassHeader;
	
	@Inject
	private TestClassSource testClassSource;
	
	@Inject
	private TestRunner testRunner;
	
	@Override
	public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
		abstractTestsHeader.generate(entry, fsa);
		abstractTestsSource.generate(entry, fsa);
		testRunner.generate(entry, fsa);
		
		// Set by whichever branch matches first, so the suite branch is skipped once the class
		// branch has run.
		boolean successfulMatch = false;
		// A null element fails both instanceof checks, so only the shared files and the project
		// file are written.
		SCTUnitElement sctUnitElement = baseNavigationExtensions.getSCTUnitElement(entry);
		if (sctUnitElement instanceof SCTUnitClass) {
			successfulMatch = true;
			testClassHeader.generate(entry, fsa);
			testClassSource.generate(entry, fsa);
		}
		if (!successfulMatch && sctUnitElement instanceof SCTUnitSuite) {
			successfulMatch = true;
			// Here the generators receive each test class instead of the entry, giving one
			// header/source pair per class in the suite.
			for (SCTUnitClass testClass : baseNavigationExtensions.getSCTUnitClasses((SCTUnitSuite) sctUnitElement)) {
				testClassHeader.generate(testClass, fsa);
				testClassSource.generate(testClass, fsa);
			}
		}
		
		// Written after the class files.
		projectFile.generate(entry, fsa);
	}

}
