/*
 * Extends the core feature type library extension factory without adding anything of its own.
 */
package com.syvilia.sctunit.generator.python.library.impl;

import com.syvilia.sct.generator.core.library.impl.CoreFeatureTypeLibraryExecutableExtensionFactory;

public class PythonSGenFeatureTypeLibraryExecutableExtensionFactory extends CoreFeatureTypeLibraryExecutableExtensionFactory {

}
