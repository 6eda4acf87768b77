package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base model object of all statements. It has no features of its own.
 */
public class TestStatementImpl extends MinimalEObjectImpl.Container implements TestStatement {
	protected TestStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.TEST_STATEMENT;
	}
}
