/*
 * Models a loop that owns a guard expression and a body block, each optional. setGuard and setBody
 * each release the current child, attach the new one, which also takes it from any earlier owner,
 * and store the field through the matching basic setter, threading one notification chain through
 * these steps and dispatching it once. Reflective access maps the two feature IDs onto those
 * setters, and eInverseRemove clears a field without calling back when its child is moved away.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a loop with a guard and a contained body.
 */
public class LoopStatementImpl extends TestStatementImpl implements LoopStatement {
	protected Expression guard;

	protected CodeBlock body;

	protected LoopStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.LOOP_STATEMENT;
	}

	@Override
	public Expression getGuard() {
		return guard;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetGuard(Expression newGuard, NotificationChain msgs) {
		Expression oldGuard = guard;
		guard = newGuard;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.LOOP_STATEMENT__GUARD, oldGuard, newGuard);
			// The first notification starts the chain; any later one is added to it, keeping the
			// order of changes.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setGuard(Expression newGuard) {
		// Identity check: setting the guard already held changes nothing and only sends a touch
		// notification.
		if (newGuard != guard) {
			NotificationChain msgs = null;
			// The child's container is cleared; the ID is offset from EOPPOSITE_FEATURE_BASE
			// because the containment has no named opposite reference.
			if (guard != null)
				msgs = ((InternalEObject) guard).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.LOOP_STATEMENT__GUARD, null, msgs);
			if (newGuard != null)
				msgs = ((InternalEObject) newGuard).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.LOOP_STATEMENT__GUARD, null, msgs);
			msgs = basicSetGuard(newGuard, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.LOOP_STATEMENT__GUARD, newGuard, newGuard));
	}

	@Override
	public CodeBlock getBody() {
		return body;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetBody(CodeBlock newBody, NotificationChain msgs) {
		CodeBlock oldBody = body;
		body = newBody;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.LOOP_STATEMENT__BODY, oldBody, newBody);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setBody(CodeBlock newBody) {
		if (newBody != body) {
			NotificationChain msgs = null;
			if (body != null)
				msgs = ((InternalEObject) body).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.LOOP_STATEMENT__BODY, null, msgs);
			// For example, moving the body of one loop into another: eInverseAdd detaches the
			// block from the first loop, whose eInverseRemove sets its body to null, and then this
			// loop stores it.
			if (newBody != null)
				msgs = ((InternalEObject) newBody).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.LOOP_STATEMENT__BODY, null, msgs);
			msgs = basicSetBody(newBody, msgs);
			// Dispatching once, after the field is stored, sends every collected notification
			// together.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.LOOP_STATEMENT__BODY, newBody, newBody));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.LOOP_STATEMENT__GUARD:
				// The child is already leaving, so only the field is cleared; routing through
				// setGuard would call back into the child.
				return basicSetGuard(null, msgs);
			case SCTUnitPackage.LOOP_STATEMENT__BODY:
				return basicSetBody(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.LOOP_STATEMENT__GUARD:
				return getGuard();
			case SCTUnitPackage.LOOP_STATEMENT__BODY:
				return getBody();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.LOOP_STATEMENT__GUARD:
				setGuard((Expression) newValue);
				return;
			case SCTUnitPackage.LOOP_STATEMENT__BODY:
				setBody((CodeBlock) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.LOOP_STATEMENT__GUARD:
				// Unset goes through setGuard and setBody, so the old child loses its container as
				// well.
				setGuard((Expression) null);
				return;
			case SCTUnitPackage.LOOP_STATEMENT__BODY:
				setBody((CodeBlock) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.LOOP_STATEMENT__GUARD:
				// Set means non-null, as there is no default to compare with.
				return guard != null;
			case SCTUnitPackage.LOOP_STATEMENT__BODY:
				return body != null;
		}
		return super.eIsSet(featureID);
	}
}
