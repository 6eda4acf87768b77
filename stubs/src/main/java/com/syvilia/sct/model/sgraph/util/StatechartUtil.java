// Stand-in for the host IDE's statechart helpers: the statechart and states that the types made from
// a statechart (its state enumeration and enumerators) come from.
package com.syvilia.sct.model.sgraph.util;

import com.google.inject.Inject;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.emf.ecore.EObject;

public class StatechartUtil {

	@Inject
	protected OriginTracing originTracing;

	public boolean isOriginStateEnum(EObject element) {
		return element instanceof EnumerationType && getOriginStatechart(element) != null;
	}

	/**
	 * Null when the element was not made from a statechart.
	 */
	public Statechart getOriginStatechart(EObject element) {
		return origin(element, Statechart.class);
	}

	public boolean isOriginStatechart(EObject element) {
		return getOriginStatechart(element) != null;
	}

	/**
	 * True for an element inside a type made from a statechart (a statechart used by another one).
	 */
	public boolean isMultiSM(EObject element) {
		for (EObject e = element; e != null; e = e.eContainer()) {
			if (isOriginStatechart(e)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null when the enumerator was not made from a state.
	 */
	public RegularState getOriginState(Enumerator enumerator) {
		return origin(enumerator, RegularState.class);
	}

	protected <T> T origin(EObject element, Class<T> originType) {
		return originTracing.getOriginTraces(element).stream().filter(originType::isInstance).map(originType::cast)
				.findFirst().orElse(null);
	}
}
