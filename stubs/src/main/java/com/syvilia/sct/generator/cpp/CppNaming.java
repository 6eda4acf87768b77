// Stand-in for the host IDE's naming of the C++ code generator. The statechart becomes a class in
// the namespace of its statechart; a named interface is a nested class reached through its getter
// ("getUser()->get_level()"), the unnamed interface's members are the statemachine's own; the
// runtime classes (interfaces of statemachines, timer service) are in the namespaces sc and
// sc::timer.
package com.syvilia.sct.generator.cpp;

import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Enumerator;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;

import org.eclipse.xtext.xbase.lib.StringExtensions;

public class CppNaming extends Naming {

	@Override
	public String asGetter(Declaration declaration) {
		if (declaration instanceof EventDefinition) {
			return "get_" + identifier(declaration.getName()) + "_value";
		}
		return "get_" + identifier(declaration.getName());
	}

	@Override
	public String asSetter(Declaration declaration) {
		return "set_" + identifier(declaration.getName());
	}

	@Override
	public String asRaiser(EventDefinition event) {
		return "raise_" + identifier(event.getName());
	}

	@Override
	public String asRaised(EventDefinition event) {
		return "isRaised_" + identifier(event.getName());
	}

	/**
	 * "User" for the interface user, "Default" for the unnamed interface, "Internal" for the internal
	 * scope.
	 */
	public String interfaceName(Scope scope) {
		if (scope instanceof InterfaceScope) {
			String name = ((InterfaceScope) scope).getName();
			return StringExtensions.isNullOrEmpty(name) ? "Default" : StringExtensions.toFirstUpper(identifier(name));
		}
		return "Internal";
	}

	/**
	 * The statemachine's getter of a scope's class.
	 */
	public String asGetter(Scope scope) {
		return "get" + interfaceName(scope);
	}

	/**
	 * The separator after an interface getter's result.
	 */
	public String ifaceAcces() {
		return "->";
	}

	/**
	 * The nested class of a named interface followed by "::"; nothing for the other scopes, whose
	 * callbacks are nested in the statemachine class itself.
	 */
	public CharSequence scopedAccess(Scope scope) {
		if (scope instanceof InterfaceScope && !StringExtensions.isNullOrEmpty(((InterfaceScope) scope).getName())) {
			return interfaceName(scope) + "::";
		}
		return "";
	}

	/**
	 * The class the user implements for the operations of a scope.
	 */
	public String getInterfaceOCBName(Scope scope) {
		return scope instanceof InternalScope ? "InternalOperationCallback" : "OperationCallback";
	}

	/**
	 * An enumerator of an enumeration type: its name, after the type's namespace access.
	 */
	public CharSequence access(Enumerator enumerator) {
		return identifier(enumerator.getName());
	}

	/**
	 * An enumerator of a statechart's state enumeration, which is nested in the statemachine class.
	 */
	public String stateEnumAccess(Enumerator enumerator) {
		return StringExtensions.toFirstUpper(identifier(((NamedElement) enumerator.eContainer()).getName())) + "::"
				+ identifier(enumerator.getName());
	}

	public String scNS() {
		return "sc";
	}

	public String scTimerNS() {
		return "sc::timer";
	}

	public String eventDrivenInterface() {
		return "EventDrivenInterface";
	}

	public String cycleBasedInterface() {
		return "CycleBasedInterface";
	}

	/**
	 * What a statemachine with time events is to its timer service.
	 */
	public String timedInterface() {
		return "TimedInterface";
	}

	/**
	 * What a timer service is to the statemachines.
	 */
	public String timerInterface() {
		return "TimerServiceInterface";
	}

	/**
	 * The runtime's timer service and the task it keeps for each timer.
	 */
	public String timerServiceImplementation() {
		return "TimerService";
	}

	public String timerServiceImplementationTask() {
		return "TimerService::TimerTask";
	}
}
