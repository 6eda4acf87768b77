/*
 * Models an assertion that owns one condition expression and carries an optional error message.
 * Changing the expression goes through setExpression, which releases the old child, attaches the
 * new one and then stores the field through basicSetExpression, gathering every notification into
 * one chain that is dispatched once. The reflective eGet, eSet, eUnset and eIsSet methods map
 * feature IDs onto the same accessors, and eInverseRemove clears the field when the expression is
 * moved to another owner.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for an assertion with an optional error message.
 */
public class AssertionStatementImpl extends TestStatementImpl implements AssertionStatement {
	protected Expression expression;

	/**
	 * With a null default, a new statement has no message, and eIsSet treats any non-null text as
	 * set.
	 */
	protected static final String ERROR_MSG_EDEFAULT = null;

	protected String errorMsg = ERROR_MSG_EDEFAULT;

	protected AssertionStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.ASSERTION_STATEMENT;
	}

	@Override
	public Expression getExpression() {
		return expression;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetExpression(Expression newExpression, NotificationChain msgs) {
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION, oldExpression, newExpression);
			// A null chain means this is the first change, so the notification itself becomes the
			// chain the caller dispatches.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setExpression(Expression newExpression) {
		// Identity decides: passing the current expression again changes nothing and only sends a
		// touch notification whose old and new values are the same object.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION, null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION, null, msgs);
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION, newExpression, newExpression));
	}

	@Override
	public String getErrorMsg() {
		return errorMsg;
	}

	@Override
	public void setErrorMsg(String newErrorMsg) {
		String oldErrorMsg = errorMsg;
		errorMsg = newErrorMsg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.ASSERTION_STATEMENT__ERROR_MSG, oldErrorMsg, errorMsg));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION:
				// Only the field is cleared, with no call back to the child, which is already
				// leaving; calling setExpression here would start the inverse exchange again.
				return basicSetExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION:
				return getExpression();
			case SCTUnitPackage.ASSERTION_STATEMENT__ERROR_MSG:
				return getErrorMsg();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION:
				setExpression((Expression) newValue);
				return;
			case SCTUnitPackage.ASSERTION_STATEMENT__ERROR_MSG:
				setErrorMsg((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION:
				setExpression((Expression) null);
				return;
			case SCTUnitPackage.ASSERTION_STATEMENT__ERROR_MSG:
				setErrorMsg(ERROR_MSG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.ASSERTION_STATEMENT__EXPRESSION:
				return expression != null;
			case SCTUnitPackage.ASSERTION_STATEMENT__ERROR_MSG:
				return ERROR_MSG_EDEFAULT == null ? errorMsg != null : !ERROR_MSG_EDEFAULT.equals(errorMsg);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// For example, with no message the text ends in " (errorMsg: null)"; the expression itself
		// is not printed.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (errorMsg: ");
		result.append(errorMsg);
		result.append(')');
		return result.toString();
	}
}
