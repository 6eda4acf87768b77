// Stand-in for the host IDE's statechart domain: hands out Guice injectors built from the modules
// the domain provides under a module id (e.g. "com.syvilia.sct.resource").
package com.syvilia.sct.domain.extension;

import com.google.inject.Injector;
import com.google.inject.Module;

public interface IDomain {

	/**
	 * The shared injector of the module, with the additional modules overriding its bindings.
	 */
	Injector getInjector(String moduleId, String... additionalModuleIds);

	/**
	 * As above; when shared is false a new injector is built on each call.
	 */
	Injector getInjector(String moduleId, boolean shared, String... additionalModuleIds);

	/**
	 * The module of the id, with the additional modules overriding its bindings; a module of its own
	 * may in turn override them (as a generator's module does).
	 */
	Module getModule(String moduleId, String... additionalModuleIds);
}
