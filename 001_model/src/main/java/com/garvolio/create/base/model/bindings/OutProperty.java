/*
 * Expands each property annotated Out with a hidden observable part and a public getter for it,
 * both stored among the property's meta features. It also registers a change notification that
 * feeds the observable. defineFeatures is the entry point; it adds the part first and the getter
 * second, because the getter's body references the part found by name. Each define step first
 * looks its feature up by name and adds nothing if it already exists, so repeated calls leave one
 * part and one getter.
 */
package com.garvolio.create.base.model.bindings;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypeSpecifier;

import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.StringExtensions;

/**
 * 
 * Extension providing functions for modeling and generating output properties.
 * 
 */
@Singleton
public class OutProperty {
	
	/**
	 * Suffix of both generated names; for a property count, the part is _countObservable and the
	 * getter is getCountObservable.
	 */
	public static final String OBSERVABLE = "Observable";
	
	@Inject
	@Extension
	protected BindingsTypeLibrary _bindingsTypeLibrary;
	
	@Inject
	@Extension
	protected TypeBuilder _typeBuilder;
	
	@Inject
	@Extension
	protected ExpressionBuilder _expressionBuilder;
	
	@Inject
	@Extension
	protected ReactiveModel _reactiveModel;
	
	@Inject
	@Extension
	protected PropertyChangedNotification _propertyChangedNotification;
	
	public boolean isOutProperty(final Property it) {
		return _bindingsTypeLibrary.isOut(it);
	}
	
	/**
	 * Synchronized on the singleton so that two threads cannot both see a feature missing and add
	 * it twice.
	 */
	public synchronized void defineFeatures(final Property it) {
		final boolean isOutProperty = isOutProperty(it);
		if (isOutProperty) {
			defineOutPropertyObservable(it);
			defineOutPropertyObservableGetter(it);
		}
	}
	
	public Property outPropertyObservable(final Property p) {
		final Functions.Function1<Property, Boolean> _function = (Property it) -> {
			String _name = it.getName();
			String _propertyObservableName = this.propertyObservableName(p);
			return Boolean.valueOf(Objects.equals(_name, _propertyObservableName));
		};
		// Returns null when no Property meta feature carries the derived name;
		// defineOutPropertyObservable uses that null to decide whether to create the part.
		return IterableExtensions.<Property> findFirst(Iterables.<Property> filter(p.getMetaFeatures(), Property.class), _function);
	}
	
	protected String propertyObservableName(final Property it) {
		String _name = it.getName();
		String _plus = ("_" + _name);
		return (_plus + OutProperty.OBSERVABLE);
	}
	
	protected void defineOutPropertyObservable(final Property p) {
		final Property outPropertyObservable = outPropertyObservable(p);
		boolean _tripleEquals = (outPropertyObservable == null);
		if (_tripleEquals) {
			EList<Declaration> _metaFeatures = p.getMetaFeatures();
			Part _part = _typeBuilder._part(propertyObservableName(p));
			final Procedures.Procedure1<Part> _function = (Part it) -> {
				_typeBuilder._protected(it);
				_typeBuilder._synthetic(it);
				TypeSpecifier _typeSpecifier = _typeBuilder._typeSpecifier(_reactiveModel.observableType(), 
					_typeBuilder._typeSpecifier(p.getType()));
				it.setTypeSpecifier(_typeSpecifier);
			};
			Part _doubleArrow = ObjectExtensions.<Part>operator_doubleArrow(_part, _function);
			// The part must already be among the meta features when the notification below is
			// built, because outPropertyObservable(p) resolves it by name and would yield null
			// before this add.
			_metaFeatures.add(_doubleArrow);
			// Registered only when the part has just been created, so re-running defineFeatures
			// does not add a second notify_observable operation. The expression calls the
			// observable type's next operation on the part, joined by _with to a reference to the
			// property.
			_propertyChangedNotification.addChangeNotifictation(p, "observable", _expressionBuilder._with(
				_expressionBuilder._call(
					_expressionBuilder._ref(outPropertyObservable(p)), _reactiveModel.observableTypeNext()), 
					_expressionBuilder._ref(p)));
		}
	}
	
	public Operation outPropertyObservableGetter(final Property p) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			String _propertyObservableGetterName = this.propertyObservableGetterName(p);
			return Boolean.valueOf(Objects.equals(_name, _propertyObservableGetterName));
		};
		return IterableExtensions.<Operation> findFirst(Iterables.<Operation> filter(p.getMetaFeatures(), Operation.class), _function);
	}
	
	protected String propertyObservableGetterName(final Property it) {
		String _firstUpper = StringExtensions.toFirstUpper(it.getName());
		String _plus = ("get" + _firstUpper);
		return (_plus + OutProperty.OBSERVABLE);
	}
	
	protected void defineOutPropertyObservableGetter(final Property p) {
		final Operation outPropertyObservableGetter = outPropertyObservableGetter(p);
		boolean _tripleEquals = (outPropertyObservableGetter == null);
		if (_tripleEquals) {
			EList<Declaration> _metaFeatures = p.getMetaFeatures();
			Operation _op = _typeBuilder._op(propertyObservableGetterName(p));
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				_typeBuilder._public(it);
				// Uses the same observable-of-property-type specifier as the part, so the getter's
				// return type matches the field it returns.
				TypeSpecifier _typeSpecifier = _typeBuilder._typeSpecifier(_reactiveModel.observableType(), 
					_typeBuilder._typeSpecifier(p.getType()));
				it.setTypeSpecifier(_typeSpecifier);
				// The body is a block returning a reference to the part, resolved by name when the
				// getter is defined.
				ReturnExpression _return = _expressionBuilder._return(_expressionBuilder._ref(outPropertyObservable(p)));
				it.setImplementation(_expressionBuilder._block(_return));
			};
			Operation _doubleArrow = ObjectExtensions.<Operation>operator_doubleArrow(_op, _function);
			_metaFeatures.add(_doubleArrow);
		}
	}

}
