/*
 * Builds the Python names and access paths that generated unit tests use for the statechart under
 * test: class names, test class names, operation callbacks, value access, event raising and getter
 * names. Several methods come in pairs: a public dispatcher picks a protected underscore overload
 * by the argument's runtime type, testing the specific types before the general fallback and
 * throwing IllegalArgumentException on null. Value access and event raising both ask sexec_scope
 * for the owning Scope and prefix the interface variable name only when that scope is a named
 * InterfaceScope. The injected naming services supply the actual identifiers, so this class only
 * joins their output with dots and fixed prefixes.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.inject.Inject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.python.naming.Naming;
import com.syvilia.sct.generator.python.naming.PythonNamingService;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Extends the shared naming helpers with Python rules, overriding testClassName and adding the
 * callback, value and getter helpers.
 */
public class NamingExtensions extends BaseNamingExtensions {

	/**
	 * Supplies the identifiers, interface variable names and callback instance names that the
	 * methods below join together.
	 */
	@Inject @Extension
	private Naming naming;

	/**
	 * Maps model types to target-language type names, used only by argumentCapture.
	 */
	@Inject @Extension
	private ICodegenTypeSystemAccess iCodegenTypeSystemAccess;

	/**
	 * Gives the origin traces that sexec_scope follows when an element sits inside a ComplexType.
	 */
	@Inject @Extension
	private OriginTracing originTracing;

	/**
	 * Turns raw names into identifiers for statemachineClassName and operationName.
	 */
	@Inject @Extension
	private PythonNamingService pythonNamingService;

	// #################################################
	// Statemachine Names
	// #################################################
	public String statemachineClassName(SCTUnitClass unit) {
		// The statechart name passes through naming first and asIdentifier second, so both sets of
		// rules apply in that order.
		return pythonNamingService.asIdentifier(this.statechartName(unit));
	}

	public String statemachineReferenceName() {
		// Matches the attribute that _valueSetter writes as "self.statemachine." for variable
		// definitions.
		return "statemachine";
	}

	public String statechartName(SCTUnitClass unit) {
		// The unit must have a statechart; a null statechart throws NullPointerException here.
		return naming.statemachineName(unit.getStatechart().getName());
	}

	// #################################################
	// TestClass Names
	// #################################################
	@Override
	public String testClassName(SCTUnitElement element) {
		// Only the first character is raised and the rest keeps its case, so "myTest" becomes
		// "MyTest".
		return StringExtensions.toFirstUpper(element.getName());
	}

	public String testClassClassName(SCTUnitElement element) {
		// The whole name is lowercased before the first letter is raised, so "MyTest" becomes
		// "Mytest"; unlike testClassName, inner capitals are lost.
		return StringExtensions.toFirstUpper(element.getName().toLowerCase());
	}

	// #################################################
	// Operation Names
	// #################################################
	public String operationName(SCTUnitOperation operation) {
		return pythonNamingService.asIdentifier(operation.getName());
	}

	protected CharSequence _operationCallBack(Scope scope) {
		// Fallback for scopes that are neither interface nor internal; it returns null, so the
		// caller gets no callback text.
		return null;
	}

	protected CharSequence _operationCallBack(InterfaceScope scope) {
		CharSequence _xifexpression = null;
		// A named interface yields "<interface variable>.<callback instance>"; an unnamed one
		// yields the callback instance alone, with no leading dot.
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(scope.getName());
		boolean _not = (!_isNullOrEmpty);
		if (_not) {
			StringConcatenation _builder = new StringConcatenation();
			String _interfaceVariableName = this.naming.interfaceVariableName(scope);
			_builder.append(_interfaceVariableName, "");
			_builder.append(".");
			String _operationCallbackInstance = this.naming.operationCallbackInstance(scope);
			_builder.append(_operationCallbackInstance, "");
			_xifexpression = _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			String _operationCallbackInstance_1 = this.naming.operationCallbackInstance(scope);
			_builder_1.append(_operationCallbackInstance_1, "");
			_xifexpression = _builder_1;
		}
		return _xifexpression;
	}

	protected CharSequence _operationCallBack(InternalScope scope) {
		StringConcatenation _builder = new StringConcatenation();
		// Internal scopes get no interface prefix, only the callback instance name.
		String _operationCallbackInstance = this.naming.operationCallbackInstance(scope);
		_builder.append(_operationCallbackInstance, "");
		return _builder;
	}

	public CharSequence argumentCapture(Type type) {
		StringConcatenation _builder = new StringConcatenation();
		// Lowercases the first letter of the target-language type name and appends "Capture", so a
		// type name "Foo" gives "fooCapture".
		String _firstLower = StringExtensions.toFirstLower(this.iCodegenTypeSystemAccess.getTargetLanguageName(type));
		_builder.append(_firstLower, "");
		_builder.append("Capture");
		return _builder;
	}

	public CharSequence methodName(SCTUnitOperation operation) {
		// Gives the same text as operationName, returned as a builder.
		StringConcatenation _builder = new StringConcatenation();
		String _operationName = this.operationName(operation);
		_builder.append(_operationName, "");
		return _builder;
	}

	// #################################################
	// Operations that are handled different depending on the given input
	// #################################################
	protected CharSequence _valueSetter(final VariableDefinition definition) {
		StringConcatenation _builder = new StringConcatenation();
		// Variables are reached through the test's statemachine attribute: "self.statemachine."
		// followed by valueAccess, which may itself add an interface prefix.
		_builder.append("self.statemachine.");
		CharSequence _valueAccess = this.valueAccess(definition);
		_builder.append(_valueAccess, "");
		return _builder;
	}

	protected CharSequence _valueSetter(final FeatureCall call) {
		// A feature call yields only the access path of its feature, without the
		// self.statemachine. prefix.
		return this.valueAccess(call.getFeature());
	}

	/**
	 * Returns the Scope that directly holds the element, or null when the container is not a
	 * Scope; elements inside a ComplexType are redirected to the container of their first origin
	 * trace when that trace is a Declaration.
	 */
	public Scope sexec_scope(final EObject element) {
		Scope _xblockexpression = null;
		{
			EObject container = element.eContainer();
			if ((container instanceof ComplexType)) {
				// head gives null for an empty trace list, the instanceof check then fails, and
				// container stays the ComplexType, which leads to a null result.
				Object source = IterableExtensions.head(originTracing.getOriginTraces(element));
				if ((source instanceof Declaration)) {
					container = ((Declaration)source).eContainer();
				}
			}
			Scope _xifexpression = null;
			// Any other container, including null for a root element, gives null, which
			// valueAccess and eventRaisingAccess handle as the non-interface case.
			if ((container instanceof Scope)) {
				_xifexpression = ((Scope)container);
			}
			_xblockexpression = _xifexpression;
		}
		return _xblockexpression;
	}

	// How do we get acces to named elements?
	protected CharSequence _valueAccess(final NamedElement element) {
		CharSequence _xifexpression = null;
		// Named interface: "<interface variable>.<identifier>"; unnamed interface: the bare
		// identifier; internal scope or no scope: the bare identifier as well.
		Scope _sexec_scope = this.sexec_scope(((EObject)element));
		if ((_sexec_scope instanceof InterfaceScope)) {
			StringConcatenation _builder = new StringConcatenation();
			boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(((InterfaceScope)_sexec_scope).getName());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				String _interfaceVariableName = this.naming.interfaceVariableName(((InterfaceScope)_sexec_scope));
				_builder.append(_interfaceVariableName, "");
				_builder.append(".");
			}
			String _identifier = this.naming.identifier(element);
			_builder.append(_identifier, "");
			_xifexpression = _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			String _identifier_1 = this.naming.identifier(element);
			_builder_1.append(_identifier_1, "");
			_xifexpression = _builder_1;
		}
		return _xifexpression;
	}

	public CharSequence eventRaisingAccess(final NamedElement element) {
		CharSequence _xifexpression = null;
		Scope _sexec_scope = this.sexec_scope(((EObject)element));
		if ((_sexec_scope instanceof InterfaceScope)) {
			StringConcatenation _builder = new StringConcatenation();
			boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(((InterfaceScope)_sexec_scope).getName());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				String _interfaceVariableName = this.naming.interfaceVariableName(((InterfaceScope)_sexec_scope));
				_builder.append(_interfaceVariableName, "");
				_builder.append(".");
			}
			// Interface events are raised through a raise_ method, e.g. "<interface
			// variable>.raise_<identifier>" for a named interface; the else branch emits the bare
			// identifier without the prefix.
			_builder.append("raise_");
			String _identifier = this.naming.identifier(element);
			_builder.append(_identifier, "");
			_xifexpression = _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			String _identifier_1 = this.naming.identifier(element);
			_builder_1.append(_identifier_1, "");
			_xifexpression = _builder_1;
		}
		return _xifexpression;
	}

	/**
	 * Fallback for elements that are not NamedElements: instead of an access path it emits a
	 * Python triple-quoted string literal over three lines naming the element's Java class.
	 */
	protected CharSequence _valueAccess(final EObject element) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("\"\"\"");
		_builder.newLine();
		_builder.append("Can not valueAcces \'");
		Class<? extends EObject> _class = element.getClass();
		String _name = _class.getName();
		_builder.append(_name, "");
		_builder.append("\'");
		_builder.newLineIfNotEmpty();
		_builder.append("\"\"\"");
		_builder.newLine();
		return _builder;
	}

	// #################################################
	// Getter
	// #################################################
	protected CharSequence _getterName(final EventDefinition definition) {
		StringConcatenation _builder = new StringConcatenation();
		// An event's getter name is its identifier, wrapped in a builder.
		String _identifier = this.naming.identifier(definition);
		_builder.append(_identifier, "");
		return _builder;
	}

	protected CharSequence _getterName(final VariableDefinition definition) {
		return this.naming.identifier(definition);
	}

	/**
	 * Find the correct getter for the definition
	 */
	@XbaseGenerated
	public CharSequence getterName(final EObject definition) {
		// Events are checked before variables, and any other non-null object falls to the
		// placeholder overload.
		if (definition instanceof EventDefinition) {
			return _getterName((EventDefinition)definition);
		} else if (definition instanceof VariableDefinition) {
			return _getterName((VariableDefinition)definition);
		} else if (definition != null) {
			return _getterName(definition);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
					Arrays.<Object>asList(definition).toString());
		}
	}

	protected CharSequence _getterName(final EObject eObject) {
		StringConcatenation _builder = new StringConcatenation();
		// The leading # makes the output a Python comment, followed by the object's toString text.
		_builder.append("#unknown getter name for ");
		_builder.append(eObject, "");
		return _builder;
	}

	@XbaseGenerated
	public CharSequence operationCallBack(final Scope scope) {
		// The two concrete scope kinds are checked before the plain Scope fallback; null throws
		// IllegalArgumentException listing the argument.
		if (scope instanceof InterfaceScope) {
			return _operationCallBack((InterfaceScope)scope);
		} else if (scope instanceof InternalScope) {
			return _operationCallBack((InternalScope)scope);
		} else if (scope != null) {
			return _operationCallBack(scope);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
					Arrays.<Object>asList(scope).toString());
		}
	}

	@XbaseGenerated
	public CharSequence valueSetter(final EObject definition) {
		// The first matching instanceof wins, so the order of these checks decides which overload
		// handles an object that fits several kinds; null throws IllegalArgumentException.
		if (definition instanceof EventDefinition) {
			return _valueSetter((EventDefinition)definition);
		} else if (definition instanceof VariableDefinition) {
			return _valueSetter((VariableDefinition)definition);
		} else if (definition instanceof ElementReferenceExpression) {
			return _valueSetter((ElementReferenceExpression)definition);
		} else if (definition instanceof FeatureCall) {
			return _valueSetter((FeatureCall)definition);
		} else if (definition != null) {
			return _valueSetter(definition);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
					Arrays.<Object>asList(definition).toString());
		}
	}

	@XbaseGenerated
	public CharSequence valueAccess(final EObject element) {
		// A NamedElement goes to the scope-aware path; any other object gets the placeholder
		// string literal.
		if (element instanceof NamedElement) {
			return _valueAccess((NamedElement)element);
		} else if (element != null) {
			return _valueAccess(element);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
					Arrays.<Object>asList(element).toString());
		}
	}
}
