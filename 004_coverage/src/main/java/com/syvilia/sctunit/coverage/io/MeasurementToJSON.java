/*
 * Serializes a Measurement into a JSON envelope that holds the measurement under "measurement".
 * When the measurement has a model subject, the envelope also holds the URI of that subject's
 * resource under "uri" and the current time under "date".
 */
package com.syvilia.sctunit.coverage.io;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.syvilia.sct.simulation.core.coverage.Measurement;

import java.util.Date;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Exceptions;

public class MeasurementToJSON {
	
	/**
	 * generate json string from measurement instance
	 * @param measurement
	 * @return
	 */
	public String generate(final Measurement measurement) {
		String result = null;
		
		try {
			final ObjectMapper mapper = new ObjectMapper();		
			final ObjectNode rootNode = mapper.createObjectNode();

			final EObject subject = measurement.getSubject();
			// instanceof is false for null, so a measurement without a subject yields only the
			// "measurement" key.
			if (subject instanceof EObject) {
				rootNode.put("uri", subject.eResource().getURI().toString());
				rootNode.put("date", getDate());
			}
			// Serialized with Jackson's default bean mapping, then parsed back so it nests as a
			// JSON object rather than an escaped string.
			final String measurementJsonString = mapper.writeValueAsString(measurement);
			rootNode.set("measurement", mapper.readTree(measurementJsonString));
			result = rootNode.toString();
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
		return result;
	}
		
	/**
	 * return current date of measurement
	 * @return
	 */
	protected String getDate() {
		final Date date = new Date();
		// Uses Date.toString format in the JVM's default time zone.
		return date.toString();
	}
}
