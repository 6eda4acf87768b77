/*
 * Opens a new interactive test console on each call: it builds an injector for the SCTUnit
 * language with an override module, creates an SCTUnitConsole, injects its members, registers it
 * with the console manager and activates it, then writes a welcome line. The console icon is
 * loaded once from the bundle and cached in the simulation plug-in's image registry.
 */
package com.syvilia.sctunit.simulation.ui.console;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.syvilia.sctunit.simulation.ui.SimulationUIActivator;
import com.syvilia.sctunit.ui.SCTUnitActivator;

import java.io.IOException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleFactory;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.xtext.scoping.IGlobalScopeProvider;
import org.eclipse.xtext.scoping.impl.ResourceSetGlobalScopeProvider;

public class SCTUnitConsoleFactory implements IConsoleFactory {

	protected static final String TITLE = "SCTUnit Interactive Console";
	protected static final String WELCOME = "SCT Unit Interactive Console started...\n";
	protected static final String ICON = "icons/SCTUnit.png";
	protected static final String TYPE = "com.syvilia.sctunit";

	public void openConsole() {

		IConsoleManager consoleManager = ConsolePlugin.getDefault()
				.getConsoleManager();

		Injector injector = SCTUnitActivator.getInstance().createInjector(
				"com.syvilia.sctunit.SCTUnit", createOverrideModule());
		SCTUnitConsole console = new SCTUnitConsole(TITLE, TYPE,
				imageDescriptor());
		// Injection has to happen before activate, because activation starts the reader thread
		// that uses the injected parser, linker and interpreter.
		injector.injectMembers(console);

		consoleManager.addConsoles(new IConsole[] { console });
		// Activation connects to the current debug session and starts input handling; the welcome
		// text then goes out on its own stream, which is closed once flushed.
		console.activate();

		try {
			IOConsoleOutputStream newOutputStream = console.newOutputStream();
			newOutputStream.write(WELCOME);
			newOutputStream.flush();
			newOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected ImageDescriptor imageDescriptor() {
		SimulationUIActivator plugin = SimulationUIActivator.getDefault();
		ImageRegistry imageRegistry = plugin.getImageRegistry();
		ImageDescriptor imageDescriptor = imageRegistry.getDescriptor(ICON);
		// On the first call the descriptor is created from the bundle entry and stored in the
		// registry; later calls find it there.
		if (imageDescriptor == null) {
			ImageDescriptor id = ImageDescriptor.createFromURL(plugin
					.getBundle().getEntry(ICON));
			plugin.getImageRegistry().put(ICON, id);
			imageDescriptor = imageRegistry.getDescriptor(ICON);
		}
		return imageDescriptor;
	}

	/**
	 * Create a new custom module with bindings that override default -
	 * especially for UI.
	 */
	protected Module createOverrideModule() {
		return new Module() {

			public void configure(Binder binder) {
				// Global names are resolved from the resources in the statement's resource set, so
				// linking sees what the console puts there, such as the running target's model
				// resource.
				binder.bind(IGlobalScopeProvider.class).to(
						ResourceSetGlobalScopeProvider.class);
			}
		};
	}
}
