/*
 * Generates the C++ source text of a mock class for one operation, shaped by the mocking
 * statements a test class makes about that operation. generateMockClass is the entry point. It
 * derives two flags from the statements: whether any verify-called statement exists and whether
 * any mock-return statement exists. It then asks the protected helpers for each fragment, so a
 * class only gains call counting, per-argument bookkeeping or swappable return behaviors when a
 * statement asks for them. The helpers share a naming contract with the generated code: member
 * names such as mocks, paramCount, callCount, parameters and functiontype are written by one
 * helper and referenced as plain text by others. Return values are rendered once per distinct
 * expression string, and functionNameForReturnStatement recomputes the same numbering so test code
 * can name those generated methods.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeAlias;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.base.types.TypedElement;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.sct.generator.c.types.CTypes;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.sexec.transformation.SequenceBuilder;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseMockingExtensions;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;

/**
 * Every generator method builds and returns a fresh StringConcatenation, and the class keeps no
 * state between calls apart from its injected helpers. _baseExpressionExtensions and getOperation
 * are inherited rather than declared here.
 */
public class MockClassExtension extends BaseMockingExtensions {

	@Inject
	@Extension
	protected SCTUnitCNaming _sCTUnitCNaming;

	@Inject
	@Extension
	private ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

	@Inject
	@Extension
	private CNavigationExtensions _cNavigationExtensions;

	/**
	 * Supplies the fallback default value for a type in defaultReturn and defaultValue, after the
	 * void, string, enum and complex cases have been ruled out.
	 */
	@Inject
	@Extension
	protected ITypeValueProvider valueProvider;

	/**
	 * Only buildValue is used, to turn a default value from valueProvider into an expression that
	 * _baseExpressionExtensions can render as code.
	 */
	@Inject
	@Extension
	protected SequenceBuilder _sequenceBuilder;

	/**
	 * Provides the null literal text, which is emitted for string defaults and for types that have
	 * no provider default.
	 */
	@Inject
	@Extension
	protected Literals _literals;

	@Inject
	@Extension
	protected ITypeSystem _iTypeSystem;

	/**
	 * Used only for sc_bool, whose fully qualified name becomes the return type of every generated
	 * calledAtLeast and calledAtLeastOnce method.
	 */
	@Inject
	@Extension
	protected CTypes _cTypes;

	/**
	 * Both removeMultiExpressions and functionNameForReturnStatement render expressions through
	 * this method. Because both sides use the same renderer, the number given to a generated
	 * return method matches the number a test statement refers to.
	 */
	@Override
	protected BaseExpressionExtensions mockReturnExpressionsGenerator() {
		return _baseExpressionExtensions;
	}

	public CharSequence generateMockClass(Operation op, Set<MockingStatement> mocks, SCTUnitClass testClass) {

		CharSequence result = null;
		// verify becomes true as soon as mocks holds one VerifyCalledStatement. It switches on
		// callCount, the counting method and the calledAtLeast methods.
		boolean verify = IterableExtensions.isNullOrEmpty(IterableExtensions.toSet(Iterables.filter(mocks, VerifyCalledStatement.class))) == false;
		Set<MockReturnStatement> _set = IterableExtensions.toSet(Iterables.filter(mocks, MockReturnStatement.class));
		boolean mockReturn = IterableExtensions.isNullOrEmpty(_set) == false;
		// The return-value expressions are collapsed to distinct code strings. For example, mocks
		// returning 5, 5 and x give exprs {"5", "x"}, so only two value methods are generated.
		final Set<String> exprs = this.removeMultiExpressions(IterableExtensions.toList(
				IterableExtensions.map(_set, (m) -> m.getValue())));
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("class ");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName);
		_builder.append("{");
		_builder.newLineIfNotEmpty();
		{
			// functiontype is a pointer-to-member type for a no-argument method of this class that
			// returns the operation's C++ type. The getBehavior method emitted further down
			// returns this type, and both are guarded by the same mockReturn flag.
			if (mockReturn) {
				_builder.append("\t");
				_builder.append("typedef ");
				String _targetLanguageName = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(op.getTypeSpecifier());
				_builder.append(_targetLanguageName, "\t");
				_builder.append(" (");
				CharSequence _operationMockClassName_1 = this._sCTUnitCNaming.operationMockClassName(op);
				_builder.append(_operationMockClassName_1, "\t");
				_builder.append("::*functiontype)();");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("\t");
		{
			// The parameters struct holds one field per operation parameter. It is emitted only
			// when the operation has parameters, and every argument-keyed helper below sits under
			// the same guard.
			boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(op.getParameters());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				CharSequence _generateParamStructForMockClass = this.generateParamStructForMockClass(op, mocks);
				_builder.append(_generateParamStructForMockClass, "\t");
			}
		}
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("public:");
		_builder.newLine();
		{
			_builder.append("\t");
			CharSequence _generateMockClassPublicInstanceVariables = this
					.generateMockClassPublicInstanceVariables(op, mocks, testClass, verify, mockReturn);
			_builder.append(_generateMockClassPublicInstanceVariables, "\t");
			_builder.newLineIfNotEmpty();
		}
		_builder.append("\t");
		_builder.newLine();
		{
			// One no-argument method is emitted per distinct expression, named after the operation
			// plus the expression's 1-based position. For operation read with exprs {"5", "x"},
			// this gives read1 returning (5) and read2 returning (x). For a void operation the
			// method body stays empty.
			for (final String expr : exprs) {
				_builder.newLine();
				_builder.append("\t");
				String _targetLanguageName_1 = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(op.getTypeSpecifier());
				_builder.append(_targetLanguageName_1, "\t");
				_builder.append(" ");
				String _name = op.getName();
				_builder.append(_name, "\t");
				// The position comes from the set's iteration order, so this numbering and the one
				// in functionNameForReturnStatement agree only while both build their sets through
				// removeMultiExpressions.
				int _indexOf = ((List<String>) Conversions.doWrapArray(exprs.toArray())).indexOf(expr);
				int _plus = (_indexOf + 1);
				_builder.append(_plus, "\t");
				_builder.append("(){");
				_builder.newLineIfNotEmpty();
				{
					boolean _isVoid = this._iTypeSystem.isVoid(op.getType());
					boolean _not_1 = (!_isVoid);
					if (_not_1) {
						_builder.append("\t");
						_builder.append("\t");
						_builder.append("return (");
						_builder.append(expr, "\t\t");
						_builder.append(");");
						_builder.newLineIfNotEmpty();
					}
				}
				_builder.append("\t");
				_builder.append("}");
				_builder.newLine();
			}
		}
		{
			// Emits the operation-named Default method. initializeBehavior later takes that
			// method's address as the default behavior.
			if (mockReturn) {
				_builder.newLine();
				_builder.append("\t");
				CharSequence _defaultBehavior = this.defaultBehavior(op);
				_builder.append(_defaultBehavior, "\t");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			// These overloads take no parameters and read only callCount, so they are emitted
			// whenever verify is set, even for operations that have parameters.
			if (verify) {
				_builder.newLine();
				_builder.append("\t");
				CharSequence _calledAtLeast = this.calledAtLeast();
				_builder.append(_calledAtLeast, "\t");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.newLine();
				_builder.append("\t");
				CharSequence _calledAtLeastOnce = this.calledAtLeastOnce();
				_builder.append(_calledAtLeastOnce, "\t");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			boolean _isNullOrEmpty_1 = IterableExtensions.isNullOrEmpty(op.getParameters());
			boolean _not_2 = (!_isNullOrEmpty_1);
			// The argument-keyed methods read and write the mocks and paramCount lists and build
			// parameters values. Those members exist only when the operation has parameters, so
			// this whole group is skipped otherwise.
			if (_not_2) {
				{
					if (mockReturn) {
						{
							_builder.newLine();
							_builder.append("\t");
							CharSequence _generateSetReturnBehavior = this.generateSetReturnBehavior(op);
							_builder.append(_generateSetReturnBehavior, "\t");
							_builder.newLineIfNotEmpty();
						}
					}
				}
				{
					if (verify) {
						_builder.newLine();
						_builder.append("\t");
						CharSequence _calledAtLeastWithParams = this.calledAtLeastWithParams(op);
						_builder.append(_calledAtLeastWithParams, "\t");
						_builder.newLineIfNotEmpty();
						_builder.append("\t");
						_builder.newLine();
						_builder.append("\t");
						CharSequence _calledAtLeastOnceWithParams = this.calledAtLeastOnceWithParams(op);
						_builder.append(_calledAtLeastOnceWithParams, "\t");
						_builder.newLineIfNotEmpty();
					}
				}
			}
		}
		{
			if (verify) {
				_builder.newLine();
				_builder.append("\t");
				// Emits the counting method, which has the operation's own name and signature.
				// Calling it is what advances callCount and the per-argument counts.
				CharSequence _generateOperationCounter = this.generateOperationCounter(op);
				_builder.append(_generateOperationCounter, "\t");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			if (mockReturn) {
				_builder.newLine();
				_builder.append("\t");
				CharSequence _behavior = this.getBehavior(op);
				_builder.append(_behavior, "\t");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.newLine();
				_builder.append("\t");
				CharSequence _defaultBehavior_1 = this.setDefaultBehavior(op);
				_builder.append(_defaultBehavior_1, "\t");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.newLine();
				_builder.append("\t");
				CharSequence _initializeBehavior = this.initializeBehavior(op);
				_builder.append(_initializeBehavior, "\t");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.newLine();
			}
		}
		_builder.append("\t");
		// reset is always emitted. When neither flag is set its body is empty.
		CharSequence _reset = this.reset(op, verify, mockReturn);
		_builder.append(_reset, "\t");
		_builder.newLineIfNotEmpty();
		_builder.append("};");
		_builder.newLine();
		// Only the pointer is declared after the class body closes; nothing in this method creates
		// or assigns the instance.
		CharSequence _declareOperationMockInstance = this.declareOperationMockInstance(op);
		_builder.append(_declareOperationMockInstance);
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		result = _builder;
		return result;
	}

	/**
	 * Declares the public data members that the other generated methods use by name. Removing one
	 * of them, or changing its guard, leaves generated code that refers to a member that does not
	 * exist.
	 */
	protected CharSequence generateMockClassPublicInstanceVariables(Operation op, Set<MockingStatement> mocks,
			SCTUnitClass testClass, boolean verify, boolean mockReturn) {
		StringConcatenation _builder = new StringConcatenation();
		{
			boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(op.getParameters());
			boolean _not = (!_isNullOrEmpty);
			boolean _and = false;
			if (!_not) {
				_and = false;
			} else {
				boolean _and_1 = false;
				if (!mockReturn) {
					_and_1 = false;
				} else {
					_and_1 = true;
				}
				_and = _and_1;
			}
			// _and works out to "has parameters and mockReturn"; the nested branches only spell
			// out that conjunction.
			if (_and) {
				_builder.append("std::list<");
				CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
				_builder.append(_operationMockClassName);
				_builder.append("::parameters> mocks;");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			boolean _isNullOrEmpty_1 = IterableExtensions.isNullOrEmpty(op.getParameters());
			boolean _not_1 = (!_isNullOrEmpty_1);
			boolean _and_2 = false;
			if (!_not_1) {
				_and_2 = false;
			} else {
				boolean _and_3 = false;
				if (!verify) {
					_and_3 = false;
				} else {
					_and_3 = true;
				}
				_and_2 = _and_3;
			}
			// paramCount stores one parameters entry per distinct argument combination, with its
			// own callCount. It exists only when the operation has parameters and verify is set.
			if (_and_2) {
				_builder.append("std::list<");
				CharSequence _operationMockClassName_1 = this._sCTUnitCNaming.operationMockClassName(op);
				_builder.append(_operationMockClassName_1);
				_builder.append("::parameters> paramCount;");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			// This is the default-behavior pointer, named by mockBehaviorName plus "Default".
			// getBehavior returns it when no argument-specific entry matches, and
			// setDefaultBehavior overwrites it.
			if (mockReturn) {
				String _targetLanguageName = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(op.getTypeSpecifier());
				_builder.append(_targetLanguageName);
				_builder.append(" (");
				CharSequence _operationMockClassName_2 = this._sCTUnitCNaming.operationMockClassName(op);
				_builder.append(_operationMockClassName_2);
				_builder.append("::*");
				CharSequence _mockBehaviorName = this._sCTUnitCNaming.mockBehaviorName(op);
				_builder.append(_mockBehaviorName);
				_builder.append("Default)();");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			if (verify) {
				_builder.append("int callCount;");
				_builder.newLine();
			}
		}
		return _builder;
	}

	protected CharSequence declareOperationMockInstance(Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("static ");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName);
		_builder.append("* ");
		CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(op);
		_builder.append(_operationMockObjectName);
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * The generated getBehavior takes the operation's arguments as const values, packs them into a
	 * parameters value and searches mocks with std::find. std::find relies on the struct's
	 * operator==, which compares only the parameter fields. A matching entry's stored behavior is
	 * returned, otherwise the default pointer. An operation without parameters always returns the
	 * default.
	 */
	protected CharSequence getBehavior(final Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("functiontype getBehavior(");
		{
			EList<Parameter> _parameters = op.getParameters();
			boolean _hasElements = false;
			for (final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					// appendImmediate places ", " between parameters only, so the list has no
					// leading or trailing comma.
					_builder.appendImmediate(", ", "");
				}
				_builder.append("const ");
				String _targetLanguageName = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(param.getTypeSpecifier());
				_builder.append(_targetLanguageName);
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		_builder.append("){");
		_builder.newLineIfNotEmpty();
		{
			boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(op.getParameters());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				_builder.append("\t");
				_builder.append("parameters p;");
				_builder.newLine();
				{
					EList<Parameter> _parameters_1 = op.getParameters();
					for (final Parameter param_1 : _parameters_1) {
						_builder.append("\t");
						_builder.append("p.");
						String _name_1 = param_1.getName();
						_builder.append(_name_1, "\t");
						_builder.append(" = ");
						String _name_2 = param_1.getName();
						_builder.append(_name_2, "\t");
						_builder.append(";");
						_builder.newLineIfNotEmpty();
					}
				}
				_builder.append("\t");
				_builder.newLine();
				_builder.append("\t");
				_builder.append("std::list<");
				CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
				_builder.append(_operationMockClassName, "\t");
				_builder.append("::parameters>::iterator i = std::find(mocks.begin(), mocks.end(), p);");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.append("if(i != mocks.end()) {");
				_builder.newLine();
				_builder.append("\t");
				_builder.append("\t");
				_builder.append("return  i->behavior;");
				_builder.newLine();
				_builder.append("\t");
				_builder.append("} else {");
				_builder.newLine();
				_builder.append("\t");
				_builder.append("\t");
				_builder.append("return ");
				CharSequence _mockBehaviorName = this._sCTUnitCNaming.mockBehaviorName(op);
				_builder.append(_mockBehaviorName, "\t\t");
				_builder.append("Default;");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.append("}");
				_builder.newLine();
			} else {
				_builder.append("\t");
				_builder.append("return ");
				CharSequence _mockBehaviorName_1 = this._sCTUnitCNaming.mockBehaviorName(op);
				_builder.append(_mockBehaviorName_1, "\t");
				_builder.append("Default;");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * The generated setter replaces the default behavior pointer. For operations with parameters
	 * it also empties mocks, so every argument-specific behavior registered earlier is dropped
	 * once the default changes.
	 */
	protected CharSequence setDefaultBehavior(Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("void setDefaultBehavior(");
		String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(op.getTypeSpecifier());
		_builder.append(_targetLanguageName);
		_builder.append(" (");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName);
		_builder.append("::*defaultBehavior)()){");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		CharSequence _mockBehaviorName = this._sCTUnitCNaming.mockBehaviorName(op);
		_builder.append(_mockBehaviorName, "\t");
		_builder.append("Default = defaultBehavior;");
		_builder.newLineIfNotEmpty();
		{
			boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(op.getParameters());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				_builder.append("\t");
				_builder.append("mocks.clear();");
				_builder.newLine();
			}
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * The default is pointed at the method that defaultBehavior emits, which is named from
	 * op.getName() plus "Default". The pointer field it fills is named through mockBehaviorName
	 * instead.
	 */
	protected CharSequence initializeBehavior(Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("void initializeBehavior() {");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("setDefaultBehavior(&");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName, "\t");
		_builder.append("::");
		String _name = op.getName();
		_builder.append(_name, "\t");
		_builder.append("Default);");
		_builder.newLineIfNotEmpty();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * The generated reset returns the mock to its starting state. It restores the default behavior
	 * through initializeBehavior, zeroes callCount, and empties paramCount and mocks when those
	 * members exist, using the same flag and parameter guards that decided whether they were
	 * declared.
	 */
	protected CharSequence reset(Operation op, boolean verify, boolean mockReturn) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("void reset() {");
		_builder.newLine();
		{
			if (mockReturn) {
				_builder.append("\t");
				_builder.append("initializeBehavior();");
				_builder.newLine();
			}
		}
		{
			if (verify) {
				_builder.append("\t");
				_builder.append("callCount = 0;");
				_builder.newLine();
			}
		}
		{
			boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(op.getParameters());
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				{
					if (verify) {
						_builder.append("\t");
						_builder.append("paramCount.clear();");
						_builder.newLine();
					}
				}
				{
					if (mockReturn) {
						_builder.append("\t");
						_builder.append("mocks.clear();");
						_builder.newLine();
					}
				}
			}
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Emits setXBehavior(const args..., returnType (Class::*func)()), which registers func as the
	 * behavior for one argument combination. getBehavior later finds it with the same operator==
	 * lookup.
	 */
	protected CharSequence generateSetReturnBehavior(final Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("void ");
		CharSequence _setReturnBehavior = this.setReturnBehavior(op);
		_builder.append(_setReturnBehavior);
		_builder.append("(");
		{
			EList<Parameter> _parameters = op.getParameters();
			boolean _hasElements = false;
			for (final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				_builder.append("const ");
				String _targetLanguageName = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(param.getTypeSpecifier());
				_builder.append(_targetLanguageName);
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		// The comma follows the last parameter directly, so the signature is only well formed when
		// the operation has at least one parameter. generateMockClass calls this method only in
		// that case.
		_builder.append(",");
		String _targetLanguageName_1 = this._iCodegenTypeSystemAccess.getTargetLanguageName(op.getTypeSpecifier());
		_builder.append(_targetLanguageName_1);
		_builder.append(" (");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName);
		_builder.append("::*func)()){");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("parameters p;");
		_builder.newLine();
		{
			EList<Parameter> _parameters_1 = op.getParameters();
			for (final Parameter param_1 : _parameters_1) {
				_builder.append("\t");
				_builder.append("p.");
				String _name_1 = param_1.getName();
				_builder.append(_name_1, "\t");
				_builder.append(" = ");
				String _name_2 = param_1.getName();
				_builder.append(_name_2, "\t");
				_builder.append(";");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("\t");
		_builder.append("p.behavior = func;");
		_builder.newLine();
		_builder.newLine();
		_builder.append("\t");
		_builder.append("std::list<");
		CharSequence _operationMockClassName_1 = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName_1, "\t");
		_builder.append("::parameters>::iterator i = std::find(mocks.begin(), mocks.end(), p);");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("if(i != mocks.end()) {");
		_builder.newLine();
		// An existing entry with equal arguments is erased before the new one is appended, so each
		// argument combination has at most one entry and the latest registration wins. For
		// example, registering read1 and then read2 for argument 1 leaves a single entry holding
		// read2.
		_builder.append("\t\t");
		_builder.append("mocks.erase(i);");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("}");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("mocks.push_back(p);");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Default behavior
	 */
	protected CharSequence defaultBehavior(final Operation op) {
		// The emitted method is named after the operation plus "Default". For a non-void type it
		// stores the text from defaultValue in a local and returns it, so a complex return type
		// gets a brace initializer here. For a void type the body is empty.
		StringConcatenation _builder = new StringConcatenation();
		String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(op.getTypeSpecifier());
		_builder.append(_targetLanguageName);
		_builder.append(" ");
		String _name = op.getName();
		_builder.append(_name);
		_builder.append("Default(){");
		_builder.newLineIfNotEmpty();
		{
			boolean _isVoid = this._iTypeSystem.isVoid(op.getType());
			boolean _not = (!_isVoid);
			if (_not) {
				_builder.append("\t");
				String _targetLanguageName_1 = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(op.getTypeSpecifier());
				_builder.append(_targetLanguageName_1, "\t");
				_builder.append(" defaultValue = ");
				CharSequence _defaultValue = this.defaultValue(op.getType());
				_builder.append(_defaultValue, "\t");
				_builder.append(";");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.append("return (defaultValue);");
				_builder.newLine();
			}
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Generates operation for counting the calls of the operation
	 */
	protected CharSequence generateOperationCounter(Operation op) {

		// The generated method records one call. With parameters it also keeps one paramCount
		// entry per argument combination. For example, calls f(1), f(1), f(2) leave callCount at 3
		// and entries {1, count 2} and {2, count 1}.
		StringConcatenation builder = new StringConcatenation();
		boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(op.getParameters());
		boolean _not = (!_isNullOrEmpty);
		if (_not) {
			builder.append("void ");
			String _name = op.getName();
			builder.append(_name);
			builder.append("(");
			{
				EList<Parameter> _parameters = op.getParameters();
				boolean _hasElements = false;
				for (final Parameter param : _parameters) {
					if (!_hasElements) {
						_hasElements = true;
					} else {
						builder.appendImmediate(", ", "");
					}
					builder.append("const ");
					String _targetLanguageName = this._iCodegenTypeSystemAccess
							.getTargetLanguageName(param.getTypeSpecifier());
					builder.append(_targetLanguageName);
					builder.append(" ");
					String _name_1 = param.getName();
					builder.append(_name_1);
				}
			}
			builder.append(") {");
			builder.newLineIfNotEmpty();
			builder.append("\t");
			builder.append("++callCount;");
			builder.newLine();
			builder.append("\t");
			builder.newLine();
			builder.append("\t");
			builder.append("parameters p;");
			builder.newLine();
			{
				EList<Parameter> _parameters_1 = op.getParameters();
				for (final Parameter param_1 : _parameters_1) {
					builder.append("\t");
					builder.append("p.");
					String _name_2 = param_1.getName();
					builder.append(_name_2, "\t");
					builder.append(" = ");
					String _name_3 = param_1.getName();
					builder.append(_name_3, "\t");
					builder.append(";");
					builder.newLineIfNotEmpty();
				}
			}
			builder.append("\t");
			builder.newLine();
			builder.append("\t");
			builder.append("std::list<");
			CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
			builder.append(_operationMockClassName, "\t");
			builder.append("::parameters>::iterator i = std::find(paramCount.begin(), paramCount.end(), p);");
			builder.newLineIfNotEmpty();
			builder.append("\t");
			builder.append("if(i != paramCount.end()) {");
			builder.newLine();
			builder.append("\t\t");
			// The matched entry's count is pre-incremented and copied into p, and the old entry is
			// erased. Appending p afterwards keeps a single entry carrying the updated count.
			builder.append("p.callCount = (++i->callCount);");
			builder.newLine();
			builder.append("\t\t");
			builder.append("paramCount.erase(i);");
			builder.newLine();
			builder.append("\t\t");
			builder.newLine();
			builder.append("\t");
			builder.append("}else{");
			builder.newLine();
			builder.append("\t\t");
			// An argument combination seen for the first time starts at 1, because this call is
			// already its first.
			builder.append("p.callCount = 1;");
			builder.newLine();
			builder.append("\t");
			builder.append("}");
			builder.newLine();
			builder.append("\t");
			builder.append("paramCount.push_back(p);");
			builder.newLine();
			builder.append("}");
			builder.newLine();
		} else {
			builder.append("void ");
			String _name_4 = op.getName();
			builder.append(_name_4);
			builder.append("() {");
			builder.newLineIfNotEmpty();
			builder.append("\t");
			builder.append("++callCount;");
			builder.newLine();
			builder.append("}");
			builder.newLine();
		}
		return builder;
	}

	/**
	 * Generates operation for verifying the number of calls of an operation
	 */
	protected CharSequence calledAtLeast() {
		// The generated check is true when callCount has reached times. For example, after 3 calls
		// calledAtLeast(2) is true and calledAtLeast(4) is false.
		StringConcatenation _builder = new StringConcatenation();
		String _fqName = this._cTypes.sc_bool().fqName();
		_builder.append(_fqName);
		_builder.append(" calledAtLeast(const int times){");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("return (callCount >= times);");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Generates operation for verifying the number of calls of an operation
	 */
	protected CharSequence calledAtLeastOnce() {
		// The generated check is true once callCount is above zero, that is, after any call since
		// the last reset.
		StringConcatenation _builder = new StringConcatenation();
		String _fqName = this._cTypes.sc_bool().fqName();
		_builder.append(_fqName);
		_builder.append(" calledAtLeastOnce(){");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("return (callCount>0);");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Generates operation for verifying the number of calls of an operation
	 * with specific parameters
	 */
	protected CharSequence calledAtLeastWithParams(Operation op) {
		// This overload keys the count by arguments: it looks up the paramCount entry equal to the
		// given values and compares that entry's callCount with times. An argument combination
		// never recorded returns false, whatever times is.
		StringConcatenation _builder = new StringConcatenation();
		String _fqName = this._cTypes.sc_bool().fqName();
		_builder.append(_fqName);
		_builder.append(" calledAtLeast(const int times, ");
		{
			EList<Parameter> _parameters = op.getParameters();
			boolean _hasElements = false;
			for (final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				_builder.append("const ");
				String _targetLanguageName = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(param.getTypeSpecifier());
				_builder.append(_targetLanguageName);
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		_builder.append("){");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("parameters p;");
		_builder.newLine();
		{
			EList<Parameter> _parameters_1 = op.getParameters();
			for (final Parameter param_1 : _parameters_1) {
				_builder.append("\t");
				_builder.append("p.");
				String _name_1 = param_1.getName();
				_builder.append(_name_1, "\t");
				_builder.append(" = ");
				String _name_2 = param_1.getName();
				_builder.append(_name_2, "\t");
				_builder.append(";");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("\t");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("std::list<");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName, "\t");
		_builder.append("::parameters>::iterator i = std::find(paramCount.begin(), paramCount.end(), p);");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("if(i != paramCount.end()) {");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("return (i->callCount >= times);");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("}else{");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("return false;");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("}");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Generates operation for verifying the number of calls of an operation
	 * with specific parameters
	 */
	protected CharSequence calledAtLeastOnceWithParams(Operation op) {
		// Like the argument-keyed calledAtLeast with a threshold of one: the result is false when
		// no paramCount entry matches the arguments, otherwise whether that entry's count is above
		// zero.
		StringConcatenation _builder = new StringConcatenation();
		String _fqName = this._cTypes.sc_bool().fqName();
		_builder.append(_fqName);
		_builder.append(" calledAtLeastOnce(");
		{
			EList<Parameter> _parameters = op.getParameters();
			boolean _hasElements = false;
			for (final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				_builder.append("const ");
				String _targetLanguageName = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(param.getTypeSpecifier());
				_builder.append(_targetLanguageName);
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		_builder.append("){");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("parameters p;");
		_builder.newLine();
		{
			EList<Parameter> _parameters_1 = op.getParameters();
			for (final Parameter param_1 : _parameters_1) {
				_builder.append("\t");
				_builder.append("p.");
				String _name_1 = param_1.getName();
				_builder.append(_name_1, "\t");
				_builder.append(" = ");
				String _name_2 = param_1.getName();
				_builder.append(_name_2, "\t");
				_builder.append(";");
				_builder.newLineIfNotEmpty();
			}
		}
		_builder.append("\t");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("std::list<");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
		_builder.append(_operationMockClassName, "\t");
		_builder.append("::parameters>::iterator i = std::find(paramCount.begin(), paramCount.end(), p);");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("if(i != paramCount.end()) {");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("return (i->callCount > 0);");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("}else{");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("return false;");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("}");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * Each expression is rendered to code text and duplicates collapse in the set. Two expressions
	 * that render to the same text therefore share one generated method.
	 */
	protected Set<String> removeMultiExpressions(List<Expression> expressions) {
		Functions.Function1<Expression, String> _function = (Expression e) -> this.mockReturnExpressionsGenerator().code(e)
				.toString();
		final List<String> exprStrings = ListExtensions.map(expressions, _function);
		return IterableExtensions.toSet(exprStrings);
	}

	/**
	 * Rebuilds the method name that a mock-return statement maps to. It collects every mock
	 * statement for the same operation in the enclosing test class, renders their return values
	 * through removeMultiExpressions, and appends the 1-based position of this statement's
	 * rendered value to the operation name. For example, with rendered values {"5", "x"}, a
	 * statement returning x becomes name2.
	 */
	protected CharSequence functionNameForReturnStatement(MockReturnStatement mock) {
		SCTUnitClass _containerOfType = EcoreUtil2.<SCTUnitClass>getContainerOfType(mock, SCTUnitClass.class);
		Operation _operationOfMockStatement = this.getOperationOfMockStatement(mock);
		Set<MockingStatement> _allMockStatements = this.getAllMockStatements(_containerOfType,
				_operationOfMockStatement);
		Iterable<MockReturnStatement> _filter = Iterables.filter(_allMockStatements, MockReturnStatement.class);
		final Iterable<MockReturnStatement> allMocks = _filter;
		final Expression expr = mock.getValue();
		final Functions.Function1<MockReturnStatement, Expression> _function = (MockReturnStatement m) -> m.getValue();
		Iterable<Expression> _map = IterableExtensions.<MockReturnStatement, Expression>map(allMocks, _function);
		List<Expression> _list = IterableExtensions.<Expression>toList(_map);
		final Set<String> allExpressions = this.removeMultiExpressions(_list);
		StringConcatenation _builder = new StringConcatenation();
		Operation _operationOfMockStatement_1 = this.getOperationOfMockStatement(mock);
		String _name = _operationOfMockStatement_1.getName();
		_builder.append(_name);
		int _indexOf = ((List<String>) Conversions.doWrapArray(allExpressions.toArray()))
				.indexOf(this.mockReturnExpressionsGenerator().code(expr).toString());
		int _plus = (_indexOf + 1);
		_builder.append(_plus);
		return _builder;
	}

	/**
	 * Emits the nested parameters struct: one field per operation parameter, plus a behavior
	 * pointer when any return mock exists and a callCount field when any verify statement exists.
	 * These are the fields that getBehavior, the setter and the counter read and write.
	 */
	protected CharSequence generateParamStructForMockClass(Operation op, Set<MockingStatement> mocks) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("struct parameters {");
		_builder.newLine();
		{
			EList<Parameter> _parameters = op.getParameters();
			for (final Parameter param : _parameters) {
				_builder.append("\t");
				{
					// String-typed fields are declared const; isString decides this through the
					// type system of the parameter's type.
					boolean _isString = this.isString(param);
					if (_isString) {
						_builder.append("const ");
					}
				}
				String _targetLanguageName = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(param.getTypeSpecifier());
				_builder.append(_targetLanguageName, "\t");
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name, "\t");
				_builder.append(";");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(Iterables.filter(mocks, MockReturnStatement.class));
			boolean _not = (!_isNullOrEmpty);
			if (_not) {
				_builder.append("\t");
				String _targetLanguageName_1 = this._iCodegenTypeSystemAccess
						.getTargetLanguageName(op.getTypeSpecifier());
				_builder.append(_targetLanguageName_1, "\t");
				_builder.append(" (");
				CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(op);
				_builder.append(_operationMockClassName, "\t");
				_builder.append("::*behavior)();");
				_builder.newLineIfNotEmpty();
			}
		}
		{
			boolean _isNullOrEmpty_1 = IterableExtensions
					.isNullOrEmpty(Iterables.filter(mocks, VerifyCalledStatement.class));
			boolean _not_1 = (!_isNullOrEmpty_1);
			if (_not_1) {
				_builder.append("\t");
				_builder.append("int callCount;");
				_builder.newLine();
			}
		}
		// operator== compares only the parameter fields, so behavior and callCount never affect
		// which entry std::find matches.
		_builder.append("\t");
		_builder.append("inline bool operator==(const parameters& other) {");
		_builder.newLine();
		_builder.append("\t\t");
		_builder.append("return ");
		{
			EList<Parameter> _parameters_1 = op.getParameters();
			boolean _hasElements = false;
			for (final Parameter param_1 : _parameters_1) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					// The comparisons are joined with && and no surrounding spaces. For example,
					// parameters a and s give (this->a == other.a)&&(strcmp(this->s, other.s) ==
					// 0).
					_builder.appendImmediate("&&", "\t\t");
				}
				CharSequence _compareParameters = this.compareParameters(param_1);
				_builder.append(_compareParameters, "\t\t");
			}
		}
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		_builder.append("\t");
		_builder.append("}");
		_builder.newLine();
		_builder.append("};");
		_builder.newLine();
		return _builder;
	}

	/**
	 * String parameters are compared by content with strcmp, and every other type with ==. The
	 * result is a single parenthesised boolean expression used inside operator==.
	 */
	public CharSequence compareParameters(final Parameter param) {
		CharSequence _switchResult = null;
		boolean _matched = false;
		ITypeSystem _typeSystem = this._baseExpressionExtensions.getTypeSystem(param.getType());
		boolean _isString = _typeSystem.isString(param.getType());
		if (_isString) {
			_matched = true;
			StringConcatenation _builder = new StringConcatenation();
			_builder.append("(strcmp(this->");
			String _name = param.getName();
			_builder.append(_name);
			_builder.append(", other.");
			String _name_1 = param.getName();
			_builder.append(_name_1);
			_builder.append(") == 0)");
			_switchResult = _builder;
		}
		if (!_matched) {
			_matched = true;
			StringConcatenation _builder_1 = new StringConcatenation();
			_builder_1.append("(this->");
			String _name_2 = param.getName();
			_builder_1.append(_name_2);
			_builder_1.append(" == other.");
			String _name_3 = param.getName();
			_builder_1.append(_name_3);
			_builder_1.append(")");
			_switchResult = _builder_1;
		}
		return _switchResult;
	}

	public boolean isString(final TypedElement element) {
		ITypeSystem _typeSystem = this._baseExpressionExtensions.getTypeSystem(element.getType());
		return _typeSystem.isString(element.getType());
	}

	/**
	 * Builds the setter name from the operation name with its first letter capitalised. For
	 * example, operation read gives setReadBehavior.
	 */
	public CharSequence setReturnBehavior(final Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("set");
		String _firstUpper = StringExtensions.toFirstUpper(op.getName());
		_builder.append(_firstUpper);
		_builder.append("Behavior");
		return _builder;
	}

	/**
	 * Collects all mocking statements of a test class that refer to the given operation
	 */
	protected Set<MockingStatement> getAllMockStatements(final SCTUnitClass testClass, final Operation op) {
		// Each test operation's body contributes the statements returned by its getCode list.
		// Mocking statements among them are kept when they resolve to the same operation as op,
		// and the result is a set, so a statement is never collected twice.
		List<SCTUnitOperation> _sCTUnitOperations = this._cNavigationExtensions.getSCTUnitOperations(testClass);
		final Functions.Function1<SCTUnitOperation, EList<TestStatement>> _function = (SCTUnitOperation tc) -> {
			return tc.getBody().getCode();
		};
		Iterable<TestStatement> _flatten = Iterables.concat(ListExtensions.map(_sCTUnitOperations, _function));
		Iterable<MockingStatement> _filter = Iterables.filter(_flatten, MockingStatement.class);
		final Functions.Function1<MockingStatement, Boolean> _function_1 = (MockingStatement ms) -> {
			// Objects.equals is used so that a statement whose reference resolves to null is
			// compared without throwing.
			return Objects.equals(this.getOperationOfMockStatement(ms), op);
		};
		Iterable<MockingStatement> _filter_1 = IterableExtensions.<MockingStatement>filter(_filter, _function_1);
		return IterableExtensions.<MockingStatement>toSet(_filter_1);
	}

	/**
	 * Resolves the statement's reference to an operation through the inherited getOperation.
	 */
	public Operation getOperationOfMockStatement(final MockingStatement statement) {
		return this.getOperation(statement.getReference());
	}

	/**
	 * Produces a complete return statement for the type, or empty text when there is nothing to
	 * return. The cases are tried in order, and the first match wins: unresolved or void, then
	 * string, then enumeration, then types without a provider default, then the provider default.
	 */
	public CharSequence defaultReturn(final Type type) {
		CharSequence _switchResult = null;
		Type _xifexpression = null;
		if (type != null) {
			_xifexpression = type.getOriginType();
		}
		final Type originalType = _xifexpression;
		final ITypeSystem typeSystem = this._baseExpressionExtensions.getTypeSystem(type);
		boolean _matched = false;
		// A null type leaves originalType null, and null or void yields empty text, so the caller
		// gets no return statement at all.
		if (originalType == null || typeSystem.isSame(originalType, typeSystem.getType("void"))) {
			_matched = true;
			StringConcatenation _builder = new StringConcatenation();
			_switchResult = _builder;
		}
		if (!_matched) {
			boolean _isSame = typeSystem.isSame(originalType, typeSystem.getType("string"));
			if (_isSame) {
				_matched = true;
				StringConcatenation _builder_1 = new StringConcatenation();
				_builder_1.append("return ");
				CharSequence _defaultStringValue = this.defaultStringValue();
				_builder_1.append(_defaultStringValue);
				_builder_1.append(";");
				_switchResult = _builder_1;
			}
		}
		if (!_matched) {
			// An enumeration returns its first enumerator as rendered by the expression generator,
			// without the namespace prefix that defaultValue adds.
			if (originalType instanceof EnumerationType) {
				_matched = true;
				StringConcatenation _builder_1 = new StringConcatenation();
				_builder_1.append("return ");
				CharSequence _code = this._baseExpressionExtensions
						.code((EObject) IterableExtensions.head(((EnumerationType) originalType).getEnumerator()));
				_builder_1.append(_code);
				_builder_1.append(";");
				_switchResult = _builder_1;
			}
		}
		if (!_matched) {
			// A type with no provider default gets the null literal rather than a built
			// expression.
			Object _defaultValue = this.valueProvider.defaultValue(type);
			boolean _tripleEquals = (_defaultValue == null);
			if (_tripleEquals) {
				_matched = true;
				StringConcatenation _builder_1 = new StringConcatenation();
				_builder_1.append("return ");
				String _nULL_LITERAL = this._literals.NULL_LITERAL();
				_builder_1.append(_nULL_LITERAL);
				_builder_1.append(";");
				_switchResult = _builder_1;
			}
		}
		if (!_matched) {
			StringConcatenation _builder_2 = new StringConcatenation();
			_builder_2.append("return ");
			CharSequence _code_1 = this._baseExpressionExtensions
					.code(this._sequenceBuilder.buildValue(this.valueProvider.defaultValue(type)));
			_builder_2.append(_code_1);
			_builder_2.append(";");
			_switchResult = _builder_2;
		}
		return _switchResult;
	}

	/**
	 * Produces a bare initializer expression, with no return keyword, for a variable of the given
	 * type. The cases are tried in the same order as in defaultReturn, with an extra branch that
	 * builds brace initializers for complex types.
	 */
	public CharSequence defaultValue(final Type type) {
		CharSequence _switchResult = null;
		Type _xifexpression = null;
		if (type != null) {
			_xifexpression = type.getOriginType();
		}
		final Type originalType = _xifexpression;
		final ITypeSystem typeSystem = this._baseExpressionExtensions.getTypeSystem(type);
		boolean _matched = false;
		if (originalType == null || typeSystem.isSame(originalType, typeSystem.getType("void"))) {
			_matched = true;
			StringConcatenation _builder = new StringConcatenation();
			_switchResult = _builder;
		}
		if (!_matched) {
			boolean _isSame = typeSystem.isSame(originalType, typeSystem.getType("string"));
			if (_isSame) {
				_matched = true;
				_switchResult = this.defaultStringValue();
			}
		}
		if (!_matched) {
			if (originalType instanceof EnumerationType) {
				_matched = true;
				// The enumerator is qualified with its container path. For example, an enum inside
				// named containers Outer and Inner gives Outer::Inner:: followed by the first
				// enumerator's code.
				String _namespace = this.getNamespace(originalType);
				CharSequence _code = this._baseExpressionExtensions
						.code((EObject) IterableExtensions.head(((EnumerationType) originalType).getEnumerator()));
				_switchResult = (_namespace + _code);
			}
		}
		if (!_matched) {
			// A complex type becomes a brace list of the defaults of its typed features, in
			// declaration order. Each feature's type has aliases resolved by getBaseType, and the
			// method recurses, so a nested struct produces nested braces.
			if (originalType instanceof ComplexType) {
				_matched = true;
				StringConcatenation _builder_1 = new StringConcatenation();
				_builder_1.append("{");
				{
					Iterable<TypedDeclaration> _filter = Iterables.filter(((ComplexType) originalType).getFeatures(),
							TypedDeclaration.class);
					boolean _hasElements = false;
					for (final TypedDeclaration feature : _filter) {
						if (!_hasElements) {
							_hasElements = true;
						} else {
							_builder_1.appendImmediate(", ", "");
						}
						CharSequence _defaultValue = this
								.defaultValue(this.getBaseType(feature.getTypeSpecifier()));
						_builder_1.append(_defaultValue);
					}
				}
				_builder_1.append("}");
				_switchResult = _builder_1;
			}
		}
		if (!_matched) {
			// The provider is asked once here to test for null and again below to build the value.
			Object _defaultValue_1 = this.valueProvider.defaultValue(type);
			boolean _tripleEquals = (_defaultValue_1 == null);
			if (_tripleEquals) {
				_matched = true;
				StringConcatenation _builder_1 = new StringConcatenation();
				String _nULL_LITERAL = this._literals.NULL_LITERAL();
				_builder_1.append(_nULL_LITERAL);
				_switchResult = _builder_1;
			}
		}
		if (!_matched) {
			_switchResult = this._baseExpressionExtensions
					.code(this._sequenceBuilder.buildValue(this.valueProvider.defaultValue(type)));
		}
		return _switchResult;
	}

	/**
	 * The default for strings is the null literal.
	 */
	protected CharSequence defaultStringValue() {
		StringConcatenation _builder = new StringConcatenation();
		String _nULL_LITERAL = this._literals.NULL_LITERAL();
		_builder.append(_nULL_LITERAL);
		return _builder;
	}

	/**
	 * Follows the alias chain until it reaches a type that is not an alias. For example, alias A
	 * for alias B for int returns int, and a specifier whose type is not an alias returns that
	 * type unchanged.
	 */
	public Type getBaseType(final TypeSpecifier specifier) {
		final Type returnedType = specifier.getType();
		if ((returnedType instanceof TypeAlias)) {
			Type _type = specifier.getType();
			return this.getBaseType(((TypeAlias) _type).getTypeSpecifier());
		} else {
			return specifier.getType();
		}
	}

	/**
	 * The type's containers are ordered outermost first, and the outermost one is dropped. The
	 * names of the named containers that remain are joined with "::", with "::" appended after the
	 * last one. For example, named containers Outer then Inner give "Outer::Inner::".
	 */
	public String getNamespace(final Type type) {
		Iterable<EObject> _allContainers = EcoreUtil2.getAllContainers(type);
		List<EObject> _reverse = ListExtensions.<EObject>reverse(IterableExtensions.<EObject>toList(_allContainers));
		Iterable<EObject> _drop = IterableExtensions.drop(_reverse, 1);
		Iterable<NamedElement> _filter = Iterables.filter(_drop, NamedElement.class);
		final Functions.Function1<NamedElement, String> _function = (NamedElement it) -> {
			return it.getName();
		};
		return IterableExtensions.<NamedElement>join(_filter, "", "::", "::", _function);
	}
}
