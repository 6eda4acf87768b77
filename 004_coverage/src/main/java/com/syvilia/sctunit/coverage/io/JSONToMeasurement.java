/*
 * Reads a JSON document with top-level "uri", "date", "numberOfTestCases" and "measurement"
 * fields, and rebuilds a Measurement tree from it. The constructor parses the whole string once,
 * and the getters read fields from that tree. generateMeasurement deserializes the "measurement"
 * object through the custom deserializers and links each child to its parent. It then loads the
 * resource named by "uri" and builds a fresh measurement for that resource's first suite, class or
 * statechart element. Finally it copies that measurement's model subjects into the deserialized
 * tree, matching them by type and subject ID.
 */
package com.syvilia.sctunit.coverage.io;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Iterators;
import com.google.common.collect.Table;
import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sctunit.coverage.builder.SCTUnitMeasurementBuilder;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xtext.naming.DefaultDeclarativeQualifiedNameProvider;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

public class JSONToMeasurement {
	
	@Extension protected DefaultDeclarativeQualifiedNameProvider provider;
	
	/**
	 * Supplies findAll, through which the parent-linking and reconcile steps select measurements
	 * by predicate.
	 */
	@Extension protected MeasurementExtension mExtension = new MeasurementExtension();

	private String jsonString = "";
	private ObjectMapper mapper;
	/**
	 * Parsed root that every getter reads. A missing top-level key makes get return null, so the
	 * following asText or asInt call throws NullPointerException.
	 */
	private JsonNode jsonNode;
	
	/**
	 * constructor
	 * @param jsonString
	 */
	public JSONToMeasurement(String jsonString) {
		try {
			this.jsonString = jsonString;
			this.mapper = new ObjectMapper();
			
			this.jsonNode = mapper.readTree(this.jsonString);
		} catch (Throwable _e) {
			// sneakyThrow rethrows the original parse exception unwrapped, even though the
			// constructor declares no checked exceptions.
			throw Exceptions.sneakyThrow(_e);
		}
	}
	
	/**
	 * return the URI of the test contents
	 * @return
	 */
	public String getURIString() {
		String result = null;
		final String uri = this.jsonNode.get("uri").asText();
		result = uri;
		return result;
	}
	
	/**
	 * return the generation date
	 * @return
	 */
	public String getDate() {
		String result = null;
		final JsonNode date = this.jsonNode.get("date");
		result = date.asText();
		return result;
	}
	
	/**
	 * return the number of test cases
	 * @return
	 */
	public int getNumberOfTestCases() {
		int result = 0;
		final JsonNode numberOfTestCases = this.jsonNode.get("numberOfTestCases");
		// asInt converts numeric text too, so "12" gives 12, while non-numeric text such as "abc"
		// gives 0.
		result = numberOfTestCases.asInt();
		return result;
	}
	
	/**
	 * reconstruct measurement instance from json string
	 * @return
	 */
	public Measurement generateMeasurement() {
		Measurement result = null;
		final URI testURI = URI.createURI(getURIString(), true);
		// The subtree is written back to a string so it can be read again by a mapper that knows
		// the custom deserializers.
		final String measurementNode = jsonNode.get("measurement").toString();
		
		SimpleModule module = new SimpleModule();
		MeasurementDeserializer measurementDeserializer = new MeasurementDeserializer();
		module.addDeserializer(Measurement.class, measurementDeserializer);
		ClassDeserializer classDeserializer = new ClassDeserializer();
		module.addDeserializer(Class.class, classDeserializer);
		MeasuresDeserializer measuresDeserializer = new MeasuresDeserializer();
		module.addDeserializer(Measurement.Measure.class, measuresDeserializer);
		// After registration, readValue sends every Measurement, Class and Measure it meets
		// through the deserializers in this package.
		this.mapper.registerModule(module);
		try {
			// Parents are linked before reconciling, because the deserializer creates children
			// without parent references.
			final Measurement measurement = setMeasurementParents(this.mapper.readValue(measurementNode, Measurement.class));
			result = buildNewMeasurement(measurement, testURI);
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
		return result;
	}
	
	/**
	 * generate the measurement mapping from the constructed measurement as a template
	 * @param measurement
	 * @param testURI
	 * @return
	 */
	protected Measurement buildNewMeasurement(final Measurement measurement, final URI testURI) {
		Measurement result = null;
		Measurement builtMeasurement = null;
		final SCTUnitMeasurementBuilder measurementBuilder = new SCTUnitMeasurementBuilder();
		final ResourceSet resourceSet = new ResourceSetImpl();
		// Loads the test file on demand; a URI that cannot be loaded makes this call throw.
		final Resource resource = resourceSet.getResource(testURI, true);
		final Functions.Function1<NamedElement,Boolean> _function = (NamedElement it) -> {
			return ((it instanceof SCTUnitClass) || 
					(it instanceof SCTUnitSuite) || 
					(it instanceof Statechart));
		};
		// Takes the first suite, class or statechart in containment order of the resource
		// contents; head gives null when none exists.
		final NamedElement subject = IteratorExtensions.<NamedElement>head(
			IteratorExtensions.<NamedElement>filter(
				Iterators.<NamedElement>filter(resource.getAllContents(),NamedElement.class), _function));
		// The built measurement serves only as a source of model subjects; the deserialized
		// measurement is what gets returned.
		builtMeasurement = measurementBuilder.buildMeasurement(subject);
		
		reconcileSubjects(measurement, builtMeasurement);
		result = measurement;
		return result;
	}
	
	/**
	 * copies the subjects of the built measurement into the measurements that only carry a subject ID
	 */
	protected void reconcileSubjects(final Measurement base, final Measurement newMeasurement) {
		// Row key is the simple name of the measurement type, column key is the subject ID; for
		// example type State with ID "main.s1" is stored at ("State", "main.s1"). Guava's
		// HashBasedTable rejects null keys.
		final Table<String, String, EObject> subjectTable = HashBasedTable.<String, String, EObject>create();
		
		Functions.Function1<Measurement,Boolean> _function = (Measurement it) -> {
			return it.getSubject() != null;
		};
		Consumer<Measurement> _function_1 = (Measurement it) -> {
			boolean _contains = subjectTable.contains(it.getType().getSimpleName(), it.getSubjectID());
			boolean _not = !_contains;
			// On duplicate keys the first subject found is kept.
			if (_not) {
				subjectTable.put(it.getType().getSimpleName(), it.getSubjectID(), 
						it.getSubject());
			}
		};
		this.mExtension.findAll(newMeasurement, _function).forEach(_function_1);
		
		// Only measurements that lack a subject but carry both an ID and a type are filled, so the
		// lookup keys are never null.
		Functions.Function1<Measurement,Boolean> _function_2 = (Measurement it) -> {
			return (((it.getSubject() == null) && 
					(it.getSubjectID() != null)) && 
					(it.getType() != null));
		};
		Consumer<Measurement> _function_3 = (Measurement it) -> {
			// A key with no entry in the table leaves the subject null.
			it.setSubject(
					subjectTable.get(it.getType().getSimpleName(),
					it.getSubjectID()));
		};
		this.mExtension.findAll(base, _function_2).forEach(_function_3);
	}
	
	/**
	 * For each measurement that findAll selects with a non-null children list, sets every child's
	 * parent to that measurement, then returns the same root it was given.
	 */
	protected Measurement setMeasurementParents(final Measurement measurement) {
		Measurement result = null;
		Functions.Function1<Measurement,Boolean> _function = (Measurement it) -> {
			return it.getChildren() != null;
		};
		Consumer<Measurement> _function_1 = (Measurement it) -> {
			Consumer<Measurement> _function_2 = (Measurement child) -> {
				child.setParent(it);
			};
			it.getChildren().forEach(_function_2);
		};
		this.mExtension
		.findAll(measurement, _function)
		.forEach(_function_1);
		
		result = measurement;
		return result;
	}
	
	/**
	 * deserializer for Measurement class
	 *
	 */
	public static class MeasurementDeserializer extends JsonDeserializer<Measurement> {

		/**
		 * Builds one Measurement from a JSON object, recursing into its "children" and reading
		 * each entry of "measures".
		 */
		@Override
		public Measurement deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {
			Measurement result = null;
			
			// Nested readValue calls go through this local mapper rather than ctxt, so it needs
			// the same module to recurse into children and measures.
			final ObjectMapper mapper = new ObjectMapper();
			final SimpleModule module = new SimpleModule();
			MeasurementDeserializer measurementDeserializer = new MeasurementDeserializer();
			module.addDeserializer(Measurement.class, measurementDeserializer);
			ClassDeserializer classDeserializer = new ClassDeserializer();
			module.addDeserializer(Class.class, classDeserializer);
			MeasuresDeserializer measuresDeserializer = new MeasuresDeserializer();
			module.addDeserializer(Measurement.Measure.class, measuresDeserializer);
			mapper.registerModule(module);

			// Consumes the whole current object from the parser as a tree.
			final TreeNode treeNode = mapper.readTree(p);
			final JsonNode jsonNode = (JsonNode) treeNode;
			
			// subjectID
			final String subjectID = jsonNode.get("subjectID").asText();
			// name
			final String name = jsonNode.get("name").asText();
			// "timestamp" is optional and defaults to 0.
			long timestamp = 0L;
			final JsonNode timestampNode = jsonNode.get("timestamp");
			if (timestampNode != null) {
				timestamp = jsonNode.get("timestamp").asLong();	
			} else {
				timestamp = 0L;
			}
			// type
			final Class<?> type = mapper.readValue(jsonNode.get("type").traverse(), Class.class);
			// children
			final ArrayList<Measurement> children = new ArrayList<Measurement>();
			// An absent or non-array "children" leaves the child list empty.
			if (jsonNode.has("children")) {
				final JsonNode childJsonArray = jsonNode.get("children");
				if (childJsonArray.isArray()) {
					 for (final JsonNode measNode: childJsonArray) {
						 // Each child is read by this same deserializer through the local mapper,
						 // so nesting of any depth is rebuilt.
						 final Measurement childMeas = mapper.readValue(measNode.traverse(), Measurement.class);
						 children.add(childMeas);
					 }
				}
			}
			// measures
			final ArrayList<Measurement.Measure> measures = new ArrayList<Measurement.Measure>();
			if (jsonNode.has("measures")) {
				final JsonNode measuresJsonArray = jsonNode.get("measures");
				if (measuresJsonArray.isArray()) {
					for (final JsonNode measureNode : measuresJsonArray) {
						final Measurement.Measure measure 
						= mapper.readValue(measureNode.traverse(), Measurement.Measure.class);
						// Measure objects that MeasuresDeserializer does not recognise come back
						// null and are dropped here.
						if (measure != null) {
							measures.add(measure);
						}
					}
				}
			}
			
			// Parent links are not set here; JSONToMeasurement.setMeasurementParents adds them
			// after the whole tree exists.
			final Measurement measurement = new Measurement();
			measurement.setName(name);
			measurement.setSubjectID(subjectID);
			measurement.setType(type);
			measurement.setTimestamp(timestamp);
			measurement.getChildren().addAll(children);
			measurement.getMeasures().addAll(measures);
			result = measurement;
			return result;
		}
	}
}
