/*
 * Reports an error when a proceed step counted in cycles appears in a test class whose statechart
 * is annotated as event driven. The statechart is reached by walking up from the proceed
 * expression to its enclosing test class.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.Check;

public class ProceedExpressionValidator extends BaseSCTUnitValidator {
	
	private static final String ERROR_PROCEED_CYCLES_MSG = "Proceed cycles are not allowed for event driven execution semantics";

	/**
	 * Proceeding in cycles is not allowed for event driven statecharts
	 */
	@Check
	public void proceedCyclesEventDriven(ProceedExpression stm) {
		Statechart statechart = ((SCTUnitClass) EcoreUtil2.getContainerOfType(stm, SCTUnitClass.class)).getStatechart();
		StatechartAnnotations annotations = new StatechartAnnotations();
		// Both conditions must hold: other units pass even for event-driven statecharts, and cycle
		// units pass when the annotation is absent.
		if (annotations.isEventDriven(statechart) && stm.getUnit() == ProceedUnit.CYCLES) {
			error(ERROR_PROCEED_CYCLES_MSG, stm, null);
		}
	}

}
