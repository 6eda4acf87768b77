/*
 * Checks that a test class gives the same results whether its statechart runs in the domain it was
 * loaded with or in the default domain. The statechart and its test package are loaded into one
 * resource set, and the first test class is run twice, each time through a new injector from the
 * launch delegate's module. Between the runs the statechart's domain id is changed. Each run
 * yields an insertion-ordered map: one pass flag per test case, then visit counts for the states
 * and transitions. The first map's text is pinned exactly, and the second map must equal it.
 */
package com.syvilia.sctunit.simulation.scxml;

import static org.junit.Assert.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sctunit.SCTUnitStandaloneSetup;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.simulation.core.engine.SCTUnitTestExecutor;
import com.syvilia.sctunit.simulation.core.launch.SCTUnitLaunchConfigurationDelegate;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;
import org.junit.Test;

/**
 * The tests of a statechart of the SCXML domain run through the executor with the module that the
 * launch delegate builds for the statechart's domain: the verdicts, and the visits that the engine's
 * entries and transitions count, are those of the generic simulation of the same statechart.
 */
public class SCXMLSCTUnitTest {

	/**
	 * Subclass through which the test calls getModule directly, with a launch it makes itself.
	 */
	static class Delegate extends SCTUnitLaunchConfigurationDelegate {

		Injector injector(SCTUnitElement element) {
			// A proxy launch on which every method returns null, so the module is built without a
			// running platform launch.
			ILaunch launch = (ILaunch) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { ILaunch.class }, (proxy, method, args) -> null);
			return Guice.createInjector(getModule(launch, element, new NullProgressMonitor()));
		}
	}

	@Test
	public void runsOnTheSCXMLEngineAsOnTheGenericSimulation() {
		SCTUnitStandaloneSetup.doSetup();
		StatechartStandaloneSetup.doSetup();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResource(URI.createURI(getClass().getResource("/demo/Turnstile.sct").toString()), true);
		TestPackage tests = (TestPackage) resourceSet
				.getResource(URI.createURI(getClass().getResource("/demo/TurnstileTest.sctunit").toString()), true)
				.getContents().get(0);
		// Resolved only after both files are in the set, so the test class's statechart reference
		// resolves to the loaded Turnstile.
		EcoreUtil.resolveAll(resourceSet);
		SCTUnitClass testClass = (SCTUnitClass) tests.getMember().get(0);
		Statechart turnstile = testClass.getStatechart();

		// The first run uses the domain as loaded; the second uses the default domain, because the
		// Delegate builds its module anew on each call.
		Map<String, Object> scxml = run(testClass);
		turnstile.setDomainID("com.syvilia.domain.default");
		Map<String, Object> generic = run(testClass);

		// Test names come first in run order, then states and transitions in containment order; an
		// unnamed state is keyed "final" and a transition without a specification is keyed
		// "entry".
		assertEquals("{unlocksWhenPaid=true, locksAfterTimeout=true, shutsWhenLocked=true, staysLockedOnPush=false, "
				+ "entry=4, Locked=6, coin [paid + valueof(coin) >= price()] / paid += valueof(coin)=2, "
				+ "coin / paid += valueof(coin)=1, lock=1, Unlocked=2, push / paid = 0=0, after 5 s=1, final=1}",
				scxml.toString());
		// Map equality ignores order, so the order is pinned only by the toString check above.
		assertEquals(generic, scxml);
	}

	/**
	 * Whether each test passed, then the visits of each state and transition.
	 */
	protected Map<String, Object> run(SCTUnitClass testClass) {
		// Counts are read from the Measurement of this same injector, which ran the executor.
		Injector injector = new Delegate().injector(testClass);
		Map<String, Object> result = new LinkedHashMap<>();
		injector.getInstance(SCTUnitTestExecutor.class).execute(testClass).getTestCases()
				.forEach(testCase -> result.put(testCase.getName(), testCase.getFailures().isEmpty()));
		Measurement measurement = injector.getInstance(Measurement.class);
		MeasurementExtension measurements = new MeasurementExtension();
		// A key seen twice keeps its first position in the LinkedHashMap but takes the later
		// count.
		for (EObject element : EcoreUtil2.eAllContentsAsList(testClass.getStatechart())) {
			if (element instanceof RegularState) {
				String name = ((RegularState) element).getName();
				result.put(name != null ? name : "final", measurements.visits(measurements.forSubject(measurement, element)).count);
			} else if (element instanceof Transition) {
				String text = ((Transition) element).getSpecification();
				result.put(text != null ? text : "entry", measurements.visits(measurements.forSubject(measurement, element)).count);
			}
		}
		return result;
	}
}
