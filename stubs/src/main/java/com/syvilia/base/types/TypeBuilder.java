// Stand-in for the host IDE's type builder: creates named type model elements for type libraries.
package com.syvilia.base.types;

public class TypeBuilder {

	public Package _package(String name) {
		Package result = TypesFactory.eINSTANCE.createPackage();
		result.setName(name);
		return result;
	}

	public AnnotationType _annotationType(String name) {
		AnnotationType result = TypesFactory.eINSTANCE.createAnnotationType();
		result.setName(name);
		return result;
	}
}
