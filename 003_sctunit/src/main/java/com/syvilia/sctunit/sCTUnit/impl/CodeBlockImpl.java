/*
 * Models a block that owns an ordered list of test statements, created on first request by
 * getCode. Ownership is kept by EMF's containment list, which sets each statement's container when
 * it is added and clears it when it is removed, and the reflective methods reach the list through
 * getCode so they never meet a null field.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Model object for a block of statements, contained in source order.
 */
public class CodeBlockImpl extends MinimalEObjectImpl.Container implements CodeBlock {
	protected EList<TestStatement> code;

	protected CodeBlockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.CODE_BLOCK;
	}

	@Override
	public EList<TestStatement> getCode() {
		// Built lazily; eIsSet reads the field itself so that asking whether the feature is set
		// does not create the list.
		if (code == null) {
			code = new EObjectContainmentEList<TestStatement>(TestStatement.class, this, SCTUnitPackage.CODE_BLOCK__CODE);
		}
		return code;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.CODE_BLOCK__CODE:
				// basicRemove drops the statement without calling back into it, because it is
				// already being moved to another owner.
				return ((InternalEList<?>) getCode()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.CODE_BLOCK__CODE:
				return getCode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.CODE_BLOCK__CODE:
				// Replacing clears first, then adds the given statements in order; each added one
				// is taken from its former container.
				getCode().clear();
				getCode().addAll((Collection<? extends TestStatement>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.CODE_BLOCK__CODE:
				getCode().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.CODE_BLOCK__CODE:
				return code != null && !code.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
