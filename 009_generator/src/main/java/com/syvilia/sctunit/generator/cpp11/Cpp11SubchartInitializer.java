/*
 * Builds the C++ text that declares, creates, accesses and tears down one subchart (a Statechart
 * instance held in a named pointer variable) for generated test code. Every method returns a fresh
 * StringConcatenation and reads only its arguments, the injected naming and pointer helpers, and
 * the settings of the injected generator entry. useSmartPointers alone chooses the declaration and
 * creation text, while access and teardown change only when usePlainStatemachineRefPointers and
 * useSmartPointers are both set. The same variable name has to be passed to all four methods so
 * the emitted fragments refer to one C++ variable.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.generator.cpp.extensions.CppSubchartInitializer;
import com.syvilia.sctunit.generator.cpp.extensions.SCTUnitCppNaming;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * As a singleton, one instance and its one injected entry serve every call, so all subcharts in a
 * run get the same pointer style.
 */
@SuppressWarnings("all")
@Singleton
public class Cpp11SubchartInitializer extends CppSubchartInitializer {
  @Inject
  @Extension
  protected SCTUnitCppNaming _sCTUnitCppNaming;
  
  @Inject
  @Extension
  protected CppNaming _cppNaming;
  
  @Inject
  @Extension
  protected Literals _literals;
  
  @Inject
  @Extension
  protected CppPointers _cppPointers;
  
  @Inject
  @Extension
  protected GenmodelEntriesExtension _genmodelEntriesExtension;
  
  /**
   * The entry's feature settings are the only thing that selects a branch in the methods below.
   */
  @Inject
  private GeneratorEntry entry;
  
  /**
   * In smart-pointer mode the type name sits between the sharedPtr() and pointerType() text with
   * no spaces, and in raw mode the type name comes first, then a space and pointerType(); both
   * forms brace-initialize the variable to NULL_LITERAL and end with ';'.
   */
  public CharSequence subchartDeclaration(final Statechart statechart, final String variableName) {
    CharSequence _xifexpression = null;
    boolean _useSmartPointers = this._genmodelEntriesExtension.useSmartPointers(this.entry);
    if (_useSmartPointers) {
      StringConcatenation _builder = new StringConcatenation();
      CharSequence _sharedPtr = this._cppPointers.sharedPtr();
      _builder.append(_sharedPtr, "");
      String _typeName = this._sCTUnitCppNaming.typeName(statechart);
      _builder.append(_typeName, "");
      CharSequence _pointerType = this._cppPointers.pointerType();
      _builder.append(_pointerType, "");
      _builder.append(" ");
      _builder.append(variableName, "");
      _builder.append("{");
      String _NULL_LITERAL = this._literals.NULL_LITERAL();
      _builder.append(_NULL_LITERAL, "");
      _builder.append("};");
      // This ends the declaration line, so a following declaration or statement starts on its own
      // line.
      _builder.newLineIfNotEmpty();
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      String _typeName_1 = this._sCTUnitCppNaming.typeName(statechart);
      _builder_1.append(_typeName_1, "");
      _builder_1.append(" ");
      CharSequence _pointerType_1 = this._cppPointers.pointerType();
      _builder_1.append(_pointerType_1, "");
      _builder_1.append(" ");
      _builder_1.append(variableName, "");
      _builder_1.append("{");
      String _NULL_LITERAL_1 = this._literals.NULL_LITERAL();
      _builder_1.append(_NULL_LITERAL_1, "");
      _builder_1.append("};");
      _builder_1.newLineIfNotEmpty();
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  /**
   * The assignment carries no trailing newline, unlike the declaration, so the caller decides the
   * line break; raw mode uses a plain new with an empty argument list.
   */
  public CharSequence newSubchart(final Statechart statechart, final String variableName) {
    CharSequence _xifexpression = null;
    boolean _useSmartPointers = this._genmodelEntriesExtension.useSmartPointers(this.entry);
    if (_useSmartPointers) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append(variableName, "");
      _builder.append(" = ");
      // The type name is wrapped by makeSharedPtr() and makeTypeCloser(), so the helper supplies
      // both sides of the template syntax around it.
      CharSequence _makeSharedPtr = this._cppPointers.makeSharedPtr();
      _builder.append(_makeSharedPtr, "");
      String _typeName = this._sCTUnitCppNaming.typeName(statechart);
      _builder.append(_typeName, "");
      CharSequence _makeTypeCloser = this._cppPointers.makeTypeCloser();
      _builder.append(_makeTypeCloser, "");
      _builder.append("();");
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append(variableName, "");
      _builder_1.append(" = new ");
      String _typeName_1 = this._sCTUnitCppNaming.typeName(statechart);
      _builder_1.append(_typeName_1, "");
      _builder_1.append("();");
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  public CharSequence accessSubchart(final Statechart statechart, final String variableName) {
    CharSequence _xifexpression = null;
    // Both flags are required: plain ref pointers without smart pointers leave the variable
    // untouched, because a raw pointer is already plain.
    if ((this._genmodelEntriesExtension.usePlainStatemachineRefPointers(this.entry) && 
      this._genmodelEntriesExtension.useSmartPointers(this.entry))) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append(variableName, "");
      // On a C++ smart pointer, get() yields the raw pointer without giving up ownership.
      _builder.append(".get()");
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append(variableName, "");
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
  
  public CharSequence teardownSubchart(final Statechart statechart, final String variableName) {
    CharSequence _xifexpression = null;
    // This uses the same condition as accessSubchart, so reset() is emitted exactly when access
    // goes through get(); every other combination emits the deletePointer() text followed by the
    // variable.
    if ((this._genmodelEntriesExtension.usePlainStatemachineRefPointers(this.entry) && 
      this._genmodelEntriesExtension.useSmartPointers(this.entry))) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append(variableName, "");
      _builder.append(".reset();");
      _builder.newLineIfNotEmpty();
      _xifexpression = _builder;
    } else {
      StringConcatenation _builder_1 = new StringConcatenation();
      CharSequence _deletePointer = this._cppPointers.deletePointer();
      _builder_1.append(_deletePointer, "");
      _builder_1.append(" ");
      _builder_1.append(variableName, "");
      _builder_1.append(";");
      _builder_1.newLineIfNotEmpty();
      _xifexpression = _builder_1;
    }
    return _xifexpression;
  }
}
