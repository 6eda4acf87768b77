/*
 * Xtext scope that offers the descriptions from SCTUnitLibraryCache as local elements, deferring
 * names not found there to the parent scope.
 */
package com.syvilia.sctunit.scoping;

import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.impl.AbstractScope;

public class SCTUnitLibraryScope extends AbstractScope {
	public SCTUnitLibraryScope(IScope parent) {
		// Passing false makes name lookups case-sensitive.
		super(parent, false);
	}

	@Override
	protected Iterable<IEObjectDescription> getAllLocalElements() {
		return SCTUnitLibraryCache.get();
	}
}
