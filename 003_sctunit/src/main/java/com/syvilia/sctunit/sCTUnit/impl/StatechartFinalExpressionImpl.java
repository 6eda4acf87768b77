/*
 * EMF model class for an expression that carries no data of its own; its only behaviour is
 * reporting its metaclass, so that reflective EMF calls see this type.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.impl.ExpressionImpl;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;

import org.eclipse.emf.ecore.EClass;

/**
 * An expression node with no features of its own.
 */
public class StatechartFinalExpressionImpl extends ExpressionImpl implements StatechartFinalExpression {
	protected StatechartFinalExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// eClass() uses this literal when no dynamic class is set, so reflection and switches
		// treat instances as this type and not as a plain Expression.
		return SCTUnitPackage.Literals.STATECHART_FINAL_EXPRESSION;
	}
}
