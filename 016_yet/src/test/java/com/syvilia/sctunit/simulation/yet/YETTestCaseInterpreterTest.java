package com.syvilia.sctunit.simulation.yet;

import static org.junit.Assert.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Module;
import com.google.inject.Singleton;
import com.google.inject.util.Modules;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;
import com.syvilia.sctunit.SCTUnitStandaloneSetup;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.simulation.core.engine.SCTUnitSimulationEngine;
import com.syvilia.sctunit.simulation.core.interpreter.ISCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.junit.TestSuite;
import com.syvilia.sctunit.simulation.core.launch.SCTUnitLaunchConfigurationDelegate;

import java.lang.reflect.Proxy;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

/**
 * A test class runs against the running instance of its statechart, whose state the tests see: each
 * test starts it at enter, and it is stopped at exit and at the test's tear-down, so that it can start
 * again (an instance runs once under its name); a mocked operation that it calls returns a value of
 * the test.
 */
public class YETTestCaseInterpreterTest {

	static class Delegate extends SCTUnitLaunchConfigurationDelegate {

		Module module(ILaunch launch, SCTUnitClass testClass) {
			return getModule(launch, testClass, new NullProgressMonitor());
		}
	}

	@Test
	public void startsTheInstanceAtEnterAndStopsItAtExitAndTearDown() {
		SCTUnitStandaloneSetup.doSetup();
		StatechartStandaloneSetup.doSetup();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResource(URI.createURI(getClass().getResource("/demo/Lamp.sct").toString()), true);
		TestPackage tests = (TestPackage) resourceSet
				.getResource(URI.createURI(getClass().getResource("/demo/LampTest.sctunit").toString()), true)
				.getContents().get(0);
		EcoreUtil.resolveAll(resourceSet);
		SCTUnitClass testClass = (SCTUnitClass) tests.getMember().get(0);
		ILaunchConfiguration configuration = (ILaunchConfiguration) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ILaunchConfiguration.class },
				(proxy, method, args) -> method.getName().equals("getName") ? "LampTest" : null);
		ILaunch launch = (ILaunch) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ILaunch.class },
				(proxy, method, args) -> null);

		// What YETSCTUnitLaunchConfigurationDelegate.getModule adds, which takes the project's name
		// from the workspace of the platform.
		Module module = Modules.override(new Delegate().module(launch, testClass)).with(binder -> {
			binder.bind(ISCTUnitTestCaseInterpreter.class).to(YETTestCaseInterpreter.class).in(Singleton.class);
			binder.bind(Statechart.class).toInstance(testClass.getStatechart());
		}, new SCTUnitLaunchConfigurationModule(configuration, "demo"));

		// As the launch makes it, without writing the result file.
		var engine = new SCTUnitSimulationEngine(testClass) {

			TestSuite run() {
				return testExecutor.execute(testClass);
			}
		};
		Guice.createInjector(module).injectMembers(engine);
		assertEquals("switchesOnAndOff [], goesOffByItself []", engine.run().getTestCases().stream()
				.map(testCase -> testCase.getName() + " " + testCase.getFailures().stream()
						.map(failure -> failure.getMessage()).collect(Collectors.toList()))
				.collect(Collectors.joining(", ")));
	}
}
