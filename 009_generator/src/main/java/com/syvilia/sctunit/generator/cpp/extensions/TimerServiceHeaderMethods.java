/*
 * Produces the C++ declaration lines for the timer service class's overriding methods that set and
 * cancel timers. Each method assembles one declaration from namespace, interface and type names
 * supplied by the injected C++ naming, type, pointer and specifier helpers. Each declaration ends
 * with a line break, so successive declarations stack as separate lines in a header body.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.CppSpecifiers;
import com.syvilia.sct.generator.cpp.types.CppTypes;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

@SuppressWarnings("all")
public class TimerServiceHeaderMethods {
  @Inject
  @Extension
  protected CppNaming _cppNaming;
  
  @Inject
  @Extension
  protected CppTypes _cppTypes;
  
  @Inject
  @Extension
  protected CppPointers _cppPointers;
  
  @Inject
  @Extension
  protected CppSpecifiers _cppSpecifiers;
  
  /**
   * Declares setTimer with the timed state machine, the event id, the time in milliseconds and a
   * periodic flag as parameters. The sharedPtr text goes before the qualified interface name and
   * pointerType after it, so together they form the smart-pointer parameter type. Only override is
   * appended here, with no noexcept.
   */
  public CharSequence setTimer() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("virtual void setTimer(");
    CharSequence _sharedPtr = this._cppPointers.sharedPtr();
    _builder.append(_sharedPtr);
    String _scTimerNS = this._cppNaming.scTimerNS();
    _builder.append(_scTimerNS);
    _builder.append("::");
    String _timedInterface = this._cppNaming.timedInterface();
    _builder.append(_timedInterface);
    CharSequence _pointerType = this._cppPointers.pointerType();
    _builder.append(_pointerType);
    _builder.append(" statemachine_, ");
    String _fqName = this._cppTypes.sc_eventid().fqName();
    _builder.append(_fqName);
    _builder.append(" event, ");
    String _fqName_1 = this._cppTypes.sc_time().fqName();
    _builder.append(_fqName_1);
    _builder.append(" time_ms, ");
    String _fqName_2 = this._cppTypes.sc_bool().fqName();
    _builder.append(_fqName_2);
    _builder.append(" isPeriodic)");
    CharSequence _override = this._cppSpecifiers._override();
    _builder.append(_override);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Takes the same pointer-wrapped state machine parameter as setTimer, plus the event id. This
   * declaration carries both noexcept and override, in that order, because C++ requires the
   * exception specification before override.
   */
  public CharSequence unsetTimer() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("virtual void unsetTimer(");
    CharSequence _sharedPtr = this._cppPointers.sharedPtr();
    _builder.append(_sharedPtr);
    String _scTimerNS = this._cppNaming.scTimerNS();
    _builder.append(_scTimerNS);
    _builder.append("::");
    String _timedInterface = this._cppNaming.timedInterface();
    _builder.append(_timedInterface);
    CharSequence _pointerType = this._cppPointers.pointerType();
    _builder.append(_pointerType);
    _builder.append(" statemachine_, ");
    String _fqName = this._cppTypes.sc_eventid().fqName();
    _builder.append(_fqName);
    _builder.append(" event)");
    CharSequence _noexcept = this._cppSpecifiers._noexcept();
    _builder.append(_noexcept);
    CharSequence _override = this._cppSpecifiers._override();
    _builder.append(_override);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Takes a plain raw pointer, written literally as *, instead of the helper-built pointer type.
   * Otherwise it matches unsetTimer, including noexcept and override.
   */
  public CharSequence unsetTimerRaw() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("virtual void unsetTimerRaw(");
    String _scTimerNS = this._cppNaming.scTimerNS();
    _builder.append(_scTimerNS);
    _builder.append("::");
    String _timedInterface = this._cppNaming.timedInterface();
    _builder.append(_timedInterface);
    _builder.append("* statemachine_, ");
    String _fqName = this._cppTypes.sc_eventid().fqName();
    _builder.append(_fqName);
    _builder.append(" event)");
    CharSequence _noexcept = this._cppSpecifiers._noexcept();
    _builder.append(_noexcept);
    CharSequence _override = this._cppSpecifiers._override();
    _builder.append(_override);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
}
