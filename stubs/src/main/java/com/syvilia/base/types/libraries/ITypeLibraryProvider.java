// Stand-in for the host IDE's type library contribution: a plug-in provides its type libraries
// through it.
package com.syvilia.base.types.libraries;

public interface ITypeLibraryProvider {

	Iterable<ITypeLibrary> provide();
}
