/*
 * Gives the SCTUnitSuite metaclass a concrete class that adds nothing to SCTUnitElementImpl except
 * reporting its own EClass.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import org.eclipse.emf.ecore.EClass;

public class SCTUnitSuiteImpl extends SCTUnitElementImpl implements SCTUnitSuite {
	protected SCTUnitSuiteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.SCT_UNIT_SUITE;
	}
}
