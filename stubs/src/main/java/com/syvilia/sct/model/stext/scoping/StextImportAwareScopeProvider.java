// Stand-in for the host IDE's import-aware local scope provider of SText: the Xtext one, which
// resolves names through imported namespaces.
package com.syvilia.sct.model.stext.scoping;

import org.eclipse.xtext.scoping.impl.ImportedNamespaceAwareLocalScopeProvider;

public class StextImportAwareScopeProvider extends ImportedNamespaceAwareLocalScopeProvider {

}
