// Stand-in for the host IDE's Java type system access: the Java names of the host's types.
package com.syvilia.sct.generator.java.types;

import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;

public class JavaTypeSystemAccess implements ICodegenTypeSystemAccess {

	/**
	 * A primitive type is named after the first built-in type among itself and its base types;
	 * no type at all is void, any other type keeps its name.
	 */
	@Override
	public String getTargetLanguageName(Type type) {
		if (type == null) {
			return "void";
		}
		for (Type t = type; t != null; t = t instanceof PrimitiveType ? ((PrimitiveType) t).getBaseType() : null) {
			switch (String.valueOf(t.getName())) {
				case GenericTypeSystem.INTEGER:
					return "long";
				case GenericTypeSystem.REAL:
					return "double";
				case GenericTypeSystem.BOOLEAN:
					return "boolean";
				case GenericTypeSystem.STRING:
					return "String";
				case GenericTypeSystem.VOID:
					return "void";
				default:
			}
		}
		return type.getName();
	}

	@Override
	public String getTargetLanguageName(TypeSpecifier typeSpecifier) {
		return getTargetLanguageName(typeSpecifier == null ? null : typeSpecifier.getType());
	}
}
