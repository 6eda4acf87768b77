/*
 * Builds the Python text that wires mock operation callbacks into the state machine under test,
 * then clears them again. Public dispatcher methods choose between the InterfaceScope and
 * InternalScope overloads by runtime type. setOperationCallback installs a Mock on the scope's
 * callback attribute, plus one child Mock per operation. Each child's side_effect names a default_
 * function through getMockOperationName. unsetOperationCallback sets the callback back to None.
 * Naming helpers supply attribute and reference names, and Naming supplies operation identifiers.
 */
package com.syvilia.sctunit.generator.python.extensions;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.sct.generator.python.naming.Naming;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sct.model.stext.stext.StatechartScope;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class CallbackExtensions {
  /**
   * Source of the callback attribute names, mock object names and the state machine reference name
   * used in every emitted line.
   */
  @Inject
  @Extension
  private NamingExtensions _namingExtensions;
  
  @Inject
  @Extension
  private Naming naming;
  
  /**
   * Fallback reached only for non-null scopes that are neither interface nor internal. It yields
   * null rather than text.
   */
  protected CharSequence _setCallBack(final Scope it) {
    return null;
  }
  
  /**
   * Emits one line "<callback> <mockObject>;". The interface overload below differs only in which
   * naming overloads it resolves to.
   */
  protected CharSequence _setCallBack(final InternalScope it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _operationCallBack = this._namingExtensions.operationCallBack(it);
    _builder.append(_operationCallBack);
    _builder.append(" ");
    CharSequence _mockObjectName = this._namingExtensions.mockObjectName(it);
    _builder.append(_mockObjectName);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  protected CharSequence _setCallBack(final InterfaceScope it) {
    StringConcatenation _builder = new StringConcatenation();
    CharSequence _operationCallBack = this._namingExtensions.operationCallBack(it);
    _builder.append(_operationCallBack);
    _builder.append(" ");
    CharSequence _mockObjectName = this._namingExtensions.mockObjectName(it);
    _builder.append(_mockObjectName);
    _builder.append(";");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * First line replaces the callback with a bare mock.Mock. For example, internal operation foo
   * then gives "self.<ref>.<callback>.foo = mock.Mock(side_effect=default_foo)". When that line
   * runs, Python requires default_foo to be defined.
   */
  protected CharSequence _setOperationCallback(final InternalScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.");
    String _statemachineReferenceName = this._namingExtensions.statemachineReferenceName();
    _builder.append(_statemachineReferenceName);
    _builder.append(".");
    CharSequence _operationCallBack = this._namingExtensions.operationCallBack(it);
    _builder.append(_operationCallBack);
    _builder.append(" = mock.Mock()");
    _builder.newLineIfNotEmpty();
    // Keeps only operation members, in member order. A scope with no operations produces just the
    // first line.
    Iterable<OperationDefinition> _filter = Iterables.<OperationDefinition>filter(it.getMembers(), OperationDefinition.class);
    for (final OperationDefinition op : _filter) {
      _builder.append("self.");
      String _statemachineReferenceName_1 = this._namingExtensions.statemachineReferenceName();
      _builder.append(_statemachineReferenceName_1);
      _builder.append(".");
      CharSequence _operationCallBack_1 = this._namingExtensions.operationCallBack(it);
      _builder.append(_operationCallBack_1);
      _builder.append(".");
      String _identifier = this.naming.identifier(op);
      _builder.append(_identifier);
      _builder.append(" = mock.Mock(side_effect=default_");
      CharSequence _mockOperationName = this.getMockOperationName(it, op);
      _builder.append(_mockOperationName);
      _builder.append(")");
      _builder.newLineIfNotEmpty();
    }
    return _builder;
  }
  
  /**
   * Same output shape as the internal variant. The side_effect names differ because
   * getMockOperationName dispatches on the interface type.
   */
  protected CharSequence _setOperationCallback(final InterfaceScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.");
    String _statemachineReferenceName = this._namingExtensions.statemachineReferenceName();
    _builder.append(_statemachineReferenceName);
    _builder.append(".");
    CharSequence _operationCallBack = this._namingExtensions.operationCallBack(it);
    _builder.append(_operationCallBack);
    _builder.append(" = mock.Mock()");
    _builder.newLineIfNotEmpty();
    Iterable<OperationDefinition> _filter = Iterables.<OperationDefinition>filter(it.getMembers(), OperationDefinition.class);
    for (final OperationDefinition op : _filter) {
      _builder.append("self.");
      String _statemachineReferenceName_1 = this._namingExtensions.statemachineReferenceName();
      _builder.append(_statemachineReferenceName_1);
      _builder.append(".");
      CharSequence _operationCallBack_1 = this._namingExtensions.operationCallBack(it);
      _builder.append(_operationCallBack_1);
      _builder.append(".");
      String _identifier = this.naming.identifier(op);
      _builder.append(_identifier);
      _builder.append(" = mock.Mock(side_effect=default_");
      CharSequence _mockOperationName = this.getMockOperationName(it, op);
      _builder.append(_mockOperationName);
      _builder.append(")");
      _builder.newLineIfNotEmpty();
    }
    return _builder;
  }
  
  /**
   * Internal operations use the bare identifier, so the side_effect becomes default_<identifier>.
   */
  protected CharSequence _getMockOperationName(final InternalScope it, final OperationDefinition op) {
    StringConcatenation _builder = new StringConcatenation();
    String _identifier = this.naming.identifier(op);
    _builder.append(_identifier);
    return _builder.toString();
  }
  
  /**
   * Builds "sci_" + scope name + "_" + identifier, with "interface" standing in for an unnamed
   * scope. An unnamed scope with operation bar gives "sci_interface_bar", and a scope named user
   * gives "sci_user_bar".
   */
  protected CharSequence _getMockOperationName(final InterfaceScope it, final OperationDefinition op) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("sci_");
    String _name = it.getName();
    boolean _tripleEquals = (_name == null);
    if (_tripleEquals) {
      _builder.append("interface");
    } else {
      String _name_1 = it.getName();
      _builder.append(_name_1);
    }
    _builder.append("_");
    String _identifier = this.naming.identifier(op);
    _builder.append(_identifier);
    return _builder.toString();
  }
  
  /**
   * Fallback for any other non-null object. It returns a message starting with "#" that embeds the
   * string forms of the object and the operation.
   */
  protected CharSequence _getMockOperationName(final EObject it, final OperationDefinition op) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("#Cannot find scope \'");
    _builder.append(it);
    _builder.append("\' for \'");
    _builder.append(op);
    _builder.append("\'.");
    return _builder;
  }
  
  protected CharSequence _unsetOperationCallback(final Scope it) {
    if (it instanceof InterfaceScope) {
      return this.unsetOperationCallback(it);
    } else {
      return this.unsetOperationCallback((InternalScope)it);
    }
  }
  
  /**
   * Clears the attribute named by operationCallBack for this interface.
   */
  protected CharSequence _unsetOperationCallback(final InterfaceScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.");
    String _statemachineReferenceName = this._namingExtensions.statemachineReferenceName();
    _builder.append(_statemachineReferenceName);
    _builder.append(".");
    CharSequence _operationCallBack = this._namingExtensions.operationCallBack(it);
    _builder.append(_operationCallBack);
    _builder.append(" = None");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
  /**
   * Clears the fixed attribute internalOperationCallback, not a name taken from operationCallBack.
   */
  protected CharSequence _unsetOperationCallback(final InternalScope it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("self.");
    String _statemachineReferenceName = this._namingExtensions.statemachineReferenceName();
    _builder.append(_statemachineReferenceName);
    _builder.append(".internalOperationCallback");
    _builder.append(" = None");
    _builder.newLineIfNotEmpty();
    return _builder;
  }
  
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
  public CharSequence setOperationCallback(final StatechartScope it) {
    if (it instanceof InterfaceScope) {
      return _setOperationCallback((InterfaceScope)it);
    } else if (it instanceof InternalScope) {
      return _setOperationCallback((InternalScope)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
  
  @XbaseGenerated
  public CharSequence getMockOperationName(final EObject it, final OperationDefinition op) {
    if (it instanceof InterfaceScope) {
      return _getMockOperationName((InterfaceScope)it, op);
    } else if (it instanceof InternalScope) {
      return _getMockOperationName((InternalScope)it, op);
    } else if (it != null) {
      return _getMockOperationName(it, op);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, op).toString());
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
