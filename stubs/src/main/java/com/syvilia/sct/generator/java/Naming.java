// Stand-in for the host IDE's naming of the Java code generator: the names of the generated
// statemachine classes, their interfaces, callbacks and state constants, and of the library files.
package com.syvilia.sct.generator.java;

import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;

import java.util.LinkedList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.StringExtensions;

public class Naming {

	public String java(String name) {
		return name + ".java";
	}

	public String iTimerService() {
		return "ITimerService";
	}

	public String iTimed() {
		return "ITimed";
	}

	/**
	 * "traffic light" gives "TrafficLightStatemachine".
	 */
	public String statemachineName(String statechartName) {
		return identifier(statechartName) + "Statemachine";
	}

	public String statemachineClassName(Statechart statechart) {
		return statemachineName(statechart.getName());
	}

	/**
	 * "SCISensor" for the interface "sensor", "SCInterface" for the unnamed one.
	 */
	public String interfaceTypeName(InterfaceScope scope) {
		return StringExtensions.isNullOrEmpty(scope.getName()) ? "SCInterface" : "SCI" + identifier(scope.getName());
	}

	public String interfaceGetterName(InterfaceScope scope) {
		return "get" + interfaceTypeName(scope) + "()";
	}

	public String operationCallbackClass(Scope scope) {
		if (scope instanceof InterfaceScope) {
			return interfaceTypeName((InterfaceScope) scope) + "OperationCallback";
		}
		if (scope instanceof InternalScope) {
			return "InternalOperationCallback";
		}
		return "OperationCallback";
	}

	/**
	 * The names of the regions and states from the top region down to the state, joined by "_", e.g.
	 * "main_region_Off".
	 */
	public String stateName(RegularState state) {
		LinkedList<String> names = new LinkedList<>();
		for (EObject element = state; element != null && !(element instanceof Statechart); element = element.eContainer()) {
			if (element instanceof NamedElement) {
				names.addFirst(((NamedElement) element).getName().replaceAll("\\W", "_"));
			}
		}
		return String.join("_", names);
	}

	public String nullStateName() {
		return "NullState";
	}

	/**
	 * Words become one upper camel case identifier: "traffic light" gives "TrafficLight".
	 */
	protected String identifier(String name) {
		StringBuilder result = new StringBuilder();
		for (String word : name.split("\\W+")) {
			result.append(StringExtensions.toFirstUpper(word));
		}
		return result.toString();
	}
}
