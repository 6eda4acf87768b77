// Stand-in for the host IDE's queries on a coverage measurement tree: the nodes of a subtree, the node
// of a subject, the nearest ancestor of a kind, and the measures of a node.
package com.syvilia.sct.simulation.core.coverage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xtext.xbase.lib.Functions.Function1;

public class MeasurementExtension {

	/**
	 * The measurement itself and all below it, parents before children, that satisfy the predicate.
	 */
	public Iterable<Measurement> findAll(Measurement measurement, Function1<? super Measurement, Boolean> predicate) {
		List<Measurement> result = new ArrayList<>();
		collect(measurement, predicate, result);
		return result;
	}

	protected void collect(Measurement measurement, Function1<? super Measurement, Boolean> predicate,
			List<Measurement> result) {
		if (predicate.apply(measurement)) {
			result.add(measurement);
		}
		measurement.getChildren().forEach(child -> collect(child, predicate, result));
	}

	/**
	 * The first measurement in findAll order whose subject is the given object, or null.
	 */
	public Measurement forSubject(Measurement measurement, Object subject) {
		if (measurement.getSubject() == subject) {
			return measurement;
		}
		for (Measurement child : measurement.getChildren()) {
			Measurement result = forSubject(child, subject);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * The nearest ancestor satisfying the predicate, or null.
	 */
	public Measurement findParent(Measurement measurement, Function1<? super Measurement, Boolean> predicate) {
		for (Measurement parent = measurement.getParent(); parent != null; parent = parent.getParent()) {
			if (predicate.apply(parent)) {
				return parent;
			}
		}
		return null;
	}

	/**
	 * The visits of the measurement; a measurement not visited yet gets its visits measure here.
	 */
	public Measurement.Visits visits(Measurement measurement) {
		Measurement.Visits visits = measure(measurement, Measurement.Visits.class);
		if (visits == null) {
			visits = new Measurement.Visits();
			measurement.addMeasure(visits);
		}
		return visits;
	}

	/**
	 * Null for no measurement or one whose coverage was not defined.
	 */
	public Measurement.StateTransitionCoverage coverage(Measurement measurement) {
		return measurement == null ? null : measure(measurement, Measurement.StateTransitionCoverage.class);
	}

	public Measurement.TestCaseCount testCaseCount(Measurement measurement) {
		return measure(measurement, Measurement.TestCaseCount.class);
	}

	protected <T extends Measurement.Measure> T measure(Measurement measurement, Class<T> kind) {
		return measurement.getMeasures().stream().filter(kind::isInstance).map(kind::cast).findFirst().orElse(null);
	}
}
