// Stand-in for the host IDE's factory of SCXML simulation engines: an engine for a statechart of the
// SCXML domain, with the services of the injector that made the factory (the domain's scheduler, the
// bridge bound for the launch).
package com.syvilia.sct.domain.scxml.simulation;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.simulation.core.engine.ISimulationEngine;

import org.eclipse.debug.core.ILaunch;

public class SCXMLSimulationEngineFactory {

	@Inject
	protected Injector injector;

	/**
	 * The launch may be null.
	 */
	public ISimulationEngine createExecutionContainer(Statechart statechart, ILaunch launch) {
		SCXMLSimulationEngine engine = new SCXMLSimulationEngine(statechart, launch);
		injector.injectMembers(engine);
		return engine;
	}
}
