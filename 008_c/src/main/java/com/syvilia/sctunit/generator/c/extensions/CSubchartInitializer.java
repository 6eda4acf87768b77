/*
 * Builds the C setup and teardown text for the subchart instances of a statechart. perform clears
 * the per-run state and hands traversal to the base class. Each buildInitSequence call adds a
 * member declaration, an allocation, an init call and a setter call for one subchart variable, and
 * buildTeardownSequence prepends a matching delete. Call paths come from the inherited
 * variableStack, which is turned into nested getter calls ending at the address of the statechart
 * handle. getSubmachineMap and getSubchartMemberVariables return cached results and run perform on
 * first use.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.generator.c.CMultiStatemachine;
import com.syvilia.sct.generator.c.extensions.Naming;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.generator.base.AbstractSubchartInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IntegerRange;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;

@SuppressWarnings("all")
public class CSubchartInitializer extends AbstractSubchartInitializer {
  @Inject
  @Extension
  private CMultiStatemachine _cMultiStatemachine;
  
  @Inject
  @Extension
  private Naming _naming;
  
  @Inject
  @Extension
  private SCTUnitCNaming _sCTUnitCNaming;
  
  /**
   * Null means perform has not run yet, which the lazy getter uses as its trigger; perform sets it
   * to the empty string.
   */
  private String subchartMemberVariables = null;
  
  /**
   * The next three fields accumulate setter, init and allocation statements; perform resets
   * neither them nor instanceIndex.
   */
  private String setSubmachine = "";
  
  private String initSubmachine = "";
  
  private String createSubmachines = "";
  
  /**
   * Maps each subchart type to the call chain of every instance of that type, in build order.
   */
  private HashMap<Statechart, List<String>> submachineMap = null;
  
  private int instanceIndex = 0;
  
  /**
   * Needs perform to have set submachineMap first, or containsKey throws NullPointerException. For
   * subchart light and variable Lamp at instanceIndex 0 it adds Light* lamp_0; to the members,
   * lamp_0 = new Light(); to the allocations, an init call on lamp_0, and a setter call taking the
   * owner chain and lamp_0.
   */
  public void buildInitSequence(final Statechart subchart, final VariableDefinition element) {
    String _subchartMemberVariables = this.subchartMemberVariables;
    StringConcatenation _builder_1 = new StringConcatenation();
    String _firstUpper = StringExtensions.toFirstUpper(subchart.getName());
    _builder_1.append(_firstUpper, "");
    _builder_1.append("* ");
    String _instance = this.instance(element);
    _builder_1.append(_instance, "");
    _builder_1.append(";");
    _builder_1.newLineIfNotEmpty();
    this.subchartMemberVariables = (_subchartMemberVariables + _builder_1);
    String _createSubmachines = this.createSubmachines;
    StringConcatenation _builder_3 = new StringConcatenation();
    String _instance_1 = this.instance(element);
    _builder_3.append(_instance_1, "");
    _builder_3.append(" = new ");
    String _firstUpper_1 = StringExtensions.toFirstUpper(subchart.getName());
    _builder_3.append(_firstUpper_1, "");
    _builder_3.append("();");
    _builder_3.newLineIfNotEmpty();
    this.createSubmachines = (_createSubmachines + _builder_3);
    String _initSubmachine = this.initSubmachine;
    StringConcatenation _builder_5 = new StringConcatenation();
    CharSequence _functionId = this._cMultiStatemachine.getFunctionId("init", element.getType());
    _builder_5.append(_functionId, "");
    _builder_5.append("(");
    String _instance_2 = this.instance(element);
    _builder_5.append(_instance_2, "");
    _builder_5.append(");");
    _builder_5.newLineIfNotEmpty();
    this.initSubmachine = (_initSubmachine + _builder_5);
    String _setSubmachine = this.setSubmachine;
    StringConcatenation _builder_7 = new StringConcatenation();
    String _asSetter = this._naming.asSetter(element);
    _builder_7.append(_asSetter, "");
    _builder_7.append("(");
    String _firstChain = this.getFirstChain();
    _builder_7.append(_firstChain, "");
    _builder_7.append(", ");
    String _instance_3 = this.instance(element);
    _builder_7.append(_instance_3, "");
    _builder_7.append(");");
    _builder_7.newLineIfNotEmpty();
    this.setSubmachine = (_setSubmachine + _builder_7);
    boolean _containsKey = this.submachineMap.containsKey(subchart);
    boolean _not = (!_containsKey);
    if (_not) {
      ArrayList<String> _arrayList = new ArrayList<String>();
      this.submachineMap.put(subchart, _arrayList);
    }
    this.submachineMap.get(subchart).add(this.getChain());
    // Rebuilt from the three parts each time, so all allocations precede all init calls, which
    // precede all setter calls, whatever order the variables arrive in.
    this.initSequence = ((this.createSubmachines + this.initSubmachine) + this.setSubmachine);
  }
  
  /**
   * Create freeing the memory for submachines
   */
  public void buildTeardownSequence(final Statechart subchart, final VariableDefinition element) {
    StringConcatenation _builder = new StringConcatenation();
    // Prepended, so deletes run in reverse of build order. The name uses the current
    // instanceIndex, the one buildInitSequence used if it ran for this element first; the
    // increment gives the next element a fresh suffix.
    _builder.append("delete ");
    String _instance = this.instance(element);
    _builder.append(_instance, "");
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    String _string = _builder.toString();
    String _teardownSequence = this.teardownSequence;
    String _plus = (_string + _teardownSequence);
    this.teardownSequence = _plus;
    this.instanceIndex++;
  }
  
  /**
   * Synchronized so two calls on one instance cannot interleave their resets and traversal.
   */
  @Override
  public synchronized void perform(final Object root) {
    HashMap<Statechart, List<String>> _newHashMap = CollectionLiterals.<Statechart, List<String>>newHashMap();
    this.submachineMap = _newHashMap;
    this.subchartMemberVariables = "";
    super.perform(root);
  }
  
  /**
   * Returns the cached map when present and only otherwise runs perform on the argument. The cache
   * is not keyed by the argument, so another statechart gets the earlier result until perform runs
   * again.
   */
  public HashMap<Statechart, List<String>> getSubmachineMap(final Statechart it) {
    HashMap<Statechart, List<String>> _xblockexpression = null;
    {
      HashMap<Statechart, List<String>> _switchResult = null;
      if ((this.submachineMap != null)) {
        _switchResult = this.submachineMap;
      } else {
        HashMap<Statechart, List<String>> _xblockexpression_1 = null;
        {
          this.perform(it);
          _xblockexpression_1 = this.submachineMap;
        }
        _switchResult = _xblockexpression_1;
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }
  
  /**
   * Same lazy rule as getSubmachineMap, including the earlier result being returned for a
   * different statechart.
   */
  public String getSubchartMemberVariables(final Statechart it) {
    String _xblockexpression = null;
    {
      String _switchResult = null;
      if ((this.subchartMemberVariables != null)) {
        _switchResult = this.subchartMemberVariables;
      } else {
        String _xblockexpression_1 = null;
        {
          this.perform(it);
          _xblockexpression_1 = this.subchartMemberVariables;
        }
        _switchResult = _xblockexpression_1;
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }
  
  /**
   * Lowers the first letter of the variable name and adds an underscore and instanceIndex, so Lamp
   * at index 2 gives lamp_2.
   */
  private String instance(final VariableDefinition it) {
    StringConcatenation _builder = new StringConcatenation();
    String _firstLower = StringExtensions.toFirstLower(it.getName());
    _builder.append(_firstLower, "");
    _builder.append("_");
    _builder.append(this.instanceIndex, "");
    return _builder.toString();
  }
  
  /**
   * Call path for the stack top. With asGetter text gA and gB for entries A (bottom) and B (top),
   * and statechart naming H, the result is gB(gA(&H)); an empty stack gives (&H).
   */
  private String getChain() {
    String _xblockexpression = null;
    {
      String _switchResult = null;
      int _length = ((Object[])Conversions.unwrapArray(this.variableStack, Object.class)).length;
      boolean _greaterThan = (_length > 0);
      if (_greaterThan) {
        String _xblockexpression_1 = null;
        {
          // Cloned because reverse reorders the list it is given, and reversing variableStack
          // itself would change its order for later use.
          Object _clone = this.variableStack.clone();
          final List<VariableDefinition> stack = ListExtensions.<VariableDefinition>reverse(((Stack<VariableDefinition>) _clone));
          int _length_1 = ((Object[])Conversions.unwrapArray(stack, Object.class)).length;
          // terminatedHandle(n) yields n + 1 closing parentheses, so size - 1 closes exactly one
          // per getter.
          final int terminatedHandleSize = (_length_1 - 1);
          final Functions.Function1<VariableDefinition, CharSequence> _function = new Functions.Function1<VariableDefinition, CharSequence>() {
              public CharSequence apply(final VariableDefinition e) {
                return CSubchartInitializer.this._naming.asGetter(e);
              }
            };
          // join puts ( between getter texts and appends the handle, which opens the last getter's
          // argument list.
          _xblockexpression_1 = IteratorExtensions.join(stack.listIterator(), "", "(", this.terminatedHandle(terminatedHandleSize), _function);
        }
        _switchResult = _xblockexpression_1;
      } else {
        String _xblockexpression_2 = null;
        {
          StringConcatenation _builder = new StringConcatenation();
          CharSequence _terminatedHandle = this.terminatedHandle(0);
          _builder.append(_terminatedHandle, "");
          _xblockexpression_2 = _builder.toString();
        }
        _switchResult = _xblockexpression_2;
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }
  
  /**
   * Call path for the entry below the stack top, passed as the owner to the setter. For A
   * (bottom), B (top) it drops gB and gives gA(&H); fewer than two entries give (&H).
   */
  private String getFirstChain() {
    String _xblockexpression = null;
    {
      String _switchResult = null;
      int _length = ((Object[])Conversions.unwrapArray(this.variableStack, Object.class)).length;
      boolean _greaterThan = (_length > 1);
      if (_greaterThan) {
        String _xblockexpression_1 = null;
        {
          Object _clone = this.variableStack.clone();
          final List<VariableDefinition> stack = ListExtensions.<VariableDefinition>reverse(((Stack<VariableDefinition>) _clone));
          int _length_1 = ((Object[])Conversions.unwrapArray(stack, Object.class)).length;
          // Two less than the size because one getter is skipped.
          final int terminatedHandleSize = (_length_1 - 2);
          final Functions.Function1<VariableDefinition, CharSequence> _function = new Functions.Function1<VariableDefinition, CharSequence>() {
              public CharSequence apply(final VariableDefinition e) {
                return CSubchartInitializer.this._naming.asGetter(e);
              }
            };
          _xblockexpression_1 = IteratorExtensions.join(this.<VariableDefinition>skipFirstIterator(stack), "", "(", this.terminatedHandle(terminatedHandleSize), _function);
        }
        _switchResult = _xblockexpression_1;
      } else {
        String _xblockexpression_2 = null;
        {
          StringConcatenation _builder = new StringConcatenation();
          CharSequence _terminatedHandle = this.terminatedHandle(0);
          _builder.append(_terminatedHandle, "");
          _xblockexpression_2 = _builder.toString();
        }
        _switchResult = _xblockexpression_2;
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }
  
  /**
   * The iterable must be non-empty or next() throws NoSuchElementException, which the size check
   * before the call rules out.
   */
  private <T extends Object> Iterator<T> skipFirstIterator(final Iterable<T> iterable) {
    Iterator<T> _xblockexpression = null;
    {
      final Iterator<T> tmp = iterable.iterator();
      tmp.next();
      _xblockexpression = tmp;
    }
    return _xblockexpression;
  }
  
  /**
   * IntegerRange is inclusive at both ends, so 0 to length gives length + 1 closing parentheses;
   * length 1 gives (&H)).
   */
  private CharSequence terminatedHandle(final int length) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("(&");
    CharSequence _statechartNaming = this._sCTUnitCNaming.statechartNaming();
    _builder.append(_statechartNaming, "");
    {
      IntegerRange _upTo = new IntegerRange(0, length);
      for(final Integer l : _upTo) {
        _builder.append(")");
      }
    }
    return _builder;
  }
}
