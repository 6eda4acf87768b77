/*
 * Runs SCTUnit test expressions against a statechart that the sequencer turns into an execution
 * flow, using the shared statechart interpreter for anything that lives in statechart scope. init
 * must be called first. It builds the flow, creates and initializes the runtime context, seeds the
 * test-case variables, schedules a periodic cycle task if the chart is cycle based, and then
 * injects the context. execute dispatches each expression by its runtime type to an _execute
 * overload. References and feature calls then do one of three things: call a test operation, go to
 * the statechart interpreter when their target is in statechart scope, or fall back to the base
 * class. resolveSlot and setValue apply the same scope test.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.inject.Inject;
import com.google.inject.Singleton;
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
import com.syvilia.base.expressions.interpreter.base.IInterpreter;
import com.syvilia.base.expressions.interpreter.context.IExecutionSlotResolver;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.simulation.core.sexec.interpreter.MultiStatechartInjector;
import com.syvilia.sct.simulation.core.sexec.interpreter.StatechartRuntimeExtension;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;

import java.util.Arrays;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@Singleton
public class ExecutionFlowSCTUnitTestCaseInterpreter extends BaseSCTUnitTestCaseInterpreter {

	/**
	 * Answers whether the test's statechart is cycle based and what its cycle period is.
	 */
	@Inject @Extension private StatechartAnnotations statechartAnnotations;
	@Inject protected IModelSequencer sequencer;
	@Inject protected IInterpreter interpreter;
	@Inject @Extension protected StatechartRuntimeExtension statechartRuntimeExtension;
	@Inject @Extension protected IExecutionSlotResolver iExecutionSlotResolver;
	@Inject @Extension protected MultiStatechartInjector injector;
	
	/**
	 * Set by init and never reset here; the runtime context created from it is stored in the
	 * inherited context field.
	 */
	protected ExecutionFlow flow;

	@Override
	public void init(SCTUnitClass testCase) {
		// The context is created from this flow, so the transform has to run before newInstance.
		flow = sequencer.transform(testCase.getStatechart());
		context = statechartRuntimeExtension.newInstance(flow);
		statechartRuntimeExtension.init(context);
		// Test-case variables are added only after the runtime itself is initialized, so the
		// runtime's own initialization does not replace them.
		sctUnitContextInitializer.initialize(context, testCase);
		boolean isCycleBased = statechartAnnotations.isCycleBased(testCase.getStatechart());
		if (isCycleBased) {
			cyclePeriod = statechartAnnotations.getCyclePeriod(testCase.getStatechart());
			// Each tick runs one statechart cycle on the current context; the task is named
			// "$cycle" and has low priority.
			Runnable _function = () -> {
				statechartRuntimeExtension.runCycle(this.context);
			};
			ITimeTaskScheduler.TimeTask timeTask = new ITimeTaskScheduler.TimeTask("$cycle", _function,
					ITimeTaskScheduler.TimeTask.Priority.LOW);
			// The true flag and cyclePeriod are passed to the inherited scheduling service, which
			// repeats the cycle at that period.
			schedulingService.scheduleTimeTask(timeTask, true, cyclePeriod);
		}
		// Injection runs last, once the context is fully initialized and its cycle scheduling (if
		// any) is in place.
		injector.inject(context);
	}
	
	@Override
	public void tearDown() {
		super.tearDown();
		// The base cleanup runs first, then the shared statechart interpreter is reset so no state
		// carries into the next test class.
		interpreter.reset();
	}
	
	/**
	 * Returns the runtime's final-state check for the current context as the expression's value.
	 */
	protected Object _execute(StatechartFinalExpression expr) {
		return statechartRuntimeExtension.isFinal(context);
	}

	@Override
	protected Object _execute(EventValueReferenceExpression expr) {
		return interpreter.evaluate(context, expr);
	}

	protected Object _execute(StatechartActiveExpression expr) {
		return statechartRuntimeExtension.isActive(context);
	}

	@Override
	protected Object _execute(ElementReferenceExpression expression) {
		// When the reference names a test operation, that operation is executed with the call's
		// argument expressions. The enclosing operation, or null at class level, is passed as the
		// parent scope. Otherwise the scope rule decides between the statechart interpreter and
		// the base class's own reference handling.
		SCTUnitOperation operation = getExpressionSCTUnitOperation(expression);
		boolean hasOperation = operation != null;
		if (hasOperation) {
			SCTUnitOperation owner = EcoreUtil2.getContainerOfType(expression, SCTUnitOperation.class);
			return executeStatement(getExpressionSCTUnitOperation(expression), expression.getExpressions(), testCase, owner);
		} else {
			boolean requiresScope = requiresStatechartScopeExecution(expression);
			if (requiresScope) {
				return interpreter.evaluate(context, expression);
			}
			return executeElementReferenceExpression(expression);
		}
	}

	@Override
	protected Object _execute(EventRaisingExpression event) {
		// The event target is always resolved by the statechart interpreter. The value goes
		// through this interpreter's execute, so it can use test-side variables. With no value
		// expression, the event is raised with null.
		Object e = interpreter.evaluate(context, event.getEvent());
		Expression valueExpr = event.getValue();

		Object _xifexpression = null;
		if ((valueExpr != null)) {
			_xifexpression = execute(valueExpr);
		}
		Object v = _xifexpression;
		interpreter.raiseEvent(e, v);
		return null;
	}

	@Override
	protected Object _execute(FeatureCall expression) {
		// Follows the same three-way choice as the element reference overload: operation call,
		// statechart-scope evaluation, or base handling.
		SCTUnitOperation operation = getExpressionSCTUnitOperation(expression);
		boolean hasOperation = operation != null;
		if (hasOperation) {
			SCTUnitOperation owner = EcoreUtil2.getContainerOfType(expression, SCTUnitOperation.class);
			return executeStatement(this.getExpressionSCTUnitOperation(expression), expression.getExpressions(), testCase, owner);
		} else {
			boolean requiresScope = requiresStatechartScopeExecution(expression);
			if (requiresScope) {
				return interpreter.evaluate(context, expression);
			}
			return executeFeatureCall(expression);
		}
	}
	
	@Override
	protected Optional<ExecutionSlot> resolveSlot(ExecutionContext context, Expression expression) {
		// In statechart scope, the interpreter's result becomes the slot only if it is an
		// ExecutionSlot; any other result, including null, gives an empty Optional. Outside
		// statechart scope, the base class resolves the slot.
		Optional<ExecutionSlot> slot = null;
		boolean requiresScope = requiresStatechartScopeExecution(expression);
		if (requiresScope) {
			Object result = interpreter.evaluate(context, expression);
			Optional<ExecutionSlot> resultSlot = null;
			if (result != null && result instanceof ExecutionSlot) {
				resultSlot = Optional.of((ExecutionSlot) result);
			} else {
				resultSlot = Optional.empty();	
			}
			return resultSlot;
		} else {
			slot = super.resolveSlot(context, expression);
			return slot;
		}		
	}

	@Override
	protected Object setValue(ExecutionSlot slot, Object value, EObject owner) {
		Object result = null;
		// The scope is judged from the owner, not the slot. In statechart scope the interpreter
		// writes the value, and the value passed in is returned unchanged.
		boolean requiresScope = requiresStatechartScopeExecution(owner);
		if (requiresScope) {
			interpreter.setValue(slot, value);
			return value;
		} else {
			result = super.setValue(slot, value, owner);
			return result;
		}
	}
	
	/**
	 * Catch-all for owners that are not EObjects; they never count as statechart scope.
	 */
	protected boolean _requiresStatechartScopeExecution(Object owner) {
		return false;
	}
	
	/**
	 * Decides scope by containment: inside a Statechart gives true, otherwise inside an
	 * SCTUnitClass gives false, and anything else defaults to true. For example, a variable
	 * declared in the test class is handled by the base class, while a variable from the
	 * statechart goes to the statechart interpreter.
	 */
	protected boolean _requiresStatechartScopeExecution(EObject element) {
		if (EcoreUtil2.getContainerOfType(element, Statechart.class) != null) {
			return true;
		}
		if (EcoreUtil2.getContainerOfType(element, SCTUnitClass.class) != null) {
			return false;
		}
		return true;
	}
	
	/**
	 * Scope comes from the owner expression, so a chained call such as a.b.c recurses down its
	 * owners to the leftmost reference.
	 */
	protected boolean _requiresStatechartScopeExecution(FeatureCall call) {
		return requiresStatechartScopeExecution(call.getOwner());
	}
	
	/**
	 * A reference is judged by where the element it points to is contained, not by where the
	 * reference itself appears.
	 */
	protected boolean _requiresStatechartScopeExecution(ElementReferenceExpression ref) {
		return requiresStatechartScopeExecution(ref.getReference());
	}
	
	
	/**
	 * Enters the statechart on the current context; statements like this produce no value, so null
	 * is returned.
	 */
	protected Object _execute(EnterExpression entering) {
		Object _xblockexpression = null;
		{
			statechartRuntimeExtension.enter(context);
			_xblockexpression = null;
		}
		return _xblockexpression;
	}
	
	/**
	 * Runs the runtime's step without an event on the current context and returns null.
	 */
	protected Object _execute(TriggerWithoutEventExpression expr) {
		Object _xblockexpression = null;
		{
			statechartRuntimeExtension.triggerWithoutEvent(context);
			_xblockexpression = null;
		}
		return _xblockexpression;
	}
	
	/**
	 * Exits the statechart on the current context and returns null.
	 */
	protected Object _execute(ExitExpression entering) {
		Object _xblockexpression = null;
		{
			statechartRuntimeExtension.exit(context);
			_xblockexpression = null;
		}
		return _xblockexpression;
	}
	
	/**
	 * Dispatches to the most specific _execute overload for the given expression.
	 */
	@Override
	@XbaseGenerated
	public Object execute(Expression expr) {
		// The checks run in order and the first instanceof match wins, so a new subtype must be
		// placed before its supertype or it will reach the supertype's overload. A null expression
		// falls through to the IllegalArgumentException.
		if (expr instanceof BitwiseAndExpression) {
			return _execute((BitwiseAndExpression) expr);
		} else if (expr instanceof BitwiseOrExpression) {
			return _execute((BitwiseOrExpression) expr);
		} else if (expr instanceof BitwiseXorExpression) {
			return _execute((BitwiseXorExpression) expr);
		} else if (expr instanceof ElementReferenceExpression) {
			return _execute((ElementReferenceExpression) expr);
		} else if (expr instanceof FeatureCall) {
			return _execute((FeatureCall) expr);
		} else if (expr instanceof LogicalAndExpression) {
			return _execute((LogicalAndExpression) expr);
		} else if (expr instanceof LogicalNotExpression) {
			return _execute((LogicalNotExpression) expr);
		} else if (expr instanceof LogicalOrExpression) {
			return _execute((LogicalOrExpression) expr);
		} else if (expr instanceof LogicalRelationExpression) {
			return _execute((LogicalRelationExpression) expr);
		} else if (expr instanceof NumericalAddSubtractExpression) {
			return _execute((NumericalAddSubtractExpression) expr);
		} else if (expr instanceof NumericalMultiplyDivideExpression) {
			return _execute((NumericalMultiplyDivideExpression) expr);
		} else if (expr instanceof NumericalUnaryExpression) {
			return _execute((NumericalUnaryExpression) expr);
		} else if (expr instanceof PostFixUnaryExpression) {
			return _execute((PostFixUnaryExpression) expr);
		} else if (expr instanceof ShiftExpression) {
			return _execute((ShiftExpression) expr);
		} else if (expr instanceof AssignmentExpression) {
			return _execute((AssignmentExpression) expr);
		} else if (expr instanceof ConditionalExpression) {
			return _execute((ConditionalExpression) expr);
		} else if (expr instanceof EventRaisingExpression) {
			return _execute((EventRaisingExpression) expr);
		} else if (expr instanceof EventValueReferenceExpression) {
			return _execute((EventValueReferenceExpression) expr);
		} else if (expr instanceof ParenthesizedExpression) {
			return _execute((ParenthesizedExpression) expr);
		} else if (expr instanceof PrimitiveValueExpression) {
			return _execute((PrimitiveValueExpression) expr);
		} else if (expr instanceof TypeCastExpression) {
			return _execute((TypeCastExpression) expr);
		} else if (expr instanceof ActiveStateReferenceExpression) {
			return _execute((ActiveStateReferenceExpression) expr);
		} else if (expr instanceof EnterExpression) {
			return _execute((EnterExpression) expr);
		} else if (expr instanceof ExitExpression) {
			return _execute((ExitExpression) expr);
		} else if (expr instanceof ProceedExpression) {
			return _execute((ProceedExpression) expr);
		} else if (expr instanceof StatechartActiveExpression) {
			return _execute((StatechartActiveExpression) expr);
		} else if (expr instanceof StatechartFinalExpression) {
			return _execute((StatechartFinalExpression) expr);
		} else if (expr instanceof TriggerWithoutEventExpression) {
			return _execute((TriggerWithoutEventExpression) expr);
		} else if (expr != null) {
			return _execute(expr);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: "
					+ Arrays.asList(new Object[] { expr }).toString());
		}
	}
	
	/**
	 * Dispatches to the most specific _requiresStatechartScopeExecution overload.
	 */
	@XbaseGenerated
	protected boolean requiresStatechartScopeExecution(Object element) {
		// ElementReferenceExpression and FeatureCall are EObjects too, so they must be tested
		// before the EObject branch to reach their owner- and reference-based rules. A null
		// element throws an IllegalArgumentException.
		if (element instanceof ElementReferenceExpression) {
			return _requiresStatechartScopeExecution((ElementReferenceExpression) element);
		} else if (element instanceof FeatureCall) {
			return _requiresStatechartScopeExecution((FeatureCall) element);
		} else if (element instanceof EObject) {
			return _requiresStatechartScopeExecution((EObject) element);
		} else if (element != null) {
			return _requiresStatechartScopeExecution(element);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(element).toString());
		}
	}
	
}
