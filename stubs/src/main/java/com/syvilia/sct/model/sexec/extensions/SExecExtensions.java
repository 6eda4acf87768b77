// Stand-in for the host IDE's execution model helpers of code generators.
package com.syvilia.sct.model.sexec.extensions;

import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;

import java.util.List;
import java.util.stream.Collectors;

public class SExecExtensions {

	public boolean hasOperations(Scope scope) {
		return scope.getDeclarations().stream().anyMatch(OperationDefinition.class::isInstance);
	}

	public List<OperationDefinition> operations(Scope scope) {
		return scope.getDeclarations().stream().filter(OperationDefinition.class::isInstance)
				.map(OperationDefinition.class::cast).collect(Collectors.toList());
	}

	/**
	 * True for a variable of an interface that has a name.
	 */
	public boolean isInNamedInterface(VariableDefinition variable) {
		return variable.eContainer() instanceof InterfaceScope && ((InterfaceScope) variable.eContainer()).getName() != null;
	}

	/**
	 * True for an interface that has a name.
	 */
	public boolean isNamedScope(Scope scope) {
		return scope instanceof InterfaceScope && ((InterfaceScope) scope).getName() != null;
	}

	public InterfaceScope getInterfaceScope(VariableDefinition variable) {
		return (InterfaceScope) variable.eContainer();
	}
}
