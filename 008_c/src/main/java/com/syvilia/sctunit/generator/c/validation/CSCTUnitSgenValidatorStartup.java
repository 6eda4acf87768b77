package com.syvilia.sctunit.generator.c.validation;

import com.google.inject.Guice;
import com.syvilia.sct.model.sgen.SGenPackage;
import org.eclipse.xtext.validation.CompositeEValidator;

/**
 * Registers the check of the generator's generator models when the host starts (plugin.xml).
 */
public class CSCTUnitSgenValidatorStartup implements Runnable {

	@Override
	public void run() {
		new NonGuiceValidatorRegistrar() {
			/**
			 * The composite gets its defaults from Guice.
			 */
			@Override
			protected CompositeEValidator getCompositeValidator() {
				return Guice.createInjector().getInstance(CompositeEValidator.class);
			}
		}.register(SGenPackage.eINSTANCE, createValidator());
	}

	protected CSCTUnitSgenValidator createValidator() {
		return new CSCTUnitSgenValidator();
	}
}
