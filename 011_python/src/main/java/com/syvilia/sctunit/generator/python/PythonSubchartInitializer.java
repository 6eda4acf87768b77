/*
 * Emits Python setup lines that create nested subchart state machines in a generated test. The
 * base class walks the chain of variables that hold subcharts and keeps it in variableStack. For
 * each element it calls buildInitSequence, which appends an assignment plus an optional timer
 * hookup to the shared initSequence text. Variable paths are built from getter, setter and
 * getContext, where variables of a named interface are prefixed with that interface's variable
 * name. Imports record each subchart's state machine class name, and teardown adds nothing.
 */
package com.syvilia.sctunit.generator.python;

import com.google.inject.Inject;
import com.syvilia.base.types.TypesUtil;
import com.syvilia.sct.generator.python.PythonExpressionsGenerator;
import com.syvilia.sct.generator.python.naming.Naming;
import com.syvilia.sct.generator.python.naming.PythonNamingService;
import com.syvilia.sct.model.sexec.extensions.SExecExtensions;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.AbstractSubchartInitializer;

import java.util.ListIterator;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

public class PythonSubchartInitializer extends AbstractSubchartInitializer {
	@Inject
	@Extension
	protected Naming naming;
	@Inject
	@Extension
	protected PythonExpressionsGenerator pythonExpressionsGenerator;
	@Inject
	@Extension
	protected SExecExtensions sExecExtensions;
	@Inject
	@Extension
	protected PythonNamingService pythonNamingService;
	@Inject
	@Extension
	protected TypesUtil typesUtil;
	
	/**
	 * @return the variable's access path, e.g. interface.var1
	 */
	protected CharSequence getter(final VariableDefinition it) {
		StringConcatenation _builder = new StringConcatenation();
		String _context = this.getContext(it);
		_builder.append(_context);
		String _identifier = this.naming.identifier(it);
		_builder.append(_identifier);
		return _builder;
	}
	
	/**
	 * Produces the same text as getter. It is used on the left side of the generated assignment.
	 */
	protected CharSequence setter(final VariableDefinition it) {
		StringConcatenation _builder = new StringConcatenation();
		String _context = this.getContext(it);
		_builder.append(_context);
		String _identifier = this.naming.identifier(it);
		_builder.append(_identifier);
		return _builder;
	}

	/**
	 * Variables in a default or unnamed interface get no prefix and are addressed directly on
	 * their parent object. Those in a named interface get "<interfaceVariable>.".
	 */
	public String getContext(final VariableDefinition it) {
		final boolean isInNamedInterface = this.sExecExtensions.isInNamedInterface(it);
		if (isInNamedInterface) {
			StringConcatenation _builder = new StringConcatenation();
			String _interfaceVariableName = this.naming.interfaceVariableName(this.sExecExtensions.getInterfaceScope(it));
			_builder.append(_interfaceVariableName);
			_builder.append(".");
			return _builder.toString();
		}
		return "";
	}

	@Override
	public void buildImports(final Statechart subchart) {
		// Stored under the subchart itself, so a later call for the same subchart writes the same
		// key again.
		this.imports.put(subchart, this.naming.statemachineClassName(subchart));
	}

	@Override
	public void buildInitSequence(final Statechart subchart, final VariableDefinition element) {
		Functions.Function1<VariableDefinition, CharSequence> _function = (VariableDefinition it) -> {
			return getter(it);
		};
		// Joins the getter path of every variable on the stack with "." and no outer prefix or
		// suffix. For example, stack [x, y] in the default interface gives "x.y".
		String elementChain = IteratorExtensions.join(this.variableStack.listIterator(), "", ".", "", _function);
		ListIterator<VariableDefinition> _listIterator = this.variableStack.listIterator();
		Functions.Function1<VariableDefinition, CharSequence> _function_1 = (VariableDefinition it) -> {
			return getter(it);
		};
		// Takes all but the last variable and appends a trailing ".", so stack [x, y] gives "x.".
		// Xtend's join returns an empty string for no elements, so a one-element stack gives ""
		// and the assignment targets the top-level variable.
		String parentChain = IteratorExtensions.join(IteratorExtensions.<VariableDefinition>take(_listIterator, (this.variableStack.size() - 1)), "", ".", ".", _function_1);
		String _initSequence = this.initSequence;
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("self.statemachine.");
		_builder.append(parentChain);
		// With stack [x, y] and subchart name S, this builds "self.statemachine.x.y = S()".
		CharSequence _setter = this.setter((VariableDefinition) this.typesUtil.lastOrNull(this.variableStack));
		_builder.append(_setter);
		_builder.append(" = ");
		String _statemachineName = this.naming.statemachineName(subchart);
		_builder.append(_statemachineName);
		_builder.append("()");
		_builder.newLineIfNotEmpty();
		// Only timed subcharts get the parent test's timer service. The full element chain
		// addresses the newly created instance.
		final boolean isTimed = this.isTimed(subchart);
		if (isTimed) {
			_builder.append("self.statemachine.");
			_builder.append(elementChain);
			_builder.append(".timer_service = self.timer_service");
			_builder.newLineIfNotEmpty();
		}
		// Appends rather than replaces, so lines accumulate in the order the base class visits
		// elements.
		this.initSequence = (_initSequence + _builder);
	}

	@Override
	public void buildTeardownSequence(final Statechart subchart, final VariableDefinition element) {
		// No teardown text is needed for Python subcharts, so nothing is appended.
		return;
	}
}
