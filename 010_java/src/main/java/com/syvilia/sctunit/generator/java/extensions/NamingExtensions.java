/*
 * Builds the Java names and import paths that generated SCTUnit tests use to refer to the state
 * machine under test. These include the class and interface names, a wildcard import of the
 * interface, callback interface names per scope, capture variable names per type, and operation
 * method names. Most names start from the statechart name normalized by the injected Naming and
 * then first-uppercased, while package parts come from values read off the generator entry.
 * operationCallBack picks an overload by the scope's runtime type.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.google.inject.Inject;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.java.features.JavaSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.syvilia.base.types.Type;
import org.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import org.syvilia.sct.generator.java.Naming;
import org.syvilia.sct.model.sgen.GeneratorEntry;
import org.syvilia.sct.model.sgraph.Scope;
import org.syvilia.sct.model.sgraph.Statechart;
import org.syvilia.sct.model.stext.stext.InterfaceScope;
import org.syvilia.sct.model.stext.stext.InternalScope;

public class NamingExtensions extends BaseNamingExtensions {

	@Inject
	@Extension
	private ICodegenTypeSystemAccess codegenTypeSystemAccess;

	@Inject
	@Extension
	private JavaSCTUnitGenmodelEntries javaSCTUnitGenmodelEntries;

	@Inject
	@Extension
	private Naming naming;

	/**
	 * return the class name of the state machine under test
	 */
	public String statemachineClassName(final SCTUnitClass it) {
		// For example, a statechart name normalized to "light" yields "LightStatemachine".
		return (StringExtensions.toFirstUpper(statechartName(it)) + statemachine());
	}

	private String statemachine() {
		return "Statemachine";
	}

	public String statechartName(final SCTUnitClass it) {
		Statechart _statechart = it.getStatechart();
		String name = _statechart.getName();
		// Every other statechart-derived name in this class builds on this result, so changing the
		// normalization changes all of them.
		return this.naming.statemachineName(name);
	}

	protected CharSequence _operationCallBack(final Scope it) {
		// A scope that is neither an interface nor an internal scope gets no callback name, so
		// callers receive null here.
		return null;
	}

	public CharSequence statemachineInterfaceName(final SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("I");
		String _firstUpper = StringExtensions.toFirstUpper(this.statechartName(it));
		_builder.append(_firstUpper, "");
		_builder.append("Statemachine");
		return _builder;
	}

	/**
	 * For example, base package "com.x", name "Light" and suffix "Impl" give
	 * "com.x.lightimpl.ILightStatemachine.*", which imports the interface's member types.
	 */
	public CharSequence statemachineInterfacePackage(final SCTUnitClass it, final GeneratorEntry generatorEntry) {
		StringConcatenation _builder = new StringConcatenation();
		String _statechartBasePackageName = this.javaSCTUnitGenmodelEntries.getStatechartBasePackageName(generatorEntry);
		_builder.append(_statechartBasePackageName, "");
		_builder.append(".");
		// The name and the suffix are both lowercased and joined without a separator.
		String _lowerCase = this.statechartName(it).toLowerCase();
		_builder.append(_lowerCase, "");
		String _lowerCase_1 = this.javaSCTUnitGenmodelEntries.getStatechartImplementationSuffix(generatorEntry).toLowerCase();
		_builder.append(_lowerCase_1, "");
		_builder.append(".");
		CharSequence _statemachineInterfaceName = this.statemachineInterfaceName(it);
		_builder.append(_statemachineInterfaceName, "");
		_builder.append(".*");
		return _builder;
	}

	protected CharSequence _operationCallBack(final InterfaceScope it) {
		CharSequence _xifexpression = null;
		String _name = it.getName();
		// An unnamed interface, whether its name is null or empty, falls back to the fixed default
		// name, while an interface named "sensor" gives "SCISensorOperationCallback".
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
		boolean _not = (!_isNullOrEmpty);
		if (_not) {
			StringConcatenation _builder = new StringConcatenation();
			_builder.append("SCI");
			String _firstUpper = StringExtensions.toFirstUpper(it.getName());
			_builder.append(_firstUpper, "");
			_builder.append("OperationCallback");
			_xifexpression = _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			_builder_1.append("SCInterfaceOperationCallback");
			_xifexpression = _builder_1;
		}
		return _xifexpression;
	}

	protected CharSequence _operationCallBack(final InternalScope it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("InternalOperationCallback");
		return _builder;
	}

	public CharSequence argumentCapture(final Type type) {
		StringConcatenation _builder = new StringConcatenation();
		String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(type);
		// For example, a target type name "String" gives "stringCapture", and "int" gives
		// "intCapture".
		String _firstLower = StringExtensions.toFirstLower(_targetLanguageName);
		_builder.append(_firstLower, "");
		_builder.append("Capture");
		return _builder;
	}

	public CharSequence methodName(final SCTUnitOperation it) {
		StringConcatenation _builder = new StringConcatenation();
		// This only wraps the inherited operationName result as a CharSequence.
		String _operationName = this.operationName(it);
		_builder.append(_operationName, "");
		return _builder;
	}

	/**
	 * The subtype checks must come before the general Scope branch, or interface and internal
	 * scopes would fall into the null-returning overload. A null scope throws
	 * IllegalArgumentException.
	 */
	public CharSequence operationCallBack(final Scope it) {
		if (it instanceof InterfaceScope) {
			return _operationCallBack((InterfaceScope)it);
		} else if (it instanceof InternalScope) {
			return _operationCallBack((InternalScope)it);
		} else if (it != null) {
			return _operationCallBack(it);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(it).toString());
		}
	}
}
