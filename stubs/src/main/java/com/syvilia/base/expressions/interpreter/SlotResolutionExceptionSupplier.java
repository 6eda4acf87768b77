// Stand-in for the host IDE's error for an expression that names no slot of the execution context.
package com.syvilia.base.expressions.interpreter;

import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

public class SlotResolutionExceptionSupplier {

	/**
	 * The exception names the expression by its text where it was parsed.
	 */
	public static Supplier<IllegalStateException> forContext(EObject expression) {
		return () -> {
			INode node = NodeModelUtils.getNode(expression);
			String text = node != null ? NodeModelUtils.getTokenText(node) : String.valueOf(expression);
			return new IllegalStateException("No slot found for '" + text + "'");
		};
	}
}
