// Stand-in for the host IDE's default values of the built-in types: 0 for integer, 0.0 for real,
// false for boolean and "" for string; other types have none.
package com.syvilia.base.types.typesystem;

import com.google.inject.Inject;
import com.syvilia.base.types.Type;

public class TypeValueProvider implements ITypeValueProvider {

	@Inject
	protected ITypeSystem typeSystem;

	@Override
	public Object defaultValue(Type type) {
		if (typeSystem.isSuperType(typeSystem.getType(GenericTypeSystem.INTEGER), type)) {
			return 0L;
		}
		if (typeSystem.isSuperType(typeSystem.getType(GenericTypeSystem.REAL), type)) {
			return 0.0;
		}
		if (typeSystem.isSuperType(typeSystem.getType(GenericTypeSystem.BOOLEAN), type)) {
			return false;
		}
		if (typeSystem.isSuperType(typeSystem.getType(GenericTypeSystem.STRING), type)) {
			return "";
		}
		return null;
	}
}
