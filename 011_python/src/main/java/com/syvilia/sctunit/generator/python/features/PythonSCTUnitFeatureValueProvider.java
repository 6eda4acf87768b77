/*
 * Validates and defaults the parameter values of the Python SCTUnit generator's feature
 * configuration. validateParameterValue first runs the parent validation and stops on its result.
 * It then checks basePackage for syntax and keyword segments, and libraryTargetFolder against the
 * configured target project. setDefaultValue applies the parent defaults before adding its own.
 * isProviderFor binds this provider to the library named "SCTUnit Python Generator".
 */
package com.syvilia.sctunit.generator.python.features;

import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sctunit.generator.base.features.SCTUnitFeatureValueProvider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

public class PythonSCTUnitFeatureValueProvider extends SCTUnitFeatureValueProvider {

    /**
     * Dot-separated sequence of Python identifiers.
     */
    private static final String PACKAGE_NAME_REGEX = "[a-zA-Z_][a-zA-Z0-9_]*(?:\\.[a-zA-Z_][a-zA-Z0-9_]*)*";

    @Override
    public IStatus validateParameterValue(FeatureParameterValue value) {

        IStatus parentValidation = super.validateParameterValue(value);
        // This is an identity comparison, so only the shared OK_STATUS instance lets the
        // Python-specific checks run; any other status object is returned as is.
        if (parentValidation != Status.OK_STATUS) {
            return parentValidation;
        }

        String parameterName = value.getParameter().getName();
        if ("basePackage".equals(parameterName)) {
            // matches() must cover the whole string, so "a.b1" passes while "1a", "a..b", "a." and
            // the empty string fail.
            if (!value.getStringValue().matches(PACKAGE_NAME_REGEX))
                return error("Invalid package name");
            // no package segment may be a Python keyword
            for (String pyKeyword : Arrays.asList(PythonSCTUnitFeatureConstants.PYTHON_KEYWORDS)) {
                // The keyword has to fill a whole segment, bounded by the string start or a dot on
                // the left and the string end or a dot on the right. With the keyword "in",
                // "my.in.pkg" is rejected but "my.index" is not.
                Pattern patternKeyword = Pattern.compile("(?:^|\\.)" + pyKeyword + "(?:$|\\.)");
                Matcher matcher = patternKeyword.matcher(value.getStringValue());
                if (matcher.find()) {
                    // group() includes any bounding dots, so the message can read ".in." rather
                    // than "in".
                    return error("Python keyword '" + matcher.group() +
                            "' is not allowed in package names.");
                }
            }

        }
        if ("libraryTargetFolder".equals(parameterName)) {
            FeatureParameterValue targetProject = value.getFeatureConfiguration().getParameterValue("targetProject");
            // If there is no targetProject parameter, or its value is null, the folder check is
            // skipped and the value is accepted.
            String targetProjectName = targetProject != null ? targetProject.getStringValue() : null;
            if (targetProjectName != null && !access.folderExists(targetProjectName, value.getStringValue())) {
                // A missing folder yields only a warning, so the configuration stays usable.
                return warning(String.format("The Folder %s does not exist in Project %s", value.getStringValue(),
                                targetProjectName));
            }
        }

        return Status.OK_STATUS;

    }

    public boolean isProviderFor(FeatureTypeLibrary featureTypeLibrary) {
        return featureTypeLibrary.getName().equals("SCTUnit Python Generator");
    }

    @Override
    public void setDefaultValue(FeatureType featureType, FeatureParameterValue value, EObject context) {
        super.setDefaultValue(featureType, value, context);
        // This runs after super.setDefaultValue, so "src" replaces any parent default, but only
        // for libraryTargetFolder inside the StatechartNaming feature.
        if (featureType.getName().equals("StatechartNaming") &&
                value.getParameter().getName().equals("libraryTargetFolder")) {
            value.setValue("src");
        }
    }


}
