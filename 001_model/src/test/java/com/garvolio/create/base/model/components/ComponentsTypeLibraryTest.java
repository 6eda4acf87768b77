/*
 * Fetches the components library from the registry by URI and checks its package. The package must
 * be named create.components and hold exactly two members, with requires at index 0 and provides
 * at index 1, the same objects the library's accessors return.
 */
package com.garvolio.create.base.model.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syvilia.base.types.Package;
import com.syvilia.base.types.libraries.ITypeLibrary;
import com.syvilia.base.types.libraries.TypeLibraries;

import org.eclipse.emf.common.util.URI;
import org.junit.Test;

public class ComponentsTypeLibraryTest {

	@Test
	public void registeredLibraryHoldsRequiresAndProvides() {
		ITypeLibrary library = TypeLibraries.getLibrary(URI.createURI("create.components"));
		Package components = library.getLibraryPackage();
		assertEquals("create.components", components.getName());
		assertEquals(2, components.getMember().size());
		assertSame(components.getMember().get(0), ((ComponentsTypeLibrary) library).getRequires());
		assertSame(components.getMember().get(1), ((ComponentsTypeLibrary) library).getProvides());
	}
}
