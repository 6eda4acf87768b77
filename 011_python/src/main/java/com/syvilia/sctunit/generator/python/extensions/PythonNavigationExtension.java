/*
 * Widens which model elements the Python generator treats as local and picks out variables defined
 * at test-class level. isLocal adds parameters to the inherited rule, and isGlobalVar accepts only
 * a VariableDefinition whose definition statement sits directly in an SCTUnitClass.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.syvilia.base.types.Parameter;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import org.eclipse.emf.ecore.EObject;

public class PythonNavigationExtension extends BaseNavigationExtensions {

	@Override
	public boolean isLocal(EObject e) {
		if (super.isLocal(e) || e instanceof Parameter) {
			return true;
		}
		return false;
	}

	public boolean isGlobalVar(EObject o) {
		if (o instanceof VariableDefinition) {
			if (o.eContainer() instanceof VariableDefinitionStatement) {
				// Allow global variables not in methods
				EObject container = o.eContainer();
				VariableDefinitionStatement stm = (VariableDefinitionStatement) container;
				EObject owner = stm.eContainer();
				// A definition statement inside an operation or block has a different owner, so it
				// returns false.
				return owner instanceof SCTUnitClass;
			}
		}
		return false;
	}
}
