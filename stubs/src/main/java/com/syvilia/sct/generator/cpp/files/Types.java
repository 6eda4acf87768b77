// Stand-in for the host IDE's C++ code generator: the template of the sc_types header, the
// typedefs of the namespace sc that generated code uses.
package com.syvilia.sct.generator.cpp.files;

import com.syvilia.sct.generator.core.artifacts.IGenArtifactConfigurations;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class Types {

	public CharSequence content(ExecutionFlow flow, GeneratorEntry entry, IGenArtifactConfigurations locations) {
		return "#ifndef SC_TYPES_H_\n"
				+ "#define SC_TYPES_H_\n\n"
				+ "#include <string>\n\n"
				+ "namespace sc {\n\n"
				+ typedefs()
				+ "\n}\n\n"
				+ "#endif /* SC_TYPES_H_ */\n";
	}

	protected String typedefs() {
		return "typedef long integer;\n"
				+ "typedef double real;\n"
				+ "typedef bool boolean;\n"
				+ "typedef long eventid;\n"
				+ "typedef long time;\n"
				+ "typedef std::string string;\n";
	}
}
