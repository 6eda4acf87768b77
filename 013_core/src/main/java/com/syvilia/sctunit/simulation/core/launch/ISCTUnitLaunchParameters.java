package com.syvilia.sctunit.simulation.core.launch;

/**
 * Marks the classes that read or write the attributes of an SCTUnit launch configuration:
 * "filename" (the workspace path of the test file), "generateCoverage", "hideCoverageFiles" and
 * "numberOfCoverageFilesToStore".
 */
public interface ISCTUnitLaunchParameters {

}
