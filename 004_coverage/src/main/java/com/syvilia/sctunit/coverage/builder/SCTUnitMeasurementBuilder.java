/*
 * Builds the empty measurement tree for SCTUnit test suites and test classes, and hands every
 * statechart element to the inherited statechart builder. buildMeasurement picks a handler by
 * element type. The suite handler adds one child per test class, whether the class is a feature of
 * the suite itself or the type of a typed feature, and adds each class at most once. The class
 * handler adds its own statechart measurement first, then one measurement for each other
 * statechart that SubchartDFS reaches from it. Every measurement built here gets the current time,
 * its subject, the subject's type class and the subject's name.
 */
package com.syvilia.sctunit.coverage.builder;

import com.google.inject.Singleton;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.model.sgraph.Entry;
import com.syvilia.sct.model.sgraph.Exit;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Synchronization;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.sgraph.util.SubchartDFS;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.StatechartMeasurementBuilder;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Creates the measure structure for an SCTUnit test suite and SCTUnit class
 * (test fixture).
 * 
 */
@Singleton
public class SCTUnitMeasurementBuilder extends StatechartMeasurementBuilder {

	/**
	 * Builds the suite node and then visits the features in declaration order, so the children
	 * keep that order. No coverage or counts are set here: the suite node is only a structure that
	 * the calculator fills in later.
	 */
	protected Measurement _buildMeasurement(SCTUnitSuite suite) {
		Measurement measurement = new Measurement();
		Measurement _doubleArrow = ObjectExtensions.<Measurement>operator_doubleArrow(measurement, (Measurement it) -> {
			it.setTimestamp(System.currentTimeMillis());
			it.setSubject(suite);
			it.setType(SCTUnitSuite.class);
			it.setName(suite.getName());
			EList<Declaration> _features = suite.getFeatures();
			for (final Declaration feature : _features) {
				final Functions.Function1<Measurement, Boolean> _function_1 = (Measurement it_1) -> {
					EObject _subject = it_1.getSubject();
					return Boolean.valueOf((_subject == feature));
				};
				// A class declared directly in the suite is added only if no child already has it
				// as subject, because a typed feature seen earlier may already have added the same
				// class.
				if (((feature instanceof SCTUnitClass) && (!IterableExtensions.<Measurement>exists(it.getChildren(), _function_1)))) {
					List<Measurement> _children_1 = it.getChildren();
					Measurement _buildMeasurement_1 = this.buildMeasurement(feature);
					_children_1.add(_buildMeasurement_1);
				} else {
					// a feature typed by a test class is measured through that class
					if (((feature instanceof TypedDeclaration) && (((TypedDeclaration) feature).getType() instanceof SCTUnitClass))) {
						final SCTUnitClass sctUnitClass = ((SCTUnitClass)((TypedDeclaration) feature).getType());
						final Functions.Function1<Measurement, Boolean> _function = (Measurement it_1) -> {
							EObject _subject = it_1.getSubject();
							return Boolean.valueOf((_subject == sctUnitClass));
						};
						// The exists check compares subjects by identity. If several features are
						// typed by the same class, only the first one seen adds a child, so each
						// class appears once under the suite.
						final boolean measured = IterableExtensions.<Measurement>exists(it.getChildren(), _function);
						boolean _not = (!measured);
						if (_not) {
							List<Measurement> _children = it.getChildren();
							Measurement _buildMeasurement = this.buildMeasurement(sctUnitClass);
							_children.add(_buildMeasurement);
						}
					}
				}
			}
		});
		return _doubleArrow;
	}

	/**
	 * The result has the class as subject and its statecharts as children: the class's own
	 * statechart first, then each statechart reached from it through subcharts. Each child is
	 * built recursively through buildMeasurement, so its states, regions and transitions come from
	 * the inherited handlers.
	 */
	protected Measurement _buildMeasurement(SCTUnitClass clazz) {
		Measurement result = null;
		final Functions.Function1<Statechart, Boolean> _function = (Statechart it) -> {
			Statechart _statechart = clazz.getStatechart();
			return Boolean.valueOf((it != _statechart));
		};
		// The class's own statechart is filtered out because it is added explicitly as the first
		// child. The filter is lazy and only runs in the forEach below, after that first child has
		// been added.
		final Iterable<Statechart> allReferencedStatecharts = IterableExtensions.<Statechart>filter(SubchartDFS.getAllStatecharts(clazz.getStatechart()), _function);
		Measurement measurement = new Measurement();
		final Procedures.Procedure1<Measurement> _function_1 = (Measurement it) -> {
			it.setTimestamp(System.currentTimeMillis());
			it.setSubject(clazz);
			it.setType(SCTUnitClass.class);
			it.setName(clazz.getName());
			List<Measurement> _children = it.getChildren();
			Measurement _buildMeasurement = this.buildMeasurement(clazz.getStatechart());
			_children.add(_buildMeasurement);
			final Consumer<Statechart> _function_2 = (Statechart sub) -> {
				List<Measurement> _children_1 = it.getChildren();
				Measurement _buildMeasurement_1 = this.buildMeasurement(sub);
				_children_1.add(_buildMeasurement_1);
			};
			allReferencedStatecharts.forEach(_function_2);
		};
		result = ObjectExtensions.<Measurement>operator_doubleArrow(measurement, _function_1);
		return result;
	}

	/**
	 * Dispatches on the runtime type and uses the first instanceof check that matches, so the
	 * order of the checks decides which handler a subtype gets. A null or unsupported element
	 * matches no check and ends in IllegalArgumentException.
	 */
	@Override
	@XbaseGenerated
	public Measurement buildMeasurement(final NamedElement clazz) {
		if (clazz instanceof SCTUnitClass) {
			return _buildMeasurement((SCTUnitClass)clazz);
		} else if (clazz instanceof SCTUnitSuite) {
			return _buildMeasurement((SCTUnitSuite)clazz);
		} else if (clazz instanceof Transition) {
			return _buildMeasurement((Transition)clazz);
		} else if (clazz instanceof Entry) {
			return _buildMeasurement((Entry)clazz);
		} else if (clazz instanceof Exit) {
			return _buildMeasurement((Exit)clazz);
		} else if (clazz instanceof State) {
			return _buildMeasurement((State)clazz);
		} else if (clazz instanceof Synchronization) {
			return _buildMeasurement((Synchronization)clazz);
		} else if (clazz instanceof Region) {
			return _buildMeasurement((Region)clazz);
		} else if (clazz instanceof Statechart) {
			return _buildMeasurement((Statechart)clazz);
		} else if (clazz instanceof Vertex) {
			return _buildMeasurement((Vertex)clazz);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(clazz).toString());
		}
	}
}
