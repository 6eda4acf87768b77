/*
 * Generates the C++ text for SCTUnit test mocks: mock classes that implement the
 * operation-callback interfaces of statechart scopes, the pointer fields, creation, callback
 * registration and deletion of those mocks, and the bodies of mocked operations. Each operation
 * body reaches its test instance through a prefix generator that is attached to the Operation
 * first and read back while its verify and return lines are written. Scope-level methods walk
 * interface scopes before internal scopes, skipping scopes without operation definitions.
 * Operations declared outside the statechart get header bodies that use the test class's static
 * current pointer instead of a mock field.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.GeneratorAssignment;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.model.sexec.extensions.SExecExtensions;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sct.model.stext.stext.StatechartScope;
import com.syvilia.sctunit.generator.c.extensions.CMockingExtensions;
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
import java.util.function.Consumer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class CppMockingExtensions extends CMockingExtensions {
	
	/**
	 * Injected extension helpers; the naming ones decide every C++ identifier this class writes,
	 * so changing their output changes all emitted names together.
	 */
	@Inject @Extension
	private SExecExtensions sExecExtensions;
	
	@Inject @Extension 
	private ICodegenTypeSystemAccess codegenTypeSystemAccess;

	@Inject @Extension
	private SCTUnitCppNaming sCTUnitCppNaming;

	@Inject @Extension
	private CppNaming cppNaming;

	/**
	 * Stores per-object generator adapters; generateOwnerAccessWith writes into it and
	 * ownerAccessCode reads from it.
	 */
	@Inject @Extension
	private GeneratorAssignment generatorAssignment;
	
	/**
	 * Each matching scope yields one class that derives from the statechart type's scoped callback
	 * interface, keeps a pointer to the test instance in owner, and gets its operation bodies from
	 * generateRequiredOperations. Scopes are chosen with hasOperations over all statechart scopes,
	 * unlike the later methods, which filter only interface and internal scopes. A statechart with
	 * no such scope yields empty text.
	 */
	public CharSequence generateMockClasses(SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		final Functions.Function1<Scope, Boolean> _function = (Scope sc) -> {
			return Boolean.valueOf(this.sExecExtensions.hasOperations(sc));
		};
		final Iterable<Scope> scopeWithOperations = IterableExtensions.<Scope>filter(it.getStatechart().getScopes(), _function);
		
		for(Scope sc : scopeWithOperations) {
			_builder.append("class ");
			CharSequence _mockClassName = this.sCTUnitCppNaming.mockClassName(sc);
			_builder.append(_mockClassName);
			_builder.append(" : public ");
			String _typeName = this.sCTUnitCppNaming.typeName(it.getStatechart());
			_builder.append(_typeName);
			_builder.append("::");
			CharSequence _scopedAccess = this.cppNaming.scopedAccess(sc);
			_builder.append(_scopedAccess);
			String _interfaceOCBName = this.cppNaming.getInterfaceOCBName(sc);
			_builder.append(_interfaceOCBName);
			_builder.append(" {");
			_builder.newLineIfNotEmpty();
			// The tab passed with appended values indents every line of a multi-line value, so
			// nested operation bodies stay inside the class.
			_builder.append("	");
			_builder.append("public:");
			_builder.newLine();
			_builder.append("	");
			String _testClassName = this.sCTUnitCppNaming.testClassName(it);
			_builder.append(_testClassName, "	");
			_builder.append("* owner;");
			_builder.newLineIfNotEmpty();
			_builder.append("	");
			CharSequence _mockClassName_1 = this.sCTUnitCppNaming.mockClassName(sc);
			_builder.append(_mockClassName_1, "	");
			_builder.append("(");
			String _testClassName_1 = this.sCTUnitCppNaming.testClassName(it);
			_builder.append(_testClassName_1, "	");
			_builder.append("* owner) : owner(owner) {}");
			_builder.newLineIfNotEmpty();
			_builder.append("	");
			CharSequence _generateRequiredOperations = this.generateRequiredOperations(it, sc);
			_builder.append(_generateRequiredOperations, "	");
			_builder.newLineIfNotEmpty();
			_builder.append("};");
			_builder.newLine();
		}
		
		return _builder;
	
	}

	/**
	 * Emits one registration call per interface or internal scope that declares at least one
	 * OperationDefinition, interface scopes first. A named interface scope yields
	 * "<ref><getter>()<ifaceAccess>setOperationCallback(<mock>);", and an internal scope yields
	 * "setInternalOperationCallback". The generated call passes the mock pointer, so in the test
	 * code it must follow the line from setupInterfaceMockInstances.
	 */
	public CharSequence setupInterfaceCallbacks(SCTUnitClass it) {
		CharSequence _xblockexpression = null;
		{
			final Iterable<InterfaceScope> interfaceScopes = Iterables.<InterfaceScope>filter(it.getStatechart().getScopes(), InterfaceScope.class);
			final Iterable<InternalScope> internalScopes = Iterables.<InternalScope>filter(it.getStatechart().getScopes(), InternalScope.class);
			final Iterable<StatechartScope> allScopes = Iterables.<StatechartScope>concat(interfaceScopes, internalScopes);
			
			StringConcatenation _builder = new StringConcatenation();
			for(final StatechartScope sc : allScopes) {
				// Null scopes and scopes without operation definitions are skipped, matching the
				// filter of the define, setup and teardown methods so that every registered mock
				// also has a field and an instance.
				if (((sc != null) && 
					(!IterableExtensions.isNullOrEmpty(Iterables.filter(sc.getMembers(), OperationDefinition.class))))) {
					String _ref = this.sCTUnitCppNaming.ref();
					_builder.append(_ref);
					boolean _isNamedScope = this.sExecExtensions.isNamedScope(sc);
					if (_isNamedScope) {
						CharSequence _asGetter = this.cppNaming.asGetter(sc);
						_builder.append(_asGetter);
						_builder.append("()");
						String _ifaceAcces = this.cppNaming.ifaceAcces();
						_builder.append(_ifaceAcces);
					}
					_builder.append("set");
					{
						// Only internal scopes switch to the Internal variant of the setter name.
						if ((sc instanceof InternalScope)) {
							_builder.append("Internal");
						}
					}
					_builder.append("OperationCallback(");
					CharSequence _mockObjectName = this.sCTUnitCppNaming.mockObjectName(sc);
					_builder.append(_mockObjectName);
					_builder.append(");");
					_builder.newLineIfNotEmpty();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}
	
	/**
	 * Declares one raw pointer field per qualifying scope, e.g. "MockX* mockX;", which
	 * setupInterfaceMockInstances later assigns and tearDownInterfaceMockInstances deletes.
	 */
	public CharSequence defineInterfaceMockObjects(SCTUnitClass it) {
		CharSequence _xblockexpression = null;
		{
			final Iterable<InterfaceScope> interfaceScopes = Iterables.<InterfaceScope>filter(it.getStatechart().getScopes(), InterfaceScope.class);
			final Iterable<InternalScope> internalScopes = Iterables.<InternalScope>filter(it.getStatechart().getScopes(), InternalScope.class);
			final Iterable<StatechartScope> allScopes = Iterables.<StatechartScope>concat(interfaceScopes, internalScopes);
			
			StringConcatenation _builder = new StringConcatenation();
			for(final StatechartScope sc : allScopes) {
				if (((sc != null) && 
					(!IterableExtensions.isNullOrEmpty(Iterables.filter(sc.getMembers(), OperationDefinition.class))))) {
					CharSequence _mockClassName = this.sCTUnitCppNaming.mockClassName(sc);
					_builder.append(_mockClassName);
					_builder.append("* ");
					CharSequence _mockObjectName = this.sCTUnitCppNaming.mockObjectName(sc);
					_builder.append(_mockObjectName);
					_builder.append(";");
					_builder.newLineIfNotEmpty();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}
	
	/**
	 * Creates each mock with "this" as its owner, which fills the owner field that operation
	 * bodies from generateRequiredOperations dereference.
	 */
	public CharSequence setupInterfaceMockInstances(SCTUnitClass it) {
		CharSequence _xblockexpression = null;
		{
			final Iterable<InterfaceScope> interfaceScopes = Iterables.<InterfaceScope>filter(it.getStatechart().getScopes(), InterfaceScope.class);
			final Iterable<InternalScope> internalScopes = Iterables.<InternalScope>filter(it.getStatechart().getScopes(), InternalScope.class);
			final Iterable<StatechartScope> allScopes = Iterables.<StatechartScope>concat(interfaceScopes, internalScopes);
			
			StringConcatenation _builder = new StringConcatenation();
			for(final StatechartScope sc : allScopes) {
				if (((sc != null) && 
					(!IterableExtensions.isNullOrEmpty(Iterables.filter(sc.getMembers(), OperationDefinition.class))))) {
					CharSequence _mockObjectName = this.sCTUnitCppNaming.mockObjectName(sc);
					_builder.append(_mockObjectName);
					_builder.append(" = new ");
					CharSequence _mockClassName = this.sCTUnitCppNaming.mockClassName(sc);
					_builder.append(_mockClassName);
					_builder.append("(this);");
					_builder.newLineIfNotEmpty();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}
	
	/**
	 * Each mock is deleted and its pointer then set to 0; since deleting a null pointer does
	 * nothing in C++, a repeated teardown of the same field stays harmless.
	 */
	public CharSequence tearDownInterfaceMockInstances(SCTUnitClass it) {
		CharSequence _xblockexpression = null;
		{
			final Iterable<InterfaceScope> interfaceScopes = Iterables.<InterfaceScope>filter(it.getStatechart().getScopes(), InterfaceScope.class);
			final Iterable<InternalScope> internalScopes = Iterables.<InternalScope>filter(it.getStatechart().getScopes(), InternalScope.class);
			final Iterable<StatechartScope> allScopes = Iterables.<StatechartScope>concat(interfaceScopes, internalScopes);
			
			StringConcatenation _builder = new StringConcatenation();
			for(final StatechartScope sc : allScopes) {
				if (((sc != null) && 
					(!IterableExtensions.isNullOrEmpty(Iterables.filter(sc.getMembers(), OperationDefinition.class))))) {
					_builder.append("delete ");
					CharSequence _mockObjectName = this.sCTUnitCppNaming.mockObjectName(sc);
					_builder.append(_mockObjectName);
					_builder.append(";");
					_builder.newLineIfNotEmpty();
					CharSequence _mockObjectName_1 = this.sCTUnitCppNaming.mockObjectName(sc);
					_builder.append(_mockObjectName_1);
					_builder.append(" = 0;");
					_builder.newLineIfNotEmpty();
				}
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}
	
	/**
	 * A negated verify statement takes the negative branch and any other takes the positive one;
	 * both generators come from the superclass.
	 */
	protected CharSequence _generateMockingStatement(VerifyCalledStatement it) {
		CharSequence _xifexpression = null;
		boolean _isNegated = it.isNegated();
		boolean _not = (!_isNegated);
		if (_not) {
			_xifexpression = this.generatePositiveVerify(it);
		} else {
			_xifexpression = this.generateNegativeVerify(it);
		}
		return _xifexpression;
	}
	
	/**
	 * Wraps the superclass mock text and ends it with a line break when it is not empty.
	 */
	protected CharSequence _generateMockingStatement(MockReturnStatement it) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _generateMock = this.generateMock(it);
		_builder.append(_generateMock);
		_builder.newLineIfNotEmpty();
		return _builder;
	}
	
	@XbaseGenerated
	public CharSequence generateMockingStatement(final MockingStatement it) {
		if (it instanceof MockReturnStatement) {
			return _generateMockingStatement((MockReturnStatement) it);
		}
		if (it instanceof VerifyCalledStatement) {
			return _generateMockingStatement((VerifyCalledStatement) it);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(new Object[]{it}).toString());
	}
	
	/**
	 * Only generate code if there are any custom return values!
	 */
	public CharSequence generateReturnClasses(SCTUnitClass it) {
		// getCustomAnswerStatements runs twice for each operation, once for the emptiness check
		// and once for the class, so its cost counts double per operation.
		StringConcatenation _builder = new StringConcatenation();
		Iterable<Operation> _allOperations = this.getAllOperations(it.getStatechart());
		for(final Operation op : _allOperations) {
			boolean _isEmpty = this.getCustomAnswerStatements(it, op).isEmpty();
			boolean _not = (!_isEmpty);
			if (_not) {
				CharSequence _generateReturnClass = this.generateReturnClass(op, this.getCustomAnswerStatements(it, op));
				_builder.append(_generateReturnClass);
				_builder.newLineIfNotEmpty();
			}
		}
		return _builder;
	}
	
	/**
	 * Writes a class with one static method per statement in stms; each method takes the
	 * operation's parameters and returns the code of that statement's value. The method name comes
	 * from returnMethodName with the whole set, so names within one class depend on all its
	 * statements together. For an int operation with parameters (int a, bool b), each method reads
	 * "int static <name>(int a, bool b){ return <value>; }".
	 */
	public CharSequence generateReturnClass(Operation it, Set<MockReturnStatement> stms) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("class ");
		CharSequence _returnClassName = this.sCTUnitCppNaming.returnClassName(it);
		_builder.append(_returnClassName);
		_builder.append("{");
		_builder.newLineIfNotEmpty();
		_builder.append("	");
		_builder.append("public:");
		_builder.newLine();
		{
			for(final MockReturnStatement stm : stms) {
				_builder.append("		");
				String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(it.getTypeSpecifier());
				_builder.append(_targetLanguageName, "		");
				_builder.append(" static ");
				CharSequence _returnMethodName = this.sCTUnitCppNaming.returnMethodName(stm, stms);
				_builder.append(_returnMethodName, "		");
				_builder.append("(");
				{
					EList<Parameter> _parameters = it.getParameters();
					boolean _hasElements = false;
					for(final Parameter pa : _parameters) {
						// The first parameter sets the flag and later ones get a leading ", ",
						// giving "int a, bool b" for two parameters and nothing for zero.
						if (!_hasElements) {
							_hasElements = true;
						} else {
							_builder.appendImmediate(", ", "		");
						}
						String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(pa.getTypeSpecifier());
						_builder.append(_targetLanguageName_1, "		");
						_builder.append(" ");
						String _name = pa.getName();
						_builder.append(_name, "		");
					}
				}
				_builder.append("){");
				_builder.newLineIfNotEmpty();
				_builder.append("		");
				_builder.append("	");
				_builder.append("return ");
				// The return line is indented by three tabs, so a multi-line value expression
				// stays aligned inside the method body.
				CharSequence _code = this._baseExpressionExtensions.code(stm.getValue());
				_builder.append(_code, "			");
				_builder.append(";");
				_builder.newLineIfNotEmpty();
				_builder.append("		");
				_builder.append("}");
				_builder.newLine();
			}
		}
		_builder.append("};");
		_builder.newLine();
		return _builder;
	}
	
	/**
	 * Generates the bodies of all operations declared in the given scope. The mock class
	 * reaches the test instance through its field "owner".
	 */
	protected CharSequence generateRequiredOperations(SCTUnitClass it, Scope sc) {
		CharSequence _xblockexpression = null;
		{
			final Consumer<Operation> _function = (Operation operation) -> {
				final Functions.Function0<CharSequence> _function_1 = () -> {
					StringConcatenation _builder = new StringConcatenation();
					_builder.append("owner->");
					return _builder.toString();
				};
				this.generateOwnerAccessWith(operation, _function_1);
			};
			IterableExtensions.<Operation>toList(Iterables.<Operation>filter(sc.getDeclarations(), Operation.class)).forEach(_function);
			StringConcatenation _builder = new StringConcatenation();
			Iterable<Operation> _filter = Iterables.<Operation>filter(sc.getDeclarations(), Operation.class);
			for(final Operation op : _filter) {
				CharSequence _generateOperationSignature = this.generateOperationSignature(op);
				_builder.append(_generateOperationSignature);
				_builder.newLineIfNotEmpty();
				// Parameters get SC_UNUSED only when the operation has neither a verify nor a
				// mock-return statement, since those are the two places that forward the
				// parameters.
				boolean _isOperationForStatement = this.isOperationForStatement(it, op, VerifyCalledStatement.class);
				boolean _not = (!_isOperationForStatement);
				if (_not) {
					boolean _isOperationForStatement_1 = this.isOperationForStatement(it, op, MockReturnStatement.class);
					boolean _not_1 = (!_isOperationForStatement_1);
					if (_not_1) {
						EList<Parameter> _parameters = op.getParameters();
						for(final Parameter param : _parameters) {
							_builder.append("	");
							_builder.append("SC_UNUSED(");
							String _name = param.getName();
							_builder.append(_name, "	");
							_builder.append(");");
							_builder.newLineIfNotEmpty();
						}
					}
				}
				// When both statement kinds target the operation, the verify line comes first and
				// the return line second, so the call is recorded before its behavior runs.
				boolean _isOperationForStatement_2 = this.isOperationForStatement(it, op, VerifyCalledStatement.class);
				if (_isOperationForStatement_2) {
					_builder.append("	");
					CharSequence _generateVerifyStatement = this.generateVerifyStatement(op);
					_builder.append(_generateVerifyStatement, "	");
					_builder.newLineIfNotEmpty();
				}
				boolean _isOperationForStatement_3 = this.isOperationForStatement(it, op, MockReturnStatement.class);
				if (_isOperationForStatement_3) {
					_builder.append("	");
					CharSequence _generateMockReturnStatement = this.generateMockReturnStatement(op);
					_builder.append(_generateMockReturnStatement, "	");
					_builder.newLineIfNotEmpty();
				} else {
					_builder.append("	");
					// Without a mock-return statement the body ends with the default return that
					// the mock class extension derives from the operation's type.
					CharSequence _defaultReturn = this._mockClassExtension.defaultReturn(op.getType());
					_builder.append(_defaultReturn, "	");
					_builder.newLineIfNotEmpty();
				}
				_builder.append("}");
				_builder.newLine();
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}
	
	/**
	 * Generates the bodies of mocked operations that are not declared in the statechart. They reach
	 * the test instance through the static "current" member of the test class.
	 */
	public CharSequence generateRequiredHeaderOperations(SCTUnitClass it) {
		CharSequence _xblockexpression = null;
		{
			final List<Operation> mockedOperations = this.mockedExternalOperations(it);
			final Consumer<Operation> _function = (Operation operation) -> {
				final Functions.Function0<CharSequence> _function_1 = () -> {
					StringConcatenation _builder = new StringConcatenation();
					String _testClassName = this.sCTUnitCppNaming.testClassName(it);
					_builder.append(_testClassName);
					_builder.append("::current->");
					return _builder.toString();
				};
				this.generateOwnerAccessWith(operation, _function_1);
			};
			// As in generateRequiredOperations, the prefix must be attached before the loop below
			// generates the statements that read it.
			mockedOperations.forEach(_function);
			StringConcatenation _builder = new StringConcatenation();
			for(final Operation op : mockedOperations) {
				CharSequence _generateOperationSignature = this.generateOperationSignature(op);
				_builder.append(_generateOperationSignature);
				_builder.newLineIfNotEmpty();
				boolean _isOperationForStatement = this.isOperationForStatement(it, op, VerifyCalledStatement.class);
				if (_isOperationForStatement) {
					_builder.append("	");
					CharSequence _generateVerifyStatement = this.generateVerifyStatement(op);
					_builder.append(_generateVerifyStatement, "	");
					_builder.newLineIfNotEmpty();
				}
				boolean _isOperationForStatement_1 = this.isOperationForStatement(it, op, MockReturnStatement.class);
				if (_isOperationForStatement_1) {
					_builder.append("	");
					CharSequence _generateMockReturnStatement = this.generateMockReturnStatement(op);
					_builder.append(_generateMockReturnStatement, "	");
					_builder.newLineIfNotEmpty();
				} else {
					_builder.append("	");
					CharSequence _defaultReturn = this._mockClassExtension.defaultReturn(op.getType());
					_builder.append(_defaultReturn, "	");
					_builder.newLineIfNotEmpty();
				}
				_builder.append("}");
				_builder.newLine();
			}
			_xblockexpression = _builder;
		}
		return _xblockexpression;
	}
	
	/**
	 * Collects the operations declared directly in any statechart scope, then keeps those
	 * operations of the class's mock statements that are not among them. With statechart
	 * operations {a, b} and mocked operations {b, c}, the result is [c]. Membership uses
	 * List.contains, so matching goes by the objects' equals.
	 */
	public List<Operation> mockedExternalOperations(SCTUnitClass it) {
		List<Operation> _xblockexpression = null;
		{
			final Functions.Function1<Scope, EList<Declaration>> _function = (Scope it_1) -> {
				return it_1.getDeclarations();
			};
			final List<Operation> statechartOperations = IterableExtensions.<Operation>toList(Iterables.<Operation>filter(Iterables.<Declaration>concat(ListExtensions.<Scope, EList<Declaration>>map(it.getStatechart().getScopes(), _function)), Operation.class));
			final Functions.Function1<Operation, Boolean> _function_1 = (Operation op) -> {
				return Boolean.valueOf((!statechartOperations.contains(op)));
			};
			_xblockexpression = IterableExtensions.<Operation>toList(IterableExtensions.<Operation>filter(this.getAllOperations(this.getAllMockStatementsInClass(it)), _function_1));
		}
		return _xblockexpression;
	}
	
	@SuppressWarnings("unchecked")
	public <T extends EObject> T generateOwnerAccessWith(final T it, final Functions.Function0<CharSequence> generator) {
		OwnerAccessAdapter _ownerAccessAdapter = new OwnerAccessAdapter(generator);
		return (T) this.generatorAssignment.assignGenerator(it, _ownerAccessAdapter);
	}
	
	/**
	 * Returns null when no OwnerAccessAdapter was assigned to the object; otherwise it evaluates
	 * the generator on every call, yielding a fresh prefix string each time.
	 */
	public CharSequence ownerAccessCode(final EObject it) {
		final Functions.Function0<CharSequence> assignedGenerator = this.generatorAssignment.assignedGenerator(it, OwnerAccessAdapter.class);
		CharSequence _xifexpression = null;
		if ((assignedGenerator != null)) {
			_xifexpression = assignedGenerator.apply();
		}
		return _xifexpression;
	}
	
	/**
	 * Its own subclass type lets assignedGenerator find only owner-access generators, separate
	 * from other adapters that GeneratorAssignment may hold on the same object.
	 */
	public static class OwnerAccessAdapter extends GeneratorAssignment.Adapter {
		public OwnerAccessAdapter(final Functions.Function0<CharSequence> generator) {
			super(generator);
		}
	}
	
	/**
	 * Unlike generateOperationSignature, the operation name is written unqualified; an op "int
	 * f(int a, int b)" yields "int f(int a, int b) {".
	 */
	public CharSequence generateStatechartOperationSignature(SCTUnitClass it, Operation op) {
		StringConcatenation _builder = new StringConcatenation();
		String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(op.getTypeSpecifier());
		_builder.append(_targetLanguageName);
		_builder.append(" ");
		String _name = op.getName();
		_builder.append(_name);
		_builder.append("(");
		{
			EList<Parameter> _parameters = op.getParameters();
			boolean _hasElements = false;
			for(final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(param.getTypeSpecifier());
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
	 * Generates the opening of an operation definition, with the name qualified
	 * by its enclosing classes and namespaces.
	 */
	protected CharSequence generateOperationSignature(Operation it) {
		StringConcatenation _builder = new StringConcatenation();
		String _targetLanguageName = this.codegenTypeSystemAccess.getTargetLanguageName(it.getTypeSpecifier());
		_builder.append(_targetLanguageName);
		_builder.append(" ");
		String _operationName = this.operationName(it);
		_builder.append(_operationName);
		_builder.append("(");
		{
			EList<Parameter> _parameters = it.getParameters();
			boolean _hasElements = false;
			for(final Parameter param : _parameters) {
				if (!_hasElements) {
					_hasElements = true;
				} else {
					_builder.appendImmediate(", ", "");
				}
				String _targetLanguageName_1 = this.codegenTypeSystemAccess.getTargetLanguageName(param.getTypeSpecifier());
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
	 * Recurses outward while the container is a ComplexType or a nested Package. For op in class C
	 * inside package ns, where ns itself sits in a root package, the result is "ns::C::op"; the
	 * root package has no container, so isNamespace fails and the recursion stops.
	 */
	private String operationName(final Declaration it) {
		final EObject container = it.eContainer();
		if (((this.isClass(container)) || this.isNamespace(container))) {
			StringConcatenation _builder = new StringConcatenation();
			String _operationName = this.operationName(((Declaration) container));
			_builder.append(_operationName);
			_builder.append("::");
			String _name = it.getName();
			_builder.append(_name);
			return _builder.toString();
		} else {
			return it.getName();
		}
	}
	
	private boolean isClass(final EObject it) {
		return (it instanceof ComplexType);
	}
	
	private boolean isNamespace(final EObject it) {
		// Only a package that has a container of its own counts as a namespace, so the outermost
		// package never appears in qualified names.
		if ((it instanceof com.syvilia.base.types.Package)) {
			return (it.eContainer() != null);
		}
		return false;
	}
	
	/**
	 * Generates a return statement that invokes the behavior the operation mock
	 * selects for the given arguments.
	 */
	protected CharSequence generateMockReturnStatement(Operation it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("return (");
		CharSequence _ownerAccessCode = this.ownerAccessCode(it);
		_builder.append(_ownerAccessCode);
		CharSequence _operationMockObjectName = this.sCTUnitCppNaming.operationMockObjectName(it);
		_builder.append(_operationMockObjectName);
		_builder.append("->*(");
		CharSequence _ownerAccessCode_1 = this.ownerAccessCode(it);
		_builder.append(_ownerAccessCode_1);
		CharSequence _operationMockObjectName_1 = this.sCTUnitCppNaming.operationMockObjectName(it);
		_builder.append(_operationMockObjectName_1);
		_builder.append("->getBehavior(");
		{
			EList<Parameter> _parameters = it.getParameters();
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
	 * Forwards the call's arguments to the method of the same name on the operation mock, so the
	 * mock sees the call with its arguments, e.g. "<access><mock>->op(a, b);".
	 */
	protected CharSequence generateVerifyStatement(Operation it) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _ownerAccessCode = this.ownerAccessCode(it);
		_builder.append(_ownerAccessCode);
		CharSequence _operationMockObjectName = this.sCTUnitCppNaming.operationMockObjectName(it);
		_builder.append(_operationMockObjectName);
		_builder.append("->");
		String _name = it.getName();
		_builder.append(_name);
		_builder.append("(");
		{
			EList<Parameter> _parameters = it.getParameters();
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
	 * Creates the instance of an operation mock, e.g. "myOperationMock = new OperationMock(this);",
	 * and optionally initializes its behavior.
	 */
	@Override
	public CharSequence initializeOperationMock(final Operation it, final boolean initialize) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _operationMockObjectName = this.sCTUnitCppNaming.operationMockObjectName(it);
		_builder.append(_operationMockObjectName);
		_builder.append(" = new ");
		CharSequence _operationMockClassName = this.sCTUnitCppNaming.operationMockClassName(it);
		_builder.append(_operationMockClassName);
		_builder.append("(this);");
		_builder.newLineIfNotEmpty();
		{
			if (initialize) {
				CharSequence _operationMockObjectName_1 = this.sCTUnitCppNaming.operationMockObjectName(it);
				_builder.append(_operationMockObjectName_1);
				_builder.append("->");
				_builder.append("initializeBehavior();");
				_builder.newLineIfNotEmpty();
			}
		}
		return _builder;
	}
	
	protected Set<MockReturnStatement> getCustomAnswerStatements(SCTUnitClass it, final Operation op) {
		// Scans the top-level code of every SCTUnit operation in the class for
		// MockReturnStatements whose referenced operation equals op and whose value isCustomAnswer
		// accepts. Collecting into a set drops duplicate statement objects, and an operation
		// without any match yields an empty set, which tells generateReturnClasses to skip it.
		final Functions.Function1<SCTUnitOperation, EList<TestStatement>> _function = (SCTUnitOperation tc) -> {
			return tc.getBody().getCode();
		};
		final Functions.Function1<MockReturnStatement, Boolean> _function_1 = (MockReturnStatement ms) -> {
			return Boolean.valueOf(Objects.equals(this.getOperation(ms.getReference()), op));
		};
		final Functions.Function1<MockReturnStatement, Boolean> _function_2 = (MockReturnStatement ms) -> {
			return Boolean.valueOf(this.isCustomAnswer(ms.getValue()));
		};
		return IterableExtensions.<MockReturnStatement>toSet(IterableExtensions.<MockReturnStatement>filter(IterableExtensions.<MockReturnStatement>filter(Iterables.<MockReturnStatement>filter(Iterables.<TestStatement>concat(ListExtensions.<SCTUnitOperation, EList<TestStatement>>map(this._baseNavigationExtensions.getSCTUnitOperations(it), _function)), MockReturnStatement.class), _function_1), _function_2));
	}
	
	/**
	 * Returns the parameter list of the operation that the statement's reference resolves to, as
	 * getOperation finds it.
	 */
	public EList<Parameter> getOperationParams(final MockingStatement it) {
		return this.getOperation(it.getReference()).getParameters();
	}
}
