// Stand-in for the host IDE's core template of a statemachine's trace code; the target languages
// that have no own trace code bind it.
package com.syvilia.sct.generator.core.templates;

import com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode;

public class TraceCodeGenerator implements TraceCode {
}
