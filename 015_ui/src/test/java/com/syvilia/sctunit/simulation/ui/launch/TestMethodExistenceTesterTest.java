/*
 * Checks that the launch tester's hasTests is true for LightTest.sctunit and false for
 * LightHelpers.sctunit, and false for an object that is not a file.
 */
package com.syvilia.sctunit.simulation.ui.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;
import com.syvilia.sctunit.SCTUnitStandaloneSetup;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class TestMethodExistenceTesterTest {

	/**
	 * The workspace file of the test resource; the tester asks it for its location only.
	 */
	private IFile file(String name) {
		String location = TestMethodExistenceTesterTest.class.getResource("/demo/" + name).getPath();
		// Every method of this proxy returns the resource's path, so the only call it answers
		// meaningfully is a location query.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> new Path(location));
	}

	@Test
	public void aFileIsRunOnlyWithATestOperation() {
		SCTUnitStandaloneSetup.doSetup();
		StatechartStandaloneSetup.doSetup();
		TestMethodExistenceTester tester = new TestMethodExistenceTester();
		assertTrue(tester.test(file("LightTest.sctunit"), "hasTests", new Object[0], null));
		assertFalse(tester.test(file("LightHelpers.sctunit"), "hasTests", new Object[0], null));
		assertFalse(tester.test(new Object(), "hasTests", new Object[0], null));
	}
}
