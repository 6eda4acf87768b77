// Stand-in for the host IDE's C generator submodule for the trace code of statemachines.
package com.syvilia.sct.generator.c.submodules;

public class TraceCode implements com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode {
}
