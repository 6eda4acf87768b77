// Stand-in for the host IDE's base type library: builds the library package once, with the
// injected type builder, into a resource at the library URI.
package com.syvilia.base.types.libraries;

import com.google.inject.Inject;
import com.syvilia.base.types.Declaration;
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

	/**
	 * The first member of the library package of the given kind and name, or null.
	 */
	protected <T extends Declaration> T memberWithName(Class<T> kind, String name) {
		for (Declaration member : getLibraryPackage().getMember()) {
			if (kind.isInstance(member) && name.equals(member.getName())) {
				return kind.cast(member);
			}
		}
		return null;
	}
}
