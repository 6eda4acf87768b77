/*
 * Widens base navigation for C generation: parameters count as local too, and an operation is a
 * header function when declared directly in a package or a complex type.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;

import org.eclipse.emf.ecore.EObject;

public class CNavigationExtensions extends BaseNavigationExtensions {

	@Override
	public boolean isLocal(EObject e) {
		return super.isLocal(e) || (e instanceof Parameter);
	}

	public boolean isHeaderFunction(Operation op) {
		return (op.eContainer() instanceof com.syvilia.base.types.Package) || (op.eContainer() instanceof ComplexType);
	}
}
