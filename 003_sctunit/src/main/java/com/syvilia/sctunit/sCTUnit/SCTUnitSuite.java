package com.syvilia.sctunit.sCTUnit;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Suite</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitSuite()
 * @model
 * @generated
 */
public interface SCTUnitSuite extends SCTUnitElement {
} // SCTUnitSuite
