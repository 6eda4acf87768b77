// Stand-in for Apache Commons SCXML (not served by any registry): an event triggered on a state
// machine, by its name, with the value it carries.
package org.apache.commons.scxml2;

public class TriggerEvent {

	private final String name;

	private final Object payload;

	public TriggerEvent(String name, Object payload) {
		this.name = name;
		this.payload = payload;
	}

	public String getName() {
		return name;
	}

	public Object getPayload() {
		return payload;
	}
}
