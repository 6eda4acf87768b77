// Stand-in for the host IDE's helpers on execution contexts: the active states with the states
// that contain them.
package com.syvilia.sct.simulation.core.util;

import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sruntime.ExecutionContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ExecutionContextExtensions {

	/**
	 * Each active state after the states containing it, outermost first.
	 */
	public List<RegularState> getAllActiveStates(ExecutionContext context) {
		List<RegularState> result = new ArrayList<>();
		for (EObject active : context.getActiveStates()) {
			int index = result.size();
			for (EObject element = active; element != null; element = element.eContainer()) {
				if (element instanceof RegularState && !result.contains(element)) {
					result.add(index, (RegularState) element);
				}
			}
		}
		return result;
	}
}
