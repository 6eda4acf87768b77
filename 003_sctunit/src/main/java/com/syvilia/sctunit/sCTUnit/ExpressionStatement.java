package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Expression Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.ExpressionStatement#getExpression <em>Expression</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getExpressionStatement()
 * @model
 * @generated
 */
public interface ExpressionStatement extends TestStatement {
	/**
	 * Returns the value of the '<em><b>Expression</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Expression</em>' reference.
	 * @see #setExpression(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getExpressionStatement_Expression()
	 * @model
	 * @generated
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.ExpressionStatement#getExpression <em>Expression</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expression</em>' reference.
	 * @see #getExpression()
	 * @generated
	 */
	void setExpression(Expression value);

} // ExpressionStatement
