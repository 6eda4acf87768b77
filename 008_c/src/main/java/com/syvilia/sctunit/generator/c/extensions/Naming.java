/*
 * Builds the C-side identifiers that unit-test generation needs for a statechart model: test class
 * names, file names, statechart type and function names, event raiser names, and the names of
 * operations, their parameter structs, mocks and mock behaviors. Each name is assembled from model
 * names, usually passed through the naming service's asIdentifier, given a first-letter case
 * change and followed by a fixed suffix. The public methods type, operationName,
 * operationParamStructName, operationMockClassName, mockBehaviorName and statechartNaming pick the
 * protected underscore overload by the runtime class of the element or scope. They test the more
 * specific scope kinds before plain Scope. The three injected collaborators must be in place
 * before any method is called, because nearly every name depends on them.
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
import org.syvilia.base.types.Type;
import org.syvilia.sct.generator.c.types.CTypeSystemAccess;
import org.syvilia.sct.model.sexec.naming.INamingService;
import org.syvilia.sct.model.sgraph.Scope;
import org.syvilia.sct.model.sgraph.Statechart;
import org.syvilia.sct.model.stext.stext.EventDefinition;
import org.syvilia.sct.model.stext.stext.InterfaceScope;
import org.syvilia.sct.model.stext.stext.InternalScope;

@SuppressWarnings("all")
public class Naming extends BaseNamingExtensions {
  /**
   * Navigation helper that finds the statechart, scope or test class containing a model element.
   */
  @Inject
  @Extension
  private BaseNavigationExtensions baseNavigationExtensions;
  
  /**
   * Turns raw model names into identifiers before any case change is applied.
   */
  @Inject
  @Extension
  private INamingService iNamingService;
  
  /**
   * Supplies the C type name of an operation's return type, which operationName puts in front of
   * the function name.
   */
  @Inject
  @Extension
  private CTypeSystemAccess cTypeSystemAccess;
  
  /**
   * Capitalizes the element's name and appends "Test" only when that name equals the statechart
   * name, ignoring case, so the test class never shares the statechart's name. For example,
   * element "lightSwitch" in statechart "LightSwitch" gives "LightSwitchTest", while "SwitchTests"
   * stays "SwitchTests".
   */
  public String testClassName(final SCTUnitElement it) {
    String _xblockexpression = null;
    {
      final String name = it.getName();
      final Statechart statechart = this.baseNavigationExtensions.getStatechart(it);
      String _xifexpression = null;
      // With no containing statechart, statechartName stays null, equalsIgnoreCase returns false
      // and the else branch just capitalizes the name.
      if ((statechart != null)) {
        _xifexpression = statechart.getName();
      }
      final String statechartName = _xifexpression;
      boolean _equalsIgnoreCase = name.equalsIgnoreCase(statechartName);
      if (_equalsIgnoreCase) {
        String _xblockexpression_1 = null;
        {
          final String name_1 = it.getName();
          final String classname = StringExtensions.toFirstUpper(name_1);
          _xblockexpression_1 = (classname + "Test");
        }
        _xblockexpression = _xblockexpression_1;
      } else {
        final String name_1 = it.getName();
        _xblockexpression = StringExtensions.toFirstUpper(name_1);
      }
    }
    return _xblockexpression;
  }
  
  /**
   * Appends the extension without checking whether the string already has one; sgen and sct do the
   * same.
   */
  public String cc(final String it) {
    return (it + ".cc");
  }
  
  public String sgen(final String it) {
    return (it + ".sgen");
  }
  
  public String sct(final String it) {
    return (it + ".sct");
  }
  
  /**
   * Statechart type name: the identifier form of the statechart name with its first letter
   * capitalized.
   */
  protected String _type(final Statechart it) {
    String _name = it.getName();
    String _asIdentifier = this.iNamingService.asIdentifier(_name);
    String _firstUpper = StringExtensions.toFirstUpper(_asIdentifier);
    return _firstUpper;
  }
  
  /**
   * Internal scopes are named after the statechart prefix; if asIdentifier leaves "LightSwitch"
   * unchanged, this gives "lightSwitchInternal".
   */
  protected String _type(final InternalScope it) {
    String _xblockexpression = null;
    {
      final Statechart statechart = this.baseNavigationExtensions.getStatechart(it);
      String _prefix = this.prefix(statechart);
      _xblockexpression = (_prefix + "Internal");
    }
    return _xblockexpression;
  }
  
  /**
   * Reached through type only for scopes that are neither interface nor internal scopes, and names
   * them prefix + "TimeEvents".
   */
  protected String _type(final Scope it) {
    String _xblockexpression = null;
    {
      final Statechart statechart = this.baseNavigationExtensions.getStatechart(it);
      String _prefix = this.prefix(statechart);
      _xblockexpression = (_prefix + "TimeEvents");
    }
    return _xblockexpression;
  }
  
  /**
   * Interface type name is prefix + "Iface" + the capitalized identifier form of the scope name.
   * For an interface "user" in "LightSwitch" this gives "lightSwitchIfaceUser" (assuming
   * asIdentifier keeps both names as they are). A null or empty name adds only an empty string to
   * "Iface" before asIdentifier runs.
   */
  protected String _type(final InterfaceScope it) {
    String _xblockexpression = null;
    {
      final Statechart statechart = this.baseNavigationExtensions.getStatechart(it);
      String _prefix = this.prefix(statechart);
      String _plus = (_prefix + "Iface");
      String _switchResult = null;
      final String name = it.getName();
      boolean _matched = false;
      // The _matched chain is an ordered switch: the null case is tested first, so isEmpty below
      // never runs on a null name.
      if (!_matched) {
        if (name==null) {
          _matched=true;
          _switchResult = "";
        }
      }
      if (!_matched) {
        String _name = it.getName();
        boolean _isEmpty = _name.isEmpty();
        if (_isEmpty) {
          _matched=true;
          _switchResult = "";
        }
      }
      if (!_matched) {
        _switchResult = it.getName();
      }
      String _asIdentifier = this.iNamingService.asIdentifier(_switchResult);
      String _firstUpper = StringExtensions.toFirstUpper(_asIdentifier);
      _xblockexpression = (_plus + _firstUpper);
    }
    return _xblockexpression;
  }
  
  /**
   * Lifecycle function names share the statechart prefix: "lightSwitch" gives "lightSwitch_init",
   * and the next three methods give "_runCycle", "_enter" and "_exit" in the same way.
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
   * Goes from the event to its scope, takes that scope's lower-first type name and appends
   * "_raise_" plus the lower-first event identifier. Event "On" in an unnamed interface of
   * "LightSwitch" becomes "lightSwitchIface_raise_on".
   */
  public String asRaiser(final EventDefinition it) {
    String _xblockexpression = null;
    {
      final Scope scope = this.baseNavigationExtensions.scope(it);
      String _fuctionPrefix = this.fuctionPrefix(scope);
      String _plus = (_fuctionPrefix + "_raise_");
      String _name = it.getName();
      String _asIdentifier = this.iNamingService.asIdentifier(_name);
      String _firstLower = StringExtensions.toFirstLower(_asIdentifier);
      _xblockexpression = (_plus + _firstLower);
    }
    return _xblockexpression;
  }
  
  /**
   * Common base for the scope type names and the statechart function names, so changing it renames
   * all of them together.
   */
  public String prefix(final Statechart it) {
    String _name = it.getName();
    String _asIdentifier = this.iNamingService.asIdentifier(_name);
    String _firstLower = StringExtensions.toFirstLower(_asIdentifier);
    return _firstLower;
  }
  
  /**
   * Goes through type, so the scope's runtime class decides the stem. Lower-casing the first
   * letter turns, for example, "LightSwitch" into "lightSwitch".
   */
  public String fuctionPrefix(final Scope it) {
    String _type = this.type(it);
    String _firstLower = StringExtensions.toFirstLower(_type);
    return _firstLower;
  }
  
  /**
   * Any scope other than an interface or internal scope has no operation name and returns null;
   * the other three base-Scope overloads below do the same.
   */
  protected CharSequence _operationName(final Operation op, final Scope scope) {
    return null;
  }
  
  /**
   * Builds "<C return type> <statechart>Internal_<op>", for example "<type>
   * lightSwitchInternal_compute" for operation "Compute". The statechart name here is used raw
   * with its first letter lowered, without asIdentifier. The cast requires the scope's direct
   * container to be a Statechart, or it throws ClassCastException.
   */
  protected CharSequence _operationName(final Operation op, final InternalScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    Type _type = op.getType();
    String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type);
    _builder.append(_targetLanguageName, "");
    _builder.append(" ");
    EObject _eContainer = scope.eContainer();
    String _name = ((Statechart) _eContainer).getName();
    String _firstLower = StringExtensions.toFirstLower(_name);
    _builder.append(_firstLower, "");
    _builder.append("Internal_");
    String _name_1 = op.getName();
    String _firstLower_1 = StringExtensions.toFirstLower(_name_1);
    _builder.append(_firstLower_1, "");
    return _builder;
  }
  
  /**
   * Same shape as the internal variant, but with "Iface" and, when the scope has a name, that name
   * capitalized. Scope "user" and operation "Get" give "<type> lightSwitchIfaceUser_get", and an
   * unnamed scope gives "<type> lightSwitchIface_get".
   */
  protected CharSequence _operationName(final Operation op, final InterfaceScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    Type _type = op.getType();
    String _targetLanguageName = this.cTypeSystemAccess.getTargetLanguageName(_type);
    _builder.append(_targetLanguageName, "");
    _builder.append(" ");
    EObject _eContainer = scope.eContainer();
    String _name = ((Statechart) _eContainer).getName();
    String _firstLower = StringExtensions.toFirstLower(_name);
    _builder.append(_firstLower, "");
    _builder.append("Iface");
    {
      String _name_1 = scope.getName();
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name_1);
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _name_2 = scope.getName();
        String _firstUpper = StringExtensions.toFirstUpper(_name_2);
        _builder.append(_firstUpper, "");
      }
    }
    _builder.append("_");
    String _name_3 = op.getName();
    String _firstLower_1 = StringExtensions.toFirstLower(_name_3);
    _builder.append(_firstLower_1, "");
    return _builder;
  }
  
  protected CharSequence _operationParamStructName(final Operation op, final Scope scope) {
    return null;
  }
  
  /**
   * For internal operations the struct name is only the lower-first operation name, for example
   * "compute".
   */
  protected CharSequence _operationParamStructName(final Operation op, final InternalScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    String _firstLower = StringExtensions.toFirstLower(_name);
    _builder.append(_firstLower, "");
    return _builder;
  }
  
  /**
   * A named scope puts its lower-first name before the capitalized operation name: "user" + "get"
   * gives "userGet". An unnamed scope gives just "get".
   */
  protected CharSequence _operationParamStructName(final Operation op, final InterfaceScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = scope.getName();
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _name_1 = scope.getName();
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
  
  protected CharSequence _operationMockClassName(final Operation op, final Scope scope) {
    return null;
  }
  
  /**
   * Internal operation "compute" gives mock class "ComputeMock".
   */
  protected CharSequence _operationMockClassName(final Operation op, final InternalScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    String _firstUpper = StringExtensions.toFirstUpper(_name);
    _builder.append(_firstUpper, "");
    _builder.append("Mock");
    return _builder;
  }
  
  /**
   * Capitalized scope name, when present, then capitalized operation name and "Mock":
   * "UserGetMock", or "GetMock" for an unnamed scope.
   */
  protected CharSequence _operationMockClassName(final Operation op, final InterfaceScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = scope.getName();
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _name_1 = scope.getName();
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
  
  protected CharSequence _mockBehaviorName(final Operation op, final Scope scope) {
    return null;
  }
  
  /**
   * Internal operation "Compute" gives "computeBehavior".
   */
  protected CharSequence _mockBehaviorName(final Operation op, final InternalScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    String _name = op.getName();
    String _firstLower = StringExtensions.toFirstLower(_name);
    _builder.append(_firstLower, "");
    _builder.append("Behavior");
    return _builder;
  }
  
  /**
   * Same pattern as the param struct name with "Behavior" appended: "userGetBehavior", or
   * "getBehavior" for an unnamed scope.
   */
  protected CharSequence _mockBehaviorName(final Operation op, final InterfaceScope scope) {
    StringConcatenation _builder = new StringConcatenation();
    {
      String _name = scope.getName();
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        String _name_1 = scope.getName();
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
   * The mock object is named after its class with the first letter lowered, for example
   * "UserGetMock" becomes "userGetMock".
   */
  public CharSequence operationMockObjectName(final Operation op, final Scope scope) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _operationMockClassName = this.operationMockClassName(op, scope);
    String _firstLower = StringExtensions.toFirstLower(_operationMockClassName.toString());
    _builder.append(_firstLower, "");
    return _builder;
  }
  
  /**
   * Prefixes "set" to the capitalized behavior name, for example "setUserGetBehavior". The
   * behavior name comes from the scope that navigation finds for the operation, not from the scope
   * argument.
   */
  public CharSequence setOperationBehaviorName(final Operation op, final Scope scope) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("set");
    {
      Scope _scope = this.baseNavigationExtensions.scope(op);
      CharSequence _mockBehaviorName = this.mockBehaviorName(op, _scope);
      String _firstUpper = StringExtensions.toFirstUpper(_mockBehaviorName.toString());
      _builder.append(_firstUpper, "");
    }
    return _builder;
  }
  
  /**
   * Every element resolves to the name of its test class's statechart variable, which this
   * overload fixes as "statechart".
   */
  protected CharSequence _statechartNaming(final SCTUnitClass it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statechart");
    return _builder;
  }
  
  /**
   * An operation defers to its containing test class, so every operation uses the same variable
   * name.
   */
  protected CharSequence _statechartNaming(final SCTUnitOperation it) {
    StringConcatenation _builder = new StringConcatenation();
    {
      SCTUnitClass _sCTUnitClass = this.baseNavigationExtensions.getSCTUnitClass(it);
      CharSequence _statechartNaming = this.statechartNaming(_sCTUnitClass);
      _builder.append(_statechartNaming, "");
    }
    return _builder;
  }
  
  /**
   * Expressions find their enclosing operation and go on from there. If there is none,
   * getContainerOfType yields null and the null reaches statechartNaming, which throws
   * IllegalArgumentException.
   */
  protected CharSequence _statechartNaming(final Expression it) {
    CharSequence _xblockexpression = null;
    {
      final SCTUnitOperation operation = EcoreUtil2.<SCTUnitOperation>getContainerOfType(it, SCTUnitOperation.class);
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _statechartNaming = this.statechartNaming(operation);
      _builder.append(_statechartNaming, "");
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Test statements are resolved through their enclosing operation in the same way as expressions.
   */
  protected CharSequence _statechartNaming(final TestStatement it) {
    CharSequence _xblockexpression = null;
    {
      final SCTUnitOperation operation = EcoreUtil2.<SCTUnitOperation>getContainerOfType(it, SCTUnitOperation.class);
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _statechartNaming = this.statechartNaming(operation);
      _builder.append(_statechartNaming, "");
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * InterfaceScope and InternalScope are tested before Scope because they are also Scopes and
   * would otherwise get the "TimeEvents" name. Null or any other type throws.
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
   * The scope's runtime class picks the overload; a null scope throws IllegalArgumentException
   * rather than reaching the base-Scope overload.
   */
  public CharSequence operationName(final Operation op, final Scope scope) {
    if (scope instanceof InterfaceScope) {
      return _operationName(op, (InterfaceScope)scope);
    } else if (scope instanceof InternalScope) {
      return _operationName(op, (InternalScope)scope);
    } else if (scope != null) {
      return _operationName(op, scope);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, scope).toString());
    }
  }
  
  /**
   * Same dispatch order as operationName: interface, internal, then any other non-null scope.
   */
  public CharSequence operationParamStructName(final Operation op, final Scope scope) {
    if (scope instanceof InterfaceScope) {
      return _operationParamStructName(op, (InterfaceScope)scope);
    } else if (scope instanceof InternalScope) {
      return _operationParamStructName(op, (InternalScope)scope);
    } else if (scope != null) {
      return _operationParamStructName(op, scope);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, scope).toString());
    }
  }
  
  /**
   * Same dispatch order; operationMockObjectName calls toString on what this returns.
   */
  public CharSequence operationMockClassName(final Operation op, final Scope scope) {
    if (scope instanceof InterfaceScope) {
      return _operationMockClassName(op, (InterfaceScope)scope);
    } else if (scope instanceof InternalScope) {
      return _operationMockClassName(op, (InternalScope)scope);
    } else if (scope != null) {
      return _operationMockClassName(op, scope);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, scope).toString());
    }
  }
  
  /**
   * Same dispatch order; setOperationBehaviorName calls this with the scope that navigation finds
   * for the operation.
   */
  public CharSequence mockBehaviorName(final Operation op, final Scope scope) {
    if (scope instanceof InterfaceScope) {
      return _mockBehaviorName(op, (InterfaceScope)scope);
    } else if (scope instanceof InternalScope) {
      return _mockBehaviorName(op, (InternalScope)scope);
    } else if (scope != null) {
      return _mockBehaviorName(op, scope);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(op, scope).toString());
    }
  }
  
  /**
   * Tested in the order shown, so the first matching type wins. Null or unlisted types throw
   * IllegalArgumentException.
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
