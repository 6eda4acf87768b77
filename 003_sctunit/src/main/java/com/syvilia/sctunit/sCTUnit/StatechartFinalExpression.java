package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Statechart Final Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getStatechartFinalExpression()
 * @model
 * @generated
 */
public interface StatechartFinalExpression extends Expression {
} // StatechartFinalExpression
