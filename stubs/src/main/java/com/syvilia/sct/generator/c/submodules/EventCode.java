// Stand-in for the host IDE's C generator submodule for the event code of statemachines.
package com.syvilia.sct.generator.c.submodules;

public class EventCode implements com.syvilia.sct.generator.core.submodules.lifecycle.EventCode {
}
