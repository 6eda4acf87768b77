// Stand-in for the host IDE's generator submodule that emits the event code of a statemachine;
// target languages bind their own.
package com.syvilia.sct.generator.core.submodules.lifecycle;

public interface EventCode {
}
