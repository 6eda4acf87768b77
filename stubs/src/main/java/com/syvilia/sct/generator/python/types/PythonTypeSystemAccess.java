// Stand-in for the host IDE's Python type system access: the Python names of the host's types.
package com.syvilia.sct.generator.python.types;

import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;

public class PythonTypeSystemAccess implements ICodegenTypeSystemAccess {

	/**
	 * A primitive type is named after the first built-in type among itself and its base types;
	 * no type at all is None, any other type keeps its name.
	 */
	@Override
	public String getTargetLanguageName(Type type) {
		if (type == null) {
			return "None";
		}
		for (Type t = type; t != null; t = t instanceof PrimitiveType ? ((PrimitiveType) t).getBaseType() : null) {
			switch (String.valueOf(t.getName())) {
				case GenericTypeSystem.INTEGER:
					return "int";
				case GenericTypeSystem.REAL:
					return "float";
				case GenericTypeSystem.BOOLEAN:
					return "bool";
				case GenericTypeSystem.STRING:
					return "str";
				case GenericTypeSystem.VOID:
					return "None";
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
