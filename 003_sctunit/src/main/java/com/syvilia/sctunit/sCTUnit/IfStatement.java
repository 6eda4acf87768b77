package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>If Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.IfStatement#getCondition <em>Condition</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.IfStatement#getThen <em>Then</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.IfStatement#getElse <em>Else</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getIfStatement()
 * @model
 * @generated
 */
public interface IfStatement extends TestStatement {
	/**
	 * Returns the value of the '<em><b>Condition</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Condition</em>' reference.
	 * @see #setCondition(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getIfStatement_Condition()
	 * @model
	 * @generated
	 */
	Expression getCondition();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.IfStatement#getCondition <em>Condition</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Condition</em>' reference.
	 * @see #getCondition()
	 * @generated
	 */
	void setCondition(Expression value);

	/**
	 * Returns the value of the '<em><b>Then</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Then</em>' reference.
	 * @see #setThen(CodeBlock)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getIfStatement_Then()
	 * @model
	 * @generated
	 */
	CodeBlock getThen();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.IfStatement#getThen <em>Then</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Then</em>' reference.
	 * @see #getThen()
	 * @generated
	 */
	void setThen(CodeBlock value);

	/**
	 * Returns the value of the '<em><b>Else</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Else</em>' reference.
	 * @see #setElse(CodeBlock)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getIfStatement_Else()
	 * @model
	 * @generated
	 */
	CodeBlock getElse();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.IfStatement#getElse <em>Else</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Else</em>' reference.
	 * @see #getElse()
	 * @generated
	 */
	void setElse(CodeBlock value);

} // IfStatement
