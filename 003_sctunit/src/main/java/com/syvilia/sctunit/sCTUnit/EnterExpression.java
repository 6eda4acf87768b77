package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Enter Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getEnterExpression()
 * @model
 * @generated
 */
public interface EnterExpression extends Expression {
} // EnterExpression
