// Stand-in for the host IDE's naming of the C code generator: the names of the generated
// statemachine type and of its API functions, which all begin with the statemachine's prefix, e.g.
// "light_init" or "light_user_get_level" for the variable level of the interface user.
package com.syvilia.sct.generator.c.extensions;

import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Operation;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.StringExtensions;

public class Naming {

	/**
	 * The statemachine type of a statechart: "traffic light" gives "Traffic_light".
	 */
	public String type(EObject statechart) {
		return StringExtensions.toFirstUpper(identifier(((NamedElement) statechart).getName()));
	}

	/**
	 * The member of the statemachine struct holding a scope's variables: "ifaceUser" for the
	 * interface user, "iface" for the unnamed interface, "internal" for the internal scope.
	 */
	public String instance(Scope scope) {
		if (scope instanceof InterfaceScope) {
			String name = ((InterfaceScope) scope).getName();
			return StringExtensions.isNullOrEmpty(name) ? "iface" : "iface" + StringExtensions.toFirstUpper(identifier(name));
		}
		return "internal";
	}

	public String initFctID(ExecutionFlow flow) {
		return prefix(flow.getSourceElement()) + "init";
	}

	public String runCycleFctID(ExecutionFlow flow) {
		return prefix(flow.getSourceElement()) + "run_cycle";
	}

	public String raiseTimeEventFctID(ExecutionFlow flow) {
		return raiseTimeEventFctID(flow.getSourceElement());
	}

	public String raiseTimeEventFctID(Statechart statechart) {
		return prefix(statechart) + "raise_time_event";
	}

	/**
	 * The getter of a variable, or the getter of the value of an event.
	 */
	public String asGetter(Declaration declaration) {
		if (declaration instanceof EventDefinition) {
			return prefix(declaration) + "get_" + identifier(declaration.getName()) + "_value";
		}
		return prefix(declaration) + "get_" + identifier(declaration.getName());
	}

	public String asSetter(Declaration declaration) {
		return prefix(declaration) + "set_" + identifier(declaration.getName());
	}

	public String asRaiser(EventDefinition event) {
		return prefix(event) + "raise_" + identifier(event.getName());
	}

	public String asRaised(EventDefinition event) {
		return prefix(event) + "is_raised_" + identifier(event.getName());
	}

	/**
	 * The function the statemachine calls for an operation; the user supplies it.
	 */
	public String asFunction(Operation operation) {
		return prefix(operation) + identifier(operation.getName());
	}

	/**
	 * The statemachine's prefix followed by the name of the declaration's named interface, e.g.
	 * "light_user_".
	 */
	protected String prefix(Declaration declaration) {
		String prefix = prefix(EcoreUtil2.getContainerOfType(declaration, Statechart.class));
		InterfaceScope scope = EcoreUtil2.getContainerOfType(declaration, InterfaceScope.class);
		if (scope != null && !StringExtensions.isNullOrEmpty(scope.getName())) {
			prefix += identifier(scope.getName()) + "_";
		}
		return prefix;
	}

	/**
	 * "TrafficLight" gives "trafficLight_".
	 */
	protected String prefix(Statechart statechart) {
		return StringExtensions.toFirstLower(identifier(statechart.getName())) + "_";
	}

	protected String identifier(String name) {
		return name.replaceAll("\\W", "_");
	}
}
