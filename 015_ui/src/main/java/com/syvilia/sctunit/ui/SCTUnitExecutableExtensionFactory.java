package com.syvilia.sctunit.ui;

import com.google.inject.Injector;

import org.eclipse.xtext.ui.guice.AbstractGuiceAwareExecutableExtensionFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Makes what the plug-in registers for the SCTUnit language (its resource factory and resource
 * services) with the language's injector.
 */
public class SCTUnitExecutableExtensionFactory extends AbstractGuiceAwareExecutableExtensionFactory {

	@Override
	protected Bundle getBundle() {
		return FrameworkUtil.getBundle(SCTUnitExecutableExtensionFactory.class);
	}

	@Override
	protected Injector getInjector() {
		return SCTUnitActivator.getInstance().getInjector(SCTUnitActivator.COM_SYVILIA_SCTUNIT_SCTUNIT);
	}
}
