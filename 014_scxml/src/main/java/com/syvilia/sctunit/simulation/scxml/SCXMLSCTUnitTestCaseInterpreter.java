/*
 * Runs SCTUnit test expressions against an SCXML simulation engine. init builds the engine for the
 * test class's statechart, turns on external time control and stores the engine's execution
 * context in the inherited context field before the base init runs. The _execute overloads then
 * read that shared context or drive the engine through start, terminate and event raising. execute
 * is the single entry point and routes each expression by its runtime type. init must run first,
 * because before it the engine field is null and the enter and exit handlers would throw
 * NullPointerException.
 */
package com.syvilia.sctunit.simulation.scxml;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.BitwiseAndExpression;
import com.syvilia.base.expressions.expressions.BitwiseOrExpression;
import com.syvilia.base.expressions.expressions.BitwiseXorExpression;
import com.syvilia.base.expressions.expressions.ConditionalExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.LogicalAndExpression;
import com.syvilia.base.expressions.expressions.LogicalNotExpression;
import com.syvilia.base.expressions.expressions.LogicalOrExpression;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ShiftExpression;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.expressions.interpreter.SlotResolutionExceptionSupplier;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.domain.scxml.simulation.SCXMLSimulationEngine;
import com.syvilia.sct.domain.scxml.simulation.SCXMLSimulationEngineFactory;
import com.syvilia.sct.model.sgraph.FinalState;
import com.syvilia.sct.model.sruntime.ExecutionEvent;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.simulation.core.engine.ISimulationEngine;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.simulation.core.interpreter.BaseSCTUnitTestCaseInterpreter;

import java.util.Arrays;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("restriction")
public class SCXMLSCTUnitTestCaseInterpreter extends BaseSCTUnitTestCaseInterpreter {
	@Inject
	private SCXMLSimulationEngineFactory engineFactory;

	/**
	 * With optional injection this field stays null when no ILaunch is bound, and it is passed to
	 * the factory unchanged.
	 */
	@Inject(optional=true)
	private ILaunch launch;
	
	/**
	 * Assigned only in init, and replaced if init is called again.
	 */
	private SCXMLSimulationEngine engine;
	
	@Override
	public void init(SCTUnitClass testClass) {
		ISimulationEngine container;
		try {
			container = engineFactory.createExecutionContainer(testClass.getStatechart(), launch);
			// The factory's result is cast, so any engine other than SCXMLSimulationEngine fails
			// here with ClassCastException, which the catch below rethrows.
			engine = (SCXMLSimulationEngine) container;
			engine.init();
			engine.setExternalTimeControl(true);
			// The context field is set before super.init, so later handlers resolve slots and
			// active states against this engine's execution context.
			context = engine.getExecutionContext();
			
			super.init(testClass);
		} catch (Throwable e) {
			// sneakyThrow rethrows checked exceptions without declaring them, so callers see the
			// original exception type rather than a wrapper.
			throw Exceptions.sneakyThrow(e);
		}
	}
	
	protected Object _execute(EnterExpression stm) {
		engine.start();
		// The time task scheduler is suspended right after start, matching the external time
		// control switched on in init.
		engine.getTimeTaskScheduler().suspend();		
		return null;
	}
	
	protected Object _execute(StatechartFinalExpression expression){
		// A null or empty active-state collection returns false, so a statechart that is not
		// running never counts as final.
		if(!IterableExtensions.isNullOrEmpty(context.getActiveStates())){
			// Every active state must be a FinalState. For example, {F1} gives true, while {A, F1}
			// gives false because A is not final.
			return IterableExtensions.forall(context.getActiveStates(),(EObject state) ->{
				return state instanceof FinalState;
			});
		}
		return false;
	}

	protected Object _execute(StatechartActiveExpression expression){
		// Uses getAllActiveStates through the extension helper, not context.getActiveStates as the
		// final check does. It returns true for any non-empty result, and false for null or empty.
		return !IterableExtensions.isNullOrEmpty(_executionContextExtensions.getAllActiveStates(context));
	}
	
	protected Object _execute(ExitExpression stm) {
		// Returns null because exit is a statement with no value.
		engine.terminate();		
		return null;
	}
	
	protected Object _execute(EventRaisingExpression eventRaising) {
		try {
			// orElseThrow raises the supplier's exception, built for the event expression, when
			// the context holds no slot for that event.
			ExecutionSlot slot = (ExecutionSlot) resolver.resolve(context, eventRaising.getEvent())
					.orElseThrow(SlotResolutionExceptionSupplier.forContext(eventRaising.getEvent()));
			// A slot that is not an ExecutionEvent fails here with ClassCastException.
			ExecutionEvent event = (ExecutionEvent) slot;
			Object value = null;
			if (eventRaising.getValue() != null) {
				// The value is evaluated through the base class's execute, not this class's
				// dispatcher, so nested expressions are routed by the parent.
				value = super.execute(eventRaising.getValue());
			}
			// The value is written before the raised flag is set. Without a value expression the
			// event's earlier value is overwritten with null.
			event.setValue(value);
			event.setRaised(true);
		} catch (Throwable e) {
			throw Exceptions.sneakyThrow(e);
		}
		return null;
	}

	// Dispatches to the most specific _execute overload for the expression type
	@Override
	@XbaseGenerated
	public Object execute(Expression expression) {
		// The checks run top to bottom and the first match wins, so a subtype placed after one of
		// its supertypes would reach the supertype's handler.
		if (expression instanceof BitwiseAndExpression) {
			return _execute((BitwiseAndExpression) expression);
		}
		if (expression instanceof BitwiseOrExpression) {
			return _execute((BitwiseOrExpression) expression);
		}
		if (expression instanceof BitwiseXorExpression) {
			return _execute((BitwiseXorExpression) expression);
		}
		if (expression instanceof ElementReferenceExpression) {
			return _execute((ElementReferenceExpression) expression);
		}
		if (expression instanceof FeatureCall) {
			return _execute((FeatureCall) expression);
		}
		if (expression instanceof LogicalAndExpression) {
			return _execute((LogicalAndExpression) expression);
		}
		if (expression instanceof LogicalNotExpression) {
			return _execute((LogicalNotExpression) expression);
		}
		if (expression instanceof LogicalOrExpression) {
			return _execute((LogicalOrExpression) expression);
		}
		if (expression instanceof LogicalRelationExpression) {
			return _execute((LogicalRelationExpression) expression);
		}
		if (expression instanceof NumericalAddSubtractExpression) {
			return _execute((NumericalAddSubtractExpression) expression);
		}
		if (expression instanceof NumericalMultiplyDivideExpression) {
			return _execute((NumericalMultiplyDivideExpression) expression);
		}
		if (expression instanceof NumericalUnaryExpression) {
			return _execute((NumericalUnaryExpression) expression);
		}
		if (expression instanceof PostFixUnaryExpression) {
			return _execute((PostFixUnaryExpression) expression);
		}
		if (expression instanceof ShiftExpression) {
			return _execute((ShiftExpression) expression);
		}
		if (expression instanceof AssignmentExpression) {
			return _execute((AssignmentExpression) expression);
		}
		if (expression instanceof ConditionalExpression) {
			return _execute((ConditionalExpression) expression);
		}
		if (expression instanceof EventRaisingExpression) {
			return _execute((EventRaisingExpression) expression);
		}
		if (expression instanceof EventValueReferenceExpression) {
			return _execute((EventValueReferenceExpression) expression);
		}
		if (expression instanceof ParenthesizedExpression) {
			return _execute((ParenthesizedExpression) expression);
		}
		if (expression instanceof PrimitiveValueExpression) {
			return _execute((PrimitiveValueExpression) expression);
		}
		if (expression instanceof TypeCastExpression) {
			return _execute((TypeCastExpression) expression);
		}
		if (expression instanceof ActiveStateReferenceExpression) {
			return _execute((ActiveStateReferenceExpression) expression);
		}
		// The SCTUnit statement types come after the shared expression types.
		if (expression instanceof EnterExpression) {
			return _execute((EnterExpression) expression);
		}
		if (expression instanceof ExitExpression) {
			return _execute((ExitExpression) expression);
		}
		// This class declares no ProceedExpression overload, so this call goes to an inherited
		// one.
		if (expression instanceof ProceedExpression) {
			return _execute((ProceedExpression) expression);
		}
		if (expression instanceof StatechartActiveExpression) {
			return _execute((StatechartActiveExpression) expression);
		}
		if (expression instanceof StatechartFinalExpression) {
			return _execute((StatechartFinalExpression) expression);
		}
		// Any other non-null expression falls through to the generic _execute(Expression) handler.
		if (expression != null) {
			return _execute(expression);
		}
		// Only a null argument gets here. For example, execute(null) throws with the message
		// "Unhandled parameter types: [null]".
		throw new IllegalArgumentException("Unhandled parameter types: "
				+ Arrays.asList(new Object[]{expression}).toString());
	}
}
