package com.syvilia.sctunit.generator.base.extensions;

import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtend2.lib.StringConcatenation;

/**
 * Fixed text shared by the generated test classes.
 */
@SuppressWarnings("all")
public class StaticExtensions {
	/**
	 * The comment put right before a generated test class: it names the test class and the
	 * statechart it tests.
	 */
	public CharSequence author(final SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("/**");
		_builder.newLine();
		_builder.append(" * Unit tests of the statechart ");
		String _name = it.getStatechart().getName();
		_builder.append(_name);
		_builder.append(", generated from the SCTUnit test class ");
		String _name_1 = it.getName();
		_builder.append(_name_1);
		_builder.append(".");
		_builder.newLineIfNotEmpty();
		_builder.append(" */");
		return _builder;
	}
}
