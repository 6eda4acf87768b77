package com.syvilia.sctunit.validation;

import org.eclipse.xtext.preferences.PreferenceKey;
import org.eclipse.xtext.util.IAcceptor;
import org.eclipse.xtext.validation.ConfigurableIssueCodesProvider;

/**
 * Denotes the code for deprecation warnings in old models so that this can be
 * turned off in the preferences
 */
public class SCTUnitConfigurableIssueCodesProvider extends ConfigurableIssueCodesProvider {

	protected static final String ISSUE_CODE_PREFIX = "com.syvilia.sctunit.";
	public static final String DEPRECATED_MODEL_PART = ISSUE_CODE_PREFIX + "deprecatedModelPart";

	@Override
	protected void initialize(IAcceptor<PreferenceKey> iacceptor) {
		// Keeps the codes the base class registers.
		super.initialize(iacceptor);
		// Defaults deprecation issues to "warning", so the severity can be changed in preferences.
		iacceptor.accept(create(DEPRECATED_MODEL_PART, "warning"));
	}

}
