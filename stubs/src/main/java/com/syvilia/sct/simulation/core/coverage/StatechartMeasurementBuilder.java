// Stand-in for the host IDE's builder of the coverage measurement tree of a statechart: a node for the
// statechart, each region, each vertex, each transition under its source vertex and the regions of a
// state under the state, each with the time, subject, type and name.
package com.syvilia.sct.simulation.core.coverage;

import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;

import org.eclipse.emf.ecore.EObject;

public class StatechartMeasurementBuilder {

	public Measurement buildMeasurement(NamedElement element) {
		return build(element);
	}

	/**
	 * Dispatches by the element's type, the most specific first.
	 */
	protected Measurement build(EObject element) {
		if (element instanceof Statechart) {
			return _buildMeasurement((Statechart) element);
		} else if (element instanceof Region) {
			return _buildMeasurement((Region) element);
		} else if (element instanceof State) {
			return _buildMeasurement((State) element);
		} else if (element instanceof Vertex) {
			return _buildMeasurement((Vertex) element);
		} else if (element instanceof Transition) {
			return _buildMeasurement((Transition) element);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + element);
	}

	protected Measurement _buildMeasurement(Statechart statechart) {
		Measurement measurement = measurement(statechart, statechart.getName());
		statechart.getRegions().forEach(region -> measurement.getChildren().add(build(region)));
		return measurement;
	}

	protected Measurement _buildMeasurement(Region region) {
		Measurement measurement = measurement(region, region.getName());
		region.getVertices().forEach(vertex -> measurement.getChildren().add(build(vertex)));
		return measurement;
	}

	protected Measurement _buildMeasurement(State state) {
		Measurement measurement = _buildMeasurement((Vertex) state);
		state.getRegions().forEach(region -> measurement.getChildren().add(build(region)));
		return measurement;
	}

	/**
	 * Also for entries, exits, choices, synchronizations and final states.
	 */
	protected Measurement _buildMeasurement(Vertex vertex) {
		Measurement measurement = measurement(vertex, vertex.getName());
		vertex.getOutgoingTransitions().forEach(transition -> measurement.getChildren().add(build(transition)));
		return measurement;
	}

	/**
	 * A transition is named by its specification, e.g. "on / brightness = level()".
	 */
	protected Measurement _buildMeasurement(Transition transition) {
		return measurement(transition, transition.getSpecification());
	}

	protected Measurement measurement(EObject subject, String name) {
		Measurement measurement = new Measurement();
		measurement.setTimestamp(System.currentTimeMillis());
		measurement.setSubject(subject);
		measurement.setType(subject.eClass().getInstanceClass());
		measurement.setName(name == null ? "" : name);
		return measurement;
	}
}
