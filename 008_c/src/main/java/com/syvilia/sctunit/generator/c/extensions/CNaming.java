/*
 * Builds the names used when generating C test code for statecharts: test class names, file names
 * with their suffixes, C type and function prefixes, event raiser functions, operation signatures,
 * parameter struct names, mock class and behavior names, and the variable that holds the
 * statechart under test. Most names start from a statechart or scope name, which is passed through
 * the naming service's asIdentifier and then given a lower- or upper-case first letter. Methods
 * that depend on the kind of a model element are written as protected underscore-prefixed
 * overloads, and a public method of the same name picks one with instanceof checks. These
 * dispatchers test the specific scope kinds before the general Scope case, and throw
 * IllegalArgumentException on null or on an unhandled type.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.syvilia.base.expressions.expressions.Expression;
import org.syvilia.base.types.Operation;
import org.syvilia.base.types.TypeSpecifier;
import org.syvilia.sct.generator.c.types.CTypeSystemAccess;
import org.syvilia.sct.model.sexec.naming.INamingService;
import org.syvilia.sct.model.sgraph.Scope;
import org.syvilia.sct.model.sgraph.Statechart;
import org.syvilia.sct.model.stext.stext.EventDefinition;
import org.syvilia.sct.model.stext.stext.ImportScope;
import org.syvilia.sct.model.stext.stext.InterfaceScope;
import org.syvilia.sct.model.stext.stext.InternalScope;

/**
 * Holds no state of its own beyond the three injected helpers, so each method returns the same
 * name for the same model input.
 */
@SuppressWarnings("all")
public class CNaming extends BaseNamingExtensions {
  /**
   * Finds the statechart, scope or SCTUnit class that encloses a model element; every name built
   * from a containing element goes through this.
   */
  @Inject
  @Extension
  private BaseNavigationExtensions baseNavigationExtensions;
  
  /**
   * Turns model names into valid identifiers; used for statechart, scope and event names, but not
   * for the operation names built further down.
   */
  @Inject
  @Extension
  private INamingService namingService;
  
  /**
   * Supplies the C spelling of an operation's return type for the operation signatures below.
   */
  @Inject
  @Extension
  private CTypeSystemAccess cTypeSystemAccess;
  
  /**
   * Adds "Test" only when the element and its statechart share a name ignoring case, so the test
   * class cannot clash with the generated statechart type: element "light" in statechart "Light"
   * gives "LightTest", while "lightSuite" gives "LightSuite". A null statechart makes the
   * comparison false, but a null element name throws.
   */
  public String testClassName(final SCTUnitElement it) {
    String _switchResult = null;
    String _name = it.getName();
    Statechart _statechart = this.baseNavigationExtensions.getStatechart(it);
    String _name_1 = null;
    if (_statechart!=null) {
      _name_1=_statechart.getName();
    }
    final boolean namesEqual = _name.equalsIgnoreCase(_name_1);
    if (namesEqual) {
      String _name_2 = it.getName();
      String _firstUpper = StringExtensions.toFirstUpper(_name_2);
      _switchResult = (_firstUpper + "Test");
    } else {
      String _name_3 = it.getName();
      _switchResult = StringExtensions.toFirstUpper(_name_3);
    }
    return _switchResult;
  }
  
  /**
   * Appends the file suffix as is; no check is made for a suffix already present, so "foo.cc"
   * becomes "foo.cc.cc".
   */
  public String cc(final String it) {
    String _plus = (it + ".cc");
    return _plus;
  }
  
  public String sgen(final String it) {
    String _plus = (it + ".sgen");
    return _plus;
  }
  
  public String sct(final String it) {
    String _plus = (it + ".sct");
    return _plus;
  }
  
  /**
   * The statechart type is the identifier form of its name with an upper-case first letter: if
   * asIdentifier returns "trafficLight", the result is "TrafficLight".
   */
  protected String _type(final Statechart it) {
    String _name = it.getName();
    String _asIdentifier = this.namingService.asIdentifier(_name);
    return StringExtensions.toFirstUpper(_asIdentifier);
  }
  
  /**
   * Internal scope type is the lower-case statechart prefix plus "Internal", for example
   * "trafficLightInternal".
   */
  protected String _type(final InternalScope it) {
    Statechart _statechart = this.baseNavigationExtensions.getStatechart(it);
    String _prefix = this.prefix(_statechart);
    String _plus = (_prefix + "Internal");
    return _plus;
  }
  
  /**
   * Reached through type() for any scope that is neither an interface nor an internal scope, so
   * all such scopes share the "TimeEvents" name.
   */
  protected String _type(final Scope it) {
    Statechart _statechart = this.baseNavigationExtensions.getStatechart(it);
    String _prefix = this.prefix(_statechart);
    String _plus = (_prefix + "TimeEvents");
    return _plus;
  }
  
  /**
   * An interface scope appends its identifier-form name with an upper-case first letter to the
   * prefix plus "Iface": interface "user" in "trafficLight" gives "trafficLightIfaceUser". A null
   * name is replaced by an empty string before asIdentifier is called, so the naming service never
   * receives null.
   */
  protected String _type(final InterfaceScope it) {
    Statechart _statechart = this.baseNavigationExtensions.getStatechart(it);
    String _prefix = this.prefix(_statechart);
    String _plus = (_prefix + "Iface");
    String _switchResult = null;
    if (((it.getName() == null) || it.getName().isEmpty())) {
      _switchResult = "";
    } else {
      _switchResult = it.getName();
    }
    String _name = this.namingService.asIdentifier(_switchResult);
    String _firstUpper = StringExtensions.toFirstUpper(_name);
    return (_plus + _firstUpper);
  }
  
  /**
   * The four lifecycle functions share the same pattern of statechart prefix plus a fixed suffix,
   * for example "trafficLight_init" or "trafficLight_runCycle"; a change to prefix() renames all
   * four together.
   */
  public String getInitFunctionName(final Statechart it) {
    StringConcatenation _builder = new StringConcatenation();
    String _prefix = this.prefix(it);
    _builder.append(_prefix, "");
    _builder.append("_init");
    return _builder.toString();
  }
  
  public String getRuncycleFunctionName(final Statechart it) {
    StringConcatenation _builder = new StringConcatenation();
    String _prefix = this.prefix(it);
    _builder.append(_prefix, "");
    _builder.append("_runCycle");
    return _builder.toString();
  }
  
  public String getEnterFunctionName(final Statechart it) {
    StringConcatenation _builder = new StringConcatenation();
    String _prefix = this.prefix(it);
    _builder.append(_prefix, "");
    _builder.append("_enter");
    return _builder.toString();
  }
  
  public String getExitFunctionName(final Statechart it) {
    StringConcatenation _builder = new StringConcatenation();
    String _prefix = this.prefix(it);
    _builder.append(_prefix, "");
    _builder.append("_exit");
    return _builder.toString();
  }
  
  /**
   * Builds the event raise function from its scope's function prefix: event "buttonPressed" in
   * interface "user" of "trafficLight" gives "trafficLightIfaceUser_raise_buttonPressed". If the
   * event has no scope, type() receives null and throws IllegalArgumentException.
   */
  public String asRaiser(final EventDefinition it) {
    Scope _scope = this.baseNavigationExtensions.getScope(it);
    String _fuctionPrefix = this.fuctionPrefix(_scope);
    String _plus = (_fuctionPrefix + "_raise_");
    String _name = it.getName();
    String _asIdentifier = this.namingService.asIdentifier(_name);
    String _firstLower = StringExtensions.toFirstLower(_asIdentifier);
    return (_plus + _firstLower);
  }
  
  /**
   * Unlike the statechart type name, the prefix has a lower-case first letter, so "TrafficLight"
   * as an identifier becomes "trafficLight".
   */
  public String prefix(final Statechart it) {
    String _name = it.getName();
    String _asIdentifier = this.namingService.asIdentifier(_name);
    return StringExtensions.toFirstLower(_asIdentifier);
  }
  
  /**
   * Lower-cases the first letter of the scope's type name, so an interface gives
   * "trafficLightIfaceUser" and any other plain scope gives "trafficLightTimeEvents".
   */
  public String fuctionPrefix(final Scope it) {
    String _type = this.type(it);
    return StringExtensions.toFirstLower(_type);
  }
  
  /**
   * Fallback for scopes of no specific kind; it returns null rather than a name, and callers get
   * that null back through operationName.
   */
  protected CharSequence _operationName(final Operation op, final Scope sc) {
    return null;
  }
  
  /**
   * An imported operation is declared as its C return type, a space, and its own name with a
   * lower-case first letter, with no statechart prefix: return type int and name "Compute" give
   * "int compute" when int is the C name supplied.
   */
  protected CharSequence _operationName(final Operation op, final ImportScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      TypeSpecifier _typeSpecifier = op.getTypeSpecifier();
      String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_typeSpecifier);
      _builder.append(_targetLanguageName, "");
      _builder.append(" ");
      String _name = op.getName();
      String _firstLower = StringExtensions.toFirstLower(_name);
      _builder.append(_firstLower, "");
    }
    return _builder;
  }
  
  /**
   * Casts the scope's container to Statechart, so the scope must sit directly in a statechart or a
   * ClassCastException follows. The raw statechart name is used here, not asIdentifier, giving for
   * example "int trafficLightInternal_compute".
   */
  protected CharSequence _operationName(final Operation op, final InternalScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      TypeSpecifier _typeSpecifier = op.getTypeSpecifier();
      String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_typeSpecifier);
      _builder.append(_targetLanguageName, "");
      _builder.append(" ");
      EObject _eContainer = sc.eContainer();
      String _name = ((Statechart) _eContainer).getName();
      String _firstLower = StringExtensions.toFirstLower(_name);
      _builder.append(_firstLower, "");
      _builder.append("Internal_");
      String _name_1 = op.getName();
      String _firstLower_1 = StringExtensions.toFirstLower(_name_1);
      _builder.append(_firstLower_1, "");
    }
    return _builder;
  }
  
  /**
   * Builds "<C type> <statechart>Iface<Scope>_<operation>" from raw names: named interface "user"
   * gives "int trafficLightIfaceUser_compute", and an unnamed one gives "int
   * trafficLightIface_compute". The scope's container must be a Statechart for the cast to
   * succeed.
   */
  protected CharSequence _operationName(final Operation op, final InterfaceScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      TypeSpecifier _typeSpecifier = op.getTypeSpecifier();
      String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_typeSpecifier);
      _builder.append(_targetLanguageName, "");
      _builder.append(" ");
      EObject _eContainer = sc.eContainer();
      String _name = ((Statechart) _eContainer).getName();
      String _firstLower = StringExtensions.toFirstLower(_name);
      _builder.append(_firstLower, "");
      _builder.append("Iface");
      {
        String _name_1 = sc.getName();
        boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name_1);
        boolean _not = (!_isNullOrEmpty);
        if (_not) {
          String _name_2 = sc.getName();
          String _firstUpper = StringExtensions.toFirstUpper(_name_2);
          _builder.append(_firstUpper, "");
        }
      }
      _builder.append("_");
      String _name_3 = op.getName();
      String _firstLower_1 = StringExtensions.toFirstLower(_name_3);
      _builder.append(_firstLower_1, "");
    }
    return _builder;
  }
  
  /**
   * Fallback returns null, as for operation names.
   */
  protected CharSequence _operationParamStructName(final Operation op, final Scope sc) {
    return null;
  }
  
  /**
   * Import and internal scopes use only the operation name with a lower-case first letter, for
   * example "compute".
   */
  protected CharSequence _operationParamStructName(final Operation op, final ImportScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = op.getName();
      String _firstLower = StringExtensions.toFirstLower(_name);
      _builder.append(_firstLower, "");
    }
    return _builder;
  }
  
  protected CharSequence _operationParamStructName(final Operation op, final InternalScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = op.getName();
      String _firstLower = StringExtensions.toFirstLower(_name);
      _builder.append(_firstLower, "");
    }
    return _builder;
  }
  
  /**
   * A named interface joins scope and operation in camel case so that structs of equally named
   * operations in different interfaces differ: "user" and "Compute" give "userCompute", while an
   * unnamed interface gives just "compute".
   */
  protected CharSequence _operationParamStructName(final Operation op, final InterfaceScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = sc.getName();
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _name_1 = sc.getName();
        String _firstLower = StringExtensions.toFirstLower(_name_1);
        _builder.append(_firstLower, "");
        String _name_2 = op.getName();
        String _firstUpper = StringExtensions.toFirstUpper(_name_2);
        _builder.append(_firstUpper, "");
      } else {
        String _name_3 = op.getName();
        String _firstLower_1 = StringExtensions.toFirstLower(_name_3);
        _builder.append(_firstLower_1, "");
      }
    }
    return _builder;
  }
  
  /**
   * With a scope, the name is chosen by scope kind; without one it is the operation name plus
   * "Mock", for example "ComputeMock". A plain scope of no specific kind makes this return null.
   */
  public CharSequence operationMockClassName(final Operation op) {
    StringConcatenation _builder = new StringConcatenation();
    Scope _scope = this.baseNavigationExtensions.getScope(op);
    boolean _tripleNotEquals = (_scope != null);
    if (_tripleNotEquals) {
      Scope _scope_1 = this.baseNavigationExtensions.getScope(op);
      return this.operationMockClassName(op, _scope_1);
    }
    String _name = op.getName();
    String _firstUpper = StringExtensions.toFirstUpper(_name);
    _builder.append(_firstUpper, "");
    _builder.append("Mock");
    return _builder.toString();
  }
  
  /**
   * Fallback returns null, so a mock class name exists only for operations with no scope or with
   * an import, internal or interface scope.
   */
  protected CharSequence _operationMockClassName(final Operation op, final Scope sc) {
    return null;
  }
  
  /**
   * Import and internal scopes give the same mock class name, upper-case operation name plus
   * "Mock".
   */
  protected CharSequence _operationMockClassName(final Operation op, final ImportScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    String _firstUpper = StringExtensions.toFirstUpper(_name);
    _builder.append(_firstUpper, "");
    _builder.append("Mock");
    return _builder;
  }
  
  protected CharSequence _operationMockClassName(final Operation op, final InternalScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    String _firstUpper = StringExtensions.toFirstUpper(_name);
    _builder.append(_firstUpper, "");
    _builder.append("Mock");
    return _builder;
  }
  
  /**
   * The interface name, when present, is put in front of the operation name: "user" and "compute"
   * give "UserComputeMock", an unnamed interface gives "ComputeMock".
   */
  protected CharSequence _operationMockClassName(final Operation op, final InterfaceScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = sc.getName();
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _name_1 = sc.getName();
        String _firstUpper = StringExtensions.toFirstUpper(_name_1);
        _builder.append(_firstUpper, "");
      }
    }
    String _name_2 = op.getName();
    String _firstUpper_1 = StringExtensions.toFirstUpper(_name_2);
    _builder.append(_firstUpper_1, "");
    _builder.append("Mock");
    return _builder;
  }
  
  /**
   * Same scope handling as operationMockClassName, but the result has a lower-case first letter
   * and ends in "Behavior", for example "computeBehavior" when there is no scope.
   */
  public CharSequence mockBehaviorName(final Operation op) {
    StringConcatenation _builder = new StringConcatenation();
    Scope _scope = this.baseNavigationExtensions.getScope(op);
    boolean _tripleNotEquals = (_scope != null);
    if (_tripleNotEquals) {
      Scope _scope_1 = this.baseNavigationExtensions.getScope(op);
      return this.mockBehaviorName(op, _scope_1);
    }
    String _name = op.getName();
    String _firstLower = StringExtensions.toFirstLower(_name);
    _builder.append(_firstLower, "");
    _builder.append("Behavior");
    return _builder.toString();
  }
  
  /**
   * Unlike the other fallbacks, this one returns an empty name rather than null, so
   * setOperationBehaviorName still gets a value for a plain scope.
   */
  protected CharSequence _mockBehaviorName(final Operation op, final Scope sc) {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
  
  protected CharSequence _mockBehaviorName(final Operation op, final ImportScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    String _firstLower = StringExtensions.toFirstLower(_name);
    _builder.append(_firstLower, "");
    _builder.append("Behavior");
    return _builder;
  }
  
  protected CharSequence _mockBehaviorName(final Operation op, final InternalScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    String _firstLower = StringExtensions.toFirstLower(_name);
    _builder.append(_firstLower, "");
    _builder.append("Behavior");
    return _builder;
  }
  
  /**
   * A named interface gives "userComputeBehavior", an unnamed one "computeBehavior", matching the
   * parameter struct naming with "Behavior" added.
   */
  protected CharSequence _mockBehaviorName(final Operation op, final InterfaceScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = sc.getName();
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _name_1 = sc.getName();
        String _firstLower = StringExtensions.toFirstLower(_name_1);
        _builder.append(_firstLower, "");
        String _name_2 = op.getName();
        String _firstUpper = StringExtensions.toFirstUpper(_name_2);
        _builder.append(_firstUpper, "");
        _builder.append("Behavior");
      } else {
        String _name_3 = op.getName();
        String _firstLower_1 = StringExtensions.toFirstLower(_name_3);
        _builder.append(_firstLower_1, "");
        _builder.append("Behavior");
      }
    }
    return _builder;
  }
  
  /**
   * Derives the mock object variable from the mock class name by lower-casing its first letter:
   * "UserComputeMock" becomes "userComputeMock". It calls toString on the class name, so the
   * operation needs no scope or one of the three specific scope kinds.
   */
  public CharSequence operationMockObjectName(final Operation op) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _operationMockClassName = this.operationMockClassName(op);
    String _string = _operationMockClassName.toString();
    String _firstLower = StringExtensions.toFirstLower(_string);
    _builder.append(_firstLower, "");
    return _builder;
  }
  
  /**
   * Setter name is "set" plus the behavior name with an upper-case first letter:
   * "userComputeBehavior" gives "setUserComputeBehavior".
   */
  public CharSequence setOperationBehaviorName(final Operation op) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("set");
    CharSequence _mockBehaviorName = this.mockBehaviorName(op);
    String _string = _mockBehaviorName.toString();
    String _firstUpper = StringExtensions.toFirstUpper(_string);
    _builder.append(_firstUpper, "");
    return _builder;
  }
  
  /**
   * The statechart instance variable inside a test class is always named "statechart"; the other
   * overloads walk up the model until they reach this case.
   */
  protected CharSequence _statechartNaming(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statechart");
    return _builder;
  }
  
  /**
   * Delegates to the test class that contains the operation, so every operation in a class uses
   * that class's variable name.
   */
  protected CharSequence _statechartNaming(final SCTUnitOperation it) {
    StringConcatenation _builder = new StringConcatenation();
    SCTUnitClass _sCTUnitClass = this.baseNavigationExtensions.getSCTUnitClass(it);
    CharSequence _statechartNaming = this.statechartNaming(_sCTUnitClass);
    _builder.append(_statechartNaming, "");
    return _builder;
  }
  
  /**
   * getContainerOfType also checks the expression itself and returns null when no SCTUnitOperation
   * encloses it; that null then reaches statechartNaming and throws IllegalArgumentException.
   */
  protected CharSequence _statechartNaming(final Expression it) {
    SCTUnitOperation _containerOfType = EcoreUtil2.<SCTUnitOperation>getContainerOfType(it, SCTUnitOperation.class);
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _statechartNaming = this.statechartNaming(_containerOfType);
    _builder.append(_statechartNaming, "");
    return _builder;
  }
  
  /**
   * Same lookup as for expressions: a statement outside any test operation makes the dispatcher
   * throw.
   */
  protected CharSequence _statechartNaming(final TestStatement it) {
    SCTUnitOperation _containerOfType = EcoreUtil2.<SCTUnitOperation>getContainerOfType(it, SCTUnitOperation.class);
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _statechartNaming = this.statechartNaming(_containerOfType);
    _builder.append(_statechartNaming, "");
    return _builder;
  }
  
  /**
   * Interface and internal scopes must be tested before the Scope case, or they would get the
   * "TimeEvents" name; a null argument matches no instanceof and throws.
   */
  public String type(final EObject it) {
    if (it instanceof InterfaceScope) {
      return _type((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _type((InternalScope)it);
    } else if (it instanceof Statechart) {
      return _type((Statechart)it);
    } else if (it instanceof Scope) {
      return _type((Scope)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * ImportScope, InterfaceScope and InternalScope are each tested before the general case; any
   * other non-null scope falls through to the overload that returns null, and a null scope throws.
   */
  public CharSequence operationName(final Operation op, final Scope sc) {
    if (sc instanceof ImportScope) {
      return _operationName(op, (ImportScope)sc);
    } else if (sc instanceof InterfaceScope) {
      return _operationName(op, (InterfaceScope)sc);
    } else if (sc instanceof InternalScope) {
      return _operationName(op, (InternalScope)sc);
    } else if (sc != null) {
      return _operationName(op, sc);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, sc).toString());
    }
  }
  
  /**
   * Uses the same order of checks as operationName, so a scope kind added to one dispatcher should
   * be added to the rest as well.
   */
  public CharSequence operationParamStructName(final Operation op, final Scope sc) {
    if (sc instanceof ImportScope) {
      return _operationParamStructName(op, (ImportScope)sc);
    } else if (sc instanceof InterfaceScope) {
      return _operationParamStructName(op, (InterfaceScope)sc);
    } else if (sc instanceof InternalScope) {
      return _operationParamStructName(op, (InternalScope)sc);
    } else if (sc != null) {
      return _operationParamStructName(op, sc);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, sc).toString());
    }
  }
  
  /**
   * Reached from operationMockClassName(Operation) only with a non-null scope, so the null branch
   * here throws only on direct calls.
   */
  public CharSequence operationMockClassName(final Operation op, final Scope sc) {
    if (sc instanceof ImportScope) {
      return _operationMockClassName(op, (ImportScope)sc);
    } else if (sc instanceof InterfaceScope) {
      return _operationMockClassName(op, (InterfaceScope)sc);
    } else if (sc instanceof InternalScope) {
      return _operationMockClassName(op, (InternalScope)sc);
    } else if (sc != null) {
      return _operationMockClassName(op, sc);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, sc).toString());
    }
  }
  
  /**
   * A plain scope ends up in the overload that returns an empty name, not null.
   */
  public CharSequence mockBehaviorName(final Operation op, final Scope sc) {
    if (sc instanceof ImportScope) {
      return _mockBehaviorName(op, (ImportScope)sc);
    } else if (sc instanceof InterfaceScope) {
      return _mockBehaviorName(op, (InterfaceScope)sc);
    } else if (sc instanceof InternalScope) {
      return _mockBehaviorName(op, (InternalScope)sc);
    } else if (sc != null) {
      return _mockBehaviorName(op, sc);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, sc).toString());
    }
  }
  
  /**
   * TestStatement is tested before Expression, so an object that is both is named through the
   * TestStatement overload; null or any other type throws.
   */
  public CharSequence statechartNaming(final EObject it) {
    if (it instanceof SCTUnitClass) {
      return _statechartNaming((SCTUnitClass)it);
    } else if (it instanceof SCTUnitOperation) {
      return _statechartNaming((SCTUnitOperation)it);
    } else if (it instanceof TestStatement) {
      return _statechartNaming((TestStatement)it);
    } else if (it instanceof Expression) {
      return _statechartNaming((Expression)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
