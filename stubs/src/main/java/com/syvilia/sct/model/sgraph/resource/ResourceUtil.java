// Stand-in for the host IDE's resource helper: loads the file at a workspace path into a new
// resource set, with the statecharts of its project, as the host's index offers them to the file's
// links; the statechart language and the language that the plug-ins register for the file's
// extension are set up first, the latter unless the IDE's plug-ins have registered the extension's
// resources already. The file's links are resolved as it is loaded.
package com.syvilia.sct.model.sgraph.resource;

import com.syvilia.sct.generator.application.GeneratorApplicationExtension;
import com.syvilia.sct.generator.application.GeneratorApplicationExtensions;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ResourceUtil {

	public static Resource loadResource(String path) {
		URI uri = URI.createPlatformResourceURI(path, true);
		ResourceSet resourceSet = new ResourceSetImpl();
		try {
			StatechartStandaloneSetup.doSetup();
			GeneratorApplicationExtension extension = GeneratorApplicationExtensions.getExtension(uri.fileExtension());
			if (extension != null && !Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
					.containsKey(uri.fileExtension())) {
				extension.doSetup();
			}
			IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			if (member != null) {
				member.getProject().accept(resource -> {
					if (StatechartStandaloneSetup.FILE_EXTENSION.equals(resource.getFileExtension())) {
						resourceSet.getResource(URI.createPlatformResourceURI(resource.getFullPath().toString(), true), true);
					}
					return true;
				});
			}
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
		Resource resource = resourceSet.getResource(uri, true);
		EcoreUtil.resolveAll(resource);
		return resource;
	}
}
