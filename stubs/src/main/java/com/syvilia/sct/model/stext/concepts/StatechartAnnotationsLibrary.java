// Stand-in for the host IDE's library of statechart annotations: the annotation types that select
// the execution semantics of a statechart (@EventDriven, @CycleBased).
package com.syvilia.sct.model.stext.concepts;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.syvilia.base.types.Package;
import com.syvilia.base.types.libraries.AbstractTypeLibrary;
import com.syvilia.base.types.libraries.ITypeLibrary;
import com.syvilia.base.types.libraries.ITypeLibraryProvider;

import java.util.Collections;

import org.eclipse.emf.common.util.URI;

public class StatechartAnnotationsLibrary extends AbstractTypeLibrary {

	public static final URI LIBRARY_URI = URI.createURI("sct.statechart.annotations");

	@Override
	protected Package createLibraryPackage() {
		Package result = builder._package("sct");
		for (String name : new String[] { StatechartAnnotations.EVENT_DRIVEN_ANNOTATION,
				StatechartAnnotations.CYCLE_BASED_ANNOTATION }) {
			result.getMember().add(builder._annotationType(name));
		}
		return result;
	}

	@Override
	public URI getLibraryURI() {
		return LIBRARY_URI;
	}

	public static class Provider implements ITypeLibraryProvider {

		@Inject
		private Injector injector;

		@Override
		public Iterable<ITypeLibrary> provide() {
			return Collections.singletonList(injector.getInstance(StatechartAnnotationsLibrary.class));
		}
	}
}
