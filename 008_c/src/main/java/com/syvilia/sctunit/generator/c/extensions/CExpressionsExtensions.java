/*
 * Renders SCTUnit test expressions as C source text for a generated test. The dispatcher
 * code(EObject) picks a _code case by the runtime type of the node. The cases defined here build
 * calls to the generated statemachine API, taking function names from SCTUnitCNaming and the first
 * argument from handle(). That argument is the address of the static instance unless an owner
 * expression leads to a subchart handle. Relational comparisons go through a second dispatcher,
 * code(Expression, Object), keyed on the C type inferred for the left operand. Cases not defined
 * here, such as literals and operators, are inherited from BaseExpressionExtensions, together with
 * the type inferrer and navigation helpers.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.AssignmentOperator;
import com.syvilia.base.expressions.expressions.BinaryExpression;
import com.syvilia.base.expressions.expressions.BinaryLiteral;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.ConditionalExpression;
import com.syvilia.base.expressions.expressions.DeclarationExpression;
import com.syvilia.base.expressions.expressions.DoubleLiteral;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.FloatLiteral;
import com.syvilia.base.expressions.expressions.HexLiteral;
import com.syvilia.base.expressions.expressions.IfExpression;
import com.syvilia.base.expressions.expressions.InitializationExpression;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.LogicalAndExpression;
import com.syvilia.base.expressions.expressions.LogicalNotExpression;
import com.syvilia.base.expressions.expressions.LogicalOrExpression;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.NullLiteral;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.expressions.TryExpression;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.expressions.expressions.UnaryExpression;
import com.syvilia.base.expressions.expressions.VerbatimExpression;
import com.syvilia.base.expressions.expressions.WhileExpression;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.generator.c.types.CTypes;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Generates the C form of SCTUnit expressions. The tested statechart is the static instance
 * "statechart" of the test source: its variables and events are reached through the API functions
 * of the generated statemachine, which take the address of the instance (or of a subchart read from
 * one of its variables) as their first argument, and time is proceeded on the test's timer service.
 */
@SuppressWarnings("all")
public class CExpressionsExtensions extends BaseExpressionExtensions {
	@Inject
	@Extension
	protected ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

	/**
	 * Supplies every C name used here: setters, getters, raisers, raised checks, value getters,
	 * the type prefix, the instance name, subchart handles and the timer service.
	 */
	@Inject
	@Extension
	protected SCTUnitCNaming _sCTUnitCNaming;

	/**
	 * Gives the statemachine type name that starts the state constants of active-state checks.
	 */
	@Inject
	@Extension
	protected Naming _naming;

	/**
	 * Gives the short name of a state, which follows the type name in the state constant.
	 */
	@Inject
	@Extension
	protected INamingService _iNamingService;

	/**
	 * Maps an inferred type to its C type, which decides how a comparison is written.
	 */
	@Inject
	@Extension
	protected CTypes _cTypes;

	/**
	 * A plain assignment passes the value to the setter, e.g. "light_set_x(&statechart, 3)". A
	 * compound one passes the getter's value combined with the right-hand side, so "x += 3" gives
	 * "light_set_x(&statechart, light_get_x(&statechart) + 3)".
	 */
	public CharSequence generateNotLocalAssignment(final AssignmentExpression it) {
		// The target is either a feature call such as "sub.x", whose owner may select a subchart,
		// or a plain element reference with no owner.
		final Expression varRef = it.getVarRef();
		Expression _xifexpression = null;
		if ((varRef instanceof FeatureCall)) {
			_xifexpression = ((FeatureCall) varRef).getOwner();
		}
		// owner stays null for an element reference, so handle() falls back to the tested
		// instance.
		final Expression owner = _xifexpression;
		EObject _xifexpression_1 = null;
		if ((varRef instanceof FeatureCall)) {
			_xifexpression_1 = ((FeatureCall) varRef).getFeature();
		} else {
			_xifexpression_1 = ((ElementReferenceExpression) varRef).getReference();
		}
		// Either way the target must be a Declaration; any other referenced element makes this
		// cast throw ClassCastException.
		final Declaration variable = ((Declaration) _xifexpression_1);
		StringConcatenation _builder = new StringConcatenation();
		String _setterName = this._sCTUnitCNaming.setterName(variable);
		_builder.append(_setterName);
		_builder.append("(");
		CharSequence _handle = this.handle(owner);
		_builder.append(_handle);
		_builder.append(", ");
		AssignmentOperator _operator = it.getOperator();
		// Only compound operators read the current value first; ASSIGN passes the right-hand side
		// alone.
		boolean _notEquals = (!Objects.equals(_operator, AssignmentOperator.ASSIGN));
		if (_notEquals) {
			CharSequence _code = this.code(varRef);
			_builder.append(_code);
			_builder.append(" ");
			String _literal = it.getOperator().getLiteral();
			// "+=" gives "+"
			String _substring = _literal.substring(0, _literal.length() - 1);
			_builder.append(_substring);
			_builder.append(" ");
		}
		// For "x -= 2" the argument so far is the getter call, then " - ", then this right-hand
		// side "2".
		CharSequence _code_1 = this.code(it.getExpression());
		_builder.append(_code_1);
		_builder.append(")");
		return _builder;
	}

	/**
	 * The time is converted to milliseconds, e.g. "proceed 2 s" gives
	 * "sc_unit_timer_service_proceed_time(timer_service, 2l*1000l);".
	 */
	public CharSequence proceedTime(final ProceedExpression it) {
		// toMilliseconds scales the value by its unit into a new expression, so the generated call
		// always receives milliseconds.
		final Expression time_ms = this.toMilliseconds(it.getValue(), it.getUnit());
		StringConcatenation _builder = new StringConcatenation();
		// "timer_service" is fixed text here, so the generated test must have a variable of that
		// name in scope.
		String _sc_timer_service = this._sCTUnitCNaming.sc_timer_service();
		_builder.append(_sc_timer_service);
		_builder.append("_proceed_time(timer_service, ");
		CharSequence _code = this.code(time_ms);
		_builder.append(_code);
		_builder.append(");");
		return _builder;
	}

	/**
	 * A number of cycles is passed as written, with no unit conversion; a count of 3 gives
	 * "sc_unit_timer_service_proceed_cycles(timer_service, 3);".
	 */
	public CharSequence proceedCycles(final ProceedExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		String _sc_timer_service = this._sCTUnitCNaming.sc_timer_service();
		_builder.append(_sc_timer_service);
		_builder.append("_proceed_cycles(timer_service, ");
		CharSequence _code = this.code(it.getValue());
		_builder.append(_code);
		_builder.append(");");
		return _builder;
	}

	/**
	 * The handle of the statemachine that the owner of an accessed element leads to: a subchart read
	 * from a variable of the tested statechart, or else the tested statechart itself.
	 */
	protected CharSequence handle(final Expression owner) {
		// Only a non-null owner is asked for a handle. getHandle may still answer null, as the
		// check below allows.
		CharSequence _xifexpression = null;
		if ((owner != null)) {
			_xifexpression = this._sCTUnitCNaming.getHandle(owner);
		}
		final CharSequence handle = _xifexpression;
		if ((handle != null)) {
			return handle;
		}
		// Fallback: the address of the static instance, e.g. "&statechart".
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("&");
		CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
		_builder.append(_statechartNaming);
		return _builder;
	}

	/**
	 * Calls an API function without arguments of the tested statechart, e.g. "light_enter(&statechart)".
	 */
	protected CharSequence statechartFunction(final EObject it, final String function) {
		// The prefix comes from the statechart that contains the expression, but the argument is
		// always the tested instance, so these calls never target a subchart.
		StringConcatenation _builder = new StringConcatenation();
		String _prefix = this._sCTUnitCNaming.prefix(this._baseNavigationExtensions.getStatechart(it));
		_builder.append(_prefix);
		_builder.append("_");
		_builder.append(function);
		_builder.append("(&");
		CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
		_builder.append(_statechartNaming);
		_builder.append(")");
		return _builder;
	}

	/**
	 * A variable is read through its getter, an event through its raised check:
	 * "light_get_x(&statechart)", "light_is_raised_e(&statechart)".
	 */
	public String generateNotLocalElemRefExpr(final ElementReferenceExpression it) {
		// Variables and events both go through getterName, which picks the getter or the raised
		// check for the referenced element.
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _getterName = this._sCTUnitCNaming.getterName(it.getReference());
		_builder.append(_getterName);
		_builder.append("(");
		// A bare reference has no owner, so the handle is always the tested instance.
		CharSequence _handle = this.handle(null);
		_builder.append(_handle);
		_builder.append(")");
		return _builder.toString();
	}

	/**
	 * With a value, it is the second argument of the raiser: "light_raise_e(&statechart, 3)".
	 */
	protected CharSequence _code(final EventRaisingExpression it) {
		// An event written as "sub.e" is a feature call whose owner selects the handle; a bare
		// event leaves owner null.
		Expression _event = it.getEvent();
		Expression _xifexpression = null;
		if ((_event instanceof FeatureCall)) {
			Expression _event_1 = it.getEvent();
			_xifexpression = ((FeatureCall) _event_1).getOwner();
		}
		final Expression owner = _xifexpression;
		StringConcatenation _builder = new StringConcatenation();
		// The raiser is named after the event definition found by navigation, not after the text
		// of the expression.
		String _asRaiser = this._sCTUnitCNaming.asRaiser(this._baseNavigationExtensions.eventDefinition(it));
		_builder.append(_asRaiser);
		_builder.append("(");
		CharSequence _handle = this.handle(owner);
		_builder.append(_handle);
		Expression _value = it.getValue();
		boolean _tripleNotEquals = (_value != null);
		// Without a value only the handle is passed, e.g. "light_raise_e(&statechart)".
		if (_tripleNotEquals) {
			_builder.append(", ");
			CharSequence _code = this.code(it.getValue());
			_builder.append(_code);
		}
		_builder.append(")");
		return _builder;
	}

	/**
	 * Reads an event's value through its value getter, with the same handle choice as raising: a
	 * feature call's owner may select a subchart, otherwise the tested instance is used.
	 */
	protected CharSequence _code(final EventValueReferenceExpression it) {
		Expression _value = it.getValue();
		Expression _xifexpression = null;
		if ((_value instanceof FeatureCall)) {
			Expression _value_1 = it.getValue();
			_xifexpression = ((FeatureCall) _value_1).getOwner();
		}
		final Expression owner = _xifexpression;
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _valueOfName = this._sCTUnitCNaming.valueOfName(this._baseNavigationExtensions.eventDefinition(it));
		_builder.append(_valueOfName);
		_builder.append("(");
		CharSequence _handle = this.handle(owner);
		_builder.append(_handle);
		_builder.append(")");
		return _builder;
	}

	/**
	 * The state is named after the statemachine type and its path of regions and states, e.g.
	 * "light_is_state_active(&statechart, Light_main_region_On)".
	 */
	protected CharSequence _code(final ActiveStateReferenceExpression it) {
		// The tested instance is always the first argument, even if the state belongs to a
		// subchart's type.
		final Statechart statechart = this._baseNavigationExtensions.getStatechart(it);
		StringConcatenation _builder = new StringConcatenation();
		String _prefix = this._sCTUnitCNaming.prefix(statechart);
		_builder.append(_prefix);
		_builder.append("_is_state_active(&");
		CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
		_builder.append(_statechartNaming);
		_builder.append(", ");
		String _type = this._naming.type(statechart);
		_builder.append(_type);
		_builder.append("_");
		String _shortName = this._iNamingService.getShortName(it.getValue());
		_builder.append(_shortName);
		_builder.append(")");
		return _builder;
	}

	/**
	 * Enter, exit, a trigger without event (run_cycle), and the active and final checks all become
	 * a no-argument API call on the tested instance.
	 */
	protected CharSequence _code(final EnterExpression it) {
		return this.statechartFunction(it, "enter");
	}

	protected CharSequence _code(final ExitExpression it) {
		return this.statechartFunction(it, "exit");
	}

	protected CharSequence _code(final TriggerWithoutEventExpression it) {
		return this.statechartFunction(it, "run_cycle");
	}

	protected CharSequence _code(final StatechartActiveExpression it) {
		return this.statechartFunction(it, "is_active");
	}

	protected CharSequence _code(final StatechartFinalExpression it) {
		return this.statechartFunction(it, "is_final");
	}

	/**
	 * Named elements that no more specific case in code() matches are written as their bare name.
	 */
	protected CharSequence _code(final NamedElement it) {
		return it.getName();
	}

	/**
	 * The comparison is chosen by the C type of the left operand.
	 */
	protected CharSequence _code(final LogicalRelationExpression it) {
		// code(it, cType) then dispatches on the C type: a CString gives the strcmp form, any
		// other non-null type the plain operator, and a null type falls to the (owner, null) case.
		Type _type = this._iTypeSystemInferrer.infer(it.getLeftOperand()).getType();
		CTypes.CType _cType = this._cTypes.cType(_type);
		return this.code(it, _cType);
	}

	/**
	 * C strings are compared by content: "(strcmp(a, b) == 0)".
	 */
	protected CharSequence _code(final LogicalRelationExpression it, final CTypes.CString cType) {
		// The operator is kept and compared against zero, so "a != b" on strings gives "(strcmp(a,
		// b) != 0)".
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("(strcmp(");
		CharSequence _code = this.code(it.getLeftOperand());
		_builder.append(_code);
		_builder.append(", ");
		CharSequence _code_1 = this.code(it.getRightOperand());
		_builder.append(_code_1);
		_builder.append(") ");
		String _literal = it.getOperator().getLiteral();
		_builder.append(_literal);
		_builder.append(" 0)");
		return _builder;
	}

	/**
	 * The operator goes between the two operands without added parentheses, e.g. "x < 3".
	 */
	protected CharSequence _code(final LogicalRelationExpression it, final Object cType) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _code = this.code(it.getLeftOperand());
		_builder.append(_code);
		_builder.append(" ");
		String _literal = it.getOperator().getLiteral();
		_builder.append(_literal);
		_builder.append(" ");
		CharSequence _code_1 = this.code(it.getRightOperand());
		_builder.append(_code_1);
		return _builder;
	}

	/**
	 * For "sub.x" the owner is the expression "sub", and the getter receives the handle that owner
	 * leads to.
	 */
	protected CharSequence _code(final Expression owner, final VariableDefinition feature) {
		StringConcatenation _builder = new StringConcatenation();
		CharSequence _getterName = this._sCTUnitCNaming.getterName(feature);
		_builder.append(_getterName);
		_builder.append("(");
		CharSequence _handle = this.handle(owner);
		_builder.append(_handle);
		_builder.append(")");
		return _builder;
	}

	/**
	 * An event reached through an owner is read through its raised check, with the same handle
	 * choice as a variable.
	 */
	protected CharSequence _code(final Expression owner, final EventDefinition feature) {
		StringConcatenation _builder = new StringConcatenation();
		String _asRaised = this._sCTUnitCNaming.asRaised(feature);
		_builder.append(_asRaised);
		_builder.append("(");
		CharSequence _handle = this.handle(owner);
		_builder.append(_handle);
		_builder.append(")");
		return _builder;
	}

	/**
	 * Only a feature call has a complex type; the C++ generator reads it.
	 */
	protected TypeSpecifier _getComplexType(final Expression it) {
		// Every expression handled here answers null, so callers must accept a missing complex
		// type.
		return null;
	}

	/**
	 * The position among the assignments of the enclosing operation, which makes the names of
	 * temporary values unique.
	 */
	public int getIndexOfAssignmentExpression(final AssignmentExpression it) {
		// The operation's assignments are listed in document order, nested ones included, so the
		// first assignment in the operation gets index 0.
		final SCTUnitOperation operation = EcoreUtil2.<SCTUnitOperation>getContainerOfType(it, SCTUnitOperation.class);
		return EcoreUtil2.<AssignmentExpression>getAllContentsOfType(operation, AssignmentExpression.class).indexOf(it);
	}

	/**
	 * The property the call accesses, or null.
	 */
	public Property getProperty(final FeatureCall it) {
		EObject _feature = it.getFeature();
		if ((_feature instanceof Property)) {
			EObject _feature_1 = it.getFeature();
			return ((Property) _feature_1);
		}
		return null;
	}

	/**
	 * The names of the features called after the first owner, e.g. "b.c" for "a.b.c".
	 */
	public String fqName(final FeatureCall it) {
		// The recursion follows the owner chain. For "a.b.c" the owner "a.b" is a feature call,
		// whose own owner "a" is not, giving "" + "b", then "b." + "c".
		String _xifexpression = null;
		Expression _owner = it.getOwner();
		if ((_owner instanceof FeatureCall)) {
			Expression _owner_1 = it.getOwner();
			String _fqName = this.fqName(((FeatureCall) _owner_1));
			_xifexpression = (_fqName + ".");
		} else {
			_xifexpression = "";
		}
		EObject _feature = it.getFeature();
		// Each feature in the chain must be a NamedElement, or this cast throws
		// ClassCastException.
		String _name = ((NamedElement) _feature).getName();
		return (_xifexpression + _name);
	}

	/**
	 * The named containers of the type below its root, e.g. "a::b::".
	 */
	public String namespaceAccess(final Type it) {
		StringConcatenation _builder = new StringConcatenation();
		// getAllContainers runs from the nearest container to the root. Reversing it puts the root
		// first, drop(1) removes the root, and unnamed containers are filtered out.
		List<EObject> _reverse = ListExtensions.<EObject>reverse(IterableExtensions.<EObject>toList(EcoreUtil2.getAllContainers(it)));
		Iterable<NamedElement> _filter = Iterables.<NamedElement>filter(IterableExtensions.<EObject>drop(_reverse, 1), NamedElement.class);
		// For containers [b, a, root] this gives "a::b::"; a type whose only container is the root
		// gives the empty string.
		for (final NamedElement container : _filter) {
			_builder.append(container.getName());
			_builder.append("::");
		}
		return _builder.toString();
	}

	/**
	 * Subtypes are tested before the types they extend, so NamedElement, Literal, Argument and
	 * Expression come last.
	 */
	@XbaseGenerated
	public CharSequence code(final EObject it) {
		// The first matching instanceof wins, so a type must come before any supertype that also
		// appears in the list.
		if (it instanceof VariableDefinition) {
			return _code((VariableDefinition)it);
		} else if (it instanceof SCTUnitOperation) {
			return _code((SCTUnitOperation)it);
		} else if (it instanceof Parameter) {
			return _code((Parameter)it);
		} else if (it instanceof BinaryLiteral) {
			return _code((BinaryLiteral)it);
		} else if (it instanceof ElementReferenceExpression) {
			return _code((ElementReferenceExpression)it);
		} else if (it instanceof FeatureCall) {
			return _code((FeatureCall)it);
		} else if (it instanceof HexLiteral) {
			return _code((HexLiteral)it);
		} else if (it instanceof LogicalAndExpression) {
			return _code((LogicalAndExpression)it);
		} else if (it instanceof LogicalNotExpression) {
			return _code((LogicalNotExpression)it);
		} else if (it instanceof LogicalOrExpression) {
			return _code((LogicalOrExpression)it);
		} else if (it instanceof LogicalRelationExpression) {
			return _code((LogicalRelationExpression)it);
		} else if (it instanceof NumericalAddSubtractExpression) {
			return _code((NumericalAddSubtractExpression)it);
		} else if (it instanceof NumericalMultiplyDivideExpression) {
			return _code((NumericalMultiplyDivideExpression)it);
		} else if (it instanceof NumericalUnaryExpression) {
			return _code((NumericalUnaryExpression)it);
		} else if (it instanceof PostFixUnaryExpression) {
			return _code((PostFixUnaryExpression)it);
		} else if (it instanceof WhileExpression) {
			return _code((WhileExpression)it);
		} else if (it instanceof AssignmentExpression) {
			return _code((AssignmentExpression)it);
		} else if (it instanceof BinaryExpression) {
			return _code((BinaryExpression)it);
		} else if (it instanceof BlockExpression) {
			return _code((BlockExpression)it);
		} else if (it instanceof BoolLiteral) {
			return _code((BoolLiteral)it);
		} else if (it instanceof ConditionalExpression) {
			return _code((ConditionalExpression)it);
		} else if (it instanceof DeclarationExpression) {
			return _code((DeclarationExpression)it);
		} else if (it instanceof DoubleLiteral) {
			return _code((DoubleLiteral)it);
		} else if (it instanceof EventRaisingExpression) {
			return _code((EventRaisingExpression)it);
		} else if (it instanceof EventValueReferenceExpression) {
			return _code((EventValueReferenceExpression)it);
		} else if (it instanceof FloatLiteral) {
			return _code((FloatLiteral)it);
		} else if (it instanceof IfExpression) {
			return _code((IfExpression)it);
		} else if (it instanceof InitializationExpression) {
			return _code((InitializationExpression)it);
		} else if (it instanceof IntLiteral) {
			return _code((IntLiteral)it);
		} else if (it instanceof NullLiteral) {
			return _code((NullLiteral)it);
		} else if (it instanceof ParenthesizedExpression) {
			return _code((ParenthesizedExpression)it);
		} else if (it instanceof PrimitiveValueExpression) {
			return _code((PrimitiveValueExpression)it);
		} else if (it instanceof ReturnExpression) {
			return _code((ReturnExpression)it);
		} else if (it instanceof StringLiteral) {
			return _code((StringLiteral)it);
		} else if (it instanceof TimeEventSpec) {
			return _code((TimeEventSpec)it);
		} else if (it instanceof TryExpression) {
			return _code((TryExpression)it);
		} else if (it instanceof TypeCastExpression) {
			return _code((TypeCastExpression)it);
		} else if (it instanceof UnaryExpression) {
			return _code((UnaryExpression)it);
		} else if (it instanceof VerbatimExpression) {
			return _code((VerbatimExpression)it);
		} else if (it instanceof ActiveStateReferenceExpression) {
			return _code((ActiveStateReferenceExpression)it);
		} else if (it instanceof EnterExpression) {
			return _code((EnterExpression)it);
		} else if (it instanceof ExitExpression) {
			return _code((ExitExpression)it);
		} else if (it instanceof ProceedExpression) {
			return _code((ProceedExpression)it);
		} else if (it instanceof StatechartActiveExpression) {
			return _code((StatechartActiveExpression)it);
		} else if (it instanceof StatechartFinalExpression) {
			return _code((StatechartFinalExpression)it);
		} else if (it instanceof TriggerWithoutEventExpression) {
			return _code((TriggerWithoutEventExpression)it);
		} else if (it instanceof NamedElement) {
			return _code((NamedElement)it);
		} else if (it instanceof Literal) {
			return _code((Literal)it);
		} else if (it instanceof Argument) {
			return _code((Argument)it);
		} else if (it instanceof Expression) {
			return _code((Expression)it);
		} else if (it instanceof TypeSpecifier) {
			return _code((TypeSpecifier)it);
		} else if (it == null) {
			return _code((Void)null);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(it).toString());
		}
	}

	/**
	 * The string comparison is matched before the other comparisons, and the variable and event
	 * features before the generic owner cases. A null owner throws IllegalArgumentException.
	 */
	@XbaseGenerated
	public CharSequence code(final Expression owner, final Object feature) {
		if (owner instanceof ElementReferenceExpression
			 && feature instanceof Operation) {
			return _code((ElementReferenceExpression)owner, (Operation)feature);
		} else if (owner instanceof LogicalRelationExpression
			 && feature instanceof CTypes.CString) {
			return _code((LogicalRelationExpression)owner, (CTypes.CString)feature);
		} else if (owner instanceof LogicalRelationExpression
			 && feature != null) {
			return _code((LogicalRelationExpression)owner, feature);
		} else if (owner instanceof DeclarationExpression
			 && feature instanceof Property) {
			return _code((DeclarationExpression)owner, (Property)feature);
		} else if (owner instanceof DeclarationExpression
			 && feature instanceof Declaration) {
			return _code((DeclarationExpression)owner, (Declaration)feature);
		} else if (owner != null
			 && feature instanceof EventDefinition) {
			return _code(owner, (EventDefinition)feature);
		} else if (owner != null
			 && feature instanceof VariableDefinition) {
			return _code(owner, (VariableDefinition)feature);
		} else if (owner != null
			 && feature instanceof EObject) {
			return _code(owner, (EObject)feature);
		} else if (owner != null
			 && feature == null) {
			return _code(owner, (Void)null);
		} else if (owner != null
			 && feature != null) {
			return _code(owner, feature);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(owner, feature).toString());
		}
	}
}
