/*
 * Builds the feature-type library for the SCTUnit C generator by starting from the base library
 * and appending five optional feature types, each holding typed parameters. Each builder method
 * creates an object through sgenFactory and fills it with Xbase's double-arrow operator, which
 * runs the given lambda on that object and returns the same object. Parameter types are looked up
 * by name in typeSystem, so "boolean", "string" and "integer" must resolve there. provide() is the
 * entry point, and functionInlining() extends the superclass's type instead of building a new one.
 */
package com.syvilia.sctunit.generator.c.library.impl;

import com.google.inject.Provider;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sctunit.generator.base.library.impl.BaseFeatureTypeLibraryProvider;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;

/**
 * Depends on the inherited sgenFactory and typeSystem fields, which must be set before any builder
 * method runs, because every method dereferences both inside its lambdas.
 */
public class CSGenFeatureTypeLibraryProvider extends BaseFeatureTypeLibraryProvider {
	/**
	 * Builds a new optional "JUnitWrapper" feature type with a single boolean parameter; each call
	 * returns a distinct instance, so two calls never share parameter lists.
	 */
	public FeatureType junitWrapper() {
		return ObjectExtensions.<FeatureType>operator_doubleArrow(
			this.sgenFactory.createFeatureType(), 
			((Procedure1<FeatureType>) (FeatureType it) -> {
				it.setName("JUnitWrapper");
				it.setOptional(true);
				EList<FeatureParameter> _parameters = it.getParameters();
				FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
				// Unlike most parameters in this class, this one gets no setOptional call, so its
				// optional flag stays at whatever default the created FeatureParameter has.
				final Procedure1<FeatureParameter> _function = (FeatureParameter it_1) -> {
					it_1.setName("WrapToJUnit");
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function);
				// The parameter is only attached to the type here, after the lambda has already
				// set its name and type.
				_parameters.add(_doubleArrow);
			}));
	}
	
	/**
	 * Builds a new optional "IdentifierSettings" feature type with seven optional parameters; all
	 * are strings except maxIdentifierLength, which is an integer.
	 */
	public FeatureType identifierSettings() {
		return ObjectExtensions.<FeatureType>operator_doubleArrow(
			this.sgenFactory.createFeatureType(), 
			((Procedure1<FeatureType>) (FeatureType it) -> {
				it.setName("IdentifierSettings");
				it.setOptional(true);
				// Every parameter below repeats the same three steps: read the type's parameter
				// list, build one parameter through a lambda, then append it, so the list ends up
				// ordered moduleName, statemachinePrefix, maxIdentifierLength, separator,
				// headerFilenameExtension, sourceFilenameExtension, testFilenameExtension.
				EList<FeatureParameter> _parameters = it.getParameters();
				FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function = (FeatureParameter it_1) -> {
					it_1.setName("moduleName");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("string"));
				};
				FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function);
				_parameters.add(_doubleArrow);
				EList<FeatureParameter> _parameters_1 = it.getParameters();
				FeatureParameter _createFeatureParameter_1 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_1 = (FeatureParameter it_1) -> {
					it_1.setName("statemachinePrefix");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("string"));
				};
				FeatureParameter _doubleArrow_1 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_1, _function_1);
				_parameters_1.add(_doubleArrow_1);
				EList<FeatureParameter> _parameters_2 = it.getParameters();
				FeatureParameter _createFeatureParameter_2 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_2 = (FeatureParameter it_1) -> {
					it_1.setName("maxIdentifierLength");
					it_1.setOptional(true);
					// The only integer-typed parameter in this type; a lookup of "integer" that
					// fails in typeSystem would leave this parameter's type unset rather than fall
					// back to string.
					it_1.setParameterType(this.typeSystem.getType("integer"));
				};
				FeatureParameter _doubleArrow_2 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_2, _function_2);
				_parameters_2.add(_doubleArrow_2);
				EList<FeatureParameter> _parameters_3 = it.getParameters();
				FeatureParameter _createFeatureParameter_3 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_3 = (FeatureParameter it_1) -> {
					it_1.setName("separator");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("string"));
				};
				FeatureParameter _doubleArrow_3 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_3, _function_3);
				_parameters_3.add(_doubleArrow_3);
				EList<FeatureParameter> _parameters_4 = it.getParameters();
				FeatureParameter _createFeatureParameter_4 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_4 = (FeatureParameter it_1) -> {
					// The three filename-extension parameters differ only in name, so adding
					// another one means copying one block and keeping the name unique within this
					// type.
					it_1.setName("headerFilenameExtension");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("string"));
				};
				FeatureParameter _doubleArrow_4 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_4, _function_4);
				_parameters_4.add(_doubleArrow_4);
				EList<FeatureParameter> _parameters_5 = it.getParameters();
				FeatureParameter _createFeatureParameter_5 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_5 = (FeatureParameter it_1) -> {
					it_1.setName("sourceFilenameExtension");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("string"));
				};
				FeatureParameter _doubleArrow_5 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_5, _function_5);
				_parameters_5.add(_doubleArrow_5);
				EList<FeatureParameter> _parameters_6 = it.getParameters();
				FeatureParameter _createFeatureParameter_6 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_6 = (FeatureParameter it_1) -> {
					it_1.setName("testFilenameExtension");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("string"));
				};
				FeatureParameter _doubleArrow_6 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_6, _function_6);
				_parameters_6.add(_doubleArrow_6);
			}));
	}
	
	/**
	 * Overrides the base builder and reuses its result instead of creating a fresh type, so this
	 * type keeps its inherited name and any parameters the superclass already gave it.
	 */
	@Override
	public FeatureType functionInlining() {
		// The superclass type is fetched first so the nine inlining parameters added below are
		// appended after the inherited ones instead of replacing them.
		FeatureType _superFeature = super.functionInlining();
		return ObjectExtensions.<FeatureType>operator_doubleArrow(
			_superFeature, 
			((Procedure1<FeatureType>) (FeatureType it) -> {
				// Sets the type optional whatever flag the superclass chose.
				it.setOptional(true);
				// All nine appended parameters are optional booleans, added in this order:
				// inlineReactions, inlineEntryActions, inlineExitActions, inlineEnterSequences,
				// inlineExitSequences, inlineChoices, inlineEnterRegion, inlineExitRegion,
				// inlineEntries.
				EList<FeatureParameter> _parameters = it.getParameters();
				FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function = (FeatureParameter it_1) -> {
					it_1.setName("inlineReactions");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function);
				_parameters.add(_doubleArrow);
				EList<FeatureParameter> _parameters_1 = it.getParameters();
				FeatureParameter _createFeatureParameter_1 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_1 = (FeatureParameter it_1) -> {
					it_1.setName("inlineEntryActions");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_1 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_1, _function_1);
				_parameters_1.add(_doubleArrow_1);
				EList<FeatureParameter> _parameters_2 = it.getParameters();
				FeatureParameter _createFeatureParameter_2 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_2 = (FeatureParameter it_1) -> {
					it_1.setName("inlineExitActions");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_2 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_2, _function_2);
				_parameters_2.add(_doubleArrow_2);
				EList<FeatureParameter> _parameters_3 = it.getParameters();
				FeatureParameter _createFeatureParameter_3 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_3 = (FeatureParameter it_1) -> {
					it_1.setName("inlineEnterSequences");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_3 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_3, _function_3);
				_parameters_3.add(_doubleArrow_3);
				EList<FeatureParameter> _parameters_4 = it.getParameters();
				FeatureParameter _createFeatureParameter_4 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_4 = (FeatureParameter it_1) -> {
					it_1.setName("inlineExitSequences");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_4 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_4, _function_4);
				_parameters_4.add(_doubleArrow_4);
				EList<FeatureParameter> _parameters_5 = it.getParameters();
				FeatureParameter _createFeatureParameter_5 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_5 = (FeatureParameter it_1) -> {
					it_1.setName("inlineChoices");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_5 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_5, _function_5);
				_parameters_5.add(_doubleArrow_5);
				EList<FeatureParameter> _parameters_6 = it.getParameters();
				FeatureParameter _createFeatureParameter_6 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_6 = (FeatureParameter it_1) -> {
					it_1.setName("inlineEnterRegion");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_6 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_6, _function_6);
				_parameters_6.add(_doubleArrow_6);
				EList<FeatureParameter> _parameters_7 = it.getParameters();
				FeatureParameter _createFeatureParameter_7 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_7 = (FeatureParameter it_1) -> {
					it_1.setName("inlineExitRegion");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_7 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_7, _function_7);
				_parameters_7.add(_doubleArrow_7);
				EList<FeatureParameter> _parameters_8 = it.getParameters();
				FeatureParameter _createFeatureParameter_8 = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function_8 = (FeatureParameter it_1) -> {
					it_1.setName("inlineEntries");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow_8 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_8, _function_8);
				_parameters_8.add(_doubleArrow_8);
			}));
	}
	
	/**
	 * Builds a new optional "SGenModel" feature type with a single boolean parameter,
	 * "GenerateSGen".
	 */
	public FeatureType sgenModel() {
		return ObjectExtensions.<FeatureType>operator_doubleArrow(
			this.sgenFactory.createFeatureType(), 
			((Procedure1<FeatureType>) (FeatureType it) -> {
				it.setName("SGenModel");
				it.setOptional(true);
				EList<FeatureParameter> _parameters = it.getParameters();
				FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
				// Like WrapToJUnit, this parameter gets no setOptional call, so it keeps the
				// default optional flag of a newly created parameter.
				final Procedure1<FeatureParameter> _function = (FeatureParameter it_1) -> {
					it_1.setName("GenerateSGen");
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function);
				_parameters.add(_doubleArrow);
			}));
	}
	
	/**
	 * Builds a new optional "GeneratorOptions" feature type with a single optional boolean
	 * parameter, "smartPointers".
	 */
	public FeatureType generatorOptions() {
		return ObjectExtensions.<FeatureType>operator_doubleArrow(
			this.sgenFactory.createFeatureType(), 
			((Procedure1<FeatureType>) (FeatureType it) -> {
				it.setName("GeneratorOptions");
				it.setOptional(true);
				EList<FeatureParameter> _parameters = it.getParameters();
				FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function = (FeatureParameter it_1) -> {
					it_1.setName("smartPointers");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("boolean"));
				};
				FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function);
				_parameters.add(_doubleArrow);
			}));
	}
	/**
	 * Builds a new optional "GeneralFeatures" feature type with a single optional string
	 * parameter, "timerServiceTimeType".
	 */
	public FeatureType generalFeatures() {
		return ObjectExtensions.<FeatureType>operator_doubleArrow(
			this.sgenFactory.createFeatureType(), 
			((Procedure1<FeatureType>) (FeatureType it) -> {
				it.setName("GeneralFeatures");
				it.setOptional(true);
				EList<FeatureParameter> _parameters = it.getParameters();
				FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
				final Procedure1<FeatureParameter> _function = (FeatureParameter it_1) -> {
					it_1.setName("timerServiceTimeType");
					it_1.setOptional(true);
					it_1.setParameterType(this.typeSystem.getType("string"));
				};
				FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function);
				_parameters.add(_doubleArrow);
			}));
	}

	/**
	 * Produces the library this generator exposes: the base library, renamed, with the five
	 * feature types built in this class appended to its type list.
	 */
	@Override
	public FeatureTypeLibrary provide() {
		// super.provide() is wrapped in a Provider instead of being called here, so the base
		// library is built only when create invokes get() on it.
		Provider<FeatureTypeLibrary> _function = () -> {
			return super.provide();
		};
		FeatureTypeLibrary _create = this.create(_function);
		// The lambda runs on whatever create returns, so the renaming and the additions below are
		// applied to that library object itself.
		return ObjectExtensions.<FeatureTypeLibrary>operator_doubleArrow(_create, ((Procedure1<FeatureTypeLibrary>) (FeatureTypeLibrary it) -> {
			// Replaces the name the base library carried.
			it.setName("SCTUnit C Generator");
			// The types are appended after the base library's existing types in a fixed order:
			// JUnitWrapper, IdentifierSettings, SGenModel, GeneratorOptions, GeneralFeatures.
			EList<FeatureType> _types = it.getTypes();
			// Each builder call creates new FeatureType objects, so every run of provide()
			// attaches fresh instances rather than sharing ones from earlier calls.
			FeatureType _junitWrapper = this.junitWrapper();
			_types.add(_junitWrapper);
			EList<FeatureType> _types_1 = it.getTypes();
			FeatureType _identifierSettings = this.identifierSettings();
			_types_1.add(_identifierSettings);
			// functionInlining() is not added in this block; its extended type is only included if
			// the base library construction calls it.
			EList<FeatureType> _types_sgen = it.getTypes();
			FeatureType _sgenModel = this.sgenModel();
			_types_sgen.add(_sgenModel);
			EList<FeatureType> _types_go = it.getTypes();
			FeatureType _generatorOptions = this.generatorOptions();
			_types_go.add(_generatorOptions);
			EList<FeatureType> _types_gf = it.getTypes();
			// GeneralFeatures is added last, so it always ends up at the end of the type list.
			FeatureType _generalFeatures = this.generalFeatures();
			_types_gf.add(_generalFeatures);
		}));
	}
}
