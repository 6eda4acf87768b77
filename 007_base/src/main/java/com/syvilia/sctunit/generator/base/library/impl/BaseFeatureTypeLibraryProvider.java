package com.syvilia.sctunit.generator.base.library.impl;

import com.google.inject.Provider;
import com.syvilia.sct.generator.core.library.impl.CoreFeatureTypeLibraryProvider;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;

/**
 * The core feature types plus the features common to the SCTUnit generators. Each generator's
 * provider renames the library and adds its own types.
 */
@SuppressWarnings("all")
public class BaseFeatureTypeLibraryProvider extends CoreFeatureTypeLibraryProvider {
	/**
	 * The optional FunctionInlining feature, without parameters here; a generator that inlines
	 * overrides this and adds its parameters.
	 */
	public FeatureType functionInlining() {
		FeatureType _createFeatureType = this.sgenFactory.createFeatureType();
		final Procedure1<FeatureType> _function = (FeatureType it) -> {
			it.setName("FunctionInlining");
			it.setOptional(true);
		};
		return ObjectExtensions.<FeatureType>operator_doubleArrow(_createFeatureType, _function);
	}
	
	@Override
	public FeatureTypeLibrary provide() {
		final Provider<FeatureTypeLibrary> _function = () -> {
			return BaseFeatureTypeLibraryProvider.super.provide();
		};
		FeatureTypeLibrary _create = this.create(_function);
		final Procedure1<FeatureTypeLibrary> _function_1 = (FeatureTypeLibrary it) -> {
			EList<FeatureType> _types = it.getTypes();
			FeatureType _functionInlining = this.functionInlining();
			_types.add(_functionInlining);
		};
		return ObjectExtensions.<FeatureTypeLibrary>operator_doubleArrow(_create, _function_1);
	}
}
