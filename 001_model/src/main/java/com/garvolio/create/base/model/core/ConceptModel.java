package com.garvolio.create.base.model.core;

import com.google.common.collect.Iterables;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.TypesFactory;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * Model concept supporting semantic architectures
 * 
 *
 */
public class ConceptModel {

	// convenience functions

	public <R extends Declaration> R getConcept(ComplexType complexType, final Class<R> clazz, final AnnotationType at) {
		// Only features that are instances of clazz and also AnnotatableElement are tested.
		// Returns the first one annotated with at, or null if none is.
		final Functions.Function1<R, Boolean> _function = new Functions.Function1<R, Boolean>() {
			@Override
			public Boolean apply(R element) {
				boolean _switchResult = false;
				boolean _matched = false;
				if (element instanceof AnnotatableElement) {
					_matched = true;
					_switchResult = ConceptModel.this.isAnnotatedWith(((AnnotatableElement) element), at);
				}
				if (!_matched) {
					_switchResult = false;
				}
				return Boolean.valueOf(_switchResult);
			}
		};
		return IterableExtensions.<R> findFirst(Iterables.<R> filter(complexType.getFeatures(), clazz), _function);
	}

	/**
	 * Same search as getConcept, but over the declaration's meta features, so it works on any
	 * Declaration and not only on ComplexType.
	 */
	public <R extends Declaration> R getMetaConcept(Declaration declaration, final Class<R> clazz, final AnnotationType at) {
		final Functions.Function1<R, Boolean> _function = new Functions.Function1<R, Boolean>() {
			@Override
			public Boolean apply(R element) {
				boolean _switchResult = false;
				boolean _matched = false;
				if (element instanceof AnnotatableElement) {
					_matched = true;
					_switchResult = ConceptModel.this.isAnnotatedWith(((AnnotatableElement) element), at);
				}
				if (!_matched) {
					_switchResult = false;
				}
				return Boolean.valueOf(_switchResult);
			}
		};
		return IterableExtensions.<R> findFirst(Iterables.<R> filter(declaration.getMetaFeatures(), clazz), _function);
	}

	/**
	 * Completes the given concept declaration.
	 * 
	 * @param subject
	 *            The root element to which the given concept is defined on.
	 * @param query
	 *            A query for looking up the concept value in the given subject.
	 * @param factory
	 *            If the query has no value yet, this factory is invoked to
	 *            create and return the new concept.
	 * @return The definition of the given concept, if there is one, otherwise
	 *         the provided instance.
	 */
	public <S extends Declaration, R extends Declaration> R provideConcept(S subject, Functions.Function1<? super S, ? extends R> query, Functions.Function1<? super S, ? extends R> factory) {
		// A null subject skips the query, and the factory is then called with null.
		R _elvis = null;
		if (subject != null) {
			R _apply = query.apply(subject);
			R _lE_4 = _apply;
			if (_lE_4 != null) {
				return _apply;
			}
		}
		R _apply_1 = factory.apply(subject);
		R _lE_5 = _apply_1;
		_elvis = _lE_5;
		return _elvis;
	}

	public void annotateWith(final AnnotatableElement element, final AnnotationType type) {
		// The lookup is by annotation name. An annotation from another AnnotationType instance
		// with the same name counts as present, and nothing is added. Repeated calls add at most
		// one annotation.
		Annotation _annotationOfType = element.getAnnotationOfType(type.getName());
		boolean _tripleEquals = (_annotationOfType == null);
		if (_tripleEquals) {
			Annotation _createAnnotation = TypesFactory.eINSTANCE.createAnnotation();
			final Procedures.Procedure1<Annotation> _function = new Procedures.Procedure1<Annotation>() {
				@Override
				public void apply(Annotation _arg0) {
					_arg0.setType(type);
				}
			};
			final Annotation annotation = ObjectExtensions.<Annotation> operator_doubleArrow(_createAnnotation, _function);
			EList<Annotation> _annotations = element.getAnnotations();
			_annotations.add(annotation);
		}
	}

	public boolean isAnnotatedWith(AnnotatableElement element, AnnotationType type) {
		// Matches by name only, not by AnnotationType identity.
		Annotation _annotationOfType = element.getAnnotationOfType(type.getName());
		return (_annotationOfType != null);
	}

	/**
	 * A helper method for closing out Class arguments when constructing
	 * concepts.
	 */
	public static <S extends Declaration, C extends Declaration> Concept<S, C> metaConcept(Class<S> sc, Class<C> cc, String i, Functions.Function1<? super S, ? extends C> p) {
		// No anchor is given, so the constructor falls back to the subject's meta features.
		return new Concept<S, C>(sc, cc, i, p);
	}

	/**
	 * A helper method for closing out Class arguments when constructing
	 * concepts.
	 */
	public static <S extends Declaration, C extends Declaration> Concept<S, C> featureConcept(Class<S> sc, Class<C> cc, String i, Functions.Function1<? super S, ? extends C> p) {
		Concept<S, C> _concept = new Concept<S, C>(sc, cc, i, p);
		final Concept<S, C> concept = _concept;
		// Replaces the constructor's default anchor. A ComplexType subject keeps the concept among
		// its features, and any other subject keeps it among its meta features. The filter stays
		// the accept-all default.
		Functions.Function1<S, List<Declaration>> _function = new Functions.Function1<S, List<Declaration>>() {
			@Override
			public List<Declaration> apply(final S subject) {
				List<Declaration> _xblockexpression = null;
				{
					EList<Declaration> features = null;
					boolean _matched = false;
					if (subject instanceof ComplexType) {
						_matched = true;
					}
					if (_matched) {
						features = ((ComplexType) subject).getFeatures();
					} else {
						features = subject.getMetaFeatures();
					}
					_xblockexpression = (features);
				}
				return _xblockexpression;
			}
		};
		concept.anchor = _function;
		return concept;
	}

	/**
	 * A helper method for closing out Class arguments when constructing
	 * concepts.
	 */
	public static <S extends Declaration, C extends Declaration> Concept<S, C> featureConcept(Class<S> sc, Class<C> cc, String i, Functions.Function1<? super S, ? extends C> p, Functions.Function1<? super S, ? extends List<Declaration>> a, Functions.Function2<? super S, ? super C, ? extends Boolean> f) {
		Concept<S, C> _concept = new Concept<S, C>(sc, cc, i, p);
		final Concept<S, C> concept = _concept;
		// Both a and f overwrite the defaults set by the constructor, so neither may be null.
		concept.anchor = a;
		concept.filter = f;
		return concept;
	}

	public static class ConceptDefinition<S extends Declaration, C extends Declaration> {
		protected Concept<S, C> concept;

		protected S subject;

		public ConceptDefinition(Concept<S, C> concept, S subject) {
			this.concept = concept;
			this.subject = subject;
		}

		/**
		 * Query for the concept definition on the given subject
		 * 
		 */
		public C definition() {
			// Without a concept this returns null; define also returns null and isDefined returns
			// false.
			C result = null;
			if (this.concept != null) {
				result = this.concept.definition(this.subject);
			}
			return result;
		}

		/**
		 * Ensures every semantic artifact builds its required concept to store
		 * information
		 * 
		 */
		public C define() {
			C result = null;
			if (this.concept != null) {
				result = this.concept.define(this.subject);
			}
			return result;
		}

		/**
		 * Checks if the concept has a definition on the given subject
		 * 
		 */
		public boolean isDefined() {
			C _elvis = null;
			C _definition = null;
			if (this.concept != null) {
				_definition = this.concept.definition(this.subject);
			}
			C _lE_6 = _definition;
			_elvis = _lE_6;
			return (_elvis != null);
		}
	}

	/**
	 * General concept model defining elements/types.
	 * 
	 *
	 * @param <S>
	 *            The subject type of the concept
	 * @param <C>
	 *            the concept type defining the concept as semantic element
	 */
	public static class Concept<S extends Declaration, C extends Declaration> extends ConceptModel {

		/**
		 * The type of the subject defining the concept
		 */
		protected Class<S> subjectType;

		/**
		 * The type of the concept defining the concept
		 */
		protected Class<C> conceptType;

		/**
		 * The identifier of the concept definition
		 */
		protected String identifier;

		/**
		 * Specific type of annotation containing all informations of this
		 * concept
		 */
		protected AnnotationType conceptAnnotationType;

		/**
		 * This function's apply method is called with all concepts following
		 * the anchor given concept until a predicate given by the filter
		 * function returns true for applying the operator to the concept.
		 */
		protected Functions.Function2<? super S, ? super C, ? extends Boolean> filter;

		/**
		 * This function's apply mothod is called whenever a concept does not
		 * exist on a given subject. It's purpose is to provide the concept
		 * instance.
		 */
		protected Functions.Function1<? super S, ? extends C> provider;

		/**
		 * A function returning the anchor of the concept pointing elements
		 * defining the concept. The anchor defines on which subject the concept
		 * as well as on which other element the concept must be appended to
		 */
		protected Functions.Function1<? super S, ? extends List<Declaration>> anchor;

		/**
		 * Each Concept builds its own AnnotationType, which is not added to any package. Because
		 * isAnnotatedWith compares names, the generated name is what identifies this concept's
		 * definitions.
		 */
		public Concept(Class<S> sc, Class<C> cc, String i, Functions.Function1<? super S, ? extends C> p, Functions.Function1<? super S, ? extends List<Declaration>> a) {
			super();
			this.subjectType = sc;
			this.conceptType = cc;
			this.identifier = i;
			// Cleared here and replaced below by the accept-all default. Only the six-argument
			// featureConcept sets a real filter.
			this.filter = null;
			this.provider = p;
			this.anchor = a;
			AnnotationType _createAnnotationType = TypesFactory.eINSTANCE.createAnnotationType();
			final Procedures.Procedure1<AnnotationType> _function = new Procedures.Procedure1<AnnotationType>() {
				@Override
				public void apply(AnnotationType _arg0) {
					StringConcatenation _builder = new StringConcatenation();
					_builder.append("_");
					Class<? extends Object> _class = sc;
					String _simpleName = _class.getSimpleName();
					_builder.append(_simpleName, "");
					_builder.append("_");
					_builder.append(identifier, "");
					_builder.append("_concept_");
					_arg0.setName(_builder.toString());
				}
			};
			AnnotationType _doubleArrow = ObjectExtensions.<AnnotationType> operator_doubleArrow(_createAnnotationType, _function);
			this.conceptAnnotationType = _doubleArrow;
			// Without an anchor, definitions are kept in the subject's meta features.
			if (this.anchor == null) {
				Functions.Function1<S, List<Declaration>> _function_1 = new Functions.Function1<S, List<Declaration>>() {
					@Override
					public List<Declaration> apply(final S element) {
						return element.getMetaFeatures();
					}
				};
				this.anchor = _function_1;
			}
			if (this.filter == null) {
				Functions.Function2<S, C, Boolean> _function_2 = new Functions.Function2<S, C, Boolean>() {
					@Override
					public Boolean apply(S s, C c) {
						return true;
					}
				};
				this.filter = _function_2;
			}
		}

		public Concept(Class<S> sc, Class<C> cc, String i, Functions.Function1<? super S, ? extends C> p) {
			this(sc, cc, i, p, null);
		}

		/**
		 * Queries for the concepts definition on the given subject
		 * 
		 */
		public C definition(final S s) {
			// Lookup order is the anchor list, then instances of conceptType, then the filter,
			// then the first element carrying this concept's annotation. Returns null if nothing
			// matches.
			Functions.Function1<C, Boolean> _function = new Functions.Function1<C, Boolean>() {
				@Override
				public Boolean apply(C e) {
					Boolean _apply = filter.apply(s, e);
					return _apply;
				}
			};
			Functions.Function1<C, Boolean> _function_1 = new Functions.Function1<C, Boolean>() {
				@Override
				public Boolean apply(C it) {
					return Concept.this.isAnnotatedWith(it, Concept.this.conceptAnnotationType);
				}
			};
			return IterableExtensions.<C> findFirst(IterableExtensions.<C> filter(Iterables.<C> filter(anchor.apply(s), Concept.this.conceptType), _function), _function_1);
		}

		/**
		 * Checks if the given concept is this one
		 * 
		 */
		public boolean appliesTo(C element) {
			return this.isAnnotatedWith(element, this.conceptAnnotationType);
		}

		/**
		 * Ensures every semantic artifact builds its required concept to store
		 * information
		 * 
		 */
		synchronized public C define(final S s) {
			C _elvis = null;
			// With a null subject the lookup is skipped and the provider is called with null.
			if (s != null) {
				C _definition = this.definition(s);
				C _lE_7 = _definition;
				if (_lE_7 != null) {
					return _definition;
				}
			}
			C _apply = this.provider.apply(s);
			C _lE_8 = _apply;
			// The annotation must be set before connecting. Otherwise definition would not
			// recognise the new element, and the next define would create another one.
			this.annotateWith(_lE_8, this.conceptAnnotationType);
			final C concept = _apply;
			this.connect(s, concept);
			return concept;
		}

		protected void connect(final S s, final C c) {
			// The anchor must return the subject's live, modifiable list, because the concept is
			// stored by adding it there.
			this.anchor.apply(s).add(c);
		}
	}
}
