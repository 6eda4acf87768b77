// Stand-in for the host IDE's statechart annotation concepts: the execution semantics that a
// statechart's @EventDriven or @CycleBased annotation selects.
package com.syvilia.sct.model.stext.concepts;

import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.types.Annotation;
import com.syvilia.sct.model.sgraph.Statechart;

public class StatechartAnnotations {

	public static final String EVENT_DRIVEN_ANNOTATION = "EventDriven";

	public static final String CYCLE_BASED_ANNOTATION = "CycleBased";

	public static final long DEFAULT_CYCLE_PERIOD = 200;

	public boolean isEventDriven(Statechart statechart) {
		return statechart.getAnnotationOfType(EVENT_DRIVEN_ANNOTATION) != null;
	}

	/**
	 * Cycle based unless annotated as event driven.
	 */
	public boolean isCycleBased(Statechart statechart) {
		return statechart.getAnnotationOfType(CYCLE_BASED_ANNOTATION) != null || !isEventDriven(statechart);
	}

	/**
	 * The period in milliseconds that @CycleBased(period) gives, else the default period.
	 */
	public long getCyclePeriod(Statechart statechart) {
		Annotation cycleBased = statechart.getAnnotationOfType(CYCLE_BASED_ANNOTATION);
		if (cycleBased != null && !cycleBased.getArguments().isEmpty()
				&& cycleBased.getArguments().get(0) instanceof PrimitiveValueExpression
				&& ((PrimitiveValueExpression) cycleBased.getArguments().get(0)).getValue() instanceof IntLiteral) {
			return ((IntLiteral) ((PrimitiveValueExpression) cycleBased.getArguments().get(0)).getValue()).getValue();
		}
		return DEFAULT_CYCLE_PERIOD;
	}
}
