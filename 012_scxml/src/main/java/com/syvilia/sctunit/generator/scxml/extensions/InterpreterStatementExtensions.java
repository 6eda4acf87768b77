/*
 * Turns parsed SCTUnit test statements into Java source text for an interpreter-style test body.
 * The public generate method picks a _generate overload by the statement's runtime type.
 * Assertions, variable definitions and loops render their expressions through the injected
 * expression extensions. The java method maps SCTUnit type names to Java types for declarations,
 * and loop bodies call back into generate for each nested statement, so nesting of any depth is
 * emitted recursively.
 */
package com.syvilia.sctunit.generator.scxml.extensions;

import com.google.inject.Inject;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Type;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Arrays;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class InterpreterStatementExtensions extends BaseStatementExtensions {
	
	/**
	 * Supplies code(...) for every expression this class embeds, such as guards, assertion
	 * conditions and initial values.
	 */
	@Inject
	@Extension
	private InterpreterExpressionExtensions _interpreterExpressionExtensions;

	/**
	 * Emits a single assertTrue call; for message "bad" and condition code "a > 0" the result is
	 * assertTrue("bad",a > 0);.
	 */
	protected CharSequence _generate(
			final AssertionStatement it) {
		final StringConcatenation builder = new StringConcatenation();
		builder.append("assertTrue(");
		// The message argument is written only when the error message is neither null nor empty,
		// so an assertion without a message becomes assertTrue(cond);.
		final boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getErrorMsg());
		final boolean _notEmpty = (!_isNullOrEmpty);
		if (_notEmpty) {
			builder.append("\"");
			final String _errorMsg = it.getErrorMsg();
			builder.append(_errorMsg);
			builder.append("\",");
		}
		final CharSequence _code = this._interpreterExpressionExtensions.code(it.getExpression());
		builder.append(_code);
		builder.append(");");
		return builder;
	}
	
	/**
	 * Emits a Java local declaration, with an initializer only when the definition has an initial
	 * value: an integer named n with initial value 3 gives long n = 3;, and without one gives long
	 * n;.
	 */
	protected CharSequence _generate(
			final VariableDefinitionStatement it) {
		CharSequence result = null;
		Expression _initialValue = it.getDefinition().getInitialValue();
		final boolean hasInitialValue = (_initialValue != null);
		if (hasInitialValue) {
			final StringConcatenation builder = new StringConcatenation();
			final String _java = this.java(it.getDefinition().getType());
			builder.append(_java);
			builder.append(" ");
			final String _name = it.getDefinition().getName();
			builder.append(_name);
			builder.append(" = ");
			// For string-typed variables the expression code is wrapped in double quotes, so
			// "String s = " is followed by a quote, the code, then a closing quote.
			final boolean quoteStart = this.isString(it);
			if (quoteStart) {
				builder.append("\"");
			}
			final CharSequence _code = this._interpreterExpressionExtensions.code(it.getDefinition().getInitialValue());
			builder.append(_code);
			final boolean quoteEnd = this.isString(it);
			if (quoteEnd) {
				builder.append("\"");
			}
			builder.append(";");
			result = builder;
		} else {
			final StringConcatenation builder = new StringConcatenation();
			final String _java = this.java(it.getDefinition().getType());
			builder.append(_java);
			builder.append(" ");
			final String _name = it.getDefinition().getName();
			builder.append(_name);
			builder.append(";");
			result = builder;
		}
		return result;
	}
	
	/**
	 * Matches the declared type name against "string" ignoring case, so both "string" and "String"
	 * count.
	 */
	protected boolean isString(VariableDefinitionStatement it) {
		return it.getDefinition().getType().getName().toLowerCase().equals("string");
	}
	
	protected CharSequence _generate(
			final MockReturnStatement it) {
		final StringConcatenation builder = new StringConcatenation();
		builder.append("Has to be implemented");
		return builder;
	}
	
	protected CharSequence _generate(
			final VerifyCalledStatement it) {
		final StringConcatenation builder = new StringConcatenation();
		builder.append("Has to be implemented");
		return builder;
	}
	
	/**
	 * Maps an SCTUnit type name, ignoring case, to a Java type: integer to long, real to double,
	 * boolean to boolean and string to String. Any other name yields null.
	 */
	public String java(Type type) {
		String result = null;
		String _lowerCase = type.getName().toLowerCase();
		if (_lowerCase != null) {
			switch (_lowerCase) {
				case "integer":
					result = "long";
					break;
				case "real":
					result = "double";
					break;
				case "boolean":
					result = "boolean";
					break;
				case "string":
					result = "String";
					break;
			}
		}
		return result;
	}

	/**
	 * Emits a while loop over the guard's code, with one statement of the body per line inside the
	 * braces, followed by a newline after the closing brace.
	 */
	protected CharSequence _generate(
			final LoopStatement it) {
		final StringConcatenation builder = new StringConcatenation();
		builder.append("while(");
		final CharSequence _code = this._interpreterExpressionExtensions.code(it.getGuard());
		builder.append(_code);
		builder.append(") {");
		builder.newLineIfNotEmpty();
		final EList<TestStatement> statements = it.getBody().getCode();
		for (final TestStatement statement : statements) {
			{
				// Each nested statement starts with a tab, and passing the tab as the indent to
				// append also indents every later line of a multi-line nested result.
				builder.append("	");
				final CharSequence _generate = this.generate(statement);
				builder.append(_generate, "	");
				builder.newLineIfNotEmpty();
			}
		}
		builder.append("}");
		builder.newLine();
		return builder;
	}

	/**
	 * Type checks run in the order listed, and the first match is dispatched. Any other non-null
	 * statement goes to the TestStatement overload, and null throws IllegalArgumentException.
	 */
	@XbaseGenerated
	public CharSequence generate(final TestStatement it) {
		if (it instanceof MockReturnStatement) {
			return _generate((MockReturnStatement) it);
		} else if (it instanceof VerifyCalledStatement) {
			return _generate((VerifyCalledStatement) it);
		} else if (it instanceof AssertionStatement) {
			return _generate((AssertionStatement) it);
		} else if (it instanceof ExpressionStatement) {
			return _generate((ExpressionStatement) it);
		} else if (it instanceof IfStatement) {
			return _generate((IfStatement) it);
		} else if (it instanceof LoopStatement) {
			return _generate((LoopStatement) it);
		} else if (it instanceof ReturnStatement) {
			return _generate((ReturnStatement) it);
		} else if (it instanceof VariableDefinitionStatement) {
			return _generate((VariableDefinitionStatement) it);
		} else if (it != null) {
			return _generate(it);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(it).toString());
		}
	}
}
