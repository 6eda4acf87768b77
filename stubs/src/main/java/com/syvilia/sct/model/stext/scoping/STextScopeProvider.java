// Stand-in for the host IDE's SText scope provider: an element reference sees the declarations of
// the statechart's unnamed scopes and its named interfaces, filtered by the context predicate; a
// feature call sees the members of its owner; a type specifier also sees the built-in types; an
// active state reference names a state by its path below the statechart (main.On); an annotation
// also sees the annotation types of the default type libraries.
package com.syvilia.sct.model.stext.scoping;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Package;
import com.syvilia.base.types.TypedElement;
import com.syvilia.base.types.scoping.TypeSystemAwareScope;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.extensions.STextExtensions;
import com.syvilia.sct.model.stext.stext.InterfaceScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.linking.ILinkingService;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.Scopes;
import org.eclipse.xtext.scoping.impl.AbstractDeclarativeScopeProvider;
import org.eclipse.xtext.scoping.impl.FilteringScope;
import org.eclipse.xtext.scoping.impl.ImportNormalizer;
import org.eclipse.xtext.scoping.impl.ImportScope;

public class STextScopeProvider extends AbstractDeclarativeScopeProvider {

	@Inject
	protected ContextPredicateProvider predicateProvider;

	@Inject
	protected STextExtensions stextExtensions;

	@Inject
	protected IQualifiedNameProvider qualifiedNameProvider;

	@Inject
	protected AnnotationsLibraryScopeProvider annotationsLibraryScopeProvider;

	@Inject
	protected Provider<ILinkingService> linkingService;

	/**
	 * The domain's type system where one is bound, else the generic one.
	 */
	@Inject(optional = true)
	protected ITypeSystem typeSystem = GenericTypeSystem.getInstance();

	public IScope scope_ElementReferenceExpression_reference(EObject context, EReference reference) {
		List<EObject> namedInterfaces = new ArrayList<>();
		Statechart statechart = getStatechart(context);
		if (statechart != null) {
			for (Scope scope : statechart.getScopes()) {
				if (scope instanceof InterfaceScope && ((InterfaceScope) scope).getName() != null) {
					namedInterfaces.add(scope);
				}
			}
		}
		IScope scope = Scopes.scopeFor(namedInterfaces, getUnnamedTopLevelScope(context, reference));
		return new FilteringScope(scope, getContextPredicate(context, reference));
	}

	/**
	 * The built-in types of the type system in front of the delegate's scope.
	 */
	public IScope scope_TypeSpecifier_type(EObject context, EReference reference) {
		return new TypeSystemAwareScope(getDelegate().getScope(context, reference), typeSystem, qualifiedNameProvider,
				reference.getEReferenceType());
	}

	public IScope scope_Annotation_type(EObject context, EReference reference) {
		return annotationsLibraryScopeProvider.getScope(context.eResource(), getDelegate().getScope(context, reference));
	}

	/**
	 * The states of the delegate's scope, also by their names below the statechart's name.
	 */
	public IScope scope_ActiveStateReferenceExpression_value(EObject context, EReference reference) {
		IScope scope = getDelegate().getScope(context, reference);
		if (getStatechart(context) == null) {
			return scope;
		}
		return new ImportScope(getActiveStateNormalizer(context), scope, null, reference.getEReferenceType(), false);
	}

	protected List<ImportNormalizer> getActiveStateNormalizer(EObject context) {
		return Collections.singletonList(new ImportNormalizer(QualifiedName.create(getStatechart(context).getName()), true, false));
	}

	/**
	 * The owner's members: the declarations of a scope, the features of a complex type, the
	 * enumerators of an enumeration or the members of a package; for a typed owner those of its type.
	 */
	public IScope scope_FeatureCall_feature(FeatureCall context, EReference reference) {
		EObject owner = context.getOwner();
		if (owner instanceof ElementReferenceExpression) {
			owner = getLinked(owner, ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE);
		} else if (owner instanceof FeatureCall) {
			owner = getLinked(owner, ExpressionsPackage.Literals.FEATURE_CALL__FEATURE);
		}
		if (owner instanceof TypedElement) {
			owner = ((TypedElement) owner).getType();
		}
		if (owner instanceof Scope) {
			return Scopes.scopeFor(((Scope) owner).getDeclarations());
		}
		if (owner instanceof ComplexType) {
			return Scopes.scopeFor(((ComplexType) owner).getAllFeatures());
		}
		if (owner instanceof EnumerationType) {
			return Scopes.scopeFor(((EnumerationType) owner).getEnumerator());
		}
		if (owner instanceof Package) {
			return Scopes.scopeFor(((Package) owner).getMember());
		}
		return IScope.NULLSCOPE;
	}

	/**
	 * The element that the owner's reference names; one that is not linked yet (an eager linker links
	 * a feature call before its owner) is looked up as its link would be.
	 */
	protected EObject getLinked(EObject owner, EReference reference) {
		if (owner.eIsSet(reference)) {
			return (EObject) owner.eGet(reference);
		}
		List<INode> nodes = NodeModelUtils.findNodesForFeature(owner, reference);
		return nodes.isEmpty() ? null : Iterables.getFirst(linkingService.get().getLinkedObjects(owner, reference, nodes.get(0)), null);
	}

	/**
	 * The declarations of the statechart's scopes that have no name, in front of the delegate's
	 * scope.
	 */
	protected IScope getUnnamedTopLevelScope(EObject context, EReference reference) {
		List<EObject> declarations = new ArrayList<>();
		Statechart statechart = getStatechart(context);
		if (statechart != null) {
			for (Scope scope : statechart.getScopes()) {
				if (!(scope instanceof InterfaceScope) || ((InterfaceScope) scope).getName() == null) {
					declarations.addAll(scope.getDeclarations());
				}
			}
		}
		return Scopes.scopeFor(declarations, getDelegate().getScope(context, reference));
	}

	/**
	 * The predicate registered for the class of the element holding the reference expression: for
	 * the feature that holds the expression first, then for the reference.
	 */
	protected Predicate<IEObjectDescription> getContextPredicate(EObject context, EReference reference) {
		EObject container = context.eContainer();
		if (container == null) {
			return predicateProvider.getPredicate(context.eClass(), reference);
		}
		Predicate<IEObjectDescription> predicate = predicateProvider.getPredicate(container.eClass(),
				context.eContainmentFeature());
		if (predicate == ContextPredicateProvider.EMPTY_PREDICATE) {
			predicate = predicateProvider.getPredicate(container.eClass(), reference);
		}
		return predicate;
	}

	/**
	 * The statechart containing the context, else the first statechart of its resource.
	 */
	protected Statechart getStatechart(EObject context) {
		Statechart statechart = EcoreUtil2.getContainerOfType(context, Statechart.class);
		if (statechart == null && context.eResource() != null) {
			statechart = stextExtensions.getStatechart(context.eResource());
		}
		return statechart;
	}

	protected Resource getStatechartResource(EObject context) {
		Statechart statechart = getStatechart(context);
		if (statechart != null && statechart.eResource() != null) {
			return statechart.eResource();
		}
		return context.eResource();
	}
}
