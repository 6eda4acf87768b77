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

/**
 * SCT Unit Annotations Type Library
 */
public class SCTUnitAnnotations {

	/**
	 * Type library that contributes one package, "sctunit", holding the Test and Ignore annotation
	 * types; it is addressed by LIBRARY_URI.
	 */
	public static class Library extends AbstractTypeLibrary {

		/**
		 * Type library name
		 */
		public static final String LIBRARY = "create.sctunit";
		/**
		 * Type library URI
		 */
		public static final URI LIBRARY_URI = URI.createURI(LIBRARY);
		public static final String ROOT_PACKAGE_NAME = "sctunit";

		public static final String TEST_ANNOTATION = "Test";
		public static final String IGNORE_ANNOTATION = "Ignore";

		@Extension
		protected TypesPackage typesPackage = TypesPackage.eINSTANCE;
		
		@Override
		protected com.syvilia.base.types.Package createLibraryPackage() {
			com.syvilia.base.types.Package libraryPackage = builder._package(ROOT_PACKAGE_NAME);

			// operator_doubleArrow runs the lambda on libraryPackage and returns that same
			// package, so the caller receives it with its members already added.
			return ObjectExtensions.operator_doubleArrow(libraryPackage, pkg -> {

				AnnotationType testAnnotation = ObjectExtensions.operator_doubleArrow(
						builder._annotationType(TEST_ANNOTATION), it -> {
							testTargets(it);
						});

				AnnotationType ignoreAnnotation = ObjectExtensions.operator_doubleArrow(
						builder._annotationType(IGNORE_ANNOTATION), it -> {
							testTargets(it);
						});

				// Member order is Test, then Ignore.
				pkg.getMember().addAll(Collections.unmodifiableList(CollectionLiterals.<Declaration>newArrayList(
						testAnnotation, ignoreAnnotation)));
			});
		}

		/**
		 * Both annotations use this, so each may target operations only; returns true when the
		 * targets list changed.
		 */
		protected boolean testTargets(AnnotationType it) {
			EList<EObject> targets = it.getTargets();
			EClass c = typesPackage.getOperation();
			return Iterables.addAll(targets, Collections.unmodifiableList(CollectionLiterals.<EClass>newArrayList(c)));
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

				// The library comes from the injector, so its injected members such as the builder
				// are filled in.
				Library library = injector.getInstance(Library.class);

				return Collections.unmodifiableList(CollectionLiterals.<ITypeLibrary>newArrayList(library));
			}

		}

	}
}
