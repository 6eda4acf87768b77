/*
 * Model object for a verify-called statement, holding a negated flag and an optional contained
 * IntLiteral count on top of MockingStatementImpl's features. The typed accessors notify
 * listeners, and the reflective eGet, eSet, eUnset and eIsSet switch on the feature ID to reach
 * them. Other IDs go to the superclass. Setting times detaches and attaches the child through
 * inverse calls before basicSetTimes stores it, and all notifications are dispatched as one chain.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a verification that a mocked operation was (or was not) called, optionally a
 * given number of times.
 */
public class VerifyCalledStatementImpl extends MockingStatementImpl implements VerifyCalledStatement {
	/**
	 * Default for negated; eUnset restores it, and eIsSet compares against it.
	 */
	protected static final boolean NEGATED_EDEFAULT = false;

	protected boolean negated = NEGATED_EDEFAULT;

	/**
	 * Contained count literal, or null when no count was given.
	 */
	protected IntLiteral times;

	protected VerifyCalledStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.VERIFY_CALLED_STATEMENT;
	}

	@Override
	public boolean isNegated() {
		return negated;
	}

	@Override
	public void setNegated(boolean newNegated) {
		// There is no equality check, so a SET notification is sent even when the value does not
		// change, unlike setTimes, which compares first.
		boolean oldNegated = negated;
		negated = newNegated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.VERIFY_CALLED_STATEMENT__NEGATED, oldNegated, negated));
	}

	@Override
	public IntLiteral getTimes() {
		return times;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetTimes(IntLiteral newTimes, NotificationChain msgs) {
		// The old value is captured before the overwrite so the notification carries both values.
		IntLiteral oldTimes = times;
		times = newTimes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES, oldTimes, newTimes);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTimes(IntLiteral newTimes) {
		// Identity comparison; the same literal again only triggers an old-equals-new
		// notification.
		if (newTimes != times) {
			NotificationChain msgs = null;
			// The negative feature offset marks a containment without an opposite, so the old
			// child drops its container and the new one takes this object as container.
			if (times != null)
				msgs = ((InternalEObject) times).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES, null, msgs);
			if (newTimes != null)
				msgs = ((InternalEObject) newTimes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES, null, msgs);
			msgs = basicSetTimes(newTimes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES, newTimes, newTimes));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES:
				// Called when the literal is moved to another owner; only the field is cleared
				// here.
				return basicSetTimes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__NEGATED:
				// The boolean is autoboxed to a Boolean for the Object result.
				return isNegated();
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES:
				return getTimes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__NEGATED:
				// newValue must be a non-null Boolean; unboxing null throws NullPointerException.
				setNegated((Boolean) newValue);
				return;
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES:
				setTimes((IntLiteral) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__NEGATED:
				setNegated(NEGATED_EDEFAULT);
				return;
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES:
				setTimes((IntLiteral) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__NEGATED:
				// True only when negated is true, since the default is false.
				return negated != NEGATED_EDEFAULT;
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT__TIMES:
				return times != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies get only the inherited text, without the negated value.
		if (eIsProxy())
			return super.toString();

		// Only negated is appended, for example the inherited text followed by " (negated: true)";
		// the contained times literal is not printed.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (negated: ");
		result.append(negated);
		result.append(')');
		return result.toString();
	}
}
