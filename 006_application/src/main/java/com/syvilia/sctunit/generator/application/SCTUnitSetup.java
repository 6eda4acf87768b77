/*
 * Registers the sctunit file extension with the generator application. On setup, it runs the
 * SCTUnit standalone registration through a customized injector whose runtime module binds the
 * headless domain lookup.
 */
package com.syvilia.sctunit.generator.application;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.sct.generator.application.GeneratorApplicationExtension;
import com.syvilia.sctunit.DomainInjectorProvider;
import com.syvilia.sctunit.SCTUnitRuntimeModule;
import com.syvilia.sctunit.SCTUnitStandaloneSetup;

public class SCTUnitSetup implements GeneratorApplicationExtension {

	public static final String FILE_EXTENSION_SCTUNIT = "sctunit";

	@Override
	public void doSetup() {
		// The anonymous subclass supplies its own injector, so the EMF registration is done with
		// the headless binding in place.
		new SCTUnitStandaloneSetup() {
			@Override
			public Injector createInjector() {
				return Guice.createInjector(new com.google.inject.Module[] {
						new SCTUnitRuntimeModule() {
							@Override
							public void configure(Binder binder) {
								// Calling super keeps the module's standard bindings, and the line
								// below adds the provider binding to them.
								super.configure(binder);
								// use the headless domain lookup instead of the default one
								binder.bind(DomainInjectorProvider.class).to(HeadlessDomainInjectorProvider.class);
							}
						}
				});
			}
		}.createInjectorAndDoEMFRegistration();
	}

	@Override
	public String getFileExtension() {
		return FILE_EXTENSION_SCTUNIT;
	}

}
