// Stand-in for the host IDE's resource helper: loads the file at a workspace path into a new
// resource set.
package com.syvilia.sct.model.sgraph.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class ResourceUtil {

	public static Resource loadResource(String path) {
		return new ResourceSetImpl().getResource(URI.createPlatformResourceURI(path, true), true);
	}
}
