package com.syvilia.sctunit.generator.base.features;

import com.syvilia.sct.generator.core.filesystem.ProjectAccess;
import com.syvilia.sct.generator.core.library.IDefaultFeatureValueProvider;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;

/**
 * Default values and checks of the sgen parameters shared by the SCTUnit generators. Each
 * generator's provider extends it for its own feature type library.
 */
public abstract class SCTUnitFeatureValueProvider implements IDefaultFeatureValueProvider {

	public static final String PLUGIN_ID = "com.syvilia.sctunit.generator.base";

	protected ProjectAccess access = new ProjectAccess();

	/**
	 * The tests go to the folder "test-gen" of the target project unless configured otherwise.
	 */
	@Override
	public void setDefaultValue(FeatureType featureType, FeatureParameterValue value, EObject context) {
		if ("Outlet".equals(featureType.getName()) && "targetFolder".equals(value.getParameter().getName())) {
			value.setValue("test-gen");
		}
	}

	/**
	 * A parameter that is not optional needs a value. A valid value gives the very Status.OK_STATUS
	 * instance, which the subclasses compare by identity before running their own checks.
	 */
	@Override
	public IStatus validateParameterValue(FeatureParameterValue value) {
		if (!value.getParameter().isOptional() && value.getValue() == null) {
			return error("Missing value for parameter " + value.getParameter().getName());
		}
		return Status.OK_STATUS;
	}

	/**
	 * The SCTUnit element the context stands for: the first element of a test package, else the
	 * element containing the context (the context itself included).
	 */
	public EObject unwrap(EObject context) {
		if (context instanceof TestPackage) {
			return EcoreUtil2.getAllContentsOfType(context, SCTUnitElement.class).get(0);
		}
		return EcoreUtil2.getContainerOfType(context, SCTUnitElement.class);
	}

	protected IStatus error(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	protected IStatus warning(String message) {
		return new Status(IStatus.WARNING, PLUGIN_ID, message);
	}
}
