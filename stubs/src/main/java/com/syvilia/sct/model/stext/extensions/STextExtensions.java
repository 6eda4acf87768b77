// Stand-in for the host IDE's SText model extensions: finds the statechart of a resource.
package com.syvilia.sct.model.stext.extensions;

import com.google.common.collect.Iterables;
import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.emf.ecore.resource.Resource;

public class STextExtensions {

	/**
	 * The first statechart among the resource's roots, or null.
	 */
	public Statechart getStatechart(Resource resource) {
		return Iterables.getFirst(Iterables.filter(resource.getContents(), Statechart.class), null);
	}
}
