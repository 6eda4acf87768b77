// Stand-in for the host IDE's coverage measurement of a simulation run: the root measurement bound for
// the run, the measurement now being counted into, and the listeners told when it changed.
package com.syvilia.sct.simulation.core.coverage;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@Singleton
public class MeasurementContext {

	@Inject
	protected Measurement rootMeasurement;

	protected Measurement currentMeasurement;

	protected final List<Consumer<Measurement>> listeners = new ArrayList<>();

	public Measurement getRootMeasurement() {
		return rootMeasurement;
	}

	public Measurement getCurrentMeasurement() {
		return currentMeasurement;
	}

	public void setCurrentMeasurement(Measurement currentMeasurement) {
		this.currentMeasurement = currentMeasurement;
	}

	public void addListener(Consumer<Measurement> listener) {
		listeners.add(listener);
	}

	public void removeListener(Consumer<Measurement> listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells each listener the root measurement.
	 */
	public void changed() {
		listeners.forEach(listener -> listener.accept(rootMeasurement));
	}
}
