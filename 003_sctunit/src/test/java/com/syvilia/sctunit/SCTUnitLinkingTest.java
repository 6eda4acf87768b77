/*
 * Checks that names in SCTUnit files link to the right targets: statechart elements in the
 * preloaded demo statecharts, the annotation library, and variables, operations and parameters
 * defined in the test file itself. The first test walks a classpath fixture using fixed statement
 * indexes. The second feeds text with three unresolvable names and expects one linking error for
 * each name, in text order.
 */
package com.syvilia.sctunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sctunit.concepts.SCTUnitAnnotations;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.io.IOException;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

public class SCTUnitLinkingTest extends AbstractStatechartTest {

	/**
	 * Assumes an ExpressionStatement; any other statement kind fails the test with
	 * ClassCastException.
	 */
	private static Object expression(TestStatement statement) {
		return ((ExpressionStatement) statement).getExpression();
	}

	@Test
	public void referencesResolveToTheStatechartAndTheTestFile() {
		// Loaded into the same set as the statecharts, so demo.Light in the fixture can resolve.
		Resource resource = resourceSet.getResource(resourceURI("LightTest.sctunit"), true);
		EcoreUtil.resolveAll(resource);
		assertTrue(resource.getErrors().toString(), resource.getErrors().isEmpty());
		SCTUnitClass testClass = (SCTUnitClass) ((TestPackage) resource.getContents().get(0)).getMember().get(0);
		assertEquals("Light", testClass.getStatechart().getName());
		SCTUnitOperation test = (SCTUnitOperation) testClass.getFeatures().get(0);
		// The annotation type lives in the library resource, so @Test links to the built-in
		// library and not to the test file.
		assertEquals(SCTUnitAnnotations.Library.LIBRARY_URI, test.getAnnotation().get(0).getType().eResource().getURI());
		List<TestStatement> code = test.getBody().getCode();
		// The indexes follow the fixture's statement order: 1 raises event on, 2 assigns a
		// variable of interface sensor, 4 asserts state On, and 7 assigns a helper call result to
		// the class's first variable.
		ElementReferenceExpression event = (ElementReferenceExpression) ((EventRaisingExpression) expression(code.get(1))).getEvent();
		assertEquals("on", ((EventDefinition) event.getReference()).getName());
		FeatureCall interfaceVariable = (FeatureCall) ((AssignmentExpression) expression(code.get(2))).getVarRef();
		assertEquals("sensor", ((InterfaceScope) interfaceVariable.getFeature().eContainer()).getName());
		State state = ((ActiveStateReferenceExpression) ((AssertionStatement) code.get(4)).getExpression()).getValue();
		assertEquals("On", state.getName());
		AssignmentExpression call = (AssignmentExpression) expression(code.get(7));
		// The variable reference must reach the SText definition held by the statement, not the
		// statement object.
		assertEquals(testClass.getVariableDefinitions().get(0).getDefinition(), ((ElementReferenceExpression) call.getVarRef()).getReference());
		assertEquals(testClass.getFeatures().get(1), ((ElementReferenceExpression) call.getExpression()).getReference());
		SCTUnitOperation helper = (SCTUnitOperation) testClass.getFeatures().get(1);
		NumericalAddSubtractExpression sum = (NumericalAddSubtractExpression) ((AssignmentExpression) expression(
				helper.getBody().getCode().get(0))).getExpression();
		// Inside the helper, the left operand of the sum links to one of its own parameters.
		assertTrue(((ElementReferenceExpression) sum.getLeftOperand()).getReference() instanceof Parameter);
	}

	@Test
	public void unknownNamesAreLinkingErrors() throws IOException {
		// Three names cannot link: the annotation Tset, the event unknown, and the statechart
		// demo.Lamp.
		Resource resource = load("package demo\ntestclass T for statechart demo.Light {\n@Tset\noperation t() {\nraise unknown\n}\n}\n"
				+ "testclass U for statechart demo.Lamp {\n}");
		// The errors are expected in text order, so indexes 0, 1 and 2 match Tset, unknown and
		// demo.Lamp.
		assertEquals(3, resource.getErrors().size());
		assertTrue(resource.getErrors().get(0).getMessage(), resource.getErrors().get(0).getMessage().contains("'Tset'"));
		assertTrue(resource.getErrors().get(1).getMessage(), resource.getErrors().get(1).getMessage().contains("'unknown'"));
		assertTrue(resource.getErrors().get(2).getMessage(), resource.getErrors().get(2).getMessage().contains("'demo.Lamp'"));
	}
}
