/*
 * Runs the SCTUnit validation rules: the annotation composes the listed validators' checks into
 * this one. Two inherited operation-argument checks are narrowed so they run only for calls
 * outside any mocking statement, and the parent's argument checking is kept unchanged everywhere
 * else.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.sctunit.sCTUnit.MockingStatement;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.ComposedChecks;
import org.syvilia.base.expressions.expressions.ElementReferenceExpression;
import org.syvilia.base.expressions.expressions.FeatureCall;
import org.syvilia.base.types.validation.IValidationIssueAcceptor;

/**
 * This class contains custom validation rules. 
 */
@ComposedChecks(
	    validators = {
	        AssertionStatementValidator.class,
	        MockingStatementValidator.class,
	        ReturnStatementValidator.class,
	        SCTUnitOperationValidator.class,
	        LoopStatementValidator.class,
	        SCTUnitExpressionsValidator.class,
	        ProceedExpressionValidator.class,
	        SCTUnitSuiteValidator.class,
	        SCTUnitClassValidator.class,
	        SCTUnitNamesAreUniqueValidator.class
	    }
)
public class SCTUnitJavaValidator extends AbstractSCTUnitJavaValidator implements IValidationIssueAcceptor, SCTUnitValidationMessages {
	
	// Overrides the inherited feature-call argument check; the argument rules still apply to every
	// call that is not nested in a mocking statement.
	@Override
	public void checkOperationArguments_FeatureCall(final FeatureCall call) {
		// prevent check for OperationArguments inside a MockingStatement
		final MockingStatement container = EcoreUtil2.getContainerOfType(call, MockingStatement.class);
		// A null container means no enclosing mocking statement was found walking up the model
		// tree, so the parent check runs; otherwise nothing is reported for this call.
		if (container == null) {
			super.checkOperationArguments_FeatureCall(call);
		}
	}
	
	@Override
	public void checkOperationArguments_TypedElementReferenceExpression(ElementReferenceExpression call) {
		// prevent check for OperationArguments inside a MockingStatement
		final MockingStatement container = EcoreUtil2.getContainerOfType(call, MockingStatement.class);
		// Same rule as for feature calls, applied to element reference expressions.
		if (container == null) {
			super.checkOperationArguments_TypedElementReferenceExpression(call);
		}
	}
	
}
