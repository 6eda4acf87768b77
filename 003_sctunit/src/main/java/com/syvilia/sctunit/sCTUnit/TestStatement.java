package com.syvilia.sctunit.sCTUnit;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Test Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getTestStatement()
 * @model
 * @generated
 */
public interface TestStatement extends EObject {
} // TestStatement
