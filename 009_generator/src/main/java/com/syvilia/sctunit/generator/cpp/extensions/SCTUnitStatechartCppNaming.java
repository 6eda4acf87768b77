/*
 * Adds to the inherited C++ naming a way to build the text of a getter call for a scope's
 * interface.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.model.sgraph.Scope;

import org.eclipse.xtend2.lib.StringConcatenation;

@SuppressWarnings("all")
public class SCTUnitStatechartCppNaming extends CppNaming {
  /**
   * Builds "get" plus interfaceName(scope) plus "()"; for example, a name Iface gives getIface().
   */
  public CharSequence access(final Scope scope) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("get");
    String _interfaceName = this.interfaceName(scope);
    _builder.append(_interfaceName);
    _builder.append("()");
    return _builder;
  }
}
