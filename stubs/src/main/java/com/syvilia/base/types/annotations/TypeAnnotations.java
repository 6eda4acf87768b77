// Stand-in for the host IDE's type annotations: marks types with the host's built-in annotation
// types, here that instances of a type are passed by reference.
package com.syvilia.base.types.annotations;

import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypesFactory;

public class TypeAnnotations {

	public static final String REFERENCE_TYPE = "ReferenceType";

	private static final AnnotationType REFERENCE_TYPE_ANNOTATION = new TypeBuilder()._annotationType(REFERENCE_TYPE);

	/**
	 * Adds the annotation once; a type that already has one keeps it.
	 */
	public void annotateAsReferenceType(Type type) {
		if (type.getAnnotationOfType(REFERENCE_TYPE) == null) {
			Annotation annotation = TypesFactory.eINSTANCE.createAnnotation();
			annotation.setType(REFERENCE_TYPE_ANNOTATION);
			type.getAnnotations().add(annotation);
		}
	}
}
