/*
 * Writes the generator model file for an SCTUnit test class with C++ as the target. It sets the
 * inherited test class name and generator type, renders the model, and stores it under the name
 * chosen by getSgenFileName.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.c.features.BaseGenmodel;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

@SuppressWarnings("all")
public class Genmodel extends BaseGenmodel {
  @Inject
  @Extension
  private SCTUnitCppNaming sCTUnitCppNaming;
  
  @Inject
  protected GeneratorEntry entry;
  
  @Inject
  @Extension
  private CSCTUnitGenmodelEntries cSCTUnitGenmodelEntries;
  
  public void generateGenmodel(final SCTUnitClass it, final IFileSystemAccess fsa) {
    this.testClassName = this.sCTUnitCppNaming.testClassName(it);
    // Both inherited fields are assigned before generateGenModel is called.
    this.generatorType = "cpp";
    CharSequence _generateGenModel = this.generateGenModel(it);
    fsa.generateFile(this.getSgenFileName(it), _generateGenModel);
  }
  
  public String getSgenFileName(final SCTUnitClass it) {
    String _xifexpression = null;
    // The identifier module name from the injected generator entry is used when it is non-empty.
    // Otherwise the file is named after the class name of the test's statechart, and both paths
    // pass through sgen.
    boolean _isEmpty = this.cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry).isEmpty();
    boolean _not = (!_isEmpty);
    if (_not) {
      _xifexpression = this.sCTUnitCppNaming.sgen(this.cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry));
    } else {
      _xifexpression = this.sCTUnitCppNaming.sgen(this.sCTUnitCppNaming.className(it.getStatechart()));
    }
    return _xifexpression;
  }
}
