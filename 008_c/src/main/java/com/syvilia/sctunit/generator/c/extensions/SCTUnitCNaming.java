/*
 * Builds the C identifiers and call expressions that the SCTUnit C test generator emits for
 * statechart variables, events, operations and scopes, and for test operations. Public dispatchers
 * such as getHandle, valueGetter and valueSetter pick a protected underscore-prefixed variant by
 * the runtime type of their argument. Getter, setter and raiser names come from the injected
 * Naming, identifiers from INamingService, and the test file extension from the genmodel entry.
 * Handles are built by walking expression owners recursively until they reach a getter applied to
 * "&statechart". Names for mock classes, mock behaviours and parameter structs change form with
 * the kind of scope that owns the operation.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.ImportScope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.Arrays;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class SCTUnitCNaming extends BaseNamingExtensions {
  /**
   * Turns model names into C identifiers: plain ones in prefix and escaped ones in variableAccess.
   */
  @Inject
  @Extension
  private INamingService namingService;
  
  /**
   * The generator entry whose genmodel features are read in cc to find the test file extension.
   */
  @Inject
  private GeneratorEntry entry;
  
  /**
   * Source of the C getter, setter, raiser and instance names that most methods here wrap. It is
   * protected, so subclasses can reach it.
   */
  @Inject
  protected Naming naming;
  
  /**
   * Reads generator-model feature values for the entry, here only the test filename extension.
   */
  @Inject
  @Extension
  private CSCTUnitGenmodelEntries genmodelEntries;
  
  /**
   * Returns a test operation name that clashes with neither the test class name nor the statechart
   * name. It tries the raw name first, then the name with a lower-case first letter, and finally
   * appends "_op". For example, with class "Foo", statechart "foo" and operation "Foo", the raw
   * name clashes with the class and "foo" clashes with the statechart, so the result is "foo_op".
   */
  public String testOperationName(final SCTUnitOperation it) {
    String _xblockexpression = null;
    {
      String tcName = this.testClassName(this._baseNavigationExtensions.getSCTUnitClass(it));
      String opName = it.getName();
      boolean _xifexpression = false;
      // The comparison is case-sensitive, so "Foo" and "foo" count as different names. A missing
      // statechart leaves the name null, and a non-null name never equals null.
      boolean _notEqualsClass = (!Objects.<String>equals(opName, tcName));
      if (_notEqualsClass) {
        String _name = null;
        Statechart _statechart = this._baseNavigationExtensions.getStatechart(it);
        if (_statechart!=null) {
          _name=_statechart.getName();
        }
        boolean _notEqualsStatechart = (!Objects.equals(opName, _name));
        _xifexpression = _notEqualsStatechart;
      }
      if (_xifexpression) {
        return opName;
      }
      // Lower-casing the first letter can remove a clash with the class name, but it can create
      // one with a lower-case statechart name, so both checks run again.
      opName = StringExtensions.toFirstLower(opName);
      boolean _xifexpression_1 = false;
      boolean _notEqualsClass_1 = (!Objects.<String>equals(opName, tcName));
      if (_notEqualsClass_1) {
        String _name_1 = null;
        Statechart _statechart_1 = this._baseNavigationExtensions.getStatechart(it);
        if (_statechart_1!=null) {
          _name_1=_statechart_1.getName();
        }
        boolean _notEqualsStatechart_1 = (!Objects.equals(opName, _name_1));
        _xifexpression_1 = _notEqualsStatechart_1;
      }
      if (_xifexpression_1) {
        return opName;
      }
      // Neither form is free, so the suffix is what separates the operation from the other two
      // names.
      opName = (opName + "_op");
      _xblockexpression = opName;
    }
    return _xblockexpression;
  }
  
  /**
   * Fixed C identifier for the timer service instance used by the unit tests.
   */
  public String sc_timer_service() {
    return "sc_unit_timer_service";
  }
  
  /**
   * Adds the configured test file extension to a base name. For example, "main" with an extension
   * entry of "c" gives "main.c".
   */
  public String cc(final String it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append(it);
    _builder.append(".");
    String _testFilenameExtension = this.genmodelEntries.getTestFilenameExtension(this.entry);
    _builder.append(_testFilenameExtension);
    return _builder.toString();
  }
  
  /**
   * Adds the generator model extension to a base name.
   */
  public String sgen(final String it) {
    return (it + ".sgen");
  }
  
  /**
   * Fixed variable name for the test class instance in the emitted code.
   */
  public String testClassObject() {
    return "tc";
  }
  
  public String asRaiser(final EventDefinition it) {
    return this.naming.asRaiser(it);
  }
  
  public String asRaised(final EventDefinition it) {
    return this.naming.asRaised(it);
  }
  
  /**
   * Statechart prefix: the name is made a valid identifier and then its first letter is lowered.
   * For example, "TrafficLight" gives "trafficLight" if asIdentifier keeps it unchanged.
   */
  public String prefix(final Statechart it) {
    String _asIdentifier = this.namingService.asIdentifier(it.getName());
    return StringExtensions.toFirstLower(_asIdentifier);
  }
  
  /**
   * Fallback of getterName for any element that is neither an event nor a variable. It yields
   * null, so callers get no name.
   */
  protected CharSequence _getterName(final EObject e) {
    return null;
  }
  
  protected CharSequence _getterName(final VariableDefinition it) {
    return this.naming.asGetter(it);
  }
  
  /**
   * For an event, the getter is the query asking whether it was raised, not the query for its
   * value (see valueOfName).
   */
  protected CharSequence _getterName(final EventDefinition it) {
    return this.naming.asRaised(it);
  }
  
  protected String _setterName(final VariableDefinition it) {
    return this.naming.asSetter(it);
  }
  
  /**
   * Setter name for declarations that are neither events nor variables.
   */
  protected String _setterName(final Declaration it) {
    return this.naming.asSetter(it);
  }
  
  /**
   * Events are "set" by raising them, so their setter is the raiser function.
   */
  protected String _setterName(final EventDefinition it) {
    return this.naming.asRaiser(it);
  }
  
  /**
   * Name of the function that reads an event's value, as opposed to getterName, which gives the
   * raised check.
   */
  public CharSequence valueOfName(final EventDefinition it) {
    return this.naming.asGetter(it);
  }
  
  /**
   * Emits a getter call on the statechart's address, for example "<getter>(&statechart)".
   */
  @Override
  protected String _valueGetter(final VariableDefinition definition) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _getterName = this.getterName(definition);
    _builder.append(_getterName);
    _builder.append("(&");
    CharSequence _statechartNaming = this.statechartNaming();
    _builder.append(_statechartNaming);
    _builder.append(")");
    return _builder.toString();
  }
  
  @Override
  protected String _valueGetter(final EventDefinition definition) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _asGetter = this.naming.asGetter(definition);
    _builder.append(_asGetter);
    _builder.append("(&");
    CharSequence _statechartNaming = this.statechartNaming();
    _builder.append(_statechartNaming);
    _builder.append(")");
    return _builder.toString();
  }
  
  /**
   * Reads an event's value through the handle derived from the owner expression, giving
   * "<valueGetter>(<handle>)".
   */
  public String valueOfGetter(final Expression owner, final EventDefinition definition) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _valueOfName = this.valueOfName(definition);
    _builder.append(_valueOfName);
    _builder.append("(");
    {
      CharSequence _handle = this.getHandle(owner);
      _builder.append(_handle);
    }
    _builder.append(")");
    return _builder.toString();
  }
  
  /**
   * The getter name comes from the getterName dispatch, so an event gives its raised check and
   * another declaration can give null. The only argument is the owner's handle.
   */
  public String valueGetter(final Expression owner, final TypedDeclaration definition) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _getterName = this.getterName(definition);
    _builder.append(_getterName);
    _builder.append("(");
    {
      CharSequence _handle = this.getHandle(owner);
      _builder.append(_handle);
    }
    _builder.append(")");
    return _builder.toString();
  }
  
  /**
   * Setter call with the handle as its only argument, as used for raising an event without a
   * value.
   */
  public String valueSetter(final Expression owner, final Declaration definition) {
    StringConcatenation _builder = new StringConcatenation();
    String _setterName = this.setterName(definition);
    _builder.append(_setterName);
    _builder.append("(");
    {
      CharSequence _handle = this.getHandle(owner);
      _builder.append(_handle);
    }
    _builder.append(")");
    return _builder.toString();
  }
  
  /**
   * Setter call with a value after the handle. For example, a handle "h" and value "5" give
   * "<setter>(h, 5)".
   */
  public String valueSetter(final Expression owner, final Declaration definition, final CharSequence value) {
    StringConcatenation _builder = new StringConcatenation();
    String _setterName = this.setterName(definition);
    _builder.append(_setterName);
    _builder.append("(");
    {
      CharSequence _handle = this.getHandle(owner);
      _builder.append(_handle);
    }
    _builder.append(", ");
    _builder.append(value);
    _builder.append(")");
    return _builder.toString();
  }
  
  /**
   * Fallback for expressions without a known handle. It emits a C block comment that names the
   * expression instead of a handle.
   */
  protected CharSequence _getHandle(final Expression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("/*Cannot find handle for Expression: \'");
    _builder.append(it);
    _builder.append("\' */");
    return _builder;
  }
  
  /**
   * A feature that is a variable makes its own handle from the owner. For any other feature the
   * handle is taken from the owner alone, recursing down the owner chain.
   */
  protected CharSequence _getHandle(final FeatureCall it) {
    EObject _feature = it.getFeature();
    if ((_feature instanceof VariableDefinition)) {
      EObject _feature_1 = it.getFeature();
      return this.getVarHandle(it.getOwner(), ((VariableDefinition) _feature_1));
    }
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _handle = this.getHandle(it.getOwner());
    _builder.append(_handle);
    return _builder;
  }
  
  /**
   * Returns null when the reference is not a Declaration; otherwise it returns
   * "<getter>(&statechart)" for the referenced declaration.
   */
  protected CharSequence _getHandle(final ElementReferenceExpression it) {
    CharSequence _xblockexpression = null;
    {
      CharSequence result = null;
      EObject _reference = it.getReference();
      if ((_reference instanceof Declaration)) {
        StringConcatenation _builder = new StringConcatenation();
        EObject _reference_1 = it.getReference();
        CharSequence _asGetter = this.naming.asGetter(((Declaration) _reference_1));
        _builder.append(_asGetter);
        _builder.append("(&");
        CharSequence _statechartNaming = this.statechartNaming();
        _builder.append(_statechartNaming);
        _builder.append(")");
        result = _builder;
      }
      _xblockexpression = result;
    }
    return _xblockexpression;
  }
  
  /**
   * If the owner is itself a feature call, the getter is applied to that owner's handle. Otherwise
   * it is applied to the handle of this call, which getHandle resolves from its feature and owner.
   */
  protected CharSequence _getVarHandle(final FeatureCall it, final VariableDefinition variable) {
    Expression _owner = it.getOwner();
    if ((_owner instanceof FeatureCall)) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _asGetter = this.naming.asGetter(variable);
      _builder.append(_asGetter);
      _builder.append("(");
      CharSequence _handle = this.getHandle(it.getOwner());
      _builder.append(_handle);
      _builder.append(")");
      return _builder.toString();
    }
    StringConcatenation _builder_1 = new StringConcatenation();
    CharSequence _asGetter_1 = this.naming.asGetter(variable);
    _builder_1.append(_asGetter_1);
    _builder_1.append("(");
    CharSequence _handle_1 = this.getHandle(it);
    _builder_1.append(_handle_1);
    _builder_1.append(")");
    return _builder_1.toString();
  }
  
  /**
   * Uses the getter of the passed variable, not of the referenced element. The reference only
   * decides whether the argument is that element's handle or the statechart address.
   */
  protected CharSequence _getVarHandle(final ElementReferenceExpression it, final VariableDefinition variable) {
    CharSequence _xblockexpression = null;
    {
      CharSequence result = null;
      final EObject ref = this._expressionExtensions.featureOrReference(it);
      if ((ref instanceof VariableDefinition)) {
        StringConcatenation _builder = new StringConcatenation();
        CharSequence _asGetter = this.naming.asGetter(variable);
        _builder.append(_asGetter);
        _builder.append("(");
        CharSequence _handle = this.getHandle(it);
        _builder.append(_handle);
        _builder.append(")");
        return _builder.toString();
      }
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _asGetter_1 = this.naming.asGetter(variable);
      _builder_1.append(_asGetter_1);
      _builder_1.append("(&");
      CharSequence _statechartNaming = this.statechartNaming();
      _builder_1.append(_statechartNaming);
      _builder_1.append(")");
      result = _builder_1;
      _xblockexpression = result;
    }
    return _xblockexpression;
  }
  
  /**
   * Fallback for owners of any other type: a plain getter on the statechart address.
   */
  protected CharSequence _getVarHandle(final EObject it, final VariableDefinition variable) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _asGetter = this.naming.asGetter(variable);
    _builder.append(_asGetter);
    _builder.append("(&");
    CharSequence _statechartNaming = this.statechartNaming();
    _builder.append(_statechartNaming);
    _builder.append(")");
    return _builder;
  }
  
  /**
   * Emits readable placeholder text instead of a call. A property of EClass "X" gives "unknown
   * type: X".
   */
  protected String _valueGetter(final Property object) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("unknown type: ");
    String _name = object.eClass().getName();
    _builder.append(_name);
    return _builder.toString();
  }
  
  /**
   * Re-dispatches on the referenced element, so a reference to a variable yields that variable's
   * getter call.
   */
  protected String _valueGetter(final ElementReferenceExpression expression) {
    return this.valueGetter(expression.getReference()).toString();
  }
  
  /**
   * A variable's value setter is just its setter name, with no arguments.
   */
  protected CharSequence _valueSetter(final VariableDefinition it) {
    return this.naming.asSetter(it);
  }
  
  /**
   * A feature whose model root is not a Statechart, for example one from an imported model, takes
   * its setter from the owner. Otherwise the feature itself decides the setter.
   */
  protected CharSequence _valueSetter(final FeatureCall it) {
    CharSequence _xblockexpression = null;
    {
      CharSequence result = null;
      final EObject root = EcoreUtil2.getRootContainer(it.getFeature());
      if ((!(root instanceof Statechart))) {
        return this.valueSetter(it.getOwner());
      }
      CharSequence _valueSetter = this.valueSetter(it.getFeature());
      result = _valueSetter;
      _xblockexpression = result;
    }
    return _xblockexpression;
  }
  
  /**
   * Scope kinds other than import, internal and interface get no struct name (null).
   */
  protected CharSequence _operationParamStructName(final Operation op, final Scope sc) {
    return null;
  }
  
  /**
   * Import-scope operations use the operation name with a lower-case first letter.
   */
  protected CharSequence _operationParamStructName(final Operation op, final ImportScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstLower = StringExtensions.toFirstLower(op.getName());
    _builder.append(_firstLower);
    return _builder;
  }
  
  protected CharSequence _operationParamStructName(final Operation op, final InternalScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstLower = StringExtensions.toFirstLower(op.getName());
    _builder.append(_firstLower);
    return _builder;
  }
  
  /**
   * A named interface scope prefixes the operation name, in camel case. For example, scope "pump"
   * with operation "start" gives "pumpStart"; an unnamed interface gives "start".
   */
  protected CharSequence _operationParamStructName(final Operation op, final InterfaceScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(sc.getName());
    boolean _operator_not = (!_isNullOrEmpty);
    if (_operator_not) {
      String _firstLower = StringExtensions.toFirstLower(sc.getName());
      _builder.append(_firstLower);
      String _firstUpper = StringExtensions.toFirstUpper(op.getName());
      _builder.append(_firstUpper);
    } else {
      String _firstLower_1 = StringExtensions.toFirstLower(op.getName());
      _builder.append(_firstLower_1);
    }
    return _builder;
  }
  
  /**
   * Without a scope the name is the operation name with an upper-case first letter plus "Mock".
   * With a scope it is chosen by the kind of scope.
   */
  public CharSequence operationMockClassName(final Operation op) {
    Scope _scope = this._baseNavigationExtensions.getScope(op);
    boolean _tripleNotEquals = (_scope != null);
    if (_tripleNotEquals) {
      return this.operationMockClassName(op, this._baseNavigationExtensions.getScope(op));
    }
    StringConcatenation _builder = new StringConcatenation();
    String _firstUpper = StringExtensions.toFirstUpper(op.getName());
    _builder.append(_firstUpper);
    _builder.append("Mock");
    return _builder.toString();
  }
  
  /**
   * Unrecognised scope kinds get no mock class name (null).
   */
  protected CharSequence _operationMockClassName(final Operation op, final Scope sc) {
    return null;
  }
  
  protected CharSequence _operationMockClassName(final Operation op, final ImportScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstUpper = StringExtensions.toFirstUpper(op.getName());
    _builder.append(_firstUpper);
    _builder.append("Mock");
    return _builder;
  }
  
  protected CharSequence _operationMockClassName(final Operation op, final InternalScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstUpper = StringExtensions.toFirstUpper(op.getName());
    _builder.append(_firstUpper);
    _builder.append("Mock");
    return _builder;
  }
  
  /**
   * A named interface scope is prepended. For example, scope "pump" with operation "start" gives
   * "PumpStartMock", and an unnamed interface gives "StartMock".
   */
  protected CharSequence _operationMockClassName(final Operation op, final InterfaceScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(sc.getName());
    boolean _operator_not = (!_isNullOrEmpty);
    if (_operator_not) {
      String _firstUpper = StringExtensions.toFirstUpper(sc.getName());
      _builder.append(_firstUpper);
    }
    String _firstUpper_1 = StringExtensions.toFirstUpper(op.getName());
    _builder.append(_firstUpper_1);
    _builder.append("Mock");
    return _builder;
  }
  
  /**
   * Same scope-based choice as operationMockClassName, but in lower camel case with a "Behavior"
   * suffix.
   */
  public CharSequence mockBehaviorName(final Operation op) {
    Scope _scope = this._baseNavigationExtensions.getScope(op);
    boolean _tripleNotEquals = (_scope != null);
    if (_tripleNotEquals) {
      return this.mockBehaviorName(op, this._baseNavigationExtensions.getScope(op));
    }
    StringConcatenation _builder = new StringConcatenation();
    String _firstLower = StringExtensions.toFirstLower(op.getName());
    _builder.append(_firstLower);
    _builder.append("Behavior");
    return _builder.toString();
  }
  
  /**
   * Unrecognised scope kinds get an empty name, not null.
   */
  protected CharSequence _mockBehaviorName(final Operation op, final Scope sc) {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
  
  protected CharSequence _mockBehaviorName(final Operation op, final ImportScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstLower = StringExtensions.toFirstLower(op.getName());
    _builder.append(_firstLower);
    _builder.append("Behavior");
    return _builder;
  }
  
  protected CharSequence _mockBehaviorName(final Operation op, final InternalScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstLower = StringExtensions.toFirstLower(op.getName());
    _builder.append(_firstLower);
    _builder.append("Behavior");
    return _builder;
  }
  
  /**
   * For example, scope "pump" with operation "start" gives "pumpStartBehavior"; an unnamed
   * interface scope gives "startBehavior".
   */
  protected CharSequence _mockBehaviorName(final Operation op, final InterfaceScope sc) {
    StringConcatenation _builder = new StringConcatenation();
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(sc.getName());
    boolean _operator_not = (!_isNullOrEmpty);
    if (_operator_not) {
      String _firstLower = StringExtensions.toFirstLower(sc.getName());
      _builder.append(_firstLower);
      String _firstUpper = StringExtensions.toFirstUpper(op.getName());
      _builder.append(_firstUpper);
      _builder.append("Behavior");
    } else {
      String _firstLower_1 = StringExtensions.toFirstLower(op.getName());
      _builder.append(_firstLower_1);
      _builder.append("Behavior");
    }
    return _builder;
  }
  
  /**
   * Object name of the mock: the class name with a lower-case first letter. For example,
   * "PumpStartMock" gives "pumpStartMock".
   */
  public CharSequence operationMockObjectName(final Operation op) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _operationMockClassName = this.operationMockClassName(op);
    String _string = _operationMockClassName.toString();
    String _firstLower = StringExtensions.toFirstLower(_string);
    _builder.append(_firstLower);
    return _builder;
  }
  
  /**
   * Setter for a mock behaviour: "set" plus the behaviour name with an upper-case first letter.
   * For example, "pumpStartBehavior" gives "setPumpStartBehavior".
   */
  public CharSequence setOperationBehaviorName(final Operation op) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("set");
    CharSequence _mockBehaviorName = this.mockBehaviorName(op);
    String _string = _mockBehaviorName.toString();
    String _firstUpper = StringExtensions.toFirstUpper(_string);
    _builder.append(_firstUpper);
    return _builder;
  }
  
  /**
   * Name of the statechart instance variable in the test code. Every handle that ends at the
   * statechart passes its address as "&statechart".
   */
  public CharSequence statechartNaming() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statechart");
    return _builder;
  }
  
  /**
   * Direct struct member access, "statechart.<scope instance>.<escaped variable name>", which
   * bypasses the getter functions.
   */
  public CharSequence variableAccess(final VariableDefinition it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _statechartNaming = this.statechartNaming();
    _builder.append(_statechartNaming);
    _builder.append(".");
    String _instance = this.naming.instance(this._baseNavigationExtensions.getScope(it));
    _builder.append(_instance);
    _builder.append(".");
    String _escapedIdentifier = this.namingService.asEscapedIdentifier(it.getName());
    _builder.append(_escapedIdentifier);
    return _builder;
  }
  
  /**
   * Checks the more specific types first; any other non-null element falls through to the
   * null-returning fallback. A null argument throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence getterName(final EObject it) {
    if (it instanceof EventDefinition) {
      return _getterName((EventDefinition)it);
    } else if (it instanceof VariableDefinition) {
      return _getterName((VariableDefinition)it);
    } else if (it != null) {
      return _getterName(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Events become raisers, variables become setters and other non-null declarations use the
   * generic setter. A null argument throws IllegalArgumentException.
   */
  @XbaseGenerated
  public String setterName(final Declaration it) {
    if (it instanceof EventDefinition) {
      return _setterName((EventDefinition)it);
    } else if (it instanceof VariableDefinition) {
      return _setterName((VariableDefinition)it);
    } else if (it != null) {
      return _setterName(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Order matters: events and variables are checked before Property, and references are checked
   * before the catch-all EObject variant. A null argument throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence valueGetter(final EObject definition) {
    if (definition instanceof EventDefinition) {
      return _valueGetter((EventDefinition)definition);
    } else if (definition instanceof VariableDefinition) {
      return _valueGetter((VariableDefinition)definition);
    } else if (definition instanceof Property) {
      return _valueGetter((Property)definition);
    } else if (definition instanceof ElementReferenceExpression) {
      return _valueGetter((ElementReferenceExpression)definition);
    } else if (definition != null) {
      return _valueGetter(definition);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(definition).toString());
    }
  }
  
  /**
   * References and feature calls each build their own handle; any other expression gets the
   * comment placeholder. A null argument throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence getHandle(final Expression it) {
    if (it instanceof ElementReferenceExpression) {
      return _getHandle((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _getHandle((FeatureCall)it);
    } else if (it != null) {
      return _getHandle(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Chooses how the variable's getter gets its argument from the type of the owner. A null owner
   * throws IllegalArgumentException, with both arguments in the message.
   */
  @XbaseGenerated
  public CharSequence getVarHandle(final EObject it, final VariableDefinition variable) {
    if (it instanceof ElementReferenceExpression) {
      return _getVarHandle((ElementReferenceExpression)it, variable);
    } else if (it instanceof FeatureCall) {
      return _getVarHandle((FeatureCall)it, variable);
    } else if (it != null) {
      return _getVarHandle(it, variable);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, variable).toString());
    }
  }
  
  /**
   * Routes to the setter variant for the element's type. Feature calls may recurse back here
   * through their owner or feature. A null argument throws IllegalArgumentException.
   */
  @XbaseGenerated
  public CharSequence valueSetter(final EObject it) {
    if (it instanceof EventDefinition) {
      return _valueSetter((EventDefinition)it);
    } else if (it instanceof VariableDefinition) {
      return _valueSetter((VariableDefinition)it);
    } else if (it instanceof ElementReferenceExpression) {
      return _valueSetter((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _valueSetter((FeatureCall)it);
    } else if (it != null) {
      return _valueSetter(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  /**
   * Scope kinds are tested before the generic Scope fallback. A null scope throws
   * IllegalArgumentException.
   */
  @XbaseGenerated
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
   * Called only with a non-null scope from operationMockClassName(Operation); a null scope here
   * would throw IllegalArgumentException.
   */
  @XbaseGenerated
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
   * Called only with a non-null scope from mockBehaviorName(Operation); unrecognised scope kinds
   * end in the empty-name variant.
   */
  @XbaseGenerated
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
}
