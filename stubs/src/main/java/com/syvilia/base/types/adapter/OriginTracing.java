// Stand-in for the host IDE's origin tracing: the model elements a derived element (such as the type
// made from a statechart) was made from. The stand-in derives no elements, so nothing has an origin.
package com.syvilia.base.types.adapter;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class OriginTracing {

	public List<EObject> getOriginTraces(EObject element) {
		return Collections.emptyList();
	}
}
