// Stand-in for org.eclipse.xtext.ui (Maven Central serves it only at 2.10.0, which needs Xtext
// 2.10.0 and the unserved org.eclipse.emf.edit.ui): the state the languages of the IDE share, here
// the index of the workspace's model files. Without the Xtext builder the index is the files
// themselves: a resource set asked for its descriptions first gets every workspace file of a
// registered language.
package org.eclipse.xtext.ui.shared;

import com.google.inject.Binder;
import com.google.inject.Module;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.resource.IResourceDescriptions;
import org.eclipse.xtext.resource.IResourceServiceProvider;
import org.eclipse.xtext.resource.impl.ResourceDescriptionsProvider;
import org.eclipse.xtext.resource.impl.ResourceSetBasedResourceDescriptions;

public class SharedStateModule implements Module {

	@Override
	public void configure(Binder binder) {
		binder.bind(IResourceDescriptions.class).to(WorkspaceResourceDescriptions.class);
		binder.bind(IResourceDescriptions.class)
				.annotatedWith(com.google.inject.name.Names.named(ResourceDescriptionsProvider.PERSISTED_DESCRIPTIONS))
				.to(WorkspaceResourceDescriptions.class);
	}

	public static class WorkspaceResourceDescriptions extends ResourceSetBasedResourceDescriptions {

		@Override
		public void setContext(Notifier context) {
			ResourceSet resourceSet = EcoreUtil2.getResourceSet(context);
			if (resourceSet != null) {
				try {
					ResourcesPlugin.getWorkspace().getRoot().accept(resource -> {
						if (resource instanceof IFile && IResourceServiceProvider.Registry.INSTANCE
								.getExtensionToFactoryMap().containsKey(resource.getFileExtension())) {
							URI uri = URI.createPlatformResourceURI(resource.getFullPath().toString(), true);
							if (resourceSet.getResource(uri, false) == null) {
								resourceSet.getResource(uri, true);
							}
						}
						return true;
					});
				} catch (CoreException e) {
					throw new WrappedException(e);
				}
			}
			super.setContext(context);
		}
	}
}
