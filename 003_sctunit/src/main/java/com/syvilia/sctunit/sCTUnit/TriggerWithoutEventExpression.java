package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Trigger Without Event Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getTriggerWithoutEventExpression()
 * @model
 * @generated
 */
public interface TriggerWithoutEventExpression extends Expression {
} // TriggerWithoutEventExpression
