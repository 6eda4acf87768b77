package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.impl.PackageImpl;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Model object for the root of an SCTUnit file. Its name and members are inherited from the host
 * Package.
 */
public class TestPackageImpl extends PackageImpl implements TestPackage {
	protected TestPackageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.TEST_PACKAGE;
	}
}
