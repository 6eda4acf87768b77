/*
 * Supplies the Guice module for SCTUnit runs on SCXML statecharts by taking the base provider's
 * module for the given config and overriding three of its bindings. Any binding not named here
 * still comes from the base module.
 */
package com.syvilia.sctunit.simulation.scxml;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Singleton;
import com.google.inject.util.Modules;
import com.syvilia.sct.domain.scxml.simulation.BiDiExecutionContextAdapter;
import com.syvilia.sct.generator.scxml.SCXMLNameProvider;
import com.syvilia.sctunit.simulation.core.interpreter.ISCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.modules.SCTUnitModuleProvider;

import org.eclipse.xtext.naming.IQualifiedNameProvider;

@SuppressWarnings("restriction")
public class SCXMLSCTUnitModuleProvider extends SCTUnitModuleProvider{

	@Override
	public Module getModule(String... config) throws IllegalArgumentException {
		return Modules.override(super.getModule(config)).with(new Module() {
			
			@Override
			public void configure(Binder binder){
				// Singleton scope gives one interpreter per injector, so everything that injects
				// it shares the same engine and context fields.
				binder.bind(ISCTUnitTestCaseInterpreter.class).to(SCXMLSCTUnitTestCaseInterpreter.class).in(Singleton.class);
				binder.bind(IQualifiedNameProvider.class).to(SCXMLNameProvider.class);
				binder.bind(BiDiExecutionContextAdapter.class).to(SCTUnitBiDiExecutionContextAdapter.class);
			}
		});
	}

}
