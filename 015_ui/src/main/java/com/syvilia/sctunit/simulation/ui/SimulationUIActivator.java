/*
 * Plug-in activator that keeps the bundle context and the running instance in static fields, set
 * on start and cleared on stop, so other classes can reach them through getContext and getDefault.
 * While the bundle is active, one TestingPerspectiveManager stays registered as a launch listener.
 * The listener is added after the superclass start and removed before the superclass stop.
 */
package com.syvilia.sctunit.simulation.ui;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class SimulationUIActivator extends AbstractUIPlugin implements
		BundleActivator {
	private static BundleContext context;

	private static SimulationUIActivator INSTANCE;
	private TestingPerspectiveManager manager = new TestingPerspectiveManager();

	static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext
	 * )
	 */
	public void start(BundleContext bundleContext) throws Exception {
		super.start(bundleContext);
		SimulationUIActivator.context = bundleContext;
		this.INSTANCE = this;
		DebugPlugin.getDefault().getLaunchManager().addLaunchListener(manager);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext
	 * )
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		SimulationUIActivator.context = null;
		this.INSTANCE = null;
		DebugPlugin.getDefault().getLaunchManager()
				.removeLaunchListener(manager);
		super.stop(bundleContext);
	}

	public static SimulationUIActivator getDefault() {
		// Returns null before start and after stop, so the console factory's icon lookup depends
		// on the bundle being active.
		return INSTANCE;
	}

}
