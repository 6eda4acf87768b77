/*
 * Reports an error on each trigger-without-event expression whose test class targets a statechart
 * with cycle-based execution semantics.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.Check;

public class TriggerWithoutEventExpressionValidator extends BaseSCTUnitValidator {

	private final static String ERROR_TRIGGER_WITHOUT_EVENT_MSG = "TriggerWithoutEvent call is not allowed for cycle based execution semantics";

	@Check
	public void proceedCyclesEventDriven(TriggerWithoutEventExpression stm) {
		
		// Expects the expression to lie inside an SCTUnitClass; the statechart is taken from that
		// enclosing class.
		Statechart statechart = EcoreUtil2.getContainerOfType(stm, SCTUnitClass.class).getStatechart();
		StatechartAnnotations annotations = new StatechartAnnotations();
		if(annotations.isCycleBased(statechart)) {
			error(ERROR_TRIGGER_WITHOUT_EVENT_MSG, stm, null);
		}
	}

}
