/*
 * Holds the identifier string of the SCTUnit launch configuration type.
 */
package com.syvilia.sctunit.simulation.core.launch;

public interface ISCTUnitLaunchConfigurationType {

	public final static String CONFIG_TYPE = "com.syvilia.sctunit.simulation.core.launch";
	
}
