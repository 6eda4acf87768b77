/*
 * Returns empty text from both tasks-array member hooks, so the C++11 header neither declares nor
 * frees a tasks array member.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.syvilia.sctunit.generator.cpp.extensions.TimerServiceHeader;

import org.eclipse.xtend2.lib.StringConcatenation;

@SuppressWarnings("all")
public class Cpp11TimerServiceHeader extends TimerServiceHeader {
  public CharSequence tasksArrayMember() {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
  
  public CharSequence freeTasksArrayMember() {
    StringConcatenation _builder = new StringConcatenation();
    return _builder;
  }
}
