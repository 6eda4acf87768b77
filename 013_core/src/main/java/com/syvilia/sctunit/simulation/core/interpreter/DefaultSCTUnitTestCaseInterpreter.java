/*
 * Runs SCTUnit test operations against a simulated statechart and reports each run as a TestCase.
 * init must come first: it turns the unit class's statechart into an execution flow, builds and
 * initializes the shared execution context, and either attaches an event-driven cycle adapter or
 * schedules a periodic cycle task. executeOperation then walks the operation body through the
 * executeStatement and execute dispatchers, which pick a typed overload by the runtime class of
 * each statement or expression. Assertions, verifications and caught exceptions add failures to
 * the shared testCase field, and return statements unwind as a Return exception. tearDown stops
 * the scheduler and drops the context.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;
import com.syvilia.sctunit.simulation.core.junit.Failure;
import com.syvilia.sctunit.simulation.core.junit.TestCase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.ExclusiveRange;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.syvilia.base.expressions.expressions.Argument;
import org.syvilia.base.expressions.expressions.ArgumentExpression;
import org.syvilia.base.expressions.expressions.AssignmentExpression;
import org.syvilia.base.expressions.expressions.BitwiseAndExpression;
import org.syvilia.base.expressions.expressions.BitwiseOrExpression;
import org.syvilia.base.expressions.expressions.BitwiseXorExpression;
import org.syvilia.base.expressions.expressions.ConditionalExpression;
import org.syvilia.base.expressions.expressions.ElementReferenceExpression;
import org.syvilia.base.expressions.expressions.Expression;
import org.syvilia.base.expressions.expressions.FeatureCall;
import org.syvilia.base.expressions.expressions.IntLiteral;
import org.syvilia.base.expressions.expressions.LogicalAndExpression;
import org.syvilia.base.expressions.expressions.LogicalNotExpression;
import org.syvilia.base.expressions.expressions.LogicalOrExpression;
import org.syvilia.base.expressions.expressions.LogicalRelationExpression;
import org.syvilia.base.expressions.expressions.NumericalAddSubtractExpression;
import org.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import org.syvilia.base.expressions.expressions.NumericalUnaryExpression;
import org.syvilia.base.expressions.expressions.ParenthesizedExpression;
import org.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import org.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import org.syvilia.base.expressions.expressions.ShiftExpression;
import org.syvilia.base.expressions.expressions.TypeCastExpression;
import org.syvilia.base.expressions.interpreter.IOperationMockup;
import org.syvilia.base.types.Annotation;
import org.syvilia.base.types.Declaration;
import org.syvilia.base.types.Operation;
import org.syvilia.sct.model.sexec.ExecutionFlow;
import org.syvilia.sct.model.sexec.transformation.IModelSequencer;
import org.syvilia.sct.model.sgraph.FinalState;
import org.syvilia.sct.model.sgraph.RegularState;
import org.syvilia.sct.model.sgraph.Statechart;
import org.syvilia.sct.model.sruntime.ExecutionContext;
import org.syvilia.sct.model.sruntime.ExecutionEvent;
import org.syvilia.sct.model.sruntime.ExecutionSlot;
import org.syvilia.sct.model.stext.lib.StatechartAnnotations;
import org.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import org.syvilia.sct.model.stext.stext.ArgumentedAnnotation;
import org.syvilia.sct.model.stext.stext.EventRaisingExpression;
import org.syvilia.sct.model.stext.stext.EventValueReferenceExpression;
import org.syvilia.sct.model.stext.stext.VariableDefinition;
import org.syvilia.sct.simulation.core.engine.scheduling.ITimeTaskScheduler;
import org.syvilia.sct.simulation.core.sexec.container.EventDrivenSimulationEngine;
import org.syvilia.sct.simulation.core.sexec.container.IExecutionContextInitializer;
import org.syvilia.sct.simulation.core.sexec.interpreter.IExecutionFlowInterpreter;
import org.syvilia.sct.simulation.core.sexec.interpreter.StextExpressionInterpreter;

/**
 * Extends the Stext expression interpreter with SCTUnit statements and expressions, and uses the
 * inherited context, resolver, operationDelegates and evaluate members. A single injected instance
 * keeps the flow, context and current test case between calls, so operations run one after another
 * on the same simulation.
 */
@SuppressWarnings("all")
@Singleton
public class DefaultSCTUnitTestCaseInterpreter extends StextExpressionInterpreter implements ISCTUnitTestCaseInterpreter {
  @Inject
  @Extension
  private StatechartAnnotations statechartAnnotations;
  
  @Inject
  protected IModelSequencer sequencer;
  
  @Inject
  protected IExecutionFlowInterpreter executionFlowInterpreter;
  
  @Inject
  protected Provider<ExecutionContext> contextProvider;
  
  @Inject
  protected IExecutionContextInitializer contextInitializer;
  
  @Inject
  protected ISCTUnitExecutionContextInitializer sctUnitContextInitializer;
  
  @Inject
  protected IFailureTracer failureTracer;
  
  @Inject
  protected ITimeTaskScheduler schedulingService;
  
  @Inject
  protected IProgressMonitor monitor;
  
  /**
   * Set to true by tearDown.
   */
  private boolean terminated = false;
  
  /**
   * Milliseconds between scheduled cycles for cycle-based statecharts, and the time step for each
   * cycle of a "proceed N cycles" statement. It defaults to 200 and is replaced in init by the
   * first argument of a CycleBased annotation.
   */
  private long cyclePeriod = 200;
  
  /**
   * Execution flow built by init. The event-raising handler reads its source element to find the
   * statechart.
   */
  private ExecutionFlow flow;
  
  /**
   * Result of the operation that is running now. Nested operation calls share it, so their
   * failures count toward the outer test.
   */
  private TestCase testCase;
  
  /**
   * The order of steps matters. The context must exist and be initialized for the flow before the
   * flow interpreter is bound to it. Unit-class members are added afterwards, so the CycleBased
   * argument can be evaluated in the finished context.
   */
  public void init(final SCTUnitClass unitClass) {
    Statechart _statechart = unitClass.getStatechart();
    ExecutionFlow _transform = this.sequencer.transform(_statechart);
    this.flow = _transform;
    ExecutionContext _get = this.contextProvider.get();
    // Assigns the context field inherited from the expression interpreter, which every evaluate
    // call in this class reads.
    this.context = _get;
    this.contextInitializer.initialize(this.context, this.flow);
    Statechart _statechart_1 = unitClass.getStatechart();
    boolean _isEventDriven = this.statechartAnnotations.isEventDriven(_statechart_1);
    this.executionFlowInterpreter.initialize(this.flow, this.context, _isEventDriven);
    this.sctUnitContextInitializer.initialize(this.context, unitClass);
    Statechart _statechart_2 = unitClass.getStatechart();
    boolean _isEventDriven_1 = this.statechartAnnotations.isEventDriven(_statechart_2);
    if (_isEventDriven_1) {
      EList<Adapter> _eAdapters = this.context.eAdapters();
      EventDrivenSimulationEngine.EventDrivenCycleAdapter _eventDrivenCycleAdapter = new EventDrivenSimulationEngine.EventDrivenCycleAdapter(this.executionFlowInterpreter);
      _eAdapters.add(_eventDrivenCycleAdapter);
    } else {
      // For a statechart that is not event-driven, the cycle period comes from its optional
      // CycleBased annotation, and a repeating cycle task is scheduled.
      Statechart _statechart_3 = unitClass.getStatechart();
      Annotation _annotationOfType = _statechart_3.getAnnotationOfType("CycleBased");
      final ArgumentedAnnotation cycleBasedAnnotation = ((ArgumentedAnnotation) _annotationOfType);
      if ((cycleBasedAnnotation != null)) {
        long period = 0;
        EList<Expression> _expressions = cycleBasedAnnotation.getExpressions();
        // Needs at least one expression, and it must evaluate to a Long. Otherwise the cast or get
        // throws before a task is scheduled. For example, CycleBased(100) gives a period of 100
        // instead of 200.
        Expression _get_1 = _expressions.get(0);
        period = (Long) this.evaluate(_get_1, this.context);
        this.cyclePeriod = period;
      }
      Runnable _function = new Runnable() {
        public void run() {
          DefaultSCTUnitTestCaseInterpreter.this.executionFlowInterpreter.runCycle();
        }
      };
      // The "$cycle" task runs one flow-interpreter cycle at low priority. The true flag passed
      // below marks it as repeating at cyclePeriod.
      ITimeTaskScheduler.TimeTask _timeTask = new ITimeTaskScheduler.TimeTask("$cycle", _function, ITimeTaskScheduler.TimeTask.Priority.LOW);
      this.schedulingService.scheduleTimeTask(_timeTask, true, this.cyclePeriod);
    }
  }
  
  /**
   * After this the context is null, so init has to run again before another operation is executed.
   */
  public void tearDown() {
    this.schedulingService.terminate();
    this.terminated = true;
    this.context = null;
  }
  
  /**
   * Runs one top-level test operation and returns its TestCase. Control only passes to the dispose
   * and mockup-reset steps at the end when execution finishes normally or with a caught Exception.
   */
  public TestCase executeOperation(final SCTUnitOperation operation) {
    List<Expression> _emptyList = Collections.emptyList();
    // A top-level test operation takes no arguments, so it is initialized with an empty argument
    // list.
    this.sctUnitContextInitializer.initialize(this.context, operation, _emptyList);
    TestCase _testCase = new TestCase();
    final Procedures.Procedure1<TestCase> _function = new Procedures.Procedure1<TestCase>() {
      public void apply(final TestCase it) {
        String _name = operation.getName();
        it.setName(_name);
        URI _uRI = EcoreUtil.getURI(operation);
        String _string = _uRI.toString();
        it.setClassName(_string);
      }
    };
    // The test case is named after the operation, and its class name is the operation's EMF URI.
    TestCase _doubleArrow = ObjectExtensions.<TestCase>operator_doubleArrow(_testCase, _function);
    this.testCase = _doubleArrow;
    try {
      {
        CodeBlock _body = operation.getBody();
        EList<TestStatement> _code = _body.getCode();
        // Cancellation is checked before each top-level statement. Once any failure is recorded,
        // the remaining statements are skipped, though the loop still visits them and still checks
        // for cancellation.
        for (final TestStatement stm : _code) {
          boolean _isCanceled = this.monitor.isCanceled();
          if (_isCanceled) {
            throw new OperationCanceledException();
          }
          List<Failure> _failures = this.testCase.getFailures();
          boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_failures);
          if (_isNullOrEmpty) {
            this.executeStatement(stm);
          }
        }
      }
    } catch (final Throwable _t) {
      if (_t instanceof Return) {
        final Return r = (Return)_t;
      } else if (_t instanceof OperationCanceledException) {
        final OperationCanceledException exx = (OperationCanceledException)_t;
        Failure _failure = new Failure();
        final Procedures.Procedure1<Failure> _function_1 = new Procedures.Procedure1<Failure>() {
          public void apply(final Failure it) {
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("Test execution was canceled.");
            it.setMessage(_builder.toString());
          }
        };
        final Failure failure = ObjectExtensions.<Failure>operator_doubleArrow(_failure, _function_1);
        List<Failure> _failures_1 = this.testCase.getFailures();
        _failures_1.add(failure);
      } else if (_t instanceof Exception) {
        final Exception e = (Exception)_t;
        Failure _failure_1 = new Failure();
        final Procedures.Procedure1<Failure> _function_2 = new Procedures.Procedure1<Failure>() {
          public void apply(final Failure it) {
            StringConcatenation _builder = new StringConcatenation();
            // The message has the form Test failed due to 'java.lang.ClassCastException': "msg",
            // where msg is the exception's message, possibly null.
            _builder.append("Test failed due to \'");
            Class<? extends Exception> _class = e.getClass();
            String _name = _class.getName();
            _builder.append(_name, "");
            _builder.append("\': \"");
            String _message = e.getMessage();
            _builder.append(_message, "");
            _builder.append("\"");
            it.setMessage(_builder.toString());
          }
        };
        Failure _doubleArrow_1 = ObjectExtensions.<Failure>operator_doubleArrow(_failure_1, _function_2);
        List<Failure> _failures_2 = this.testCase.getFailures();
        _failures_2.add(_doubleArrow_1);
      } else {
        throw Exceptions.sneakyThrow(_t);
      }
    }
    // Disposes the operation's scope and clears the mocked return values, so neither carries over
    // into the next operation run on this singleton.
    this.sctUnitContextInitializer.dispose(this.context, operation);
    this.resetOperationMockups();
    return this.testCase;
  }
  
  /**
   * Only delegates that are SCTUnitOperationMockup instances are reset. Other operation delegates
   * are left untouched.
   */
  protected void resetOperationMockups() {
    Iterable<SCTUnitOperationMockup> _iterable_1 = null;
    if (this.operationDelegates!=null) {
      _iterable_1=Iterables.<SCTUnitOperationMockup>filter(this.operationDelegates, SCTUnitOperationMockup.class);
    }
    final Iterable<SCTUnitOperationMockup> mockups = _iterable_1;
    final Consumer<SCTUnitOperationMockup> _function = new Consumer<SCTUnitOperationMockup>() {
      public void accept(final SCTUnitOperationMockup it) {
        it.reset();
      }
    };
    mockups.forEach(_function);
  }
  
  /**
   * True only when at least one state is active and every active state is a FinalState. For
   * example, {FinalState} gives true, {FinalState, S1} gives false, and no active states gives
   * false.
   */
  protected Object _execute(final StatechartFinalExpression expression) {
    List<EObject> _activeStates = this.context.getActiveStates();
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_activeStates);
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      List<EObject> _activeStates_1 = this.context.getActiveStates();
      final Functions.Function1<EObject, Boolean> _function = new Functions.Function1<EObject, Boolean>() {
        public Boolean apply(final EObject it) {
          return (it instanceof FinalState);
        }
      };
      return Boolean.valueOf(IterableExtensions.<EObject>forall(_activeStates_1, _function));
    }
    return Boolean.valueOf(false);
  }
  
  /**
   * True when the context extensions report at least one active regular state.
   */
  protected Object _execute(final StatechartActiveExpression expression) {
    List<RegularState> _allActiveStates = this._executionContextExtensions.getAllActiveStates(this.context);
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_allActiveStates);
    return Boolean.valueOf((!_isNullOrEmpty));
  }
  
  /**
   * A reference to another SCTUnit operation is run as a nested call. Its argument expressions are
   * passed in, the operation enclosing the call site is the owner, and the result is the callee's
   * returned value. Any other reference goes to the inherited handling.
   */
  protected Object _execute(final ElementReferenceExpression expression) {
    SCTUnitOperation _expressionSCTUnitOperation = this.getExpressionSCTUnitOperation(expression);
    boolean _tripleNotEquals = (_expressionSCTUnitOperation != null);
    if (_tripleNotEquals) {
      SCTUnitOperation _containerOfType = EcoreUtil2.<SCTUnitOperation>getContainerOfType(expression, SCTUnitOperation.class);
      SCTUnitOperation _expressionSCTUnitOperation_1 = this.getExpressionSCTUnitOperation(expression);
      EList<Expression> _expressions = expression.getExpressions();
      return this.executeStatement(_expressionSCTUnitOperation_1, _expressions, this.testCase, _containerOfType);
    }
    return this.executeElementReferenceExpression(expression);
  }
  
  /**
   * In event-driven statecharts the event is raised directly on its execution slot,
   * otherwise the default handling applies.
   */
  protected Object _execute(final EventRaisingExpression eventRaising) {
    // The event's value is evaluated only when the raising expression has one, and is otherwise
    // set to null before the event is marked raised.
    Object blockResult = null;
    EObject _sourceElement = null;
    if (this.flow!=null) {
      _sourceElement=this.flow.getSourceElement();
    }
    final Statechart statechart = ((Statechart) _sourceElement);
    boolean _isEventDriven = this.statechartAnnotations.isEventDriven(statechart);
    if (_isEventDriven) {
      // The resolved slot is cast to ExecutionEvent, so the raised element must resolve to an
      // event slot in the context.
      final ExecutionSlot slot = this.resolver.resolve(this.context, eventRaising.getEvent());
      final ExecutionEvent event = ((ExecutionEvent) slot);
      Expression _value = eventRaising.getValue();
      Object _xifexpression = null;
      boolean _tripleNotEquals = (_value != null);
      if (_tripleNotEquals) {
        Expression _value_1 = eventRaising.getValue();
        _xifexpression = this.execute(_value_1);
      }
      event.setValue(_xifexpression);
      event.setRaised(true);
    } else {
      super._execute(eventRaising);
    }
    blockResult = null;
    return blockResult;
  }
  
  /**
   * Same nested-call rule as for element references, applied to feature calls whose feature is an
   * SCTUnit operation.
   */
  protected Object _execute(final FeatureCall call) {
    SCTUnitOperation _expressionSCTUnitOperation = this.getExpressionSCTUnitOperation(call);
    boolean _tripleNotEquals = (_expressionSCTUnitOperation != null);
    if (_tripleNotEquals) {
      SCTUnitOperation _containerOfType = EcoreUtil2.<SCTUnitOperation>getContainerOfType(call, SCTUnitOperation.class);
      SCTUnitOperation _expressionSCTUnitOperation_1 = this.getExpressionSCTUnitOperation(call);
      EList<Expression> _expressions = call.getExpressions();
      return this.executeStatement(_expressionSCTUnitOperation_1, _expressions, this.testCase, _containerOfType);
    }
    return this.executeFeatureCall(call);
  }
  
  /**
   * Binds the arguments in a scope for the operation and owner, then runs the body. A Return
   * thrown anywhere inside, even in nested loops or ifs, yields its value here. Without a return,
   * the result is the body's last statement result, or null for an empty body.
   */
  public Object executeStatement(final SCTUnitOperation operation, final List<Expression> args, final TestCase testCase, final SCTUnitOperation owner) {
    this.sctUnitContextInitializer.initialize(this.context, operation, args, owner);
    try {
      CodeBlock _body = operation.getBody();
      return this.executeStatement(_body);
    } catch (final Throwable _t) {
      if (_t instanceof Return) {
        final Return r = (Return)_t;
        return r.value;
      } else {
        throw Exceptions.sneakyThrow(_t);
      }
    }
  }
  
  /**
   * A bare expression used as a statement is evaluated against the shared context.
   */
  protected Object _executeStatement(final Expression expression) {
    return this.evaluate(expression, this.context);
  }
  
  protected Object _executeStatement(final ExpressionStatement stm) {
    Object blockResult = null;
    Expression _expression = stm.getExpression();
    Object _executeStatement = this.executeStatement(_expression);
    blockResult = _executeStatement;
    return blockResult;
  }
  
  /**
   * Throws a Return, never returns normally. The nearest enclosing operation call or
   * executeOperation catches it, so any loops and blocks in between are abandoned. A bare return
   * carries null.
   */
  protected Object _executeStatement(final ReturnStatement stm) {
    Object ifResult = null;
    Expression _returnValue = stm.getReturnValue();
    boolean _tripleNotEquals = (_returnValue != null);
    if (_tripleNotEquals) {
      Expression _returnValue_1 = stm.getReturnValue();
      ifResult = this.evaluate(_returnValue_1, this.context);
    } else {
      ifResult = null;
    }
    throw new Return(ifResult);
  }
  
  /**
   * The expression must evaluate to a Boolean. A null or non-Boolean result throws, and
   * executeOperation records it as an exception failure. A false result adds the tracer's failure
   * and execution goes on with the next statement in the current block.
   */
  protected Object _executeStatement(final AssertionStatement stm) {
    Object blockResult = null;
    Expression _expression = stm.getExpression();
    Object _evaluate = this.evaluate(_expression, this.context);
    final Boolean valid = ((Boolean) _evaluate);
    final boolean isValid = (valid).booleanValue();
    if ((!isValid)) {
      List<Failure> _failures = this.testCase.getFailures();
      final Failure failureStack = this.failureTracer.getFailureStack(stm, this.context);
      _failures.add(failureStack);
    }
    blockResult = null;
    return blockResult;
  }
  
  /**
   * Advances simulated time through the scheduler. For CYCLES, it leaps cyclePeriod once per
   * cycle: 3 cycles at 200 ms gives three leaps of 200, 600 ms in all, and 0 or a negative count
   * gives no leap. Other units are converted and leapt in a single step.
   */
  protected Object _execute(final ProceedExpression stm) {
    ProceedUnit _unit = stm.getUnit();
    boolean _equals = Objects.equal(_unit, ProceedUnit.CYCLES);
    if (_equals) {
      IntLiteral _value = stm.getValue();
      final int cycles = _value.getValue();
      ExclusiveRange _upTo = new ExclusiveRange(0, cycles, true);
      final Consumer<Integer> _function = new Consumer<Integer>() {
        public void accept(final Integer it) {
          DefaultSCTUnitTestCaseInterpreter.this.schedulingService.timeLeap(DefaultSCTUnitTestCaseInterpreter.this.cyclePeriod);
        }
      };
      _upTo.forEach(_function);
    } else {
      IntLiteral _value_1 = stm.getValue();
      final int amount = _value_1.getValue();
      ProceedUnit _unit_1 = stm.getUnit();
      final long milliseconds = this.toMilliseconds(amount, _unit_1);
      this.schedulingService.timeLeap(milliseconds);
    }
    return null;
  }
  
  /**
   * Integer arithmetic truncates toward zero. 1500 microseconds gives 1, 999 microseconds gives 0,
   * 2500000 nanoseconds gives 2, and 2 seconds gives 2000. A null unit or any unit not listed
   * returns the value unchanged.
   */
  public long toMilliseconds(final long value, final ProceedUnit unit) {
    long _xblockexpression = (long) 0;
    {
      long result = 0;
      if ((unit != null)) {
        switch (unit) {
          case MICROSECOND:
            long _result = value;
            result = (_result / 1000);
            break;
          case MILLISECOND:
            result = value;
            break;
          case NANOSECOND:
            long _result_1 = value;
            result = (_result_1 / 1000000);
            break;
          case SECOND:
            long _result_2 = value;
            result = (_result_2 * 1000);
            break;
          default:
            result = value;
            break;
        }
      } else {
        result = value;
      }
      _xblockexpression = (long) result;
    }
    return _xblockexpression;
  }
  
  /**
   * Enters the statechart through the flow interpreter. The expression itself yields null.
   */
  protected Object _execute(final EnterExpression stm) {
    Object blockResult = null;
    this.executionFlowInterpreter.enter();
    blockResult = null;
    return blockResult;
  }
  
  /**
   * Exits the statechart through the flow interpreter. The expression itself yields null.
   */
  protected Object _execute(final ExitExpression stm) {
    Object blockResult = null;
    this.executionFlowInterpreter.exit();
    blockResult = null;
    return blockResult;
  }
  
  /**
   * Registers the variable in the context, scoped to the SCTUnit operation that contains the
   * statement.
   */
  protected Object _executeStatement(final VariableDefinitionStatement stm) {
    Object blockResult = null;
    final SCTUnitOperation op = EcoreUtil2.<SCTUnitOperation>getContainerOfType(stm, SCTUnitOperation.class);
    VariableDefinition _definition = stm.getDefinition();
    this.sctUnitContextInitializer.initialize(this.context, _definition, op);
    blockResult = null;
    return blockResult;
  }
  
  /**
   * The guard is evaluated before every pass and must yield a Boolean. Each body run goes through
   * the CodeBlock handler, which checks for cancellation, so a loop that never ends can still be
   * canceled. The result is the last body result, or null if the body never ran.
   */
  protected Object _executeStatement(final LoopStatement stm) {
    Object blockResult = null;
    Expression _guard = stm.getGuard();
    Object _evaluate = this.evaluate(_guard, this.context);
    Boolean condition = ((Boolean) _evaluate);
    while ((condition).booleanValue()) {
      {
        CodeBlock _body = stm.getBody();
        Object _executeStatement = this.executeStatement(_body);
        blockResult = _executeStatement;
        Expression _guard_1 = stm.getGuard();
        Object _evaluate_1 = this.evaluate(_guard_1, this.context);
        condition = ((Boolean) _evaluate_1);
      }
    }
    return blockResult;
  }
  
  /**
   * The condition must yield a Boolean. The else block is optional, and the result is the last
   * result of the branch that ran, or null when the condition is false and there is no else.
   */
  protected Object _executeStatement(final IfStatement stm) {
    Object blockResult = null;
    Expression _condition = stm.getCondition();
    Object _evaluate = this.evaluate(_condition, this.context);
    Boolean condition = ((Boolean) _evaluate);
    if ((condition).booleanValue()) {
      CodeBlock _then = stm.getThen();
      Object _executeStatement = this.executeStatement(_then);
      blockResult = _executeStatement;
    } else {
      CodeBlock _else = stm.getElse();
      boolean _tripleNotEquals = (_else != null);
      if (_tripleNotEquals) {
        CodeBlock _else_1 = stm.getElse();
        Object _executeStatement_1 = this.executeStatement(_else_1);
        blockResult = _executeStatement_1;
      }
    }
    return blockResult;
  }
  
  /**
   * Evaluates the verified call's argument expressions to values (an empty list when it has no
   * arguments) and lets the failure tracer compare them. A failure is recorded only when the
   * tracer returns one.
   */
  protected Object _executeStatement(final VerifyCalledStatement stm) {
    Object blockResult = null;
    Expression _reference = stm.getReference();
    final List<Expression> params = this.getParams(_reference);
    final Functions.Function1<Expression, Object> _function = new Functions.Function1<Expression, Object>() {
      public Object apply(final Expression it) {
        return DefaultSCTUnitTestCaseInterpreter.this.executeStatement(it);
      }
    };
    List<Object> _map = ListExtensions.<Expression, Object>map(params, _function);
    final Failure failure = this.failureTracer.getFailureStack(stm, _map);
    boolean _tripleNotEquals = (failure != null);
    if (_tripleNotEquals) {
      List<Failure> _failures = this.testCase.getFailures();
      _failures.add(failure);
    }
    blockResult = null;
    return blockResult;
  }
  
  /**
   * Evaluates the mocked call's arguments to concrete values now, while the value expression is
   * handed over unevaluated. getOperationArgs returns null for references without arguments, and
   * that case gives the empty list.
   */
  protected Object _executeStatement(final MockReturnStatement stm) {
    List<Object> ifResult = null;
    Expression _reference = stm.getReference();
    List<Expression> _operationArgs = this.getOperationArgs(_reference);
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_operationArgs);
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      Expression _reference_1 = stm.getReference();
      List<Expression> _operationArgs_1 = this.getOperationArgs(_reference_1);
      final Functions.Function1<Expression, Object> _function = new Functions.Function1<Expression, Object>() {
        public Object apply(final Expression it) {
          return DefaultSCTUnitTestCaseInterpreter.this.executeStatement(it);
        }
      };
      ifResult = ListExtensions.<Expression, Object>map(_operationArgs_1, _function);
    } else {
      ifResult = Collections.<Object>emptyList();
    }
    final List<Object> args = ifResult;
    Iterable<SCTUnitOperationMockup> _iterable_1 = null;
    if (this.operationDelegates!=null) {
      _iterable_1=Iterables.<SCTUnitOperationMockup>filter(this.operationDelegates, SCTUnitOperationMockup.class);
    }
    // Each SCTUnitOperationMockup delegate receives the same operation, argument values and value
    // expression. getOperation casts the reference's target, so it must be an Operation.
    final Iterable<SCTUnitOperationMockup> mockups = _iterable_1;
    final Consumer<SCTUnitOperationMockup> _function_1 = new Consumer<SCTUnitOperationMockup>() {
      public void accept(final SCTUnitOperationMockup it) {
        Expression _reference = stm.getReference();
        Operation _operation = DefaultSCTUnitTestCaseInterpreter.this.getOperation(_reference);
        Expression _value = stm.getValue();
        it.mockReturnValue(_operation, args, _value);
      }
    };
    mockups.forEach(_function_1);
    return null;
  }
  
  /**
   * Invoked for operation calls with a delegate. A delegate result that is an Expression is
   * evaluated now in the current context. Any other result, including null, is returned as is.
   */
  public Object execute(final Operation operation, final Declaration owner, final List<Object> params, final IOperationMockup operationDelegate) {
    final Object exp = operationDelegate.execute(owner, operation, ((Object[])Conversions.unwrapArray(params, Object.class)));
    if ((exp instanceof Expression)) {
      return this.executeStatement(((EObject)exp));
    }
    return exp;
  }
  
  public ExecutionContext getExecutionContext() {
    return this.context;
  }
  
  /**
   * Expressions that are neither feature calls nor element references name no operation.
   */
  protected Operation _getOperation(final Expression it) {
    return null;
  }
  
  protected Operation _getOperation(final FeatureCall it) {
    EObject _feature = it.getFeature();
    // Throws ClassCastException when the feature is not an Operation.
    return ((Operation) _feature);
  }
  
  protected Operation _getOperation(final ElementReferenceExpression it) {
    EObject _reference = it.getReference();
    return ((Operation) _reference);
  }
  
  /**
   * Returns the target only when it is an SCTUnit operation. Returning null makes the callers fall
   * back to ordinary reference handling.
   */
  protected SCTUnitOperation _getExpressionSCTUnitOperation(final ElementReferenceExpression it) {
    EObject _reference = it.getReference();
    if ((_reference instanceof SCTUnitOperation)) {
      EObject _reference_1 = it.getReference();
      return ((SCTUnitOperation) _reference_1);
    }
    return null;
  }
  
  protected SCTUnitOperation _getExpressionSCTUnitOperation(final FeatureCall it) {
    EObject _feature = it.getFeature();
    if ((_feature instanceof SCTUnitOperation)) {
      EObject _feature_1 = it.getFeature();
      return ((SCTUnitOperation) _feature_1);
    }
    return null;
  }
  
  protected SCTUnitOperation _getExpressionSCTUnitOperation(final Expression it) {
    return null;
  }
  
  /**
   * May return an empty list for a call without arguments. Other expressions return null, and
   * callers check for that.
   */
  protected List<Expression> _getOperationArgs(final ArgumentExpression it) {
    return it.getExpressions();
  }
  
  protected List<Expression> _getOperationArgs(final Expression it) {
    return null;
  }
  
  protected List<Expression> _getParams(final Expression it) {
    return Collections.<Expression>emptyList();
  }
  
  /**
   * A call with an empty argument list yields an empty list rather than its expressions.
   */
  protected List<Expression> _getParams(final ArgumentExpression it) {
    EList<Argument> _arguments = it.getArguments();
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(_arguments);
    if (_isNullOrEmpty) {
      return Collections.<Expression>emptyList();
    }
    return it.getExpressions();
  }
  
  /**
   * Checks for cancellation once on entry and again before each statement. The block's result is
   * its last statement's result, and an empty block yields null.
   */
  protected Object _executeStatement(final CodeBlock it) {
    Object blockResult = null;
    boolean _isCanceled = this.monitor.isCanceled();
    if (_isCanceled) {
      throw new OperationCanceledException();
    }
    Object lastResult = null;
    EList<TestStatement> _code = it.getCode();
    for (final TestStatement statement : _code) {
    {
      boolean _isCanceled_1 = this.monitor.isCanceled();
      if (_isCanceled_1) {
        throw new OperationCanceledException();
      }
      Object _executeStatement = this.executeStatement(statement);
      lastResult = _executeStatement;
    }
    }
    blockResult = lastResult;
    return blockResult;
  }
  
  /**
   * Selects the overload by runtime type, tested in this order. A new subtype handler must be
   * inserted before any supertype it extends, or the supertype branch would catch it first.
   * Unlisted expressions reach the most general overload, and null raises
   * IllegalArgumentException.
   */
  public Object execute(final Expression expression) {
    if (expression instanceof BitwiseAndExpression) {
      return _execute((BitwiseAndExpression)expression);
    } else if (expression instanceof BitwiseOrExpression) {
      return _execute((BitwiseOrExpression)expression);
    } else if (expression instanceof BitwiseXorExpression) {
      return _execute((BitwiseXorExpression)expression);
    } else if (expression instanceof ElementReferenceExpression) {
      return _execute((ElementReferenceExpression)expression);
    } else if (expression instanceof FeatureCall) {
      return _execute((FeatureCall)expression);
    } else if (expression instanceof LogicalAndExpression) {
      return _execute((LogicalAndExpression)expression);
    } else if (expression instanceof LogicalNotExpression) {
      return _execute((LogicalNotExpression)expression);
    } else if (expression instanceof LogicalOrExpression) {
      return _execute((LogicalOrExpression)expression);
    } else if (expression instanceof LogicalRelationExpression) {
      return _execute((LogicalRelationExpression)expression);
    } else if (expression instanceof NumericalAddSubtractExpression) {
      return _execute((NumericalAddSubtractExpression)expression);
    } else if (expression instanceof NumericalMultiplyDivideExpression) {
      return _execute((NumericalMultiplyDivideExpression)expression);
    } else if (expression instanceof NumericalUnaryExpression) {
      return _execute((NumericalUnaryExpression)expression);
    } else if (expression instanceof PostFixUnaryExpression) {
      return _execute((PostFixUnaryExpression)expression);
    } else if (expression instanceof ShiftExpression) {
      return _execute((ShiftExpression)expression);
    } else if (expression instanceof EnterExpression) {
      return _execute((EnterExpression)expression);
    } else if (expression instanceof ExitExpression) {
      return _execute((ExitExpression)expression);
    } else if (expression instanceof ProceedExpression) {
      return _execute((ProceedExpression)expression);
    } else if (expression instanceof StatechartActiveExpression) {
      return _execute((StatechartActiveExpression)expression);
    } else if (expression instanceof StatechartFinalExpression) {
      return _execute((StatechartFinalExpression)expression);
    } else if (expression instanceof AssignmentExpression) {
      return _execute((AssignmentExpression)expression);
    } else if (expression instanceof ConditionalExpression) {
      return _execute((ConditionalExpression)expression);
    } else if (expression instanceof ParenthesizedExpression) {
      return _execute((ParenthesizedExpression)expression);
    } else if (expression instanceof PrimitiveValueExpression) {
      return _execute((PrimitiveValueExpression)expression);
    } else if (expression instanceof TypeCastExpression) {
      return _execute((TypeCastExpression)expression);
    } else if (expression instanceof ActiveStateReferenceExpression) {
      return _execute((ActiveStateReferenceExpression)expression);
    } else if (expression instanceof EventRaisingExpression) {
      return _execute((EventRaisingExpression)expression);
    } else if (expression instanceof EventValueReferenceExpression) {
      return _execute((EventValueReferenceExpression)expression);
    } else if (expression != null) {
      return _execute(expression);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(expression).toString());
    }
  }
  
  /**
   * Statement counterpart of execute. CodeBlock and the statement types are tested before
   * Expression, so a plain expression reaches the evaluate path last. Any other EObject, or null,
   * raises IllegalArgumentException.
   */
  public Object executeStatement(final EObject stm) {
    if (stm instanceof MockReturnStatement) {
      return _executeStatement((MockReturnStatement)stm);
    } else if (stm instanceof VerifyCalledStatement) {
      return _executeStatement((VerifyCalledStatement)stm);
    } else if (stm instanceof AssertionStatement) {
      return _executeStatement((AssertionStatement)stm);
    } else if (stm instanceof ExpressionStatement) {
      return _executeStatement((ExpressionStatement)stm);
    } else if (stm instanceof IfStatement) {
      return _executeStatement((IfStatement)stm);
    } else if (stm instanceof LoopStatement) {
      return _executeStatement((LoopStatement)stm);
    } else if (stm instanceof ReturnStatement) {
      return _executeStatement((ReturnStatement)stm);
    } else if (stm instanceof VariableDefinitionStatement) {
      return _executeStatement((VariableDefinitionStatement)stm);
    } else if (stm instanceof CodeBlock) {
      return _executeStatement((CodeBlock)stm);
    } else if (stm instanceof Expression) {
      return _executeStatement((Expression)stm);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(stm).toString());
    }
  }
  
  /**
   * Element references and feature calls yield their target as an Operation, and other expressions
   * yield null. Null input raises IllegalArgumentException.
   */
  public Operation getOperation(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _getOperation((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _getOperation((FeatureCall)it);
    } else if (it != null) {
      return _getOperation(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Non-null means the expression calls another SCTUnit operation rather than a statechart member.
   */
  public SCTUnitOperation getExpressionSCTUnitOperation(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _getExpressionSCTUnitOperation((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _getExpressionSCTUnitOperation((FeatureCall)it);
    } else if (it != null) {
      return _getExpressionSCTUnitOperation(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Argument expressions yield their expression list, and other expressions yield null.
   */
  public List<Expression> getOperationArgs(final Expression it) {
    if (it instanceof ArgumentExpression) {
      return _getOperationArgs((ArgumentExpression)it);
    } else if (it != null) {
      return _getOperationArgs(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Unlike getOperationArgs, this never returns null for non-null input.
   */
  public List<Expression> getParams(final Expression it) {
    if (it instanceof ArgumentExpression) {
      return _getParams((ArgumentExpression)it);
    } else if (it != null) {
      return _getParams(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Thrown by a return statement to leave the body of the running operation with its value.
   */
  protected static class Return extends RuntimeException {
    /**
     * Value of the return expression, or null for a bare return. executeStatement for an operation
     * reads it through the field after catching.
     */
    private Object value;
    
    public Return(final Object x) {
      this.setValue(x);
    }
    
    public Object getValue() {
      return this.value;
    }
    
    public Object setValue(final Object value) {
      return this.value = value;
    }
  }
}
