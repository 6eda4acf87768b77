/*
 * Links a test class to a Statechart by plain reference and owns a list of
 * VariableDefinitionStatement children. The statechart may be a proxy after loading; getStatechart
 * resolves it on access, while basicGetStatechart and eGet with resolve false return it as stored.
 * The list is created on the first getVariableDefinitions call and, as a containment list, takes
 * ownership of the statements added to it. Reflective access dispatches these two feature IDs and
 * hands every other ID to SCTUnitElementImpl.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Model object for a test class. It refers to the statechart under test and owns the class
 * variables.
 */
public class SCTUnitClassImpl extends SCTUnitElementImpl implements SCTUnitClass {
	/**
	 * Not owned: setStatechart stores it without touching the statechart's container, and it may
	 * hold an unresolved proxy.
	 */
	protected Statechart statechart;

	/**
	 * Stays null until first read; eIsSet treats null and empty alike.
	 */
	protected EList<VariableDefinitionStatement> variableDefinitions;

	protected SCTUnitClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.SCT_UNIT_CLASS;
	}

	/**
	 * Resolves the reference on first access if it is still a proxy, and notifies the resolution.
	 */
	@Override
	public Statechart getStatechart() {
		// Only a non-null proxy triggers resolution; a resolved object is returned directly.
		if (statechart != null && statechart.eIsProxy()) {
			InternalEObject oldStatechart = (InternalEObject) statechart;
			statechart = (Statechart) eResolveProxy(oldStatechart);
			// If the proxy cannot be resolved, eResolveProxy hands back the same object, so no
			// notification is sent and the next call tries again.
			if (statechart != oldStatechart) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, SCTUnitPackage.SCT_UNIT_CLASS__STATECHART, oldStatechart, statechart));
			}
		}
		return statechart;
	}

	/**
	 * Returns the reference as stored, without resolving a proxy.
	 */
	public Statechart basicGetStatechart() {
		return statechart;
	}

	@Override
	public void setStatechart(Statechart newStatechart) {
		Statechart oldStatechart = statechart;
		// No inverse calls, because the statechart is referenced rather than owned, so setting it
		// never moves it.
		statechart = newStatechart;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.SCT_UNIT_CLASS__STATECHART, oldStatechart, statechart));
	}

	@Override
	public EList<VariableDefinitionStatement> getVariableDefinitions() {
		if (variableDefinitions == null) {
			// Bound to this owner and feature ID, so added statements get this class as container
			// and list changes are notified under that ID.
			variableDefinitions = new EObjectContainmentEList<VariableDefinitionStatement>(VariableDefinitionStatement.class, this, SCTUnitPackage.SCT_UNIT_CLASS__VARIABLE_DEFINITIONS);
		}
		return variableDefinitions;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_CLASS__VARIABLE_DEFINITIONS:
				// Drops the leaving statement from the list without calling back into it.
				return ((InternalEList<?>) getVariableDefinitions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_CLASS__STATECHART:
				// resolve true goes through getStatechart and may replace a stored proxy; false
				// leaves it as is.
				if (resolve)
					return getStatechart();
				return basicGetStatechart();
			case SCTUnitPackage.SCT_UNIT_CLASS__VARIABLE_DEFINITIONS:
				return getVariableDefinitions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_CLASS__STATECHART:
				setStatechart((Statechart) newValue);
				return;
			case SCTUnitPackage.SCT_UNIT_CLASS__VARIABLE_DEFINITIONS:
				// Replacing the contents means clear then add all; a value that is not a
				// Collection fails the cast.
				getVariableDefinitions().clear();
				getVariableDefinitions().addAll((Collection<? extends VariableDefinitionStatement>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_CLASS__STATECHART:
				setStatechart((Statechart) null);
				return;
			case SCTUnitPackage.SCT_UNIT_CLASS__VARIABLE_DEFINITIONS:
				getVariableDefinitions().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_CLASS__STATECHART:
				// A stored proxy counts as set, since only null is checked.
				return statechart != null;
			case SCTUnitPackage.SCT_UNIT_CLASS__VARIABLE_DEFINITIONS:
				// Null and empty lists both read as unset, so merely calling
				// getVariableDefinitions does not mark the feature set.
				return variableDefinitions != null && !variableDefinitions.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
