/*
 * Checks and seeds parameter values for the SCTUnit Java generator's feature library.
 * validateParameterValue runs the superclass check first and then applies package-name, type-name
 * and folder-existence rules, chosen by the parameter's name. setDefaultValue lets the superclass
 * fill a default and then overrides selected parameters of the StatechartNaming and Naming
 * features. isProviderFor ties this provider to the library named "SCTUnit Java Generator", the
 * name JavaSGenFeatureTypeLibraryProvider assigns.
 */
package com.syvilia.sctunit.generator.java.features;

import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sctunit.generator.base.features.SCTUnitFeatureValueProvider;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all")
public class JavaSCTUnitFeatureValueProvider extends SCTUnitFeatureValueProvider {
  /**
   * Needs at least two characters and must end in a letter or underscore followed only by letters,
   * digits or underscores. For example "com.example" matches, while "com." fails because the
   * trailing dot cannot be consumed by the final part of the pattern.
   */
  private static final String PACKAGE_NAME_REGEX = "[a-zA-Z_][a-zA-Z0-9_\\.]*[a-zA-Z_][a-zA-Z0-9_]*";
  
  /**
   * First character is a letter, underscore or dollar sign, and the rest may also contain digits.
   * For example "$Impl" passes and "1Test" fails; non-ASCII letters are rejected.
   */
  private static final String TYPE_NAME_REGEX = "[a-zA-Z_$][a-zA-Z0-9_$]*";
  
  /**
   * Validates parameter values provided by the user
   */
  @Override
  public IStatus validateParameterValue(final FeatureParameterValue value) {
    // The status is compared by identity, so only the shared OK_STATUS instance lets checking
    // continue. Any other status from the base check is returned unchanged before the
    // Java-specific rules run.
    final IStatus status = super.validateParameterValue(value);
    boolean _notEquals = (status != Status.OK_STATUS);
    if (_notEquals) {
      return status;
    }
    final String parameterName = value.getParameter().getName();
    // Once a package parameter matches, this flag keeps the typeName branch from running; the
    // libraryTargetFolder check further down does not look at it.
    boolean _matched = false;
    boolean _or = false;
    boolean _equals = "basePackage".equals(parameterName);
    if (_equals) {
      _or = true;
    } else {
      boolean _equals_1 = "libraryPackage".equals(parameterName);
      _or = _equals_1;
    }
    if (_or) {
      _matched=true;
      // An empty package is accepted; it is the value setDefaultValue gives the StatechartNaming
      // basePackage.
      boolean _isEmpty = value.getStringValue().isEmpty();
      if (_isEmpty) {
        return Status.OK_STATUS;
      }
      boolean _matches = value.getStringValue().matches("[a-zA-Z_][a-zA-Z0-9_\\.]*[a-zA-Z_][a-zA-Z0-9_]*");
      boolean _not = (!_matches);
      if (_not) {
        return this.error("Invalid package name");
      }
      List<String> _asList = Arrays.<String>asList(JavaSCTUnitFeatureConstants.JAVA_KEYWORDS);
      for (final String keyword : _asList) {
        {
          // The keyword must be a whole dot-separated segment. With keyword "int", "com.int.x" is
          // rejected but "com.interval" is not, and group() then returns ".int." including the
          // dots it matched.
          final Pattern searchKeyword = Pattern.compile((("(?:^|\\.)" + keyword) + "(?:$|\\.)"));
          final Matcher keywordMatcher = searchKeyword.matcher(value.getStringValue());
          boolean _find = keywordMatcher.find();
          if (_find) {
            return this.error((("Java keyword \'" + keywordMatcher.group()) + "\' is not allowed in package names."));
          }
        }
      }
    }
    if (!_matched) {
      if ("typeName".equals(parameterName)) {
        _matched=true;
        // Unlike the package branch, there is no empty-string exemption here, so an empty typeName
        // fails the pattern and yields "Invalid value".
        boolean _matches_1 = value.getStringValue().matches("[a-zA-Z_$][a-zA-Z0-9_$]*");
        boolean _not_1 = (!_matches_1);
        if (_not_1) {
          return this.error("Invalid value");
        }
        List<String> _asList_1 = Arrays.<String>asList(JavaSCTUnitFeatureConstants.JAVA_KEYWORDS);
        for (final String keyword_1 : _asList_1) {
          {
            // Anchored at both ends, so only an exact, case-sensitive keyword is refused: "int" is
            // rejected, while "intValue" and "Int" pass.
            final Pattern searchKeyword_1 = Pattern.compile((("^" + keyword_1) + "$"));
            final Matcher keywordMatcher_1 = searchKeyword_1.matcher(value.getStringValue());
            boolean _find_1 = keywordMatcher_1.find();
            if (_find_1) {
              return this.error((("Java keyword \'" + keywordMatcher_1.group()) + "\' is not allowed as type name."));
            }
          }
        }
      }
    }
    boolean _equals_2 = "libraryTargetFolder".equals(parameterName);
    if (_equals_2) {
      // targetProject is looked up in the same feature configuration as this parameter. When it is
      // missing there, project stays null and the folder check is skipped.
      final FeatureParameterValue projectParameterValue = value.getFeatureConfiguration().getParameterValue("targetProject");
      String project = null;
      if ((projectParameterValue != null)) {
        project = projectParameterValue.getStringValue();
      }
      if (((project != null) && (!this.access.folderExists(project, value.getStringValue())))) {
        // A missing folder only produces a warning, not an error.
        return this.warning(String.format("The Folder %s does not exist in Project %s", value.getStringValue(), project));
      }
    }
    return Status.OK_STATUS;
  }
  
  public boolean isProviderFor(final FeatureTypeLibrary library) {
    // Exact, case-sensitive comparison with the name set in
    // JavaSGenFeatureTypeLibraryProvider.provide(); renaming either side breaks the pairing.
    boolean _equals = library.getName().equals("SCTUnit Java Generator");
    return _equals;
  }
  
  /**
   * Adjust default values of the StatechartNaming feature initially loaded from the library.
   * The following default values are adjusted:
   * <ul>
   * <li>Reset the basePackage parameter to an empty String</li>
   * <li>Reset the libraryPackage parameter to com.syvilia.core</li>
   * <li>Reset the libraryTargetFolder parameter to src</li>
   * </ul>
   * The basePackage parameter of the Naming feature is set to com.syvilia.sct.tests.
   */
  @Override
  public void setDefaultValue(final FeatureType featureType, final FeatureParameterValue value, final EObject context) {
    // The superclass runs first so the assignments below win; parameters and features not listed
    // here keep its default.
    super.setDefaultValue(featureType, value, context);
    boolean _equals = featureType.getName().equals("StatechartNaming");
    if (_equals) {
      boolean _equals_1 = value.getParameter().getName().equals("basePackage");
      if (_equals_1) {
        value.setValue("");
      } else {
        boolean _equals_2 = value.getParameter().getName().equals("libraryPackage");
        if (_equals_2) {
          value.setValue("com.syvilia.core");
        } else {
          boolean _equals_3 = value.getParameter().getName().equals("libraryTargetFolder");
          if (_equals_3) {
            value.setValue("src");
          }
        }
      }
    } else {
      boolean _equals_4 = featureType.getName().equals("Naming");
      if (_equals_4) {
        boolean _equals_5 = value.getParameter().getName().equals("basePackage");
        if (_equals_5) {
          value.setValue("com.syvilia.sct.tests");
        }
      }
    }
  }
}
