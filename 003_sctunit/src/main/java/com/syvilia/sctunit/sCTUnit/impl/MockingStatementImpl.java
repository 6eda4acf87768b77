/*
 * Stores the expression naming the mocked operation as an owned child and exposes it to reflective
 * access by feature ID. setReference and basicSetReference split the work: the first moves the
 * child between containers, the second writes the field and queues a notification, and the chain
 * is dispatched only after both. IDs other than the reference go to TestStatementImpl, and
 * MockReturnStatementImpl routes its own unknown IDs here through super.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a mocking statement, holding the expression that names the mocked operation.
 */
public class MockingStatementImpl extends TestStatementImpl implements MockingStatement {
	/**
	 * Owned child; a later setReference with another expression detaches this one from the
	 * statement.
	 */
	protected Expression reference;

	protected MockingStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.MOCKING_STATEMENT;
	}

	@Override
	public Expression getReference() {
		return reference;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetReference(Expression newReference, NotificationChain msgs) {
		Expression oldReference = reference;
		reference = newReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.MOCKING_STATEMENT__REFERENCE, oldReference, newReference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setReference(Expression newReference) {
		// Same object: no container change, just a notification whose old and new values match.
		if (newReference != reference) {
			NotificationChain msgs = null;
			// Releasing the old child before attaching the new one lets both container changes and
			// the field update travel in one chain.
			if (reference != null)
				msgs = ((InternalEObject) reference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.MOCKING_STATEMENT__REFERENCE, null, msgs);
			if (newReference != null)
				msgs = ((InternalEObject) newReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.MOCKING_STATEMENT__REFERENCE, null, msgs);
			// The field is written only after both container updates, and the single dispatch
			// afterwards means listeners see the final state.
			msgs = basicSetReference(newReference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.MOCKING_STATEMENT__REFERENCE, newReference, newReference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.MOCKING_STATEMENT__REFERENCE:
				// Only the field is cleared here; the leaving child has already changed its own
				// container, so no inverse call is made back.
				return basicSetReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.MOCKING_STATEMENT__REFERENCE:
				return getReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.MOCKING_STATEMENT__REFERENCE:
				// A value that is not an Expression fails the cast with ClassCastException.
				setReference((Expression) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.MOCKING_STATEMENT__REFERENCE:
				// Unsetting goes through setReference(null), so the old child is detached and
				// listeners are notified, unlike the bare field reset in eInverseRemove.
				setReference((Expression) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.MOCKING_STATEMENT__REFERENCE:
				// Set means non-null; there is no separate default to compare against.
				return reference != null;
		}
		return super.eIsSet(featureID);
	}
}
