/*
 * Sets up the SCTUnit language outside an OSGi runtime. The SText language is set up first, then
 * an injector is built from the runtime module. That injector's resource factory and service
 * provider are registered globally under the `sctunit` extension.
 */
package com.syvilia.sctunit;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.sct.model.stext.STextStandaloneSetup;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.ISetup;
import org.eclipse.xtext.resource.IResourceFactory;
import org.eclipse.xtext.resource.IResourceServiceProvider;

/**
 * Initialization support for running Xtext languages without Equinox extension
 * registry.
 */
@SuppressWarnings("all")
public class SCTUnitStandaloneSetupGenerated implements ISetup {

	@Override
	public Injector createInjectorAndDoEMFRegistration() {
		// SText is set up before this language's injector is created and its registrations are
		// made.
		STextStandaloneSetup.doSetup();
		Injector injector = createInjector();
		register(injector);
		return injector;
	}

	public Injector createInjector() {
		return Guice.createInjector(new SCTUnitRuntimeModule());
	}

	public void register(Injector injector) {
		// The package is registered under its namespace URI only if nothing is registered there
		// yet, so an existing entry is kept.
		if (!EPackage.Registry.INSTANCE.containsKey("http://www.syvilia.com/sctunit/SCTUnit")) {
			EPackage.Registry.INSTANCE.put("http://www.syvilia.com/sctunit/SCTUnit", SCTUnitPackage.eINSTANCE);
		}
		IResourceFactory resourceFactory = injector.getInstance(IResourceFactory.class);
		
		IResourceServiceProvider serviceProvider = injector.getInstance(IResourceServiceProvider.class);
		// Resources with the `sctunit` extension are then created and served by this injector's
		// factory and service provider.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("sctunit", resourceFactory);
		IResourceServiceProvider.Registry.INSTANCE.getExtensionToFactoryMap().put("sctunit", serviceProvider);
	}
}
