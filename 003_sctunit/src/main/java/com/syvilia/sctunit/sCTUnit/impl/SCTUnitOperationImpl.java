/*
 * Extends a host Operation with two owned features: a lazily created annotation list and a single
 * CodeBlock body. Both are containment features, so adding an annotation or setting a body takes
 * the object away from any previous container. setBody works with basicSetBody and eInverseRemove
 * like the other single child features: move the children, store the field, then send the queued
 * notifications together. Reflective access dispatches the annotation and body IDs here and hands
 * every other ID to OperationImpl.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.impl.OperationImpl;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;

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
 * Model object for a test operation: a host Operation with its own annotations and a contained
 * body.
 */
public class SCTUnitOperationImpl extends OperationImpl implements SCTUnitOperation {
	/**
	 * Null until the first getAnnotation call; eIsSet treats null and empty the same.
	 */
	protected EList<Annotation> annotation;

	/**
	 * Owned body; null means the operation has none, and eIsSet reports it unset.
	 */
	protected CodeBlock body;

	protected SCTUnitOperationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SCTUnitPackage.Literals.SCT_UNIT_OPERATION;
	}

	@Override
	public EList<Annotation> getAnnotation() {
		if (annotation == null) {
			// Bound to this owner and feature ID, so each added annotation gets this operation as
			// container and list changes are notified under that ID.
			annotation = new EObjectContainmentEList<Annotation>(Annotation.class, this, SCTUnitPackage.SCT_UNIT_OPERATION__ANNOTATION);
		}
		return annotation;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SCTUnitPackage.SCT_UNIT_OPERATION__BODY, oldBody, newBody);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setBody(CodeBlock newBody) {
		// Same body again: no container change, only a notification whose old and new values are
		// equal.
		if (newBody != body) {
			NotificationChain msgs = null;
			// Releasing the old body first, then attaching the new one, keeps both changes in one
			// chain that basicSetBody extends.
			if (body != null)
				msgs = ((InternalEObject) body).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.SCT_UNIT_OPERATION__BODY, null, msgs);
			// eInverseAdd also takes the new body away from any earlier owner, so one CodeBlock is
			// never the body of two operations at once.
			if (newBody != null)
				msgs = ((InternalEObject) newBody).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SCTUnitPackage.SCT_UNIT_OPERATION__BODY, null, msgs);
			msgs = basicSetBody(newBody, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SCTUnitPackage.SCT_UNIT_OPERATION__BODY, newBody, newBody));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_OPERATION__ANNOTATION:
				// Drops the leaving annotation from the list without calling back into it.
				return ((InternalEList<?>) getAnnotation()).basicRemove(otherEnd, msgs);
			case SCTUnitPackage.SCT_UNIT_OPERATION__BODY:
				// Only the field is cleared; the leaving body has already changed containers
				// itself.
				return basicSetBody(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_OPERATION__ANNOTATION:
				return getAnnotation();
			case SCTUnitPackage.SCT_UNIT_OPERATION__BODY:
				return getBody();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_OPERATION__ANNOTATION:
				// Replacing the annotations means clear then add all; a value that is not a
				// Collection fails the cast.
				getAnnotation().clear();
				getAnnotation().addAll((Collection<? extends Annotation>) newValue);
				return;
			case SCTUnitPackage.SCT_UNIT_OPERATION__BODY:
				setBody((CodeBlock) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_OPERATION__ANNOTATION:
				// Clearing removes each annotation from this operation while keeping the list
				// object.
				getAnnotation().clear();
				return;
			case SCTUnitPackage.SCT_UNIT_OPERATION__BODY:
				setBody((CodeBlock) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SCTUnitPackage.SCT_UNIT_OPERATION__ANNOTATION:
				// Null and empty both read as unset, so reading the list alone never marks the
				// feature set.
				return annotation != null && !annotation.isEmpty();
			case SCTUnitPackage.SCT_UNIT_OPERATION__BODY:
				return body != null;
		}
		return super.eIsSet(featureID);
	}
}
