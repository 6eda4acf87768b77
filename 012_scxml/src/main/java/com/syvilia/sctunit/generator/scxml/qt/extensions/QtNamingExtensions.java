/*
 * Builds names for generated Qt C++ test code: source and header file names, the base class of
 * test classes, event references and test class names. getEventName finds the event's nearest
 * enclosing Scope, and eventNameByScope then picks an overload by that scope's runtime type.
 * Events in a named interface are qualified with its name, while internal events and events in
 * unnamed interfaces stay bare. testClassName takes the inherited name and makes sure it ends in
 * "Test".
 */
package com.syvilia.sctunit.generator.scxml.qt.extensions;

import com.syvilia.base.types.Event;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class QtNamingExtensions extends BaseNamingExtensions {
  /**
   * Only appends the suffix, so "Light" becomes "Light.cpp"; the argument is not checked or
   * trimmed.
   */
  public String cpp(final String fileName) {
    return (fileName + ".cpp");
  }
  
  public String h(final String fileName) {
    return (fileName + ".h");
  }
  
  public CharSequence superClassName() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("AbstractExecutionFlowTest");
    return _builder;
  }
  
  /**
   * An event with no enclosing Scope passes null on, and the dispatcher then throws
   * IllegalArgumentException.
   */
  public String getEventName(final Event event) {
    String _xblockexpression = null;
    {
      final Scope scope = EcoreUtil2.<Scope>getContainerOfType(event, Scope.class);
      _xblockexpression = this.eventNameByScope(event, scope);
    }
    return _xblockexpression;
  }
  
  /**
   * Fallback for scopes that are neither interface nor internal scopes: the event name is null.
   */
  protected String _eventNameByScope(final Event event, final Scope scope) {
    return null;
  }
  
  /**
   * A named interface qualifies the event, so scope "sensor" and event "trigger" give
   * "sensor.trigger"; a null or empty scope name gives just "trigger".
   */
  protected String _eventNameByScope(final Event event, final InterfaceScope scope) {
    String _xifexpression = null;
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(scope.getName());
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      StringConcatenation _builder = new StringConcatenation();
      String _name = scope.getName();
      _builder.append(_name);
      _builder.append(".");
      String _name_1 = event.getName();
      _builder.append(_name_1);
      _xifexpression = _builder.toString();
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      String _name_2 = event.getName();
      _builder_1.append(_name_2);
      _xifexpression = _builder_1.toString();
    }
    return _xifexpression;
  }
  
  /**
   * Internal events are never qualified, whatever the scope is called.
   */
  protected String _eventNameByScope(final Event event, final InternalScope scope) {
    String _xblockexpression = null;
    {
      StringConcatenation _builder = new StringConcatenation();
      String _name = event.getName();
      _builder.append(_name);
      _xblockexpression = _builder.toString();
    }
    return _xblockexpression;
  }
  
  @Override
  public String testClassName(final SCTUnitElement element) {
    String _xblockexpression = null;
    {
      String _xifexpression = null;
      String name = super.testClassName(element);
      // The check ignores case, so "LightTest" and "Lighttest" are kept unchanged while "Light"
      // becomes "LightTest".
      boolean _endsWith = name.toLowerCase().endsWith("test");
      boolean _not = (!_endsWith);
      if (_not) {
        _xifexpression = (name + "Test");
      } else {
        _xifexpression = name;
      }
      name = _xifexpression;
      _xblockexpression = name;
    }
    return _xblockexpression;
  }
  
  // Dispatches to the overload matching the runtime type of the scope.
  @XbaseGenerated
  protected String eventNameByScope(final Event event, final Scope scope) {
    // Subtypes are tested before the general Scope case, so each scope reaches its most specific
    // overload; a null scope throws.
    if (scope instanceof InterfaceScope) {
      return _eventNameByScope((Event)event, (InterfaceScope)scope);
    } else if (scope instanceof InternalScope) {
      return _eventNameByScope((Event)event, (InternalScope)scope);
    } else if (scope != null) {
      return _eventNameByScope((Event)event, (Scope)scope);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(event, scope).toString());
    }
  }
}
