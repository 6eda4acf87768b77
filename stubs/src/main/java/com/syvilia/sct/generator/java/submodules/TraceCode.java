// Stand-in for the host IDE's Java generator submodule for the trace code of statemachines.
package com.syvilia.sct.generator.java.submodules;

public class TraceCode implements com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode {
}
