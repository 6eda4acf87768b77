/*
 * Builds a type library containing a package named `sctunit`, which declares the annotation types
 * `Test` and `Ignore`. Each of the two annotations is restricted to target operations. The nested
 * `Provider` fetches the library from the Guice injector and hands it out as a one-element list.
 */
package com.syvilia.sctunit.concepts;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.base.types.libraries.AbstractTypeLibrary;
import com.syvilia.base.types.libraries.ITypeLibrary;
import com.syvilia.base.types.libraries.ITypeLibraryProvider;

import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * SCT Unit Annotations Type Library
 */
public class SCTUnitAnnotations {
	
	/**
	 * `createLibraryPackage` builds the package contents and `getLibraryURI` identifies the
	 * library.
	 */
	public static class Library extends AbstractTypeLibrary {
		public static final String LIBRARY = "create.sctunit";
		public static final URI LIBRARY_URI = URI.createURI(LIBRARY);
		
		public static final String ROOT_PACKAGE_NAME = "sctunit";
		
		public static final String TEST_ANNOTATION = "Test";
		public static final String IGNORE_ANNOTATION = "Ignore";
		
		@Extension
		protected TypesPackage typesPackage = TypesPackage.eINSTANCE;
		
		
		@Override
		protected com.syvilia.base.types.Package createLibraryPackage() {
			// Builds each annotation, applies `testTargets` to it, and adds both to the package
			// members in the order `Test`, then `Ignore`.
			Procedures.Procedure1<com.syvilia.base.types.Package> fillPackage = it -> {
				// `operator_doubleArrow` applies the lambda to the freshly built annotation and
				// returns that same annotation, so it can be assigned and listed afterwards.
				AnnotationType testAnnotation = ObjectExtensions.operator_doubleArrow(
						builder._annotationType(TEST_ANNOTATION), annotation -> testTargets(annotation));
				AnnotationType ignoreAnnotation = ObjectExtensions.operator_doubleArrow(
						builder._annotationType(IGNORE_ANNOTATION), annotation -> testTargets(annotation));
				it.getMember().addAll(Collections.unmodifiableList(
						CollectionLiterals.<Declaration>newArrayList(testAnnotation, ignoreAnnotation)));
			};
			// The package is created empty under `ROOT_PACKAGE_NAME` and then filled in by
			// `fillPackage`.
			return ObjectExtensions.operator_doubleArrow(builder._package(ROOT_PACKAGE_NAME), fillPackage);
		}
		
		/** Restricts the annotation to operations. */
		protected boolean testTargets(AnnotationType it) {
			// The operation `EClass` is appended to the annotation's live target list, and the
			// method returns whether that list changed.
			EList<EObject> targets = it.getTargets();
			EClass operation = typesPackage.getOperation();
			return Iterables.addAll(targets,
					Collections.unmodifiableList(CollectionLiterals.<EClass>newArrayList(operation)));
		}
		
		@Override
		public URI getLibraryURI() {
			return LIBRARY_URI;
		}
		
		public static class Provider implements ITypeLibraryProvider {
			@Inject
			private Injector injector;
			
			@Override
			public Iterable<ITypeLibrary> provide() {
				// The library is obtained from the injector rather than constructed with `new`, so
				// that Guice performs injection on it.
				Library library = injector.getInstance(Library.class);
				return Collections.unmodifiableList(CollectionLiterals.<ITypeLibrary>newArrayList(library));
			}
		}
	}
}
