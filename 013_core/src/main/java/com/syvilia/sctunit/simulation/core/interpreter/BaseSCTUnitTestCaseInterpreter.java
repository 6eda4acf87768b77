/*
 * Runs SCTUnit test operations against a statechart execution context and reports the outcome as a
 * TestCase with failures. executeOperation prepares the shared context through the injected
 * initializer, runs the body statements in order, and routes each one through the executeStatement
 * dispatcher to a type-specific handler. Expressions are evaluated by the inherited interpreter,
 * while calls to other test operations, proceed steps, assertions, verifications and mock set-ups
 * are handled here. A return statement throws Return to unwind to the enclosing operation call.
 * The progress monitor is polled for cancellation, and the testCase and context fields are shared
 * by all handlers during one run.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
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
import com.syvilia.base.expressions.interpreter.IOperationExecutor;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.simulation.core.sexec.interpreter.StextExpressionInterpreter;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;
import com.syvilia.sctunit.simulation.core.junit.Failure;
import com.syvilia.sctunit.simulation.core.junit.TestCase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class BaseSCTUnitTestCaseInterpreter extends StextExpressionInterpreter implements ISCTUnitTestCaseInterpreter {
  @Inject
  protected ISCTUnitExecutionContextInitializer sctUnitContextInitializer;

  @Inject
  protected IFailureTracer failureTracer;

  @Inject
  protected ITimeTaskScheduler schedulingService;

  /**
   * Optional injection: when nothing is bound, the NullProgressMonitor stays in place, and its
   * isCanceled always answers false, so cancellation checks never fire.
   */
  @Inject(optional = true)
  protected IProgressMonitor monitor = new NullProgressMonitor();

  /**
   * Holds the result of the operation currently running; assertion and verification handlers add
   * failures to it, so it must be set before any statement runs.
   */
  protected TestCase testCase;

  protected long cyclePeriod = 200;

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(final SCTUnitClass unitClass) {
    // Sets up class-level state in the shared context; meant to run before executeOperation so the
    // operations see the class's definitions.
    this.sctUnitContextInitializer.initialize(this.context, unitClass);
  }

  @Override
  public TestCase executeOperation(final SCTUnitOperation operation) {
    // Initializes the operation's scope with no arguments, since a top-level test operation is
    // started without call arguments.
    this.sctUnitContextInitializer.initialize(this.context, operation, Collections.<Expression>emptyList());
    TestCase _testCase = new TestCase();
    final Procedures.Procedure1<TestCase> _function = (TestCase it) -> {
      it.setName(operation.getName());
      // The class name is the operation's EMF URI, so it identifies the operation's resource as
      // well as its position inside it.
      it.setClassName(EcoreUtil.getURI(operation).toString());
    };
    TestCase _doubleArrow = ObjectExtensions.<TestCase>operator_doubleArrow(_testCase, _function);
    this.testCase = _doubleArrow;
    try {
      EList<TestStatement> _code = operation.getBody().getCode();
      // Each top-level statement is checked for cancellation first, then skipped once any failure
      // is recorded; after the first failed assertion the rest of the body does not run, but
      // cancellation is still detected.
      for (final TestStatement stm : _code) {
        {
          boolean _isCanceled = this.monitor.isCanceled();
          if (_isCanceled) {
            throw new OperationCanceledException();
          }
          boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(this.testCase.getFailures());
          if (_isNullOrEmpty) {
            this.executeStatement(stm);
          }
        }
      }
    } catch (final Throwable _t) {
      // A Return only means the operation ended early, so it is swallowed and the failures
      // collected so far are the result.
      if (_t instanceof BaseSCTUnitTestCaseInterpreter.Return) {
      } else if (_t instanceof OperationCanceledException) {
        Failure failure = new Failure();
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("Test execution was canceled.");
        failure.setMessage(_builder.toString());
        this.testCase.getFailures().add(failure);
      } else if (_t instanceof Exception) {
        // Any other Exception becomes a failure instead of escaping; for example a
        // ClassCastException with message "x" yields: Test failed due to
        // 'java.lang.ClassCastException': "x".
        final Exception e = (Exception)_t;
        Failure failure = new Failure();
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("Test failed due to \'");
        String _name = e.getClass().getName();
        _builder.append(_name);
        _builder.append("\': \"");
        String _message = e.getMessage();
        _builder.append(_message);
        _builder.append("\"");
        failure.setMessage(_builder.toString());
        this.testCase.getFailures().add(failure);
      } else {
        // Errors and other non-Exception throwables are rethrown, and then the dispose and mockup
        // reset below are skipped.
        throw Exceptions.sneakyThrow(_t);
      }
    }
    // Runs after every handled outcome, so the operation's scope is removed and mock return values
    // do not carry over to the next test.
    this.sctUnitContextInitializer.dispose(this.context, operation);
    this.resetOperationMockups();
    return this.testCase;
  }

  /**
   * Clears recorded mock return values on every SCTUnitOperationMockup found among the operation
   * executors, so each test starts without the mocks set by earlier ones.
   */
  protected void resetOperationMockups() {
    Iterable<SCTUnitOperationMockup> mockups = null;
    if (this.operationExecutors!=null) {
      mockups = Iterables.<SCTUnitOperationMockup>filter(this.operationExecutors, SCTUnitOperationMockup.class);
    }
    final Consumer<SCTUnitOperationMockup> _function = (SCTUnitOperationMockup it) -> {
      it.reset();
    };
    mockups.forEach(_function);
  }

  /**
   * Calls a test operation from inside another one: the callee's scope is initialized with the
   * argument expressions and the calling operation as owner, then its body runs. The value of a
   * return statement is taken from the caught Return; without one, the body's last statement value
   * is returned.
   */
  public Object executeStatement(final SCTUnitOperation operation, final List<Expression> args, final TestCase testCase, final SCTUnitOperation owner) {
    this.sctUnitContextInitializer.initialize(this.context, operation, args, owner);
    try {
      return this.executeStatement(operation.getBody());
    } catch (final Throwable _t) {
      if (_t instanceof BaseSCTUnitTestCaseInterpreter.Return) {
        final BaseSCTUnitTestCaseInterpreter.Return r = (BaseSCTUnitTestCaseInterpreter.Return)_t;
        return r.getValue();
      } else {
        throw Exceptions.sneakyThrow(_t);
      }
    }
  }

  protected Object _executeStatement(final Expression expression) {
    return this.evaluate(expression, this.context);
  }

  protected Object _executeStatement(final ExpressionStatement stm) {
    Object blockResult = null;
    // The expression's value is converted through valueSemantics only when non-null, so a
    // statement whose expression yields nothing returns null.
    Object result_1 = this.executeStatement(stm.getExpression());
    Object asValue = null;
    if (result_1 != null) {
      asValue = this.valueSemantics.asValue(result_1);
    }
    final Object result = asValue;
    blockResult = result;
    return blockResult;
  }

  protected Object _executeStatement(final ReturnStatement stm) {
    Object value = null;
    final Expression returnValue = stm.getReturnValue();
    boolean _tripleNotEquals = (returnValue != null);
    if (_tripleNotEquals) {
      value = this.valueSemantics.asValue(this.evaluate(stm.getReturnValue(), this.context));
    } else {
      value = null;
    }
    // The value is evaluated before the throw, so it reflects the context at the return statement;
    // the Return is caught by the nearest operation call or by executeOperation.
    throw new BaseSCTUnitTestCaseInterpreter.Return(value);
  }

  protected Object _executeStatement(final VariableDefinitionStatement stm) {
    Object blockResult = null;
    // The enclosing test operation is looked up so the initializer can place the new variable in
    // that operation's scope.
    SCTUnitOperation op = EcoreUtil2.<SCTUnitOperation>getContainerOfType(stm, SCTUnitOperation.class);
    this.sctUnitContextInitializer.initialize(this.context, stm.getDefinition(), op);
    blockResult = null;
    return blockResult;
  }

  protected Object _executeStatement(final CodeBlock block) {
    Object blockResult = null;
    // Checking once before the loop covers empty blocks, which would otherwise never look at the
    // monitor.
    boolean _isCanceled = this.monitor.isCanceled();
    if (_isCanceled) {
      throw new OperationCanceledException();
    }
    Object lastResult = null;
    EList<TestStatement> _code = block.getCode();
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
    // A block's value is the value of its last statement, and null when the block is empty; nested
    // operation calls without a return rely on this.
    blockResult = lastResult;
    return blockResult;
  }

  protected Object _execute(final ProceedExpression stm) {
    Object _value = this.value(stm.getValue());
    // The proceed amount must evaluate to a Long; another numeric type makes this cast throw,
    // which executeOperation records as a failure.
    final Long proceedValue = ((Long) _value);
    final ProceedUnit unit = stm.getUnit();
    boolean _equals = Objects.equals(unit, ProceedUnit.CYCLES);
    if (_equals) {
      // Cycle counts are narrowed to int, so only the low 32 bits of a larger count reach
      // cycleLeap.
      final int cycles = (proceedValue).intValue();
      this.schedulingService.cycleLeap(cycles);
    } else {
      this.schedulingService.timeLeap(this.toMilliseconds((proceedValue).longValue(), stm.getUnit()));
    }
    return null;
  }

  /**
   * Converts a proceed amount to milliseconds with integer arithmetic: 2 SECOND gives 2000, 2500
   * MICROSECOND gives 2, and 999999 NANOSECOND gives 0, so fractions of a millisecond are dropped.
   * A null or unlisted unit leaves the value unchanged.
   */
  public long toMilliseconds(final long value, final ProceedUnit unit) {
    long result = 0;
    if (unit!=null) {
      switch (unit) {
        case SECOND:
          // Unchecked long multiplication, so amounts beyond Long.MAX_VALUE / 1000 seconds wrap
          // around.
          result = (value * 1000);
          break;
        case MILLISECOND:
          result = value;
          break;
        case MICROSECOND:
          result = (value / 1000);
          break;
        case NANOSECOND:
          result = (value / 1000000);
          break;
        default:
          result = value;
          break;
      }
    } else {
      result = value;
    }
    return result;
  }

  protected Object _executeStatement(final AssertionStatement stm) {
    Object blockResult = null;
    // The assertion expression must yield a Boolean after valueSemantics conversion; a null or
    // non-Boolean value throws on the cast or unboxing, and executeOperation turns that into a
    // failure.
    Object asValue = this.valueSemantics.asValue(this.evaluate(stm.getExpression(), this.context));
    final Boolean valid = ((Boolean) asValue);
    if ((!(valid).booleanValue())) {
      // The tracer builds the failure from the statement and the current context, so the recorded
      // failure reflects values at the moment of the assertion.
      this.testCase.getFailures().add(this.failureTracer.getFailureStack(stm, this.context));
    }
    blockResult = null;
    return blockResult;
  }

  @Override
  public void tearDown() {
    // Stops the scheduler and drops the context; afterwards getExecutionContext returns null, so a
    // new context has to be supplied before the interpreter is used again.
    this.schedulingService.terminate();
    this.context = null;
  }

  @Override
  public ExecutionContext getExecutionContext() {
    return this.context;
  }

  /**
   * A reference to a test operation is run as a nested call, with the enclosing operation as owner
   * so the callee can resolve the caller's scope; any other reference goes to the inherited
   * handling.
   */
  protected Object _execute(final ElementReferenceExpression expression) {
    SCTUnitOperation operation = this.getExpressionSCTUnitOperation(expression);
    boolean _tripleNotEquals = (operation != null);
    if (_tripleNotEquals) {
      SCTUnitOperation owner = EcoreUtil2.<SCTUnitOperation>getContainerOfType(expression, SCTUnitOperation.class);
      return this.executeStatement(this.getExpressionSCTUnitOperation(expression), expression.getExpressions(), this.testCase, owner);
    }
    return this.executeElementReferenceExpression(expression);
  }

  protected Object _executeStatement(final VerifyCalledStatement stm) {
    Object result = null;
    // Each argument of the verified call is evaluated through the statement dispatcher, so the
    // tracer compares actual call arguments with values, not expressions.
    final Functions.Function1<Expression, Object> _function = (Expression exp) -> {
      return this.executeStatement(exp);
    };
    final Failure failure = this.failureTracer.getFailureStack(stm, ListExtensions.<Expression, Object>map(this.getParams(stm.getReference()), _function));
    // A null from the tracer means the verification passed, so nothing is recorded.
    if ((failure != null)) {
      this.testCase.getFailures().add(failure);
    }
    result = null;
    return result;
  }

  protected Object _executeStatement(final MockReturnStatement stm) {
    List<Object> argsResult = null;
    // getOperationArgs returns null for a reference that has no argument list, which is treated
    // here like an empty list.
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(this.getOperationArgs(stm.getReference()));
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      final Functions.Function1<Expression, Object> _function = (Expression exp) -> {
        return this.executeStatement(exp);
      };
      argsResult = ListExtensions.<Expression, Object>map(this.getOperationArgs(stm.getReference()), _function);
    } else {
      argsResult = Collections.<Object>emptyList();
    }
    final List<Object> args = argsResult;
    Iterable<SCTUnitOperationMockup> mockups = null;
    if (this.operationExecutors!=null) {
      mockups = Iterables.<SCTUnitOperationMockup>filter(this.operationExecutors, SCTUnitOperationMockup.class);
    }
    final Consumer<SCTUnitOperationMockup> _function_1 = (SCTUnitOperationMockup it) -> {
      // Each mockup receives the target operation, the evaluated arguments and the return value as
      // an unevaluated expression; executeOperation below evaluates any Expression that an
      // operation executor returns.
      it.mockReturnValue(this.getOperation(stm.getReference()), args, stm.getValue());
    };
    mockups.forEach(_function_1);
    return null;
  }

  /**
   * Same as the ElementReferenceExpression handler, but for member-style calls, whose target is
   * the feature instead of the reference.
   */
  protected Object _execute(final FeatureCall call) {
    SCTUnitOperation operation = this.getExpressionSCTUnitOperation(call);
    boolean _tripleNotEquals = (operation != null);
    if (_tripleNotEquals) {
      SCTUnitOperation owner = EcoreUtil2.<SCTUnitOperation>getContainerOfType(call, SCTUnitOperation.class);
      return this.executeStatement(this.getExpressionSCTUnitOperation(call), call.getExpressions(), this.testCase, owner);
    }
    return this.executeFeatureCall(call);
  }

  /**
   * Returns null unless the reference points at a test operation; callers use null to fall back to
   * ordinary evaluation.
   */
  protected SCTUnitOperation _getExpressionSCTUnitOperation(final ElementReferenceExpression it) {
    final EObject reference = it.getReference();
    if ((reference instanceof SCTUnitOperation)) {
      return ((SCTUnitOperation)reference);
    }
    return null;
  }

  protected SCTUnitOperation _getExpressionSCTUnitOperation(final FeatureCall it) {
    final EObject feature = it.getFeature();
    if ((feature instanceof SCTUnitOperation)) {
      EObject _feature = it.getFeature();
      return ((SCTUnitOperation) _feature);
    }
    return null;
  }

  protected List<Expression> _getOperationArgs(final ArgumentExpression it) {
    return it.getExpressions();
  }

  /**
   * Non-argument expressions have no argument list and yield null, not an empty list.
   */
  protected List<Expression> _getOperationArgs(final Expression it) {
    return null;
  }

  protected Operation _getOperation(final Expression it) {
    return null;
  }

  /**
   * Assumes the feature is an Operation; any other feature makes the cast throw a
   * ClassCastException.
   */
  protected Operation _getOperation(final FeatureCall it) {
    final EObject feature = it.getFeature();
    return ((Operation) feature);
  }

  protected Operation _getOperation(final ElementReferenceExpression it) {
    final EObject reference = it.getReference();
    return ((Operation) reference);
  }

  protected List<Expression> _getParams(final Expression it) {
    return Collections.<Expression>emptyList();
  }

  /**
   * A missing or empty argument list gives an immutable empty list, so the verification mapping
   * always receives a list.
   */
  protected List<Expression> _getParams(final ArgumentExpression it) {
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(it.getExpressions());
    if (_isNullOrEmpty) {
      return Collections.<Expression>emptyList();
    }
    return it.getExpressions();
  }

  protected Object _executeStatement(final LoopStatement stm) {
    // The guard is evaluated before each pass, so a guard that starts false never runs the body
    // and the loop returns null; otherwise the value of the last pass is returned.
    Object guardValue = this.evaluate(stm.getGuard(), this.context);
    // The guard must yield a Boolean; a null guard fails on unboxing in the while condition.
    Boolean condition = ((Boolean) guardValue);
    Object result = null;
    while ((condition).booleanValue()) {
      {
        result = this.executeStatement(stm.getBody());
        Object _evaluate = this.evaluate(stm.getGuard(), this.context);
        guardValue = _evaluate;
        condition = ((Boolean) guardValue);
      }
    }
    return result;
  }

  protected Object _executeStatement(final IfStatement stm) {
    Object guardValue = this.evaluate(stm.getCondition(), this.context);
    Boolean condition = ((Boolean) guardValue);
    Object result = null;
    // The else branch is optional; with a false condition and no else the statement yields null.
    if ((condition).booleanValue()) {
      result = this.executeStatement(stm.getThen());
    } else {
      CodeBlock _else = stm.getElse();
      boolean _tripleNotEquals = (_else != null);
      if (_tripleNotEquals) {
        result = this.executeStatement(stm.getElse());
      }
    }
    return result;
  }

  @Override
  public Object executeOperation(final IOperationExecutor executor, final ArgumentExpression expression) {
    // Operation executors may return an Expression instead of a value, and that expression is then
    // evaluated by the statement dispatcher so callers always get a value.
    Object result = super.executeOperation(executor, expression);
    if (result instanceof Expression) {
      EObject _result = (EObject)result;
      return this.executeStatement(_result);
    }
    return result;
  }

  @Override
  @XbaseGenerated
  public Object executeStatement(final EObject stm) {
    // The first matching instanceof branch wins, so an object that is both an Expression and a
    // CodeBlock goes to the Expression handler; any other type, null included, raises
    // IllegalArgumentException.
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
    } else if (stm instanceof Expression) {
      return _executeStatement((Expression)stm);
    } else if (stm instanceof CodeBlock) {
      return _executeStatement((CodeBlock)stm);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(stm).toString());
    }
  }

  @XbaseGenerated
  public Object execute(final Expression expression) {
    // Picks the most specific _execute handler by testing types in order, with SCTUnit call
    // targets and ProceedExpression handled here and the rest by inherited handlers; a null
    // expression raises IllegalArgumentException.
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
    } else if (expression instanceof AssignmentExpression) {
      return _execute((AssignmentExpression)expression);
    } else if (expression instanceof ConditionalExpression) {
      return _execute((ConditionalExpression)expression);
    } else if (expression instanceof EventRaisingExpression) {
      return _execute((EventRaisingExpression)expression);
    } else if (expression instanceof EventValueReferenceExpression) {
      return _execute((EventValueReferenceExpression)expression);
    } else if (expression instanceof ParenthesizedExpression) {
      return _execute((ParenthesizedExpression)expression);
    } else if (expression instanceof PrimitiveValueExpression) {
      return _execute((PrimitiveValueExpression)expression);
    } else if (expression instanceof TypeCastExpression) {
      return _execute((TypeCastExpression)expression);
    } else if (expression instanceof ActiveStateReferenceExpression) {
      return _execute((ActiveStateReferenceExpression)expression);
    } else if (expression instanceof ProceedExpression) {
      return _execute((ProceedExpression)expression);
    } else if (expression != null) {
      return _execute(expression);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(expression).toString());
    }
  }

  @XbaseGenerated
  public SCTUnitOperation getExpressionSCTUnitOperation(final ArgumentExpression it) {
    // Only element references and feature calls can target a test operation; any other
    // ArgumentExpression subtype raises IllegalArgumentException.
    if (it instanceof ElementReferenceExpression) {
      return _getExpressionSCTUnitOperation((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _getExpressionSCTUnitOperation((FeatureCall)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }

  @XbaseGenerated
  public List<Expression> getOperationArgs(final Expression it) {
    // Argument expressions give their arguments, other expressions give null, and a null input
    // raises IllegalArgumentException.
    if (it instanceof ArgumentExpression) {
      return _getOperationArgs((ArgumentExpression)it);
    } else if (it != null) {
      return _getOperationArgs(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }

  @XbaseGenerated
  public Operation getOperation(final Expression it) {
    // References and feature calls give their target as an Operation, other expressions give null,
    // and a null input raises IllegalArgumentException.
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

  @XbaseGenerated
  public List<Expression> getParams(final Expression it) {
    // Always yields a list for a non-null input, empty when there are no arguments; a null input
    // raises IllegalArgumentException.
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
   * Thrown by a return statement to unwind the running operation, carrying the returned value.
   */
  protected static class Return extends RuntimeException {
    /**
     * The returned value, already converted through valueSemantics, or null for a return without a
     * value.
     */
    private Object value;

    public Return(final Object value) {
      this.setValue(value);
    }

    public Object getValue() {
      return this.value;
    }

    public Object setValue(final Object value) {
      return this.value = value;
    }
  }
}
