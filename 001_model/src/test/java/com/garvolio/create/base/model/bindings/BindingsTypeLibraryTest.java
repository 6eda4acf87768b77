/*
 * Checks the bindings library fetched from the global registry by its URI. It verifies the package
 * name, and a bind operation that returns void and whose second of two parameters takes any type.
 * It also verifies an incoming onInit event and the In and Out annotation types, with Out limited
 * to properties.
 */
package com.garvolio.create.base.model.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.base.types.libraries.TypeLibraries;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.junit.Test;

public class BindingsTypeLibraryTest {

	@Test
	public void registeredLibraryHoldsBindOnInitInAndOut() {
		// The cast expects the registry to map this URI to a BindingsTypeLibrary; any other
		// library fails the test with a ClassCastException.
		BindingsTypeLibrary library = (BindingsTypeLibrary) TypeLibraries.getLibrary(URI.createURI("create.bindings"));
		assertEquals("create.bindings", library.getLibraryPackage().getName());
		TypeBuilder builder = new TypeBuilder();
		Operation bind = library.bindOperation();
		assertEquals("bind", bind.getName());
		assertSame(builder._void(), bind.getType());
		assertEquals(2, bind.getParameters().size());
		assertSame(builder._any(), bind.getParameters().get(1).getType());
		assertEquals(Direction.IN, library.onInitEvent().getDirection());
		// Package members are checked by position: index 1 must be the onInit event and indexes 2
		// and 3 the In and Out annotations, so reordering the library's members breaks these
		// assertions.
		assertTrue(library.isOnInitEvent(library.getLibraryPackage().getMember().get(1)));
		AnnotationType in = (AnnotationType) library.getLibraryPackage().getMember().get(2);
		AnnotationType out = (AnnotationType) library.getLibraryPackage().getMember().get(3);
		assertEquals("In", in.getName());
		assertEquals("Out", out.getName());
		assertEquals(List.of(TypesPackage.Literals.PROPERTY), out.getTargets());
	}
}
