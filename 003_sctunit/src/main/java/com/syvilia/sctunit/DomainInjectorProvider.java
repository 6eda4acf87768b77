/*
 * Picks a Guice injector for a statechart. It uses the `com.syvilia.sct.resource` injector of the
 * statechart's registered domain, and otherwise builds a fresh, empty injector on each call.
 */
package com.syvilia.sctunit;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.domain.extension.IDomain;
import com.syvilia.sct.model.sgraph.Statechart;

public class DomainInjectorProvider {

	public Injector getInjector(Statechart forStatechart) {
		IDomain domain = DomainRegistry.getDomain(forStatechart);
		if (domain != null)
			return domain.getInjector("com.syvilia.sct.resource");
		else
			return Guice.createInjector(new Module() {
				@Override
				public void configure(Binder binder) {
				}
			});
	}
}
