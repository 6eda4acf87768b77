// Stand-in for the host IDE's base type library: builds the library package once, with the
// injected type builder, into a resource at the library URI.
package com.syvilia.base.types.libraries;

import com.google.inject.Inject;
import com.syvilia.base.types.Package;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

public abstract class AbstractTypeLibrary implements ITypeLibrary {

	@Inject
	protected TypeBuilder builder;

	private Package libraryPackage;

	protected abstract Package createLibraryPackage();

	@Override
	public Package getLibraryPackage() {
		if (libraryPackage == null) {
			libraryPackage = createLibraryPackage();
			Resource resource = new ResourceImpl(getLibraryURI());
			resource.getContents().add(libraryPackage);
		}
		return libraryPackage;
	}
}
