// Stand-in for the host IDE's C type system access: the C names of the host's types.
package com.syvilia.sct.generator.c.types;

import com.google.inject.Inject;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;

public class CTypeSystemAccess implements ICodegenTypeSystemAccess {

	@Inject
	protected CTypes cTypes;

	@Override
	public String getTargetLanguageName(Type type) {
		return cTypes.cType(type).fqName();
	}

	@Override
	public String getTargetLanguageName(TypeSpecifier typeSpecifier) {
		return getTargetLanguageName(typeSpecifier == null ? null : typeSpecifier.getType());
	}
}
