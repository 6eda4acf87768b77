// Stand-in for the host IDE's default value provider of the core feature library: the generated
// files go to the folder "src-gen" of the target project, and a parameter that is not optional
// needs a value.
package com.syvilia.sct.generator.core.library.impl;

import com.syvilia.sct.generator.core.library.IDefaultFeatureValueProvider;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

public class CoreLibraryDefaultFeatureValueProvider implements IDefaultFeatureValueProvider {

	@Override
	public boolean isProviderFor(FeatureTypeLibrary library) {
		return "Core Features".equals(library.getName());
	}

	@Override
	public void setDefaultValue(FeatureType featureType, FeatureParameterValue value, EObject context) {
		if (CoreFeatureTypeLibraryProvider.OUTLET.equals(featureType.getName())
				&& CoreFeatureTypeLibraryProvider.TARGET_FOLDER.equals(value.getParameter().getName())) {
			value.setValue("src-gen");
		}
	}

	@Override
	public IStatus validateParameterValue(FeatureParameterValue value) {
		if (!value.getParameter().isOptional() && value.getValue() == null) {
			return new Status(IStatus.ERROR, "com.syvilia.sct.generator.core",
					"Missing value for parameter " + value.getParameter().getName());
		}
		return Status.OK_STATUS;
	}
}
