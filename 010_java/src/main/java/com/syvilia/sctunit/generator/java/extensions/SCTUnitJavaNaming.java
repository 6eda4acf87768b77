/*
 * Derives the names used in generated Java test code: the state machine class name, value getter
 * names, argument capture names and method names. Injected services feed these choices. Genmodel
 * entries and the generator entry supply a configured type name, Naming supplies state machine and
 * interface getter names, origin tracing maps a property's type back to interface scopes, and the
 * type system supplies target-language type names. valueGetter picks a _valueGetter overload by
 * runtime type. The Property overload can re-enter valueGetter with an interface scope it finds.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.java.Naming;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.java.features.JavaSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class SCTUnitJavaNaming extends BaseNamingExtensions {
  @Inject
  @Extension
  private ICodegenTypeSystemAccess codegenTypeSystemAccess;
  
  @Inject
  @Extension
  private JavaSCTUnitGenmodelEntries javaSCTUnitGenmodelEntries;
  
  @Inject
  @Extension
  private Naming naming;
  
  @Inject
  @Extension
  private OriginTracing originTracing;
  
  /**
   * This is the generator entry whose configuration decides the state machine class name.
   */
  @Inject
  private GeneratorEntry entry;
  
  /**
   * Returns the configured statechart type name, or derives the statemachine
   * class name from the statechart name if none is configured.
   */
  public String statemachineClassName(final Statechart statechart) {
    String _elvis = null;
    // A configured type name takes precedence and is returned exactly as configured, without the
    // capitalization applied to the derived name.
    String _statechartTypeName = this.javaSCTUnitGenmodelEntries.getStatechartTypeName(this.entry);
    if (_statechartTypeName != null) {
      _elvis = _statechartTypeName;
    } else {
      String _firstUpper = StringExtensions.toFirstUpper(this.naming.statemachineName(statechart.getName()));
      _elvis = _firstUpper;
    }
    return _elvis;
  }
  
  /**
   * The class name comes from the statechart the test class refers to, so it follows the same
   * precedence rule.
   */
  public String statemachineClassName(final SCTUnitClass sctUnitClass) {
    return this.statemachineClassName(sctUnitClass.getStatechart());
  }
  
  /**
   * Event definitions are queried via their isRaised getter.
   */
  protected CharSequence _valueGetter(final EventDefinition definition) {
    // An event named done yields isRaisedDone.
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("isRaised");
    String _firstUpper = StringExtensions.toFirstUpper(definition.getName());
    _builder.append(_firstUpper);
    return _builder;
  }
  
  /**
   * Interface scopes are accessed by their getter name without the trailing parentheses.
   */
  protected CharSequence _valueGetter(final InterfaceScope interfaceScope) {
    // replaceAll removes every () pair in the getter name, not just a trailing one. For example,
    // getFoo() becomes getFoo.
    return this.naming.interfaceGetterName(interfaceScope).replaceAll("\\(\\)", "");
  }
  
  // properties whose type originates from an interface scope use that scope's getter
  protected CharSequence _valueGetter(final Property prop) {
    // Takes the first InterfaceScope among the origin traces of the property's type. The result is
    // null when no trace is an interface scope, and then the inherited getter is used.
    InterfaceScope _head = IterableExtensions.<InterfaceScope>head(Iterables.<InterfaceScope>filter(this.originTracing.getOriginTraces(prop.getType()), InterfaceScope.class));
    InterfaceScope _interfaceScope = _head;
    if (_interfaceScope!=null) {
      return this.valueGetter(_interfaceScope);
    }
    return super._valueGetter(prop);
  }
  
  /**
   * The first letter of the target-language type name is lowered and Capture is appended. For
   * example, a type named String in Java yields stringCapture.
   */
  public CharSequence argumentCapture(final Type type) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstLower = StringExtensions.toFirstLower(this.codegenTypeSystemAccess.getTargetLanguageName(type));
    _builder.append(_firstLower);
    _builder.append("Capture");
    return _builder;
  }
  
  public String methodName(final SCTUnitOperation sctUnitOperation) {
    return this.operationName(sctUnitOperation);
  }
  
  /**
   * EventDefinition and VariableDefinition are tested before Property, so they get their own
   * overloads. Any other non-null object goes to the EObject overload, and null throws
   * IllegalArgumentException.
   */
  @Override
  @XbaseGenerated
  public CharSequence valueGetter(final EObject prop) {
    if (prop instanceof EventDefinition) {
      return _valueGetter((EventDefinition)prop);
    } else if (prop instanceof VariableDefinition) {
      return _valueGetter((VariableDefinition)prop);
    } else if (prop instanceof Property) {
      return _valueGetter((Property)prop);
    } else if (prop instanceof InterfaceScope) {
      return _valueGetter((InterfaceScope)prop);
    } else if (prop != null) {
      return _valueGetter(prop);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(prop).toString());
    }
  }
}
