/*
 * Registers a validator for a package without dependency injection, merging it with any validator
 * already registered there.
 */
package com.syvilia.sctunit.generator.c.validation;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.xtext.validation.CompositeEValidator;

public class NonGuiceValidatorRegistrar {

	public void register(EPackage pack, EValidator registerMe) {
		EValidator val = getRegistry().getEValidator(pack);
		
		// With nothing registered, an empty composite is created; a plain existing validator is
		// wrapped first so it keeps running.
		if(val == null) {
			val = getCompositeValidator();
		} else if(!(val instanceof CompositeEValidator)) {
			CompositeEValidator composite = getCompositeValidator();
			composite.addValidator(val);
			val = composite;
		}
		((CompositeEValidator) val).addValidator(registerMe);
		// The put is needed because a newly created composite is not yet in the registry.
		getRegistry().put(pack, val);
	}
	
	/**
	 * Can be overridden to return some subclass of the actual CompositeEValidator
	 */
	protected CompositeEValidator getCompositeValidator() {
		return new CompositeEValidator();
	}

	protected EValidator.Registry getRegistry() {
		return EValidator.Registry.INSTANCE;
	}
	
}
