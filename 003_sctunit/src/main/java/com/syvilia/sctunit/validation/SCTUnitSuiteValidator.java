/*
 * Reports an error on each suite feature whose type is an SCTUnitClass when that class's workspace
 * file carries an error-severity problem marker, so the suite shows that a referenced test class
 * does not validate.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.xtext.validation.Check;

public class SCTUnitSuiteValidator extends BaseSCTUnitValidator {

	@Check
	public void checkContainedClasses(SCTUnitSuite suite) {
		for (Declaration decl : suite.getAllFeatures()) {
			if (decl instanceof TypedDeclaration) {
				Type type = ((TypedDeclaration) decl).getType();
				if (type instanceof SCTUnitClass) {
					SCTUnitClass clazz = (SCTUnitClass) type;
					IFile classFile = WorkspaceSynchronizer.getFile(clazz.eResource());
					try {
						// Passing true includes subtypes of the problem marker. A marker without a
						// severity reads as 0, the info level, so it is not treated as an error.
						IMarker[] markers = classFile.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ONE);
						for (IMarker marker : markers) {
							if (marker.exists() && marker.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR) {
								error("The referenced testclass contains errors", decl, null);
								// One error per declaration is enough, so the marker scan stops at
								// the first match.
								break;
							}
						}
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
