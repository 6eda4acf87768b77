/*
 * Generates C++ test-harness text for the mocks behind SCTUnit mocking statements, such as
 * verify-called and mock-return statements. Statements are first collected from a test operation
 * or a whole test class, then mapped to the set of operations they target. That set drives four
 * kinds of output: mock class definitions, per-test setup (`new` plus optional
 * `initializeBehavior()`), per-test teardown (`reset()` then `delete`), and stub function bodies
 * that forward calls to the mock objects. The setup and teardown texts are meant to bracket one
 * test, since teardown deletes the objects that setup allocates.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.concepts.EventQueue;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.generator.base.extensions.BaseMockingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.inferrer.TypesProvider;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class CMockingExtensions extends BaseMockingExtensions {
	/**
	 * Resolves the operation a mocking statement targets and supplies mock-specific names,
	 * return-behavior setters, default returns and whole mock class bodies.
	 */
	@Inject
	@Extension
	protected MockClassExtension _mockClassExtension;

	/**
	 * Source of the generated identifiers for each operation's mock object and mock class, and of
	 * the statechart handle parameter name.
	 */
	@Inject
	@Extension
	protected SCTUnitCNaming _sCTUnitCNaming;

	@Inject
	@Extension
	protected Naming _naming;

	/**
	 * Maps model types and type specifiers to their names in the target language, used for return
	 * and parameter types in generated signatures.
	 */
	@Inject
	@Extension
	private ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

	/**
	 * Supplies the type system for a model element; read only through getTypeSystem.
	 */
	@Inject
	protected TypesProvider provider;
	
	public ITypeSystem getTypeSystem(final EObject context) {
		return provider.getTypeSystem(context);
	}

	@Inject
	@Extension
	protected BaseStatementExtensions _baseStatementExtensions;

	/**
	 * Decides whether the statechart handle in generated statechart-operation signatures is
	 * declared const.
	 */
	@Inject
	@Extension
	protected EventQueue _eventQueue;
	
	/**
	 * Optional injection, so this may be null when no execution flow is bound; it is handed
	 * unchecked to the event-queue query in generateStatechartOperationSignature.
	 */
	@Inject(optional = true)
	private ExecutionFlow flow;
	
	/**
	 * The operation set comes only from mocking statements inside this test operation. The
	 * initializeBehavior flag, however, is decided over the whole enclosing class: an operation
	 * gets `->initializeBehavior();` if any test in the class has a mock-return statement for it,
	 * even if this test does not.
	 */
	public CharSequence initializeOperationMocks(final SCTUnitOperation operation) {
		CharSequence _xblockexpression = null;
		{
			final Set<Operation> operations = this.getAllOperations(this.getAllMockStatementsInOperation(operation));
			StringConcatenation _builder = new StringConcatenation();
			{
				for(final Operation op : operations) {
					CharSequence _initializeOperationMock = this.initializeOperationMock(op, this.isOperationForStatement(this._baseNavigationExtensions.getSCTUnitClass(operation), op, MockReturnStatement.class));
					_builder.append(_initializeOperationMock);
					_builder.newLineIfNotEmpty();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	/**
	 * All resets are emitted before any delete, so no `->reset()` call runs on an object that was
	 * already freed. Both passes walk the operations in the reverse of the set's iteration order.
	 * For operations {a, b} the output is `mb->reset();`, `ma->reset();`, `delete mb;`, `delete
	 * ma;`.
	 */
	public CharSequence resetOperationMocks(final SCTUnitOperation operation) {
		CharSequence _xblockexpression = null;
		{
			final Set<Operation> operations = this.getAllOperations(this.getAllMockStatementsInOperation(operation));
			StringConcatenation _builder = new StringConcatenation();
			{
				List<Operation> _reverse = ListExtensions.<Operation>reverse(IterableExtensions.<Operation>toList(operations));
				for(final Operation op : _reverse) {
					CharSequence _resetOperationMock = this.resetOperationMock(op);
					_builder.append(_resetOperationMock);
					_builder.newLineIfNotEmpty();
				}
			}
			{
				List<Operation> _reverse_1 = ListExtensions.<Operation>reverse(IterableExtensions.<Operation>toList(operations));
				for(final Operation op_1 : _reverse_1) {
					CharSequence _freeOperationMock = this.freeOperationMock(op_1);
					_builder.append(_freeOperationMock);
					_builder.newLineIfNotEmpty();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	/**
	 * Emits one mock class per distinct operation targeted anywhere in the class. The class is
	 * given every top-level mocking statement for that operation, gathered across all test
	 * operations.
	 */
	public CharSequence generateOperationMockClasses(final SCTUnitClass clazz) {
		StringConcatenation _builder = new StringConcatenation();
		final Set<Operation> allOperations = this.getAllOperations(this.getAllMockStatementsInClass(clazz));
		for(final Operation op : allOperations) {
			CharSequence _generateMockClass = this._mockClassExtension.generateMockClass(op, this.getAllMockStatementsForOperation(clazz, op), clazz);
			_builder.append(_generateMockClass);
			_builder.newLineIfNotEmpty();
		}
		return _builder;
	}

	/**
	 * A negated statement always checks that no call happened, whatever its times value; see
	 * generateNegativeVerify.
	 */
	public CharSequence generateVerifyCalled(final VerifyCalledStatement statement) {
		CharSequence _xblockexpression = null;
		{
			boolean _isNegated = statement.isNegated();
			boolean _not = (!_isNegated);
			if (_not) {
				_xblockexpression = this.generatePositiveVerify(statement);
			} else {
				_xblockexpression = this.generateNegativeVerify(statement);
			}
		}
		return _xblockexpression;
	}

	/**
	 * With a times literal, the count comes first and each argument follows with its own leading
	 * comma. For example, times 3 with arguments x, y gives `EXPECT_TRUE(m->calledAtLeast(3, x,
	 * y));`. Without times, the arguments go to calledAtLeastOnce, joined by commas, or the
	 * argument list stays empty.
	 */
	protected CharSequence generatePositiveVerify(final VerifyCalledStatement statement) {
		CharSequence _xblockexpression = null;
		{
			final EList<Expression> params = this.getExpressions(statement.getReference());
			StringConcatenation _builder = new StringConcatenation();
			IntLiteral _times = statement.getTimes();
			boolean _tripleNotEquals = (_times != null);
			if (_tripleNotEquals) {
				_builder.append("EXPECT_TRUE(");
				CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(this._mockClassExtension.getOperationOfMockStatement(statement));
				_builder.append(_operationMockObjectName);
				_builder.append("->calledAtLeast(");
				long _value = statement.getTimes().getValue();
				_builder.append(Long.valueOf(_value));
				{
					// Each argument is prefixed with ", " rather than joined, because the count
					// literal already holds the first slot.
					for(final Expression param : params) {
						_builder.append(", ");
						CharSequence _code = this._baseExpressionExtensions.code(param);
						_builder.append(_code);
					}
				}
				_builder.append("));");
				_builder.newLineIfNotEmpty();
			} else {
				_builder.append("EXPECT_TRUE(");
				CharSequence _operationMockObjectName_1 = this._sCTUnitCNaming.operationMockObjectName(this._mockClassExtension.getOperationOfMockStatement(statement));
				_builder.append(_operationMockObjectName_1);
				_builder.append("->calledAtLeastOnce(");
				boolean _hasElements = false;
				for(final Expression param_1 : params) {
					if (!_hasElements) {
						_hasElements = true;
					} else {
						_builder.appendImmediate(", ", "");
					}
					CharSequence _code_1 = this._baseExpressionExtensions.code(param_1);
					_builder.append(_code_1);
				}
				_builder.append("));");
				_builder.newLineIfNotEmpty();
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	/**
	 * Any times literal is ignored, so `verify not called f(x) 2 times` still becomes
	 * `EXPECT_FALSE(m->calledAtLeastOnce(x));`.
	 */
	protected CharSequence generateNegativeVerify(final VerifyCalledStatement statement) {
		CharSequence _xblockexpression = null;
		{
			final EList<Expression> params = this.getExpressions(statement.getReference());
			StringConcatenation _builder = new StringConcatenation();
			_builder.append("EXPECT_FALSE(");
			CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(this._mockClassExtension.getOperationOfMockStatement(statement));
			_builder.append(_operationMockObjectName);
			_builder.append("->calledAtLeastOnce(");
			boolean _hasElements = false;
			for(final Expression param : params) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				CharSequence _code = this._baseExpressionExtensions.code(param);
				_builder.append(_code);
			}
			_builder.append("));");
			_builder.newLineIfNotEmpty();
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	/**
	 * A statement with no return value produces nothing. With call arguments, the behavior is
	 * bound to those arguments, as in `m->SETTER(a, b,&Cls::fn);` where SETTER comes from
	 * setReturnBehavior. With no arguments, it becomes `m->setDefaultBehavior(&Cls::fn);`. The
	 * function name is chosen per statement by functionNameForReturnStatement, which lets several
	 * return statements for the same operation coexist.
	 */
	public CharSequence generateMock(final MockReturnStatement statement) {
		CharSequence _xblockexpression = null;
		{
			final Expression value = statement.getValue();
			boolean _tripleEquals = (value == null);
			if (_tripleEquals) {
				return "";
			}
			StringConcatenation _builder = new StringConcatenation();
			// A null list also counts as empty. This happens when the reference is a plain
			// Expression that is neither an element reference nor a feature call, and it selects
			// the default-behavior branch. A null reference instead makes getExpressions throw
			// IllegalArgumentException.
			final boolean noExpressions = IterableExtensions.isNullOrEmpty(this.getExpressions(statement.getReference()));
			if (!noExpressions) {
				CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(this._mockClassExtension.getOperationOfMockStatement(statement));
				_builder.append(_operationMockObjectName);
				_builder.append("->");
				CharSequence _setReturnBehavior = this._mockClassExtension.setReturnBehavior(this._mockClassExtension.getOperationOfMockStatement(statement));
				_builder.append(_setReturnBehavior);
				_builder.append("(");
				{
					EList<Expression> _expressions = this.getExpressions(statement.getReference());
					boolean _hasElements = false;
					for(final Expression param : _expressions) {
						if (!_hasElements) {
							_hasElements = true;
						} else {
							_builder.appendImmediate(", ", "");
						}
						CharSequence _code = this._baseExpressionExtensions.code(param);
						_builder.append(_code);
					}
				}
				_builder.append(",&");
				CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(this._mockClassExtension.getOperationOfMockStatement(statement));
				_builder.append(_operationMockClassName);
				_builder.append("::");
				CharSequence _functionNameForReturnStatement = this._mockClassExtension.functionNameForReturnStatement(statement);
				_builder.append(_functionNameForReturnStatement);
				_builder.append(");");
			} else {
				CharSequence _operationMockObjectName_1 = this._sCTUnitCNaming.operationMockObjectName(this._mockClassExtension.getOperationOfMockStatement(statement));
				_builder.append(_operationMockObjectName_1);
				_builder.append("->setDefaultBehavior(&");
				CharSequence _operationMockClassName_1 = this._sCTUnitCNaming.operationMockClassName(this._mockClassExtension.getOperationOfMockStatement(statement));
				_builder.append(_operationMockClassName_1);
				_builder.append("::");
				CharSequence _functionNameForReturnStatement_1 = this._mockClassExtension.functionNameForReturnStatement(statement);
				_builder.append(_functionNameForReturnStatement_1);
				_builder.append(");");
				_builder.newLineIfNotEmpty();
			}
			_builder.newLineIfNotEmpty();
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	/**
	 * Allocates the mock object with `new`, so a matching freeOperationMock must appear in
	 * teardown. When initialize is true, the object's behavior setup is called right after
	 * construction.
	 */
	public CharSequence initializeOperationMock(final Operation operation, final boolean initialize) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(operation);
		_builder.append(_operationMockObjectName);
		_builder.append(" = new ");
		CharSequence _operationMockClassName = this._sCTUnitCNaming.operationMockClassName(operation);
		_builder.append(_operationMockClassName);
		_builder.append("();");
		_builder.newLineIfNotEmpty();
		if (initialize) {
			CharSequence _operationMockObjectName_1 = this._sCTUnitCNaming.operationMockObjectName(operation);
			_builder.append(_operationMockObjectName_1);
			_builder.append("->initializeBehavior();");
			_builder.newLineIfNotEmpty();
		}
		return _builder;
	}

	public CharSequence freeOperationMock(final Operation operation) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("delete ");
		CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(operation);
		_builder.append(_operationMockObjectName);
		_builder.append(";");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Appends no line break; resetOperationMocks adds one after each call.
	 */
	protected CharSequence resetOperationMock(final Operation operation) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(operation);
		_builder.append(_operationMockObjectName);
		_builder.append("->reset();");
		return _builder;
	}

	/**
	 * Writes a stub body for every Operation declared in any scope of the class's statechart, in
	 * scope order. It then writes a stub for every mocked operation that the statechart does not
	 * declare. Each stub names the statechart handle in SC_UNUSED. It forwards the call to the
	 * mock object when a verify statement exists, and returns either through the mock's behavior
	 * or the type's default return.
	 */
	public CharSequence generateRequiredOperations(final SCTUnitClass clazz) {
		CharSequence _xblockexpression = null;
		{
			final Function1<Scope, EList<Declaration>> _function = (Scope s) -> {
				return s.getDeclarations();
			};
			// Flattens the declarations of all scopes and keeps only Operation instances, so
			// statechart events and variables are skipped.
			final List<Operation> statechartOperations = IterableExtensions.<Operation>toList(Iterables.<Operation>filter(Iterables.<Declaration>concat(ListExtensions.<Scope, EList<Declaration>>map(clazz.getStatechart().getScopes(), _function)), Operation.class));
			final Function1<Operation, Boolean> _function_1 = (Operation op) -> {
				boolean _contains = statechartOperations.contains(op);
				return Boolean.valueOf((!_contains));
			};
			// Membership is tested with List.contains, that is by model-object equality, so an
			// operation counts as statechart-declared only if it is that same declared element.
			final Iterable<Operation> mockedOperations = IterableExtensions.<Operation>filter(this.getAllOperations(this.getAllMockStatementsInClass(clazz)), _function_1);
			StringConcatenation _builder = new StringConcatenation();
			{
				for(final Operation op : statechartOperations) {
					CharSequence _generateStatechartOperationSignature = this.generateStatechartOperationSignature(clazz, op);
					_builder.append(_generateStatechartOperationSignature);
					_builder.newLineIfNotEmpty();
					_builder.append("\t");
					_builder.append("SC_UNUSED(");
					CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
					_builder.append(_statechartNaming, "\t");
					_builder.append(");");
					_builder.newLineIfNotEmpty();
					// Parameters are referenced only by the verify forwarding call and the
					// mock-return expression. When neither exists for this operation, each
					// parameter is wrapped in SC_UNUSED instead.
					if (((!this.isOperationForStatement(clazz, op, VerifyCalledStatement.class)) && (!this.isOperationForStatement(clazz, op, MockReturnStatement.class)))) {
						EList<Parameter> _parameters = op.getParameters();
						for(final Parameter param : _parameters) {
							_builder.append("\t");
							_builder.append("SC_UNUSED(");
							String _name = param.getName();
							_builder.append(_name, "\t");
							_builder.append(");");
							_builder.newLineIfNotEmpty();
						}
					}
					boolean _isOperationForStatement = this.isOperationForStatement(clazz, op, VerifyCalledStatement.class);
					if (_isOperationForStatement) {
						_builder.append("\t");
						CharSequence _generateVerifyStatement = this.generateVerifyStatement(op);
						_builder.append(_generateVerifyStatement, "\t");
						_builder.newLineIfNotEmpty();
					}
					// Exactly one return line is written per stub: the mocked behavior if any
					// mock-return statement targets the operation anywhere in the class, otherwise
					// the default for its return type.
					boolean _isOperationForStatement_1 = this.isOperationForStatement(clazz, op, MockReturnStatement.class);
					if (_isOperationForStatement_1) {
						_builder.append("\t");
						CharSequence _generateMockReturnStatement = this.generateMockReturnStatement(op);
						_builder.append(_generateMockReturnStatement, "\t");
						_builder.newLineIfNotEmpty();
					} else {
						_builder.append("\t");
						CharSequence _defaultReturn = this._mockClassExtension.defaultReturn(op.getType());
						_builder.append(_defaultReturn, "\t");
						_builder.newLineIfNotEmpty();
					}
					_builder.append("}");
					_builder.newLine();
				}
			}
			{
				for(final Operation mockedOp : mockedOperations) {
					CharSequence _generateOperationSignature = this.generateOperationSignature(mockedOp);
					_builder.append(_generateOperationSignature);
					_builder.newLineIfNotEmpty();
					_builder.append("\t");
					_builder.append("SC_UNUSED(");
					CharSequence _statechartNaming_1 = this._sCTUnitCNaming.statechartNaming();
					_builder.append(_statechartNaming_1, "\t");
					_builder.append(");");
					_builder.newLineIfNotEmpty();
					boolean _isOperationForStatement_2 = this.isOperationForStatement(clazz, mockedOp, VerifyCalledStatement.class);
					if (_isOperationForStatement_2) {
						_builder.append("\t");
						CharSequence _generateVerifyStatement_1 = this.generateVerifyStatement(mockedOp);
						_builder.append(_generateVerifyStatement_1, "\t");
						_builder.newLineIfNotEmpty();
					}
					boolean _isOperationForStatement_3 = this.isOperationForStatement(clazz, mockedOp, MockReturnStatement.class);
					if (_isOperationForStatement_3) {
						_builder.append("\t");
						CharSequence _generateMockReturnStatement_1 = this.generateMockReturnStatement(mockedOp);
						_builder.append(_generateMockReturnStatement_1, "\t");
						_builder.newLineIfNotEmpty();
					} else {
						_builder.append("\t");
						CharSequence _defaultReturn_1 = this._mockClassExtension.defaultReturn(mockedOp.getType());
						_builder.append(_defaultReturn_1, "\t");
						_builder.newLineIfNotEmpty();
					}
					_builder.append("}");
					_builder.newLine();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}

	/**
	 * Builds a header such as `int sc_op(const SC* handle, const int32_t x) {`. The handle's const
	 * qualifier is dropped when the event-queue query reports that the flow needs an incoming
	 * event queue. Parameter types are taken from the parameter's type, whereas
	 * generateOperationSignature uses the type specifier.
	 */
	protected CharSequence generateStatechartOperationSignature(final SCTUnitClass clazz, final Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(op.getTypeSpecifier());
		_builder.append(_targetLanguageName);
		_builder.append(" ");
		String _asFunction = this._naming.asFunction(op);
		_builder.append(_asFunction);
		_builder.append("(");
		final boolean _requiresIncomingEventQueue = this._eventQueue.requiresIncomingEventQueue(this.flow);
		boolean _not = (!_requiresIncomingEventQueue);
		if (_not) {
			_builder.append("const ");
		}
		String _type = this._naming.type(this.getContainerOfType(op, Statechart.class));
		_builder.append(_type);
		_builder.append("* ");
		CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
		_builder.append(_statechartNaming);
		{
			EList<Parameter> _parameters = op.getParameters();
			for(final Parameter param : _parameters) {
				_builder.append(", const ");
				String _targetLanguageName_1 = this._iCodegenTypeSystemAccess.getTargetLanguageName(param.getType());
				_builder.append(_targetLanguageName_1);
				_builder.append(" ");
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		_builder.append(") {");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Builds a plain C signature from the operation's own name, with non-const parameters and no
	 * statechart handle, joined by commas. For example, `void log(int32_t a, int32_t b) {`.
	 */
	protected CharSequence generateOperationSignature(final Operation operation) {
		StringConcatenation _builder = new StringConcatenation();
		String _targetLanguageName = this._iCodegenTypeSystemAccess.getTargetLanguageName(operation.getTypeSpecifier());
		_builder.append(_targetLanguageName);
		_builder.append(" ");
		String _name = operation.getName();
		_builder.append(_name);
		_builder.append("(");
		{
			EList<Parameter> _parameters = operation.getParameters();
			boolean _hasElements = false;
			for(final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				String _targetLanguageName_1 = this._iCodegenTypeSystemAccess.getTargetLanguageName(param.getTypeSpecifier());
				_builder.append(_targetLanguageName_1);
				_builder.append(" ");
				String _name_1 = param.getName();
				_builder.append(_name_1);
			}
		}
		_builder.append(") {");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Forwards the stub's call to the mock object's method of the same name with the stub's own
	 * parameter names, e.g. `m->op(a, b);`. The mock object is thus invoked with the real
	 * arguments each time the stub runs.
	 */
	protected CharSequence generateVerifyStatement(final Operation operation) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(operation);
		_builder.append(_operationMockObjectName);
		_builder.append("->");
		String _name = operation.getName();
		_builder.append(_name);
		_builder.append("(");
		{
			EList<Parameter> _parameters = operation.getParameters();
			boolean _hasElements = false;
			for(final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				String _name_1 = param.getName();
				_builder.append(_name_1);
			}
		}
		_builder.append(");");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Produces `return (m->*(m->getBehavior(a, b)))();`. The behavior is looked up for the actual
	 * arguments and then invoked on the mock object through the C++ pointer-to-member operator
	 * `->*`.
	 */
	protected CharSequence generateMockReturnStatement(final Operation operation) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("return (");
		CharSequence _operationMockObjectName = this._sCTUnitCNaming.operationMockObjectName(operation);
		_builder.append(_operationMockObjectName);
		_builder.append("->*(");
		CharSequence _operationMockObjectName_1 = this._sCTUnitCNaming.operationMockObjectName(operation);
		_builder.append(_operationMockObjectName_1);
		_builder.append("->getBehavior(");
		{
			EList<Parameter> _parameters = operation.getParameters();
			boolean _hasElements = false;
			for(final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				String _name = param.getName();
				_builder.append(_name);
			}
		}
		_builder.append(")))();");
		_builder.newLineIfNotEmpty();
		return _builder;
	}

	/**
	 * Numbers a return statement among the distinct mock-return statements for the same operation
	 * in its class, as List.indexOf, so the result is -1 if it is not found. Only top-level
	 * statements of each feature's body are scanned, and every feature is cast to
	 * SCTUnitOperation. For example, with three return statements for f, the second yields 1.
	 */
	protected int indexOfStatement(final MockReturnStatement statement) {
		int _xblockexpression = (int) 0;
		{
			final Operation op = this._mockClassExtension.getOperationOfMockStatement(statement);
			final SCTUnitClass tp = EcoreUtil2.<SCTUnitClass>getContainerOfType(statement, SCTUnitClass.class);
			final Function1<Declaration, EList<TestStatement>> _function = (Declaration tc) -> {
				return ((SCTUnitOperation) tc).getBody().getCode();
			};
			final Function1<MockReturnStatement, Boolean> _function_1 = (MockReturnStatement stmt) -> {
				Operation _operationOfMockStatement = this._mockClassExtension.getOperationOfMockStatement(stmt);
				return Boolean.valueOf(Objects.equals(_operationOfMockStatement, op));
			};
			// The toSet step removes duplicate references before the list is built, so the index
			// counts each statement once.
			_xblockexpression = IterableExtensions.<MockReturnStatement>toList(IterableExtensions.<MockReturnStatement>toSet(IterableExtensions.<MockReturnStatement>filter(Iterables.<MockReturnStatement>filter(Iterables.<Object>concat(ListExtensions.<Declaration, EList<TestStatement>>map(tp.getFeatures(), _function)), MockReturnStatement.class), _function_1))).indexOf(statement);
		}
		return _xblockexpression;
	}

	/**
	 * Scans only the top-level code of each test operation's body, unlike
	 * getAllMockStatementsInOperation, which searches all descendants. A mocking statement nested
	 * inside another statement is therefore not handed to the mock class generator.
	 */
	protected Set<MockingStatement> getAllMockStatementsForOperation(final SCTUnitClass clazz, final Operation op) {
		final Function1<SCTUnitOperation, EList<TestStatement>> _function = (SCTUnitOperation tc) -> {
			return tc.getBody().getCode();
		};
		final Function1<MockingStatement, Boolean> _function_1 = (MockingStatement ms) -> {
			Operation _operationOfMockStatement = this._mockClassExtension.getOperationOfMockStatement(ms);
			return Boolean.valueOf(Objects.equals(_operationOfMockStatement, op));
		};
		return IterableExtensions.<MockingStatement>toSet(IterableExtensions.<MockingStatement>filter(Iterables.<MockingStatement>filter(Iterables.<Object>concat(ListExtensions.<SCTUnitOperation, EList<TestStatement>>map(this._baseNavigationExtensions.getSCTUnitOperations(clazz), _function)), MockingStatement.class), _function_1));
	}

	/**
	 * Searches every descendant of the class for statements of the given subtype, for example
	 * VerifyCalledStatement, and asks whether any of them targets op. Targets are compared by set
	 * membership of the resolved operations.
	 */
	public boolean isOperationForStatement(final SCTUnitClass clazz, final Operation op, final Class<? extends MockingStatement> statement) {
		final Function1<MockingStatement, Operation> _function = (MockingStatement vs) -> {
			return this._mockClassExtension.getOperationOfMockStatement(vs);
		};
		return IterableExtensions.<Operation>toSet(IterableExtensions.map(Iterables.filter(EcoreUtil2.<MockingStatement>getAllContentsOfType(clazz, MockingStatement.class), statement), _function)).contains(op);
	}

	/**
	 * Compares the origin type of the parameter's declared type with the type system's "string"
	 * type. A parameter with no type passes null as the first argument to isSame.
	 */
	protected boolean isTypeString(final Parameter parameter) {
		ITypeSystem _typeSystem = this.getTypeSystem(parameter);
		Type _type = parameter.getType();
		Type _originType = null;
		if (_type!=null) {
			_originType=_type.getOriginType();
		}
		ITypeSystem _typeSystem_1 = this.getTypeSystem(parameter);
		return _typeSystem.isSame(_originType, _typeSystem_1.getType("string"));
	}

	/**
	 * The fallback for expressions with no argument list returns null rather than an empty list,
	 * so callers must tolerate null; generateMock does this through isNullOrEmpty.
	 */
	protected EList<Expression> _getExpressions(final Expression it) {
		return null;
	}

	/**
	 * Resolves each statement to its target operation and collapses duplicates. Ten statements
	 * that all target f therefore yield the single set {f}, so each operation gets exactly one
	 * mock object.
	 */
	public Set<Operation> getAllOperations(final List<MockingStatement> allMockReturns) {
		final Function1<MockingStatement, Operation> _function = (MockingStatement ms) -> {
			return this._mockClassExtension.getOperationOfMockStatement(ms);
		};
		return IterableExtensions.<Operation>toSet(ListExtensions.<MockingStatement, Operation>map(allMockReturns, _function));
	}

	/**
	 * The argument expressions written in a reference such as `op(a, b)`, used as call arguments
	 * in verify and mock-return output.
	 */
	protected EList<Expression> _getExpressions(final ElementReferenceExpression it) {
		return it.getExpressions();
	}

	protected EList<Expression> _getExpressions(final FeatureCall it) {
		return it.getExpressions();
	}

	/**
	 * Concatenates the per-operation results in the order of the class's test operations, keeping
	 * every statement found.
	 */
	public List<MockingStatement> getAllMockStatementsInClass(final SCTUnitClass clazz) {
		final Function1<SCTUnitOperation, List<MockingStatement>> _function = (SCTUnitOperation operation) -> {
			return this.getAllMockStatementsInOperation(operation);
		};
		return IterableExtensions.<MockingStatement>toList(Iterables.<MockingStatement>concat(ListExtensions.<SCTUnitOperation, List<MockingStatement>>map(this._baseNavigationExtensions.getSCTUnitOperations(clazz), _function)));
	}

	/**
	 * Recursive descendant search, so statements nested anywhere inside the test operation are
	 * included.
	 */
	public List<MockingStatement> getAllMockStatementsInOperation(final SCTUnitOperation operation) {
		return EcoreUtil2.<MockingStatement>getAllContentsOfType(operation, MockingStatement.class);
	}

	/**
	 * Dispatches on the runtime type of it. The two specific subtypes are tested before the
	 * generic Expression fallback, so they never reach the null-returning overload. A null
	 * argument throws IllegalArgumentException.
	 */
	@XbaseGenerated
	public EList<Expression> getExpressions(final Expression it) {
		if (it instanceof ElementReferenceExpression) {
			return _getExpressions((ElementReferenceExpression)it);
		} else if (it instanceof FeatureCall) {
			return _getExpressions((FeatureCall)it);
		} else if (it != null) {
			return _getExpressions(it);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(it).toString());
		}
	}
}
