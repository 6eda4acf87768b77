/*
 * Reports a test class named like the statechart it tests. Inside a test package, it is reported
 * only when the package name also equals the statechart namespace. Outside a test package, the
 * name match alone is enough. The error is placed on the class's name feature.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.base.BasePackage;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.validation.Check;

public class SCTUnitClassValidator extends BaseSCTUnitValidator {

	@Check
	public void checkNamingRegardingStatechart(SCTUnitClass it) {
	    boolean namesEqual = false;
	    
		String name = it.getName();
	    // A null class name or a missing statechart leaves namesEqual false, so nothing is
	    // reported.
	    if (name != null)
	    	namesEqual = name.equals(it.getStatechart() == null ? null : it.getStatechart().getName());
	    
	    if (namesEqual) {
	    	EObject container = it.eContainer();
	    	if (container instanceof TestPackage) {
	    		container = it.eContainer();
	    		TestPackage testPack = (TestPackage) container;
	    		// Objects.equals treats two nulls as equal, so a package without a name matches a
	    		// statechart without a namespace.
	    		namesEqual = Objects.equals(testPack.getName(), it.getStatechart().getNamespace());
	    		
	    		if (namesEqual)
	    			error(String.format("The name of the testclass should be different than the name of the statechart.", it.getStatechart().getName()),
							it,
							BasePackage.Literals.NAMED_ELEMENT__NAME);
	    	}
	    	else {
	    		error(String.format("The name of the testclass should be different than the name of the statechart.", it.getStatechart().getName()),
						it,
						BasePackage.Literals.NAMED_ELEMENT__NAME);	 
	    	}
	    	
	    }
	}
}
