/*
 * Keeps the expression a mocked call should yield as a child owned by the statement, next to the
 * reference it inherits from MockingStatementImpl. setValue detaches the old child, attaches the
 * new one, stores the field through basicSetValue and then sends all gathered notifications at
 * once. The reflective eGet, eSet, eUnset and eIsSet handle only the value feature ID and pass
 * every other ID to MockingStatementImpl, which is how the inherited reference stays reachable by
 * ID.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a statement that fixes the value a mocked operation returns.
 */
public class MockReturnStatementImpl extends MockingStatementImpl implements MockReturnStatement {
	/**
	 * Owned child expression; null means no value, and eIsSet then reports the feature as unset.
	 */
	protected Expression value;

	protected MockReturnStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.MOCK_RETURN_STATEMENT;
	}

	@Override
	public Expression getValue() {
		return value;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetValue(Expression newValue, NotificationChain msgs) {
		Expression oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE, oldValue, newValue);
			// The first notification starts the chain; later ones join it so the caller dispatches
			// them together.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setValue(Expression newValue) {
		// Identity check: setting the same object again skips the container moves and only emits a
		// touch notification whose old and new values are equal.
		if (newValue != value) {
			NotificationChain msgs = null;
			// The old child is told it no longer has this container; EOPPOSITE_FEATURE_BASE minus
			// the feature ID marks a containment without an explicit opposite feature.
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE, null, msgs);
			// eInverseAdd also takes the new child away from any earlier container, so assigning
			// an expression owned elsewhere moves it here.
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE, null, msgs);
			msgs = basicSetValue(newValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE:
				// Reached when the child leaves for another owner; only the field is cleared,
				// because the child has already changed its own container.
				return basicSetValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE:
				// A value that is not an Expression fails the cast with ClassCastException.
				setValue((Expression) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE:
				setValue((Expression) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.MOCK_RETURN_STATEMENT__VALUE:
				return value != null;
		}
		return super.eIsSet(featureID);
	}
}
