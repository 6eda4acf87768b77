/*
 * Scopes SCTUnit references so that names imported by the statechart a test targets become visible
 * next to the test file's own names. getLocalElementsScope stacks import scopes over the parent
 * scope, using resolvers from getNamespaceResolvers. getNamespaceResolvers merges the resolvers of
 * the context with those of the statechart that getStatechart finds.
 * internalGetImportedNamespaceResolvers produces resolvers only for a Statechart: it collects
 * every ImportScope inside it and turns each import string into a namespace normalizer through
 * createNamespaceResolver. createNamespaceResolver gets its package mapper from the statechart's
 * domain injector.
 */
package com.syvilia.sctunit.scoping;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.syvilia.base.types.scoping.IPackageImport2URIMapper;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.scoping.StextImportAwareScopeProvider;
import com.syvilia.sct.model.stext.stext.ImportScope;
import com.syvilia.sctunit.DomainInjectorProvider;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.resource.ISelectable;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.impl.ImportNormalizer;

public class SCTUnitImportAwareScopeProvider extends StextImportAwareScopeProvider {

	/**
	 * Supplies the per-statechart injector from which createNamespaceResolver obtains an
	 * IPackageImport2URIMapper.
	 */
	@Inject
	protected DomainInjectorProvider domainInjectorProvider;

	/**
	 * Builds the local elements scope using the namespace resolvers from
	 * {@link #getNamespaceResolvers(EObject, EReference, boolean)}, which include the
	 * imports of the current Statechart.
	 */
	protected IScope getLocalElementsScope(IScope parent, EObject context, EReference reference) {
		// Each createImportScope call below takes the previous result as its parent. The last
		// layer added, the local-name normalizer, is therefore searched first, and the incoming
		// parent is searched last.
		IScope result = parent;
		ISelectable allDescriptions = getAllDescriptions(context.eResource());
		QualifiedName name = getQualifiedNameOfLocalElement(context);
		boolean ignoreCase = isIgnoreCase(reference);
		List<ImportNormalizer> namespaceResolvers = getNamespaceResolvers(context, reference, ignoreCase);
		if (!namespaceResolvers.isEmpty()) {
			// The relative local-name layer is inserted beneath the import layer only when there
			// are resolvers and relative imports are enabled. A null or empty name skips it.
			if (isRelativeImport() && name != null && !name.isEmpty()) {
				ImportNormalizer localNormalizer = doCreateImportNormalizer(name, true, ignoreCase);
				result = createImportScope(result, Collections.singletonList(localNormalizer), allDescriptions,
						reference.getEReferenceType(), isIgnoreCase(reference));
			}
			// Passes no selectable of its own, unlike the two local-name layers, which search
			// allDescriptions.
			result = createImportScope(result, namespaceResolvers, null, reference.getEReferenceType(),
					isIgnoreCase(reference));
		}
		// Applied even when there are no imports. A wildcard normalizer for the name a.b lets a
		// short name X match a.b.X in allDescriptions.
		if (name != null) {
			ImportNormalizer localNormalizer = doCreateImportNormalizer(name, true, ignoreCase);
			result = createImportScope(result, Collections.singletonList(localNormalizer), allDescriptions,
					reference.getEReferenceType(), isIgnoreCase(reference));
		}
		return result;
	}

	/*
	 * Overwritten to add import aliases from the corresponding statechart.
	 */
	protected List<ImportNormalizer> getNamespaceResolvers(EObject context, EReference reference, boolean ignoreCase) {
		final List<ImportNormalizer> namespaceResolvers = new ArrayList<ImportNormalizer>();
		// The statechart is left out while the test-class-to-statechart reference itself is being
		// scoped, because getStatechart reads that very reference. In every other case the
		// context's resolvers come first, followed by the statechart's.
		if (!reference.equals(SCTUnitPackage.Literals.SCT_UNIT_CLASS__STATECHART) && getStatechart(context) != null) {
			namespaceResolvers.addAll(getImportedNamespaceResolvers(context, ignoreCase));
			namespaceResolvers.addAll(getImportedNamespaceResolvers(getStatechart(context), ignoreCase));
		} else {
			namespaceResolvers.addAll(getImportedNamespaceResolvers(context, ignoreCase));
		}
		return namespaceResolvers;
	}

	/*
	 * Overwritten to search imports in current statechart instead of resource
	 */
	protected List<ImportNormalizer> internalGetImportedNamespaceResolvers(EObject context, boolean ignoreCase) {
		final List<ImportNormalizer> importedNamespaceResolvers = Lists.newArrayList();
		List<ImportScope> importScopes = null;
		// Any context other than a Statechart yields an empty list here.
		if (context instanceof Statechart) {
			// Finds ImportScope objects at any depth of the statechart, in containment order.
			importScopes = EcoreUtil2.getAllContentsOfType(context, ImportScope.class);
			for (ImportScope scope : importScopes)
				importedNamespaceResolvers.addAll(createNamespaceResolver(scope, ignoreCase));
		} else {
			return importedNamespaceResolvers;
		}
		return importedNamespaceResolvers;
	}

	/**
	 * Get the parent or self statechart of context
	 */
	protected Statechart getStatechart(EObject context) {
		if (context instanceof Statechart) {
			return (Statechart) context;
		} else if (context instanceof SCTUnitClass) {
			return ((SCTUnitClass) context).getStatechart();
		} else if (context instanceof TestPackage) {
			TestPackage testPackage = (TestPackage) context;
			// Only the first member decides the statechart; an empty member list yields none.
			if (!testPackage.getMember().isEmpty() && testPackage.getMember().get(0) instanceof SCTUnitClass) {
				SCTUnitClass clazz = (SCTUnitClass) testPackage.getMember().get(0);
				return clazz.getStatechart();
			}
		}
		return null;
	}

	protected List<ImportNormalizer> createNamespaceResolver(Scope scope, boolean ignoreCase) {
		List<ImportNormalizer> importedNamespaceResolvers = Lists.newArrayList();
		// Callers must pass an ImportScope; any other Scope type fails this cast with a
		// ClassCastException.
		ImportScope importScope = ((ImportScope) scope);
		Statechart statechart = EcoreUtil2.getContainerOfType(importScope, Statechart.class);
		// The mapper comes from the injector of the statechart that contains the import, so each
		// import is mapped within that statechart's domain.
		Injector injector = domainInjectorProvider.getInjector(statechart);
		IPackageImport2URIMapper import2UriMapper = injector.getInstance(IPackageImport2URIMapper.class);
		for (String child : importScope.getImports()) {
			Optional<IPackageImport2URIMapper.PackageImport> pkgImport = import2UriMapper
					.findPackageImport(scope.eResource(), child);
			// Imports the mapper cannot find are dropped without error, and so are null resolvers.
			if (pkgImport.isPresent()) {
				ImportNormalizer resolver = createImportedNamespaceResolver(pkgImport.get().getNamespace(), ignoreCase);
				if (resolver != null)
					importedNamespaceResolvers.add(resolver);
			}
		}

		return importedNamespaceResolvers;
	}
}
