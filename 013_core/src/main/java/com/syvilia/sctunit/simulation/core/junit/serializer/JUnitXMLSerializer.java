package com.syvilia.sctunit.simulation.core.junit.serializer;

import com.syvilia.sctunit.simulation.core.junit.Failure;
import com.syvilia.sctunit.simulation.core.junit.TestCase;
import com.syvilia.sctunit.simulation.core.junit.TestSuite;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes a test suite in the JUnit XML format: a testsuite element with its name and the numbers of
 * tests and failures of it and its nested suites, each test case as a testcase element with one
 * failure element per failure, its message as attribute and as text (the trace the JUnit view shows).
 */
public class JUnitXMLSerializer implements IJUnitXMLSerializer {

	/**
	 * Characters that need escaping, and entity references, which are kept: the failure tracer's
	 * messages arrive escaped already, those of exceptions do not.
	 */
	private static final Pattern ESCAPE = Pattern.compile("&(?:amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);|[&<>\"\n\r\t]");

	@Override
	public String serialize(TestSuite model) {
		StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		append(builder, model, "");
		return builder.toString();
	}

	protected void append(StringBuilder builder, TestSuite suite, String indent) {
		builder.append(indent).append("<testsuite name=\"").append(escape(suite.getName())).append("\" tests=\"")
				.append(countTests(suite)).append("\" failures=\"").append(countFailures(suite)).append("\">\n");
		for (TestSuite nested : suite.getTestSuites()) {
			append(builder, nested, indent + "\t");
		}
		for (TestCase testCase : suite.getTestCases()) {
			builder.append(indent).append("\t<testcase name=\"").append(escape(testCase.getName())).append("\" classname=\"")
					.append(escape(testCase.getClassName())).append("\"");
			if (testCase.getFailures().isEmpty()) {
				builder.append("/>\n");
			} else {
				builder.append(">\n");
				for (Failure failure : testCase.getFailures()) {
					String message = escape(failure.getMessage());
					builder.append(indent).append("\t\t<failure message=\"").append(message).append("\">").append(message)
							.append("</failure>\n");
				}
				builder.append(indent).append("\t</testcase>\n");
			}
		}
		builder.append(indent).append("</testsuite>\n");
	}

	protected int countTests(TestSuite suite) {
		int count = suite.getTestCases().size();
		for (TestSuite nested : suite.getTestSuites()) {
			count += countTests(nested);
		}
		return count;
	}

	protected int countFailures(TestSuite suite) {
		int count = (int) suite.getTestCases().stream().filter(testCase -> !testCase.getFailures().isEmpty()).count();
		for (TestSuite nested : suite.getTestSuites()) {
			count += countFailures(nested);
		}
		return count;
	}

	protected String escape(String text) {
		if (text == null) {
			return "";
		}
		Matcher matcher = ESCAPE.matcher(text);
		StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			String match = matcher.group();
			String replacement = match.length() > 1 ? match : "&#" + (int) match.charAt(0) + ";";
			matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
