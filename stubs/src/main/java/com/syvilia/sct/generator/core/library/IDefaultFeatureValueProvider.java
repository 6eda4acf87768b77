// Stand-in for the host IDE's default value provider of generator features: the host asks each
// registered provider whether it serves a feature type library, then lets it fill in default values
// of new parameter values and check the values of a generator model.
package com.syvilia.sct.generator.core.library;

import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

public interface IDefaultFeatureValueProvider {

	boolean isProviderFor(FeatureTypeLibrary library);

	/**
	 * The context is the element the generator entry refers to.
	 */
	void setDefaultValue(FeatureType featureType, FeatureParameterValue value, EObject context);

	IStatus validateParameterValue(FeatureParameterValue value);
}
