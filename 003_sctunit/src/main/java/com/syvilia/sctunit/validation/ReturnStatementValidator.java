/*
 * Two independent checks run on each return statement in a test operation. One reports a return
 * that is not the final entry of the list holding it. The other compares the inferred type of the
 * returned value with the inferred type of the enclosing operation.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.types.Type;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.util.List;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.Check;

public class ReturnStatementValidator extends BaseSCTUnitValidator {

	/**
	 * In test operations return statements are only allowed as last statement or as
	 * the last statement in an if statement.
	 */
	@Check
	public void checkReturnStatementOnlyLastOrLastInIf(ReturnStatement statement) {
		
		// The containing feature is read reflectively, so the same check works for whichever list
		// holds the return, such as an operation body or an if branch.
		@SuppressWarnings("unchecked")
		List<TestStatement> statements = (List<TestStatement>) statement.eContainer().eGet(statement.eContainingFeature());
		// In a list of three statements, a return at index 1 is reported because the last index is
		// 2, while a return at index 2 passes.
		if (statements.indexOf(statement) != statements.size() - 1)
			error("The following code is not reachable", null);
		
	}

	@Check
	public void checkReturnTypeMatchOperationType(ReturnStatement statement) {
		
		ITypeSystemInferrer inferrer = typeInferrer;
		ITypeSystem typeSystem = getTypeSystem(statement);
		
		Type rsType = inferrer.infer(statement, this).getType();
			
		SCTUnitOperation containingOp = EcoreUtil2.getContainerOfType(statement, SCTUnitOperation.class);		
		ITypeSystemInferrer.InferenceResult operationType = inferrer.infer(containingOp, this);
		
		// The operation type is passed as the first argument of isSuperType and the returned type
		// as the second.
		if (!typeSystem.isSuperType(operationType.getType(), rsType))
			error(String.format("The return type '%s' does not match the type of the operation '%s'", rsType, operationType), statement, null);
		
	}
}
