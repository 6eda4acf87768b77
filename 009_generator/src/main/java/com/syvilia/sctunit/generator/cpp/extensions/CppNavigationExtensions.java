/*
 * Adjusts C navigation rules for C++: parameters count as local, and no operation is treated as a
 * header function.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.sctunit.generator.c.extensions.CNavigationExtensions;

import org.eclipse.emf.ecore.EObject;

public class CppNavigationExtensions extends CNavigationExtensions {
	
	@Override
	public boolean isLocal(final EObject it) {
		return (super.isLocal(it) || (it instanceof Parameter));
	}
	
	public boolean isHeaderFunction(final Operation it) {
		return false;
	}

}
