package com.syvilia.sctunit.coverage;

import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sctunit.SCTUnitStandaloneSetup;
import com.syvilia.sctunit.coverage.builder.SCTUnitMeasurementBuilder;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * The statechart demo.Light (Entry -> Off, Off -on-> On, On -off-> Off) and the test files, loaded into
 * one resource set as the host does.
 */
public abstract class AbstractCoverageTest {

	protected final MeasurementExtension measurements = new MeasurementExtension();
	protected final SCTUnitMeasurementBuilder builder = new SCTUnitMeasurementBuilder();
	protected ResourceSet resourceSet;
	protected Statechart light;

	@BeforeClass
	public static void setUpLanguages() {
		SCTUnitStandaloneSetup.doSetup();
		StatechartStandaloneSetup.doSetup();
	}

	@Before
	public void loadStatechart() {
		resourceSet = new ResourceSetImpl();
		light = (Statechart) resourceSet.getResource(lightURI(), true).getContents().get(0);
	}

	protected URI lightURI() {
		return URI.createURI(AbstractCoverageTest.class.getResource("/demo/Light.sct").toString());
	}

	/**
	 * Loads the test files, then gives the first element of the first.
	 */
	protected SCTUnitElement load(String... texts) throws IOException {
		Resource first = null;
		for (String text : texts) {
			Resource resource = resourceSet.createResource(URI.createURI("file:/tmp/T" + resourceSet.getResources().size() + ".sctunit"));
			resource.load(new ByteArrayInputStream(("package demo\n" + text).getBytes(StandardCharsets.UTF_8)), null);
			first = first == null ? resource : first;
		}
		EcoreUtil.resolveAll(resourceSet);
		return (SCTUnitElement) ((TestPackage) first.getContents().get(0)).getMember().get(0);
	}

	/**
	 * The element of the statechart at the fragment, e.g. "//@regions.0/@vertices.1" for Off.
	 */
	protected EObject element(String fragment) {
		return light.eResource().getEObject(fragment);
	}

	protected void visit(Measurement measurement, String fragment, int times) {
		measurements.visits(measurements.forSubject(measurement, element(fragment))).count += times;
	}

	/**
	 * Type and name of each node, children in brackets.
	 */
	protected String tree(Measurement m) {
		String children = m.getChildren().stream().map(this::tree).collect(Collectors.joining(", "));
		return m.getType().getSimpleName() + ":" + m.getName() + (children.isEmpty() ? "" : "[" + children + "]");
	}
}
