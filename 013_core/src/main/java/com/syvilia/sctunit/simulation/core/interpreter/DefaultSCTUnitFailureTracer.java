/*
 * Builds readable failure reports for SCTUnit statements, using the current simulation state. For
 * an assertion, it walks every element nested in the statement and keeps the variable references,
 * feature calls and active-state checks worth showing. Each kept element becomes a "name/value" or
 * "expected/actual" line, indented under a header that gives the assertion text and its source
 * line. For a verify-called statement, it asks the first DefaultOperationMockup among the injected
 * operation executors how often the operation ran. A report is built only when the expectation
 * does not hold. The underscore methods are per-type cases, chosen by the dispatch methods at the
 * end of the class.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.interpreter.IOperationExecutor;
import com.syvilia.base.expressions.interpreter.context.IExecutionSlotResolver;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sct.simulation.core.sexec.interpreter.DefaultOperationMockup;
import com.syvilia.sct.simulation.core.util.ExecutionContextExtensions;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;
import com.syvilia.sctunit.simulation.core.junit.Failure;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringEscapeUtils;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class DefaultSCTUnitFailureTracer implements IFailureTracer {

    /**
     * Type inferrer, used only to detect enumeration-typed references so their values can be shown
     * as qualified literal names.
     */
    @Inject
    protected ITypeSystemInferrer tsi;

    /**
     * Maps an expression to its execution slot in a context; every value shown in a report is read
     * through it.
     */
    @Inject
    protected IExecutionSlotResolver resolver;

    /**
     * Supplies the list of active states for the actual part of an active-state failure line.
     */
    @Extension
    @Inject
    protected ExecutionContextExtensions _executionContextExtensions;

    /**
     * All injected operation executors; only the DefaultOperationMockup instances among them are
     * ever used, through getMockup().
     */
    @Inject
    protected Set<IOperationExecutor> operationMockups;

    /**
     * Always returns a Failure; this method does not check whether the assertion held, so callers
     * are expected to call it only after it failed.
     */
    @Override
    public Failure getFailureStack(AssertionStatement it, ExecutionContext context) {

        // Keeps an ArgumentExpression only when doEvaluate approves it; such an element is then
        // never tested as an active-state reference. Any ActiveStateReferenceExpression that is
        // not an ArgumentExpression is always kept.
        Functions.Function1<? super EObject, Boolean> _function = (EObject it_1) -> {
            boolean _matched = false;
            if (it_1 instanceof ArgumentExpression) {
                _matched = true;
                if (this.doEvaluate(((ArgumentExpression) it_1))) {
                    return Boolean.valueOf(true);
                }
            }
            if (!_matched) {
                if (it_1 instanceof ActiveStateReferenceExpression) {
                    return Boolean.valueOf(true);
                }
            }
            return Boolean.valueOf(false);
        };
        // eAllContents walks the statement's descendants depth-first, without the statement
        // itself, so the report lines follow source order. Nested parts are visited too, such as a
        // FeatureCall's owner.
        Iterator<EObject> _filter = IteratorExtensions.<EObject>filter(it.eAllContents(), _function);
        Functions.Function1<? super EObject, String> _function_1 = (EObject it_1) -> {
            return this.failureMessage(it_1, context);
        };
        // toList forces the lazy filter and map right here, so all values are read from the
        // context once, before the message is assembled.
        final List<String> failures = IteratorExtensions.<String>toList(IteratorExtensions.map(_filter, _function_1));

        Failure _failure = new Failure();
        // operator_doubleArrow runs the lambda on the new Failure and returns that same instance.
        Failure _doubleArrow = ObjectExtensions.<Failure>operator_doubleArrow(_failure, (Failure it_1) -> {
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("Assertion failed: \"");
            CharSequence _assertionMessage = this.getAssertionMessage(it);
            _builder.append(_assertionMessage);
            _builder.append("\" (Line ");
            // The start line comes from the parsed node model, so the statement must come from
            // parsed text with a node attached.
            ICompositeNode _node = NodeModelUtils.getNode(it);
            int _startLine = _node.getStartLine();
            _builder.append(Integer.valueOf(_startLine));
            _builder.append(")");
            _builder.newLineIfNotEmpty();
            {
                for(final String failure : failures) {
                    _builder.append("\t");
                    // Passing "\t" as the indentation also indents any continuation lines inside a
                    // multi-line failure entry.
                    _builder.append(failure, "\t");
                    _builder.newLineIfNotEmpty();
                }
            }

            it_1.setMessage(_builder.toString());
        });

        return _doubleArrow;
    }

    @Override
    public Failure getFailureStack(VerifyCalledStatement it, List<Object> calledParameters) {

        // Requires the reference to resolve to an Operation; getOperation gives null for other
        // expression kinds and throws ClassCastException if the target is not an Operation.
        String _name = this.getOperation(it.getReference()).getName();

        // A negated check fails when wasNotCalled is false. A plain check fails when
        // wasCalledAtLeast is false for the given times, which may be null when no count was
        // written. Both checks use the same parameter list.
        if (it.isNegated() && !getMockup().wasNotCalled(_name, calledParameters) || (!it.isNegated() && !getMockup().wasCalledAtLeast(_name, calledParameters, it.getTimes()))) {
            Failure _failure = new Failure();
            Failure _doubleArrow = ObjectExtensions.<Failure>operator_doubleArrow(_failure, (Failure it_1) -> {
                StringConcatenation _builder = new StringConcatenation();
                _builder.append("Assertion failed: \"");
                CharSequence _assertionMessage = this.getAssertionMessage(it);
                _builder.append(_assertionMessage);
                _builder.append("\" (Line ");
                ICompositeNode _node = NodeModelUtils.getNode(it);
                int _startLine = _node.getStartLine();
                _builder.append(Integer.valueOf(_startLine));
                _builder.append(")");
                _builder.newLineIfNotEmpty();
                _builder.append("\t");
                CharSequence _verifyCalledStatementMessage = this.verifyCalledStatementMessage(it, calledParameters);
                _builder.append(_verifyCalledStatementMessage, "\t");
                _builder.newLineIfNotEmpty();
                it_1.setMessage(_builder.toString());
            });

            return _doubleArrow;
        }
        // A null result means the verification passed, so callers must treat null as success.
        return null;
    }

    public DefaultOperationMockup getMockup() {
        // Picks the first DefaultOperationMockup in the set's iteration order. head yields null
        // when the set holds none.
        return IterableExtensions.head(Iterables.<DefaultOperationMockup>filter(operationMockups, DefaultOperationMockup.class));
    }

    /**
     * The expected count is 0 for a negated check, the literal value when a count is written, and
     * 1 otherwise. For example, "called 3 times" gives 3 and a bare verify gives 1.
     */
    public CharSequence verifyCalledStatementMessage(VerifyCalledStatement it, List<Object> calledParameters) {
        CharSequence _xifexpression = null;
        long _switchResult = (long) 0;
        boolean _matched = false;
        boolean _isNegated = it.isNegated();
        if (_isNegated) {
            _matched = true;
            _switchResult = 0L;
        }
        if (!_matched) {
            IntLiteral _times = it.getTimes();
            boolean _tripleNotEquals = (_times != null);
            if (_tripleNotEquals) {
                _matched = true;
                _switchResult = it.getTimes().getValue();
            }
        }
        if (!_matched) {
            _switchResult = 1L;
        }
        final long expectedCount = _switchResult;

        String parameters = null;
        // A null list and an empty list give the same text, so the parameter clause appears only
        // when at least one argument was recorded, as in "\nwith parameters [1, 2],\n".
        if (calledParameters != null && !calledParameters.isEmpty()) {
            String _string = calledParameters.toString();
            String _plus = ("\nwith parameters " + _string);
            String _plus_1 = (_plus + ",\n");
            parameters = _plus_1;
        } else {
            parameters = ",\n";
        }

        StringConcatenation _builder = new StringConcatenation();
        _builder.append("Expected operation ");
        // The operation is looked up again here rather than passed in, so the same Operation
        // precondition as in getFailureStack applies.
        String _name = this.getOperation(it.getReference()).getName();
        _builder.append(_name);
        _builder.append(" to be called ");
        CharSequence _times = this.times(expectedCount);
        _builder.append(_times);
        _builder.append(" ");
        _builder.append(parameters);
        _builder.newLineIfNotEmpty();
        _builder.append("but it was called ");
        // The actual count is queried with the same parameter list as the expectation. A
        // parameterised check therefore reports calls with those arguments only.
        CharSequence _times_1 = this.times(this.getMockup().
            getOperationCallCount(this.getOperation(it.getReference()).getName(), calledParameters));
        _builder.append(_times_1);
        _builder.append(".");
        _xifexpression = _builder;
        return _xifexpression;
    }

    /**
     * Only exactly 1 takes the singular. 0 gives "0 times", and 2 gives "2 times".
     */
    public CharSequence times(final long times) {
        CharSequence _xifexpression = null;
        if ((times == 1)) {
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("1 time");
            _xifexpression = _builder;
        } else {
            StringConcatenation _builder_1 = new StringConcatenation();
            _builder_1.append(Long.valueOf(times));
            _builder_1.append(" times");
            _xifexpression = _builder_1;
        }
        return _xifexpression;
    }

    /**
     * An explicit error message written in the test takes precedence over the statement's own
     * text.
     */
    protected CharSequence _getAssertionMessage(final AssertionStatement it) {
        String _xifexpression = null;
        String _errorMsg = it.getErrorMsg();
        boolean _tripleNotEquals = (_errorMsg != null);
        if (_tripleNotEquals) {
            _xifexpression = it.getErrorMsg();
        } else {
            INode _node = NodeModelUtils.getNode(it);
            // Token text is used here instead of the raw node text that the TestStatement case
            // below uses. Carriage returns and line feeds are then removed outright, not replaced
            // with spaces.
            String _tokenText = NodeModelUtils.getTokenText(_node);
            String _replace = _tokenText.replace("\r", "");
            String _replace_1 = _replace.replace("\n", "");
            _xifexpression = _replace_1.trim();
        }
        final String message = _xifexpression;
        // XML escaping also turns double quotes into entities. The message therefore cannot break
        // the quotes it is wrapped in, and "a < b" becomes "a &lt; b".
        return StringEscapeUtils.escapeXml(message);
    }

    /**
     * Fallback for statements other than assertions, including verify-called statements. It uses
     * the node's raw source text.
     */
    protected CharSequence _getAssertionMessage(final TestStatement it) {
        INode _node = NodeModelUtils.getNode(it);
        String _text = _node.getText();
        // Line breaks are deleted, not turned into spaces, so "x\r\n  == 1" becomes "x  == 1" with
        // the indentation spaces kept. trim then strips only the outer whitespace.
        String _replace = _text.replace("\r", "");
        String _replace_1 = _replace.replace("\n", "");
        final String message = _replace_1.trim();
        return StringEscapeUtils.escapeXml(message);
    }

    /**
     * Fallback for kept elements without a specific case; it produces an empty entry.
     */
    protected String _failureMessage(final EObject it, final ExecutionContext context) {
        StringConcatenation _builder = new StringConcatenation();
        return _builder.toString();
    }

    /**
     * Produces, for example, "name: counter, value: 5". The value is null when the resolver finds
     * no slot.
     */
    protected String _failureMessage(final ElementReferenceExpression it, final ExecutionContext context) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("name: ");
        String _elemName = this.elemName(it.getReference());
        _builder.append(_elemName);
        _builder.append(", value: ");
        Object _value = this.value(context, it);
        _builder.append(_value);
        return _builder.toString();
    }

    /**
     * Produces, for example, "name: iface.x, value: 5". If the owner has no name, its part is
     * empty and the entry reads "name: .x".
     */
    protected String _failureMessage(final FeatureCall it, final ExecutionContext context) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("name: ");
        String _elemName = this.elemName(it.getOwner());
        _builder.append(_elemName);
        _builder.append(".");
        String _elemName_1 = this.elemName(it.getFeature());
        _builder.append(_elemName_1);
        _builder.append(", value: ");
        Object _value = this.value(context, it);
        _builder.append(_value);
        return _builder.toString();
    }

    /**
     * Produces, for example, "Expected: B, actual: [A, C]". With no active states, the list reads
     * "[]".
     */
    protected String _failureMessage(final ActiveStateReferenceExpression it, final ExecutionContext context) {
        StringConcatenation _builder = new StringConcatenation();
        _builder.append("Expected: ");
        String _name = it.getValue().getName();
        _builder.append(_name);
        _builder.append(", actual: [");
        {
            List<RegularState> _allActiveStates = this._executionContextExtensions.getAllActiveStates(context);
            boolean _hasElements = false;
            for(final RegularState state : _allActiveStates) {
                // The flag puts the separator only before the second and later names, so no comma
                // leads or trails.
                if (!_hasElements) {
                    _hasElements = true;
                } else {
                    _builder.appendImmediate(", ", "");
                }
                String _name_1 = state.getName();
                _builder.append(_name_1);
            }
        }
        _builder.append("]");
        return _builder.toString();
    }

    private String _elemName(final NamedElement it) {
        return it.getName();
    }

    /**
     * Unnamed elements contribute an empty string rather than failing.
     */
    private String _elemName(final EObject it) {
        return "";
    }

    /**
     * Unwraps a reference so that an owner written as a plain reference reports the name of the
     * element it points to.
     */
    private String _elemName(final ElementReferenceExpression it) {
        EObject _reference = it.getReference();
        return this.elemName(_reference);
    }

    /**
     * Expressions other than references and feature calls name no operation and give null.
     */
    protected Operation _getOperation(final Expression it) {
        return null;
    }

    protected Operation _getOperation(final FeatureCall it) {
        EObject _feature = it.getFeature();
        // The cast throws ClassCastException when the feature is not an Operation.
        return ((Operation) _feature);
    }

    protected Operation _getOperation(final ElementReferenceExpression it) {
        EObject _reference = it.getReference();
        return ((Operation) _reference);
    }

    protected Object _value(final ExecutionContext context, final Expression it) {
        // The resolver returns an Optional; an unresolved expression yields a null value instead
        // of an exception.
        ExecutionSlot _orElse = this.resolver.resolve(context, it).orElse(null);
        Object _xifexpression = null;
        if (_orElse != null) {
            _xifexpression = _orElse.getValue();
        }
        return _xifexpression;
    }

    /**
     * Same slot lookup as the general case, but enumeration values are rendered as
     * "TypeName.Literal", for example "Color.RED".
     */
    protected Object _value(final ExecutionContext context, final ElementReferenceExpression it) {
        ExecutionSlot _orElse = this.resolver.resolve(context, it).orElse(null);
        Object _xifexpression = null;
        if (_orElse != null) {
            _xifexpression = _orElse.getValue();
        }
        final Object value = _xifexpression;

        EnumerationType _enumerationType = this.enumerationType(it);

        boolean _tripleNotEquals = (_enumerationType != null);
        if (_tripleNotEquals) {
            EObject _reference = it.getReference();
            // Assumes the reference is a VariableDefinition and the slot value is an Enumerator. A
            // null value or a different kind of reference throws here.
            String _name = ((VariableDefinition) _reference).getTypeSpecifier().getType().getName();
            String _plus = (_name + ".");
            String _name_1 = ((Enumerator) value).getName();
            return (_plus + _name_1);
        }
        return value;
    }

    /**
     * Returns null when inference gives no result or the inferred type is not an enumeration.
     */
    public EnumerationType enumerationType(final ElementReferenceExpression it) {
        ITypeSystemInferrer.InferenceResult _infer = this.tsi.infer(it);
        Type _type = null;
        if (_infer != null) {
            _type = _infer.getType();
        }
        final Type type = _type;

        if ((type instanceof EnumerationType)) {
            return ((EnumerationType) type);
        } else {
            return null;
        }
    }

    /**
     * References to a Scope or a Type are left out of the report; all other references are shown
     * with their current value.
     */
    protected boolean _doEvaluate(final ElementReferenceExpression it) {
        boolean _matched = false;
        EObject _reference = it.getReference();
        if (_reference instanceof Scope) {
            _matched = true;
            return false;
        }
        if (!_matched) {
            if (_reference instanceof Type) {
                _matched = true;
                return false;
            }
        }
        return true;
    }

    /**
     * Enumerator literals are constants, so a call like Color.RED is not reported.
     */
    protected boolean _doEvaluate(final FeatureCall it) {
        EObject _feature = it.getFeature();
        if (_feature instanceof Enumerator) {
            return false;
        }
        return true;
    }

    /**
     * Any other argument expression, for example a literal, is never reported.
     */
    protected boolean _doEvaluate(final ArgumentExpression it) {
        return false;
    }

    @XbaseGenerated
    protected CharSequence getAssertionMessage(final TestStatement it) {
        // AssertionStatement is tested first, so it gets its own case even though it would also
        // match the TestStatement case.
        if (it instanceof AssertionStatement) {
            return _getAssertionMessage((AssertionStatement)it);
        } else if (it != null) {
            return _getAssertionMessage(it);
        } else {
            throw new IllegalArgumentException("Unhandled parameter types: " +
                Arrays.<Object>asList(it).toString());
        }
    }

    @XbaseGenerated
    protected String failureMessage(final EObject it, final ExecutionContext context) {
        // The more specific cases are tested before the general EObject one. A null element throws
        // IllegalArgumentException instead of returning a message.
        if (it instanceof ElementReferenceExpression) {
            return _failureMessage((ElementReferenceExpression)it, context);
        } else if (it instanceof FeatureCall) {
            return _failureMessage((FeatureCall)it, context);
        } else if (it instanceof ActiveStateReferenceExpression) {
            return _failureMessage((ActiveStateReferenceExpression)it, context);
        } else if (it != null) {
            return _failureMessage(it, context);
        } else {
            throw new IllegalArgumentException("Unhandled parameter types: " +
                Arrays.<Object>asList(it, context).toString());
        }
    }

    @XbaseGenerated
    private String elemName(final EObject it) {
        // ElementReferenceExpression is checked before NamedElement so that references are
        // resolved to their target's name.
        if (it instanceof ElementReferenceExpression) {
            return _elemName((ElementReferenceExpression)it);
        } else if (it instanceof NamedElement) {
            return _elemName((NamedElement)it);
        } else if (it != null) {
            return _elemName(it);
        } else {
            throw new IllegalArgumentException("Unhandled parameter types: " +
                Arrays.<Object>asList(it).toString());
        }
    }

    @XbaseGenerated
    public Operation getOperation(final Expression it) {
        // A null expression throws IllegalArgumentException. Any other non-null expression falls
        // through to the case that returns null.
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
    public Object value(final ExecutionContext context, final Expression it) {
        // Only element references receive enumeration-aware formatting; every other expression
        // gets the raw slot value.
        if (it instanceof ElementReferenceExpression) {
            return _value(context, (ElementReferenceExpression)it);
        } else if (it != null) {
            return _value(context, it);
        } else {
            throw new IllegalArgumentException("Unhandled parameter types: " +
                Arrays.<Object>asList(context, it).toString());
        }
    }

    @XbaseGenerated
    public boolean doEvaluate(final ArgumentExpression it) {
        // FeatureCall and ElementReferenceExpression each get their own rule. Any other non-null
        // argument expression is rejected through the false case.
        if (it instanceof ElementReferenceExpression) {
            return _doEvaluate((ElementReferenceExpression)it);
        } else if (it instanceof FeatureCall) {
            return _doEvaluate((FeatureCall)it);
        } else if (it != null) {
            return _doEvaluate(it);
        } else {
            throw new IllegalArgumentException("Unhandled parameter types: " +
                Arrays.<Object>asList(it).toString());
        }
    }
}
