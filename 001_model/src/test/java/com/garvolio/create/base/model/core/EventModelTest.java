/*
 * Checks that the store concept adds a store operation contained by the event and tagged with the
 * concept annotation. A second define must return that same operation. Activate stays undefined
 * until its own define adds a second meta feature.
 */
package com.garvolio.create.base.model.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.inject.Guice;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;

import org.junit.Test;

public class EventModelTest {

	@Test
	public void definesStoreConceptOnceAndApartFromActivate() {
		EventModel eventModel = Guice.createInjector().getInstance(EventModel.class);
		Event tick = new TypeBuilder()._event("tick");

		Operation store = eventModel.getStoreEventConcept().define(tick);
		assertEquals("store", store.getName());
		assertSame(tick, store.eContainer());
		assertNotNull(store.getAnnotationOfType("_Event_store_concept_"));
		assertSame(store, eventModel.getStoreEventConcept().define(tick));
		// definition only looks up and returns null here, whereas define creates the operation
		// when absent.
		assertNull(eventModel.getActivateEventConcept().definition(tick));
		assertEquals("activate", eventModel.getActivateEventConcept().define(tick).getName());
		assertEquals(2, tick.getMetaFeatures().size());
	}
}
