/*
 * Specialises mock class generation for C++. Each generated mock class gets an owner pointer back
 * to the test class and a constructor taking that pointer, and mock instances are declared as
 * pointers. Mock return expressions come from the injected CppExpressions.MockReturn generator.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.base.types.Operation;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.c.extensions.MockClassExtension;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import java.util.Set;

import org.eclipse.xtend2.lib.StringConcatenation;

public class CppMockClassExtension extends MockClassExtension {
	@Inject
	private CppExpressions.MockReturn mockReturnCode;
	
	/**
	 * Supplies the MockReturn generator as the expression generator for mock return values.
	 */
	protected BaseExpressionExtensions mockReturnExpressionsGenerator() {
		return mockReturnCode;
	}

	@Override
	protected CharSequence generateMockClassPublicInstanceVariables(final Operation it, final Set<MockingStatement> verifyMocks, final SCTUnitClass testClass, final boolean useCallcount, final boolean alwaysReturns) {
		// Emits the owner pointer field, then the superclass's instance variables, a blank line,
		// and an inline constructor whose initializer list always starts with owner(owner). For
		// example, with test class T, mock class M and both flags true, the constructor reads
		// "M(T* owner) :", then "owner(owner),", then "<behavior>Default(0),", then
		// "callCount(0)", then "{}", each tab-indented.
		StringConcatenation _builder = new StringConcatenation();
		String _testClassName = this._sCTUnitCNaming.testClassName(testClass);
		_builder.append(_testClassName);
		_builder.append("* owner;");
		_builder.newLineIfNotEmpty();
		CharSequence _generateMockClassPublicInstanceVariables = super.generateMockClassPublicInstanceVariables(it, verifyMocks, testClass, useCallcount, alwaysReturns);
		_builder.append(_generateMockClassPublicInstanceVariables);
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(it);
		_builder.append(_operationMockClassName);
		_builder.append("(");
		String _testClassName_1 = this._sCTUnitCNaming.testClassName(testClass);
		_builder.append(_testClassName_1);
		_builder.append("* owner) : ");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("owner(owner)");
		{
			boolean _isAlwaysReturns = alwaysReturns;
			// Each extra initializer starts with a comma, so the list is valid C++ for any flag
			// combination; with both flags false, the constructor is just owner(owner) followed by
			// {}.
			if (_isAlwaysReturns) {
				_builder.append(",");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				CharSequence _mockBehaviorName = this._sCTUnitCNaming.mockBehaviorName(it);
				// Passing "\t" as the indentation keeps a multi-line behavior name aligned.
				_builder.append(_mockBehaviorName, "\t");
				_builder.append("Default(0)");
			}
		}
		{
			if (useCallcount) {
				_builder.append(",");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.append("callCount(0)");
			}
		}
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("{}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Produces a pointer member such as "M* m;", taking the mock class name and the object name
	 * from the naming extension.
	 */
	protected CharSequence declareOperationMockInstance(final Operation it) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(it);
		_builder.append(_operationMockClassName);
		_builder.append("* ");
		CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(it);
		_builder.append(_operationMockObjectName);
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		return _builder;
	}
}
