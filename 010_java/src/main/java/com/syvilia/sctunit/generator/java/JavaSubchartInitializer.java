/*
 * Builds the Java setup lines that wire nested subchart state machines into a test's main
 * statemachine. For each subchart variable, buildInitSequence appends a call setting that variable
 * to a new instance of the subchart's state machine class, reached through getters over the
 * inherited variableStack, plus a line handing it the timer when the subchart is timed.
 * buildImports records each subchart's state machine class name in the inherited imports map.
 * getter, setter and context turn a variable into accessor text, prefixed by its named interface's
 * value getter.
 */
package com.syvilia.sctunit.generator.java;

import com.google.inject.Inject;
import com.syvilia.sct.generator.java.Naming;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.AbstractSubchartInitializer;

import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;

public class JavaSubchartInitializer extends AbstractSubchartInitializer {
	
	@Inject
	@Extension
	protected Naming naming;

	/**
	 * For a variable named speed this yields the context prefix followed by "getSpeed()".
	 */
	protected CharSequence getter(VariableDefinition it) {
		StringConcatenation _builder = new StringConcatenation();
		String _context = this.context(it);
		_builder.append(_context);
		_builder.append("get");
		String _firstUpper = StringExtensions.toFirstUpper(it.getName());
		_builder.append(_firstUpper);
		_builder.append("()");
		return _builder;
	}

	/**
	 * Unlike getter, no parentheses are appended, because buildInitSequence writes the argument
	 * list itself.
	 */
	protected CharSequence setter(VariableDefinition it) {
		StringConcatenation _builder = new StringConcatenation();
		String _context = this.context(it);
		_builder.append(_context);
		_builder.append("set");
		String _firstUpper = StringExtensions.toFirstUpper(it.getName());
		_builder.append(_firstUpper);
		return _builder;
	}

	/**
	 * Returns an empty prefix when the variable is not directly inside an interface scope or that
	 * scope has no name, so the accessor is called straight on the previous object in the chain.
	 */
	protected String context(final VariableDefinition it) {
		EObject _eContainer = it.eContainer();
		if ((_eContainer instanceof InterfaceScope)) {
			String _name = ((InterfaceScope) _eContainer).getName();
			boolean _tripleNotEquals = (_name != null);
			if (_tripleNotEquals) {
				StringConcatenation _builder = new StringConcatenation();
				CharSequence _valueGetter = this._baseNamingExtensions.valueGetter(_eContainer);
				_builder.append(_valueGetter);
				_builder.append("().");
				return _builder.toString();
			}
		}
		StringConcatenation _builder_1 = new StringConcatenation();
		return _builder_1.toString();
	}

	public void buildImports(final Statechart subchart) {
		this.imports.put(subchart, this.naming.statemachineClassName(subchart));
	}

	@Override
	public void buildInitSequence(final Statechart subchart, final VariableDefinition element) {
		// chain joins all but the last stack entry, nested joins all of them; with stack [a, b]
		// and empty contexts, chain is "getA()." and nested is "getA().getB().", so element b
		// gives "statemachine.getA().setB(new X());" and, if timed,
		// "statemachine.getA().getB().setTimerService(timer);".
		ListIterator<VariableDefinition> _listIterator = this.variableStack.listIterator();
		int _size = this.variableStack.size();
		int _minus = (_size - 1);
		final Functions.Function1<VariableDefinition, CharSequence> _function = (VariableDefinition it) -> {
			return this.getter(it);
		};
		final String chain = IteratorExtensions.<VariableDefinition>join(IteratorExtensions.<VariableDefinition>take(_listIterator, _minus), "", ".", ".", _function);
		final Functions.Function1<VariableDefinition, CharSequence> _function_1 = (VariableDefinition it) -> {
			return this.getter(it);
		};
		final String nested = IteratorExtensions.<VariableDefinition>join(this.variableStack.listIterator(), "", ".", ".", _function_1);
		String _initSequence = this.initSequence;
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("statemachine.");
		_builder.append(chain);
		CharSequence _setter = this.setter(element);
		_builder.append(_setter);
		_builder.append("(new ");
		String _statemachineClassName = this.naming.statemachineClassName(subchart);
		_builder.append(_statemachineClassName);
		_builder.append("());");
		_builder.newLineIfNotEmpty();
		final boolean isTimed = this.isTimed(subchart);
		if (isTimed) {
			_builder.append("statemachine.");
			_builder.append(nested);
			_builder.append("setTimerService(timer);");
			_builder.newLineIfNotEmpty();
		}
		// Appends rather than replaces, so lines for several subcharts accumulate in call order in
		// one init sequence.
		this.initSequence = (_initSequence + _builder);
	}

	@Override
	public void buildTeardownSequence(final Statechart subchart, final VariableDefinition element) {
	}
}
