// Stand-in for the host IDE's C-specific statechart annotations: @ShortCIdentifiers asks the C code
// generator for short identifiers.
package com.syvilia.sct.generator.c.concepts;

import com.syvilia.sct.model.sgraph.Statechart;

public class CStatechartAnnotations {

	public static final String SHORT_C_IDENTIFIERS_ANNOTATION = "ShortCIdentifiers";

	/**
	 * False without a statechart.
	 */
	public static boolean useShortIdentifiers(Statechart statechart) {
		return statechart != null && statechart.getAnnotationOfType(SHORT_C_IDENTIFIERS_ANNOTATION) != null;
	}
}
