// Stand-in for the host IDE's simulation views: a view following the active debug target, which is
// the target selected in the debug context or else the one added last to a launch (told as it is
// added, before it runs). Events of the active target are passed on to the view.
package com.syvilia.sct.simulation.ui.view;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchListener;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.contexts.DebugContextEvent;
import org.eclipse.debug.ui.contexts.IDebugContextListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

/**
 * init registers the view with the debug context manager, the debug plug-in and the launch
 * manager, and dispose removes all three. The target changes only to a different non-null one, and
 * each change calls activeTargetChanged. Once set, the target is never cleared, because
 * launchRemoved is empty.
 */
public abstract class AbstractDebugTargetView extends ViewPart
		implements IDebugContextListener, IDebugEventSetListener, ILaunchListener {

	private IDebugTarget activeTarget;

	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		DebugUITools.getDebugContextManager().addDebugContextListener(this);
		DebugPlugin.getDefault().addDebugEventListener(this);
		DebugPlugin.getDefault().getLaunchManager().addLaunchListener(this);
		setActiveTarget(targetOf(DebugUITools.getDebugContext()));
	}

	@Override
	public void dispose() {
		DebugUITools.getDebugContextManager().removeDebugContextListener(this);
		DebugPlugin.getDefault().removeDebugEventListener(this);
		DebugPlugin.getDefault().getLaunchManager().removeLaunchListener(this);
		super.dispose();
	}

	protected abstract void activeTargetChanged(IDebugTarget target);

	protected abstract void handleDebugEvent(DebugEvent event);

	@Override
	public void debugContextChanged(DebugContextEvent event) {
		if ((event.getFlags() & DebugContextEvent.ACTIVATED) != 0) {
			ISelection context = event.getContext();
			if (context instanceof IStructuredSelection) {
				IDebugTarget target = targetOf(((IStructuredSelection) context).getFirstElement());
				if (target != null) {
					setActiveTarget(target);
				}
			}
		}
	}

	@Override
	public void handleDebugEvents(DebugEvent[] events) {
		for (DebugEvent event : events) {
			if (activeTarget != null && event.getSource() == activeTarget) {
				handleDebugEvent(event);
			}
		}
	}

	@Override
	public void launchChanged(ILaunch launch) {
		if (launch.getDebugTarget() != null) {
			setActiveTarget(launch.getDebugTarget());
		}
	}

	@Override
	public void launchAdded(ILaunch launch) {
	}

	@Override
	public void launchRemoved(ILaunch launch) {
	}

	protected IDebugTarget getActiveTarget() {
		return activeTarget;
	}

	private synchronized void setActiveTarget(IDebugTarget target) {
		if (target != activeTarget) {
			activeTarget = target;
			activeTargetChanged(target);
		}
	}

	private IDebugTarget targetOf(Object element) {
		if (element instanceof ILaunch) {
			return ((ILaunch) element).getDebugTarget();
		}
		return Adapters.adapt(element, IDebugTarget.class);
	}
}
