// Stand-in for the host IDE's naming service of code generators: turns model names into identifiers
// of the target language.
package com.syvilia.sct.model.sexec.naming;

import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.model.sgraph.Statechart;

import java.util.LinkedList;

import org.eclipse.emf.ecore.EObject;

public interface INamingService {

	String asEscapedIdentifier(String name);

	/**
	 * Prepares the names of a statechart's elements; a service whose names need no preparation
	 * does nothing.
	 */
	default void initializeNamingService(Statechart statechart) {
	}

	/**
	 * Characters that are no word characters become "_".
	 */
	default String asIdentifier(String name) {
		return name.replaceAll("\\W", "_");
	}

	/**
	 * The names of the regions and states from the top region down to the element, joined by "_",
	 * e.g. "main_region_Off".
	 */
	default String getShortName(NamedElement element) {
		LinkedList<String> names = new LinkedList<>();
		for (EObject e = element; e != null && !(e instanceof Statechart); e = e.eContainer()) {
			if (e instanceof NamedElement) {
				names.addFirst(asIdentifier(((NamedElement) e).getName()));
			}
		}
		return String.join("_", names);
	}
}
