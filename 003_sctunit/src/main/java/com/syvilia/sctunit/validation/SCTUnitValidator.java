/*
 * Entry validator for the SCTUnit language. @ComposedChecks makes Xtext run the @Check methods of
 * each listed validator together with this class. Implementing the message interface makes those
 * constants available unqualified here. The two overrides drop the inherited argument checks for
 * calls written inside a mocking statement.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.validation.IValidationIssueAcceptor;
import com.syvilia.sctunit.sCTUnit.MockingStatement;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.ComposedChecks;

@ComposedChecks(validators = { AssertionStatementValidator.class,
                               MockingStatementValidator.class,
                               ReturnStatementValidator.class,
                               SCTUnitOperationValidator.class,
                               LoopStatementValidator.class,
                               SCTUnitExpressionsValidator.class,
                               ProceedExpressionValidator.class,
                               TriggerWithoutEventExpressionValidator.class,
                               SCTUnitSuiteValidator.class,
                               SCTUnitClassValidator.class,
                               SCTUnitNamesAreUniqueValidator.class
})
public class SCTUnitValidator extends AbstractSCTUnitValidator implements IValidationIssueAcceptor, SCTUnitValidationMessages {
	// Inside a MockingStatement the call's arguments are left unchecked; elsewhere the inherited
	// check runs unchanged.
	@Override
   public void checkOperationArguments_FeatureCall(FeatureCall call) {
	   MockingStatement container = (MockingStatement)EcoreUtil2.getContainerOfType(call, MockingStatement.class);
	   if (container == null) {
	   	super.checkOperationArguments_FeatureCall(call);
	   }
   }
	
	// Applies the same rule to element references, so both call forms are treated alike inside
	// mocking statements.
	@Override
   public void checkOperationArguments_TypedElementReferenceExpression(ElementReferenceExpression call) {
	   MockingStatement container = (MockingStatement)EcoreUtil2.getContainerOfType(call, MockingStatement.class);
	   if (container == null) {
	   	super.checkOperationArguments_TypedElementReferenceExpression(call);
	   }
   }
	
}
