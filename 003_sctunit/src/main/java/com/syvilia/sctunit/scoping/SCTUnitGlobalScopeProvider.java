/*
 * Builds the global scope for SCTUnit references around the statechart that the resource uses.
 * getScope finds that statechart and takes the default global scope restricted to it. It then
 * stacks one scope per statechart import, wraps the result in a type-system-aware scope and
 * finally hides descriptions flagged as invisible types. Import URIs are cached per statechart
 * resource. The injector chosen for the statechart supplies both the import mapper and the type
 * system.
 */
package com.syvilia.sctunit.scoping;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provider;
import com.syvilia.base.types.scoping.IPackageImport2URIMapper;
import com.syvilia.base.types.scoping.TypeSystemAwareScope;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.sgraph.SGraphPackage;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.extensions.STextExtensions;
import com.syvilia.sct.model.stext.scoping.ImportedResourceCache;
import com.syvilia.sct.model.stext.stext.ImportScope;
import com.syvilia.sct.model.stext.stext.StextPackage;
import com.syvilia.sctunit.DomainInjectorProvider;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.common.types.TypesPackage;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.resource.IResourceDescription;
import org.eclipse.xtext.resource.IResourceDescriptions;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.impl.DefaultGlobalScopeProvider;
import org.eclipse.xtext.scoping.impl.FilteringScope;
import org.eclipse.xtext.scoping.impl.LoadOnDemandResourceDescriptions;
import org.eclipse.xtext.scoping.impl.MapBasedScope;
import org.eclipse.xtext.scoping.impl.SelectableBasedScope;
import org.eclipse.xtext.util.IResourceScopeCache;

public class SCTUnitGlobalScopeProvider extends DefaultGlobalScopeProvider {

	@Inject
	private IQualifiedNameProvider qualifiedNameProvider;

	@Inject
	private DomainInjectorProvider domainInjectorProvider;

	/**
	 * Holds the computed import URI set per statechart resource, stored under this class as key.
	 */
	@Inject
	private IResourceScopeCache cache;

	@Inject
	private Provider<LoadOnDemandResourceDescriptions> loadOnDemandDescriptions;

	/**
	 * Maps an import URI to its resource description; a missing entry makes that import contribute
	 * nothing.
	 */
	@Inject
	private ImportedResourceCache resourceDescriptionCache;

	@Inject
	private STextExtensions utils;

	/**
	 * References to the statechart itself, and resources with no statechart, get the plain default
	 * scope with the caller's filter.
	 */
	@Override
	public IScope getScope(Resource context, EReference reference, Predicate<IEObjectDescription> filter) {
		if (reference == SCTUnitPackage.Literals.SCT_UNIT_CLASS__STATECHART)
			return super.getScope(context, reference, filter);
		Statechart statechart = getStatechart(context);
		if (statechart == null)
			return super.getScope(context, reference, filter);
		// Here SameStatechartPredicate takes the place of the caller's filter; the caller's filter
		// is applied only to the import scopes.
		IScope result = super.getScope(context, reference, new SameStatechartPredicate(statechart));
		if (statechart != null && statechart.eResource() != null) {
			result = addStatechartImportScope(result, statechart, (EClass) reference.getEType(), filter);
		}
		// The type-system scope uses the import chain as its parent.
		result = addTypeSystemScope(result, statechart, reference);
		// hide descriptions explicitly marked as invisible types
		return new FilteringScope(result, input -> {
			// A description without the flag stays visible; with the flag, it stays only if
			// Boolean.valueOf reads the value as true.
			String isVisible = input.getUserData("is_visible_type");
			if (isVisible == null)
				return true;
			return Boolean.valueOf(isVisible);
		});
	}

	/**
	 * Chains one scope per imported URI. The list is reversed so that the first import ends up
	 * innermost. With imports [u1, u2, u3] the loop wraps u3 around the parent, then u2, then u1,
	 * so lookups try u1 first, then u2, then u3, then the default scope.
	 */
	protected IScope addStatechartImportScope(IScope parent, Statechart statechart, EClass type, Predicate<IEObjectDescription> filter) {
		LinkedHashSet<URI> uniqueImportURIs = getImportedUris(statechart);
		IResourceDescriptions descriptions = getResourceDescriptions(statechart, uniqueImportURIs);

		List<URI> urisAsList = Lists.newArrayList(uniqueImportURIs);
		Collections.reverse(urisAsList);
		List<IEObjectDescription> objectDescriptions = new ArrayList<>();

		for (URI uri : urisAsList) {
			parent = createLazyResourceScope(parent, uri, descriptions, type, filter, false);
		}

		// objectDescriptions is never filled, so this scope adds no elements and every lookup
		// passes through to the chain.
		return MapBasedScope.createScope(parent, objectDescriptions);
	}

	/**
	 * Resolves each import string of every ImportScope in the statechart to a URI with the mapper
	 * from the statechart's injector. Strings the mapper cannot resolve are skipped. The
	 * LinkedHashSet drops duplicate URIs and keeps first-seen order, which sets import precedence.
	 */
	protected LinkedHashSet<URI> getImportedUris(Statechart statechart) {
		return cache.get(SCTUnitGlobalScopeProvider.class, statechart.eResource(), new Provider<LinkedHashSet<URI>>() {

			@Override
			public LinkedHashSet<URI> get() {
				LinkedHashSet<URI> result = new LinkedHashSet<>();
				List<ImportScope> importsOfStatechart = EcoreUtil2.getAllContentsOfType(statechart, ImportScope.class);
				IPackageImport2URIMapper import2UriMapper = domainInjectorProvider.getInjector(statechart).getInstance(IPackageImport2URIMapper.class);
				for (ImportScope importScope : importsOfStatechart) {
					for (String importString : importScope.getImports()) {
						Optional<IPackageImport2URIMapper.PackageImport> packageImport = import2UriMapper.findPackageImport(statechart.eResource(), importString);
						if (packageImport.isPresent()) {
							URI uri = packageImport.get().getUri();
							result.add(uri);
						}
					}
				}
				return result;
			}
		});
	}

	/**
	 * Wraps the resource's own descriptions in a load-on-demand view that also covers the import
	 * URIs. The provider supplies a new instance on each call.
	 */
	public IResourceDescriptions getResourceDescriptions(Statechart statechart, Collection<URI> importUris) {
		IResourceDescriptions result = getResourceDescriptions(statechart.eResource());
		LoadOnDemandResourceDescriptions demandResourceDescriptions = loadOnDemandDescriptions.get();
		demandResourceDescriptions.initialize(result, importUris, statechart.eResource());
		return demandResourceDescriptions;
	}

	/**
	 * Returns parent unchanged when the cache has no description for the URI. Otherwise the new
	 * scope offers that resource's elements of the given type that pass the filter, then delegates
	 * to parent.
	 */
	protected IScope createLazyResourceScope(IScope parent, URI uri, IResourceDescriptions descriptions, EClass type, Predicate<IEObjectDescription> filter,
			boolean ignoreCase) {
		IResourceDescription description = resourceDescriptionCache.get(uri);
		if (description == null) {
			return parent;
		}
		return SelectableBasedScope.createScope(parent, description, filter, type, ignoreCase);
	}

	/**
	 * Uses the type system from the statechart's injector and builds the scope for the reference's
	 * target type.
	 */
	protected IScope addTypeSystemScope(IScope parentScope, Statechart statechart, final EReference reference) {
		if (statechart == null)
			return parentScope;
		Injector resourceInjector = domainInjectorProvider.getInjector(statechart);
		ITypeSystem typesystem = resourceInjector.getInstance(ITypeSystem.class);
		return new TypeSystemAwareScope(parentScope, typesystem, qualifiedNameProvider, reference.getEReferenceType());
	}

	/**
	 * Scans resource contents depth-first and stops at the first Statechart or SCTUnitClass,
	 * whichever comes first. For a class, its statechart reference is returned even when null.
	 * STextExtensions is asked only if neither occurs.
	 */
	protected Statechart getStatechart(Resource context) {
		TreeIterator<EObject> allContents = context.getAllContents();
		while (allContents.hasNext()) {
			EObject current = allContents.next();
			if (current instanceof Statechart) {
				return (Statechart) current;
			}
			if (current instanceof SCTUnitClass) {
				return ((SCTUnitClass) current).getStatechart();
			}
		}
		return utils.getStatechart(context);
	}

	protected static class SameStatechartPredicate implements Predicate<IEObjectDescription> {
		private URI statechartUri;

		public SameStatechartPredicate(Statechart statechart) {
			statechartUri = EcoreUtil.getURI(statechart).trimFragment();
		}

		@Override
		public boolean apply(IEObjectDescription input) {
			if (input.getEClass().getEPackage() == SGraphPackage.eINSTANCE || input.getEClass().getEPackage() == TypesPackage.eINSTANCE
					|| input.getEClass().getEPackage() == StextPackage.eINSTANCE) {
				URI descriptionURI = input.getEObjectURI().trimFragment();
				return descriptionURI.equals(statechartUri);
			}

			return true;
		}
	}
}
