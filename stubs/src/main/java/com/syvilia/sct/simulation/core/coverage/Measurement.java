// Stand-in for the host IDE's coverage measurement: a tree with one node per measured model element
// (its subject), each holding its measures (visits, test case count, state/transition coverage).
// Jackson writes a node as a bean: the subject and the parent are left out, the subject is named by
// its subjectID (the URI of the subject, the same whenever its file is loaded again) and the type by
// its class name.
package com.syvilia.sct.simulation.core.coverage;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class Measurement {

	public interface Measure {
	}

	public static class Visits implements Measure {
		public int count;

		public void increase() {
			count++;
		}
	}

	public static class TestCaseCount implements Measure {
		public int testCases;

		public TestCaseCount(int testCases) {
			this.testCases = testCases;
		}
	}

	/**
	 * The share of covered states and transitions (0 to 1) and how many were counted.
	 */
	public static class StateTransitionCoverage implements Measure {
		public static final StateTransitionCoverage ZERO = new StateTransitionCoverage(0, 0);
		public static final StateTransitionCoverage FULLY_COVERED = new StateTransitionCoverage(1, 1);
		public static final StateTransitionCoverage NOT_COVERED = new StateTransitionCoverage(0, 1);

		public float coverage;
		public int weight;

		public StateTransitionCoverage(float coverage, int weight) {
			this.coverage = coverage;
			this.weight = weight;
		}

		/**
		 * The mean of both, weighted by their weights, which add up; ZERO adds nothing.
		 */
		public StateTransitionCoverage operator_plus(StateTransitionCoverage other) {
			int sum = weight + other.weight;
			if (sum == 0) {
				return new StateTransitionCoverage(0, 0);
			}
			return new StateTransitionCoverage((weight * coverage + other.weight * other.coverage) / sum, sum);
		}
	}

	/**
	 * Children added to it get this measurement as their parent.
	 */
	@SuppressWarnings("serial")
	private class Children extends ArrayList<Measurement> {
		@Override
		public boolean add(Measurement child) {
			child.setParent(Measurement.this);
			return super.add(child);
		}

		@Override
		public void add(int index, Measurement child) {
			child.setParent(Measurement.this);
			super.add(index, child);
		}

		@Override
		public boolean addAll(Collection<? extends Measurement> children) {
			children.forEach(child -> child.setParent(Measurement.this));
			return super.addAll(children);
		}
	}

	private EObject subject;
	private String subjectID;
	private Class<?> type;
	private String name;
	private long timestamp;
	private Measurement parent;
	private final List<Measurement> children = new Children();
	private final List<Measure> measures = new ArrayList<>();

	@JsonIgnore
	public EObject getSubject() {
		return subject;
	}

	public void setSubject(EObject subject) {
		this.subject = subject;
		if (subject != null) {
			subjectID = EcoreUtil.getURI(subject).toString();
		}
	}

	public String getSubjectID() {
		return subjectID;
	}

	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@JsonIgnore
	public Measurement getParent() {
		return parent;
	}

	public void setParent(Measurement parent) {
		this.parent = parent;
	}

	public List<Measurement> getChildren() {
		return children;
	}

	public List<Measure> getMeasures() {
		return measures;
	}

	public void addMeasure(Measure measure) {
		measures.add(measure);
	}
}
