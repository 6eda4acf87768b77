// Stand-in for the host IDE's generator module interface: a generator registers a module, and the
// host builds the generator's Guice injector from the bindings it makes for one generator entry.
package com.syvilia.sct.generator.core;

import com.google.inject.Binder;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public interface IGeneratorModule {

	void configure(GeneratorEntry entry, Binder binder);
}
