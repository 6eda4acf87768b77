/*
 * Round-trip tests for layout. Text written on one line is either formatted, or parsed, changed
 * and serialized, and the output must parse back to a model that EcoreUtil.equals finds equal to
 * the source. Both tests use the fixture's resource set, so the class can link to demo.Light.
 */
package com.syvilia.sctunit.formatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilia.sctunit.AbstractStatechartTest;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.io.IOException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.formatting.INodeModelFormatter;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.serializer.ISerializer;
import org.junit.Test;

/**
 * SCTUnitFormatter, and the serializer with the SCTUnit sequencers.
 */
public class SCTUnitFormattingTest extends AbstractStatechartTest {

	/**
	 * All on one line, so the formatter must insert every break and indent. The text covers a
	 * variable, an annotation, a mock, a call h(2), and an operation with a parameter and a return
	 * type.
	 */
	private static final String ONE_LINE = "package demo testclass LightTest for statechart demo.Light { var count : integer = 0 "
			+ "@Test operation t() { enter raise sensor.trip assert active(main.On) mock sensor.read returns (count) "
			+ "count = h(2) proceed 2 s } operation h(p : integer) : integer { return p + count } }";

	/**
	 * Fails the test on any parse or link error, so comparisons only run on valid models.
	 */
	private static EObject model(XtextResource resource) {
		assertTrue(resource.getErrors().toString(), resource.getErrors().isEmpty());
		return resource.getContents().get(0);
	}

	@Test
	public void formattedTextParsesToTheSameModel() throws IOException {
		XtextResource resource = load(ONE_LINE);
		ICompositeNode root = resource.getParseResult().getRootNode();
		String formatted = resource.getResourceServiceProvider().get(INodeModelFormatter.class)
				.format(root, 0, root.getTotalLength()).getFormattedText();
		// One tab per nesting level, and a space between an operation name and its parentheses.
		assertTrue(formatted, formatted.contains("{\n\tvar count : integer = 0\n\t@Test\n\toperation t () {\n\t\tenter\n"));
		assertTrue(EcoreUtil.equals(model(resource), model(load(formatted))));
	}

	@Test
	public void serializedChangedModelParsesToTheSameModel() throws IOException {
		TestPackage testPackage = (TestPackage) model(load(ONE_LINE));
		SCTUnitClass testClass = (SCTUnitClass) testPackage.getMember().get(0);
		// Renaming makes the serializer write the new name at the reference, giving "counter =
		// h(2)". move(0, 1) moves the item at index 1 to index 0, so h comes before t.
		testClass.getVariableDefinitions().get(0).getDefinition().setName("counter");
		testClass.getFeatures().move(0, 1);
		String text = ((XtextResource) testPackage.eResource()).getResourceServiceProvider().get(ISerializer.class).serialize(testPackage);
		assertTrue(text, text.contains("counter = h(2)"));
		assertTrue(EcoreUtil.equals(testPackage, model(load(text))));
	}
}
