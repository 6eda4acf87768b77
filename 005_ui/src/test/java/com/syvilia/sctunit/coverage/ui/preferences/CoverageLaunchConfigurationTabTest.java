/*
 * Checks that the coverage tab reads the stored number of coverage files, shows it, and writes the
 * same number back on apply. It uses a map-backed launch configuration, so no real launch manager
 * is involved.
 */
package com.syvilia.sctunit.coverage.ui.preferences;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

public class CoverageLaunchConfigurationTabTest {

	@Test
	public void aStoredLimitWithAZeroIsShownAndAppliedAgain() {
		// The test is skipped where no DISPLAY variable is set, since SWT needs a display to
		// create the shell.
		Assume.assumeNotNull(System.getenv("DISPLAY"));
		Map<String, Object> attributes = new HashMap<>();
		attributes.put("numberOfCoverageFilesToStore", 10);
		// setAttribute writes into the map; every other call is answered like getAttribute(name,
		// default), giving the stored value or the passed default.
		ILaunchConfigurationWorkingCopy configuration = (ILaunchConfigurationWorkingCopy) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ILaunchConfigurationWorkingCopy.class },
				(proxy, method, arguments) -> method.getName().equals("setAttribute")
						? attributes.put((String) arguments[0], arguments[1])
						: attributes.getOrDefault(arguments[0], arguments[1]));
		Shell shell = new Shell(Display.getDefault());
		try {
			CoverageLaunchConfigurationTab tab = new CoverageLaunchConfigurationTab();
			tab.createControl(shell);
			tab.initializeFrom(configuration);
			// Clearing the map shows that the value asserted afterwards was written by
			// performApply and not left over from setup.
			attributes.clear();
			tab.performApply(configuration);
			assertEquals(10, attributes.get("numberOfCoverageFilesToStore"));
		} finally {
			shell.dispose();
		}
	}
}
