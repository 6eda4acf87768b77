/*
 * Models an amount as a contained value expression plus a ProceedUnit attribute that defaults to
 * SECOND. The value follows the containment steps: setValue moves the child, basicSetValue stores
 * it and queues a notification, and the chain is sent once. The unit is a plain attribute: setUnit
 * maps null to the default, eIsSet treats the default as unset, and toString prints only the unit.
 * Feature IDs other than value and unit are handed to ExpressionImpl.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.base.types.impl.ExpressionImpl;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a proceed expression: an amount and the unit it is counted in.
 */
public class ProceedExpressionImpl extends ExpressionImpl implements ProceedExpression {
	protected Expression value;

	/**
	 * Default unit, used at construction, when setUnit gets null and by eUnset; eIsSet compares
	 * against it.
	 */
	protected static final ProceedUnit UNIT_EDEFAULT = ProceedUnit.SECOND;

	/**
	 * Never null, since setUnit replaces null with UNIT_EDEFAULT.
	 */
	protected ProceedUnit unit = UNIT_EDEFAULT;

	protected ProceedExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.PROCEED_EXPRESSION;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.PROCEED_EXPRESSION__VALUE, oldValue, newValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setValue(Expression newValue) {
		// Identity check: the same object skips the container moves and only sends a touch
		// notification.
		if (newValue != value) {
			NotificationChain msgs = null;
			// The old child is released first, then the new one attached, and both updates join
			// the chain that basicSetValue extends.
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.PROCEED_EXPRESSION__VALUE, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.PROCEED_EXPRESSION__VALUE, null, msgs);
			msgs = basicSetValue(newValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.PROCEED_EXPRESSION__VALUE, newValue, newValue));
	}

	@Override
	public ProceedUnit getUnit() {
		return unit;
	}

	@Override
	public void setUnit(ProceedUnit newUnit) {
		ProceedUnit oldUnit = unit;
		// Example: setUnit(null) stores SECOND, and the notification below carries SECOND as its
		// new value, not null.
		unit = newUnit == null ? UNIT_EDEFAULT : newUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.PROCEED_EXPRESSION__UNIT, oldUnit, unit));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.PROCEED_EXPRESSION__VALUE:
				return basicSetValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.PROCEED_EXPRESSION__VALUE:
				return getValue();
			case SCTUnitPackage.PROCEED_EXPRESSION__UNIT:
				return getUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.PROCEED_EXPRESSION__VALUE:
				setValue((Expression) newValue);
				return;
			case SCTUnitPackage.PROCEED_EXPRESSION__UNIT:
				// A value that is not a ProceedUnit fails the cast; null is accepted and becomes
				// SECOND.
				setUnit((ProceedUnit) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.PROCEED_EXPRESSION__VALUE:
				setValue((Expression) null);
				return;
			case SCTUnitPackage.PROCEED_EXPRESSION__UNIT:
				// Resets to the default constant; setUnit(null) would reach the same state.
				setUnit(UNIT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.PROCEED_EXPRESSION__VALUE:
				return value != null;
			case SCTUnitPackage.PROCEED_EXPRESSION__UNIT:
				// Explicitly setting SECOND therefore reads as unset, the same as never setting
				// the unit.
				return unit != UNIT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base text and skips the unit.
		if (eIsProxy())
			return super.toString();

		// The value expression is not printed; only the unit follows the base text, as base text
		// plus " (unit: " plus the unit's string form plus ")".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (unit: ");
		result.append(unit);
		result.append(')');
		return result.toString();
	}
}
