package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Loop Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.LoopStatement#getGuard <em>Guard</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.LoopStatement#getBody <em>Body</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getLoopStatement()
 * @model
 * @generated
 */
public interface LoopStatement extends TestStatement {
	/**
	 * Returns the value of the '<em><b>Guard</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Guard</em>' reference.
	 * @see #setGuard(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getLoopStatement_Guard()
	 * @model
	 * @generated
	 */
	Expression getGuard();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.LoopStatement#getGuard <em>Guard</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Guard</em>' reference.
	 * @see #getGuard()
	 * @generated
	 */
	void setGuard(Expression value);

	/**
	 * Returns the value of the '<em><b>Body</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Body</em>' reference.
	 * @see #setBody(CodeBlock)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getLoopStatement_Body()
	 * @model
	 * @generated
	 */
	CodeBlock getBody();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.LoopStatement#getBody <em>Body</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Body</em>' reference.
	 * @see #getBody()
	 * @generated
	 */
	void setBody(CodeBlock value);

} // LoopStatement
