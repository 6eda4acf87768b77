package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.impl.ComplexTypeImpl;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Model object for a named SCTUnit element. It adds no features to the host ComplexType.
 */
public class SCTUnitElementImpl extends ComplexTypeImpl implements SCTUnitElement {
	protected SCTUnitElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.SCT_UNIT_ELEMENT;
	}
}
