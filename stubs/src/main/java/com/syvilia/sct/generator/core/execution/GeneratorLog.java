// Stand-in for the host IDE's generator console: prints the generator's messages on standard output.
package com.syvilia.sct.generator.core.execution;

public class GeneratorLog {

	public void log(String message) {
		System.out.println(message);
	}
}
