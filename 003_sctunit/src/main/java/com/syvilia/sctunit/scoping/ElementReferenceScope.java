/*
 * Builds the local scope for element references in SCTUnit code from where the reference sits in
 * the model. getAllLocalElements collects candidates in a fixed order into one shared list:
 * variables of enclosing code blocks from the innermost outward, then class-level variable
 * definitions, then the enclosing operation's parameters. Names not found locally go to the outer
 * scope.
 */
package com.syvilia.sctunit.scoping;

import com.google.common.collect.Iterables;
import com.syvilia.base.types.Parameter;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.Scopes;
import org.eclipse.xtext.scoping.impl.AbstractScope;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;

public class ElementReferenceScope extends AbstractScope {

	/** Context to use for finding all reachable elements. */
	private EObject context;

	/**
	 * Create a new scope of the elements reachable from the context
	 * 
	 * @param outer
	 *            - the parent scope
	 * @param context
	 *            - the object from which reachable elements are collected
	 */
	public ElementReferenceScope(IScope outer, EObject context) {
		// The false argument makes name matching case-sensitive.
		super(outer, false);
		this.context = context;
	}

	/**
	 * @see org.eclipse.xtext.scoping.impl.AbstractScope#getAllLocalElements()
	 */
	@Override
	protected Iterable<IEObjectDescription> getAllLocalElements() {
		Iterable<IEObjectDescription> scoped = null;
		ArrayList<EObject> result = CollectionLiterals.newArrayList();
		addProgramBlocks(result, context);
		addGlobalVariables(result, context);
		addOperationParameters(result, context);
		scoped = Scopes.scopedElementsFor(result);
		return scoped;
	}

	/**
	 * Adds the class-level variable definitions and adds nothing when the context is outside any
	 * SCTUnitClass. Each statement is unwrapped to the VariableDefinition it holds, because
	 * references target the definition and not the statement.
	 */
	public void addGlobalVariables(List<EObject> result, EObject object) {
		SCTUnitClass container = EcoreUtil2.getContainerOfType(object, SCTUnitClass.class);
		// Global variable can only be in class declaration so we must abort if
		// we are not in a class declaration
		boolean isNull = container == null;
		if(isNull) return;
		Functions.Function1<VariableDefinitionStatement, VariableDefinition> _function = (VariableDefinitionStatement it) -> {
			return it.getDefinition();
		};
		List<VariableDefinition> _map = ListExtensions.map(EcoreUtil2.<SCTUnitClass> getContainerOfType(object, SCTUnitClass.class).getVariableDefinitions(), _function);
		Iterables.addAll(result, _map);
	}

	/**
	 * Appends the parameters of the nearest enclosing SCTUnitOperation. It returns true only if
	 * the list changed, so it returns false both with no enclosing operation and with an operation
	 * that has no parameters.
	 */
	public boolean addOperationParameters(List<EObject> result, EObject object) {
		boolean added = false;
		SCTUnitOperation op = EcoreUtil2.getContainerOfType(object, SCTUnitOperation.class);
		boolean _ifAdded = false;
		if (op != null) {
			EList<Parameter> parameters = op.getParameters();
			_ifAdded = Iterables.addAll(result, parameters);
		}
		added = _ifAdded;
		return added;
	}

	/**
	 * Adds variable definitions from the nearest enclosing CodeBlock, then recurses from that
	 * block's container so that every outer block is visited, innermost first. Recursion ends when
	 * no CodeBlock remains above.
	 */
	public void addProgramBlocks(List<EObject> result, EObject object) {
		CodeBlock _containerOfType = EcoreUtil2.<CodeBlock> getContainerOfType(object, CodeBlock.class);
		final CodeBlock programBlock = _containerOfType;
		if (programBlock != null) {
			// only variables defined before the current statement are visible
			final int index = programBlock.getCode().indexOf(EcoreUtil2.<TestStatement> getContainerOfType(object, TestStatement.class));
			boolean _greaterEqualsThan = (index >= 0);
			if (_greaterEqualsThan) {
				Functions.Function1<VariableDefinitionStatement, VariableDefinition> _function = (VariableDefinitionStatement it) -> {
					return it.getDefinition();
				};
				Iterable<VariableDefinition> _map = IterableExtensions.map(Iterables.filter(programBlock.getCode().subList(0, index), VariableDefinitionStatement.class),
						_function);
				Iterables.addAll(result, _map);
			} else {
				Functions.Function1<VariableDefinitionStatement, VariableDefinition> _function_1 = (VariableDefinitionStatement it) -> {
					return it.getDefinition();
				};
				Iterable<VariableDefinition> _map_1 = IterableExtensions.map(Iterables.filter(programBlock.getCode(), VariableDefinitionStatement.class), _function_1);
				Iterables.addAll(result, _map_1);
			}
			// On the next pass the statement that owns this block sets the cut-off inside the
			// outer block.
			addProgramBlocks(result, programBlock.eContainer());
		}
	}
}
