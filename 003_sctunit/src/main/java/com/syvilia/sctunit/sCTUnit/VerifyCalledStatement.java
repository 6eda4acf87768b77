package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.expressions.expressions.IntLiteral;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Verify Called Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#isNegated <em>Negated</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#getTimes <em>Times</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getVerifyCalledStatement()
 * @model
 * @generated
 */
public interface VerifyCalledStatement extends MockingStatement {
	/**
	 * Returns the value of the '<em><b>Negated</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Negated</em>' attribute.
	 * @see #setNegated(boolean)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getVerifyCalledStatement_Negated()
	 * @model
	 * @generated
	 */
	boolean isNegated();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#isNegated <em>Negated</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Negated</em>' attribute.
	 * @see #isNegated()
	 * @generated
	 */
	void setNegated(boolean value);

	/**
	 * Returns the value of the '<em><b>Times</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Times</em>' reference.
	 * @see #setTimes(IntLiteral)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getVerifyCalledStatement_Times()
	 * @model
	 * @generated
	 */
	IntLiteral getTimes();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#getTimes <em>Times</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Times</em>' reference.
	 * @see #getTimes()
	 * @generated
	 */
	void setTimes(IntLiteral value);

} // VerifyCalledStatement
