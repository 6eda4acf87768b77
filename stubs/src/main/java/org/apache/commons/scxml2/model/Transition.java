// Stand-in for Apache Commons SCXML (not served by any registry): a transition of a state machine,
// which its listeners are told of when it is taken, with its source and target.
package org.apache.commons.scxml2.model;

public class Transition {
}
