/*
 * Marks an expression node that holds no data; it differs from other expressions only by the class
 * eStaticClass returns, which reflection and type checks see.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.impl.ExpressionImpl;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An expression node with no features of its own.
 */
public class EnterExpressionImpl extends ExpressionImpl implements EnterExpression {
	protected EnterExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.ENTER_EXPRESSION;
	}
}
