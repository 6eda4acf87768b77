// Stand-in for the host IDE's Java generator provider of the imports of statechart types.
package com.syvilia.sct.generator.java;

public class JavaStatechartIncludeProvider implements JavaIncludeProvider {
}
