// Stand-in for Apache Commons SCXML (not served by any registry): a state of a state machine, which
// the machine enters and exits.
package org.apache.commons.scxml2.model;

public class EnterableState extends TransitionTarget {

	public EnterableState(String id) {
		super(id);
	}
}
