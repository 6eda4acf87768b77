/*
 * Parses SCTUnit text with only the SCTUnit language set up and no statechart loaded, and
 * references are never resolved here, so the tests check syntax and model shape. One test writes
 * one statement of each kind and asserts the model class or key attribute each produces. The other
 * checks that a syntax error reports the line where parsing failed.
 */
package com.syvilia.sctunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.BeforeClass;
import org.junit.Test;

public class SCTUnitParsingTest {
	@BeforeClass
	public static void setUp() {
		// Only SCTUnit is registered, because statecharts are never loaded in these tests.
		SCTUnitStandaloneSetup.doSetup();
	}

	private static Resource load(String name, String text) throws IOException {
		// Each call uses its own resource set. The file name only selects the extension, and so
		// the resource factory.
		Resource resource = new ResourceSetImpl().createResource(URI.createURI("file:/tmp/" + name));
		resource.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), null);
		return resource;
	}

	@Test
	public void statementsBecomeModelObjects() throws IOException {
		// Statement indexes in the test body: 0 enter, 1 raise on, 2 raise with a value, 3 proceed
		// in ms, 4 proceed in cycles, 5 assert, 6 verify called, 7 mock, 8 if, 9 while.
		Resource resource = load("light.sctunit", String.join("\n",
				"package demo",
				"testclass LightTest for statechart demo.Light {",
				"	var count : integer = 0",
				"	@Test",
				"	operation switchesOn() {",
				"		enter",
				"		raise on",
				"		raise dim : 3",
				"		proceed 200 ms",
				"		proceed 2 cycle",
				"		assert active(main.On) message \"on\"",
				"		assert called sensor.read 2 times",
				"		mock sensor.read returns (5)",
				"		if (is_active) { exit } else { count = 1 }",
				"		while (count < 3) { count = count + 1 }",
				"	}",
				"	operation helper() : integer {",
				"		return 1",
				"	}",
				"}"));
		assertTrue(resource.getErrors().toString(), resource.getErrors().isEmpty());
		TestPackage testPackage = (TestPackage) resource.getContents().get(0);
		assertEquals("demo", testPackage.getName());
		SCTUnitClass testClass = (SCTUnitClass) testPackage.getMember().get(0);
		assertEquals("LightTest", testClass.getName());
		// The class-level var is held apart from the features, so the operation at index 0 is
		// switchesOn.
		assertEquals(1, testClass.getVariableDefinitions().size());
		SCTUnitOperation test = (SCTUnitOperation) testClass.getFeatures().get(0);
		assertEquals(1, test.getAnnotation().size());
		List<TestStatement> code = test.getBody().getCode();
		assertTrue(((ExpressionStatement) code.get(0)).getExpression() instanceof EnterExpression);
		assertTrue(((ExpressionStatement) code.get(1)).getExpression() instanceof EventRaisingExpression);
		// "raise dim : 3" keeps the value after the colon on the raising expression.
		assertTrue(((EventRaisingExpression) ((ExpressionStatement) code.get(2)).getExpression()).getValue() != null);
		// The unit keywords map to enum literals: "ms" to MILLISECOND and "cycle" to CYCLES.
		assertEquals(ProceedUnit.MILLISECOND, ((ProceedExpression) ((ExpressionStatement) code.get(3)).getExpression()).getUnit());
		assertEquals(ProceedUnit.CYCLES, ((ProceedExpression) ((ExpressionStatement) code.get(4)).getExpression()).getUnit());
		AssertionStatement assertion = (AssertionStatement) code.get(5);
		assertTrue(assertion.getExpression() instanceof ActiveStateReferenceExpression);
		// The message is stored without its surrounding quotes.
		assertEquals("on", assertion.getErrorMsg());
		VerifyCalledStatement verify = (VerifyCalledStatement) code.get(6);
		// With no negation in the text, negated stays false, and "2 times" stores an IntLiteral
		// holding 2.
		assertFalse(verify.isNegated());
		assertEquals(2, verify.getTimes().getValue());
		assertTrue(((MockReturnStatement) code.get(7)).getValue() != null);
		IfStatement ifStatement = (IfStatement) code.get(8);
		// The bare is_active keyword parses as a StatechartActiveExpression, not as a name
		// reference.
		assertTrue(ifStatement.getCondition() instanceof StatechartActiveExpression);
		assertTrue(((ExpressionStatement) ifStatement.getThen().getCode().get(0)).getExpression() instanceof ExitExpression);
		assertTrue(((LoopStatement) code.get(9)).getGuard() != null);
		SCTUnitOperation helper = (SCTUnitOperation) testClass.getFeatures().get(1);
		// "return 1" keeps the literal as a primitive value expression.
		assertTrue(((ReturnStatement) helper.getBody().getCode().get(0)).getReturnValue() instanceof
				com.syvilia.base.expressions.expressions.PrimitiveValueExpression);
		assertEquals("count", ((VariableDefinitionStatement) testClass.getVariableDefinitions().get(0)).getDefinition().getName());
	}

	@Test
	public void syntaxErrorNamesItsLine() throws IOException {
		// The lines are 1 testclass, 2 operation, 3 "assert called" with no target, and 4 the
		// closing brace, where the parser first fails.
		Resource resource = load("broken.sctunit", "testclass T for statechart demo.Light {\n"
				+ "	operation t() {\n" + "		assert called\n" + "	}\n" + "}");
		assertFalse(resource.getErrors().isEmpty());
		assertEquals(4, resource.getErrors().get(0).getLine());
	}
}
