/*
 * Chooses a name provider per object based on the model the object's root container belongs to.
 * Both apply and getFullyQualifiedName route through the same choice.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.naming.DefaultDeclarativeQualifiedNameProvider;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

/**
 * SCTUnit Qualified Name Provider API delegating to the injected SText name provider
 * and to {@link DefaultDeclarativeQualifiedNameProvider}.
 * 
 */
public class SCTUnitQualifiedNameProvider implements IQualifiedNameProvider {
	
	/**
	 * Binding name that the module must use to supply the SText provider for the field below.
	 */
	public static final String STEXT_NAME_PROVIDER = "com.syvilia.sctunit.simulation.core.interpreter.SCTUnitQualifiedNameProvider.stextNameProvider";

	@Inject @Named(STEXT_NAME_PROVIDER) protected IQualifiedNameProvider stextNameProvider;
	/**
	 * Built in the constructor rather than injected, so it gets none of the injector's
	 * configuration.
	 */
	protected DefaultDeclarativeQualifiedNameProvider defaultNameProvider;

	public SCTUnitQualifiedNameProvider() {
		defaultNameProvider = new DefaultDeclarativeQualifiedNameProvider();
	}
	
	@Override
	public QualifiedName apply(EObject obj) {
		return getProvider(obj).apply(obj);
	}

	@Override
	public QualifiedName getFullyQualifiedName(EObject obj) {
		return getProvider(obj).getFullyQualifiedName(obj);
	}
	
	protected IQualifiedNameProvider getProvider(EObject obj) {
		EObject rootContainer = EcoreUtil.getRootContainer(obj);
		// The comparison is by package identity. Objects whose root is an SCTUnit model get the
		// declarative default provider, and all other objects go to the SText provider.
		if (rootContainer.eClass().getEPackage() == SCTUnitPackage.eINSTANCE) {
			return defaultNameProvider;
		} else {
			return stextNameProvider;
		}
	}
}
