/*
 * Turns each SCTUnit test statement into a line or block of Python unittest code. The public
 * generate method picks a protected _generate overload by the statement's runtime type, and the
 * overloads render expressions through PythonExpressionExtensions, names through Naming and mock
 * checks through UnittestMockingExtensions. Loop bodies call generate again for each inner
 * statement, so indentation builds up through StringConcatenation. The initial-value, cycle-period
 * and string-type helpers stand apart from this dispatch.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.python.naming.Naming;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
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

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class PythonStatementExtensions extends BaseStatementExtensions {
	/**
	 * Renders expressions and whole if statements as Python source.
	 */
	@Inject @Extension
	private PythonExpressionExtensions pythonExpressionExtensions;

	/**
	 * Produces the mock verification and mock return lines.
	 */
	@Inject @Extension
	private UnittestMockingExtensions unittestMockingExtensions;

	@Inject @Extension
	private ICodegenTypeSystemAccess iCodegenTypeSystemAccess;

	@Inject @Extension
	private Naming naming;

	/**
	 * Reads the cycle period annotation from the statechart.
	 */
	@Inject @Extension
	private StatechartAnnotations statechartAnnotations;

	protected CharSequence _generate(final ExpressionStatement stm) {
		// A bare primitive value outside an assignment or definition is returned
		if (stm.getExpression() instanceof PrimitiveValueExpression
				&& this.contextNotAssignOrVarDef(stm)) {

			// A lone value 5 becomes "return 5"; in any other case the expression's code is
			// emitted with nothing added.
			StringConcatenation _builder = new StringConcatenation();
			_builder.append("return ");
			CharSequence _code = this.pythonExpressionExtensions.code(stm.getExpression());
			_builder.append(_code, "");
			return _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			CharSequence _code_1 = this.pythonExpressionExtensions.code(stm.getExpression());
			_builder_1.append(_code_1, "");
			return _builder_1;
		}
	}

	protected CharSequence _generate(final AssertionStatement stm) {
		StringConcatenation _builder = new StringConcatenation();
		// An expression "x == 1" with message "bad" gives "self.assertTrue(x == 1, 'bad')" and a
		// line break; a null or empty message leaves out the second argument.
		_builder.append("self.assertTrue(");
		CharSequence _code = this.pythonExpressionExtensions.code(stm.getExpression());
		_builder.append(_code, "");
		{
			boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(stm.getErrorMsg());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				_builder.append(", \'");
				String _errorMsg = stm.getErrorMsg();
				_builder.append(_errorMsg, "");
				_builder.append("\'");
			}
		}
		_builder.append(")");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	protected CharSequence _generate(final IfStatement stm) {
		// The expression extensions receive the whole if statement and render its condition and
		// branches.
		return this.pythonExpressionExtensions.code(stm);
	}

	protected CharSequence _generate(final VariableDefinitionStatement stm) {
		CharSequence _xifexpression = null;
		// A definition without an initial value still binds the name, as "x = None", so later
		// statements that read it find it defined.
		if ((stm.getDefinition().getInitialValue() != null)) {
			StringConcatenation _builder = new StringConcatenation();
			String _identifier = this.naming.identifier(stm.getDefinition());
			_builder.append(_identifier, "");
			_builder.append(" = ");
			CharSequence _code = this.pythonExpressionExtensions.code(stm.getDefinition().getInitialValue());
			_builder.append(_code, "");
			_xifexpression = _builder;
		} else {
			StringConcatenation _builder_1 = new StringConcatenation();
			String _identifier_1 = this.naming.identifier(stm.getDefinition());
			_builder_1.append(_identifier_1, "");
			_builder_1.append(" = None");
			_xifexpression = _builder_1;
		}
		return _xifexpression;
	}

	protected CharSequence _generate(final LoopStatement stm) {
		StringConcatenation _builder = new StringConcatenation();
		// Emits "while (<guard>):" and then the body indented by one tab.
		_builder.append("while (");
		CharSequence _code = this.pythonExpressionExtensions.code(stm.getGuard());
		_builder.append(_code, "");
		_builder.append("):");
		_builder.newLineIfNotEmpty();
		{
			boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(stm.getBody().getCode());
			// Python forbids an empty block, so an empty body gets a single pass line.
			if (_isNullOrEmpty) {
				_builder.append("	");
				_builder.append("pass");
				_builder.newLine();
			}
		}
		{
			EList<TestStatement> _code_1 = stm.getBody().getCode();
			for(final TestStatement statement : _code_1) {
				_builder.append("	");
				CharSequence _generate = this.generate(statement);
				// The tab passed as indentation is also applied to each later line of a multi-line
				// statement, so a nested loop's body ends up one level deeper.
				_builder.append(_generate, "	");
				_builder.newLineIfNotEmpty();
			}
		}
		return _builder;
	}

	protected CharSequence _generate(final ReturnStatement stm) {
		StringConcatenation _builder = new StringConcatenation();
		// Without a return value the result is "return " with a trailing space, which Python reads
		// as a bare return.
		_builder.append("return ");
		{
			if ((stm.getReturnValue() != null)) {
				CharSequence _code = this.pythonExpressionExtensions.code(stm.getReturnValue());
				_builder.append(_code, "");
			}
		}
		return _builder;
	}

	protected CharSequence _generate(final VerifyCalledStatement stm) {
		return this.unittestMockingExtensions.generateVerify(stm);
	}

	protected CharSequence _generate(final MockReturnStatement stm) {
		return this.unittestMockingExtensions.generateMockReturn(stm);
	}


	/**
	 * Writes "<identifier> = <code>" and a line break, using the passed expression rather than the
	 * definition's stored initial value.
	 */
	public CharSequence generateInitialValue(final VariableDefinition definition, final Expression expr) {
		StringConcatenation _builder = new StringConcatenation();
		String _identifier = this.naming.identifier(definition);
		_builder.append(_identifier, "");
		_builder.append(" = ");
		CharSequence _code = this.pythonExpressionExtensions.code(expr);
		_builder.append(_code, "");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	public long getCyclePeriod(final SCTUnitClass unit) {
		// Reads the cycle period of the unit's statechart from its annotations.
		return this.statechartAnnotations.getCyclePeriod(unit.getStatechart());
	}


	protected boolean isTypeString(final Property property) {
		// True when the origin type of the property's type is the type system's "string" type; a
		// property with no type passes null as the first argument to isSame.
		ITypeSystem _typeSystem = this.getTypeSystem(property);
		Type _type = property.getType();
		Type _originType = null;
		if (_type!=null) {
			_originType=_type.getOriginType();
		}
		Type _type_1 = this.getTypeSystem(property).getType("string");
		return _typeSystem.isSame(_originType, _type_1);
	}


	@Override
	@XbaseGenerated
	public CharSequence generate(final TestStatement testStatement) {
		// The first matching instanceof wins; statements of no listed kind go to the general
		// TestStatement overload, and null throws IllegalArgumentException.
		if (testStatement instanceof MockReturnStatement) {
			return _generate((MockReturnStatement)testStatement);
		} else if (testStatement instanceof VerifyCalledStatement) {
			return _generate((VerifyCalledStatement)testStatement);
		} else if (testStatement instanceof AssertionStatement) {
			return _generate((AssertionStatement)testStatement);
		} else if (testStatement instanceof ExpressionStatement) {
			return _generate((ExpressionStatement)testStatement);
		} else if (testStatement instanceof IfStatement) {
			return _generate((IfStatement)testStatement);
		} else if (testStatement instanceof LoopStatement) {
			return _generate((LoopStatement)testStatement);
		} else if (testStatement instanceof ReturnStatement) {
			return _generate((ReturnStatement)testStatement);
		} else if (testStatement instanceof VariableDefinitionStatement) {
			return _generate((VariableDefinitionStatement)testStatement);
		} else if (testStatement != null) {
			return _generate(testStatement);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
					Arrays.<Object>asList(testStatement).toString());
		}
	}
}
