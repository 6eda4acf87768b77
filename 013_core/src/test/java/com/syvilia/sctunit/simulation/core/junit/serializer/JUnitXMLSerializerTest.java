/*
 * Builds a suite with one test case holding two failures. One message already carries entity
 * references; the other has raw XML special characters. The test serializes the suite and parses
 * the result with the JDK's DOM parser, which succeeds only on well-formed XML. Both the message
 * attribute and the text of each failure must then decode to the same readable string, proving
 * that existing references are kept and raw characters are escaped once.
 */
package com.syvilia.sctunit.simulation.core.junit.serializer;

import static org.junit.Assert.assertEquals;

import com.syvilia.sctunit.simulation.core.junit.Failure;
import com.syvilia.sctunit.simulation.core.junit.TestCase;
import com.syvilia.sctunit.simulation.core.junit.TestSuite;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class JUnitXMLSerializerTest {

	@Test
	public void escapedAndPlainMessagesGiveWellFormedXml() throws Exception {
		TestSuite suite = new TestSuite();
		suite.setName("S");
		TestCase testCase = new TestCase();
		testCase.setName("t");
		suite.getTestCases().add(testCase);
		Failure escaped = new Failure();
		// "&lt;" and "&amp;" are kept as they are, while the quotes, newline and tab become
		// numeric references; the parser decodes both kinds.
		escaped.setMessage("Assertion failed: \"x &lt; 1 &amp;&amp; y\" (Line 3)\n\tname: x, value: 2");
		Failure plain = new Failure();
		plain.setMessage("Test failed due to 'E': \"a < b & c\"");
		testCase.getFailures().add(escaped);
		testCase.getFailures().add(plain);

		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				new JUnitXMLSerializer().serialize(suite).getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		// failures counts test cases with at least one failure, so two failures in one case give
		// "1".
		assertEquals("1", root.getAttribute("failures"));
		// The newline and tab survive in the attribute only because they are written as
		// references; XML attribute normalization would turn literal ones into spaces.
		assertEquals("Assertion failed: \"x < 1 && y\" (Line 3)\n\tname: x, value: 2",
				((Element) root.getElementsByTagName("failure").item(0)).getAttribute("message"));
		assertEquals("Test failed due to 'E': \"a < b & c\"",
				((Element) root.getElementsByTagName("failure").item(1)).getAttribute("message"));
		assertEquals("Assertion failed: \"x < 1 && y\" (Line 3)\n\tname: x, value: 2",
				root.getElementsByTagName("failure").item(0).getTextContent());
		assertEquals("Test failed due to 'E': \"a < b & c\"", root.getElementsByTagName("failure").item(1).getTextContent());
	}
}
