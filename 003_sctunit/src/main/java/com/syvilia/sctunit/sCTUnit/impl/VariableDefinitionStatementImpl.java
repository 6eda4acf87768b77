/*
 * Holds one contained SText variable definition and exposes it through a typed getter and setter
 * and through EMF's reflective eGet, eSet, eUnset and eIsSet. The reflective methods switch on the
 * feature ID, call the typed methods, and pass other IDs up to TestStatementImpl. setDefinition
 * detaches the old child and attaches the new one through inverse calls, then basicSetDefinition
 * stores the field. All resulting notifications are collected in one chain and dispatched together
 * at the end.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for a statement that defines a variable. The definition itself is an SText
 * VariableDefinition.
 */
public class VariableDefinitionStatementImpl extends TestStatementImpl implements VariableDefinitionStatement {
	/**
	 * Contained child, or null when unset; eIsSet reports the feature as set exactly when this is
	 * non-null.
	 */
	protected VariableDefinition definition;

	protected VariableDefinitionStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.VARIABLE_DEFINITION_STATEMENT;
	}

	@Override
	public VariableDefinition getDefinition() {
		return definition;
	}

	/**
	 * Sets the contained object without moving it between owners. The notification is added to
	 * the given chain.
	 */
	public NotificationChain basicSetDefinition(VariableDefinition newDefinition, NotificationChain msgs) {
		// The old value is kept so that the SET notification can carry both old and new values.
		VariableDefinition oldDefinition = definition;
		definition = newDefinition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION, oldDefinition, newDefinition);
			// With no incoming chain, the single notification becomes the chain and is handed back
			// for the caller to dispatch.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDefinition(VariableDefinition newDefinition) {
		// Identity comparison: assigning the object already held skips all containment moves, but
		// still sends an old-equals-new notification when listeners exist.
		if (newDefinition != definition) {
			NotificationChain msgs = null;
			// The negative ID, EOPPOSITE_FEATURE_BASE minus the feature, tells the child that this
			// is a containment link without a named opposite, so the child clears its container
			// reference.
			if (definition != null)
				msgs = ((InternalEObject) definition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION, null, msgs);
			if (newDefinition != null)
				msgs = ((InternalEObject) newDefinition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION, null, msgs);
			// The field is written last, and its notification joins the same chain, so listeners
			// receive the remove, add and set events in one dispatch.
			msgs = basicSetDefinition(newDefinition, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION, newDefinition, newDefinition));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION:
				// Runs when the child is moved away. Only this side's field is cleared, with no
				// call back into the child.
				return basicSetDefinition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION:
				return getDefinition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION:
				setDefinition((VariableDefinition) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION:
				// Unset goes through setDefinition with null, so the old child's container link is
				// also removed.
				setDefinition((VariableDefinition) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT__DEFINITION:
				return definition != null;
		}
		return super.eIsSet(featureID);
	}
}
