// Stand-in for the host IDE's type system interface: the built-in types of a domain and how they
// relate.
package com.syvilia.base.types.typesystem;

import com.syvilia.base.types.Type;

import java.util.Collection;

public interface ITypeSystem {

	/**
	 * The built-in type with this name, or null.
	 */
	Type getType(String name);

	/**
	 * All built-in types.
	 */
	Collection<Type> getTypes();

	boolean isSame(Type type1, Type type2);

	/**
	 * True if superType is subType itself or one of its direct or indirect super types.
	 */
	boolean isSuperType(Type superType, Type subType);

	boolean isVoid(Type type);

	boolean isString(Type type);

	/**
	 * The nearest type that is a super type of both, or null.
	 */
	Type getCommonType(Type type1, Type type2);
}
