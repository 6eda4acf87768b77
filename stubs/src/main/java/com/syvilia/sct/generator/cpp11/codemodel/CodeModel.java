// Stand-in for the host IDE's C++11 code generator: the code model that the C++11 templates read,
// where a statemachine class is defined for each execution flow to generate. The stand-in's
// templates write plain text and read no code model, so defining a class keeps its flow only.
package com.syvilia.sct.generator.cpp11.codemodel;

import com.google.inject.Singleton;
import com.syvilia.sct.model.sexec.ExecutionFlow;

import java.util.LinkedHashSet;
import java.util.Set;

@Singleton
public class CodeModel {

	protected final Set<ExecutionFlow> implementationClasses = new LinkedHashSet<>();

	public void defineImplementationClass(ExecutionFlow flow) {
		implementationClasses.add(flow);
	}
}
