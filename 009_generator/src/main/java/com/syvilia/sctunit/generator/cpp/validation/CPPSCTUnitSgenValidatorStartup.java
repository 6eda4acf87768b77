package com.syvilia.sctunit.generator.cpp.validation;

import com.syvilia.sctunit.generator.c.validation.CSCTUnitSgenValidator;
import com.syvilia.sctunit.generator.c.validation.CSCTUnitSgenValidatorStartup;

/**
 * Registers the check of the C++ generator's generator models when the host starts (plugin.xml).
 */
public class CPPSCTUnitSgenValidatorStartup extends CSCTUnitSgenValidatorStartup {

	@Override
	protected CSCTUnitSgenValidator createValidator() {
		return new CPPSCTUnitSgenValidator();
	}
}
