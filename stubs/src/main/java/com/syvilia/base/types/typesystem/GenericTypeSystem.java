// Stand-in for the host IDE's generic type system: the primitive types integer, real, boolean,
// string, void, any and null, where integer is a real and every type except void is an any.
package com.syvilia.base.types.typesystem;

import com.google.inject.ProvidedBy;
import com.google.inject.Provider;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Package;
import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.TypesFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * Injected where a module binds it, it is the one instance, whose types the models refer to.
 */
@ProvidedBy(GenericTypeSystem.InstanceProvider.class)
public class GenericTypeSystem implements ITypeSystem {

	public static class InstanceProvider implements Provider<GenericTypeSystem> {

		@Override
		public GenericTypeSystem get() {
			return getInstance();
		}
	}

	public static final String INTEGER = "integer";
	public static final String REAL = "real";
	public static final String BOOLEAN = "boolean";
	public static final String STRING = "string";
	public static final String VOID = "void";
	public static final String ANY = "any";
	public static final String NULL = "null";

	private static final GenericTypeSystem INSTANCE = new GenericTypeSystem();

	/**
	 * The types live in one unnamed package of an in-memory resource, so each has its own URI and
	 * its plain name as qualified name.
	 */
	protected final Package typesPackage = TypesFactory.eINSTANCE.createPackage();

	protected final Map<String, Type> types = new LinkedHashMap<>();

	protected final Map<Type, Type> superTypes = new HashMap<>();

	public static GenericTypeSystem getInstance() {
		return INSTANCE;
	}

	protected GenericTypeSystem() {
		Resource resource = new ResourceImpl(URI.createURI("types:/GenericTypeSystem"));
		resource.getContents().add(typesPackage);
		declarePrimitive(ANY, null);
		declarePrimitive(REAL, ANY);
		declarePrimitive(INTEGER, REAL);
		declarePrimitive(BOOLEAN, ANY);
		declarePrimitive(STRING, ANY);
		declarePrimitive(NULL, ANY);
		declarePrimitive(VOID, null);
	}

	protected void declarePrimitive(String name, String superTypeName) {
		PrimitiveType type = TypesFactory.eINSTANCE.createPrimitiveType();
		type.setName(name);
		typesPackage.getMember().add(type);
		types.put(name, type);
		if (superTypeName != null) {
			superTypes.put(type, types.get(superTypeName));
		}
	}

	@Override
	public Type getType(String name) {
		return types.get(name);
	}

	@Override
	public Collection<Type> getTypes() {
		return Collections.unmodifiableCollection(types.values());
	}

	@Override
	public boolean isSame(Type type1, Type type2) {
		return type1 != null && type1 == type2;
	}

	@Override
	public boolean isSuperType(Type superType, Type subType) {
		if (superType == null || subType == null) {
			return false;
		}
		if (isSame(superType, subType)) {
			return true;
		}
		if (isSame(superType, getType(ANY)) && !isVoid(subType)) {
			return true;
		}
		for (Type directSuperType : getDirectSuperTypes(subType)) {
			if (isSuperType(superType, directSuperType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Built-in relations, the base type of a primitive type and the super types of a complex type.
	 */
	protected List<Type> getDirectSuperTypes(Type type) {
		List<Type> result = new ArrayList<>();
		if (superTypes.containsKey(type)) {
			result.add(superTypes.get(type));
		}
		if (type instanceof PrimitiveType && ((PrimitiveType) type).getBaseType() != null) {
			result.add(((PrimitiveType) type).getBaseType());
		}
		if (type instanceof ComplexType) {
			for (TypeSpecifier superType : ((ComplexType) type).getSuperTypes()) {
				if (superType.getType() != null) {
					result.add(superType.getType());
				}
			}
		}
		return result;
	}

	@Override
	public boolean isVoid(Type type) {
		return isSame(type, getType(VOID));
	}

	/**
	 * True for string and the types based on it.
	 */
	@Override
	public boolean isString(Type type) {
		return isSuperType(getType(STRING), type);
	}

	@Override
	public Type getCommonType(Type type1, Type type2) {
		if (isSuperType(type1, type2)) {
			return type1;
		}
		if (isSuperType(type2, type1)) {
			return type2;
		}
		if (type1 == null) {
			return null;
		}
		for (Type superType : getDirectSuperTypes(type1)) {
			Type common = getCommonType(superType, type2);
			if (common != null) {
				return common;
			}
		}
		if (!isVoid(type1) && !isVoid(type2)) {
			return getType(ANY);
		}
		return null;
	}
}
