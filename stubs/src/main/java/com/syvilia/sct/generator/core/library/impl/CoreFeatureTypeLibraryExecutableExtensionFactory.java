// Stand-in for the host IDE's factory that a plug-in names in its plugin.xml to register a feature
// type library: "<factory>:<provider class>" creates the provider class (loaded next to the factory)
// and answers the library it provides.
package com.syvilia.sct.generator.core.library.impl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CoreFeatureTypeLibraryExecutableExtensionFactory implements IExecutableExtensionFactory, IExecutableExtension {

	private String providerClassName;

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		providerClassName = (String) data;
	}

	@Override
	public Object create() throws CoreException {
		try {
			Class<?> providerClass = getClass().getClassLoader().loadClass(providerClassName);
			return ((CoreFeatureTypeLibraryProvider) providerClass.getDeclaredConstructor().newInstance()).provide();
		} catch (ReflectiveOperationException e) {
			throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), "Cannot create " + providerClassName, e));
		}
	}
}
