// Stand-in for Apache Commons SCXML (not served by any registry): the executor of a state machine,
// which processes each event triggered on it at once (one macro step). What the machine is, and so
// how it processes the event, is the subclass's.
package org.apache.commons.scxml2;

public abstract class SCXMLExecutor {

	public abstract void triggerEvent(TriggerEvent event) throws Exception;
}
