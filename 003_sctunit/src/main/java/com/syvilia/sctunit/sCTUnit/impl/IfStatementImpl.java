/*
 * Models a conditional that owns three optional parts: a condition expression, a then block and an
 * else block. Each part has the same two-level setter: the public setter swaps container links on
 * the old and new child, then the basic setter stores the field and adds a notification, and a
 * single chain carries all of it to one dispatch. The reflective methods map the three feature IDs
 * onto these setters, so eUnset also detaches the child, and eInverseRemove clears just the field
 * when a part is moved to another owner.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Expression;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a conditional with a then block and an optional else block.
 */
public class IfStatementImpl extends TestStatementImpl implements IfStatement {
	protected Expression condition;

	protected CodeBlock then;

	protected CodeBlock else_;

	protected IfStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.IF_STATEMENT;
	}

	@Override
	public Expression getCondition() {
		return condition;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetCondition(Expression newCondition, NotificationChain msgs) {
		Expression oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.IF_STATEMENT__CONDITION, oldCondition, newCondition);
			// A null chain means no notification is pending yet, so this one starts the chain.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setCondition(Expression newCondition) {
		// Compared by identity; the same condition again produces only a touch notification when
		// listeners exist.
		if (newCondition != condition) {
			NotificationChain msgs = null;
			// The ID offset from EOPPOSITE_FEATURE_BASE tells the child that its container link,
			// not one of its own features, is changing.
			if (condition != null)
				msgs = ((InternalEObject) condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.IF_STATEMENT__CONDITION, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject) newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.IF_STATEMENT__CONDITION, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.IF_STATEMENT__CONDITION, newCondition, newCondition));
	}

	@Override
	public CodeBlock getThen() {
		return then;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetThen(CodeBlock newThen, NotificationChain msgs) {
		CodeBlock oldThen = then;
		then = newThen;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.IF_STATEMENT__THEN, oldThen, newThen);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setThen(CodeBlock newThen) {
		if (newThen != then) {
			NotificationChain msgs = null;
			if (then != null)
				msgs = ((InternalEObject) then).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.IF_STATEMENT__THEN, null, msgs);
			// Setting a block that already sits in another statement moves it: for example, a
			// block taken from another IfStatement's else makes eInverseAdd detach it there, which
			// reaches that statement's eInverseRemove and basicSetElse(null), before this field is
			// set.
			if (newThen != null)
				msgs = ((InternalEObject) newThen).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.IF_STATEMENT__THEN, null, msgs);
			msgs = basicSetThen(newThen, msgs);
			// All notifications gathered by the two container changes and the field update go out
			// together here.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.IF_STATEMENT__THEN, newThen, newThen));
	}

	@Override
	public CodeBlock getElse() {
		return else_;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetElse(CodeBlock newElse, NotificationChain msgs) {
		CodeBlock oldElse = else_;
		else_ = newElse;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.IF_STATEMENT__ELSE, oldElse, newElse);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setElse(CodeBlock newElse) {
		// A null else is the case with no else part; setting null only releases the current block.
		if (newElse != else_) {
			NotificationChain msgs = null;
			if (else_ != null)
				msgs = ((InternalEObject) else_).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.IF_STATEMENT__ELSE, null, msgs);
			if (newElse != null)
				msgs = ((InternalEObject) newElse).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.IF_STATEMENT__ELSE, null, msgs);
			msgs = basicSetElse(newElse, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.IF_STATEMENT__ELSE, newElse, newElse));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.IF_STATEMENT__CONDITION:
				// These cases run when a child is moved to another owner; they clear only the
				// matching field, with no call back to the child, to avoid repeating the inverse
				// exchange.
				return basicSetCondition(null, msgs);
			case SCTUnitPackage.IF_STATEMENT__THEN:
				return basicSetThen(null, msgs);
			case SCTUnitPackage.IF_STATEMENT__ELSE:
				return basicSetElse(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.IF_STATEMENT__CONDITION:
				return getCondition();
			case SCTUnitPackage.IF_STATEMENT__THEN:
				return getThen();
			case SCTUnitPackage.IF_STATEMENT__ELSE:
				return getElse();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.IF_STATEMENT__CONDITION:
				setCondition((Expression) newValue);
				return;
			case SCTUnitPackage.IF_STATEMENT__THEN:
				setThen((CodeBlock) newValue);
				return;
			case SCTUnitPackage.IF_STATEMENT__ELSE:
				setElse((CodeBlock) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.IF_STATEMENT__CONDITION:
				setCondition((Expression) null);
				return;
			case SCTUnitPackage.IF_STATEMENT__THEN:
				// Unsetting uses the public setters, so the old block's container is cleared as
				// well as the field.
				setThen((CodeBlock) null);
				return;
			case SCTUnitPackage.IF_STATEMENT__ELSE:
				setElse((CodeBlock) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.IF_STATEMENT__CONDITION:
				// Each part counts as set exactly when its field is non-null; there is no default
				// value to compare with.
				return condition != null;
			case SCTUnitPackage.IF_STATEMENT__THEN:
				return then != null;
			case SCTUnitPackage.IF_STATEMENT__ELSE:
				return else_ != null;
		}
		return super.eIsSet(featureID);
	}
}
