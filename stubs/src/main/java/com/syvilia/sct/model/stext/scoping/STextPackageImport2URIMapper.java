// Stand-in for the host IDE's import mapping: an import is the path of a model file, relative to the
// importing resource, and brings the qualified name of the file's first named root into scope.
package com.syvilia.sct.model.stext.scoping;

import com.google.inject.Inject;
import com.syvilia.base.types.scoping.IPackageImport2URIMapper;

import java.util.Optional;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

public class STextPackageImport2URIMapper implements IPackageImport2URIMapper {

	@Inject
	protected IQualifiedNameProvider qualifiedNameProvider;

	@Override
	public Optional<PackageImport> findPackageImport(Resource context, String packageImport) {
		URI uri = URI.createURI(packageImport);
		if (uri.isRelative() && context.getURI() != null) {
			uri = uri.resolve(context.getURI());
		}
		ResourceSet resourceSet = context.getResourceSet();
		if (resourceSet == null || !resourceSet.getURIConverter().exists(uri, null)) {
			return Optional.empty();
		}
		Resource imported = resourceSet.getResource(uri, true);
		for (EObject root : imported.getContents()) {
			QualifiedName name = qualifiedNameProvider.getFullyQualifiedName(root);
			if (name != null) {
				return Optional.of(new PackageImport(uri, name.toString() + ".*"));
			}
		}
		return Optional.of(new PackageImport(uri, null));
	}
}
