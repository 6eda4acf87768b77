/*
 * Checks that validating the sample LightTest.sctunit, loaded through the shared resource set as
 * an XtextResource, gives an empty list of issues.
 */
package com.syvilia.sctunit.validation;

import static org.junit.Assert.assertEquals;

import com.syvilia.sctunit.AbstractStatechartTest;

import java.util.List;

import org.eclipse.xtext.resource.XtextResource;
import org.junit.Test;

public class SCTUnitValidatorTest extends AbstractStatechartTest {

	@Test
	public void wellFormedTestFileHasNoIssues() {
		assertEquals(List.of(), issues((XtextResource) resourceSet.getResource(resourceURI("LightTest.sctunit"), true)));
	}
}
