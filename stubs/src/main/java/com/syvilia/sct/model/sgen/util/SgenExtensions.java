// Stand-in for the host IDE's helpers of the generator model.
package com.syvilia.sct.model.sgen.util;

import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;

public class SgenExtensions {

	/**
	 * The statechart the entry generates, or null when it refers to anything else.
	 */
	public static Statechart getStatechart(GeneratorEntry entry) {
		return entry.getElementRef() instanceof Statechart ? (Statechart) entry.getElementRef() : null;
	}
}
