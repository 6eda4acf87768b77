/*
 * Builds the feature type library for the SCTUnit Java generator. provide() takes the library
 * produced by the superclass provide() through create, renames it "SCTUnit Java Generator" and
 * appends two feature types. Naming carries one basePackage parameter. StatechartNaming carries
 * libraryPackage, basePackage, typeName and libraryTargetFolder, all typed as "string" from the
 * type system. Each builder uses ObjectExtensions.operator_doubleArrow, which applies the lambda
 * to the new object and returns that same object. These names are what
 * JavaSCTUnitFeatureValueProvider and JavaSCTUnitGenmodelEntries look up.
 */
package com.syvilia.sctunit.generator.java.library.impl;

import com.google.inject.Provider;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sctunit.generator.base.library.impl.BaseFeatureTypeLibraryProvider;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;

@SuppressWarnings("all")
public class JavaSGenFeatureTypeLibraryProvider extends BaseFeatureTypeLibraryProvider {
  /**
   * The feature is optional, but its basePackage parameter is not marked optional here, unlike the
   * package parameters of StatechartNaming.
   */
  public FeatureType naming() {
    FeatureType _createFeatureType = this.sgenFactory.createFeatureType();
    final Procedure1<FeatureType> _function = (FeatureType it) -> {
      it.setName("Naming");
      it.setOptional(true);
      EList<FeatureParameter> _parameters = it.getParameters();
      FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_1 = (FeatureParameter it_1) -> {
        it_1.setName("basePackage");
        it_1.setParameterType(this.typeSystem.getType("string"));
      };
      FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function_1);
      _parameters.add(_doubleArrow);
    };
    return ObjectExtensions.<FeatureType>operator_doubleArrow(_createFeatureType, _function);
  }
  
  /**
   * Parameters are appended in the order libraryPackage, basePackage, typeName,
   * libraryTargetFolder. That order is what the parameter list of the feature type exposes.
   */
  public FeatureType statechartNaming() {
    FeatureType _createFeatureType = this.sgenFactory.createFeatureType();
    final Procedure1<FeatureType> _function = (FeatureType it) -> {
      it.setName("StatechartNaming");
      it.setOptional(true);
      EList<FeatureParameter> _parameters = it.getParameters();
      FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_1 = (FeatureParameter it_1) -> {
        it_1.setName("libraryPackage");
        it_1.setOptional(true);
        it_1.setParameterType(this.typeSystem.getType("string"));
      };
      FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function_1);
      _parameters.add(_doubleArrow);
      FeatureParameter _createFeatureParameter_1 = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_2 = (FeatureParameter it_1) -> {
        it_1.setName("basePackage");
        it_1.setOptional(true);
        it_1.setParameterType(this.typeSystem.getType("string"));
      };
      FeatureParameter _doubleArrow_1 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_1, _function_2);
      _parameters.add(_doubleArrow_1);
      FeatureParameter _createFeatureParameter_2 = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_3 = (FeatureParameter it_1) -> {
        it_1.setName("typeName");
        it_1.setOptional(true);
        it_1.setParameterType(this.typeSystem.getType("string"));
      };
      FeatureParameter _doubleArrow_2 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_2, _function_3);
      _parameters.add(_doubleArrow_2);
      FeatureParameter _createFeatureParameter_3 = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_4 = (FeatureParameter it_1) -> {
        // This is the only StatechartNaming parameter without setOptional(true). The value
        // provider warns when the folder it names does not exist in the target project.
        it_1.setName("libraryTargetFolder");
        it_1.setParameterType(this.typeSystem.getType("string"));
      };
      FeatureParameter _doubleArrow_3 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_3, _function_4);
      _parameters.add(_doubleArrow_3);
    };
    return ObjectExtensions.<FeatureType>operator_doubleArrow(_createFeatureType, _function);
  }
  
  @Override
  public FeatureTypeLibrary provide() {
    final Provider<FeatureTypeLibrary> _function = () -> {
      // The qualified super call reaches the inherited provide(); calling provide() here would
      // re-enter this override and recurse.
      return JavaSGenFeatureTypeLibraryProvider.super.provide();
    };
    FeatureTypeLibrary _create = this.create(_function);
    final Procedure1<FeatureTypeLibrary> _function_1 = (FeatureTypeLibrary it) -> {
      // This name must stay identical to the string checked in
      // JavaSCTUnitFeatureValueProvider.isProviderFor, or that provider no longer applies to this
      // library.
      it.setName("SCTUnit Java Generator");
      EList<FeatureType> _types = it.getTypes();
      // Both feature types are added after whatever types the base library already contains.
      FeatureType _naming = this.naming();
      _types.add(_naming);
      EList<FeatureType> _types_1 = it.getTypes();
      FeatureType _statechartNaming = this.statechartNaming();
      _types_1.add(_statechartNaming);
    };
    return ObjectExtensions.<FeatureTypeLibrary>operator_doubleArrow(_create, _function_1);
  }
}
