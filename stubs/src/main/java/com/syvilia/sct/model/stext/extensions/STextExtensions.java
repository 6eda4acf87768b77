// Stand-in for the host IDE's SText model extensions: finds the statechart of a resource.
package com.syvilia.sct.model.stext.extensions;

import com.google.common.collect.Iterables;
import com.syvilia.sct.model.sgraph.Statechart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class STextExtensions {

	/**
	 * The first statechart among the resource's roots, else the first statechart that another
	 * resource of its set holds or refers to (an expression's resource set up beside the model it
	 * is about), or null.
	 */
	public Statechart getStatechart(Resource resource) {
		Statechart statechart = Iterables.getFirst(Iterables.filter(resource.getContents(), Statechart.class), null);
		if (statechart != null || resource.getResourceSet() == null) {
			return statechart;
		}
		for (Resource other : new ArrayList<>(resource.getResourceSet().getResources())) {
			for (Iterator<EObject> contents = other == resource ? Collections.emptyIterator() : other.getAllContents(); contents.hasNext();) {
				EObject object = contents.next();
				for (EObject candidate : Iterables.concat(Collections.singleton(object), object.eCrossReferences())) {
					if (candidate instanceof Statechart) {
						return (Statechart) candidate;
					}
				}
			}
		}
		return null;
	}
}
