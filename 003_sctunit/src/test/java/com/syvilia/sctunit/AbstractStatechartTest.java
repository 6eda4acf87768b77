/*
 * Shared JUnit fixture for SCTUnit tests that need real statecharts. It registers both languages
 * once per class, then gives each test a fresh resource set that already holds two statecharts, so
 * SCTUnit text can link against them. load parses text into a new resource in that set and
 * resolves its references. issues runs full validation and returns only the messages, so tests can
 * compare plain string lists.
 */
package com.syvilia.sctunit;

import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.util.CancelIndicator;
import org.eclipse.xtext.validation.CheckMode;
import org.eclipse.xtext.validation.Issue;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Test files are loaded, as the headless generator loads them, into one resource set with the
 * statecharts demo.Light (event driven) and demo.Fan (cycle based) of src/test/resources/demo.
 */
public abstract class AbstractStatechartTest {

	protected ResourceSet resourceSet;

	@BeforeClass
	public static void setUpLanguages() {
		// Both setups must run before any resource is created, so the resource set finds a factory
		// for the .sctunit and .sct extensions.
		SCTUnitStandaloneSetup.doSetup();
		StatechartStandaloneSetup.doSetup();
	}

	@Before
	public void loadStatecharts() {
		// A new set for each test keeps models loaded by one test out of the next.
		resourceSet = new ResourceSetImpl();
		resourceSet.getResource(resourceURI("Light.sct"), true);
		resourceSet.getResource(resourceURI("Fan.sct"), true);
	}

	protected URI resourceURI(String name) {
		// Resolved on the test classpath; a missing file makes getResource return null, and
		// toString then throws NullPointerException.
		return URI.createURI(AbstractStatechartTest.class.getResource("/demo/" + name).toString());
	}

	protected XtextResource load(String text) throws IOException {
		XtextResource resource = (XtextResource) resourceSet
				.createResource(URI.createURI("file:/tmp/Test" + resourceSet.getResources().size() + ".sctunit"));
		resource.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), null);
		// Resolving everything turns unresolved names into entries in getErrors.
		EcoreUtil.resolveAll(resource);
		return resource;
	}

	/**
	 * The messages of the issues found in a test class named T for the statechart.
	 */
	protected List<String> issues(String statechart, String... classBody) throws IOException {
		// issues("Fan", "operation t() { }") parses a class T for demo.Fan in package demo with
		// that body.
		XtextResource resource = load("package demo\ntestclass T for statechart demo." + statechart + " {\n"
				+ String.join("\n", classBody) + "\n}");
		return issues(resource);
	}

	protected List<String> issues(XtextResource resource) {
		List<String> result = new ArrayList<>();
		// CheckMode.ALL also runs expensive checks; NullImpl never cancels, so validation always
		// completes.
		for (Issue issue : resource.getResourceServiceProvider().getResourceValidator().validate(resource,
				CheckMode.ALL, CancelIndicator.NullImpl)) {
			result.add(issue.getMessage());
		}
		return result;
	}
}
