// Stand-in for the host IDE's C++ code generator: the template of the header declaring what a
// cycle-based statemachine is to its runner.
package com.syvilia.sct.generator.cpp.files;

import com.syvilia.sct.generator.core.artifacts.IGenArtifactConfigurations;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class CycleBasedInterface {

	public CharSequence content(ExecutionFlow flow, GeneratorEntry entry, IGenArtifactConfigurations locations) {
		return "#ifndef SC_CYCLEBASED_H_\n"
				+ "#define SC_CYCLEBASED_H_\n\n"
				+ "namespace sc {\n\n"
				+ "class CycleBasedInterface {\n"
				+ "\tpublic:\n"
				+ "\t\tvirtual ~CycleBasedInterface() {}\n"
				+ "\t\tvirtual void runCycle() = 0;\n"
				+ "};\n\n"
				+ "}\n\n"
				+ "#endif /* SC_CYCLEBASED_H_ */\n";
	}
}
