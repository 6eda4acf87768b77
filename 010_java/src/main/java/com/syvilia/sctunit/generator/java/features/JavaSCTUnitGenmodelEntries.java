/*
 * Reads the SCTUnit Java generator's settings out of a GeneratorEntry. Private helpers look up a
 * feature configuration by name (Naming, StatechartNaming or Outlet) and then a parameter inside
 * it, returning null when either is absent. The public getters turn those parameters into strings
 * with fallbacks: "" for the package getters, "com.syvilia.core" for the library package and "src"
 * for the library folder. getStatechartTypeName has no fallback and may return null. The
 * statechart comes from the entry's element reference when that reference is an SCTUnitClass.
 */
package com.syvilia.sctunit.generator.java.features;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.extensions.StringHelper;
import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.generator.base.SCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;

@SuppressWarnings("all")
public class JavaSCTUnitGenmodelEntries extends SCTUnitGenmodelEntries {
  /**
   * Injected by Guice, so instances must come from an injector. It is used only for dot() when
   * building the statechart base package.
   */
  @Inject
  @Extension
  private StringHelper _stringHelper;
  
  private FeatureConfiguration getStatechartNamingFeature(final GeneratorEntry entry) {
    return entry.getFeatureConfiguration("StatechartNaming");
  }
  
  private FeatureConfiguration getNamingFeature(final GeneratorEntry entry) {
    return entry.getFeatureConfiguration("Naming");
  }
  
  private FeatureConfiguration getOutletFeature(final GeneratorEntry entry) {
    return entry.getFeatureConfiguration("Outlet");
  }
  
  /**
   * Returns null when the entry has no Outlet feature or that feature has no targetProject value.
   */
  private FeatureParameterValue getTargetProject(final GeneratorEntry entry) {
    FeatureParameterValue _xblockexpression = null;
    {
      final FeatureConfiguration config = this.getOutletFeature(entry);
      FeatureParameterValue _xifexpression = null;
      if ((config != null)) {
        _xifexpression = config.getParameterValue("targetProject");
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  private FeatureParameterValue getStatechartBasePackageParameter(final GeneratorEntry entry) {
    FeatureParameterValue _xblockexpression = null;
    {
      final FeatureConfiguration config = this.getStatechartNamingFeature(entry);
      FeatureParameterValue _xifexpression = null;
      if ((config != null)) {
        _xifexpression = config.getParameterValue("basePackage");
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  private FeatureParameterValue getStatechartLibraryPackageParameter(final GeneratorEntry entry) {
    FeatureParameterValue _xblockexpression = null;
    {
      final FeatureConfiguration config = this.getStatechartNamingFeature(entry);
      FeatureParameterValue _xifexpression = null;
      if ((config != null)) {
        _xifexpression = config.getParameterValue("libraryPackage");
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  private FeatureParameterValue getStatechartTypeNameParameter(final GeneratorEntry entry) {
    FeatureParameterValue _xblockexpression = null;
    {
      final FeatureConfiguration config = this.getStatechartNamingFeature(entry);
      FeatureParameterValue _xifexpression = null;
      if ((config != null)) {
        _xifexpression = config.getParameterValue("typeName");
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * Reads basePackage from the Naming feature, which is a different parameter from the
   * StatechartNaming basePackage read above.
   */
  private FeatureParameterValue getBasePackageParameter(final GeneratorEntry entry) {
    FeatureParameterValue _xblockexpression = null;
    {
      final FeatureConfiguration config = this.getNamingFeature(entry);
      FeatureParameterValue _xifexpression = null;
      if ((config != null)) {
        _xifexpression = config.getParameterValue("basePackage");
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * libraryTargetFolder lives in StatechartNaming, which is where the library provider declares
   * it.
   */
  private FeatureParameterValue getLibraryTargetFolderParameter(final GeneratorEntry entry) {
    FeatureParameterValue _xblockexpression = null;
    {
      final FeatureConfiguration config = this.getStatechartNamingFeature(entry);
      FeatureParameterValue _xifexpression = null;
      if ((config != null)) {
        _xifexpression = config.getParameterValue("libraryTargetFolder");
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  public String getBasePackage(final GeneratorEntry entry) {
    String _xblockexpression = null;
    {
      final FeatureParameterValue value = this.getBasePackageParameter(entry);
      String _xifexpression = null;
      // Returns "" instead of null when Naming or its basePackage is absent, so callers can use
      // the result as text directly.
      if ((value != null)) {
        _xifexpression = value.getStringValue();
      }
      final String result = _xifexpression;
      String _xifexpression_1 = null;
      if ((result != null)) {
        _xifexpression_1 = result;
      } else {
        _xifexpression_1 = "";
      }
      _xblockexpression = _xifexpression_1;
    }
    return _xblockexpression;
  }
  
  public String getStatechartBasePackage(final GeneratorEntry entry) {
    // May pass null when the element reference is not an SCTUnitClass, which the two-argument
    // overload cannot handle.
    Statechart _statechart = this.getStatechart(entry);
    return this.getStatechartBasePackage(entry, _statechart);
  }
  
  /**
   * context must be non-null because its namespace is read. The configured StatechartNaming
   * basePackage (or "" when absent) is combined with that namespace through StringHelper.dot.
   */
  public String getStatechartBasePackage(final GeneratorEntry entry, final Statechart context) {
    String _xblockexpression = null;
    {
      final FeatureParameterValue value = this.getStatechartBasePackageParameter(entry);
      String _xifexpression = null;
      if ((value != null)) {
        _xifexpression = value.getStringValue();
      }
      final String result = _xifexpression;
      String _xifexpression_1 = null;
      if ((result != null)) {
        _xifexpression_1 = result;
      } else {
        _xifexpression_1 = "";
      }
      _xblockexpression = this._stringHelper.dot(_xifexpression_1, context.getNamespace());
    }
    return _xblockexpression;
  }
  
  /**
   * The fallback "com.syvilia.core" is the same value JavaSCTUnitFeatureValueProvider sets as the
   * libraryPackage default.
   */
  public String getStatechartLibraryPackage(final GeneratorEntry entry) {
    String _xblockexpression = null;
    {
      final FeatureParameterValue value = this.getStatechartLibraryPackageParameter(entry);
      String _xifexpression = null;
      if ((value != null)) {
        _xifexpression = value.getStringValue();
      }
      final String result = _xifexpression;
      String _xifexpression_1 = null;
      // The fallback applies only when the feature or parameter is missing; an empty string
      // configured in the model is returned as is.
      if ((result != null)) {
        _xifexpression_1 = result;
      } else {
        _xifexpression_1 = "com.syvilia.core";
      }
      _xblockexpression = _xifexpression_1;
    }
    return _xblockexpression;
  }
  
  /**
   * No fallback: returns null when StatechartNaming or its typeName is not configured, so callers
   * must handle null.
   */
  public String getStatechartTypeName(final GeneratorEntry entry) {
    final FeatureParameterValue value = this.getStatechartTypeNameParameter(entry);
    String _xifexpression = null;
    if ((value != null)) {
      _xifexpression = value.getStringValue();
    }
    return _xifexpression;
  }
  
  public String getLibraryTargetFolder(final GeneratorEntry entry) {
    String _xblockexpression = null;
    {
      final FeatureParameterValue value = this.getLibraryTargetFolderParameter(entry);
      boolean _notEquals = (value != null);
      if (_notEquals) {
        _xblockexpression = this.getLibraryTargetFolderParameter(entry).getStringValue();
      } else {
        // "src" matches the default setDefaultValue assigns to libraryTargetFolder.
        _xblockexpression = "src";
      }
    }
    return _xblockexpression;
  }
  
  public boolean hasStatechartNamingFeature(final GeneratorEntry entry) {
    // True whenever the entry has a StatechartNaming configuration, whichever of its parameters
    // are set.
    return (this.getStatechartNamingFeature(entry) != null);
  }
  
  public Statechart getStatechart(final GeneratorEntry entry) {
    Statechart result = null;
    final EObject ref = entry.getElementRef();
    // instanceof is false for a null reference, so a missing element reference also yields null.
    if ((ref instanceof SCTUnitClass)) {
      final EObject _elementRef = entry.getElementRef();
      return ((SCTUnitClass) _elementRef).getStatechart();
    }
    return result;
  }
}
