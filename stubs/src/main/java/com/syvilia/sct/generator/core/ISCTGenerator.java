// Stand-in for the host IDE's marker interface of code generators.
package com.syvilia.sct.generator.core;

public interface ISCTGenerator {
}
