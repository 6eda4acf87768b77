// Stand-in for org.eclipse.xtext.ui (Maven Central serves it only at 2.10.0, which needs Xtext
// 2.10.0 and the unserved org.eclipse.emf.edit.ui): makes the class named after the colon of an
// extension's "class" attribute with a language's injector.
package org.eclipse.xtext.ui.guice;

import com.google.inject.Injector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public abstract class AbstractGuiceAwareExecutableExtensionFactory
		implements IExecutableExtensionFactory, IExecutableExtension {

	protected String className;

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		className = (String) data;
	}

	@Override
	public Object create() throws CoreException {
		try {
			return getInjector().getInstance(getBundle().loadClass(className));
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, getBundle().getSymbolicName(), e.getMessage(), e));
		}
	}

	protected abstract Bundle getBundle();

	protected abstract Injector getInjector();
}
