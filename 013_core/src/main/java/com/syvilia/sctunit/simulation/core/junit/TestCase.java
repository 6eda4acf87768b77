package com.syvilia.sctunit.simulation.core.junit;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one test operation; it passed when it has no failures.
 */
public class TestCase {

	private String name;

	private String className;

	private final List<Failure> failures = new ArrayList<Failure>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public List<Failure> getFailures() {
		return failures;
	}
}
