package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Assertion Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.AssertionStatement#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.AssertionStatement#getErrorMsg <em>Error Msg</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getAssertionStatement()
 * @model
 * @generated
 */
public interface AssertionStatement extends TestStatement {
	/**
	 * Returns the value of the '<em><b>Expression</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Expression</em>' reference.
	 * @see #setExpression(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getAssertionStatement_Expression()
	 * @model
	 * @generated
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.AssertionStatement#getExpression <em>Expression</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expression</em>' reference.
	 * @see #getExpression()
	 * @generated
	 */
	void setExpression(Expression value);

	/**
	 * Returns the value of the '<em><b>Error Msg</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Error Msg</em>' attribute.
	 * @see #setErrorMsg(String)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getAssertionStatement_ErrorMsg()
	 * @model
	 * @generated
	 */
	String getErrorMsg();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.AssertionStatement#getErrorMsg <em>Error Msg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Error Msg</em>' attribute.
	 * @see #getErrorMsg()
	 * @generated
	 */
	void setErrorMsg(String value);

} // AssertionStatement
