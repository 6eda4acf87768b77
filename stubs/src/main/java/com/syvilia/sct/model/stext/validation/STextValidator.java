// Stand-in for the host IDE's SText validator: checks the arguments of operation calls and reports
// the issues found by type inference as its own errors and warnings.
package com.syvilia.sct.model.stext.validation;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.inferrer.ExpressionsTypeInferrer;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.base.types.validation.IValidationIssueAcceptor;
import com.syvilia.sct.model.sgraph.SGraphPackage;
import com.syvilia.sct.model.stext.stext.StextPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.validation.AbstractDeclarativeValidator;
import org.eclipse.xtext.validation.Check;

/**
 * Checks only operation calls: each feature call or element reference that names an operation
 * first has its argument count checked, then its argument types checked through the type inferrer,
 * whose issues accept reports as errors, warnings or info with no source feature.
 */
public class STextValidator extends AbstractDeclarativeValidator implements IValidationIssueAcceptor {

	protected static final String WRONG_NUMBER_OF_ARGUMENTS_CODE = "WrongNrOfArgs";

	@Inject
	protected ExpressionsTypeInferrer typeInferrer;

	@Override
	protected List<EPackage> getEPackages() {
		List<EPackage> result = new ArrayList<EPackage>();
		result.add(StextPackage.eINSTANCE);
		result.add(TypesPackage.eINSTANCE);
		result.add(ExpressionsPackage.eINSTANCE);
		result.add(SGraphPackage.eINSTANCE);
		return result;
	}

	@Check
	public void checkOperationArguments_FeatureCall(FeatureCall call) {
		if (call.getFeature() instanceof Operation) {
			checkOperationArguments((Operation) call.getFeature(), call);
		}
	}

	@Check
	public void checkOperationArguments_TypedElementReferenceExpression(ElementReferenceExpression call) {
		if (call.getReference() instanceof Operation) {
			checkOperationArguments((Operation) call.getReference(), call);
		}
	}

	/**
	 * A variadic operation takes at least its var-arg index of arguments, any other exactly one per
	 * parameter; each argument must fit its parameter's type.
	 */
	protected void checkOperationArguments(Operation operation, ArgumentExpression call) {
		int count = call.getArguments().size();
		if (operation.isVariadic() ? count < operation.getVarArgIndex() : count != operation.getParameters().size()) {
			error(String.format("Wrong number of arguments, expected %d.", operation.getParameters().size()), null,
					WRONG_NUMBER_OF_ARGUMENTS_CODE);
			return;
		}
		typeInferrer.validateParameters(new HashMap<>(), operation, call.getArguments(), this);
	}

	@Override
	public void accept(ValidationIssue issue) {
		switch (issue.getSeverity()) {
		case ERROR:
			error(issue.getMessage(), null, issue.getIssueCode());
			break;
		case WARNING:
			warning(issue.getMessage(), null, issue.getIssueCode());
			break;
		default:
			info(issue.getMessage(), null, issue.getIssueCode());
			break;
		}
	}
}
