/*
 * Declares two meta-concepts on events that attach a void operation named "store" or "activate" to
 * an Event. Each is built with ConceptModel.metaConcept, so its anchor defaults to the event's
 * meta features. When define finds no marked operation there, the provider builds one with the
 * injected TypeBuilder, and the concept annotates it and adds it. The providers dereference
 * typeBuilder only when applied, so injection must complete before define is called.
 */
package com.garvolio.create.base.model.core;

import com.google.inject.Inject;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.xtend.lib.annotations.AccessorType;
import org.eclipse.xtend.lib.annotations.Accessors;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.Pure;

/**
 * Model concept supporting events in semantic architectures
 * 
 *
 */
public class EventModel {

	/**
	 * These also serve as concept identifiers. For Event, the generated marker annotation names
	 * become "_Event_store_concept_" and "_Event_activate_concept_".
	 */
	public static String STORE = "store";
	public static String ACTIVATE = "activate";

	@Inject
	@Extension
	private TypeBuilder typeBuilder;

	/**
	 * The event storing new information in a given unit
	 */
	@Accessors(AccessorType.PUBLIC_GETTER)
	protected ConceptModel.Concept<Event, Operation> storeEventConcept = ConceptModel.metaConcept(Event.class, Operation.class, STORE, new Functions.Function1<Event, Operation>() {
		@Override
		public Operation apply(Event e) {
			// Called only when define finds no existing store operation in the event's meta
			// features.
			return typeBuilder._op(STORE, typeBuilder._void());
		}
	});

	/**
	 * The event to activate the given unit because receiving information.
	 */
	@Accessors(AccessorType.PUBLIC_GETTER)
	protected ConceptModel.Concept<Event, Operation> activateEventConcept = ConceptModel.metaConcept(Event.class, Operation.class, ACTIVATE, new Functions.Function1<Event, Operation>() {
		@Override
		public Operation apply(Event e) {
			return typeBuilder._op(ACTIVATE, typeBuilder._void());
		}
	});

	@Pure
	public ConceptModel.Concept<Event, Operation> getStoreEventConcept() {
		return storeEventConcept;
	}

	@Pure
	public ConceptModel.Concept<Event, Operation> getActivateEventConcept() {
		return activateEventConcept;
	}

}
