package com.syvilia.sctunit.coverage.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.swt.graphics.Image;

/**
 * The images of the coverage UI, from the plug-in's icons folder, kept in the plug-in's image
 * registry under their names.
 */
public enum CoverageImages {

	SCTUNIT("icons/SCTUnit.png"),

	TOGGLE_ERRORS("icons/toggle_errors.png");

	private final String path;

	private CoverageImages(String path) {
		this.path = path;
	}

	public ImageDescriptor imageDescriptor() {
		ImageRegistry registry = CoverageActivator.getDefault().getImageRegistry();
		if (registry.getDescriptor(name()) == null) {
			registry.put(name(), ResourceLocator.imageDescriptorFromBundle(CoverageActivator.PLUGIN_ID, path).get());
		}
		return registry.getDescriptor(name());
	}

	public Image image() {
		imageDescriptor();
		return CoverageActivator.getDefault().getImageRegistry().get(name());
	}
}
