package com.syvilia.sctunit.ui;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.util.Modules;
import com.syvilia.base.base.BasePackage;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sctunit.SCTUnitRuntimeModule;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.xtext.ui.shared.SharedStateModule;
import org.eclipse.xtext.util.Modules2;

/**
 * Gives the IDE the injectors of the SCTUnit language: its runtime module over the simulation module
 * of the default domain (for the interpreter of its expressions), with the state the IDE's languages
 * share (the workspace index), and a caller's bindings in place of these.
 */
public class SCTUnitActivator {

	public static final String COM_SYVILIA_SCTUNIT_SCTUNIT = "com.syvilia.sctunit.SCTUnit";

	private static SCTUnitActivator INSTANCE;

	private final Map<String, Injector> injectors = new HashMap<>();

	public static synchronized SCTUnitActivator getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SCTUnitActivator();
		}
		return INSTANCE;
	}

	/**
	 * The language's injector, made once; the resources of the language's files come from it.
	 */
	public synchronized Injector getInjector(String language) {
		return injectors.computeIfAbsent(language, l -> createInjector(l, binder -> {
		}));
	}

	public Injector createInjector(String language, Module overrideModule) {
		if (!COM_SYVILIA_SCTUNIT_SCTUNIT.equals(language)) {
			throw new IllegalArgumentException("Unknown language " + language);
		}
		Module simulation = DomainRegistry.getDomain(BasePackage.Literals.DOMAIN_ELEMENT__DOMAIN_ID.getDefaultValueLiteral())
				.getModule("com.syvilia.sct.simulation");
		return Guice.createInjector(Modules.override(
				Modules2.mixin(simulation, new SCTUnitRuntimeModule(), new SharedStateModule())).with(overrideModule));
	}
}
