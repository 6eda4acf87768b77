package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Mocking Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.MockingStatement#getReference <em>Reference</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getMockingStatement()
 * @model
 * @generated
 */
public interface MockingStatement extends TestStatement {
	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Reference</em>' reference.
	 * @see #setReference(Expression)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getMockingStatement_Reference()
	 * @model
	 * @generated
	 */
	Expression getReference();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.MockingStatement#getReference <em>Reference</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reference</em>' reference.
	 * @see #getReference()
	 * @generated
	 */
	void setReference(Expression value);

} // MockingStatement
