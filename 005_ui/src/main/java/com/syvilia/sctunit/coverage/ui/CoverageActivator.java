package com.syvilia.sctunit.coverage.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the coverage UI plug-in: its preference store (the view's "ShowColors") and its
 * image registry (coverage bars, the images of CoverageImages).
 */
public class CoverageActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.syvilia.sctunit.coverage.ui";

	private static CoverageActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static CoverageActivator getDefault() {
		return plugin;
	}
}
