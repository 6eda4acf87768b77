/*
 * Inherits all behaviour from CoreFeatureTypeLibraryExecutableExtensionFactory without adding or
 * overriding any member.
 */
package com.syvilia.sctunit.generator.java.library.impl;

import com.syvilia.sct.generator.core.library.impl.CoreFeatureTypeLibraryExecutableExtensionFactory;

@SuppressWarnings("all")
public class JavaSGenFeatureTypeLibraryExecutableExtensionFactory extends CoreFeatureTypeLibraryExecutableExtensionFactory {
}
