/*
 * Checks that a loop statement's guard infers to a type accepted as boolean. Inference issues are
 * reported through the inherited acceptor, and any exception thrown along the way is caught and
 * ignored.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.types.Expression;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sctunit.sCTUnit.LoopStatement;

import org.eclipse.xtext.validation.Check;

public class LoopStatementValidator extends BaseSCTUnitValidator {

	@Check
	public void checkEveryStatement(LoopStatement statement) {
		Expression expression = statement.getGuard();
		ITypeSystemInferrer ti = typeInferrer;
		ITypeSystem ts = getTypeSystem(statement);
		try {
			// Uses isSuperType with the inferred type first, which is looser than the exact isSame
			// test in the assertion validator.
			if (!ts.isSuperType(ti.infer(expression, this).getType(), ts.getType("boolean"))) {
				error("Guard statement must evaluate to type 'boolean'", null);
			}
		} catch (Exception e) {
		}
	}

}
