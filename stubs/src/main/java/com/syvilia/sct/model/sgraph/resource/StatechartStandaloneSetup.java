// Stand-in for the host IDE's statechart file support outside Eclipse: sets up the SText language
// and registers, for the file extension "sct", the statechart resource and the resource services of
// the default domain, which export each statechart under its namespace and name. A statechart file
// may hold the statechart's diagrams beside it (the notation model).
package com.syvilia.sct.model.sgraph.resource;

import com.google.inject.Injector;
import com.syvilia.base.base.BasePackage;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.model.stext.STextStandaloneSetup;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.xtext.ISetup;
import org.eclipse.xtext.resource.IResourceServiceProvider;

public class StatechartStandaloneSetup implements ISetup {

	public static final String FILE_EXTENSION = "sct";

	public static void doSetup() {
		new StatechartStandaloneSetup().createInjectorAndDoEMFRegistration();
	}

	@Override
	public Injector createInjectorAndDoEMFRegistration() {
		STextStandaloneSetup.doSetup();
		EPackage.Registry.INSTANCE.put(NotationPackage.eNS_URI, NotationPackage.eINSTANCE);
		Injector injector = DomainRegistry.getDomain(BasePackage.Literals.DOMAIN_ELEMENT__DOMAIN_ID.getDefaultValueLiteral())
				.getInjector(StatechartResource.RESOURCE_MODULE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(FILE_EXTENSION,
				(Resource.Factory) StatechartResource::new);
		IResourceServiceProvider.Registry.INSTANCE.getExtensionToFactoryMap().put(FILE_EXTENSION,
				injector.getInstance(IResourceServiceProvider.class));
		return injector;
	}
}
