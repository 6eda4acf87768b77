package com.syvilia.sctunit;

/**
 * Initialization support for running Xtext languages without Equinox extension
 * registry.
 */
public class SCTUnitStandaloneSetup extends SCTUnitStandaloneSetupGenerated {

	/**
	 * Builds the injector and registers the language globally; the injector itself is discarded.
	 */
	public static void doSetup() {
		new SCTUnitStandaloneSetup().createInjectorAndDoEMFRegistration();
	}
}
