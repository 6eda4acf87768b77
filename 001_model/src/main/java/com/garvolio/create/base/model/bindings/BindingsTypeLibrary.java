/*
 * Supplies the bindings type library: a package named create.bindings holding a void operation
 * bind(from, to), an incoming void event onInit, and two annotation types In and Out that may
 * target properties. The nested Provider hands the library out as an ITypeLibraryProvider. The
 * accessor methods look the built members up by name and cache each result. The is... predicates
 * let other model extensions test an element against these members or annotations without touching
 * the package directly.
 */
package com.garvolio.create.base.model.bindings;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.base.types.libraries.AbstractTypeLibrary;
import com.syvilia.base.types.libraries.ITypeLibrary;
import com.syvilia.base.types.libraries.ITypeLibraryProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * Bound as a Guice singleton, so every injection and the Provider below share one instance and
 * therefore one set of caches.
 */
@Singleton
public class BindingsTypeLibrary extends AbstractTypeLibrary {
	
	/**
	 * 
	 * Provider for {@link BindingsTypeLibrary}.
	 * 
	 */
	public static class Provider implements ITypeLibraryProvider {
		
		@Inject
		private Injector injector;
		
		@Override
		public Iterable<ITypeLibrary> provide() {
			// Obtaining the instance through the injector, rather than with new, lets Guice fill
			// injected members and apply the singleton scope.
			BindingsTypeLibrary instance = injector.getInstance(BindingsTypeLibrary.class);
			// The library is offered as a single-element, unmodifiable list.
			return Collections.<ITypeLibrary> unmodifiableList(CollectionLiterals.<ITypeLibrary> newArrayList(instance));
		}
	}
	
	/**
	 * The package name doubles as the library identifier and its URI, so getLibraryURI and the
	 * built package name stay in step.
	 */
	public final static String BINDINGS_PACKAGE_NAME = "create.bindings";
	public final static String LIBRARY = BINDINGS_PACKAGE_NAME;
	public final static URI LIBRARY_URI = URI.createURI(LIBRARY);
	
	/**
	 * Names under which createLibraryPackage declares the event and the operation; the accessors
	 * below repeat the same literals, so renaming one means changing both.
	 */
	public final static String ON_INIT_EVENT_NAME = "onInit";
	public final static String BIND_OPERATION_NAME = "bind";
	
	/**
	 * Names of the annotation types; isIn and isOut match annotations whose type name equals these
	 * strings.
	 */
	public final static String IN_ANNOTATION_NAME = "In";
	public final static String OUT_ANNOTATION_NAME = "Out";
	
	@Extension
	protected TypesPackage typesPackage = TypesPackage.eINSTANCE;
	
	/**
	 * Memoises onInitEvent. The key is always a new empty list, and empty lists compare equal, so
	 * the map holds at most one entry and every call after the first returns it.
	 */
	private final HashMap<ArrayList<?>,Event> onInitEventCache = CollectionLiterals.<ArrayList<?>, Event> newHashMap();
	
	public Event onInitEvent() {
		final ArrayList<?> cacheKey = CollectionLiterals.newArrayList();
		Event result;
		// Lookup and insert happen under the map's lock, so concurrent first calls resolve the
		// member only once.
		synchronized (onInitEventCache) {
			if (onInitEventCache.containsKey(cacheKey)) {
				return onInitEventCache.get(cacheKey);
			}
			// Resolved by name through memberWithName. A null result is cached as well, because
			// containsKey rather than get decides a hit.
			Event _memberWithName = this.<Event> memberWithName(Event.class, "onInit");
			result = _memberWithName;
			onInitEventCache.put(cacheKey, result);
		}
		// Runs outside the lock, and only on the call that filled the cache.
		_init_onInitEvent(result);
		return result;
	}
	
	private void _init_onInitEvent(final Event it) {
		
	}
	
	public boolean isOnInitEvent(final EObject it) {
		// EcoreUtil.equals compares structurally, so a copy of the onInit event also matches, not
		// only the cached instance.
		return EcoreUtil.equals(it, onInitEvent());
	}
	
	/**
	 * Same single-entry memo as onInitEventCache, here for the bind operation.
	 */
	private final HashMap<ArrayList<?>,Operation> bindOperationCache = CollectionLiterals.<ArrayList<?>, Operation> newHashMap();
	
	public Operation bindOperation() {
		final ArrayList<?> cacheKey = CollectionLiterals.newArrayList();
		Operation result;
		synchronized (bindOperationCache) {
			if (bindOperationCache.containsKey(cacheKey)) {
				return bindOperationCache.get(cacheKey);
			}
			Operation _memberWithName = this.<Operation> memberWithName(Operation.class, "bind");
			result = _memberWithName;
			bindOperationCache.put(cacheKey, result);
		}
		_init_bindOperation(result);
		return result;
	}
	
	private void _init_bindOperation(final Operation it) {
		
	}
	
	public boolean isBindOperation(final EObject it) {
		return EcoreUtil.equals(it, bindOperation());
	}
	
	public boolean isIn(final AnnotatableElement it) {
		return defines(it, IN_ANNOTATION_NAME);
	}
	
	public boolean isOut(final AnnotatableElement it) {
		return defines(it, OUT_ANNOTATION_NAME);
	}
	
	/**
	 * Walks from the element to its annotation info and then to the annotation list, answering
	 * false as soon as any of these is null. Otherwise it answers true if any annotation's type
	 * name equals annotationName. For example, a property annotated Out gives isOut true and isIn
	 * false.
	 */
	protected boolean defines(final AnnotatableElement it, final String annotationName) {
		AnnotatableElement _annotationInfo = null;
		if (it != null) {
			_annotationInfo = it.getAnnotationInfo();
		}
		EList<Annotation> _annotations = null;
		if (_annotationInfo != null) {
			_annotations = _annotationInfo.getAnnotations();
		}
		boolean _exists = false;
		if (_annotations != null) {
			final Functions.Function1<Annotation, Boolean> _function = (Annotation a) -> {
				return Boolean.valueOf(Objects.equals(a.getType().getName(), annotationName));
			};
			_exists = IterableExtensions.<Annotation>exists(_annotations, _function);
		}
		return _exists;
	}
	
	/**
	 * Builds the package from scratch with the inherited builder. Each declaration is created,
	 * configured through the => operator (which applies the lambda and returns the object), then
	 * appended to the package members in this order.
	 */
	protected com.syvilia.base.types.Package createLibraryPackage() {
		final Procedures.Procedure1<com.syvilia.base.types.Package> _function = (com.syvilia.base.types.Package pkg) -> {
			EList<Declaration> _member = pkg.getMember();
			// bind returns void and takes two parameters of the any type, from and then to.
			Operation _op = this.builder._op("bind", this.builder._void());
			final Procedures.Procedure1<Operation> _function_1 = (Operation o) -> {
				this.builder._param(o, "from", this.builder._any());
				this.builder._param(o, "to", this.builder._any());
			};
			Operation _doubleArrow = ObjectExtensions.<Operation> operator_doubleArrow(_op, _function_1);
			_member.add(_doubleArrow);
			EList<Declaration> _member_1 = pkg.getMember();
			// onInit is marked incoming via _in and typed void.
			Event _in = this.builder._in(this.builder._event("onInit"));
			final Procedures.Procedure1<Event> _function_2 = (Event e) -> {
				e.setTypeSpecifier(this.builder._typeSpecifier(this.builder._void()));
			};
			Event _doubleArrow_1 = ObjectExtensions.<Event> operator_doubleArrow(_in, _function_2);
			_member_1.add(_doubleArrow_1);
			EList<Declaration> _member_2 = pkg.getMember();
			AnnotationType _annotationType = this.builder._annotationType(BindingsTypeLibrary.IN_ANNOTATION_NAME);
			final Procedures.Procedure1<AnnotationType> _function_3 = new Procedures.Procedure1<AnnotationType>() {
				@Override
				public void apply(final AnnotationType a) {
					EList<EObject> _targets = a.getTargets();
					// Restricts In to Property elements; Out below gets the same single target.
					EClass _property = BindingsTypeLibrary.this.typesPackage.getProperty();
					Iterables.addAll(_targets, Collections.<EClass> unmodifiableList(CollectionLiterals.<EClass> newArrayList(_property)));
				}
			};
			AnnotationType _doubleArrow_2 = ObjectExtensions.<AnnotationType> operator_doubleArrow(_annotationType, _function_3);
			_member_2.add(_doubleArrow_2);
			EList<Declaration> _member_3 = pkg.getMember();
			AnnotationType _annotationType_1 = this.builder._annotationType(BindingsTypeLibrary.OUT_ANNOTATION_NAME);
			final Procedures.Procedure1<AnnotationType> _function_4 = new Procedures.Procedure1<AnnotationType>() {
				@Override
				public void apply(final AnnotationType a) {
					EList<EObject> _targets = a.getTargets();
					EClass _property = BindingsTypeLibrary.this.typesPackage.getProperty();
					Iterables.addAll(_targets, Collections.<EClass> unmodifiableList(CollectionLiterals.<EClass> newArrayList(_property)));
				}
			};
			AnnotationType _doubleArrow_3 = ObjectExtensions.<AnnotationType> operator_doubleArrow(_annotationType_1, _function_4);
			_member_3.add(_doubleArrow_3);
		};
		// The package name set here is the same string as LIBRARY, which getLibraryURI reports.
		com.syvilia.base.types.Package _doubleArrow = ObjectExtensions.<com.syvilia.base.types.Package> operator_doubleArrow(this.builder._package(BINDINGS_PACKAGE_NAME), _function);
		final com.syvilia.base.types.Package bPkg = _doubleArrow;
		return bPkg;
	}
	
	@Override
	public URI getLibraryURI() {
		return LIBRARY_URI;
	}
}
