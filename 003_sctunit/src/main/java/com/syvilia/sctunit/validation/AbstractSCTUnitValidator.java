package com.syvilia.sctunit.validation;

import com.syvilia.sct.model.stext.validation.STextValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;

/**
 * Checks run for objects of the SCTUnit package and of the host packages the grammar imports; those
 * are looked up in the global registry by namespace URI.
 */
public abstract class AbstractSCTUnitValidator extends STextValidator {
	
	@Override
	protected List<EPackage> getEPackages() {
		List<EPackage> result = new ArrayList<EPackage>(super.getEPackages());
		result.add(com.syvilia.sctunit.sCTUnit.SCTUnitPackage.eINSTANCE);
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/base/types/2.0.0"));
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/base/expressions/Expressions"));
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/sct/statechart/SText"));
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/sct/sgraph/2.0.0"));
		return result;
	}
}
