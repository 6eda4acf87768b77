// Stand-in for the host IDE's import resolution: maps an import written in a model to the URI of
// the imported resource and the namespace it brings into scope.
package com.syvilia.base.types.scoping;

import java.util.Optional;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public interface IPackageImport2URIMapper {

	/**
	 * Empty if the import names nothing that can be found from the context resource.
	 */
	Optional<PackageImport> findPackageImport(Resource context, String packageImport);

	public static class PackageImport {

		private final URI uri;
		private final String namespace;

		public PackageImport(URI uri, String namespace) {
			this.uri = uri;
			this.namespace = namespace;
		}

		public URI getUri() {
			return uri;
		}

		/**
		 * A namespace pattern as ImportedNamespaceAwareLocalScopeProvider takes it, e.g. "lib.*".
		 */
		public String getNamespace() {
			return namespace;
		}
	}
}
