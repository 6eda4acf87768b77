// Stand-in for the host IDE's type library interface: a package of declarations known under a
// library URI.
package com.syvilia.base.types.libraries;

import com.syvilia.base.types.Package;

import org.eclipse.emf.common.util.URI;

public interface ITypeLibrary {

	URI getLibraryURI();

	Package getLibraryPackage();
}
