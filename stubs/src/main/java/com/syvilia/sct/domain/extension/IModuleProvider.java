// Stand-in for the host IDE's module providers: what a plug-in registers for a domain under a
// module id (e.g. the simulation module of the default domain).
package com.syvilia.sct.domain.extension;

import com.google.inject.Module;

public interface IModuleProvider {

	Module getModule(String... options);
}
