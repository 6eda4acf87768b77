// Stand-in for the host IDE's Java generator extension point for additional imports of generated
// statemachines; modules add providers to a Guice set.
package com.syvilia.sct.generator.java;

public interface JavaIncludeProvider {
}
