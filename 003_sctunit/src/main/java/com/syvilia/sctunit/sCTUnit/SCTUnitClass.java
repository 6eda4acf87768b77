package com.syvilia.sctunit.sCTUnit;

import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Class</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.SCTUnitClass#getStatechart <em>Statechart</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.SCTUnitClass#getVariableDefinitions <em>Variable Definitions</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitClass()
 * @model
 * @generated
 */
public interface SCTUnitClass extends SCTUnitElement {
	/**
	 * Returns the value of the '<em><b>Statechart</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Statechart</em>' reference.
	 * @see #setStatechart(Statechart)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitClass_Statechart()
	 * @model
	 * @generated
	 */
	Statechart getStatechart();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.SCTUnitClass#getStatechart <em>Statechart</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Statechart</em>' reference.
	 * @see #getStatechart()
	 * @generated
	 */
	void setStatechart(Statechart value);

	/**
	 * Returns the value of the '<em><b>Variable Definitions</b></em>' reference list.
	 * The list contents are of type {@link com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Variable Definitions</em>' reference list.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitClass_VariableDefinitions()
	 * @model
	 * @generated
	 */
	EList<VariableDefinitionStatement> getVariableDefinitions();

} // SCTUnitClass
