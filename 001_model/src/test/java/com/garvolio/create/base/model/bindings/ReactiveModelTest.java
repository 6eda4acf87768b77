/*
 * Verifies that asking the reactive model for the observable type creates an rx package nested in
 * an sc package. That package must hold exactly Observable, Observer and SimpleObserver, and
 * SimpleObserver's subscribe body must start with a call on the observable's observers feature.
 */
package com.garvolio.create.base.model.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.inject.Guice;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Package;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

public class ReactiveModelTest {

	/**
	 * Observable is asked for first, as OutProperty does; subscribe must still reach its observers.
	 */
	@Test
	public void buildsTheRxPackageOfSc() {
		ReactiveModel model = Guice.createInjector().getInstance(ReactiveModel.class);
		ComplexType observable = model.observableType();
		Package rx = (Package) observable.eContainer();
		// The name is assembled from rx and its container, so rx must sit exactly one level under
		// the sc package.
		assertEquals("sc.rx", ((Package) rx.eContainer()).getName() + "." + rx.getName());
		assertEquals(Set.of("Observable", "Observer", "SimpleObserver"),
				rx.getMember().stream().map(Declaration::getName).collect(Collectors.toSet()));
		BlockExpression subscribe = (BlockExpression) model.simpleObserverTypeSubscribe().getImplementation();
		FeatureCall add = (FeatureCall) subscribe.getExpressions().get(0);
		// The owner of the first call is itself a feature call whose feature must be the very
		// property returned by observableTypeObservers.
		assertSame(model.observableTypeObservers(), ((FeatureCall) add.getOwner()).getFeature());
	}
}
