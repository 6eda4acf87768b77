// Stand-in for the host IDE's context predicates of SText scoping: which candidates a reference may
// point to, chosen by the class of the element that holds the reference expression.
package com.syvilia.sct.model.stext.scoping;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.types.TypesPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.util.Pair;
import org.eclipse.xtext.util.Tuples;

public class ContextPredicateProvider {

	public static final Predicate<IEObjectDescription> VARIABLES = input -> TypesPackage.Literals.PROPERTY
			.isSuperTypeOf(input.getEClass());

	public static final Predicate<IEObjectDescription> OPERATIONS = input -> TypesPackage.Literals.OPERATION
			.isSuperTypeOf(input.getEClass());

	public static final Predicate<IEObjectDescription> EVENTS = input -> TypesPackage.Literals.EVENT
			.isSuperTypeOf(input.getEClass());

	public static final Predicate<IEObjectDescription> ENUMERATIONS = input -> TypesPackage.Literals.ENUMERATION_TYPE
			.isSuperTypeOf(input.getEClass()) || TypesPackage.Literals.ENUMERATOR.isSuperTypeOf(input.getEClass());

	/**
	 * Lets every candidate through; returned where no predicate is registered.
	 */
	public static final Predicate<IEObjectDescription> EMPTY_PREDICATE = input -> true;

	/**
	 * Predicates by context class and reference; a null reference stands for any reference.
	 */
	protected final Map<Pair<EClass, EReference>, Predicate<IEObjectDescription>> filter = new HashMap<>();

	public ContextPredicateProvider() {
		initMap();
	}

	protected void initMap() {
		filter.put(Tuples.create(ExpressionsPackage.Literals.EVENT_RAISING_EXPRESSION,
				ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), EVENTS);
		filter.put(Tuples.create(ExpressionsPackage.Literals.EVENT_VALUE_REFERENCE_EXPRESSION,
				ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), EVENTS);
	}

	/**
	 * The predicate of the class itself or of its nearest super type, EObject last; entries for the
	 * reference come before entries for any reference.
	 */
	public Predicate<IEObjectDescription> getPredicate(EClass eClass, EReference reference) {
		List<EClass> classes = new ArrayList<>();
		classes.add(eClass);
		classes.addAll(Lists.reverse(eClass.getEAllSuperTypes()));
		classes.add(EcorePackage.Literals.EOBJECT);
		for (EReference key : new EReference[] { reference, null }) {
			for (EClass clazz : classes) {
				Predicate<IEObjectDescription> predicate = filter.get(Tuples.create(clazz, key));
				if (predicate != null) {
					return predicate;
				}
			}
		}
		return EMPTY_PREDICATE;
	}
}
