/*
 * Models a statement that owns one expression slot, which may be empty. setExpression releases the
 * old child, attaches the new one and then calls basicSetExpression, passing one notification
 * chain through all three steps so listeners receive the whole change in one dispatch. The
 * reflective methods map the feature ID onto these accessors, and eInverseRemove empties the slot
 * when another owner takes the expression.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a statement that evaluates a single expression.
 */
public class ExpressionStatementImpl extends TestStatementImpl implements ExpressionStatement {
	protected Expression expression;

	protected ExpressionStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.EXPRESSION_STATEMENT;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION, oldExpression, newExpression);
			// The first notification becomes the chain; later ones are appended to it.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setExpression(Expression newExpression) {
		// Reference identity is compared; setting the same object sends only a touch notification,
		// and only when someone is listening.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			// The old child is released before the new one is attached, and its container is
			// cleared by an ID offset from EOPPOSITE_FEATURE_BASE since this containment has no
			// named opposite.
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION, null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION, null, msgs);
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION, newExpression, newExpression));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION:
				// Runs when the expression is moved elsewhere; it clears just the field so no
				// inverse call goes back to the departing child.
				return basicSetExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION:
				return getExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION:
				setExpression((Expression) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION:
				// Unset goes through setExpression, so the old child's container is cleared as
				// well as the field.
				setExpression((Expression) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.EXPRESSION_STATEMENT__EXPRESSION:
				return expression != null;
		}
		return super.eIsSet(featureID);
	}
}
