/*
 * Builds the C++ names that generated GoogleTest unit tests use for statecharts: output folder,
 * test class names, scope type names, statechart API function names, event raisers and getters,
 * mock and return class names, and the runner class and file. The public dispatchers typeName,
 * getterName and mockClassName pick a protected overload by runtime type, testing the specific
 * scope types before the general Scope or EObject case. Identifiers from the model mostly pass
 * through the naming service's asIdentifier and then have their first letter upper- or
 * lower-cased. Only the injected collaborators are held as state, so calls may come in any order.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.sctunit.generator.base.extensions.BaseMockingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.c.extensions.CNaming;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.syvilia.base.expressions.expressions.Expression;
import org.syvilia.base.types.Operation;
import org.syvilia.sct.model.sexec.naming.INamingService;
import org.syvilia.sct.model.sgraph.Scope;
import org.syvilia.sct.model.sgraph.Statechart;
import org.syvilia.sct.model.stext.stext.EventDefinition;
import org.syvilia.sct.model.stext.stext.ImportScope;
import org.syvilia.sct.model.stext.stext.InterfaceScope;
import org.syvilia.sct.model.stext.stext.InternalScope;
import org.syvilia.sct.model.stext.stext.TimeEventSpec;
import org.syvilia.sct.model.stext.stext.VariableDefinition;

/**
 * C++ variant of CNaming; prefix and the base naming rules come from the superclass.
 */
public class CppNaming extends CNaming {

	@Inject
	@Extension
	private BaseNavigationExtensions baseNavigationExtensions;

	@Inject
	@Extension
	private INamingService namingService;

	/**
	 * Platform C++ naming class, which shares this class's simple name and is therefore fully
	 * qualified; it supplies interface names for getters.
	 */
	@Inject
	@Extension
	private org.syvilia.sct.generator.cpp.CppNaming cppNaming;

	@Inject
	@Extension
	private BaseMockingExtensions baseMockingExtensions;

	/**
	 * Joins the gtests folder and the test class name, e.g. "gtests/LightCtrlTest" for a unit
	 * named like its statechart.
	 */
	public CharSequence gTestRelativeTargetFolder(SCTUnitClass context) {
		StringConcatenation _builder = new StringConcatenation();
		String _gTestSourceFolder = this.gTestSourceFolder();
		_builder.append(_gTestSourceFolder, "");
		_builder.append("/");
		String _testClassName = this.testClassName(context);
		_builder.append(_testClassName, "");
		return _builder;
	}

	public String gTestSourceFolder() {
		return "gtests";
	}

	/**
	 * Appends "Test" when the element's name equals its statechart's name ignoring case, so the
	 * test class cannot take the statechart type's name; e.g. unit "lightCtrl" on statechart
	 * "LightCtrl" gives "LightCtrlTest", unit "smoke" gives "Smoke". The element name must be
	 * non-null because equalsIgnoreCase is called on it.
	 */
	public String testClassName(final SCTUnitElement element) {
		String _xifexpression = null;
		String _name = element.getName();
		Statechart _statechart = this.baseNavigationExtensions.getStatechart(element);
		String _xblockexpression = null;
		{
			String _xifexpression_1 = null;
			// With no statechart the comparison is against null, equalsIgnoreCase returns false,
			// and the name is only capitalized.
			if (_statechart != null) {
				_xifexpression_1 = _statechart.getName();
			}
			_xblockexpression = _xifexpression_1;
		}
		final boolean namesEqual = _name.equalsIgnoreCase(_xblockexpression);
		if (namesEqual) {
			String _firstUpper = StringExtensions.toFirstUpper(element.getName());
			_xifexpression = (_firstUpper + "Test");
		} else {
			_xifexpression = StringExtensions.toFirstUpper(element.getName());
		}
		return _xifexpression;
	}

	/**
	 * Same rule as testClassName's comparison target: sanitized statechart name with a capital
	 * first letter.
	 */
	protected String _typeName(final Statechart statechart) {
		String _name = statechart.getName();
		String _asIdentifier = this.namingService.asIdentifier(_name);
		return StringExtensions.toFirstUpper(_asIdentifier);
	}

	protected String _typeName(final InternalScope scope) {
		Statechart _statechart = this.baseNavigationExtensions.getStatechart(scope);
		String _prefix = this.prefix(_statechart);
		return (_prefix + "Internal");
	}

	/**
	 * Reached through typeName only for scopes that are neither interface nor internal scopes;
	 * such scopes are named as the time-events type.
	 */
	protected String _typeName(final Scope scope) {
		Statechart _statechart = this.baseNavigationExtensions.getStatechart(scope);
		String _prefix = this.prefix(_statechart);
		return (_prefix + "TimeEvents");
	}

	/**
	 * The interface's type expression is its getter call text, parentheses included, so callers
	 * receive a call rather than a bare type.
	 */
	protected String _typeName(final InterfaceScope scope) {
		CharSequence _getterName = this.getterName(scope);
		return ("" + _getterName);
	}

	/**
	 * This and the following constant-name methods give the member function names the tests call
	 * on the generated statechart.
	 */
	public String getInitFunctionName() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("init");
		return _builder.toString();
	}

	public String getRuncycleFunctionName() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("runCycle");
		return _builder.toString();
	}

	public String getEnterFunctionName() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("enter");
		return _builder.toString();
	}

	public String exitFunctionName() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("exit");
		return _builder.toString();
	}

	public String isActiveFunctionName() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("isActive");
		return _builder.toString();
	}

	public String isFinalFunctionName() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("isFinal");
		return _builder.toString();
	}

	/**
	 * Sanitizes the event name and lower-cases its first letter; e.g. event "Go" gives "raise_go"
	 * if asIdentifier leaves it unchanged.
	 */
	public String asRaiser(final EventDefinition event) {
		String _name = event.getName();
		String _asIdentifier = this.namingService.asIdentifier(_name);
		String _firstLower = StringExtensions.toFirstLower(_asIdentifier);
		return ("raise_" + _firstLower);
	}

	public String isStateActive() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("isStateActive");
		return _builder.toString();
	}

	/**
	 * The whole dotted text of the qualified name is sanitized in one piece before capitalizing.
	 */
	public String name(final QualifiedName qualifiedName) {
		String _string = qualifiedName.toString();
		String _asIdentifier = this.namingService.asIdentifier(_string);
		return StringExtensions.toFirstUpper(_asIdentifier);
	}

	/**
	 * Gives "statechart->", the pointer member-access prefix for generated calls.
	 */
	public String ref() {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _identifier = this.getIdentifier();
		_builder.append(_identifier, "");
		_builder.append("->");
		return _builder.toString();
	}

	public CharSequence getIdentifier() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("statechart");
		return _builder;
	}

	/**
	 * Uses the raw event name without asIdentifier or case change, e.g. "isRaised_Go()", unlike
	 * asRaiser.
	 */
	public CharSequence isRaised(final EventDefinition event) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("isRaised_");
		String _name = event.getName();
		_builder.append(_name, "");
		_builder.append("()");
		return _builder;
	}

	/**
	 * e.g. variable "count" gives "get_count()", assuming asIdentifier keeps the name.
	 */
	protected CharSequence _getterName(final VariableDefinition variable) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("get_");
		String _name = variable.getName();
		String _asIdentifier = this.namingService.asIdentifier(_name);
		String _firstLower = StringExtensions.toFirstLower(_asIdentifier);
		_builder.append(_firstLower, "");
		_builder.append("()");
		return _builder;
	}

	protected CharSequence _getterName(final EventDefinition event) {
		return this.isRaised(event);
	}

	protected CharSequence _getterName(final InterfaceScope scope) {
		String _interfaceName = this.cppNaming.getInterfaceName(scope);
		String _plus = ("get" + _interfaceName);
		return (_plus + "()");
	}

	/**
	 * Fallback for any other object: no getter, so callers get null.
	 */
	protected CharSequence _getterName(final EObject object) {
		return null;
	}

	/**
	 * Generic scopes have no mock class and return null; import scopes below return an empty name.
	 */
	protected CharSequence _mockClassName(final Scope scope) {
		return null;
	}

	protected CharSequence _mockClassName(final ImportScope importScope) {
		StringConcatenation _builder = new StringConcatenation();
		return _builder;
	}

	/**
	 * Named interfaces give "Mock" plus the capitalized name, e.g. "MockUser"; an unnamed (null or
	 * empty) interface gives "MockDefault".
	 */
	protected CharSequence _mockClassName(final InterfaceScope iface) {
		CharSequence _xifexpression = null;
		String _name = iface.getName();
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
		boolean _not = (!_isNullOrEmpty);
		if (_not) {
			StringConcatenation _builder = new StringConcatenation();
			_builder.append("Mock");
			String _name_1 = iface.getName();
			String _firstUpper = StringExtensions.toFirstUpper(_name_1);
			_builder.append(_firstUpper, "");
			_xifexpression = _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			_builder_1.append("MockDefault");
			_xifexpression = _builder_1;
		}
		return _xifexpression;
	}

	protected CharSequence _mockClassName(final InternalScope in) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("MockInternal");
		return _builder;
	}

	/**
	 * Internal-scope operations give "Return" plus the operation name; every other scope is cast
	 * to InterfaceScope, so any other scope type raises ClassCastException. Each result ends with
	 * a line break from newLineIfNotEmpty.
	 */
	public CharSequence returnClassName(final Operation operation) {
		StringConcatenation _builder = new StringConcatenation();
		Scope _scope = this.baseNavigationExtensions.getScope(operation);
		if ((_scope instanceof InternalScope)) {
			_builder.append("Return");
			String _name = operation.getName();
			String _firstUpper = StringExtensions.toFirstUpper(_name);
			_builder.append(_firstUpper, "");
			_builder.newLineIfNotEmpty();
		} else {
			Scope _scope_1 = this.baseNavigationExtensions.getScope(operation);
			String _name_1 = ((InterfaceScope) _scope_1).getName();
			boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name_1);
			// Unnamed interface: e.g. operation "check" gives "ReturnDefaultCheck"; in a named
			// interface "user" the result is "ReturnUserCheck".
			if (_isNullOrEmpty) {
				_builder.append("ReturnDefault");
				String _name_2 = operation.getName();
				String _firstUpper_1 = StringExtensions.toFirstUpper(_name_2);
				_builder.append(_firstUpper_1, "");
				_builder.newLineIfNotEmpty();
			} else {
				_builder.append("Return");
				Scope _scope_2 = this.baseNavigationExtensions.getScope(operation);
				String _name_3 = ((InterfaceScope) _scope_2).getName();
				String _firstUpper_2 = StringExtensions.toFirstUpper(_name_3);
				_builder.append(_firstUpper_2, "");
				String _name_4 = operation.getName();
				String _firstUpper_3 = StringExtensions.toFirstUpper(_name_4);
				_builder.append(_firstUpper_3, "");
				_builder.newLineIfNotEmpty();
			}
		}
		return _builder;
	}

	/**
	 * Numbers the statement by its 1-based position in the set's iteration order, e.g. the third
	 * statement for operation "check" gives "check_3". Names stay stable only while that order
	 * does; a statement absent from the set has index -1 and gives suffix "_0".
	 */
	public CharSequence returnMethodName(final MockReturnStatement stm, final Set<MockReturnStatement> stms) {
		StringConcatenation _builder = new StringConcatenation();
		Expression _reference = stm.getReference();
		final Operation operation = this.baseMockingExtensions.getOperation(_reference);
		String _name = operation.getName();
		_builder.append(_name, "");
		_builder.append("_");
		final List<MockReturnStatement> list = IterableExtensions.<MockReturnStatement> toList(stms);
		final int index = list.indexOf(stm);
		int _plus = (index + 1);
		_builder.append(_plus, "");
		return _builder;
	}

	/**
	 * Timed statecharts need the runner with timer support; the class choice matches
	 * timerServiceFileName's file choice.
	 */
	public String timerServiceClass(final SCTUnitClass sctUnit) {
		boolean _isTimed = this.isTimed(sctUnit);
		if (_isTimed) {
			return "TimedSctUnitRunner";
		} else {
			return "SctUnitRunner";
		}
	}

	/**
	 * Header base name paired with timerServiceClass; both use the same isTimed test.
	 */
	public String timerServiceFileName(final SCTUnitClass sctUnit) {
		boolean _isTimed = this.isTimed(sctUnit);
		if (_isTimed) {
			return "sc_runner_timed";
		} else {
			return "sc_runner";
		}
	}

	/**
	 * Walks every object contained in the statechart and stops at the first TimeEventSpec; the
	 * unit's statechart must be non-null.
	 */
	protected boolean isTimed(final SCTUnitClass sctUnit) {
		Statechart _statechart = sctUnit.getStatechart();
		TreeIterator<EObject> _eAllContents = _statechart.eAllContents();
		final Functions.Function1<EObject, Boolean> _function = new Functions.Function1<EObject, Boolean>() {
			@Override
			public Boolean apply(final EObject p) {
				return (p instanceof TimeEventSpec);
			}
		};
		final EObject timeSpec = IteratorExtensions.<EObject> findFirst(_eAllContents, _function);
		if ((timeSpec != null)) {
			return true;
		}
		return false;
	}

	/**
	 * InterfaceScope and InternalScope are tested before Scope so the catch-all time-events naming
	 * only applies to other scopes; other objects raise IllegalArgumentException.
	 */
	public String typeName(final EObject s) {
		if (s instanceof InterfaceScope) {
			return _typeName((InterfaceScope)s);
		} else if (s instanceof InternalScope) {
			return _typeName((InternalScope)s);
		} else if (s instanceof Statechart) {
			return _typeName((Statechart)s);
		} else if (s instanceof Scope) {
			return _typeName((Scope)s);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(s).toString());
		}
	}

	/**
	 * Null input raises IllegalArgumentException, while any other unhandled non-null object yields
	 * null via the EObject overload.
	 */
	public CharSequence getterName(final EObject variable) {
		if (variable instanceof EventDefinition) {
			return _getterName((EventDefinition)variable);
		} else if (variable instanceof VariableDefinition) {
			return _getterName((VariableDefinition)variable);
		} else if (variable instanceof InterfaceScope) {
			return _getterName((InterfaceScope)variable);
		} else if (variable != null) {
			return _getterName(variable);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(variable).toString());
		}
	}

	/**
	 * ImportScope, InterfaceScope and InternalScope are tested before the Scope fallback, which
	 * returns null; null input raises IllegalArgumentException.
	 */
	public CharSequence mockClassName(final Scope importScope) {
		if (importScope instanceof ImportScope) {
			return _mockClassName((ImportScope)importScope);
		} else if (importScope instanceof InterfaceScope) {
			return _mockClassName((InterfaceScope)importScope);
		} else if (importScope instanceof InternalScope) {
			return _mockClassName((InternalScope)importScope);
		} else if (importScope != null) {
			return _mockClassName(importScope);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(importScope).toString());
		}
	}
}
