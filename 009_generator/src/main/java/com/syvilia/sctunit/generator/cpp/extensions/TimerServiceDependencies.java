/*
 * Writes the C++ support headers and timer service source that timed unit tests compile against. A
 * single call renders five files from the injected execution flow, generator entry and artifact
 * configurations, and writes all of them to the LIBRARY_TARGET_FOLDER outlet.
 */
package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.artifacts.IGenArtifactConfigurations;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.files.CycleBasedInterface;
import com.syvilia.sct.generator.cpp.files.TimerHeader;
import com.syvilia.sct.generator.cpp.files.TimerServiceSource;
import com.syvilia.sct.generator.cpp.files.Types;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sctunit.generator.c.extensions.GenerationHelper;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

@SuppressWarnings("all")
public class TimerServiceDependencies {
  @Inject
  protected GeneratorEntry entry;
  
  @Inject
  private IGenArtifactConfigurations locations;
  
  @Inject
  protected ExecutionFlow flow;
  
  @Inject
  @Extension
  protected StatechartAnnotations _statechartAnnotations;
  
  @Inject
  @Extension
  protected GenerationHelper _generationHelper;
  
  @Inject
  @Extension
  protected CppFileNaming _cppFileNaming;
  
  /**
   * These are content renderers taken from the C++ state machine generator, one for each emitted
   * file.
   */
  @Inject
  protected TimerHeader regularTimerHeader;
  
  @Inject
  protected com.syvilia.sct.generator.cpp.files.TimerServiceHeader regularTimerServiceHeader;
  
  @Inject
  protected TimerServiceSource regularTimerServiceSource;
  
  @Inject
  protected CycleBasedInterface regularCycleBasedInterface;
  
  @Inject
  protected Types regularTypesInterface;
  
  /**
   * Header names are built from CppFileNaming module names via h, and the timer service module
   * also gets a cpp source. Each content call receives only the shared flow, entry and locations,
   * so no file's content depends on another file having been written first.
   */
  public void generateTimerServiceDependencies(final SCTUnitClass it, final IFileSystemAccess fsa, final String outletFolder) {
    fsa.generateFile(this._cppFileNaming.h(this._cppFileNaming.typesModule()), "LIBRARY_TARGET_FOLDER", 
      this.regularTypesInterface.content(this.flow, this.entry, this.locations));
    fsa.generateFile(this._cppFileNaming.h(this._cppFileNaming.cycleBasedModule()), "LIBRARY_TARGET_FOLDER", 
      this.regularCycleBasedInterface.content(this.flow, this.entry, this.locations));
    fsa.generateFile(this._cppFileNaming.h(this._cppFileNaming.timerModule()), "LIBRARY_TARGET_FOLDER", 
      this.regularTimerHeader.content(this.flow, this.entry, this.locations));
    fsa.generateFile(this._cppFileNaming.h(this._cppFileNaming.timerServiceModule()), "LIBRARY_TARGET_FOLDER", 
      this.regularTimerServiceHeader.content(this.flow, this.entry, this.locations));
    fsa.generateFile(this._cppFileNaming.cpp(this._cppFileNaming.timerServiceModule()), "LIBRARY_TARGET_FOLDER", 
      this.regularTimerServiceSource.content(this.flow, this.entry, this.locations));
  }
}
