// Stand-in for the host IDE's value semantics of the simulation: what an evaluation result stands
// for as a value. A slot stands for its value, an event for whether it is raised.
package com.syvilia.base.expressions.interpreter.base;

import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;

public class ValueSemantics {

	public Object asValue(Object object) {
		if (object instanceof ExecutionEvent) {
			return ((ExecutionEvent) object).isRaised();
		}
		if (object instanceof ExecutionSlot) {
			return ((ExecutionSlot) object).getValue();
		}
		return object;
	}
}
