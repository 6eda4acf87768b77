package com.syvilia.sctunit.sCTUnit;

import com.syvilia.sct.model.stext.stext.VariableDefinition;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Variable Definition Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement#getDefinition <em>Definition</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getVariableDefinitionStatement()
 * @model
 * @generated
 */
public interface VariableDefinitionStatement extends TestStatement {
	/**
	 * Returns the value of the '<em><b>Definition</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Definition</em>' reference.
	 * @see #setDefinition(VariableDefinition)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getVariableDefinitionStatement_Definition()
	 * @model
	 * @generated
	 */
	VariableDefinition getDefinition();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement#getDefinition <em>Definition</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Definition</em>' reference.
	 * @see #getDefinition()
	 * @generated
	 */
	void setDefinition(VariableDefinition value);

} // VariableDefinitionStatement
