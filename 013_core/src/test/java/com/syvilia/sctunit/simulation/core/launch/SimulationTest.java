package com.syvilia.sctunit.simulation.core.launch;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;
import com.syvilia.sctunit.SCTUnitStandaloneSetup;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.simulation.core.engine.SCTUnitTestExecutor;
import com.syvilia.sctunit.simulation.core.junit.serializer.IJUnitXMLSerializer;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.BeforeClass;

/**
 * Runs test files of src/test/resources/demo, loaded with the statecharts demo.Counter (cycle
 * based) and demo.Switch (event driven), through the module the launch builds for the test element,
 * as the launch's engine does.
 */
public abstract class SimulationTest {

	protected Injector injector;

	@BeforeClass
	public static void setUpLanguages() {
		SCTUnitStandaloneSetup.doSetup();
		StatechartStandaloneSetup.doSetup();
	}

	/**
	 * The first element of the first file; the other files are loaded beside it.
	 */
	protected SCTUnitElement load(String... files) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResource(uri("Counter.sct"), true);
		resourceSet.getResource(uri("Switch.sct"), true);
		for (String file : files) {
			resourceSet.getResource(uri(file), true);
		}
		EcoreUtil.resolveAll(resourceSet);
		TestPackage testPackage = (TestPackage) resourceSet.getResource(uri(files[0]), false).getContents().get(0);
		SCTUnitElement element = (SCTUnitElement) testPackage.getMember().get(0);
		ILaunch launch = (ILaunch) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ILaunch.class },
				(proxy, method, args) -> null);
		injector = Guice.createInjector(new SCTUnitLaunchConfigurationDelegate().getModule(launch, element, new NullProgressMonitor()));
		return element;
	}

	/**
	 * The JUnit XML of the element's run.
	 */
	protected String run(SCTUnitElement element) {
		return injector.getInstance(IJUnitXMLSerializer.class).serialize(injector.getInstance(SCTUnitTestExecutor.class).execute(element));
	}

	private URI uri(String file) {
		return URI.createURI(SimulationTest.class.getResource("/demo/" + file).toString());
	}
}
