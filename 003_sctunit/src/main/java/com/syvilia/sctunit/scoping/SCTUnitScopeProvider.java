/*
 * Scopes references in SCTUnit test files on top of the statechart text scoping. Element-reference
 * scopes are built in layers. The inherited scope is filtered and wrapped in
 * ElementReferenceScope. When an enclosing mocking statement names a resolved operation, test
 * class and test operation variables are added. Finally, the root packages of the .sct_types files
 * beside the statechart's .sct imports go on top. The statechart comes from the enclosing
 * SCTUnitClass, and its resource anchors relative import URIs. Type specifiers, and top-level
 * lookups inside test operations, get their own filtered or extended scopes.
 */
package com.syvilia.sctunit.scoping;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.LogicalRelationExpression;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.scoping.STextScopeProvider;
import com.syvilia.sct.model.stext.stext.ImportScope;
import com.syvilia.sct.model.stext.stext.StextPackage;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.Scopes;
import org.eclipse.xtext.scoping.impl.FilteringScope;
import org.eclipse.xtext.scoping.impl.ImportNormalizer;
import org.eclipse.xtext.scoping.impl.SimpleScope;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

public class SCTUnitScopeProvider extends STextScopeProvider {

	/**
	 * Holds no state, so one shared instance serves every scope that drops variable definitions
	 * declared in .sctunit files.
	 */
	protected static final VariablePredicate VARIABLEPREDICATE = new VariablePredicate();

	protected List<ImportNormalizer> getActiveStateNormalizer(EObject context) {
		// Requires context to have a statechart. The case-sensitive wildcard normalizer lets a
		// name S resolve as <chart name>.S.
		QualifiedName qualifiedName = QualifiedName.create(getStatechart(context).getName());
		ImportNormalizer normalizer = new ImportNormalizer(qualifiedName, true, false);
		return Collections.singletonList(normalizer);
	}

	public IScope scope_TypeSpecifier_type(EObject context, EReference reference) {
		IScope delegateScope = getDelegate().getScope(context, reference);
		// Keeps non-annotation elements of the types package plus SCTUnit classes. All annotation
		// types are rejected, and so is any other element from a different package.
		Predicate<IEObjectDescription> predicate = input -> {

			boolean isAnnotationType = input.getEClass().equals(TypesPackage.Literals.ANNOTATION_TYPE);
			if (isAnnotationType) {
				return false;
			}

			if (!input.getEClass().getEPackage().equals(TypesPackage.eINSTANCE)) {
				if (!input.getEClass().equals(SCTUnitPackage.Literals.SCT_UNIT_CLASS))
					return false;
			}

			return true;
		};

		return new FilteringScope(delegateScope, predicate);
	}

	/**
	 * Filter out statechart declarations and add operation parameter scope if
	 * applicable. operation parameter scope is only added if mocking <b>reference</b>
	 * is given and direct parent of <b>context</b>. See
	 * {@link SCTUnitScopeProvider#addOperationParamsToMockingScope(MockingStatement, IScope)}
	 * for details
	 */
	public IScope scope_ElementReferenceExpression_reference(MockReturnStatement context,
			EReference reference) {
		// The variable filter applies only to the inherited scope, so the test variables added
		// later by addOperationParamsToMockingScope are not removed by it.
		IScope superScope = super.scope_ElementReferenceExpression_reference(context, reference);
		FilteringScope filteringScope = new FilteringScope(superScope, VARIABLEPREDICATE);
		IScope scope = new ElementReferenceScope(filteringScope, context);

		// Inspects the context's own reference rather than an enclosing statement. A null or
		// non-operation target leaves the scope without parameters.
		Operation referencedOperation = getOperationOfMocking(context.getReference());

		/*
		 * If a return statement references an operation, a parameter scope of the
		 * operation is added to the mocking reference scope
		 */
		if (referencedOperation != null) {
			// Passes context itself as the mocking statement. For a return statement this hides
			// statechart operations and exposes the test class operations instead.
			scope = addOperationParamsToMockingScope(context, scope);
		}
		// Statechart type packages are added last, so they are searched before every other layer.
		return appendMissingStatechartTypes(scope, context);
	}

	/**
	 * If the reference of an ElementReferenceExpression or FeatureCall references
	 * an operation, the operation is returned
	 */
	protected Operation getOperationOfMocking(Expression reference) {
		// Unlike getOperation, this uses the plain getters and returns a target only when it is an
		// Operation; otherwise it returns null.
		if (reference instanceof ElementReferenceExpression) {
			ElementReferenceExpression referenceExpression = (ElementReferenceExpression) reference;
			EObject referenceTarget = referenceExpression.getReference();
			if (referenceTarget instanceof Operation) {
				EObject referenceOperation = referenceExpression.getReference();
				return (Operation) referenceOperation;
			}
		} else if (reference instanceof FeatureCall) {
			FeatureCall featureCall = (FeatureCall) reference;
			EObject featureTarget = featureCall.getFeature();
			if (featureTarget instanceof Operation) {
				EObject featureOperation = ((FeatureCall) reference).getFeature();
				return (Operation) featureOperation;
			}
		}
		return null;
	}

	/**
	 * Filter out statechart declarations and add operation parameter scope if
	 * applicable. operation parameter scope is only added if mocking
	 * <b>reference</b> is given and direct parent of <b>context</b>. See
	 * {@link SCTUnitScopeProvider#addOperationParamsToMockingScope(MockingStatement, IScope)}
	 * for details
	 */
	@Override
	public IScope scope_ElementReferenceExpression_reference(EObject context, EReference reference) {
		IScope superScope = super.scope_ElementReferenceExpression_reference(context, reference);
		FilteringScope filteringScope = new FilteringScope(superScope, VARIABLEPREDICATE);
		IScope scope = new ElementReferenceScope(filteringScope, context);

		// Finds the nearest enclosing mocking statement, which may be context itself. Outside one,
		// only the filtered scope and the statechart types are used.
		MockingStatement mockStmt = EcoreUtil2.getContainerOfType(context, MockingStatement.class);
		/*
		 * If the mocking statement references an operation, a parameter scope of the
		 * operation is added to the mocking reference scope
		 */
		if (mockStmt != null && mockStmt.getReference() != null) {
			scope = addOperationParamsToMockingScope(mockStmt, scope);
		}

		return appendMissingStatechartTypes(scope, context);
	}

	/**
	 * Like
	 * scope_ElementReferenceExpression_reference(EObject,
	 * EReference) but filters out primitive types instead of statechart variables.
	 */
	public IScope scope_ElementReferenceExpression_reference(LogicalRelationExpression context, EReference reference) {
		IScope superScope = super.scope_ElementReferenceExpression_reference(context, reference);
		// Removes primitive types but, unlike the EObject overload, keeps variable definitions
		// from .sctunit files visible.
		Predicate<IEObjectDescription> predicate = input -> {

			boolean isPrimitiveType = input.getEClass().equals(TypesPackage.Literals.PRIMITIVE_TYPE);
			if (isPrimitiveType) {
				return false;
			}

			return true;
		};

		FilteringScope filteringScope = new FilteringScope(superScope, predicate);
		ElementReferenceScope elementReferenceScope = new ElementReferenceScope(filteringScope, context);
		IScope scope = elementReferenceScope;

		MockingStatement mockStmt = EcoreUtil2.getContainerOfType(context, MockingStatement.class);
		/*
		 * If the mocking statement references an operation, a parameter scope of the
		 * operation is added to the mocking reference scope
		 */
		if (mockStmt != null && mockStmt.getReference() != null) {
			scope = addOperationParamsToMockingScope(mockStmt, scope);
		}

		return appendMissingStatechartTypes(scope, context);
	}

	/**
	 * Get the operation (function or event) the {@link Expression} in
	 * <b>expr</b> references, without resolving proxies.
	 */
	protected EObject getOperation(Expression expr) {
		if (expr instanceof ElementReferenceExpression) {
			// eGet with resolve set to false can return an unresolved proxy, which is why
			// addOperationParamsToMockingScope checks eIsProxy.
			return (EObject) ((ElementReferenceExpression) expr).eGet(ExpressionsPackage.Literals.ELEMENT_REFERENCE_EXPRESSION__REFERENCE, false);
		}

		if (expr instanceof FeatureCall) {
			return (EObject) ((FeatureCall) expr).eGet(ExpressionsPackage.Literals.FEATURE_CALL__FEATURE, false);
		}
		return null;
	}

	/**
	 * Returns the statechart of the enclosing {@link SCTUnitClass}, if any.
	 */
	@Override
	protected Statechart getStatechart(EObject context) {
		// The enclosing test class wins, and its statechart is returned as it is, even null,
		// without consulting super. Super is used only outside a test class.
		SCTUnitClass clazz = EcoreUtil2.getContainerOfType(context, SCTUnitClass.class);

		if (clazz != null)
			return clazz.getStatechart();

		return super.getStatechart(context);
	}

	@Override
	protected Resource getStatechartResource(EObject context) {
		Statechart sc = getStatechart(context);
		// Falls back to super when no statechart is found or when it belongs to no resource.
		if (sc != null && sc.eResource() != null)
			return sc.eResource();

		return super.getStatechartResource(context);
	}

	/**
	 * If the operation referenced in <b>mockStmt</b> is resolved, adds the variables
	 * of the enclosing test class and test operation to <b>scope_finalParam_</b>.
	 * For a {@link MockReturnStatement}, operations are filtered out and the
	 * operations of the test class are added instead.
	 * 
	 * @param mockStmt
	 *            {@link MockingStatement} subclass object which references an
	 *            operation
	 * 
	 * @param scope_finalParam_
	 *            scope to which scope elements are added
	 * @return the extended scope, or <b>scope_finalParam_</b> if no operation is referenced
	 */
	protected IScope addOperationParamsToMockingScope(MockingStatement mockStmt, final IScope scope_finalParam_) {
		IScope scope = scope_finalParam_;
		EObject operation = getOperation(mockStmt.getReference());
		// mockStmt is expected to sit inside an SCTUnitOperation of a test class, because
		// addVariablesToScope reads the class that contains that operation.
		SCTUnitOperation op = EcoreUtil2.getContainerOfType(mockStmt, SCTUnitOperation.class);
		SCTUnitClass clazz = getSCTUnitClass(mockStmt);

		// there is only a referenced operation if
		// mockStmt.getReference() is an ElementReferenceExpression or FeatureCall
		if (operation != null && !operation.eIsProxy()) {
			IScope sc = addVariablesToScope(op, scope);
			if (mockStmt instanceof MockReturnStatement) {
				// Statechart operations, whether Operation or OperationDefinition descriptions,
				// are hidden. The class's SCTUnit operations are then layered on top, so operation
				// names here resolve to test operations.
				Predicate<IEObjectDescription> predicate = input -> {

					if (input.getEClass().equals(TypesPackage.Literals.OPERATION)
							|| input.getEClass().equals(StextPackage.Literals.OPERATION_DEFINITION)) {
						return false;
					}

					return true;
				};

				FilteringScope filteringScope = new FilteringScope(sc, predicate);
				scope = filteringScope;
				// Collects operations at any depth of the class, not only its direct members.
				Iterable<IEObjectDescription> scopedElements = Scopes.scopedElementsFor(getSCTUnitOperations(clazz));
				SimpleScope simpleScope = new SimpleScope(scope, scopedElements);
				scope = simpleScope;
			} else {
				scope = sc;
			}

		}
		return scope;
	}

	protected IScope addVariablesToScope(SCTUnitOperation op, final IScope scope_finalParam_) {

		IScope scope = scope_finalParam_;
		SCTUnitClass clazz = EcoreUtil2.getContainerOfType(op, SCTUnitClass.class);

		List<VariableDefinition> variables = new ArrayList<>();
		// Class-level variable definitions form the inner layer.
		EList<VariableDefinitionStatement> variableDefinitions = clazz.getVariableDefinitions();

		for (VariableDefinitionStatement variableDefinition : variableDefinitions) {
			variables.add(variableDefinition.getDefinition());
		}

		scope = Scopes.scopeFor(variables, scope);

		// Every VariableDefinition anywhere inside op, nested ones included, is layered over the
		// class variables. An operation variable therefore shadows a class variable with the same
		// name.
		return Scopes.scopeFor(EcoreUtil2.getAllContentsOfType(op, VariableDefinition.class), scope);
	}

	@Override
	protected IScope getUnnamedTopLevelScope(EObject context, EReference reference) {
		SCTUnitOperation operation = EcoreUtil2.getContainerOfType(context, SCTUnitOperation.class);
		// Outside a test operation the inherited behaviour is used unchanged.
		if (operation == null)
			return super.getUnnamedTopLevelScope(context, reference);

		// Only the direct statements of the body are scanned, so variables defined in nested
		// blocks are not added here.
		EList<TestStatement> statements = operation.getBody().getCode();
		List<VariableDefinition> localVariables = new ArrayList<>();
		for (TestStatement testStatement : statements) {
			if (testStatement instanceof VariableDefinitionStatement) {
				VariableDefinition definition = ((VariableDefinitionStatement) testStatement).getDefinition();
				localVariables.add(definition);
			}
		}
		IScope localVarScope = Scopes.scopeFor(localVariables);
		// The inherited scope, including its parents' elements, is flattened into a parentless
		// SimpleScope. The local variables placed over it win on equal names.
		Iterable<IEObjectDescription> allElements = super.getUnnamedTopLevelScope(context, reference).getAllElements();
		SimpleScope toplevelScope = new SimpleScope(allElements);
		Iterable<IEObjectDescription> localElements = localVarScope.getAllElements();
		return new SimpleScope(toplevelScope, localElements);
	}

	protected SCTUnitClass getSCTUnitClass(EObject object) {
		return (SCTUnitClass) EcoreUtil2.getContainerOfType(object, SCTUnitClass.class);
	}

	protected List<SCTUnitOperation> getSCTUnitOperations(SCTUnitClass clazz) {
		return EcoreUtil2.getAllContentsOfType(clazz, SCTUnitOperation.class);
	}

	protected IScope appendMissingStatechartTypes(IScope parentScope, EObject context) {
		// Without a statechart resource, relative imports have nothing to resolve against, so the
		// parent scope is returned as it is.
		Resource scResource = getStatechartResource(context);
		if (scResource == null)
			return parentScope;

		// The linked set drops packages reached through several imports while keeping the import
		// order.
		LinkedHashSet<com.syvilia.base.types.Package> rootPackages = new LinkedHashSet<>();
		Statechart sc = getStatechart(context);
		// A missing or unresolved statechart contributes no packages.
		if (sc != null && !sc.eIsProxy()) {
			Iterable<ImportScope> importScopes = Iterables.filter(sc.getScopes(), ImportScope.class);
			Functions.Function1<ImportScope, EList<String>> importsOf = importScope -> importScope.getImports();
			Iterable<String> importStrings = Iterables.concat(IterableExtensions.map(importScopes, importsOf));
			for (String importStr : importStrings) {
				try {
					URI importedUri = URI.createURI(importStr);
					boolean isRelative = importedUri.isRelative();
					if (isRelative) {
						// Relative import strings are resolved against the statechart's own URI.
						importedUri = importedUri.resolve(scResource.getURI());
					}
					String fileExtension = importedUri.fileExtension();
					// Only imports with the sct extension are followed; all others are skipped.
					boolean isSct = Objects.equals(fileExtension, "sct");
					if (isSct) {
						URI trimmedUri = importedUri.trimFileExtension();
						String originalExtension = importedUri.fileExtension();
						String typesExtension = originalExtension + "_types";
						// For example, import sub/a.sct with a statechart at file:/w/m/main.sct
						// resolves to file:/w/m/sub/a.sct. Its companion file:/w/m/sub/a.sct_types
						// is then loaded.
						URI typesUri = trimmedUri.appendFileExtension(typesExtension);
						// Loads on demand in the statechart's resource set. A failed load throws
						// and is swallowed by the catch below, so one broken import does not stop
						// the others.
						Resource typesRes = scResource.getResourceSet().getResource(typesUri, true);
						if (typesRes != null) {
							// Only root-level Package objects are taken from the types resource.
							Iterables.addAll(rootPackages, Iterables.filter(typesRes.getContents(), com.syvilia.base.types.Package.class));
						}
					}
				} catch (Exception e) {
					// ignore
				}
			}
		}
		boolean isEmpty = rootPackages.isEmpty();
		if (isEmpty)
			return parentScope;

		// The collected root packages are searched before parentScope.
		Iterable<IEObjectDescription> scopedElements = Scopes.scopedElementsFor(rootPackages);
		return new SimpleScope(parentScope, scopedElements);
	}

	/**
	 * Accepts every description except variable definitions whose object URI has a last segment
	 * ending in .sctunit. The fragment is not part of that segment, so file:/t/x.sctunit#frag is
	 * rejected.
	 */
	public static class VariablePredicate implements Predicate<IEObjectDescription> {

		@Override
		public boolean apply(IEObjectDescription input) {
			boolean isVariableDefinition = input.getEClass().equals(StextPackage.Literals.VARIABLE_DEFINITION);
			if (isVariableDefinition) {
				boolean isSctUnitFile = input.getEObjectURI().lastSegment().endsWith(".sctunit");
				return !isSctUnitFile;
			}
			return true;
		}
	}
}
