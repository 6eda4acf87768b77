// Stand-in for the host IDE's expression helpers; the SCTUnit code injects it (its members join as
// their callers join the build).
package com.syvilia.base.expressions.util;

import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Expression;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ExpressionExtensions {

	/**
	 * The element a feature call or an element reference points at, else null.
	 */
	public EObject featureOrReference(Expression expression) {
		if (expression instanceof FeatureCall) {
			return ((FeatureCall) expression).getFeature();
		}
		if (expression instanceof ElementReferenceExpression) {
			return ((ElementReferenceExpression) expression).getReference();
		}
		return null;
	}

	/**
	 * The owners of a chain of feature calls, innermost first, ending with the call itself: "a.b.c"
	 * gives a, a.b, a.b.c.
	 */
	public List<Expression> toCallStack(Expression expression) {
		LinkedList<Expression> stack = new LinkedList<>();
		for (Expression e = expression; e != null; e = e instanceof FeatureCall ? ((FeatureCall) e).getOwner() : null) {
			stack.addFirst(e);
		}
		return stack;
	}
}
