package com.syvilia.sctunit.generator.c;

import com.syvilia.base.types.TypeAlias;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sctunit.inferrer.SCTUnitTypeInferrer;

/**
 * Bound in the generator module under a named key, so it replaces the default inferrer only where
 * that name is requested.
 */
public class CSCTUnitCodeGeneratorTypeInferrer extends SCTUnitTypeInferrer {

	@Override
	public ITypeSystemInferrer.InferenceResult doInfer(TypeAlias ta) {
		// infer the aliased type only if it is visible, otherwise keep the alias itself
		boolean isVisible = ta.getTypeSpecifier().getType().isVisible();
		if (isVisible) {
			return super.doInfer(ta.getTypeSpecifier());
		} else {
			return ITypeSystemInferrer.InferenceResult.from(ta);
		}
	}

}
