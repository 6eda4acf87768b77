// Stand-in for the host IDE's transformation of statecharts into types (a statechart used as the
// type of a variable): tells, by their origin, whether a type was made from a statechart, from its
// state enumeration or from a named interface.
package com.syvilia.sct.types.resource;

import com.google.inject.Inject;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.InterfaceScope;

import org.eclipse.emf.ecore.EObject;

public class Statechart2TypeTransformation {

	@Inject
	protected OriginTracing originTracing;

	public boolean isStatechartType(EObject element) {
		return !(element instanceof EnumerationType) && hasOrigin(element, Statechart.class);
	}

	public boolean isStatechartStateEnum(EObject element) {
		return element instanceof EnumerationType && hasOrigin(element, Statechart.class);
	}

	public boolean isNamedIface(EObject element) {
		return originTracing.getOriginTraces(element).stream()
				.anyMatch(origin -> origin instanceof InterfaceScope && ((InterfaceScope) origin).getName() != null);
	}

	public boolean isInNamedIface(EObject element) {
		return element != null && (isNamedIface(element) || isInNamedIface(element.eContainer()));
	}

	protected boolean hasOrigin(EObject element, Class<?> originType) {
		return element != null && originTracing.getOriginTraces(element).stream().anyMatch(originType::isInstance);
	}
}
