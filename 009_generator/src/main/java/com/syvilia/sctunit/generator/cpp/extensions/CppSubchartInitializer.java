/*
 * Builds C++ source text that declares, creates, wires up, attaches a timer runner to, and deletes
 * the subchart instances held in a test's statechart variables. Each call to build appends to the
 * declaration and set-runner strings for the variable stack kept by the base class.
 * buildInitSequence appends to the inherited init text, while buildTeardownSequence prepends to
 * the inherited teardown text. Variable paths are spelled from that stack either as names joined
 * by '_' or as getter calls chained with '->'.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.common.base.Objects;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.AbstractSubchartInitializer;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * A singleton, so the two accumulated strings live in one shared instance. setUp has to run before
 * building: while a field is still null, Java string concatenation would start the text with
 * "null".
 */
@SuppressWarnings("all")
@Singleton
public class CppSubchartInitializer extends AbstractSubchartInitializer {
  /**
   * The injected helpers supply the C++ type names, getter and setter names, interface access
   * token, null literal and pointer syntax used in the emitted text.
   */
  @Inject
  @Extension
  protected SCTUnitCppNaming _sCTUnitCppNaming;
  
  @Inject
  @Extension
  protected CppNaming _cppNaming;
  
  @Inject
  @Extension
  protected Literals _literals;
  
  @Inject
  @Extension
  protected CppPointers _cppPointers;
  
  /**
   * Declarations gathered for every subchart variable built since the last setUp. The getter below
   * treats null as "not computed yet".
   */
  public String declarationSequence = null;
  
  /**
   * setTimerService calls gathered for timed subcharts. The null convention is the same as for
   * declarationSequence.
   */
  public String setRunnerSequence = null;
  
  @Override
  protected void build(final Statechart subchart, final VariableDefinition element) {
    // The base build runs first, and the two appends then read the variable stack as it stands for
    // this element.
    super.build(subchart, element);
    this.buildDelcarationSequence(subchart, element);
    this.buildSetRunnerSequence(subchart, element);
  }
  
  /**
   * Resets both strings to empty after the base setUp, so each run accumulates from nothing. The
   * returned value is an empty string.
   */
  @Override
  protected Object setUp() {
    String _xblockexpression = null;
    {
      super.setUp();
      String _string = "".toString();
      this.declarationSequence = _string;
      String _string_1 = "".toString();
      this.setRunnerSequence = _string_1;
      _xblockexpression = "".toString();
    }
    return _xblockexpression;
  }
  
  /**
   * Returns the cached text when it is non-null. Otherwise it runs perform on the statechart and
   * returns the field as perform left it; both elvis branches yield that same field.
   */
  public String getSubchartDeclarationSequence(final Statechart it) {
    String _xblockexpression = null;
    {
      String _xifexpression = null;
      String _declarationSequence = this.declarationSequence;
      boolean _tripleNotEquals = (_declarationSequence != null);
      if (_tripleNotEquals) {
        _xifexpression = this.declarationSequence;
      } else {
        String _elvis = null;
        this.perform(it);
        String _declarationSequence_1 = this.declarationSequence;
        if (_declarationSequence_1 != null) {
          _elvis = _declarationSequence_1;
        } else {
          _elvis = this.declarationSequence;
        }
        _xifexpression = _elvis;
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * Uses the same caching and perform fallback as getSubchartDeclarationSequence, applied to the
   * set-runner text.
   */
  public String getSetRunnerSequence(final Statechart it) {
    String _xblockexpression = null;
    {
      String _xifexpression = null;
      String _setRunnerSequence = this.setRunnerSequence;
      boolean _tripleNotEquals = (_setRunnerSequence != null);
      if (_tripleNotEquals) {
        _xifexpression = this.setRunnerSequence;
      } else {
        String _elvis = null;
        this.perform(it);
        String _setRunnerSequence_1 = this.setRunnerSequence;
        if (_setRunnerSequence_1 != null) {
          _elvis = _setRunnerSequence_1;
        } else {
          _elvis = this.setRunnerSequence;
        }
        _xifexpression = _elvis;
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * Joins the names of the nested subchart variables with '_'.
   */
  public String currentSubchartVariable() {
    final Function1<VariableDefinition, CharSequence> _function = (VariableDefinition it) -> {
      return it.getName();
    };
    // For a stack holding variables a then b this gives "a_b", and an empty stack gives an empty
    // string.
    return IterableExtensions.join(IteratorExtensions.<VariableDefinition>toIterable(this.variableStack.listIterator()), "", "_", "", _function).toString();
  }
  
  /**
   * Appends one pointer declaration named after the current stack path, initialised to the null
   * literal.
   */
  public void buildDelcarationSequence(final Statechart subchart, final VariableDefinition element) {
    final String variableName = this.currentSubchartVariable();
    String _declarationSequence = this.declarationSequence;
    CharSequence _subchartDeclaration = this.subchartDeclaration(subchart, variableName);
    String _plus = (_declarationSequence + _subchartDeclaration);
    this.declarationSequence = _plus;
  }
  
  /**
   * Prepends rather than appends, so the delete statements come out in the reverse order of these
   * calls.
   */
  public void buildTeardownSequence(final Statechart subchart, final VariableDefinition element) {
    final String variableName = this.currentSubchartVariable();
    CharSequence _teardownSubchart = this.teardownSubchart(subchart, variableName);
    String _plus = (_teardownSubchart + this.teardownSequence);
    this.teardownSequence = _plus;
  }
  
  /**
   * For the current stack it emits a new-expression for the flattened variable and a setter call
   * that stores the instance one level up. For timed subcharts it also adds the subchart's
   * parallel time-event count to a running total.
   */
  public void buildInitSequence(final Statechart subchart, final VariableDefinition element) {
    final ListIterator<VariableDefinition> parentIterator = this.variableStack.listIterator();
    int length = ((Object[])Conversions.unwrapArray(this.variableStack, Object.class)).length;
    int _minus = (length - 1);
    final Function1<VariableDefinition, CharSequence> _function = (VariableDefinition it) -> {
      return this.getter(it);
    };
    // Takes all but the last stacked variable. With stack [a, b] this is getter(a) followed by
    // "->". With a single variable it is empty, because join adds the trailing "->" only when at
    // least one element is present.
    final String getParentChain = IterableExtensions.join(IteratorExtensions.<VariableDefinition>toIterable(IteratorExtensions.<VariableDefinition>take(parentIterator, _minus)), "", "->", "->", _function);
    final Function1<VariableDefinition, CharSequence> _function_1 = (VariableDefinition it) -> {
      return this.getter(it);
    };
    // Walks the whole stack, so it reaches the subchart itself, for example
    // getter(a)->getter(b)->.
    final String getElementChain = IterableExtensions.join(IteratorExtensions.<VariableDefinition>toIterable(this.variableStack.listIterator()), "", "->", "->", _function_1);
    final Function1<VariableDefinition, CharSequence> _function_2 = (VariableDefinition it) -> {
      return it.getName();
    };
    // This is the same '_'-joined name that currentSubchartVariable gives, for example a_b.
    final String variableName = IterableExtensions.join(IteratorExtensions.<VariableDefinition>toIterable(this.variableStack.listIterator()), "", "_", "", _function_2).toString();
    String _initSequence = this.initSequence;
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _newSubchart = this.newSubchart(subchart, variableName);
    _builder.append(_newSubchart);
    // newSubchart adds no line break of its own, so this ends the new-expression line.
    _builder.newLineIfNotEmpty();
    String _ref = this._sCTUnitCppNaming.ref();
    _builder.append(_ref);
    // The setter is called through the parent chain, so a top-level variable is set directly on
    // the reference.
    _builder.append(getParentChain);
    CharSequence _setter = this.setter(element);
    _builder.append(_setter);
    _builder.append("(");
    CharSequence _accessSubchart = this.accessSubchart(subchart, variableName);
    _builder.append(_accessSubchart);
    _builder.append(");");
    _builder.newLineIfNotEmpty();
    {
      // Only timed subcharts add to the maximalParallelTimeEvents total, and their count is cast
      // to size_t.
      boolean _isTimed = this.isTimed(subchart);
      if (_isTimed) {
        CharSequence _maximalParallelTimeEvents = this._sCTUnitCppNaming.maximalParallelTimeEvents();
        _builder.append(_maximalParallelTimeEvents);
        _builder.append(" += (size_t)");
        String _ref_1 = this._sCTUnitCppNaming.ref();
        _builder.append(_ref_1);
        _builder.append(getElementChain);
        _builder.append("getNumberOfParallelTimeEvents");
        _builder.append("();");
        _builder.newLineIfNotEmpty();
      }
    }
    // Appending keeps the init lines in the order of the calls.
    this.initSequence = (_initSequence + _builder);
  }
  
  /**
   * For timed subcharts only, appends a setTimerService call on the subchart reached through the
   * full getter chain, then returns the updated text. The emitted line refers to a C++ variable
   * named runner, which the surrounding test code must provide.
   */
  public String buildSetRunnerSequence(final Statechart subchart, final VariableDefinition element) {
    String _xblockexpression = null;
    {
      final Function1<VariableDefinition, CharSequence> _function = (VariableDefinition it) -> {
        return this.getter(it);
      };
      final String getElementChain = IterableExtensions.join(IteratorExtensions.<VariableDefinition>toIterable(this.variableStack.listIterator()), "", "->", "->", _function);
      String _setRunnerSequence = this.setRunnerSequence;
      StringConcatenation _builder = new StringConcatenation();
      {
        boolean _isTimed = this.isTimed(subchart);
        if (_isTimed) {
          String _ref = this._sCTUnitCppNaming.ref();
          _builder.append(_ref);
          _builder.append(getElementChain);
          _builder.append("setTimerService");
          _builder.append("(runner);");
          _builder.newLineIfNotEmpty();
        }
      }
      _xblockexpression = this.setRunnerSequence = (_setRunnerSequence + _builder);
    }
    return _xblockexpression;
  }
  
  public List<Statechart> distinctReferencedSubcharts(final Statechart it) {
    // Drops repeated statecharts from getSubchartTypes using equals. Stream distinct on a list
    // keeps the order of first occurrence.
    return IterableExtensions.<Statechart>toList(IterableExtensions.<Statechart>toList(this.getSubchartTypes(it)).stream().distinct().collect(Collectors.<Statechart>toList()));
  }
  
  /**
   * Produces the type name, the pointer marker, the variable name, "= " with the null literal, and
   * a line break.
   */
  protected CharSequence subchartDeclaration(final Statechart it, final String variableName) {
    StringConcatenation _builder = new StringConcatenation();
    String _typeName = this._sCTUnitCppNaming.typeName(it);
    _builder.append(_typeName);
    _builder.append(" ");
    CharSequence _pointerType = this._cppPointers.pointerType();
    _builder.append(_pointerType);
    _builder.append(" ");
    _builder.append(variableName);
    _builder.append(" = ");
    String _nULL_LITERAL = this._literals.NULL_LITERAL();
    _builder.append(_nULL_LITERAL);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Returns just the variable name. Subclasses can override this to change how the new instance is
   * passed to the setter.
   */
  protected CharSequence accessSubchart(final Statechart it, final String variableName) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append(variableName);
    return _builder;
  }
  
  /**
   * Concatenates the interface prefix, the value getter name and "()", so the result can be
   * chained with "->".
   */
  protected CharSequence getter(final VariableDefinition it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(it);
    _builder.append(_context);
    CharSequence _valueGetter = this._sCTUnitCppNaming.valueGetter(it);
    _builder.append(_valueGetter);
    _builder.append("()");
    return _builder;
  }
  
  /**
   * Uses the same prefix as getter but adds no parentheses, because the caller appends the
   * argument list.
   */
  protected CharSequence setter(final VariableDefinition it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _context = this.context(it);
    _builder.append(_context);
    CharSequence _valueSetter = this._sCTUnitCppNaming.valueSetter(it);
    _builder.append(_valueSetter);
    return _builder;
  }
  
  /**
   * Resolves the interface prefix from the variable's container through the ifaceGetter
   * dispatcher. A variable with no container reaches the null branch there and throws.
   */
  protected CharSequence context(final VariableDefinition it) {
    EObject _eContainer = it.eContainer();
    return this.ifaceGetter(_eContainer);
  }
  
  /**
   * A named interface scope yields its getter call followed by the interface access token. An
   * unnamed scope yields an empty prefix, so its members are reached directly.
   */
  protected CharSequence _ifaceGetter(final InterfaceScope it) {
    CharSequence _xifexpression = null;
    boolean _notEquals = (!Objects.equal(it.getName(), null));
    if (_notEquals) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _asGetter = this._cppNaming.asGetter(it);
      _builder.append(_asGetter);
      _builder.append("()");
      String _ifaceAcces = this._cppNaming.ifaceAcces();
      _builder.append(_ifaceAcces);
      return _builder.toString();
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * Any other kind of container contributes no prefix.
   */
  protected CharSequence _ifaceGetter(final EObject it) {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
  
  /**
   * Emits no trailing line break; buildInitSequence adds it.
   */
  public CharSequence newSubchart(final Statechart subchart, final String variableName) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append(variableName);
    _builder.append(" = new ");
    String _typeName = this._sCTUnitCppNaming.typeName(subchart);
    _builder.append(_typeName);
    _builder.append("();");
    return _builder;
  }
  
  /**
   * Emits the delete keyword, the name, the free suffix and ';' with a line break, each pointer
   * piece taken from CppPointers.
   */
  protected CharSequence teardownSubchart(final Statechart it, final String variableName) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _deletePointer = this._cppPointers.deletePointer();
    _builder.append(_deletePointer);
    _builder.append(" ");
    _builder.append(variableName);
    CharSequence _freePointer = this._cppPointers.freePointer();
    _builder.append(_freePointer);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Dispatches on the runtime type: InterfaceScope is checked first, any other non-null object
   * goes to the generic case, and null raises IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence ifaceGetter(final EObject it) {
    if (it instanceof InterfaceScope) {
      return _ifaceGetter((InterfaceScope)it);
    } else if (it != null) {
      return _ifaceGetter(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
