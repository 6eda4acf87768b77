/*
 * Supplies the generator id "sctunit::cpp" to the validation logic inherited from the C variant
 * and changes nothing else.
 */
package com.syvilia.sctunit.generator.cpp.validation;

import com.syvilia.sctunit.generator.c.validation.CSCTUnitSgenValidator;

public class CPPSCTUnitSgenValidator extends CSCTUnitSgenValidator {
	
	public final static String INVALID_GENERATOR = "sctunit::cpp"; 
	
	@Override
	public String getGeneratorId() {
		return INVALID_GENERATOR;
	}
}
