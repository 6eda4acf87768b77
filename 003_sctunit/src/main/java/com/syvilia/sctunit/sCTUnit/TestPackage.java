package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Package;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Test Package</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getTestPackage()
 * @model
 * @generated
 */
public interface TestPackage extends Package {
} // TestPackage
