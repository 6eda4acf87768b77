// Stand-in for the host IDE's type system scope: puts the built-in types of a type system that fit
// the reference type in front of a parent scope.
package com.syvilia.base.types.scoping;

import com.syvilia.base.types.Type;
import com.syvilia.base.types.typesystem.ITypeSystem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.resource.EObjectDescription;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.impl.AbstractScope;

public class TypeSystemAwareScope extends AbstractScope {

	private final ITypeSystem typeSystem;
	private final IQualifiedNameProvider qualifiedNameProvider;
	private final EClass type;

	public TypeSystemAwareScope(IScope parent, ITypeSystem typeSystem, IQualifiedNameProvider qualifiedNameProvider,
			EClass type) {
		super(parent, false);
		this.typeSystem = typeSystem;
		this.qualifiedNameProvider = qualifiedNameProvider;
		this.type = type;
	}

	@Override
	protected Iterable<IEObjectDescription> getAllLocalElements() {
		List<IEObjectDescription> result = new ArrayList<>();
		for (Type builtIn : typeSystem.getTypes()) {
			if (type.isInstance(builtIn)) {
				QualifiedName name = qualifiedNameProvider.getFullyQualifiedName(builtIn);
				if (name != null) {
					result.add(EObjectDescription.create(name, builtIn));
				}
			}
		}
		return result;
	}
}
