// Stand-in for the host IDE's Python generator submodule for the event code of statemachines.
package com.syvilia.sct.generator.python.submodules;

public class EventCode implements com.syvilia.sct.generator.core.submodules.lifecycle.EventCode {
}
