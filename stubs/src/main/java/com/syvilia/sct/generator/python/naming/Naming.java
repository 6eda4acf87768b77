// Stand-in for the host IDE's naming of the Python code generator: the names of the generated
// statemachine modules and classes, of their interface and operation callback attributes and of
// their state enumeration, as the generated tests address them.
package com.syvilia.sct.generator.python.naming;

import com.google.inject.Inject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Enumerator;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;

import java.util.LinkedList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.StringExtensions;

public class Naming {

	@Inject
	protected PythonNamingService namingService;

	@Inject
	protected StatechartUtil statechartUtil;

	public String py(String name) {
		return name + ".py";
	}

	/**
	 * The name of a named model element as a Python identifier.
	 */
	public String identifier(EObject element) {
		return namingService.asIdentifier(((NamedElement) element).getName());
	}

	/**
	 * Words become one upper camel case class name: "traffic light" gives "TrafficLight".
	 */
	public String statemachineName(String statechartName) {
		StringBuilder result = new StringBuilder();
		for (String word : statechartName.split("\\W+")) {
			result.append(StringExtensions.toFirstUpper(word));
		}
		return result.toString();
	}

	public String statemachineName(Statechart statechart) {
		return statemachineName(statechart.getName());
	}

	/**
	 * The module of the statemachine class is named like the class.
	 */
	public String statemachineClassName(Statechart statechart) {
		return statemachineName(statechart);
	}

	public String interfaceVariableName(InterfaceScope scope) {
		return namingService.asIdentifier(scope.getName());
	}

	public String operationCallbackInstance(Scope scope) {
		return scope instanceof InternalScope ? "internalOperationCallback" : "operationCallback";
	}

	public String stateEnumName() {
		return "State";
	}

	/**
	 * The names of the regions and states from the top region down to the state, joined by "_", e.g.
	 * "main_region_Off".
	 */
	public String stateName(RegularState state) {
		LinkedList<String> names = new LinkedList<>();
		for (EObject element = state; element != null && !(element instanceof Statechart); element = element.eContainer()) {
			if (element instanceof NamedElement) {
				names.addFirst(namingService.asIdentifier(((NamedElement) element).getName()));
			}
		}
		return String.join("_", names);
	}

	/**
	 * An enumerator of a state enumeration is named like the state it was made from.
	 */
	public String stateName(Enumerator enumerator) {
		return stateName(statechartUtil.getOriginState(enumerator));
	}

	/**
	 * The statemachine class whose state enumeration holds the enumerator.
	 */
	public String enumAccess(Declaration enumerator) {
		return statemachineName(statechartUtil.getOriginStatechart(enumerator.eContainer()));
	}
}
