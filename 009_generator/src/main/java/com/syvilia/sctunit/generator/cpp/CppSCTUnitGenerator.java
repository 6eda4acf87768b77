/*
 * Generates the C++ test output for one generator entry. An optional JUnit wrapper comes first.
 * Then, if the entry's test package holds a test class, the GTest source and the timer service
 * source, header and dependency files are written to the entry's target folder, followed by a
 * genmodel file for SGen entries. Every generator is an injected extension, and prepareGenerator
 * is an empty hook that runs before any output is written.
 */
package com.syvilia.sctunit.generator.cpp;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.generator.cpp.extensions.GTest;
import com.syvilia.sctunit.generator.cpp.extensions.Genmodel;
import com.syvilia.sctunit.generator.cpp.extensions.JUnitTest;
import com.syvilia.sctunit.generator.cpp.extensions.TimerService;
import com.syvilia.sctunit.generator.cpp.extensions.TimerServiceDependencies;
import com.syvilia.sctunit.generator.cpp.extensions.TimerServiceHeader;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Iterator;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

public class CppSCTUnitGenerator implements ISCTUnitGenerator {

	@Inject
	@Extension
	private JUnitTest jUnitTest;
	
	@Inject
	@Extension
	private GTest gTest;
	
	@Inject
	@Extension
	private Genmodel _genmodel;
	
	@Inject
	@Extension
	protected CSCTUnitGenmodelEntries _cSCTUnitGenmodelEntries;
	
	@Inject
	@Extension
	private TimerService timerService;

	@Inject
	@Extension
	private TimerServiceHeader timerServiceHeader;
	
	@Inject
	@Extension
	private TimerServiceDependencies timerServiceDependencies;
	
	@Inject
	protected ICoreLibraryHelper helper;

	@Override
	public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
		// Does nothing here, but a subclass override of this hook runs before both the wrapper and
		// the test sources are produced.
		prepareGenerator(entry);
		// The wrapper is based on the whole test package, so it is produced even when the package
		// holds no test class.
		generateJUnitWrapper(entry, fsa);
		
		
		// Test sources are only generated if the test package contains a test class
		SCTUnitClass testClass = getTestClass(_cSCTUnitGenmodelEntries.getTestPackage(entry));

		boolean _notEquals = (testClass != null);

		if (_notEquals) {
			// One target folder string is shared by the GTest generator and all three timer
			// service generators, so their files land together.
			String _targetFolderString = _cSCTUnitGenmodelEntries.getTargetFolderString(entry);
			gTest.generateGTest(testClass, fsa, _targetFolderString);
			
			timerService.generateTimerService(testClass, fsa, _targetFolderString);
			timerServiceHeader.generateTimerServiceHeader(testClass, fsa, _targetFolderString);
			timerServiceDependencies.generateTimerServiceDependencies(testClass, fsa, _targetFolderString);
			// Genmodel output comes last, only for SGen entries, and unlike the other generators
			// it takes no target folder.
			boolean _isSGen = this._cSCTUnitGenmodelEntries.isSGen(entry);
			if (_isSGen) {
				this._genmodel.generateGenmodel(testClass, fsa);
			}
		}
	}
	
	protected void prepareGenerator(GeneratorEntry entry) {
	}
	
	/**
	 * When the entry asks for a JUnit wrapper, the wrapper's Java package is derived from the
	 * target project name, and this generator plus the entry are handed to the JUnit generator.
	 */
	protected void generateJUnitWrapper(GeneratorEntry entry, IFileSystemAccess fsa) {
		boolean _isJUnitWrapper = _cSCTUnitGenmodelEntries.isJUnitWrapper(entry);
		if (_isJUnitWrapper) {
			String targetProjectPath = _cSCTUnitGenmodelEntries.getJavaPackageForProjectName(getTargetProject(entry));
			jUnitTest.generateJUnitTest(_cSCTUnitGenmodelEntries.getTestPackage(entry), fsa, targetProjectPath, this, entry);
		}
	}
	
	public String getTargetProject(GeneratorEntry entry) {
		return helper.getTargetProjectValue(entry).getStringValue();
	}
	
	/**
	 * Walks every nested object of the package depth-first through eAllContents and keeps only
	 * SCTUnitClass instances. head returns the first one, or null on an empty iterator, so any
	 * later test classes are ignored here.
	 */
	protected SCTUnitClass getTestClass(final TestPackage it) {
		TreeIterator<EObject> _eAllContents = it.eAllContents();
		Iterator<SCTUnitClass> _filter = Iterators.<SCTUnitClass>filter(_eAllContents, SCTUnitClass.class);
		return IteratorExtensions.<SCTUnitClass>head(_filter);
	}
}
