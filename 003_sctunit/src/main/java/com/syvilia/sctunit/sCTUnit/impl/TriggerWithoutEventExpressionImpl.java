/*
 * EMF model class for an expression node with no attributes or children; it only reports its own
 * metaclass to the EMF runtime.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.impl.ExpressionImpl;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import org.eclipse.emf.ecore.EClass;

/**
 * An expression node with no features of its own.
 */
public class TriggerWithoutEventExpressionImpl extends ExpressionImpl implements TriggerWithoutEventExpression {
	protected TriggerWithoutEventExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// eClass() falls back to this literal, so validators and switches can tell this node apart
		// from other Expression subclasses.
		return SCTUnitPackage.Literals.TRIGGER_WITHOUT_EVENT_EXPRESSION;
	}
}
