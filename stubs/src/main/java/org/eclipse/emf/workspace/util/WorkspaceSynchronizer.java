// Stand-in for org.eclipse.emf.workspace (not served by any registry): maps an EMF resource to its
// workspace file.
package org.eclipse.emf.workspace.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public final class WorkspaceSynchronizer {
	private WorkspaceSynchronizer() {
	}

	/**
	 * The workspace file of a resource whose URI is a platform resource URI, or null when the
	 * resource is not in the workspace.
	 */
	public static IFile getFile(Resource resource) {
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null || !uri.isPlatformResource()) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}
}
