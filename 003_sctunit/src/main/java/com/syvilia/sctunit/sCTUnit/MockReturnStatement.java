package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Mock Return Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.MockReturnStatement#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getMockReturnStatement()
 * @model
 * @generated
 */
public interface MockReturnStatement extends MockingStatement {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' reference.
	 * @see #setValue(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getMockReturnStatement_Value()
	 * @model
	 * @generated
	 */
	Expression getValue();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.MockReturnStatement#getValue <em>Value</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' reference.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(Expression value);

} // MockReturnStatement
