/*
 * Watches launches and, when a launch's configuration has the simulation test launch type,
 * schedules a UI job that moves the active workbench window to the testing perspective.
 * launchAdded checks the type identifier and hands off to schedulePerspectiveSwitchJob, which runs
 * the switch on the display thread instead of inside the listener callback. Removed and changed
 * launches are ignored.
 */
package com.syvilia.sctunit.simulation.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchListener;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.debug.internal.ui.launchConfigurations.PerspectiveManager;
import org.eclipse.debug.internal.ui.viewers.AsynchronousSchedulingRuleFactory;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.progress.UIJob;

/**
 * The TestingPerspectiveManager automatically switches to a Testing Perspective
 * when a test item was started from Launch Config.
 *
 */
public class TestingPerspectiveManager extends PerspectiveManager implements
		ILaunchListener {

	private static final String LAUNCH_TYPE = "com.syvilia.sctunit.simulation.core.launch";

	public static final String TESTING_PERSPECTIVE = "com.syvilia.sct.ui.TestingPerspective";

	@Override
	public void launchAdded(ILaunch launch) {
		try {
			ILaunchConfigurationType type = launch.getLaunchConfiguration()
					.getType();
			// Other launch types pass through untouched; if reading the configuration or its type
			// throws CoreException, the trace is printed and no switch happens.
			if (type.getIdentifier().equals(LAUNCH_TYPE)) {
				schedulePerspectiveSwitchJob(TESTING_PERSPECTIVE);
			}
		} catch (CoreException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void launchRemoved(ILaunch launch) {
		// don't care

	}

	@Override
	public void launchChanged(ILaunch launch) {
		// don't care
	}

	protected void schedulePerspectiveSwitchJob(final String perspectiveID) {
		// schedule a non-blocking ui-job that executes the
		// perspective switch
		Job switchJob = new UIJob(DebugUIPlugin.getStandardDisplay(),
				"Perspective Switch Job") {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				final IWorkbenchWindow window = DebugUIPlugin
						.getActiveWorkbenchWindow();
				// No switch happens when there is no active window or when the window already
				// shows the perspective, so repeated launches trigger no extra switch.
				if (window != null
						&& !isCurrentPerspective(window, perspectiveID)) {
					switchToPerspective(window, perspectiveID);
				}
				return Status.OK_STATUS;
			}
		};

		switchJob.setSystem(true);
		switchJob.setPriority(Job.INTERACTIVE);
		// A system job with interactive priority; the serial-per-object rule keyed on this manager
		// makes switch jobs from back-to-back launches run one after another rather than at the
		// same time.
		switchJob.setRule(AsynchronousSchedulingRuleFactory.getDefault()
				.newSerialPerObjectRule(this));
		switchJob.schedule();
	}

}
