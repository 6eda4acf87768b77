/*
 * Builds and removes the runtime slots that hold an SCTUnit test class's global variables and each
 * running operation's parameters and local variables. Each class gets one composite slot among the
 * context's top-level slots. Each operation call gets its own composite slot, placed under its
 * class slot or, for a nested call, under the calling operation's slot. Every lookup goes by fully
 * qualified name through find, which also searches nested composites, so slots are found however
 * deeply calls are nested. Values come from evaluating initial-value and argument expressions with
 * the injected interpreter against the same execution context.
 */
package com.syvilia.sctunit.simulation.core.interpreter;

import com.google.inject.Inject;
import com.syvilia.base.expressions.interpreter.IExpressionInterpreter;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.model.sruntime.CompositeSlot;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.model.sruntime.ExecutionSlot;
import com.syvilia.sct.model.sruntime.ExecutionVariable;
import com.syvilia.sct.model.sruntime.SRuntimeFactory;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sct.simulation.core.sexec.container.SexecExecutionContextInitializer;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;

import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

public class DefaultSCTUnitExecutionContextInitializer implements ISCTUnitExecutionContextInitializer {

	@Inject
	@Extension
	protected ITypeSystemInferrer _iTypeSystemInferrer;

	@Inject
	@Extension
	protected IQualifiedNameProvider _iQualifiedNameProvider;

	@Inject
	@Extension
	protected SexecExecutionContextInitializer _sexecExecutionContextInitializer;

	@Inject
	private IExpressionInterpreter statementInterpreter;

	/**
	 * Shared factory instance used to create every composite slot and variable this class adds to
	 * the tree.
	 */
	protected final SRuntimeFactory factory = SRuntimeFactory.eINSTANCE;

	/**
	 * The global variables are filled in before the class slot is added to the context, so their
	 * initial expressions are evaluated while this slot is not yet reachable from the context.
	 * Calling this twice for one class adds a second slot with the same qualified name, and find
	 * will then return only the first one.
	 */
	@Override
	public void initialize(ExecutionContext context, final SCTUnitClass unitClass) {
		CompositeSlot _createCompositeSlot = this.factory.createCompositeSlot();
		final Procedures.Procedure1<CompositeSlot> _function = (CompositeSlot it) -> {
			it.setName(unitClass.getName());
			it.setFqName(_iQualifiedNameProvider.getFullyQualifiedName(unitClass).toString());
		};
		final CompositeSlot slot = ObjectExtensions.<CompositeSlot>operator_doubleArrow(_createCompositeSlot, _function);
		EList<VariableDefinitionStatement> _variableDefinitions = unitClass.getVariableDefinitions();
		this.initializeGlobalVariables(context, _variableDefinitions, slot);
		EList<ExecutionSlot> _slots = context.getSlots();
		_slots.add(slot);
	}

	/**
	 * Requires that both the class slot and the operation slot exist; a missing slot makes the
	 * cast or the eContainer call fail. The operation slot is removed from its actual container
	 * rather than from the class slot, so a slot nested under another operation's slot is removed
	 * as well.
	 */
	@Override
	public void dispose(final ExecutionContext context, final SCTUnitOperation unitOperation) {
		final SCTUnitClass unitClass = EcoreUtil2.<SCTUnitClass>getContainerOfType(unitOperation, SCTUnitClass.class);
		EList<ExecutionSlot> _slots = context.getSlots();
		QualifiedName _fullyQualifiedName = this._iQualifiedNameProvider.getFullyQualifiedName(unitClass);
		final ExecutionSlot classExecutionSlot = this.find(_slots, _fullyQualifiedName);
		final CompositeSlot classSlot = ((CompositeSlot) classExecutionSlot);
		EList<ExecutionSlot> _slots_1 = classSlot.getSlots();
		QualifiedName _fullyQualifiedName_1 = this._iQualifiedNameProvider.getFullyQualifiedName(unitOperation);
		final ExecutionSlot operationSlot = this.find(_slots_1, _fullyQualifiedName_1);
		CompositeSlot _container = (CompositeSlot) operationSlot.eContainer();
		EList<ExecutionSlot> _slots_2 = _container.getSlots();
		_slots_2.remove(operationSlot);
	}
	
	/**
	 * Same removal as above, but the search starts at the given composite instead of the class
	 * slot. The result is whether the remove call changed the list.
	 */
	protected boolean dispose(final CompositeSlot context, final SCTUnitOperation unitOperation) {
		boolean _xblockexpression = false;
		{
			EList<ExecutionSlot> _slots = context.getSlots();
			QualifiedName _fullyQualifiedName = this._iQualifiedNameProvider.getFullyQualifiedName(unitOperation);
			final ExecutionSlot operationSlot = this.find(_slots, _fullyQualifiedName);
			CompositeSlot _container = (CompositeSlot) operationSlot.eContainer();
			EList<ExecutionSlot> _slots_1 = _container.getSlots();
			_xblockexpression = _slots_1.remove(operationSlot);
		}
		return _xblockexpression;
	}

	/**
	 * The operation slot, with its evaluated arguments, is built before the class slot is looked
	 * up or created, so argument expressions cannot see this call's own slot.
	 */
	@Override
	public void initialize(ExecutionContext context, SCTUnitOperation unitOperation, List<Expression> args) {
		final SCTUnitClass unitClass = EcoreUtil2.<SCTUnitClass>getContainerOfType(unitOperation, SCTUnitClass.class);
		final CompositeSlot operationSlot = this.initializeOperationSlot(unitOperation, args, context);
		EList<ExecutionSlot> _slots = context.getSlots();
		QualifiedName _fullyQualifiedName = this._iQualifiedNameProvider.getFullyQualifiedName(unitClass);
		final ExecutionSlot classExecutionSlot = this.find(_slots, _fullyQualifiedName);
		boolean _tripleEquals = (classExecutionSlot == null);
		// The class slot is created lazily on the first operation call; the lookup is then
		// repeated because the earlier result is still null.
		if (_tripleEquals) {
			this.initialize(context, unitClass);
		}
		EList<ExecutionSlot> _slots_1 = context.getSlots();
		QualifiedName _fullyQualifiedName_1 = this._iQualifiedNameProvider.getFullyQualifiedName(unitClass);
		final ExecutionSlot foundClassSlot = this.find(_slots_1, _fullyQualifiedName_1);
		EList<ExecutionSlot> _slots_2 = ((CompositeSlot) foundClassSlot).getSlots();
		_slots_2.add(operationSlot);
	}

	/**
	 * Used for nested calls: the new slot goes under the owner operation's slot, which find may
	 * locate at any depth in the context.
	 */
	@Override
	public void initialize(ExecutionContext context, SCTUnitOperation unitOperation, List<Expression> args, 
			SCTUnitOperation owner) {
		// Arguments are evaluated here, before any earlier slot of the same operation is removed,
		// so they are evaluated against the tree as it stands.
		final CompositeSlot operationSlot = this.initializeOperationSlot(unitOperation, args, context);
		EList<ExecutionSlot> _slots = context.getSlots();
		QualifiedName _fullyQualifiedName = this._iQualifiedNameProvider.getFullyQualifiedName(owner);
		final ExecutionSlot ownerExecutionSlot = this.find(_slots, _fullyQualifiedName);
		final CompositeSlot ownerSlot = ((CompositeSlot) ownerExecutionSlot);
		EList<ExecutionSlot> _slots_1 = ownerSlot.getSlots();
		QualifiedName _fullyQualifiedName_1 = this._iQualifiedNameProvider.getFullyQualifiedName(unitOperation);
		final ExecutionSlot existing = this.find(_slots_1, _fullyQualifiedName_1);
		// replace a slot left over from an earlier call of the same operation
		boolean _tripleNotEquals = (existing != null);
		if (_tripleNotEquals) {
			this.dispose(ownerSlot, unitOperation);
		}
		EList<ExecutionSlot> _slots_2 = context.getSlots();
		QualifiedName _fullyQualifiedName_2 = this._iQualifiedNameProvider.getFullyQualifiedName(owner);
		final ExecutionSlot ownerFound = this.find(_slots_2, _fullyQualifiedName_2);
		EList<ExecutionSlot> _slots_3 = ((CompositeSlot) ownerFound).getSlots();
		_slots_3.add(operationSlot);
	}

	/**
	 * The slot takes its type from what the type system infers for the operation itself.
	 */
	protected CompositeSlot initializeOperationSlot(final SCTUnitOperation unitOperation, List<Expression> args,
			ExecutionContext context) {
		CompositeSlot _createCompositeSlot = this.factory.createCompositeSlot();
		final Procedures.Procedure1<CompositeSlot> _function = (CompositeSlot it) -> {
			it.setName(unitOperation.getName());
			it.setType(this._iTypeSystemInferrer.infer(unitOperation).getType());
			it.setFqName(_iQualifiedNameProvider.getFullyQualifiedName(unitOperation).toString());
		};
		final CompositeSlot operationSlot = ObjectExtensions.<CompositeSlot>operator_doubleArrow(_createCompositeSlot, _function);
		int _size = args.size();
		int _size_1 = unitOperation.getParameters().size();
		// Parameters are bound only when the argument count matches exactly; for example, two
		// arguments for a three-parameter operation leave the slot with no parameter variables at
		// all, and no error is raised.
		boolean _equals = (_size == _size_1);
		if (_equals) {
			EList<Parameter> _parameters = unitOperation.getParameters();
			this.initializeOperationParams(context, _parameters, operationSlot, args);
		}
		return operationSlot;
	}

	/**
	 * Declares or reassigns a local variable inside the operation's slot, which must already exist
	 * under its class slot.
	 */
	@Override
	public void initialize(ExecutionContext context, VariableDefinition definition, SCTUnitOperation unitOperation) {
		final SCTUnitClass unitClass = EcoreUtil2.<SCTUnitClass>getContainerOfType(unitOperation, SCTUnitClass.class);
		EList<ExecutionSlot> _slots = context.getSlots();
		QualifiedName _fullyQualifiedName = this._iQualifiedNameProvider.getFullyQualifiedName(unitClass);
		final ExecutionSlot classExecutionSlot = this.find(_slots, _fullyQualifiedName);
		final CompositeSlot classSlot = ((CompositeSlot) classExecutionSlot);
		EList<ExecutionSlot> _slots_1 = classSlot.getSlots();
		QualifiedName _fullyQualifiedName_1 = this._iQualifiedNameProvider.getFullyQualifiedName(unitOperation);
		final ExecutionSlot operationExecutionSlot = this.find(_slots_1, _fullyQualifiedName_1);
		final CompositeSlot operationSlot = ((CompositeSlot) operationExecutionSlot);
		EList<ExecutionSlot> _slots_2 = operationSlot.getSlots();
		QualifiedName _fullyQualifiedName_2 = this._iQualifiedNameProvider.getFullyQualifiedName(definition);
		ExecutionSlot variableSlot = this.find(_slots_2, _fullyQualifiedName_2);
		// An existing slot for the same definition is reused instead of being duplicated; the slot
		// itself is created by the statechart execution initializer.
		if ((variableSlot == null)) {
			variableSlot = this._sexecExecutionContextInitializer.createExecutionSlotFor(definition);
			EList<ExecutionSlot> _slots_3 = operationSlot.getSlots();
			_slots_3.add(variableSlot);
		}
		Expression _initialValue = definition.getInitialValue();
		// Without an initial value, a reused slot keeps its current value.
		boolean _tripleNotEquals = (_initialValue != null);
		if (_tripleNotEquals) {
			variableSlot.setValue(statementInterpreter.evaluate(definition.getInitialValue(), context));
		}
	}

	protected void initializeOperationParams(final ExecutionContext context, final List<Parameter> params,
			final CompositeSlot operationSlot, final List<Expression> args) {
		// Parameters and arguments are paired by position, so parameter i receives the value of
		// argument i; the caller has already checked that the two lists have equal length.
		for (int i = 0; (i < params.size()); i++) {
			{
				// The lambda needs an effectively final copy of the loop counter.
				final int index = i;
				EList<ExecutionSlot> _slots = operationSlot.getSlots();
				ExecutionVariable _createExecutionVariable = this.factory.createExecutionVariable();
				final Procedures.Procedure1<ExecutionVariable> _function = (ExecutionVariable it) -> {
					it.setName(params.get(index).getName());
					it.setType(_iTypeSystemInferrer.infer(params.get(index)).getType());
					// Each argument is evaluated against the whole execution context at the time
					// the slot is built.
					it.setValue(statementInterpreter.evaluate(args.get(index), context));
					it.setFqName(_iQualifiedNameProvider.getFullyQualifiedName(params.get(index)).toString());
				};
				final ExecutionVariable variable = 
						ObjectExtensions.<ExecutionVariable>operator_doubleArrow(_createExecutionVariable, _function);
				_slots.add(variable);
			}
		}
	}

	protected void initializeGlobalVariables(final ExecutionContext context,
			final List<VariableDefinitionStatement> variables, final CompositeSlot classSlot) {
		// Each variable definition statement becomes one variable in the class slot, in
		// declaration order, with its initial value evaluated immediately against the context.
		for(int i = 0; (i < variables.size()); i++) {
			{
				final int index = i;
				EList<ExecutionSlot> _slots = classSlot.getSlots();
				ExecutionVariable _createExecutionVariable = this.factory.createExecutionVariable();
				final Procedures.Procedure1<ExecutionVariable> _function = (ExecutionVariable it) -> {
					it.setName(variables.get(index).getDefinition().getName());
					it.setType(_iTypeSystemInferrer.infer(variables.get(index).getDefinition()).getType());
					it.setValue(statementInterpreter.evaluate(variables.get(index).getDefinition().getInitialValue(),
						context));
					it.setFqName(_iQualifiedNameProvider.getFullyQualifiedName(variables.get(index).getDefinition()).
							toString());
				};
				final ExecutionVariable variable = ObjectExtensions.<ExecutionVariable>operator_doubleArrow(_createExecutionVariable,_function);
				_slots.add(variable);
			}
		}
	}

	// looks for a slot with the given name, descending into composite slots if none matches on this level
	protected ExecutionSlot find(final List<ExecutionSlot> slots, final QualifiedName fullyQualifiedName) {
		// Names are compared as strings with Objects.equals, so a slot whose qualified name is
		// null never matches and causes no failure.
		final Functions.Function1<ExecutionSlot, Boolean> _function = (ExecutionSlot it) -> {
			String _fqName = it.getFqName();
			String _string = fullyQualifiedName.toString();
			return Boolean.valueOf(Objects.equals(_fqName, _string));
		};
		// A match on the current level always takes priority over any nested one: with top-level
		// slots [A containing X, X], a search for X returns the top-level X.
		final ExecutionSlot found = IterableExtensions.<ExecutionSlot>findFirst(slots, _function);
		if ((found == null)) {	
			// The search is depth-first in list order, and the first nested match found is
			// returned.
			for (ExecutionSlot slot : slots) {
				if (slot instanceof CompositeSlot) {
					EList<ExecutionSlot> _slots = ((CompositeSlot) slot).getSlots();
					final ExecutionSlot resultSlot = find(_slots, fullyQualifiedName);
					if (resultSlot != null) {
						return resultSlot;
					}
				}
			}
			// Reaching this point means no slot matched anywhere below this level, so the result
			// is null.
			return found;
		}
		return found;
	}
}
