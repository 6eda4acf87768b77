// Stand-in for the host IDE's domain registry: knows the default domain and each domain that
// plug-ins register modules for (e.g. the SCXML domain). A domain's resource module is the stand-in
// SText language of statechart files with the generic type system and expression type inferrer; its
// other modules are those that plug-ins register for it by module id.
package com.syvilia.sct.domain.extension;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.util.Modules;
import com.syvilia.base.base.BasePackage;
import com.syvilia.base.base.DomainElement;
import com.syvilia.sct.host.PluginRegistry;
import com.syvilia.sct.model.sgraph.resource.StatechartResourceModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;

public class DomainRegistry {

	private static final String RESOURCE_MODULE = "com.syvilia.sct.resource";

	/**
	 * module: domainID, id, class (IModuleProvider)
	 */
	public static final String MODULES = "com.syvilia.sct.domain.modules";

	private static final Map<String, IDomain> DOMAINS = new HashMap<>();

	static {
		String defaultDomainId = BasePackage.Literals.DOMAIN_ELEMENT__DOMAIN_ID.getDefaultValueLiteral();
		DOMAINS.put(defaultDomainId, createDomain(defaultDomainId));
	}

	protected static IDomain createDomain(String id) {
		Map<String, Supplier<Module>> modules = new HashMap<>();
		modules.put(RESOURCE_MODULE, StatechartResourceModule::new);
		return new Domain(id, modules);
	}

	/**
	 * The domain of the element's nearest domain element, or the default domain.
	 */
	public static IDomain getDomain(EObject element) {
		DomainElement domainElement = EcoreUtil2.getContainerOfType(element, DomainElement.class);
		if (domainElement != null && domainElement.getDomainID() != null) {
			return getDomain(domainElement.getDomainID());
		}
		return getDomain(BasePackage.Literals.DOMAIN_ELEMENT__DOMAIN_ID.getDefaultValueLiteral());
	}

	/**
	 * Null for an unknown id.
	 */
	public static synchronized IDomain getDomain(String id) {
		if (!DOMAINS.containsKey(id) && Arrays.stream(PluginRegistry.getConfigurationElementsFor(MODULES))
				.anyMatch(element -> element.getAttribute("domainID").equals(id))) {
			DOMAINS.put(id, createDomain(id));
		}
		return DOMAINS.get(id);
	}

	protected static class Domain implements IDomain {

		private final String id;

		private final Map<String, Supplier<Module>> modules;

		private final Map<List<String>, Injector> sharedInjectors = new HashMap<>();

		protected Domain(String id, Map<String, Supplier<Module>> modules) {
			this.id = id;
			this.modules = modules;
		}

		@Override
		public Injector getInjector(String moduleId, String... additionalModuleIds) {
			return getInjector(moduleId, true, additionalModuleIds);
		}

		@Override
		public synchronized Injector getInjector(String moduleId, boolean shared, String... additionalModuleIds) {
			List<String> key = key(moduleId, additionalModuleIds);
			if (!shared) {
				return createInjector(key);
			}
			return sharedInjectors.computeIfAbsent(key, this::createInjector);
		}

		@Override
		public Module getModule(String moduleId, String... additionalModuleIds) {
			return createModule(key(moduleId, additionalModuleIds));
		}

		protected List<String> key(String moduleId, String... additionalModuleIds) {
			List<String> key = new ArrayList<>();
			key.add(moduleId);
			key.addAll(Arrays.asList(additionalModuleIds));
			return key;
		}

		protected Injector createInjector(List<String> moduleIds) {
			return Guice.createInjector(createModule(moduleIds));
		}

		/**
		 * Each module overrides the bindings of those before it; ids the domain has no module for add
		 * nothing.
		 */
		protected Module createModule(List<String> moduleIds) {
			Module result = binder -> {
			};
			for (String moduleId : moduleIds) {
				Module module = module(moduleId);
				if (module != null) {
					result = Modules.override(result).with(module);
				}
			}
			return result;
		}

		/**
		 * A new module on each call, from the domain's own or the provider a plug-in registers.
		 */
		protected Module module(String moduleId) {
			if (modules.containsKey(moduleId)) {
				return modules.get(moduleId).get();
			}
			try {
				for (IConfigurationElement element : PluginRegistry.getConfigurationElementsFor(MODULES)) {
					if (id.equals(element.getAttribute("domainID")) && moduleId.equals(element.getAttribute("id"))) {
						return ((IModuleProvider) element.createExecutableExtension("class")).getModule();
					}
				}
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
			return null;
		}
	}
}
