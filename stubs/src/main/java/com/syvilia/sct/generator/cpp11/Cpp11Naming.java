// Stand-in for the host IDE's naming of the C++11 code generator: as the C++ naming, but the members
// of the interfaces are in camel case ("getLevel()", "raiseOn()", "isRaisedOn()").
package com.syvilia.sct.generator.cpp11;

import com.syvilia.base.types.Declaration;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.model.stext.stext.EventDefinition;

import org.eclipse.xtext.xbase.lib.StringExtensions;

public class Cpp11Naming extends CppNaming {

	@Override
	public String asGetter(Declaration declaration) {
		if (declaration instanceof EventDefinition) {
			return "get" + upper(declaration) + "Value";
		}
		return "get" + upper(declaration);
	}

	@Override
	public String asSetter(Declaration declaration) {
		return "set" + upper(declaration);
	}

	@Override
	public String asRaiser(EventDefinition event) {
		return "raise" + upper(event);
	}

	@Override
	public String asRaised(EventDefinition event) {
		return "isRaised" + upper(event);
	}

	protected String upper(Declaration declaration) {
		return StringExtensions.toFirstUpper(identifier(declaration.getName()));
	}
}
