/*
 * Writes the sgen generator model file for a test class. generateGenmodel fills the inherited test
 * class name and sets the generator type to c. It then builds the content with generateGenModel
 * and saves it under the name from getSgenFileName.
 */
package com.syvilia.sctunit.generator.c.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.c.features.BaseGenmodel;
import com.syvilia.sctunit.generator.c.features.CSCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

@SuppressWarnings("all")
public class Genmodel extends BaseGenmodel {
  @Inject
  @Extension
  private BaseNamingExtensions _baseNamingExtensions;
  
  @Inject
  protected SCTUnitCNaming naming;
  
  @Inject
  protected GeneratorEntry entry;
  
  @Inject
  @Extension
  private CSCTUnitGenmodelEntries _cSCTUnitGenmodelEntries;
  
  public void generateGenmodel(final SCTUnitClass it, final IFileSystemAccess fsa) {
    String _testClassName = this.naming.testClassName(it);
    this.testClassName = _testClassName;
    this.generatorType = "c";
    final CharSequence content = this.generateGenModel(it);
    String _sgenFileName = this.getSgenFileName(it);
    fsa.generateFile(_sgenFileName, content);
  }
  
  /**
   * Prefers the entry's module name and falls back to the statechart's class name, with both
   * passed through naming.sgen. The module name must be non-null, since isEmpty is called on it.
   */
  public String getSgenFileName(final SCTUnitClass it) {
    boolean _isEmpty = this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry).isEmpty();
    boolean _not = (!_isEmpty);
    if (_not) {
      return this.naming.sgen(this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.entry));
    }
    return this.naming.sgen(this._baseNamingExtensions.className(it.getStatechart()));
  }
}
