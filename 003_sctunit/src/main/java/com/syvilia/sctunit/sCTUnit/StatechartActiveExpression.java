package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Statechart Active Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getStatechartActiveExpression()
 * @model
 * @generated
 */
public interface StatechartActiveExpression extends Expression {
} // StatechartActiveExpression
