/*
 * Reads C test-generator settings from a generator entry. Nearly every getter looks up a
 * FeatureConfiguration by name and then one of its parameters, returning a fallback when either is
 * absent. The settings fall into the outlet target project, identifier settings (length, module
 * name, prefix, separator, test file extension), on/off flags for the JUnit wrapper and SGen model
 * generation, inlining options read through one shared helper, and the timer service's time type,
 * resolved by the injected type system. getTestPackage instead navigates the model, from the
 * entry's element reference to its container.
 */
package com.syvilia.sctunit.generator.c.features;

import com.google.inject.Inject;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.SCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;

@SuppressWarnings("all")
public class CSCTUnitGenmodelEntries extends SCTUnitGenmodelEntries {
  /**
   * The type system is used only to resolve the timer service time type by name.
   */
  @Inject
  @Extension
  protected ITypeSystem iTypeSystem;
  
  public FeatureConfiguration getOutletFeature(final GeneratorEntry generatorEntry) {
    return generatorEntry.getFeatureConfiguration("Outlet");
  }
  
  public String getTargetProject(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration features = this.getOutletFeature(generatorEntry);
    FeatureParameterValue parameterValue = null;
    if ((features != null)) {
      parameterValue = features.getParameterValue("targetProject");
    }
    // Callers must ensure the Outlet feature and its targetProject parameter exist: if either is
    // missing, parameterValue is null and this call throws NullPointerException.
    return parameterValue.getStringValue();
  }
  
  /**
   * The result depends only on whether IdentifierSettings is configured, not on any of its
   * parameter values.
   */
  public boolean isIdentifierFeature(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration idFeature = generatorEntry.getFeatureConfiguration("IdentifierSettings");
    boolean result = false;
    if ((idFeature == null)) {
      result = false;
    } else {
      result = true;
    }
    return result;
  }
  
  public boolean isJUnitWrapper(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration jUnitWrapUp = generatorEntry.getFeatureConfiguration("JUnitWrapper");
    if ((jUnitWrapUp != null)) {
      // When the feature is present, its WrapToJUnit parameter must be present too, otherwise the
      // chained call throws NullPointerException; isSGen below has the same requirement for
      // GenerateSGen.
      return jUnitWrapUp.getParameterValue("WrapToJUnit").getBooleanValue();
    }
    return false;
  }
  
  public boolean isSGen(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration sgen = generatorEntry.getFeatureConfiguration("SGenModel");
    if ((sgen != null)) {
      return sgen.getParameterValue("GenerateSGen").getBooleanValue();
    }
    return false;
  }
  
  public TestPackage getTestPackage(final GeneratorEntry entry) {
    final EObject container = entry.getElementRef().eContainer();
    // The element reference's container must be a TestPackage, or the cast throws
    // ClassCastException; a null container is returned as null.
    return ((TestPackage) container);
  }
  
  public String getJavaPackageForProjectName(final String targetProject) {
    // The regex "\\." matches literal dots, so "org.demo.tests" becomes "org/demo/tests".
    return targetProject.replaceAll("\\.", "/");
  }
  
  public Integer getIdentifierLength(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration idFeature = generatorEntry.getFeatureConfiguration("IdentifierSettings");
    // 31 matches the default the feature value provider assigns. The value is read as a string and
    // parsed, so a non-numeric string throws NumberFormatException.
    Integer maxLenght = Integer.valueOf(31);
    if (((idFeature != null) && (idFeature.getParameterValue("maxIdentifierLength") != null))) {
      String _stringValue = idFeature.getParameterValue("maxIdentifierLength").getStringValue();
      int _parseInt = Integer.parseInt(_stringValue);
      maxLenght = Integer.valueOf(_parseInt);
    }
    return maxLenght;
  }
  
  public String getIdentifierModuleName(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration idFeature = generatorEntry.getFeatureConfiguration("IdentifierSettings");
    // An empty string is returned when the feature or the parameter is missing, so callers cannot
    // tell an absent module name from one that was set empty; the prefix and separator getters
    // behave the same way.
    String moduleName = "";
    if (((idFeature != null) && (idFeature.getParameterValue("moduleName") != null))) {
      moduleName = idFeature.getParameterValue("moduleName").getStringValue();
    }
    return moduleName;
  }
  
  public String getIdentifierStatemachinePrefix(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration idFeature = generatorEntry.getFeatureConfiguration("IdentifierSettings");
    String prefix = "";
    if (((idFeature != null) && (idFeature.getParameterValue("statemachinePrefix") != null))) {
      prefix = idFeature.getParameterValue("statemachinePrefix").getStringValue();
    }
    return prefix;
  }
  
  public String getIdentifierSeparator(final GeneratorEntry generatorEntry) {
    final FeatureConfiguration idFeature = generatorEntry.getFeatureConfiguration("IdentifierSettings");
    String separator = "";
    if (((idFeature != null) && (idFeature.getParameterValue("separator") != null))) {
      separator = idFeature.getParameterValue("separator").getStringValue();
    }
    return separator;
  }
  
  public String getTestFilenameExtension(final GeneratorEntry generatorEntry) {
    String extension = null;
    final FeatureParameterValue parameter = this.testFilenameExtensionParameter(generatorEntry);
    String _xifexpression = null;
    if ((parameter != null)) {
      _xifexpression = parameter.getStringValue();
    }
    final String stringValue = _xifexpression;
    // A null parameter or a null value both fall back to "cc", the same default the feature value
    // provider assigns to testFilenameExtension.
    if ((stringValue != null)) {
      extension = stringValue;
    } else {
      extension = "cc";
    }
    return extension;
  }
  
  public FeatureParameterValue testFilenameExtensionParameter(final GeneratorEntry generatorEntry) {
    // The test file extension is stored in IdentifierSettings, alongside the other identifier
    // parameters.
    final FeatureConfiguration featureConfiguration = generatorEntry.getFeatureConfiguration("IdentifierSettings");
    FeatureParameterValue parameterValue = null;
    if ((featureConfiguration != null)) {
      parameterValue = featureConfiguration.getParameterValue("testFilenameExtension");
    }
    return parameterValue;
  }
  
  public FeatureConfiguration getSCTBaseFeature(final GeneratorEntry generatorEntry) {
    // The base feature returned here is the FunctionInlining configuration, which supplies every
    // inline setting below.
    final FeatureConfiguration feature = generatorEntry.getFeatureConfiguration("FunctionInlining");
    return feature;
  }
  
  /**
   * As with the identifier settings, this reports only whether the feature is configured.
   */
  public boolean isInlineFeature(final GeneratorEntry generatorEntry) {
    boolean isInlineFeature = false;
    final FeatureConfiguration idFeature = generatorEntry.getFeatureConfiguration("FunctionInlining");
    if ((idFeature != null)) {
      isInlineFeature = true;
    }
    return isInlineFeature;
  }
  
  /**
   * Each inline getter returns its parameter's string value unchanged, or "" when the feature or
   * the parameter is absent.
   */
  public String getInlineReactions(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineReactions");
  }
  
  public String getInlineEntryActions(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineEntryActions");
  }
  
  public String getInlineEnterSequences(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineEnterSequences");
  }
  
  public String getInlineExitActions(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineExitActions");
  }
  
  public String getInlineExitSequences(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineExitSequences");
  }
  
  public String getInlineChoices(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineChoices");
  }
  
  public String getInlineEntries(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineEntries");
  }
  
  public String getInlineEnterRegion(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineEnterRegion");
  }
  
  public String getInlineExitRegion(final GeneratorEntry generatorEntry) {
    return this.getInlineFeatureValue(generatorEntry, "inlineExitRegion");
  }
  
  public Type getTimerServiceTimeType(final GeneratorEntry generatorEntry) {
    Type _xblockexpression = null;
    {
      // The time type is looked up in GeneralFeatures, not in the timer or identifier settings.
      final FeatureConfiguration featureConfiguration = generatorEntry.getFeatureConfiguration("GeneralFeatures");
      FeatureParameterValue parameterValue = null;
      if ((featureConfiguration != null)) {
        parameterValue = featureConfiguration.getParameterValue("timerServiceTimeType");
      }
      final FeatureParameterValue parameter = parameterValue;
      Type _xifexpression = null;
      // falls back to "integer" when no time type is configured
      if (((parameter != null) && (!StringExtensions.isNullOrEmpty(parameter.getStringValue())))) {
        // The configured string is resolved as a type name; a null or empty value is treated as
        // not configured.
        _xifexpression = this.iTypeSystem.getType(parameter.getStringValue());
      } else {
        _xifexpression = this.iTypeSystem.getType("integer");
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  protected String getInlineFeatureValue(final GeneratorEntry generatorEntry, final String value) {
    final FeatureConfiguration feature = this.getSCTBaseFeature(generatorEntry);
    String reactions = "";
    // The parameter is looked up twice with the same name, once to test for null and once to read
    // its value.
    if (((feature != null) && (feature.getParameterValue(value) != null))) {
      reactions = feature.getParameterValue(value).getStringValue();
    }
    return reactions;
  }
}
