/*
 * Contract for writing a generator model for one SCTUnit class through the given file system
 * access.
 */
package com.syvilia.sctunit.generator.base.extensions;

import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtext.generator.IFileSystemAccess;

@SuppressWarnings("all")
public interface IGenmodelGenerator {
  void generateGenmodel(final SCTUnitClass test, final IFileSystemAccess fsa);
}
