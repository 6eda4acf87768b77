// Stand-in for the host IDE's code model of the state enumeration of a generated statemachine class:
// an enum class "State" nested in the class, with an enumerator for each state, named after the
// path of regions and states to it ("main_region_On"), and one for no state.
package com.syvilia.sct.generator.core.codemodel;

import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.StringExtensions;

public class StateEnum {

	public CharSequence enumerator(RegularState state) {
		return enumName(EcoreUtil2.getContainerOfType(state, Statechart.class)) + "::" + path(state);
	}

	public CharSequence noStateEnumerator(Statechart statechart) {
		return enumName(statechart) + "::NO_STATE";
	}

	protected String enumName(Statechart statechart) {
		return StringExtensions.toFirstUpper(identifier(statechart.getName())) + "::State";
	}

	protected String path(RegularState state) {
		State parent = EcoreUtil2.getContainerOfType(state.getParentRegion(), State.class);
		String path = identifier(state.getParentRegion().getName()) + "_" + identifier(state.getName());
		return parent == null ? path : path(parent) + "_" + path;
	}

	protected String identifier(String name) {
		return name.replaceAll("\\W", "_");
	}
}
