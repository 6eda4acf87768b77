/*
 * Marks an expression node that holds no data; it is told apart from other expressions only by the
 * class eStaticClass returns, which reflection and type checks see.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.impl.ExpressionImpl;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An expression node with no features of its own.
 */
public class ExitExpressionImpl extends ExpressionImpl implements ExitExpression {
	protected ExitExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.EXIT_EXPRESSION;
	}
}
