/*
 * Produces the Java test-code snippets that declare, install and remove operation-callback mocks
 * for a statechart scope. Each public method dispatches on the scope's runtime type: an interface
 * scope uses its callback type and setter, reached through the interface value getter when the
 * scope is named, while an internal scope uses its callback type and setInternalOperationCallback.
 * Any other non-null scope yields null, and a null scope throws IllegalArgumentException. Mock
 * variable names come from SCTUnitJavaNaming and type names from Naming, so declaration and
 * install lines for one scope refer to the same variable.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.generator.java.Naming;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class CallbackExtensions {
  @Inject
  @Extension
  private SCTUnitJavaNaming _sCTUnitJavaNaming;
  
  @Inject
  @Extension
  private Naming naming;
  
  /**
   * Fallback for scopes that are neither interface nor internal; the null result means a caller
   * appending it must handle null.
   */
  protected CharSequence _setCallBack(final Scope it) {
    return null;
  }
  
  /**
   * Declares the mock variable as "<callbackClass> <mockName>;", with the callback class left
   * unqualified.
   */
  protected CharSequence _setCallBack(final InternalScope it) {
    StringConcatenation _builder = new StringConcatenation();
    String _operationCallbackClass = this.naming.operationCallbackClass(it);
    _builder.append(_operationCallbackClass);
    _builder.append(" ");
    CharSequence _mockObjectName = this._sCTUnitJavaNaming.mockObjectName(it);
    _builder.append(_mockObjectName);
    _builder.append(";");
    return _builder;
  }
  
  /**
   * A named interface qualifies the callback class by its interface type, giving
   * "<InterfaceType>.<callbackClass> <mockName>;"; a null or empty name falls back to the bare
   * class name.
   */
  protected CharSequence _setCallBack(final InterfaceScope it) {
    StringConcatenation _builder = new StringConcatenation();
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getName());
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      String _interfaceTypeName = this.naming.interfaceTypeName(it);
      _builder.append(_interfaceTypeName);
      _builder.append(".");
    }
    String _operationCallbackClass = this.naming.operationCallbackClass(it);
    _builder.append(_operationCallbackClass);
    _builder.append(" ");
    CharSequence _mockObjectName = this._sCTUnitJavaNaming.mockObjectName(it);
    _builder.append(_mockObjectName);
    _builder.append(";");
    return _builder;
  }
  
  protected CharSequence _setOperationCallback(final Scope it) {
    return null;
  }
  
  protected CharSequence _setOperationCallback(final InternalScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statemachine.setInternalOperationCallback(");
    CharSequence _mockObjectName = this._sCTUnitJavaNaming.mockObjectName(it);
    _builder.append(_mockObjectName);
    _builder.append(");");
    return _builder;
  }
  
  /**
   * For a named interface this emits
   * "statemachine.<valueGetter>().set<callbackClass>(<mockName>);"; for an unnamed one the getter
   * is dropped and the setter is called on statemachine directly.
   */
  protected CharSequence _setOperationCallback(final InterfaceScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statemachine.");
    {
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getName());
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        CharSequence _valueGetter = this._sCTUnitJavaNaming.valueGetter(it);
        _builder.append(_valueGetter);
        _builder.append("().");
      }
    }
    _builder.append("set");
    String _operationCallbackClass = this.naming.operationCallbackClass(it);
    _builder.append(_operationCallbackClass);
    _builder.append("(");
    CharSequence _mockObjectName = this._sCTUnitJavaNaming.mockObjectName(it);
    _builder.append(_mockObjectName);
    _builder.append(");");
    return _builder;
  }
  
  protected CharSequence _unsetOperationCallback(final Scope it) {
    return null;
  }
  
  /**
   * Passing null detaches the mock that _setOperationCallback installed for the internal scope.
   */
  protected CharSequence _unsetOperationCallback(final InternalScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statemachine.setInternalOperationCallback(null);");
    return _builder;
  }
  
  /**
   * Builds the same receiver path and setter name as _setOperationCallback for this scope, only
   * with null as the argument, so both must change together.
   */
  protected CharSequence _unsetOperationCallback(final InterfaceScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("statemachine.");
    {
      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getName());
      boolean _not = (!_isNullOrEmpty);
      if (_not) {
        CharSequence _valueGetter = this._sCTUnitJavaNaming.valueGetter(it);
        _builder.append(_valueGetter);
        _builder.append("().");
      }
    }
    _builder.append("set");
    String _operationCallbackClass = this.naming.operationCallbackClass(it);
    _builder.append(_operationCallbackClass);
    _builder.append("(null);");
    return _builder;
  }
  
  /**
   * InterfaceScope and InternalScope are tested before the generic Scope case so the most specific
   * overload runs; instanceof is false for null, which is why null reaches the throwing branch.
   */
  @XbaseGenerated
  public CharSequence setCallBack(final Scope it) {
    if (it instanceof InterfaceScope) {
      return _setCallBack((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _setCallBack((InternalScope)it);
    } else if (it != null) {
      return _setCallBack(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  @XbaseGenerated
  public CharSequence setOperationCallback(final Scope it) {
    if (it instanceof InterfaceScope) {
      return _setOperationCallback((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _setOperationCallback((InternalScope)it);
    } else if (it != null) {
      return _setOperationCallback(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  @XbaseGenerated
  public CharSequence unsetOperationCallback(final Scope it) {
    if (it instanceof InterfaceScope) {
      return _unsetOperationCallback((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _unsetOperationCallback((InternalScope)it);
    } else if (it != null) {
      return _unsetOperationCallback(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
