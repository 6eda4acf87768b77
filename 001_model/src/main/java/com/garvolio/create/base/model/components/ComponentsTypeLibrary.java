/*
 * Builds a package named "create.components" holding two annotation types, "requires" and
 * "provides", and keeps it in an in-memory EMF resource under a fixed URI. The package is built
 * lazily: getTypesPackage calls create on first use, and create builds it through the injected
 * TypeBuilder and adds it to the resource contents. getResource, getLibraryPackage, getRequires
 * and getProvides all go through getTypesPackage, so the package exists before it is read. The
 * nested Provider gets the Guice-scoped singleton from the injector and returns it as an
 * unmodifiable one-element list.
 */
package com.garvolio.create.base.model.components;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Package;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.libraries.ITypeLibrary;
import com.syvilia.base.types.libraries.ITypeLibraryProvider;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * A library defining types of the create component model
 * 
 *
 */
@Singleton
public class ComponentsTypeLibrary implements ITypeLibrary {

	public static final String COMPONENTS_LIBRARY = "create.components";
	/**
	 * The same URI is given to the resource and returned by getLibraryURI.
	 */
	public static final URI COMPONENTS_LIBRARY_URI = URI.createURI(COMPONENTS_LIBRARY);

	public static final String CREATE_PACKAGE_NAME = "create";
	/**
	 * Evaluates to "create.components", the same string as COMPONENTS_LIBRARY.
	 */
	public static final String COMPONENTS_PACKAGE_NAME = CREATE_PACKAGE_NAME + ".components";

	/** annotation name for marking declared required components */
	public static final String REQUIRES_NAME = "requires";
	/** annotation name for marking declared provided components */
	public static final String PROVIDES_NAME = "provides";

	/**
	 * Field-injected, so it must be set before the first getTypesPackage call; createTypesPackage
	 * dereferences it.
	 */
	@Inject
	@Extension
	private TypeBuilder typeBuilder;

	// type library description
	private Package typesPackage;
	/**
	 * Empty doUnload override, so unloading this resource skips the default unload step on the
	 * library package.
	 */
	private final ResourceImpl resource = new ResourceImpl(COMPONENTS_LIBRARY_URI) {
		@Override
		protected void doUnload() {
		}
	};

	/**
	 * Not guarded itself: each call builds a new package and adds it to the contents.
	 * getTypesPackage calls it only while typesPackage is null. Returns the result of the contents
	 * add.
	 */
	protected boolean create() {
		boolean result = false;
		typesPackage = createTypesPackage();
		resource.setURI(COMPONENTS_LIBRARY_URI);
		EList<EObject> contents = resource.getContents();
		result = contents.add(typesPackage);
		return result;
	}

	public Package getTypesPackage() {
		// The first call builds the package, and later calls return the same instance.
		if (typesPackage == null) {
			create();
		}
		return typesPackage;
	}

	public ResourceImpl getResource() {
		ResourceImpl result = null;
		// Called only for its side effect, so the returned resource already contains the package.
		getTypesPackage();
		result = resource;
		return result;
	}

	/**
	 * The element type for specifying required interfaces as annotation
	 * 
	 * @return the AnnotationType instance for the 'requires' annotation
	 */
	public AnnotationType getRequires() {
		Functions.Function1<Declaration, Boolean> requiresFilter = new Functions.Function1<Declaration, Boolean>() {
			@Override
			public Boolean apply(Declaration declaration) {
				String _name = declaration.getName();
				return Objects.equals(_name, REQUIRES_NAME);
			}
		};
		// findFirst yields null when no member is named "requires". For packages from
		// createTypesPackage, the match is an AnnotationType, so the cast holds.
		Declaration _findFirst = IterableExtensions.findFirst(getTypesPackage().getMember(), requiresFilter);
		return ((AnnotationType) _findFirst);
	}

	/**
	 * The element type for specifying provided interfaces as annotation
	 * 
	 * @return the AnnotationType instance for the 'provides' annotation
	 */
	public AnnotationType getProvides() {
		Functions.Function1<Declaration, Boolean> providesFilter = new Functions.Function1<Declaration, Boolean>() {
			@Override
			public Boolean apply(Declaration declaration) {
				String _name = declaration.getName();
				return Objects.equals(_name, PROVIDES_NAME);
			}
		};
		// Same lookup as getRequires, matching "provides" instead.
		Declaration _findFirst = IterableExtensions.findFirst(getTypesPackage().getMember(), providesFilter);
		return ((AnnotationType) _findFirst);
	}

	/**
	 * Factory method to create the type definition.
	 * 
	 * @return The created package containing all types and features of this
	 *         type library
	 */
	protected Package createTypesPackage() {
		Package _package = typeBuilder._package(COMPONENTS_PACKAGE_NAME);
		// operator_doubleArrow runs the procedure on the new package and returns that package.
		// Members are added in order: requires first, then provides.
		Package _doubleArrow = ObjectExtensions.<Package> operator_doubleArrow(_package,
				new Procedures.Procedure1<Package>() {
					@Override
					public void apply(Package package_) {
						EList<Declaration> _member = package_.getMember();
						AnnotationType _annotationType = typeBuilder._annotationType(REQUIRES_NAME);
						_member.add(_annotationType);
						EList<Declaration> _member_1 = package_.getMember();
						AnnotationType _annotationType_1 = typeBuilder._annotationType(PROVIDES_NAME);
						_member_1.add(_annotationType_1);
					}
				});
		return _doubleArrow;
	}

	@Override
	public Package getLibraryPackage() {
		return getTypesPackage();
	}

	@Override
	public URI getLibraryURI() {
		return COMPONENTS_LIBRARY_URI;
	}

	/**
	 * Provider for injecting the components type library as provider
	 *
	 */
	public static class Provider implements ITypeLibraryProvider {

		// dependencies

		@Inject
		private Injector injector;

		// implementation

		@Override
		public Iterable<ITypeLibrary> provide() {
			List<ITypeLibrary> providers = null;
			// Because of @Singleton, repeated provide calls return the same library instance from
			// one injector.
			ComponentsTypeLibrary _instance = injector.<ComponentsTypeLibrary> getInstance(ComponentsTypeLibrary.class);
			ComponentsTypeLibrary componentsLibrary = _instance;
			// assemble library providers
			providers = Collections.unmodifiableList(CollectionLiterals.<ITypeLibrary> newArrayList(componentsLibrary));
			return providers;
		}
	}
}
