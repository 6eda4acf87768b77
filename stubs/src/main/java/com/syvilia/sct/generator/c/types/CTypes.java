// Stand-in for the host IDE's C types of the C code generator: the typedefs of the generated
// sc_types header and the C type of each host type. A string is a CString (compared with strcmp);
// PString is the kind of string that the relational operators compare.
package com.syvilia.sct.generator.c.types;

import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.typesystem.GenericTypeSystem;

public class CTypes {

	public static class CType {

		private final String name;

		public CType(String name) {
			this.name = name;
		}

		public String fqName() {
			return name;
		}
	}

	public static class CString extends CType {

		public CString(String name) {
			super(name);
		}
	}

	public static class PString extends CType {

		public PString(String name) {
			super(name);
		}
	}

	public CType sc_bool() {
		return new CType("sc_boolean");
	}

	public CType sc_integer() {
		return new CType("sc_integer");
	}

	public CType sc_real() {
		return new CType("sc_real");
	}

	public CType sc_eventid() {
		return new CType("sc_eventid");
	}

	public CType sc_time() {
		return new CType("sc_time");
	}

	public CType sc_string() {
		return new CString("sc_string");
	}

	/**
	 * A primitive type is the C type of the first built-in type among itself and its base types; no
	 * type at all is void, any other type keeps its name.
	 */
	public CType cType(Type type) {
		if (type == null) {
			return new CType("void");
		}
		for (Type t = type; t != null; t = t instanceof PrimitiveType ? ((PrimitiveType) t).getBaseType() : null) {
			switch (String.valueOf(t.getName())) {
				case GenericTypeSystem.INTEGER:
					return sc_integer();
				case GenericTypeSystem.REAL:
					return sc_real();
				case GenericTypeSystem.BOOLEAN:
					return sc_bool();
				case GenericTypeSystem.STRING:
					return sc_string();
				case GenericTypeSystem.VOID:
					return new CType("void");
				default:
			}
		}
		return new CType(type.getName());
	}
}
