/*
 * Reuses the core feature-type library extension factory unchanged and adds no members of its own.
 */
package com.syvilia.sctunit.generator.c.library.impl;

import com.syvilia.sct.generator.core.library.impl.CoreFeatureTypeLibraryExecutableExtensionFactory;

public class CSGenFeatureTypeLibraryExecutableExtensionFactory extends CoreFeatureTypeLibraryExecutableExtensionFactory {
}
