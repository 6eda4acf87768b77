/*
 * Supplies default values and validation for the feature parameters of the library named "SCTUnit
 * C Generator". setDefaultValue lets the superclass assign its value first and then overrides
 * certain parameter names. When the context is a test class, moduleName and statemachinePrefix are
 * derived from its statechart's name; the remaining names get fixed defaults whatever the context.
 * validateParameterValue runs the superclass check first and applies its own pattern checks only
 * when that check returned Status.OK_STATUS.
 */
package com.syvilia.sctunit.generator.c.features;

import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.generator.base.features.SCTUnitFeatureValueProvider;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.StringExtensions;

@SuppressWarnings("all")
public class CSCTUnitFeatureValueProvider extends SCTUnitFeatureValueProvider {
  /**
   * The shape of a C identifier: a letter or underscore, followed by letters, digits or
   * underscores.
   */
  private static final String VALID_IDENTIFIER_REGEX = "[_a-zA-Z][_a-zA-Z0-9]*";
  
  /**
   * Extensions start with a letter and may contain digits and '+', so "h", "hpp" and "c++" all
   * match.
   */
  private static final String VALID_FILE_EXT_REGEX = "[a-zA-Z][a-zA-Z0-9+]*";
  
  /**
   * The comparison is exact and case sensitive; a library with a null name is not matched, because
   * equals is called on the literal.
   */
  public boolean isProviderFor(final FeatureTypeLibrary library) {
    String _name = library.getName();
    return "SCTUnit C Generator".equals(_name);
  }
  
  public void setDefaultValue(final FeatureType featureType, final FeatureParameterValue parameterValue, final EObject context) {
    // Calling super first means the assignments below replace its default for the names handled
    // here, while any other name keeps the superclass value.
    super.setDefaultValue(featureType, parameterValue, context);
    EObject _unwrap = this.unwrap(context);
    // A non-null context that does not unwrap to an SCTUnitElement throws ClassCastException here;
    // a null result passes the cast and then fails the instanceof test.
    final SCTUnitElement testelement = ((SCTUnitElement) _unwrap);
    final String parameterName = parameterValue.getParameter().getName();
    if ((testelement instanceof SCTUnitClass)) {
      final Statechart statechart = ((SCTUnitClass)testelement).getStatechart();
      boolean _equals = parameterName.equals("moduleName");
      if (_equals) {
        String _name = statechart.getName();
        // Each character outside ASCII letters and digits becomes "_", so a statechart named
        // "Traffic Light-2" yields "Traffic_Light_2".
        String _asIdentifier = this.asIdentifier(_name, "_");
        parameterValue.setValue(_asIdentifier);
      } else {
        boolean _equals_1 = parameterName.equals("statemachinePrefix");
        if (_equals_1) {
          String _name_1 = statechart.getName();
          final String id = this.asIdentifier(_name_1, "_");
          // Only the first character is lowered, so "TrafficLight" becomes "trafficLight".
          String _firstLower = StringExtensions.toFirstLower(id);
          parameterValue.setValue(_firstLower);
        }
      }
    }
    // This chain runs for every context, not just test classes; the moduleName and prefix names
    // cannot match it, so both chains never set the same parameter.
    boolean _equals_2 = parameterName.equals("GenerateSGen");
    if (_equals_2) {
      parameterValue.setValue(Boolean.valueOf(false));
    } else {
      boolean _equals_3 = parameterName.equals("maxIdentifierLength");
      if (_equals_3) {
        // 31 is also the fallback length used when reading identifier settings, so the default is
        // the same whether or not the parameter is present.
        parameterValue.setValue(Integer.valueOf(31));
      } else {
        boolean _equals_4 = parameterName.equals("separator");
        if (_equals_4) {
          parameterValue.setValue("_");
        } else {
          boolean _equals_5 = "headerFilenameExtension".equals(parameterName);
          if (_equals_5) {
            parameterValue.setValue("h");
          } else {
            boolean _equals_6 = "sourceFilenameExtension".equals(parameterName);
            if (_equals_6) {
              parameterValue.setValue("c");
            } else {
              boolean _equals_7 = "testFilenameExtension".equals(parameterName);
              if (_equals_7) {
                parameterValue.setValue("cc");
              } else {
                boolean _equals_8 = "smartPointers".equals(parameterName);
                if (_equals_8) {
                  parameterValue.setValue(Boolean.valueOf(false));
                }
              }
            }
          }
        }
      }
    }
  }
  
  public IStatus validateParameterValue(final FeatureParameterValue parameter) {
    final IStatus superResult = super.validateParameterValue(parameter);
    // This is a reference comparison, so any status object other than the shared OK_STATUS
    // constant, even one whose severity is OK, is returned unchanged.
    boolean _notEquals = (superResult != Status.OK_STATUS);
    if (_notEquals) {
      return superResult;
    }
    final String parameterName = parameter.getParameter().getName();
    boolean _equals = "moduleName".equals(parameterName);
    if (_equals) {
      String _stringValue = parameter.getStringValue();
      // String.matches requires the whole string to match; a null string value would throw
      // NullPointerException.
      boolean _matches = _stringValue.matches("[_a-zA-Z][_a-zA-Z0-9]*");
      boolean _not = (!_matches);
      if (_not) {
        return this.error("Invalid module name");
      }
    } else {
      boolean _equals_1 = "statemachinePrefix".equals(parameterName);
      if (_equals_1) {
        String _stringValue_1 = parameter.getStringValue();
        boolean _matches_1 = _stringValue_1.matches("[_a-zA-Z][_a-zA-Z0-9]*");
        boolean _not_1 = (!_matches_1);
        if (_not_1) {
          return this.error("Invalid function prefix name");
        }
      } else {
        boolean _equals_2 = "separator".equals(parameterName);
        if (_equals_2) {
          String _stringValue_2 = parameter.getStringValue();
          // A separator must itself look like an identifier, so the default "_" passes while "-"
          // or an empty string is rejected.
          boolean _matches_2 = _stringValue_2.matches("[_a-zA-Z][_a-zA-Z0-9]*");
          boolean _not_2 = (!_matches_2);
          if (_not_2) {
            return this.error("Invalid separator");
          }
        } else {
          boolean _equals_3 = "headerFilenameExtension".equals(parameterName);
          if (_equals_3) {
            String _stringValue_3 = parameter.getStringValue();
            boolean _matches_3 = _stringValue_3.matches("[a-zA-Z][a-zA-Z0-9+]*");
            boolean _not_3 = (!_matches_3);
            if (_not_3) {
              return this.error("Invalid filename extension");
            }
          } else {
            boolean _equals_4 = "sourceFilenameExtension".equals(parameterName);
            if (_equals_4) {
              String _stringValue_4 = parameter.getStringValue();
              boolean _matches_4 = _stringValue_4.matches("[a-zA-Z][a-zA-Z0-9+]*");
              boolean _not_4 = (!_matches_4);
              if (_not_4) {
                return this.error("Invalid filename extension");
              }
            } else {
              boolean _equals_5 = "testFilenameExtension".equals(parameterName);
              if (_equals_5) {
                String _stringValue_5 = parameter.getStringValue();
                boolean _matches_5 = _stringValue_5.matches("[a-zA-Z][a-zA-Z0-9+]*");
                boolean _not_5 = (!_matches_5);
                if (_not_5) {
                  return this.error("Invalid filename extension");
                }
              }
            }
          }
        }
      }
    }
    // Parameter names that are not checked here, along with values that match, end with OK_STATUS.
    return Status.OK_STATUS;
  }
  
  private String asIdentifier(final String text, final String separator) {
    // The character class is an intersection: it matches any character that is not a-z, not A-Z
    // and not 0-9. Each such character is replaced separately, so "a  b" becomes "a__b". A leading
    // digit is kept, so "2Chart" stays "2Chart" and is later rejected by the moduleName check.
    String _replaceAll = text.replaceAll("[[^a-z]&&[^A-Z]&&[^0-9]]", separator);
    return _replaceAll;
  }
}
