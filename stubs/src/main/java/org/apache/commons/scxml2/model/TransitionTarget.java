// Stand-in for Apache Commons SCXML (not served by any registry): an element of a state machine
// that transitions go from and to, by its id.
package org.apache.commons.scxml2.model;

public class TransitionTarget {

	private final String id;

	public TransitionTarget(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
