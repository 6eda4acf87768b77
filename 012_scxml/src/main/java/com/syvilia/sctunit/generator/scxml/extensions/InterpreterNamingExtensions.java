/*
 * Builds event names for interpreter calls from the event's enclosing scope. A named interface
 * prefixes its own name and a dot; an unnamed interface or an internal scope gives the bare event
 * name; any other scope gives null. getEventName finds the nearest Scope container, and
 * eventNameByScope dispatches on its kind.
 */
package com.syvilia.sctunit.generator.scxml.extensions;

import com.syvilia.base.types.Event;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class InterpreterNamingExtensions extends BaseNamingExtensions {

	/**
	 * Fixed name, independent of any model element.
	 */
	public CharSequence superClassName() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("AbstractExecutionFlowTest");
		return _builder;
	}

	/**
	 * An event with no Scope container passes null here, and eventNameByScope then throws
	 * IllegalArgumentException.
	 */
	public String getEventName(final Event it) {
		EObject _containerOfType = EcoreUtil2.<Scope>getContainerOfType(it, Scope.class);
		return this.eventNameByScope(it, ((Scope) _containerOfType));
	}

	protected String _eventNameByScope(final Event it, final Scope scope) {
		return null;
	}

	/**
	 * A null or empty scope name counts as unnamed. An interface iface with event e gives
	 * "iface.e"; an unnamed interface gives "e".
	 */
	protected String _eventNameByScope(final Event it, final InterfaceScope scope) {
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(scope.getName());
		boolean _not = (!_isNullOrEmpty);
		if (_not) {
			StringConcatenation _builder = new StringConcatenation();
			String _name = scope.getName();
			_builder.append(_name);
			_builder.append(".");
			String _name_1 = it.getName();
			_builder.append(_name_1);
			return _builder.toString();
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			String _name_2 = it.getName();
			_builder_1.append(_name_2);
			return _builder_1.toString();
		}
	}

	protected String _eventNameByScope(final Event it, final InternalScope scope) {
		StringConcatenation _builder = new StringConcatenation();
		String _name = it.getName();
		_builder.append(_name);
		return _builder.toString();
	}

	/**
	 * InterfaceScope and InternalScope are checked before the generic Scope overload, and a null
	 * scope throws.
	 */
	@XbaseGenerated
	protected String eventNameByScope(final Event it, final Scope scope) {
		if (scope instanceof InterfaceScope) {
			return _eventNameByScope(it, (InterfaceScope) scope);
		} else if ((Object) scope instanceof InternalScope) {
			return _eventNameByScope(it, (InternalScope) (Object) scope);
		} else if (scope != null) {
			return _eventNameByScope(it, scope);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object>asList(it, scope).toString());
		}
	}
}
