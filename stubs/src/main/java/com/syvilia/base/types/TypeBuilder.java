// Stand-in for the host IDE's type builder: creates named type model elements for type libraries.
package com.syvilia.base.types;

import com.syvilia.base.types.typesystem.GenericTypeSystem;

public class TypeBuilder {

	public static final String ARRAY = "array";
	public static final String FUNCTION = "function";
	public static final String SYNTHETIC = "synthetic";

	/**
	 * The generic types array<T> (operations size and add) and function (operation apply) are built
	 * once and shared by all builders, so that references to them and their operations stay the same
	 * objects. Declarations marked synthetic carry an annotation of the one type SYNTHETIC.
	 */
	private static final Package GENERIC_TYPES = new TypeBuilder().createGenericTypes();

	private static final AnnotationType SYNTHETIC_ANNOTATION = new TypeBuilder()._annotationType(SYNTHETIC);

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

	public ComplexType _complexType(String name) {
		ComplexType result = TypesFactory.eINSTANCE.createComplexType();
		result.setName(name);
		return result;
	}

	/**
	 * A declaration of no kind of its own, which only names and groups its meta features: the stand-in
	 * makes it a package.
	 */
	public Declaration _decl(String name) {
		return _package(name);
	}

	public TypeParameter _typeParam(GenericElement owner, String name) {
		TypeParameter result = TypesFactory.eINSTANCE.createTypeParameter();
		result.setName(name);
		owner.getTypeParameters().add(result);
		return result;
	}

	public TypeSpecifier _typeSpecifier(Type type, TypeSpecifier... typeArguments) {
		TypeSpecifier result = TypesFactory.eINSTANCE.createTypeSpecifier();
		result.setType(type);
		for (TypeSpecifier typeArgument : typeArguments) {
			result.getTypeArguments().add(typeArgument);
		}
		return result;
	}

	public Operation _op(String name) {
		Operation result = TypesFactory.eINSTANCE.createOperation();
		result.setName(name);
		return result;
	}

	public Operation _op(String name, Type returnType) {
		Operation result = _op(name);
		result.setTypeSpecifier(_typeSpecifier(returnType));
		return result;
	}

	public Parameter _parameter(String name, Type type) {
		return _parameter(name, _typeSpecifier(type));
	}

	public Parameter _parameter(String name, TypeSpecifier typeSpecifier) {
		Parameter result = TypesFactory.eINSTANCE.createParameter();
		result.setName(name);
		result.setTypeSpecifier(typeSpecifier);
		return result;
	}

	public Parameter _param(Operation operation, Parameter parameter) {
		operation.getParameters().add(parameter);
		return parameter;
	}

	public Parameter _param(Operation operation, String name, Type type) {
		return _param(operation, _parameter(name, type));
	}

	public Parameter _param(Operation operation, String name, TypeSpecifier typeSpecifier) {
		return _param(operation, _parameter(name, typeSpecifier));
	}

	public Operation _body(Operation operation, Expression body) {
		operation.setImplementation(body);
		return operation;
	}

	public Event _event(String name) {
		Event result = TypesFactory.eINSTANCE.createEvent();
		result.setName(name);
		return result;
	}

	public Event _in(Event event) {
		event.setDirection(Direction.IN);
		return event;
	}

	public Property _variable(String name, Type type) {
		return _variable(name, _typeSpecifier(type));
	}

	public Property _variable(String name, TypeSpecifier typeSpecifier) {
		Property result = TypesFactory.eINSTANCE.createProperty();
		result.setName(name);
		result.setTypeSpecifier(typeSpecifier);
		return result;
	}

	public Part _part(String name) {
		Part result = TypesFactory.eINSTANCE.createPart();
		result.setName(name);
		return result;
	}

	public <T extends Declaration> T _public(T declaration) {
		declaration.setVisibility(Visibility.PUBLIC);
		return declaration;
	}

	public <T extends Declaration> T _protected(T declaration) {
		declaration.setVisibility(Visibility.PROTECTED);
		return declaration;
	}

	public <T extends Declaration> T _synthetic(T declaration) {
		if (declaration.getAnnotationOfType(SYNTHETIC) == null) {
			Annotation annotation = TypesFactory.eINSTANCE.createAnnotation();
			annotation.setType(SYNTHETIC_ANNOTATION);
			declaration.getAnnotations().add(annotation);
		}
		return declaration;
	}

	public Type _void() {
		return GenericTypeSystem.getInstance().getType(GenericTypeSystem.VOID);
	}

	public Type _any() {
		return GenericTypeSystem.getInstance().getType(GenericTypeSystem.ANY);
	}

	public Type _integer() {
		return GenericTypeSystem.getInstance().getType(GenericTypeSystem.INTEGER);
	}

	public ComplexType _array() {
		return (ComplexType) GENERIC_TYPES.getMember().get(0);
	}

	public Operation _array_size() {
		return (Operation) _array().getFeatures().get(0);
	}

	public Operation _array_add() {
		return (Operation) _array().getFeatures().get(1);
	}

	public ComplexType _function() {
		return (ComplexType) GENERIC_TYPES.getMember().get(1);
	}

	public Operation _function_apply() {
		return (Operation) _function().getFeatures().get(0);
	}

	private Package createGenericTypes() {
		ComplexType array = _complexType(ARRAY);
		TypeParameter element = _typeParam(array, "T");
		array.getFeatures().add(_op("size", _integer()));
		Operation add = _op("add", _void());
		_param(add, "element", _typeSpecifier(element));
		array.getFeatures().add(add);
		ComplexType function = _complexType(FUNCTION);
		function.getFeatures().add(_op("apply", _any()));
		Package result = _package("generic");
		result.getMember().add(array);
		result.getMember().add(function);
		return result;
	}
}
