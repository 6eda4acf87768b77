// Stand-in for the host IDE's SText standalone setup: registers the host metamodels by namespace URI
// and the stand-in SText language for the file extension "stext".
package com.syvilia.sct.model.stext;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.base.base.BasePackage;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.sct.model.sgraph.SGraphPackage;
import com.syvilia.sct.model.stext.stext.StextPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.ISetup;
import org.eclipse.xtext.common.TerminalsStandaloneSetup;
import org.eclipse.xtext.resource.IResourceFactory;
import org.eclipse.xtext.resource.IResourceServiceProvider;

public class STextStandaloneSetup implements ISetup {

	public static void doSetup() {
		new STextStandaloneSetup().createInjectorAndDoEMFRegistration();
	}

	@Override
	public Injector createInjectorAndDoEMFRegistration() {
		// Registers the binary grammar format the generated grammar accesses load.
		TerminalsStandaloneSetup.doSetup();
		EPackage.Registry.INSTANCE.put(BasePackage.eNS_URI, BasePackage.eINSTANCE);
		EPackage.Registry.INSTANCE.put(TypesPackage.eNS_URI, TypesPackage.eINSTANCE);
		EPackage.Registry.INSTANCE.put(ExpressionsPackage.eNS_URI, ExpressionsPackage.eINSTANCE);
		EPackage.Registry.INSTANCE.put(SGraphPackage.eNS_URI, SGraphPackage.eINSTANCE);
		EPackage.Registry.INSTANCE.put(StextPackage.eNS_URI, StextPackage.eINSTANCE);
		Injector injector = Guice.createInjector(new STextRuntimeModule());
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("stext",
				injector.getInstance(IResourceFactory.class));
		IResourceServiceProvider.Registry.INSTANCE.getExtensionToFactoryMap().put("stext",
				injector.getInstance(IResourceServiceProvider.class));
		return injector;
	}
}
