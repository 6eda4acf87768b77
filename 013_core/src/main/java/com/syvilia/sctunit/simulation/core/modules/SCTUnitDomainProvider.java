/*
 * Finds the domain for an SCTUnit element by reaching its SCTUnitClass and looking up its
 * statechart's domain ID in DomainRegistry.
 */
package com.syvilia.sctunit.simulation.core.modules;

import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.domain.extension.IDomain;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

public class SCTUnitDomainProvider {

	public static IDomain getDomain(SCTUnitElement element) {
		SCTUnitClass unitClass = null;
		if (element instanceof SCTUnitSuite) {
			// For a suite, the first feature's declared type is taken as the class; if that
			// feature is no TypedDeclaration, unitClass stays null and the lookup below throws
			// NullPointerException.
			Declaration declaration = (Declaration) element.getAllFeatures().get(0);
			if (declaration instanceof TypedDeclaration) {
				unitClass = (SCTUnitClass) ((TypedDeclaration) declaration).getType();
			}
		} else if (element instanceof SCTUnitClass) {
			unitClass = (SCTUnitClass) element;
		} else {
			throw new IllegalStateException("Unknown element " + element);
		}
		return DomainRegistry.getDomain(unitClass.getStatechart().getDomainID());
	}

}
