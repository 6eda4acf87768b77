/*
 * Builds a Counter type whose integer count property carries the bindings Out annotation, then
 * lets OutProperty define features for it. It checks the protected synthetic observable part,
 * whose type must be the ReactiveModel observable type with integer as its type argument. It also
 * checks the public getter, whose body returns a reference to that part.
 */
package com.garvolio.create.base.model.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypesFactory;
import com.syvilia.base.types.Visibility;
import com.syvilia.base.types.libraries.TypeLibraries;

import org.junit.Test;

public class OutPropertyTest {

	@Test
	public void addsObservableAndGetterToOutProperty() {
		// All services come from one injector, and the assertSame on the observable type expects
		// OutProperty and the ReactiveModel fetched below to agree on one type object.
		Injector injector = Guice.createInjector();
		TypeBuilder builder = injector.getInstance(TypeBuilder.class);
		ComplexType counter = builder._complexType("Counter");
		Property count = builder._variable("count", builder._integer());
		counter.getFeatures().add(count);
		Annotation out = TypesFactory.eINSTANCE.createAnnotation();
		// The Out annotation type is looked up by name rather than by index; get() throws if the
		// library package has no member of that name.
		out.setType((AnnotationType) TypeLibraries.getLibrary(BindingsTypeLibrary.LIBRARY_URI).getLibraryPackage().getMember().stream()
				.filter(member -> BindingsTypeLibrary.OUT_ANNOTATION_NAME.equals(member.getName())).findFirst().get());
		AnnotatableElement annotationInfo = TypesFactory.eINSTANCE.createAnnotatableElement();
		annotationInfo.getAnnotations().add(out);
		count.setAnnotationInfo(annotationInfo);

		OutProperty outProperty = injector.getInstance(OutProperty.class);
		// defineFeatures must run before the two lookups below, which are expected to return the
		// elements it created for count.
		outProperty.defineFeatures(count);

		Part observable = (Part) outProperty.outPropertyObservable(count);
		// For count the part is named _countObservable (underscore, property name, Observable),
		// while the getter capitalizes the name, giving getCountObservable.
		assertEquals("_countObservable", observable.getName());
		assertEquals(Visibility.PROTECTED, observable.getVisibility());
		assertNotNull(observable.getAnnotationOfType(TypeBuilder.SYNTHETIC));
		assertSame(injector.getInstance(ReactiveModel.class).observableType(), observable.getType());
		assertSame(builder._integer(), observable.getTypeSpecifier().getTypeArguments().get(0).getType());
		Operation getter = outProperty.outPropertyObservableGetter(count);
		assertEquals("getCountObservable", getter.getName());
		assertEquals(Visibility.PUBLIC, getter.getVisibility());
		// The casts require the getter implementation to be a block whose first expression is a
		// return of an element reference.
		ReturnExpression result = (ReturnExpression) ((BlockExpression) getter.getImplementation()).getExpressions().get(0);
		assertSame(observable, ((ElementReferenceExpression) result.getExpression()).getReference());
	}
}
