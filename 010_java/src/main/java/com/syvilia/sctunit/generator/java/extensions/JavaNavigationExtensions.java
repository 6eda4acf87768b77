/*
 * Treats method parameters as local elements in addition to whatever the inherited navigation
 * check already counts as local.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.syvilia.base.types.Parameter;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;

import org.eclipse.emf.ecore.EObject;

public class JavaNavigationExtensions extends BaseNavigationExtensions {

	@Override
	public boolean isLocal(EObject element) {
		return super.isLocal(element) || element instanceof Parameter;
	}
}
