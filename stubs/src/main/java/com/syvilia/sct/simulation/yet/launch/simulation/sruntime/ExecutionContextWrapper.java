// Stand-in for the host IDE's context of a test against a running instance (YET): the context that
// the instance's state is mirrored into, as the test sees it, which sends what changes in it (an in
// event raised, a variable set) through its sender to the instance.
package com.syvilia.sct.simulation.yet.launch.simulation.sruntime;

import com.syvilia.base.types.Direction;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.sruntime.ExecutionVariable;
import com.syvilia.sct.model.sruntime.SRuntimePackage;
import com.syvilia.sct.model.sruntime.impl.ExecutionContextImpl;
import com.syvilia.sct.simulation.yet.launch.simulation.YETSendHelper;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;

public class ExecutionContextWrapper extends ExecutionContextImpl {

	protected final ExecutionContext context;

	protected YETSendHelper sender;

	public ExecutionContextWrapper(ExecutionContext context) {
		this.context = context;
		context.eAdapters().add(new EContentAdapter() {

			@Override
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				Object slot = notification.getNotifier();
				if (sender != null && (notification.getFeature() == SRuntimePackage.Literals.EXECUTION_EVENT__RAISED
						&& notification.getNewBooleanValue() && ((ExecutionEvent) slot).getDirection() == Direction.IN
						|| notification.getFeature() == SRuntimePackage.Literals.EXECUTION_SLOT__VALUE
								&& slot instanceof ExecutionVariable)) {
					sender.send((ExecutionSlot) slot);
				}
			}
		});
	}

	public void setSender(YETSendHelper sender) {
		this.sender = sender;
	}

	@Override
	public EList<ExecutionSlot> getSlots() {
		return context.getSlots();
	}

	@Override
	public EList<EObject> getActiveStates() {
		return context.getActiveStates();
	}

	@Override
	public ExecutionFlow getFlow() {
		return context.getFlow();
	}

	@Override
	public String getName() {
		return context.getName();
	}
}
