package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Proceed Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.ProceedExpression#getValue <em>Value</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.ProceedExpression#getUnit <em>Unit</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getProceedExpression()
 * @model
 * @generated
 */
public interface ProceedExpression extends Expression {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' reference.
	 * @see #setValue(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getProceedExpression_Value()
	 * @model
	 * @generated
	 */
	Expression getValue();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.ProceedExpression#getValue <em>Value</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' reference.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(Expression value);

	/**
	 * Returns the value of the '<em><b>Unit</b></em>' attribute.
	 * The literals are from the enumeration {@link com.syvilia.sctunit.sCTUnit.ProceedUnit}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Unit</em>' attribute.
	 * @see com.syvilia.sctunit.sCTUnit.ProceedUnit
	 * @see #setUnit(ProceedUnit)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getProceedExpression_Unit()
	 * @model
	 * @generated
	 */
	ProceedUnit getUnit();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.ProceedExpression#getUnit <em>Unit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Unit</em>' attribute.
	 * @see com.syvilia.sctunit.sCTUnit.ProceedUnit
	 * @see #getUnit()
	 * @generated
	 */
	void setUnit(ProceedUnit value);

} // ProceedExpression
