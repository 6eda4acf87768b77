// Stand-in for the host IDE's file naming of the C code generator: the statemachine module is named
// after the statechart, its header of the functions the user supplies (operations, timer) after the
// module with "Required", and the header of the C types is "sc_types".
package com.syvilia.sct.generator.c.extensions;

import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.xtext.xbase.lib.StringExtensions;

public class FileNaming {

	public String h(String name) {
		return name + ".h";
	}

	public String c(String name) {
		return name + ".c";
	}

	public String module(Statechart statechart) {
		return StringExtensions.toFirstUpper(statechart.getName().replaceAll("\\W", "_"));
	}

	public String client(String module) {
		return module + "Required";
	}

	public String typesModule() {
		return "sc_types";
	}
}
