/*
 * Turns SCTUnit test statements into Java source text for generated tests. The public generate
 * method picks an overload by the statement's runtime type. Assertions and variable definitions
 * are assembled here with StringConcatenation, while verify and mock-return statements are handed
 * to the injected mocking extensions. Expressions are rendered through the Java expression
 * extensions, and declared types through the code generation type system. The injected fields are
 * filled by Guice, so instances need to come from an injector before generate is called.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.google.inject.Inject;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class JavaStatementExtensions extends BaseStatementExtensions {

	@Inject
	@Extension
	private JavaExpressionExtensions javaExpressionExtensions;

	@Inject
	@Extension
	private ICodegenTypeSystemAccess codegenTypeSystemAccess;

	@Inject
	@Extension
	private IMockingExtensions mockingExtensions;

	@Inject
	@Extension
	private StatechartAnnotations statechartAnnotations;

	/**
	 * Produces an assertTrue call with the expression code. With message "x too small" and
	 * expression code "x > 0", the output is assertTrue("x too small",x > 0); followed by a line
	 * break.
	 */
	protected CharSequence _generate(final AssertionStatement stmt) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("assertTrue(");
		{
			// A null or empty message leaves out the message argument entirely, giving the
			// single-argument form assertTrue(x > 0);.
			boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(stmt.getErrorMsg());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				_builder.append("\"");
				String _errorMsg = stmt.getErrorMsg();
				_builder.append(_errorMsg);
				_builder.append("\",");
			}
		}
		CharSequence _code = this.javaExpressionExtensions.code(stmt.getExpression());
		_builder.append(_code);
		_builder.append(");");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Emits a Java local declaration using the target-language type name. Given type int, name n
	 * and initial value 5, this yields int n = 5;, and without an initial value it yields int n;.
	 * Neither form ends with a line break.
	 */
	protected CharSequence _generate(final VariableDefinitionStatement stmt) {
		CharSequence _xifexpression = null;
		Expression _initialValue = stmt.getDefinition().getInitialValue();
		boolean _tripleNotEquals = (_initialValue != null);
		if (_tripleNotEquals) {
			StringConcatenation _builder = new StringConcatenation();
			String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(stmt.getDefinition().getType());
			_builder.append(_targetLanguageName);
			_builder.append(" ");
			String _name = stmt.getDefinition().getName();
			_builder.append(_name);
			_builder.append(" = ");
			CharSequence _code = this.javaExpressionExtensions.code(stmt.getDefinition().getInitialValue());
			_builder.append(_code);
			_builder.append(";");
			_xifexpression = _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(stmt.getDefinition().getType());
			_builder_1.append(_targetLanguageName_1);
			_builder_1.append(" ");
			String _name_1 = stmt.getDefinition().getName();
			_builder_1.append(_name_1);
			_builder_1.append(";");
			_xifexpression = _builder_1;
		}
		return _xifexpression;
	}

	/**
	 * The statement's negation flag decides whether the mocking extensions build a positive or a
	 * negative verification.
	 */
	protected CharSequence _generate(final VerifyCalledStatement verifyStmt) {
		String _xifexpression = null;
		boolean _isNegated = verifyStmt.isNegated();
		boolean _not = (!_isNegated);
		if (_not) {
			_xifexpression = this.mockingExtensions.generatePositiveVerify(verifyStmt);
		} else {
			_xifexpression = this.mockingExtensions.generateNegativeVerify(verifyStmt);
		}
		return _xifexpression;
	}

	protected CharSequence _generate(final MockReturnStatement mockStmt) {
		return this.mockingExtensions.generateMockReturn(mockStmt);
	}

	/**
	 * Reads the cycle period from the annotations of the statechart that the test class refers to.
	 */
	public long getCyclePeriod(final SCTUnitClass sctUnitClass) {
		return this.statechartAnnotations.getCyclePeriod(sctUnitClass.getStatechart());
	}

	// Dispatches to the _generate overload matching the statement's runtime type.
	@XbaseGenerated
	public CharSequence generate(final TestStatement element) {
		if (element instanceof MockReturnStatement) {
			return _generate((MockReturnStatement)element);
		} else if (element instanceof VerifyCalledStatement) {
			return _generate((VerifyCalledStatement)element);
		} else if (element instanceof AssertionStatement) {
			return _generate((AssertionStatement)element);
		} else if (element instanceof ExpressionStatement) {
			return _generate((ExpressionStatement)element);
		} else if (element instanceof IfStatement) {
			return _generate((IfStatement)element);
		} else if (element instanceof LoopStatement) {
			return _generate((LoopStatement)element);
		} else if (element instanceof ReturnStatement) {
			return _generate((ReturnStatement)element);
		} else if (element instanceof VariableDefinitionStatement) {
			return _generate((VariableDefinitionStatement)element);
		} else if (element != null) {
			return _generate(element);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(element).toString());
		}
	}
}
