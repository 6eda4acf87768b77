// Stand-in for the host IDE's generator assignment: attaches to a model element a function that
// generates code for it, as an EMF adapter, one per adapter class.
package com.garvolio.create.base.generator.core;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Functions.Function0;

public class GeneratorAssignment {

	public static class Adapter extends AdapterImpl {

		private final Function0<CharSequence> generator;

		public Adapter(Function0<CharSequence> generator) {
			this.generator = generator;
		}
	}

	/**
	 * Replaces the generator assigned with an adapter of the same class.
	 */
	public EObject assignGenerator(EObject element, Adapter adapter) {
		element.eAdapters().removeIf(a -> a.getClass() == adapter.getClass());
		element.eAdapters().add(adapter);
		return element;
	}

	/**
	 * Null when no adapter of the class is attached.
	 */
	public Function0<CharSequence> assignedGenerator(EObject element, Class<? extends Adapter> adapterClass) {
		return element.eAdapters().stream().filter(adapterClass::isInstance).map(a -> ((Adapter) a).generator)
				.findFirst().orElse(null);
	}
}
