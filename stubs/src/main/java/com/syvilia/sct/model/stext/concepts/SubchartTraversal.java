// Stand-in for the host IDE's traversal of subcharts: walks the variables of a statechart whose type
// was made from another statechart, depth first, keeping the path of variables in variableStack and
// calling build for each subchart found.
package com.syvilia.sct.model.stext.concepts;

import com.google.inject.Inject;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.VariableDefinition;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SubchartTraversal {

	@Inject
	protected OriginTracing originTracing;

	/**
	 * The variables leading from the traversed statechart to the current subchart, outermost first.
	 */
	protected LinkedList<VariableDefinition> variableStack = new LinkedList<>();

	public synchronized void perform(Object root) {
		setUp();
		if (root instanceof Statechart) {
			traverse((Statechart) root, new ArrayList<>());
		}
	}

	protected Object setUp() {
		return variableStack = new LinkedList<>();
	}

	protected void build(Statechart subchart, VariableDefinition variable) {
	}

	/**
	 * The statecharts that type the variables of the statechart itself.
	 */
	public Iterable<Statechart> getSubchartTypes(Statechart statechart) {
		Set<Statechart> result = new LinkedHashSet<>();
		for (VariableDefinition variable : variables(statechart)) {
			Statechart subchart = subchart(variable);
			if (subchart != null) {
				result.add(subchart);
			}
		}
		return result;
	}

	/**
	 * A statechart already on the path is not entered again.
	 */
	protected void traverse(Statechart statechart, List<Statechart> path) {
		path.add(statechart);
		for (VariableDefinition variable : variables(statechart)) {
			Statechart subchart = subchart(variable);
			if (subchart != null && !path.contains(subchart)) {
				variableStack.add(variable);
				build(subchart, variable);
				traverse(subchart, path);
				variableStack.removeLast();
			}
		}
		path.remove(path.size() - 1);
	}

	protected List<VariableDefinition> variables(Statechart statechart) {
		List<VariableDefinition> result = new ArrayList<>();
		statechart.getScopes().forEach(scope -> scope.getDeclarations().stream()
				.filter(VariableDefinition.class::isInstance).forEach(d -> result.add((VariableDefinition) d)));
		return result;
	}

	protected Statechart subchart(VariableDefinition variable) {
		if (variable.getType() == null) {
			return null;
		}
		return originTracing.getOriginTraces(variable.getType()).stream().filter(Statechart.class::isInstance)
				.map(Statechart.class::cast).findFirst().orElse(null);
	}
}
