/*
 * Limits what the Xtext index records for a resource: only TestPackage, SCTUnitClass and
 * SCTUnitSuite objects are exported, described by the default strategy.
 */
package com.syvilia.sctunit.resource;

import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.resource.IReferenceDescription;
import org.eclipse.xtext.resource.impl.DefaultResourceDescriptionStrategy;
import org.eclipse.xtext.util.IAcceptor;

public class SCTUnitResourceDescriptionStrategy extends DefaultResourceDescriptionStrategy {

	public boolean createEObjectDescriptions(EObject eObject,
			IAcceptor<IEObjectDescription> acceptor) {
		// The returned boolean tells the caller whether to visit this object's children, so any
		// other object ends the walk into its subtree.
		if (eObject instanceof TestPackage || eObject instanceof SCTUnitClass || eObject instanceof SCTUnitSuite) {
			return super.createEObjectDescriptions(eObject, acceptor);
		}
		return false;
	}
	
	public boolean createReferenceDescriptions(EObject eObject,
			URI exportedContainerURI, IAcceptor<IReferenceDescription> acceptor) {
		// Returning false records no cross-references from these resources in the index.
		return false;
	}



}
