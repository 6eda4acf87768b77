/*
 * Warns when an SGen generator entry references an SCTUnit suite and the enclosing generator
 * model's id equals the one returned by getGeneratorId. The Xtext declarative validator framework
 * selects the @Check method by its parameter type and runs it for each GeneratorEntry, and the
 * warning is attached to the entry's element reference.
 */
package com.syvilia.sctunit.generator.c.validation;

import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgen.GeneratorModel;
import com.syvilia.sct.model.sgen.SGenPackage;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.validation.AbstractDeclarativeValidator;
import org.eclipse.xtext.validation.Check;

public class CSCTUnitSgenValidator extends AbstractDeclarativeValidator {

	public static final String INVALID_GENERATOR = "sctunit::c";
	
	public static final String SUITES_NOT_SUPPORTED_MESSAGE = "The generator '%s' does not support SCTUnit suites. Code generation has no effect.";
	
	@Check
	public void checkSuiteGeneratorCompability(GeneratorEntry entry) {
		if (entry.getElementRef() instanceof SCTUnitSuite) {
			EObject parent = entry.eContainer();
			if (parent instanceof GeneratorModel) {
				GeneratorModel generatorModel = (GeneratorModel) parent;
				String generatorId = generatorModel.getGeneratorId();
				// Calling equals on the known id means a null id from the model simply fails the
				// match.
				if (getGeneratorId().equals(generatorId)) {
					warning(String.format(SUITES_NOT_SUPPORTED_MESSAGE, generatorId),
							entry, 
							SGenPackage.Literals.GENERATOR_ENTRY__ELEMENT_REF);
				}
			}
		}
	}

	/**
	 * Public and non-final, so a subclass can apply the same check to another generator id.
	 */
	public String getGeneratorId() {
		return INVALID_GENERATOR;
	}
	
}
