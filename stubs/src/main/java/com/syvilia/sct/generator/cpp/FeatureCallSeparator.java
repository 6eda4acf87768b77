// Stand-in for the host IDE's C++ code generator: the separator between an owner and the member
// it calls. Interfaces of a state machine are reached through pointers ("->"), values with ".".
package com.syvilia.sct.generator.cpp;

import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sgraph.Scope;

import org.eclipse.emf.ecore.EObject;

public class FeatureCallSeparator {

	public CharSequence callSep(Expression owner) {
		EObject target = null;
		if (owner instanceof ElementReferenceExpression) {
			target = ((ElementReferenceExpression) owner).getReference();
		} else if (owner instanceof FeatureCall) {
			target = ((FeatureCall) owner).getFeature();
		}
		return target instanceof Scope ? "->" : ".";
	}
}
