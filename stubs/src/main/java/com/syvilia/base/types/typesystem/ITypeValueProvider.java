// Stand-in for the host IDE's default values of types.
package com.syvilia.base.types.typesystem;

import com.google.inject.ImplementedBy;
import com.syvilia.base.types.Type;

@ImplementedBy(TypeValueProvider.class)
public interface ITypeValueProvider {

	/**
	 * The initial value of a variable of the type, or null when it has none.
	 */
	Object defaultValue(Type type);
}
