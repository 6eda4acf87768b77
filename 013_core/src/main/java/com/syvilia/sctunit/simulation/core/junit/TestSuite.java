package com.syvilia.sctunit.simulation.core.junit;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a test class, or of a suite holding the results of its classes as nested suites.
 */
public class TestSuite {

	private String name;

	private final List<TestSuite> testSuites = new ArrayList<TestSuite>();

	private final List<TestCase> testCases = new ArrayList<TestCase>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<TestSuite> getTestSuites() {
		return testSuites;
	}

	public List<TestCase> getTestCases() {
		return testCases;
	}
}
