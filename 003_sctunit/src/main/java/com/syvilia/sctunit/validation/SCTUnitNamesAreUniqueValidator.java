/*
 * Enforces unique names among test variables, operations and parameters, and warns when a name
 * hides a class-level variable or a variable of the statechart's unnamed interface. The duplicate
 * checks collect same-named elements in declaration order and report only those after the first,
 * so the first declaration stays unmarked. Shadowing is reported as a warning rather than an
 * error. The helpers at the end do the name matching for all checks.
 */
package com.syvilia.sctunit.validation;

import com.google.common.collect.Lists;
import com.syvilia.base.base.BasePackage;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.Check;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

/**
 * The names of variables, operations and parameters have to be unique and
 * should not overlap with any already defined variable (no shadowing).
 */
public class SCTUnitNamesAreUniqueValidator extends BaseSCTUnitValidator {

	@Check
	public void checkUniqueness(VariableDefinition var) {

		// A variable inside an operation is checked against the other locals and the parameters;
		// otherwise it is treated as a class-level variable.
		SCTUnitOperation containingOperation = EcoreUtil2.getContainerOfType(var, SCTUnitOperation.class);

		if (containingOperation != null) {
			// Check local
			List<VariableDefinition> allVariablesOfOperation = EcoreUtil2.getAllContentsOfType(containingOperation,
					VariableDefinition.class);
			List<NamedElement> variablesWithSameName = allObjectsWithSameName(allVariablesOfOperation, var);

			// With two locals named x, the list is [first, second]. The second has index 1 and is
			// reported, while the first has index 0 and is not.
			if (variablesWithSameName.indexOf(var) > 0) {
				error("The variable is already defined", var, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}

			// Check parameters
			List<NamedElement> parametersWithSameName = allObjectsWithSameName(containingOperation.getParameters(),
					var);

			// Any parameter with the same name is reported, whatever the order of declaration.
			if (parametersWithSameName.size() > 0) {
				// The variable name clashes with one of the parameter names
				error("The variable is already defined", var, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}
		} else {
			// Check global vars
			SCTUnitClass containingClass = EcoreUtil2.getContainerOfType(var, SCTUnitClass.class);
			if (containingClass != null) {

				List<VariableDefinition> variablesWithSameName = findAllGlobalVariablesWithSameName(var,
						containingClass);

				// Class-level definitions follow the same first-wins rule, so only a repeated
				// declaration after the first is marked.
				if (variablesWithSameName.size() > 1 && variablesWithSameName.indexOf(var) > 0) {
					error("The variable is already defined", var, BasePackage.Literals.NAMED_ELEMENT__NAME);
				}
			}
		}
	}

	@Check
	public void checkUniqueness(SCTUnitOperation op) {

		SCTUnitClass containingClass = EcoreUtil2.getContainerOfType(op, SCTUnitClass.class);
		if (containingClass != null) {
			// Only features that are operations are compared; other feature kinds in the class are
			// left out.
			List<SCTUnitOperation> allOperations = Lists
					.newArrayList(IterableExtensions.filter(containingClass.getFeatures(), SCTUnitOperation.class));
			List<NamedElement> allOperationsWithSameName = allObjectsWithSameName(allOperations, op);

			if (allOperationsWithSameName.size() > 1 && allOperationsWithSameName.indexOf(op) > 0) {
				error("The operation is already defined", op, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}
		}
	}

	@Check
	public void checkUniqueness(Parameter param) {

		SCTUnitOperation containingOperation = EcoreUtil2.getContainerOfType(param, SCTUnitOperation.class);
		if (containingOperation != null) {
			List<NamedElement> allParametersWithSameName = allObjectsWithSameName(containingOperation.getParameters(),
					param);
			if (allParametersWithSameName.size() > 1 && allParametersWithSameName.indexOf(param) > 0) {
				error("The parameter is already defined", param, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}
		}
	}

	@Check
	public void checkShadowing(VariableDefinition var) {

		SCTUnitOperation containingOperation = EcoreUtil2.getContainerOfType(var, SCTUnitOperation.class);
		SCTUnitClass containingClass = EcoreUtil2.getContainerOfType(var, SCTUnitClass.class);

		// Hiding a class-level variable applies only to locals, since a class-level variable would
		// otherwise match itself in the global list.
		if (containingOperation != null && containingClass != null) {

			// Check global vars
			List<VariableDefinition> globalVariablesWithSameName = findAllGlobalVariablesWithSameName(var,
					containingClass);
			if (globalVariablesWithSameName.size() > 0) {
				warning("There is also a global variable with the same name. The global variable is now not accessible anymore.",
						var, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}
		}

		// This part also runs for class-level variables, so a global that shares a name with an
		// unnamed-interface statechart variable is warned as well.
		if (containingClass != null) {
			// Check statechart var shadowing
			List<VariableDefinition> allVariablesWithSameName = findStatechartVariablesWithSameName(var,
					containingClass);
			if (allVariablesWithSameName.size() > 0) {
				warning("There is also a variable in the statechart with the same name. The statechart variable is now not accessible anymore.",
						var, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}
		}
	}

	@Check
	public void checkShadowing(Parameter param) {

		// Parameters are checked against both class-level and statechart variables; uniqueness
		// among parameters is handled by checkUniqueness.
		SCTUnitClass containingClass = EcoreUtil2.getContainerOfType(param, SCTUnitClass.class);

		if (containingClass != null) {

			// Check global vars
			List<VariableDefinition> globalVariablesWithSameName = findAllGlobalVariablesWithSameName(param,containingClass);
			if (globalVariablesWithSameName.size() >0) {
				warning("There is also a global variable with the same name. The global variable is now not accessible anymore.",
						param, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}

			// Check statechart var shadowing
			List<VariableDefinition> allStatechartVariablesWithSameName = findStatechartVariablesWithSameName(param,containingClass);
			if (allStatechartVariablesWithSameName.size() > 0) {
				warning("There is also a variable in the statechart with the same name. The statechart variable is now not accessible anymore.",
						param, BasePackage.Literals.NAMED_ELEMENT__NAME);
			}

		}
	}

	/**
	 * The sequential stream keeps input order, which the index-based first-wins checks rely on.
	 */
	protected List<NamedElement> allObjectsWithSameName(List<? extends NamedElement> objects, NamedElement object) {
		return StreamSupport.stream(objects.spliterator(), false).filter(it -> it.getName().equals(object.getName()))
				.collect(Collectors.toList());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected List<VariableDefinition> findAllGlobalVariablesWithSameName(NamedElement ele,
			SCTUnitClass containingClass) {

		// Class-level variables are held in wrapper elements. Mapping through getDefinition yields
		// the definitions, and the raw cast retypes the collected list.
		List<VariableDefinition> allGlobalVariables = (List) StreamSupport
				.stream(containingClass.getVariableDefinitions().spliterator(), false).map(it -> it.getDefinition())
				.collect(Collectors.toList());

		List<VariableDefinition> variablesWithSameName = StreamSupport
				.stream(allGlobalVariables.spliterator(), false).filter(it -> it.getName().equals(ele.getName()))
				.collect(Collectors.toList());

		return variablesWithSameName;
	}

	protected List<VariableDefinition> findStatechartVariablesWithSameName(NamedElement ele,
			SCTUnitClass containingClass) {

		// Only variables of the unnamed interface scope can be shadowed
		Statechart statechart = containingClass.getStatechart();
		// The search runs over the whole statechart. If several interface scopes have a null or
		// empty name, only the first one found is searched.
		List<InterfaceScope> allInterfaceScopes = EcoreUtil2.getAllContentsOfType(statechart, InterfaceScope.class);
		if (!allInterfaceScopes.isEmpty()) {
			List<InterfaceScope> unnamedScopes = StreamSupport.stream(allInterfaceScopes.spliterator(), false)
					.filter(it -> it.getName() == null || it.getName().isEmpty()).collect(Collectors.toList());
			if (!unnamedScopes.isEmpty()) {
				InterfaceScope unnamedScope = unnamedScopes.get(0);
				List<VariableDefinition> allVariables = EcoreUtil2.getAllContentsOfType(unnamedScope,
						VariableDefinition.class);
				List<VariableDefinition> allVariablesWithSameName = StreamSupport
						.stream(allVariables.spliterator(), false).filter(it -> it.getName().equals(ele.getName()))
						.collect(Collectors.toList());
				return allVariablesWithSameName;
			}
		}
		// Returns an empty list when there is no unnamed interface, so callers can test the size
		// without a null check.
		return Lists.newArrayList();
	}
}
