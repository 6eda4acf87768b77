/*
 * Contract for rendering a TestSuite as JUnit XML text; Guice defaults it to JUnitXMLSerializer.
 */
package com.syvilia.sctunit.simulation.core.junit.serializer;

import com.google.inject.ImplementedBy;
import com.syvilia.sctunit.simulation.core.junit.TestSuite;

@ImplementedBy(JUnitXMLSerializer.class)
public interface IJUnitXMLSerializer {

	public String serialize(TestSuite model);
}
