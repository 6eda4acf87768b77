/*
 * Keeps each property's change notification operations in a container declaration named
 * _changed_notifications_ among the property's meta features. addChangeNotifictation creates that
 * container on first use and appends to it a void operation named notify_ plus the given name,
 * whose body is the supplied expression. changedNotifications reads those operations back.
 */
package com.garvolio.create.base.model.bindings;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * 
 * Extention functions used for implementation change notification pattern
 * 
 */
public class PropertyChangedNotification {
	
	@Inject
	@Extension
	protected TypeBuilder _typeBuilder;
	
	/**
	 * There is no duplicate check: calling this twice with the name observable appends two
	 * notify_observable operations. It returns whatever the list add reports.
	 */
	public boolean addChangeNotifictation(final Property p, final String name, final Expression notify) {
		boolean _xblockexpression = false;
		{
			boolean result = false;
			final Functions.Function1<Declaration, Boolean> _function = (Declaration it) -> {
				String _name = it.getName();
				return Boolean.valueOf(Objects.equals(_name, "_changed_notifications_"));
			};
			// Found by exact name; the container is created and attached only if absent, so all
			// notifications of a property share it.
			Declaration updates = IterableExtensions.<Declaration> findFirst(Iterables.<Declaration> filter(p.getMetaFeatures(), Declaration.class), _function);
			boolean _tripleEquals = (updates == null);
			if (_tripleEquals) {
				Declaration _decl = _typeBuilder._decl("_changed_notifications_");
				updates = _decl;
				EList<Declaration> _metaFeatures = p.getMetaFeatures();
				_metaFeatures.add(updates);
			}
			EList<Declaration> _metaFeatures_1 = updates.getMetaFeatures();
			Operation _op = _typeBuilder._op(("notify_" + name), _typeBuilder._void());
			final Procedures.Procedure1<Operation> _function_1 = (Operation it) -> {
				// The supplied expression becomes the operation body as given.
				it.setImplementation(notify);
			};
			Operation _doubleArrow = ObjectExtensions.<Operation> operator_doubleArrow(_op, _function_1);
			result = _metaFeatures_1.add(_doubleArrow);
			_xblockexpression = result;
		}
		return _xblockexpression;
	}
	
	/**
	 * Returns the notify_ operations of the container in list order. When the property has no
	 * container yet, it returns an empty unmodifiable list, so callers must not add to the result.
	 */
	public List<Operation> changedNotifications(final Property it) {
		List<Operation> _xblockexpression = null;
		{
			List<Operation> result = null;
			final Functions.Function1<Declaration, Boolean> _function = (Declaration d) -> {
				String _name = d.getName();
				return Boolean.valueOf(Objects.equals(_name, "_changed_notifications_"));
			};
			final Declaration meta = IterableExtensions.<Declaration> findFirst(Iterables.<Declaration> filter(it.getMetaFeatures(), Declaration.class), _function);
			List<Operation> _xifexpression = null;
			if (meta != null) {
				final Functions.Function1<Operation, Boolean> _function_1 = (Operation o) -> {
					// The prefix filter matches the notify_ names built by addChangeNotifictation.
					return Boolean.valueOf(o.getName().startsWith("notify_"));
				};
				_xifexpression = IterableExtensions.<Operation> toList(IterableExtensions.<Operation> filter(Iterables.<Operation> filter(meta.getMetaFeatures(), Operation.class), _function_1));
			}
			else {
				_xifexpression = Collections.<Operation> unmodifiableList(CollectionLiterals.<Operation> newArrayList());
			}
			result = _xifexpression;
			_xblockexpression = result;
		}
		return _xblockexpression;
	}

}
