/*
 * Shared base for the SCTUnit validators. It injects the type inferrer and the types provider,
 * declares which model packages the declarative checks apply to, and forwards issues from the type
 * system to error or warning markers. Subclasses add @Check methods and call getTypeSystem with
 * the object being validated.
 */
package com.syvilia.sctunit.validation;

import com.google.inject.Inject;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.base.types.validation.IValidationIssueAcceptor;
import com.syvilia.sctunit.inferrer.TypesProvider;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.validation.AbstractDeclarativeValidator;
import org.eclipse.xtext.validation.EValidatorRegistrar;

public abstract class BaseSCTUnitValidator extends AbstractDeclarativeValidator implements IValidationIssueAcceptor, SCTUnitValidationMessages {

	@Inject
	ITypeSystemInferrer typeInferrer;
	
	@Inject
	protected TypesProvider provider;
	
	@Override
	protected List<EPackage> getEPackages() {
		// Besides the SCTUnit package, four packages are fetched from the global EMF registry by
		// namespace URI, so checks also apply to expression and statechart elements inside test
		// files. Each lookup depends on that package being registered at validation time.
		List<EPackage> result = new ArrayList<EPackage>();
		result.add(SCTUnitPackage.eINSTANCE);
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/base/types/2.0.0")); 
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/base/expressions/Expressions")); 
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/sct/statechart/SText")); 
		result.add(EPackage.Registry.INSTANCE.getEPackage("http://www.syvilia.org/sct/sgraph/2.0.0")); 
		return result;
	}
	
	@Override
	public void register(EValidatorRegistrar registrar) {
	}

	protected ITypeSystem getTypeSystem(EObject context) {
		// The provider picks the type system for each model object instead of fixing one at
		// injection.
		return provider.getTypeSystem(context);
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
			break;
		}
	}
}
