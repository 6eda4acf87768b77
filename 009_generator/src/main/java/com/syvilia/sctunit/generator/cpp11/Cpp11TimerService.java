/*
 * Overrides the test class's timer-service hooks so that the C++11 output builds the task array in
 * place where it is passed, instead of keeping it in a member. initializeTasksArrayMember
 * therefore emits nothing, and passTasksArray emits a uniquePtr-wrapped new[] expression. The
 * _cppPointers and _cppNaming helpers it uses are not declared here, so they come from the
 * TimerService superclass.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.google.inject.Inject;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.cpp.extensions.TimerService;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

@SuppressWarnings("all")
public class Cpp11TimerService extends TimerService {
  @Inject
  @Extension
  protected GenmodelEntriesExtension _genmodelEntriesExtension;
  
  @Inject
  protected GeneratorEntry entry;
  
  /**
   * The output is empty because passTasksArray allocates the array itself, so there is no member
   * to set up.
   */
  public CharSequence initializeTasksArrayMember(final SCTUnitClass sctUnitClass) {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
  
  /**
   * For scTimerNS "ns", task name "Task" and size 3 this yields the uniquePtr text, then
   * "ns::Task[]", the pointerType text, and "(new ns::Task[3])"; the [] in the type matches the
   * array form of new.
   */
  public CharSequence passTasksArray(final SCTUnitClass sctUnitClass) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _uniquePtr = this._cppPointers.uniquePtr();
    _builder.append(_uniquePtr, "");
    String _scTimerNS = this._cppNaming.scTimerNS();
    _builder.append(_scTimerNS, "");
    _builder.append("::");
    String _timerServiceImplementationTask = this._cppNaming.timerServiceImplementationTask();
    _builder.append(_timerServiceImplementationTask, "");
    _builder.append("[]");
    CharSequence _pointerType = this._cppPointers.pointerType();
    _builder.append(_pointerType, "");
    _builder.append("(new ");
    String _scTimerNS_1 = this._cppNaming.scTimerNS();
    _builder.append(_scTimerNS_1, "");
    _builder.append("::");
    String _timerServiceImplementationTask_1 = this._cppNaming.timerServiceImplementationTask();
    _builder.append(_timerServiceImplementationTask_1, "");
    _builder.append("[");
    // The size is appended exactly as returned, so the Object's string form goes into the C++
    // brackets.
    Object _tasksArraySize = this.tasksArraySize(sctUnitClass);
    _builder.append(_tasksArraySize, "");
    _builder.append("])");
    return _builder;
  }
}
