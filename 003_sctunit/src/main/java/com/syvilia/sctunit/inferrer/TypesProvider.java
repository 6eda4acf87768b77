/*
 * Resolves the type system and the type inferrer for a model element from the domain the element
 * belongs to. The domain id comes from the nearest DomainElement container, or from the default
 * value of the DomainElement domain-id attribute when there is no such container. The instances
 * for each id are built once through that domain's injector and kept in two independent Guava
 * loading caches. If a load fails, the error is printed and the default domain is tried instead. A
 * standalone SCTUnitTypeInferrer or the generic type system is the final fallback.
 */
package com.syvilia.sctunit.inferrer;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.inject.Singleton;
import com.syvilia.base.base.BasePackage;
import com.syvilia.base.base.DomainElement;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.domain.extension.IDomain;

import java.util.concurrent.ExecutionException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;

@Singleton
public class TypesProvider {

	/**
	 * Keyed by domain id, with no size or expiry limit, so each domain's inferrer is created once
	 * per provider.
	 */
	private LoadingCache<String, ITypeSystemInferrer> typeSystemInferrerCache = CacheBuilder.newBuilder()
			.build(new CacheLoader<String, ITypeSystemInferrer>() {
				@Override
				public ITypeSystemInferrer load(String id) throws Exception {
					return DomainRegistry.getDomain(id).getInjector("com.syvilia.sct.resource", false).getInstance(ITypeSystemInferrer.class);
				}
			});

	private LoadingCache<String, ITypeSystem> typeSystemCache = CacheBuilder.newBuilder()
			.build(new CacheLoader<String, ITypeSystem>() {
				@Override
				public ITypeSystem load(String id) throws Exception {
					return DomainRegistry.getDomain(id).getInjector("com.syvilia.sct.resource", false).getInstance(ITypeSystem.class);
				}
			});

	/**
	 * Only the checked ExecutionException from a cache load is caught here; unchecked failures
	 * propagate to the caller.
	 */
	public ITypeSystemInferrer getTypeSystemInferrer(EObject context) {
		try {
			String domainId = getDomainId(context);
			return typeSystemInferrerCache.get(domainId);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		// This fallback instance comes straight from the injector and is not stored in the cache.
		String defaultDomainID = BasePackage.Literals.DOMAIN_ELEMENT__DOMAIN_ID.getDefaultValueLiteral();
		IDomain domain = DomainRegistry.getDomain(defaultDomainID);

		if (domain != null) {
			return DomainRegistry.getDomain(defaultDomainID).getInjector("com.syvilia.sct.resource", false)
					 .getInstance(ITypeSystemInferrer.class);
		}
		// Reached only when no default domain is registered.
		return new SCTUnitTypeInferrer();
	}

	/**
	 * getContainerOfType checks the context object itself first, so a DomainElement passed in
	 * directly supplies its own id.
	 */
	protected String getDomainId(EObject context) {
		DomainElement domainElement = EcoreUtil2.getContainerOfType(context, DomainElement.class);
		return domainElement != null ? domainElement.getDomainID() : BasePackage.Literals.DOMAIN_ELEMENT__DOMAIN_ID.getDefaultValueLiteral();
	}

	/**
	 * Same lookup and fallback chain as getTypeSystemInferrer, ending at the shared
	 * GenericTypeSystem instance.
	 */
	public ITypeSystem getTypeSystem(EObject context) {
		try {
			String domainId = getDomainId(context);
			return typeSystemCache.get(domainId);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		String defaultDomainID = BasePackage.Literals.DOMAIN_ELEMENT__DOMAIN_ID.getDefaultValueLiteral();
		IDomain domain = DomainRegistry.getDomain(defaultDomainID);

		if (domain != null) {
			return DomainRegistry.getDomain(defaultDomainID).getInjector("com.syvilia.sct.resource", false)
					 .getInstance(ITypeSystem.class);
		}
		return GenericTypeSystem.getInstance();
	}


}
