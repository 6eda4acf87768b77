/*
 * Rebuilds one Measure from a JSON object by checking its keys in a fixed order. "count" yields
 * Visits; otherwise "testCases" yields TestCaseCount; otherwise "coverage" together with "weight"
 * yields StateTransitionCoverage. Any other object yields null.
 */
package com.syvilia.sctunit.coverage.io;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syvilia.sct.simulation.core.coverage.Measurement;

import java.io.IOException;

public class MeasuresDeserializer extends JsonDeserializer<Measurement.Measure> {

	@Override
	public Measurement.Measure deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		final ObjectMapper mapper = new ObjectMapper();
		final TreeNode treeNode = mapper.readTree(p);
		final JsonNode jsonNode = (JsonNode) treeNode;
		
		final JsonNode countNode = jsonNode.get("count");
		// Key order decides the type, so an object holding both "count" and "coverage" becomes
		// Visits.
		if (countNode != null) {
			final Measurement.Visits visits = new Measurement.Visits();
			visits.count = countNode.asInt();
			return visits;
		}
		final JsonNode numberOfTestCasesNode = jsonNode.get("testCases");
		if (numberOfTestCasesNode != null) {
			final int numberOfTestCases = numberOfTestCasesNode.asInt();
			final Measurement.TestCaseCount testCaseCount = new Measurement.TestCaseCount(numberOfTestCases);
			return testCaseCount;
		}
		
		final JsonNode coverageNode = jsonNode.get("coverage");
		// "coverage" without "weight" falls through to the null result.
		if (coverageNode != null) {
			final JsonNode weightNode = jsonNode.get("weight");
			if (weightNode != null) {
				// floatValue and intValue give 0 for non-numeric nodes, so "coverage":"0.5" reads
				// as 0.0, unlike the asInt conversion used above.
				final float coverage = coverageNode.floatValue();
				final int weight = weightNode.intValue();
				final Measurement.StateTransitionCoverage stateTransitionCoverage 
				= new Measurement.StateTransitionCoverage(coverage, weight);
				return stateTransitionCoverage;
			}
		}
		return null;
	}
}
