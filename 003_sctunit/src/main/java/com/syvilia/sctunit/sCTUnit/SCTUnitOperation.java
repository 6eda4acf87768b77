package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Operation;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SCT Unit Operation</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.SCTUnitOperation#getAnnotation <em>Annotation</em>}</li>
 *   <li>{@link com.syvilia.sctunit.sCTUnit.SCTUnitOperation#getBody <em>Body</em>}</li>
 * </ul>
 *
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitOperation()
 * @model
 * @generated
 */
public interface SCTUnitOperation extends Operation {
	/**
	 * Returns the value of the '<em><b>Annotation</b></em>' reference list.
	 * The list contents are of type {@link com.syvilia.base.types.Annotation}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Annotation</em>' reference list.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitOperation_Annotation()
	 * @model
	 * @generated
	 */
	EList<Annotation> getAnnotation();

	/**
	 * Returns the value of the '<em><b>Body</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Body</em>' reference.
	 * @see #setBody(CodeBlock)
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage#getSCTUnitOperation_Body()
	 * @model
	 * @generated
	 */
	CodeBlock getBody();

	/**
	 * Sets the value of the '{@link com.syvilia.sctunit.sCTUnit.SCTUnitOperation#getBody <em>Body</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Body</em>' reference.
	 * @see #getBody()
	 * @generated
	 */
	void setBody(CodeBlock value);

} // SCTUnitOperation
