/*
 * Picks the Guice injector for a statechart: the registered domain's injector for the resource and
 * headless contexts when the chart has a domain, otherwise an empty one.
 */
package com.syvilia.sctunit.generator.application;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.domain.extension.IDomain;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.DomainInjectorProvider;

public class HeadlessDomainInjectorProvider extends DomainInjectorProvider {

	@Override
	public Injector getInjector(Statechart sc) {
		IDomain domain = DomainRegistry.getDomain(sc);
		// A null domain means the registry found none for this chart, and the else branch then
		// builds an injector so that callers never receive null.
		if (domain != null) {
			return domain.getInjector("com.syvilia.sct.resource", "com.syvilia.sct.headless");
		}
		else {
			// no domain for the statechart: fall back to an injector without bindings
			return Guice.createInjector(new com.google.inject.Module[] {new com.google.inject.Module() {
				@Override
				public void configure(Binder binder) {}
			}});
		}
	}

}
