/*
 * Supplies predicates that decide which candidate descriptions a reference may resolve to, keyed
 * by the class holding the reference and the reference feature. Nested predicate classes test a
 * description's EClass. initMap adds SCTUnit entries to the inherited filter map after the
 * parent's entries. getPredicate then widens any non-empty result so that descriptions flagged as
 * enum aliases also pass. The four predicates stored in static fields hold no state and are shared
 * across all map entries.
 */
package com.syvilia.sctunit.scoping;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.sct.model.sgraph.SGraphPackage;
import com.syvilia.sct.model.stext.scoping.ContextPredicateProvider;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.StextPackage;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.util.Pair;
import org.eclipse.xtext.util.Tuples;

public class SCTUnitContextPredicateProvider extends ContextPredicateProvider {

	/**
	 * Accepts SCTUnit operations, variable definitions, parameters and non-outgoing event
	 * definitions. Matching uses exact EClass equality, so a subclass of any of these is rejected.
	 */
	public static class StandardSCTUnitPredicate implements Predicate<IEObjectDescription> {
		@Override
		public boolean apply(IEObjectDescription input) {
			if (input.getEClass().equals(SCTUnitPackage.Literals.SCT_UNIT_OPERATION))
				return true;
			if (input.getEClass().equals(StextPackage.Literals.VARIABLE_DEFINITION))
				return true;
			if (input.getEClass().equals(TypesPackage.Literals.PARAMETER))
				return true;
			if (input.getEClass().equals(StextPackage.Literals.EVENT_DEFINITION))
				return isNotOutEvent(input);
			return false;
		}
	}

	/**
	 * Accepts any Operation subtype except SCTUnitOperation, via isSuperTypeOf. The second test
	 * admits VariableDefinition and any EClass that VariableDefinition inherits from.
	 */
	public static class OperationMockingPredicate implements Predicate<IEObjectDescription> {
		@Override
		public boolean apply(IEObjectDescription input) {
			if ((TypesPackage.Literals.OPERATION.isSuperTypeOf(input.getEClass()) && !input.getEClass().equals(SCTUnitPackage.Literals.SCT_UNIT_OPERATION))
					|| input.getEClass().isSuperTypeOf(StextPackage.Literals.VARIABLE_DEFINITION))
				return true;
			return false;
		}
	}

	/**
	 * Accepts exactly parameters and variable definitions, by EClass equality.
	 */
	public static class MockReturnPredicate implements Predicate<IEObjectDescription> {
		@Override
		public boolean apply(IEObjectDescription input) {
			if (input.getEClass().equals(TypesPackage.Literals.PARAMETER) || input.getEClass().equals(StextPackage.Literals.VARIABLE_DEFINITION))
				return true;
			return false;
		}
	}

	/**
	 * Accepts only event definitions whose direction is not OUT; every other kind of description,
	 * including variables and operations, is rejected.
	 */
	public static class EverythingExceptInEventsPredicate implements Predicate<IEObjectDescription> {
		@Override
		public boolean apply(IEObjectDescription input) {
			if (input.getEClass().equals(StextPackage.Literals.EVENT_DEFINITION))
				return isNotOutEvent(input);
			return false;
		}
	}

	/**
	 * Rejects SCTUnit classes, statecharts, test packages and operation definitions, and accepts
	 * every other description.
	 */
	public static class AllwaysFilterPredicate implements Predicate<IEObjectDescription> {
		@Override
		public boolean apply(IEObjectDescription input) {
			if (input.getEClass().equals(SCTUnitPackage.Literals.SCT_UNIT_CLASS) || input.getEClass().equals(SGraphPackage.Literals.STATECHART)
					|| input.getEClass().equals(SCTUnitPackage.Literals.TEST_PACKAGE)
					|| input.getEClass().equals(StextPackage.Literals.OPERATION_DEFINITION))
				return false;
			return true;
		}
	}

	/**
	 * Casts the described object to EventDefinition, so input must be an event-definition
	 * description, which each caller checks first. Returns true for any direction other than OUT.
	 */
	protected static boolean isNotOutEvent(IEObjectDescription input) {
		EventDefinition event = (EventDefinition) input.getEObjectOrProxy();
		return !event.getDirection().equals(Direction.OUT);
	}

	private static final AllwaysFilterPredicate ALLWAYSPREDICATE = new AllwaysFilterPredicate();
	private static final EverythingExceptInEventsPredicate INEVENTS = new EverythingExceptInEventsPredicate();
	private static final StandardSCTUnitPredicate STANDARD = new StandardSCTUnitPredicate();
	private static final OperationMockingPredicate MOCKING = new OperationMockingPredicate();

	/**
	 * Builds a key whose reference slot is null; it is used below for arguments.
	 */
	protected Pair<EClass, EReference> key(EClass eClass) {
		return Tuples.create(eClass, null);
	}

	protected Pair<EClass, EReference> key(EClass eClass, EReference ref) {
		return Tuples.create(eClass, ref);
	}

	@Override
	protected void initMap() {
		// Parent entries load first, so a put below with an identical key replaces the parent's
		// predicate.
		super.initMap();
		// code blocks may refer to SCTUnit operations, variables, parameters and non-out events
		filter.put(key(SCTUnitPackage.Literals.CODE_BLOCK, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), STANDARD);
		filter.put(key(EcorePackage.Literals.EOBJECT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), ALLWAYSPREDICATE);
		filter.put(key(TypesPackage.Literals.EXPRESSION, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), ALLWAYSPREDICATE);
		filter.put(key(ExpressionsPackage.Literals.EVENT_RAISING_EXPRESSION, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE),
				INEVENTS);
		filter.put(key(SCTUnitPackage.Literals.RETURN_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), STANDARD);
		filter.put(key(SCTUnitPackage.Literals.EXPRESSION_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), STANDARD);
		// For the statement's own expression feature, the parent's variable, operation, event and
		// enumeration predicates are combined, so a candidate passes if any one of them accepts
		// it.
		filter.put(key(SCTUnitPackage.Literals.EXPRESSION_STATEMENT, SCTUnitPackage.Literals.EXPRESSION_STATEMENT__EXPRESSION),
				Predicates.or(new Predicate[] { VARIABLES, OPERATIONS, EVENTS, ENUMERATIONS }));

		filter.put(key(SCTUnitPackage.Literals.IF_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), STANDARD);
		filter.put(key(SCTUnitPackage.Literals.LOOP_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), STANDARD);
		filter.put(key(ExpressionsPackage.Literals.EVENT_VALUE_REFERENCE_EXPRESSION, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), INEVENTS);
		// Same key and predicate as the first code-block entry, so this put leaves the map
		// unchanged.
		filter.put(key(SCTUnitPackage.Literals.CODE_BLOCK, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), STANDARD);
		// Mock-return and verify-called statements use the mocking predicate for both their
		// expression references and their own target reference. As a result they can name
		// statechart operations and variables but not SCTUnit operations.
		filter.put(key(SCTUnitPackage.Literals.MOCK_RETURN_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), MOCKING);
		filter.put(key(SCTUnitPackage.Literals.MOCK_RETURN_STATEMENT, SCTUnitPackage.Literals.MOCKING_STATEMENT__REFERENCE), MOCKING);
		filter.put(key(SCTUnitPackage.Literals.VERIFY_CALLED_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), MOCKING);
		filter.put(key(SCTUnitPackage.Literals.VERIFY_CALLED_STATEMENT, SCTUnitPackage.Literals.MOCKING_STATEMENT__REFERENCE), MOCKING);
		filter.put(key(ExpressionsPackage.Literals.NUMERICAL_ADD_SUBTRACT_EXPRESSION, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE),
				STANDARD);
		// Assertions, variable definition statements and assignments use the broad predicate that
		// only excludes structural elements.
		filter.put(key(SCTUnitPackage.Literals.ASSERTION_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE), ALLWAYSPREDICATE);
		filter.put(key(SCTUnitPackage.Literals.VARIABLE_DEFINITION_STATEMENT, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE),
				ALLWAYSPREDICATE);
		filter.put(key(ExpressionsPackage.Literals.ASSIGNMENT_EXPRESSION, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE),
				ALLWAYSPREDICATE);
		filter.put(key(TypesPackage.Literals.ARGUMENT), ALLWAYSPREDICATE);
	}

	/**
	 * Combines the parent's predicate with a check on the "is_alias_on_enum" user data.
	 * Boolean.valueOf reads "true" in any letter case as true; a missing or other value leaves
	 * only the base predicate deciding. EMPTY_PREDICATE is returned unwidened, so aliases stay
	 * hidden wherever the parent yields it.
	 */
	@Override
	public Predicate<IEObjectDescription> getPredicate(EClass eClass, EReference reference) {
		Predicate<IEObjectDescription> predicate = super.getPredicate(eClass, reference);
		if (predicate == EMPTY_PREDICATE) {
			return predicate;
		} else {
			return Predicates.or(predicate, new Predicate<IEObjectDescription>() {
				@Override
				public boolean apply(IEObjectDescription input) {
					String isAliasOnEnum = input.getUserData("is_alias_on_enum");
					if (isAliasOnEnum != null && Boolean.valueOf(isAliasOnEnum)) {
						return true;
					} else {
						return false;
					}
				}
			});
		}
	}

}
