// Stand-in for the host IDE's core feature type library: the features every generator has, the
// Outlet (where the generated files go) and the optional LicenseHeader. Generator libraries extend it.
package com.syvilia.sct.generator.core.library.impl;

import com.google.inject.Provider;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sct.model.sgen.SGenFactory;

public class CoreFeatureTypeLibraryProvider {

	public static final String OUTLET = "Outlet";

	public static final String TARGET_PROJECT = "targetProject";

	public static final String TARGET_FOLDER = "targetFolder";

	public static final String LIBRARY_TARGET_FOLDER = "libraryTargetFolder";

	public static final String LICENSE_HEADER = "LicenseHeader";

	public static final String LICENSE_TEXT = "licenseText";

	protected SGenFactory sgenFactory = SGenFactory.eINSTANCE;

	protected ITypeSystem typeSystem = GenericTypeSystem.getInstance();

	public FeatureTypeLibrary provide() {
		FeatureTypeLibrary library = sgenFactory.createFeatureTypeLibrary();
		library.setName("Core Features");
		FeatureType outlet = featureType(OUTLET, false);
		outlet.getParameters().add(parameter(TARGET_PROJECT, false));
		outlet.getParameters().add(parameter(TARGET_FOLDER, false));
		outlet.getParameters().add(parameter(LIBRARY_TARGET_FOLDER, true));
		library.getTypes().add(outlet);
		FeatureType licenseHeader = featureType(LICENSE_HEADER, true);
		licenseHeader.getParameters().add(parameter(LICENSE_TEXT, false));
		library.getTypes().add(licenseHeader);
		return library;
	}

	public FeatureTypeLibrary create(Provider<FeatureTypeLibrary> provider) {
		return provider.get();
	}

	private FeatureType featureType(String name, boolean optional) {
		FeatureType type = sgenFactory.createFeatureType();
		type.setName(name);
		type.setOptional(optional);
		return type;
	}

	private FeatureParameter parameter(String name, boolean optional) {
		FeatureParameter parameter = sgenFactory.createFeatureParameter();
		parameter.setName(name);
		parameter.setOptional(optional);
		parameter.setParameterType(typeSystem.getType(GenericTypeSystem.STRING));
		return parameter;
	}
}
