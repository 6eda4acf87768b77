package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Return Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.ReturnStatement#getReturnValue <em>Return Value</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getReturnStatement()
 * @model
 * @generated
 */
public interface ReturnStatement extends TestStatement {
	/**
	 * Returns the value of the '<em><b>Return Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Return Value</em>' reference.
	 * @see #setReturnValue(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getReturnStatement_ReturnValue()
	 * @model
	 * @generated
	 */
	Expression getReturnValue();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.ReturnStatement#getReturnValue <em>Return Value</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Return Value</em>' reference.
	 * @see #getReturnValue()
	 * @generated
	 */
	void setReturnValue(Expression value);

} // ReturnStatement
