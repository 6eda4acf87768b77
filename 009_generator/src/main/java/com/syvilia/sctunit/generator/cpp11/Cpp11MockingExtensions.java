/*
 * Generates the C++ source fragments that declare, create and release one mock object per
 * statechart scope that has operations, for an SCTUnit test class. Each of the three overrides
 * first asks the genmodel entry whether plain operation callback pointers are wanted and, if so,
 * leaves the whole job to the base class. Otherwise it builds the text itself from the pointer
 * spellings of the injected CppPointers and the names from SCTUnitCppNaming. All three walk the
 * same scopes in the same order with the same filter. As a result, every declared mock object is
 * also created in setup and reset in teardown.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.generator.cpp11.Cpp11Naming;
import com.syvilia.sct.model.sexec.extensions.SExecExtensions;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.OperationDefinition;
import com.syvilia.sct.model.stext.stext.StatechartScope;
import com.syvilia.sctunit.generator.cpp.extensions.CppMockingExtensions;
import com.syvilia.sctunit.generator.cpp.extensions.SCTUnitCppNaming;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

@SuppressWarnings("all")
public class Cpp11MockingExtensions extends CppMockingExtensions {
  @Inject
  @Extension
  private SExecExtensions sExecExtensions;
  
  @Inject
  @Extension
  private Cpp11Naming cpp11Naming;
  
  @Inject
  @Extension
  protected SCTUnitCppNaming _sCTUnitCppNaming;
  
  @Inject
  @Extension
  protected CppPointers _cppPointers;
  
  @Inject
  @Extension
  protected GenmodelEntriesExtension _genmodelEntriesExtension;
  
  /**
   * Generator entry whose options decide, on each call, whether the shared-pointer output here or
   * the base class output is produced.
   */
  @Inject
  protected GeneratorEntry entry;
  
  /**
   * Emits one member declaration per qualifying scope: the shared pointer prefix, the mock class
   * name and the pointer type text form the type, followed by a space, the mock object name and a
   * semicolon.
   */
  @Override
  public CharSequence defineInterfaceMockObjects(final SCTUnitClass clazz) {
    CharSequence _xblockexpression = null;
    {
      boolean _usePlainOperationCallbackPointers = this._genmodelEntriesExtension.usePlainOperationCallbackPointers(this.entry);
      if (_usePlainOperationCallbackPointers) {
        return super.defineInterfaceMockObjects(clazz);
      }
      // Interface scopes come before internal scopes in the concatenation, which fixes the order
      // of the emitted lines; setup and teardown use the same order.
      Iterable<InterfaceScope> interfaceScopes = Iterables.<InterfaceScope>filter(clazz.getStatechart().getScopes(), InterfaceScope.class);
      Iterable<InternalScope> internalScopes = Iterables.<InternalScope>filter(clazz.getStatechart().getScopes(), InternalScope.class);
      Iterable<StatechartScope> allScopes = Iterables.<StatechartScope>concat(interfaceScopes, internalScopes);
      StringConcatenation _builder = new StringConcatenation();
      {
        for(final StatechartScope sc : allScopes) {
          // A scope without any OperationDefinition member has nothing to mock and yields no line,
          // so a statechart with no such scope produces empty text.
          if (((sc != null) && (!IterableExtensions.isNullOrEmpty(Iterables.<OperationDefinition>filter(sc.getMembers(), OperationDefinition.class))))) {
            CharSequence _sharedPtr = this._cppPointers.sharedPtr();
            _builder.append(_sharedPtr);
            CharSequence _mockClassName = this._sCTUnitCppNaming.mockClassName(sc);
            _builder.append(_mockClassName);
            CharSequence _pointerType = this._cppPointers.pointerType();
            _builder.append(_pointerType);
            _builder.append(" ");
            CharSequence _mockObjectName = this._sCTUnitCppNaming.mockObjectName(sc);
            _builder.append(_mockObjectName);
            _builder.append(";");
            // newLineIfNotEmpty ends the line just appended, giving each scope its own line.
            _builder.newLineIfNotEmpty();
          }
        }
      }
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Assigns each mock object a newly made shared instance of its mock class, passing the generated
   * code's this to it; a scope with two operations still yields exactly one assignment line, not
   * one per operation.
   */
  @Override
  public CharSequence setupInterfaceMockInstances(final SCTUnitClass clazz) {
    CharSequence _xblockexpression = null;
    {
      boolean _usePlainOperationCallbackPointers = this._genmodelEntriesExtension.usePlainOperationCallbackPointers(this.entry);
      if (_usePlainOperationCallbackPointers) {
        return super.setupInterfaceMockInstances(clazz);
      }
      Iterable<InterfaceScope> interfaceScopes = Iterables.<InterfaceScope>filter(clazz.getStatechart().getScopes(), InterfaceScope.class);
      Iterable<InternalScope> internalScopes = Iterables.<InternalScope>filter(clazz.getStatechart().getScopes(), InternalScope.class);
      Iterable<StatechartScope> allScopes = Iterables.<StatechartScope>concat(interfaceScopes, internalScopes);
      StringConcatenation _builder = new StringConcatenation();
      {
        for(final StatechartScope sc : allScopes) {
          if (((sc != null) && (!IterableExtensions.isNullOrEmpty(Iterables.<OperationDefinition>filter(sc.getMembers(), OperationDefinition.class))))) {
            CharSequence _mockObjectName = this._sCTUnitCppNaming.mockObjectName(sc);
            _builder.append(_mockObjectName);
            _builder.append(" = ");
            CharSequence _makeSharedPtr = this._cppPointers.makeSharedPtr();
            _builder.append(_makeSharedPtr);
            CharSequence _mockClassName = this._sCTUnitCppNaming.mockClassName(sc);
            _builder.append(_mockClassName);
            CharSequence _makeTypeCloser = this._cppPointers.makeTypeCloser();
            _builder.append(_makeTypeCloser);
            _builder.append("(this);");
            _builder.newLineIfNotEmpty();
          }
        }
      }
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
  
  /**
   * Emits name.reset() for each mock object, releasing the pointer to the instance created in
   * setup; the identical scope filter keeps these lines matched one to one with the declarations.
   */
  @Override
  public CharSequence tearDownInterfaceMockInstances(final SCTUnitClass clazz) {
    CharSequence _xblockexpression = null;
    {
      boolean _usePlainOperationCallbackPointers = this._genmodelEntriesExtension.usePlainOperationCallbackPointers(this.entry);
      if (_usePlainOperationCallbackPointers) {
        return super.tearDownInterfaceMockInstances(clazz);
      }
      Iterable<InterfaceScope> interfaceScopes = Iterables.<InterfaceScope>filter(clazz.getStatechart().getScopes(), InterfaceScope.class);
      Iterable<InternalScope> internalScopes = Iterables.<InternalScope>filter(clazz.getStatechart().getScopes(), InternalScope.class);
      Iterable<StatechartScope> allScopes = Iterables.<StatechartScope>concat(interfaceScopes, internalScopes);
      StringConcatenation _builder = new StringConcatenation();
      {
        for(final StatechartScope sc : allScopes) {
          if (((sc != null) && (!IterableExtensions.isNullOrEmpty(Iterables.<OperationDefinition>filter(sc.getMembers(), OperationDefinition.class))))) {
            CharSequence _mockObjectName = this._sCTUnitCppNaming.mockObjectName(sc);
            _builder.append(_mockObjectName);
            _builder.append(".reset();");
            _builder.newLineIfNotEmpty();
          }
        }
      }
      _xblockexpression = _builder;
    }
    return _xblockexpression;
  }
}
