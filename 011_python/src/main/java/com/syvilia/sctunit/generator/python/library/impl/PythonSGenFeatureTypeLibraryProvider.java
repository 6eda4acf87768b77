/*
 * Builds the "SCTUnit Python Generator" feature type library by extending the core library with
 * three optional feature types: Naming, StatechartNaming and JUnitWrapper. Each builder creates a
 * model object from sgenFactory and configures it in a lambda.
 * ObjectExtensions.operator_doubleArrow hands the object to that lambda and returns the same
 * object, already configured. Parameter types are looked up by name in typeSystem. The library
 * name and the names basePackage, libraryTargetFolder and StatechartNaming must stay in step with
 * PythonSCTUnitFeatureValueProvider, which matches on those exact strings.
 */
package com.syvilia.sctunit.generator.python.library.impl;

import com.google.inject.Provider;
import com.syvilia.sct.generator.core.library.impl.CoreFeatureTypeLibraryProvider;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;

@SuppressWarnings("all")
public class PythonSGenFeatureTypeLibraryProvider extends CoreFeatureTypeLibraryProvider {
  /**
   * Naming carries a single string parameter, basePackage. Unlike the basePackage in
   * StatechartNaming, it is not marked optional here.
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
   * StatechartNaming holds three string parameters. libraryPackage and basePackage are marked
   * optional and libraryTargetFolder is not. The value provider defaults libraryTargetFolder to
   * "src" and warns when that folder is missing from the target project.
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
      EList<FeatureParameter> _parameters_1 = it.getParameters();
      FeatureParameter _createFeatureParameter_1 = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_2 = (FeatureParameter it_1) -> {
        it_1.setName("basePackage");
        it_1.setOptional(true);
        it_1.setParameterType(this.typeSystem.getType("string"));
      };
      FeatureParameter _doubleArrow_1 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_1, _function_2);
      _parameters_1.add(_doubleArrow_1);
      EList<FeatureParameter> _parameters_2 = it.getParameters();
      FeatureParameter _createFeatureParameter_2 = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_3 = (FeatureParameter it_1) -> {
        it_1.setName("libraryTargetFolder");
        it_1.setParameterType(this.typeSystem.getType("string"));
      };
      FeatureParameter _doubleArrow_2 = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter_2, _function_3);
      _parameters_2.add(_doubleArrow_2);
    };
    return ObjectExtensions.<FeatureType>operator_doubleArrow(_createFeatureType, _function);
  }
  
  /**
   * JUnitWrapper carries one boolean parameter, WrapToJUnit.
   */
  public FeatureType junitWrapper() {
    FeatureType _createFeatureType = this.sgenFactory.createFeatureType();
    final Procedure1<FeatureType> _function = (FeatureType it) -> {
      it.setName("JUnitWrapper");
      it.setOptional(true);
      EList<FeatureParameter> _parameters = it.getParameters();
      FeatureParameter _createFeatureParameter = this.sgenFactory.createFeatureParameter();
      final Procedure1<FeatureParameter> _function_1 = (FeatureParameter it_1) -> {
        it_1.setName("WrapToJUnit");
        it_1.setParameterType(this.typeSystem.getType("boolean"));
      };
      FeatureParameter _doubleArrow = ObjectExtensions.<FeatureParameter>operator_doubleArrow(_createFeatureParameter, _function_1);
      _parameters.add(_doubleArrow);
    };
    return ObjectExtensions.<FeatureType>operator_doubleArrow(_createFeatureType, _function);
  }
  
  @Override
  public FeatureTypeLibrary provide() {
    // super.provide() is wrapped in a Provider so that the core library is obtained through create
    // rather than called directly.
    final Provider<FeatureTypeLibrary> _function = () -> {
      return super.provide();
    };
    FeatureTypeLibrary _create = this.create(_function);
    // The library taken from create is renamed, and the three Python feature types are appended to
    // its type list after whatever types it already holds, in the order Naming, StatechartNaming,
    // JUnitWrapper.
    final Procedure1<FeatureTypeLibrary> _function_1 = (FeatureTypeLibrary it) -> {
      // The value provider's isProviderFor compares against this exact string, so renaming it here
      // detaches that provider.
      it.setName("SCTUnit Python Generator");
      EList<FeatureType> _types = it.getTypes();
      FeatureType _naming = this.naming();
      _types.add(_naming);
      EList<FeatureType> _types_1 = it.getTypes();
      FeatureType _statechartNaming = this.statechartNaming();
      _types_1.add(_statechartNaming);
      EList<FeatureType> _types_2 = it.getTypes();
      FeatureType _junitWrapper = this.junitWrapper();
      _types_2.add(_junitWrapper);
    };
    return ObjectExtensions.<FeatureTypeLibrary>operator_doubleArrow(_create, _function_1);
  }
}
