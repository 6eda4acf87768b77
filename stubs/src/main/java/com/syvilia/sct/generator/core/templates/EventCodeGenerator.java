// Stand-in for the host IDE's core template of a statemachine's event code; the target languages
// that have no own event code bind it.
package com.syvilia.sct.generator.core.templates;

import com.syvilia.sct.generator.core.submodules.lifecycle.EventCode;

public class EventCodeGenerator implements EventCode {
}
