// Stand-in for the host IDE's start in the workbench: sets up its statechart files and runs the
// start-up code the plug-ins register, as the headless generator does before it loads files.
package com.syvilia.sct.host;

import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.ui.IStartup;

public class WorkbenchStartup implements IStartup {

	@Override
	public void earlyStartup() {
		StatechartStandaloneSetup.doSetup();
		try {
			PluginRegistry.start();
		} catch (CoreException e) {
			throw new WrappedException(e);
		}
	}
}
