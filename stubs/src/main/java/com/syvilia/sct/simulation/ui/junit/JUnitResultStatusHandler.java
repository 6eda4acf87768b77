// Stand-in for the host IDE's test result support: a status whose message is the workspace path of
// a JUnit XML result file shows that result in the JUnit view.
package com.syvilia.sct.simulation.ui.junit;

import com.syvilia.sct.ui.TestingPerspective;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.IStatusHandler;
import org.eclipse.jdt.junit.JUnitCore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;

public class JUnitResultStatusHandler implements IStatusHandler {

	@Override
	public Object handleStatus(IStatus status, Object source) {
		java.io.File file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(status.getMessage()))
				.getLocation().toFile();
		Display.getDefault().asyncExec(() -> {
			try {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
						.showView(TestingPerspective.JUNIT_VIEW);
				JUnitCore.importTestRunSession(file);
			} catch (CoreException e) {
				StatusManager.getManager().handle(e.getStatus(), StatusManager.SHOW | StatusManager.LOG);
			}
		});
		return null;
	}
}
