/*
 * Supplies the names and name fragments that the C++ unit-test generator writes into test sources.
 * These cover output folders, state machine type and interface names, mock and return-value class
 * names, getter and setter names, and fixed member-function names. It extends the C naming rules
 * and overrides the parts where C++ output differs. The public dispatch methods at the end pick a
 * protected overload by the runtime type of their argument, so callers can pass any model object
 * and get the matching name. Several results depend on the injected generator entry, whose
 * identifier module name takes precedence over the statechart's own name.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.ImportScope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseMockingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.generator.c.extensions.GenerationHelper;
import com.syvilia.sctunit.generator.c.extensions.SCTUnitCNaming;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class SCTUnitCppNaming extends SCTUnitCNaming {
  @Inject
  @Extension
  private BaseNavigationExtensions _baseNavigationExtensions;
  
  @Inject
  @Extension
  private INamingService _iNamingService;
  
  @Inject
  @Extension
  private BaseMockingExtensions _baseMockingExtensions;
  
  @Inject
  @Extension
  private OriginTracing _originTracing;
  
  @Inject
  @Extension
  private CppNaming _cppNaming;
  
  @Inject
  @Extension
  protected CppFileNaming _cppFileNaming;
  
  @Inject
  @Extension
  private StatechartAnnotations _statechartAnnotations;
  
  /**
   * statechartTypeName reads the identifier module name from this entry, so the state machine type
   * name depends on the entry and not only on the statechart.
   */
  @Inject
  private GeneratorEntry entry;
  
  @Inject
  @Extension
  private CSCTUnitGenmodelEntries _cSCTUnitGenmodelEntries;
  
  @Inject
  @Extension
  private GenerationHelper _generationHelper;
  
  /**
   * Joins the gtest source folder and the test class name with a slash; if testClassName returns
   * LightTest, the result is gtests/LightTest.
   */
  public CharSequence gTestRelativeTargetFolder(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    String _gTestSourceFolder = this.gTestSourceFolder();
    _builder.append(_gTestSourceFolder);
    _builder.append("/");
    String _testClassName = this.testClassName(it);
    _builder.append(_testClassName);
    return _builder;
  }
  
  public String gTestSourceFolder() {
    return "gtests";
  }
  
  /**
   * Event-driven statecharts get the event-driven interface name and all others the cycle-based
   * one. getStatemachineModuleName makes the same choice for the module, so both names agree for
   * one statechart.
   */
  public String getStatemachineInterfaceName(final Statechart it) {
    String result = null;
    boolean _isEventDriven = this._statechartAnnotations.isEventDriven(it);
    if (_isEventDriven) {
      result = this._cppNaming.eventDrivenInterface();
    } else {
      result = this._cppNaming.cycleBasedInterface();
    }
    return result;
  }
  
  public String getStatemachineModuleName(final Statechart it) {
    String result = null;
    boolean _isEventDriven = this._statechartAnnotations.isEventDriven(it);
    if (_isEventDriven) {
      result = this._cppFileNaming.eventDrivenModule();
    } else {
      result = this._cppFileNaming.cycleBasedModule();
    }
    return result;
  }
  
  /**
   * Builds the fully qualified C++ type name. Dots and slashes in the namespace both become ::,
   * and the type name follows after a trailing ::. For namespace a.b/c and type name Light the
   * result is a::b::c::Light, while a null or empty namespace yields just Light.
   */
  protected String _typeName(final Statechart it) {
    String result = null;
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getNamespace());
    if (_isNullOrEmpty) {
      result = this.statechartTypeName(it);
    } else {
      String _namespace = it.getNamespace();
      String _replace = _namespace.replace(".", "::");
      String _replace_1 = _replace.replace("/", "::");
      String _plus = (_replace_1 + "::");
      String _statechartTypeName = this.statechartTypeName(it);
      result = (_plus + _statechartTypeName);
    }
    return result;
  }
  
  /**
   * A non-empty identifier module name from the generator entry takes precedence over the
   * statechart's name, and either way the first letter is upper-cased. So module name lightCtrl
   * gives LightCtrl; with an empty module name, a statechart named light gives Light after
   * asIdentifier.
   */
  public String statechartTypeName(final Statechart it) {
    String result = null;
    boolean _isEmpty = this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry).isEmpty();
    boolean _not = (!_isEmpty);
    if (_not) {
      result = StringExtensions.toFirstUpper(this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry));
    } else {
      result = StringExtensions.toFirstUpper(this._iNamingService.asIdentifier(it.getName()));
    }
    return result;
  }
  
  /**
   * The navigation is null-safe: if the scope has no enclosing SCTUnit class, the statechart
   * handed to prefix is null and the result is that prefix followed by Internal.
   */
  protected String _typeName(final InternalScope it) {
    SCTUnitClass _sCTUnitClass = this._baseNavigationExtensions.getSCTUnitClass(it);
    Statechart _statechart = null;
    if (_sCTUnitClass!=null) {
      _statechart=_sCTUnitClass.getStatechart();
    }
    String _prefix = this.prefix(_statechart);
    return (_prefix + "Internal");
  }
  
  /**
   * Covers scopes that are neither interface nor internal scopes, because the dispatcher routes
   * only those here; the name is the statechart prefix followed by TimeEvents.
   */
  protected String _typeName(final Scope it) {
    SCTUnitClass _sCTUnitClass = this._baseNavigationExtensions.getSCTUnitClass(it);
    Statechart _statechart = null;
    if (_sCTUnitClass!=null) {
      _statechart=_sCTUnitClass.getStatechart();
    }
    String _prefix = this.prefix(_statechart);
    return (_prefix + "TimeEvents");
  }
  
  /**
   * An interface scope's type name is its getter name, turned into a String by concatenation with
   * an empty string.
   */
  protected String _typeName(final InterfaceScope it) {
    CharSequence _getterName = this.getterName(it);
    return ("" + _getterName);
  }
  
  public String getRuncycleFunctionName() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("runCycle");
    return _builder.toString();
  }
  
  public String getEnterFunctionName() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("enter");
    return _builder.toString();
  }
  
  public String getTriggerWithoutEventFunctionName() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("triggerWithoutEvent");
    return _builder.toString();
  }
  
  public String exitFunctionName() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("exit");
    return _builder.toString();
  }
  
  public String isActiveFunctionName() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isActive");
    return _builder.toString();
  }
  
  public String isFinalFunctionName() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isFinal");
    return _builder.toString();
  }
  
  public String isStateActive() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isStateActive");
    return _builder.toString();
  }
  
  /**
   * Converts the qualified name through its string form into an identifier, then upper-cases the
   * first letter.
   */
  public String name(final QualifiedName it) {
    String _asIdentifier = this._iNamingService.asIdentifier(it.toString());
    return StringExtensions.toFirstUpper(_asIdentifier);
  }
  
  /**
   * Member-access prefix for the state machine under test: the identifier followed by ->, which
   * gives statechart->.
   */
  public String ref() {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _identifier = this.getIdentifier();
    _builder.append(_identifier);
    _builder.append("->");
    return _builder.toString();
  }
  
  public CharSequence getIdentifier() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statechart");
    return _builder;
  }
  
  /**
   * Whether an event was raised is queried through the event's own getter name.
   */
  public CharSequence isRaised(final EventDefinition it) {
    return this.getterName(it);
  }
  
  /**
   * Scopes of no more specific kind get no mock class, so callers receive null here.
   */
  protected CharSequence _mockClassName(final Scope it) {
    return null;
  }
  
  /**
   * Import scopes map to an empty name rather than null.
   */
  protected CharSequence _mockClassName(final ImportScope it) {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
  
  /**
   * A named interface user gives MockUser, while an interface with a null or empty name gives
   * MockDefault.
   */
  protected CharSequence _mockClassName(final InterfaceScope it) {
    CharSequence result = null;
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getName());
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("Mock");
      String _name = it.getName();
      String _firstUpper = StringExtensions.toFirstUpper(_name);
      _builder.append(_firstUpper);
      result = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append("MockDefault");
      result = _builder_1;
    }
    return result;
  }
  
  protected CharSequence _mockClassName(final InternalScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("MockInternal");
    return _builder;
  }
  
  /**
   * The name depends on the operation's scope. An internal-scope operation getValue gives
   * ReturnGetValue, one in an unnamed interface gives ReturnDefaultGetValue, and compute in
   * interface user gives ReturnUserCompute. Every variant ends with a line break from
   * newLineIfNotEmpty.
   */
  public CharSequence returnClassName(final Operation it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      Scope _scope = this._baseNavigationExtensions.getScope(it);
      if ((_scope instanceof InternalScope)) {
        _builder.append("Return");
        String _name = it.getName();
        String _firstUpper = StringExtensions.toFirstUpper(_name);
        _builder.append(_firstUpper);
        _builder.newLineIfNotEmpty();
      } else {
        Scope _scope_1 = this._baseNavigationExtensions.getScope(it);
        boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(((InterfaceScope) _scope_1).getName());
        if (_isNullOrEmpty) {
          _builder.append("ReturnDefault");
          String _name_1 = it.getName();
          String _firstUpper_1 = StringExtensions.toFirstUpper(_name_1);
          _builder.append(_firstUpper_1);
          _builder.newLineIfNotEmpty();
        } else {
          _builder.append("Return");
          Scope _scope_2 = this._baseNavigationExtensions.getScope(it);
          String _name_2 = ((InterfaceScope) _scope_2).getName();
          String _firstUpper_2 = StringExtensions.toFirstUpper(_name_2);
          _builder.append(_firstUpper_2);
          String _name_3 = it.getName();
          String _firstUpper_3 = StringExtensions.toFirstUpper(_name_3);
          _builder.append(_firstUpper_3);
          _builder.newLineIfNotEmpty();
        }
      }
    }
    return _builder;
  }
  
  /**
   * Names a mock return statement by the mocked operation's name plus its one-based position in
   * stms, so the third statement for compute gives compute_3. Positions follow the set's iteration
   * order, so the same set must be passed for each statement to keep the names distinct and
   * stable. A statement absent from the set gets indexOf -1 and therefore the suffix 0.
   */
  public CharSequence returnMethodName(final MockReturnStatement it, final Set<MockReturnStatement> stms) {
    StringConcatenation _builder = new StringConcatenation();
    Operation _operation = this._baseMockingExtensions.getOperation(it.getReference());
    String _name = _operation.getName();
    _builder.append(_name);
    _builder.append("_");
    int _indexOf = IterableExtensions.toList(stms).indexOf(it);
    int _plus = (_indexOf + 1);
    _builder.append(_plus);
    return _builder;
  }
  
  /**
   * A test class counts as timed if it is timed itself or its statechart has timed submachines.
   * timerServiceFileName applies the same test, so the runner class and its file name always
   * match.
   */
  public String timerServiceClass(final SCTUnitClass it) {
    boolean _or = false;
    boolean _isTimed = this._generationHelper.isTimed(it);
    if (_isTimed) {
      _or = true;
    } else {
      Statechart _statechart = it.getStatechart();
      boolean _hasTimedSubmachines = this._generationHelper.hasTimedSubmachines(_statechart);
      _or = _hasTimedSubmachines;
    }
    if (_or) {
      return "TimedSctUnitRunner";
    } else {
      return "SctUnitRunner";
    }
  }
  
  public String timerServiceFileName(final SCTUnitClass it) {
    boolean _or = false;
    boolean _isTimed = this._generationHelper.isTimed(it);
    if (_isTimed) {
      _or = true;
    } else {
      Statechart _statechart = it.getStatechart();
      boolean _hasTimedSubmachines = this._generationHelper.hasTimedSubmachines(_statechart);
      _or = _hasTimedSubmachines;
    }
    if (_or) {
      return "sc_runner_timed";
    } else {
      return "sc_runner";
    }
  }
  
  /**
   * Feature calls re-enter the dispatchers with the called feature, so the getter or setter chosen
   * is that of the feature itself.
   */
  protected CharSequence _valueGetter(final FeatureCall it) {
    return this.valueGetter(it.getFeature());
  }
  
  protected CharSequence _valueSetter(final FeatureCall it) {
    return this.valueSetter(it.getFeature());
  }
  
  /**
   * Property setters come from the inherited naming helper.
   */
  protected CharSequence _valueSetter(final Property it) {
    return this.naming.asSetter(it);
  }
  
  /**
   * Variables are read through their getter name, returned as a String.
   */
  @Override
  protected String _valueGetter(final VariableDefinition it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _getterName = this.getterName(it);
    _builder.append(_getterName);
    return _builder.toString();
  }
  
  /**
   * Examines the first origin trace of the property's type. If that trace is an interface scope,
   * the property stands for the interface and the interface's getter is used. Otherwise, including
   * when there are no traces and head returns null, the property's own getter is used.
   */
  protected String _valueGetter(final Property it) {
    String _xifexpression = null;
    Object _head = IterableExtensions.head(this._originTracing.getOriginTraces(it.getType()));
    final Object trace_it = _head;
    String _xblockexpression = null;
    {
      String _xifexpression_1 = null;
      if ((trace_it instanceof InterfaceScope)) {
        StringConcatenation _builder = new StringConcatenation();
        CharSequence _getterName = this.getterName(((EObject)trace_it));
        _builder.append(_getterName);
        _xifexpression_1 = _builder.toString();
      } else {
        StringConcatenation _builder_1 = new StringConcatenation();
        CharSequence _getterName_1 = this.getterName(it);
        _builder_1.append(_getterName_1);
        _xifexpression_1 = _builder_1.toString();
      }
      _xblockexpression = _xifexpression_1;
    }
    _xifexpression = _xblockexpression;
    return _xifexpression;
  }
  
  /**
   * Events are read through the getter produced by the inherited naming helper.
   */
  @Override
  protected String _valueGetter(final EventDefinition it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _asGetter = this.naming.asGetter(it);
    _builder.append(_asGetter);
    return _builder.toString();
  }
  
  protected CharSequence _getterName(final Property it) {
    return this.naming.asGetter(it);
  }
  
  /**
   * Scope getters come from the C++ naming helper and are followed by a line break whenever the
   * getter text is non-empty.
   */
  protected CharSequence _getterName(final Scope it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _asGetter = this._cppNaming.asGetter(it);
    _builder.append(_asGetter);
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  public CharSequence maximalParallelTimeEvents() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("maximalParallelTimeEvents");
    return _builder;
  }
  
  /**
   * Interface and internal scopes are tested before the general Scope case, so their specific
   * naming wins. Null or any other type raises IllegalArgumentException.
   */
  @XbaseGenerated
  public String typeName(final EObject it) {
    if (it instanceof InterfaceScope) {
      return _typeName((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _typeName((InternalScope)it);
    } else if (it instanceof Statechart) {
      return _typeName((Statechart)it);
    } else if (it instanceof Scope) {
      return _typeName((Scope)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.asList(it).toString());
    }
  }
  
  /**
   * Import, interface and internal scopes are matched first, and any other non-null scope falls
   * through to the overload that returns null. Null raises IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence mockClassName(final Scope it) {
    if (it instanceof ImportScope) {
      return _mockClassName((ImportScope)it);
    } else if (it instanceof InterfaceScope) {
      return _mockClassName((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _mockClassName((InternalScope)it);
    } else if (it != null) {
      return _mockClassName(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.asList(it).toString());
    }
  }
  
  /**
   * Checks run from specific to general, so the first matching type decides the overload. Any
   * other non-null object goes to the EObject overload, and null raises IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence valueGetter(final EObject it) {
    if (it instanceof EventDefinition) {
      return _valueGetter((EventDefinition)it);
    } else if (it instanceof VariableDefinition) {
      return _valueGetter((VariableDefinition)it);
    } else if (it instanceof Property) {
      return _valueGetter((Property)it);
    } else if (it instanceof ElementReferenceExpression) {
      return _valueGetter((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _valueGetter((FeatureCall)it);
    } else if (it != null) {
      return _valueGetter(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.asList(it).toString());
    }
  }
  
  /**
   * Uses the same type order as valueGetter, so a given element is read and written through a
   * matching pair of overloads.
   */
  @XbaseGenerated
  public CharSequence valueSetter(final EObject it) {
    if (it instanceof EventDefinition) {
      return _valueSetter((EventDefinition)it);
    } else if (it instanceof VariableDefinition) {
      return _valueSetter((VariableDefinition)it);
    } else if (it instanceof Property) {
      return _valueSetter((Property)it);
    } else if (it instanceof ElementReferenceExpression) {
      return _valueSetter((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _valueSetter((FeatureCall)it);
    } else if (it != null) {
      return _valueSetter(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.asList(it).toString());
    }
  }
  
  /**
   * Dispatches in the same way as valueGetter, with Scope taking the place of the expression
   * cases.
   */
  @XbaseGenerated
  public CharSequence getterName(final EObject it) {
    if (it instanceof EventDefinition) {
      return _getterName((EventDefinition)it);
    } else if (it instanceof VariableDefinition) {
      return _getterName((VariableDefinition)it);
    } else if (it instanceof Property) {
      return _getterName((Property)it);
    } else if (it instanceof Scope) {
      return _getterName((Scope)it);
    } else if (it != null) {
      return _getterName(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.asList(it).toString());
    }
  }
}
