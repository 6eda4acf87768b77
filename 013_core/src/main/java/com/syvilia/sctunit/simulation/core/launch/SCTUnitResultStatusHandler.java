package com.syvilia.sctunit.simulation.core.launch;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.IStatusHandler;
import org.eclipse.jdt.junit.JUnitCore;

/**
 * Handles the status with code 42 that the engine sends when a run has ended: opens the result
 * file, whose workspace path is the status message, as a JUnit test run.
 */
public class SCTUnitResultStatusHandler implements IStatusHandler {

	@Override
	public Object handleStatus(IStatus status, Object source) throws CoreException {
		IFile result = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(status.getMessage()));
		return JUnitCore.importTestRunSession(result.getLocation().toFile());
	}
}
