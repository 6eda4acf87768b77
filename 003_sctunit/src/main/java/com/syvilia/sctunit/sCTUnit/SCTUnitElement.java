package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.ComplexType;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SCT Unit Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitElement()
 * @model
 * @generated
 */
public interface SCTUnitElement extends ComplexType {
} // SCTUnitElement
