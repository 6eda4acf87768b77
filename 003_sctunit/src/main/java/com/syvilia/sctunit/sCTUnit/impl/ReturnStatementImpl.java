/*
 * Holds the expression a return statement yields as an optional owned child, reachable directly or
 * reflectively by feature ID. setReturnValue releases the old child, attaches the new one, writes
 * the field through basicSetReturnValue and dispatches the collected notifications once.
 * eInverseRemove clears the field when the child is taken by another owner. Any feature ID other
 * than the return value is handed to TestStatementImpl.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a return statement with an optional value.
 */
public class ReturnStatementImpl extends TestStatementImpl implements ReturnStatement {
	/**
	 * Owned child; null stands for a return without a value, and eIsSet reports it unset.
	 */
	protected Expression returnValue;

	protected ReturnStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.RETURN_STATEMENT;
	}

	@Override
	public Expression getReturnValue() {
		return returnValue;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetReturnValue(Expression newReturnValue, NotificationChain msgs) {
		Expression oldReturnValue = returnValue;
		returnValue = newReturnValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE, oldReturnValue, newReturnValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setReturnValue(Expression newReturnValue) {
		// Same object: no container change, only a notification with equal old and new values.
		if (newReturnValue != returnValue) {
			NotificationChain msgs = null;
			// Detaching the old child before attaching the new one keeps both changes in one
			// notification chain.
			if (returnValue != null)
				msgs = ((InternalEObject) returnValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE, null, msgs);
			// eInverseAdd takes the new expression away from any previous container, so it ends up
			// owned only here.
			if (newReturnValue != null)
				msgs = ((InternalEObject) newReturnValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE, null, msgs);
			// The field is written after both container updates, and dispatch follows once so
			// listeners see the final state.
			msgs = basicSetReturnValue(newReturnValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE, newReturnValue, newReturnValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE:
				// Only the field is cleared; the leaving child has already switched containers
				// itself.
				return basicSetReturnValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE:
				return getReturnValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE:
				// A value that is not an Expression fails the cast with ClassCastException.
				setReturnValue((Expression) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE:
				// Unsetting detaches the current child and notifies, through the same path as
				// setReturnValue(null).
				setReturnValue((Expression) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.RETURN_STATEMENT__RETURN_VALUE:
				return returnValue != null;
		}
		return super.eIsSet(featureID);
	}
}
