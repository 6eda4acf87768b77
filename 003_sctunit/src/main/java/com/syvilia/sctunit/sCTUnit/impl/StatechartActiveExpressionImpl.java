/*
 * Gives the statechart-active expression a concrete class that inherits all expression behavior
 * and only overrides eStaticClass to report its own metaclass from the SCTUnit package literals.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.impl.ExpressionImpl;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;

import org.eclipse.emf.ecore.EClass;

public class StatechartActiveExpressionImpl extends ExpressionImpl implements StatechartActiveExpression {
	protected StatechartActiveExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.STATECHART_ACTIVE_EXPRESSION;
	}
}
