/*
 * Turns unit-test expressions into text for an interpreter-based test. Entering and exiting become
 * interpreter.enter() and interpreter.exit(), raising events becomes raiseEvent("name"), and
 * checking active states becomes isStateActive("name"). Assignments become typed setter calls
 * keyed by variable name. The public code method routes each model object to the most specific
 * _code overload, either defined here or inherited from BaseExpressionExtensions, and recursion
 * through code renders nested values. getEvent and variableName are further type dispatchers that
 * pull the event or the name out of a reference, and event names come from the injected naming
 * extensions.
 */
package com.syvilia.sctunit.generator.scxml.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.BinaryExpression;
import com.syvilia.base.expressions.expressions.BinaryLiteral;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.ConditionalExpression;
import com.syvilia.base.expressions.expressions.DeclarationExpression;
import com.syvilia.base.expressions.expressions.DoubleLiteral;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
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
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Adds the interpreter-specific overloads; every other expression kind keeps its inherited output.
 */
public class InterpreterExpressionExtensions extends BaseExpressionExtensions {

	/**
	 * Supplies the scope-qualified event names written into raiseEvent calls.
	 */
	@Inject
	@Extension
	private InterpreterNamingExtensions interpreterNamingExtensions;

	/**
	 * Output is constant; nothing is read from the expression.
	 */
	protected CharSequence _code(EnterExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("interpreter.enter()");
		return _builder;
	}

	protected CharSequence _code(ExitExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("interpreter.exit()");
		return _builder;
	}

	/**
	 * Yields raiseEvent("<event name>"), or raiseEvent("<event name>", <value code>) when a value
	 * is attached. For example, an event e in an interface named iface, raised with value 3, gives
	 * raiseEvent("iface.e", 3).
	 */
	protected CharSequence _code(final EventRaisingExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("raiseEvent(\"");
		// The event is first taken from the referencing expression, then named by its enclosing
		// scope.
		String _eventName = this.interpreterNamingExtensions
				.getEventName(this.getEvent(it.getEvent()));
		_builder.append(_eventName);
		_builder.append("\"");
		{
			Expression _value = it.getValue();
			// Without a value no comma is written, so the call keeps a single argument.
			boolean _tripleNotEquals = _value != null;
			if (_tripleNotEquals) {
				_builder.append(", ");
				// The value goes through the same dispatcher, so any expression kind that code
				// handles can appear here.
				CharSequence _code = this.code(it.getValue());
				_builder.append(_code);
			}
		}
		_builder.append(")");
		return _builder;
	}

	/**
	 * Quotes the name of the referenced state; for example, a state named On gives
	 * isStateActive("On").
	 */
	protected CharSequence _code(final ActiveStateReferenceExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("isStateActive(\"");
		String _name = it.getValue().getName();
		_builder.append(_name);
		_builder.append("\")");
		return _builder;
	}

	/**
	 * Fallback for expressions that cannot name an event; callers get null rather than an
	 * exception.
	 */
	protected Event _getEvent(final Expression it) {
		return null;
	}

	/**
	 * Only a reference whose target is an Event yields it; a reference to a variable or to
	 * anything else yields null.
	 */
	protected Event _getEvent(final ElementReferenceExpression it) {
		EObject _reference = it.getReference();
		if ((_reference instanceof Event)) {
			EObject _reference_1 = it.getReference();
			return ((Event) _reference_1);
		}
		return null;
	}

	/**
	 * Applies the same rule as for plain references, but to the called feature, for example an
	 * event reached through an interface.
	 */
	protected Event _getEvent(final FeatureCall it) {
		EObject _feature = it.getFeature();
		if ((_feature instanceof Event)) {
			EObject _feature_1 = it.getFeature();
			return ((Event) _feature_1);
		}
		return null;
	}

	/**
	 * Writes an assignment as a setter call. For a plain assignment of 5 to an integer variable
	 * the result is setInteger("<name>", 5). A compound operator instead yields setter("<name>",
	 * <code of target> <operator text without its equals sign> <right side>).
	 */
	public CharSequence generateNotLocalAssignment(final AssignmentExpression it) {
		// The inferred type of the target variable picks the setter name, so both branches below
		// write the same setter prefix.
		final Type type = this._iTypeSystemInferrer.infer(it.getVarRef()).getType();
		// The operator's enum name is compared with "assign", ignoring case; every other operator
		// takes the compound branch below.
		boolean _equalsIgnoreCase = it.getOperator().name().equalsIgnoreCase("assign");
		if (_equalsIgnoreCase) {
			StringConcatenation _builder = new StringConcatenation();
			CharSequence _varSetter = this.varSetter(type);
			_builder.append(_varSetter);
			_builder.append("(\"");
			CharSequence _variableName = this.variableName(it.getVarRef());
			_builder.append(_variableName);
			_builder.append("\", ");
			CharSequence _code = this.code(it.getExpression());
			_builder.append(_code);
			_builder.append(")");
			return _builder;
		}
		StringConcatenation _builder_1 = new StringConcatenation();
		CharSequence _varSetter_1 = this.varSetter(type);
		_builder_1.append(_varSetter_1);
		_builder_1.append("(\"");
		CharSequence _variableName_1 = this.variableName(it.getVarRef());
		_builder_1.append(_variableName_1);
		_builder_1.append("\", ");
		// The target's own code is used as the left operand, so the new value is computed from the
		// current one inside the setter call.
		CharSequence _code_1 = this.code(it.getVarRef());
		_builder_1.append(_code_1);
		_builder_1.append(" ");
		// Every "=" in the operator's string form is removed; for example, a string form of "+="
		// would leave "+".
		String _string = it.getOperator().toString().replace("=", "");
		_builder_1.append(_string);
		_builder_1.append(" ");
		CharSequence _code_2 = this.code(it.getExpression());
		_builder_1.append(_code_2);
		_builder_1.append(")");
		return _builder_1;
	}

	/**
	 * Maps a type name to the interpreter setter, comparing in lower case so that "Integer" and
	 * "integer" both give setInteger. The names real, integer, string and boolean are recognised;
	 * any other name writes the literal text "unknown type" into the output.
	 */
	public CharSequence varSetter(final Type type) {
		CharSequence _switchResult = null;
		String _lowerCase = type.getName().toLowerCase();
		if (_lowerCase != null) {
			// The case labels are string hash values. Each is followed by an equals check because
			// unequal strings can share a hash, and a failed check also falls to "unknown type".
			switch (_lowerCase.hashCode()) {
			case 3496350:
				boolean _equals = _lowerCase.equals("real");
				if (_equals) {
					StringConcatenation _builder = new StringConcatenation();
					_builder.append("setDouble");
					_switchResult = _builder;
				} else {
					StringConcatenation _builder_1 = new StringConcatenation();
					_builder_1.append("unknown type");
					_switchResult = _builder_1;
				}
				break;
			case 1958052158:
				boolean _equals_1 = _lowerCase.equals("integer");
				if (_equals_1) {
					StringConcatenation _builder_2 = new StringConcatenation();
					_builder_2.append("setInteger");
					_switchResult = _builder_2;
				} else {
					StringConcatenation _builder_1 = new StringConcatenation();
					_builder_1.append("unknown type");
					_switchResult = _builder_1;
				}
				break;
			case -891985903:
				boolean _equals_2 = _lowerCase.equals("string");
				if (_equals_2) {
					StringConcatenation _builder_3 = new StringConcatenation();
					_builder_3.append("setString");
					_switchResult = _builder_3;
				} else {
					StringConcatenation _builder_1 = new StringConcatenation();
					_builder_1.append("unknown type");
					_switchResult = _builder_1;
				}
				break;
			case 64711720:
				boolean _equals_3 = _lowerCase.equals("boolean");
				if (_equals_3) {
					StringConcatenation _builder_4 = new StringConcatenation();
					_builder_4.append("setBoolean");
					_switchResult = _builder_4;
				} else {
					StringConcatenation _builder_1 = new StringConcatenation();
					_builder_1.append("unknown type");
					_switchResult = _builder_1;
				}
				break;
			default:
				StringConcatenation _builder_5 = new StringConcatenation();
				_builder_5.append("unknown type");
				_switchResult = _builder_5;
				break;
			}
		} else {
			StringConcatenation _builder_6 = new StringConcatenation();
			_builder_6.append("unknown type");
			_switchResult = _builder_6;
		}
		return _switchResult;
	}

	/**
	 * The reference's name comes from the inherited referenceName method.
	 */
	protected CharSequence _variableName(final ElementReferenceExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		String _referenceName = this.referenceName(it);
		_builder.append(_referenceName);
		return _builder;
	}

	/**
	 * The name comes from the variable itself.
	 */
	protected CharSequence _variableName(final VariableDefinition it) {
		StringConcatenation _builder = new StringConcatenation();
		String _name = it.getName();
		_builder.append(_name);
		return _builder;
	}

	/**
	 * Any other non-null object yields fixed placeholder text instead of an exception.
	 */
	protected CharSequence _variableName(final EObject it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("unkonwn type");
		return _builder;
	}

	/**
	 * Writes proceedTime(<value code>); including its own trailing semicolon; for example, a value
	 * of 200 gives proceedTime(200);.
	 */
	public CharSequence proceedTime(final ProceedExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("proceedTime(");
		CharSequence _code = this.code(it.getValue());
		_builder.append(_code);
		_builder.append(");");
		return _builder;
	}

	/**
	 * The expression is not read, so whatever cycle count it holds, the output is one runCycle();
	 * call.
	 */
	public CharSequence proceedCycles(final ProceedExpression it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("runCycle();");
		return _builder;
	}

	/**
	 * Tests run top to bottom and the first match wins, so a subtype has to be listed before its
	 * supertypes. Literal, Argument, Expression and TypeSpecifier come last to catch kinds not
	 * matched above. Overloads not defined in this class are inherited.
	 */
	@XbaseGenerated
	public CharSequence code(final EObject it) {
		if (it instanceof VariableDefinition) {
			return _code((VariableDefinition) it);
		} else if (it instanceof SCTUnitOperation) {
			return _code((SCTUnitOperation) it);
		} else if (it instanceof Parameter) {
			return _code((Parameter) it);
		} else if (it instanceof BinaryLiteral) {
			return _code((BinaryLiteral) it);
		} else if (it instanceof ElementReferenceExpression) {
			return _code((ElementReferenceExpression) it);
		} else if (it instanceof FeatureCall) {
			return _code((FeatureCall) it);
		} else if (it instanceof HexLiteral) {
			return _code((HexLiteral) it);
		} else if (it instanceof LogicalAndExpression) {
			return _code((LogicalAndExpression) it);
		} else if (it instanceof LogicalNotExpression) {
			return _code((LogicalNotExpression) it);
		} else if (it instanceof LogicalOrExpression) {
			return _code((LogicalOrExpression) it);
		} else if (it instanceof LogicalRelationExpression) {
			return _code((LogicalRelationExpression) it);
		} else if (it instanceof NumericalAddSubtractExpression) {
			return _code((NumericalAddSubtractExpression) it);
		} else if (it instanceof NumericalMultiplyDivideExpression) {
			return _code((NumericalMultiplyDivideExpression) it);
		} else if (it instanceof NumericalUnaryExpression) {
			return _code((NumericalUnaryExpression) it);
		} else if (it instanceof PostFixUnaryExpression) {
			return _code((PostFixUnaryExpression) it);
		} else if (it instanceof WhileExpression) {
			return _code((WhileExpression) it);
		} else if (it instanceof AssignmentExpression) {
			return _code((AssignmentExpression) it);
		} else if (it instanceof BinaryExpression) {
			return _code((BinaryExpression) it);
		} else if (it instanceof BlockExpression) {
			return _code((BlockExpression) it);
		} else if (it instanceof BoolLiteral) {
			return _code((BoolLiteral) it);
		} else if (it instanceof ConditionalExpression) {
			return _code((ConditionalExpression) it);
		} else if (it instanceof DeclarationExpression) {
			return _code((DeclarationExpression) it);
		} else if (it instanceof DoubleLiteral) {
			return _code((DoubleLiteral) it);
		} else if (it instanceof EventRaisingExpression) {
			return _code((EventRaisingExpression) it);
		} else if (it instanceof FloatLiteral) {
			return _code((FloatLiteral) it);
		} else if (it instanceof IfExpression) {
			return _code((IfExpression) it);
		} else if (it instanceof InitializationExpression) {
			return _code((InitializationExpression) it);
		} else if (it instanceof IntLiteral) {
			return _code((IntLiteral) it);
		} else if (it instanceof NullLiteral) {
			return _code((NullLiteral) it);
		} else if (it instanceof ParenthesizedExpression) {
			return _code((ParenthesizedExpression) it);
		} else if (it instanceof PrimitiveValueExpression) {
			return _code((PrimitiveValueExpression) it);
		} else if (it instanceof ReturnExpression) {
			return _code((ReturnExpression) it);
		} else if (it instanceof StringLiteral) {
			return _code((StringLiteral) it);
		} else if (it instanceof TimeEventSpec) {
			return _code((TimeEventSpec) it);
		} else if (it instanceof TryExpression) {
			return _code((TryExpression) it);
		} else if (it instanceof TypeCastExpression) {
			return _code((TypeCastExpression) it);
		} else if (it instanceof UnaryExpression) {
			return _code((UnaryExpression) it);
		} else if (it instanceof VerbatimExpression) {
			return _code((VerbatimExpression) it);
		} else if (it instanceof ActiveStateReferenceExpression) {
			return _code((ActiveStateReferenceExpression) it);
		} else if (it instanceof EnterExpression) {
			return _code((EnterExpression) it);
		} else if (it instanceof ExitExpression) {
			return _code((ExitExpression) it);
		} else if (it instanceof ProceedExpression) {
			return _code((ProceedExpression) it);
		} else if (it instanceof StatechartActiveExpression) {
			return _code((StatechartActiveExpression) it);
		} else if (it instanceof StatechartFinalExpression) {
			return _code((StatechartFinalExpression) it);
		} else if (it instanceof Literal) {
			return _code((Literal) it);
		} else if (it instanceof Argument) {
			return _code((Argument) it);
		} else if (it instanceof Expression) {
			return _code((Expression) it);
		} else if (it instanceof TypeSpecifier) {
			return _code((TypeSpecifier) it);
		} else if (it == null) {
			return _code((Void) null);
		} else {
			// Reached only for a non-null object of none of the listed types.
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object>asList(it).toString());
		}
	}

	/**
	 * References and feature calls are unwrapped to their Event, any other non-null expression
	 * gives null, and null input throws IllegalArgumentException.
	 */
	@XbaseGenerated
	protected Event getEvent(final Expression it) {
		if (it instanceof ElementReferenceExpression) {
			return _getEvent((ElementReferenceExpression) it);
		} else if (it instanceof FeatureCall) {
			return _getEvent((FeatureCall) it);
		} else if (it != null) {
			return _getEvent(it);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object>asList(it).toString());
		}
	}

	/**
	 * A variable definition uses its own name and a reference uses referenceName. Any other object
	 * yields placeholder text, and null throws IllegalArgumentException.
	 */
	@XbaseGenerated
	public CharSequence variableName(final EObject it) {
		if (it instanceof VariableDefinition) {
			return _variableName((VariableDefinition) it);
		} else if (it instanceof ElementReferenceExpression) {
			return _variableName((ElementReferenceExpression) it);
		} else if (it != null) {
			return _variableName(it);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object>asList(it).toString());
		}
	}
}
