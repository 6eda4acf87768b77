// Stand-in for the host IDE's depth-first walk over the subcharts of a statechart (the statecharts
// typing its variables, as SubchartTraversal finds them): visits the statechart, then each variable
// typed by a statechart and that statechart, one level deeper each.
package com.syvilia.sct.model.sgraph.util;

import com.syvilia.base.types.Property;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.SubchartTraversal;
import com.syvilia.sct.model.stext.stext.VariableDefinition;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.xtext.EcoreUtil2;

public class SubchartDFS extends SubchartTraversal {

	public SubchartDFS() {
		originTracing = new OriginTracing();
	}

	/**
	 * The variables of the statechart itself that a statechart types. The list is raw: callers take
	 * its elements as properties or as statecharts.
	 */
	@SuppressWarnings("rawtypes")
	public static List getSubcharts(Statechart statechart) {
		SubchartDFS dfs = new SubchartDFS();
		return dfs.variables(statechart).stream().filter(variable -> dfs.subchart(variable) != null)
				.collect(Collectors.toList());
	}

	/**
	 * The statechart typing the property, or null.
	 */
	public static Statechart getStatechart(Property property) {
		return property instanceof VariableDefinition ? new SubchartDFS().subchart((VariableDefinition) property)
				: null;
	}

	/**
	 * The statechart and every subchart below it, each once.
	 */
	public static Iterable<Statechart> getAllStatecharts(Statechart statechart) {
		Set<Statechart> result = new LinkedHashSet<>();
		new SubchartDFS() {
			@Override
			public void beginVisit(Object element, Object parent, int level) {
				if (element instanceof Statechart) {
					result.add((Statechart) element);
				}
			}
		}.perform(statechart);
		return result;
	}

	public void perform(Statechart statechart) {
		beginVisit(statechart, null, 0);
		super.perform(statechart);
	}

	@Override
	protected void build(Statechart subchart, VariableDefinition variable) {
		int level = 2 * variableStack.size();
		beginVisit(variable, EcoreUtil2.getContainerOfType(variable, Statechart.class), level - 1);
		beginVisit(subchart, variable, level);
	}

	public void beginVisit(Object element, Object parent, int level) {
	}
}
