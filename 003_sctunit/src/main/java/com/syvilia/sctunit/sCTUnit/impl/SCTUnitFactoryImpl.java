/*
 * Builds SCTUnit model objects on request, either reflectively from an EClass through create or
 * directly through one typed method per class. create switches on the classifier ID and calls the
 * matching typed method, each of which just instantiates the implementation class; an ID not
 * listed raises IllegalArgumentException. ProceedUnit is the only data type handled, parsed by
 * createFromString and printed by convertToString. init prefers the factory already registered for
 * the package namespace URI so callers share it, and falls back to a fresh instance.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitFactory;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Creates the instances of the SCTUnit model. The factory registered for the namespace URI is
 * reused when there is one.
 */
public class SCTUnitFactoryImpl extends EFactoryImpl implements SCTUnitFactory {
	/**
	 * Returns the factory registered for the package's namespace URI, or a new one if none is
	 * registered yet.
	 */
	public static SCTUnitFactory init() {
		// The lookup or the cast can throw, for instance ClassCastException when the registered
		// factory is not an SCTUnitFactory; the error is logged and a new factory is returned
		// instead of the exception propagating.
		try {
			SCTUnitFactory theSCTUnitFactory = (SCTUnitFactory) EPackage.Registry.INSTANCE
					.getEFactory(SCTUnitPackage.eNS_URI);
			// A null result means nothing is registered under eNS_URI yet.
			if (theSCTUnitFactory != null) {
				return theSCTUnitFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// The new instance is not registered here, so two calls without a registration yield two
		// separate factories.
		return new SCTUnitFactoryImpl();
	}

	public SCTUnitFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Example: an EClass whose classifier ID equals SCTUnitPackage.MOCK_RETURN_STATEMENT leads
		// to createMockReturnStatement; any ID without a case falls to default and throws with the
		// class name in the message.
		switch (eClass.getClassifierID()) {
			case SCTUnitPackage.SCT_UNIT_ELEMENT:
				return createSCTUnitElement();
			case SCTUnitPackage.SCT_UNIT_OPERATION:
				return createSCTUnitOperation();
			case SCTUnitPackage.CODE_BLOCK:
				return createCodeBlock();
			case SCTUnitPackage.TEST_STATEMENT:
				return createTestStatement();
			case SCTUnitPackage.MOCKING_STATEMENT:
				return createMockingStatement();
			case SCTUnitPackage.VERIFY_CALLED_STATEMENT:
				return createVerifyCalledStatement();
			case SCTUnitPackage.MOCK_RETURN_STATEMENT:
				return createMockReturnStatement();
			case SCTUnitPackage.ASSERTION_STATEMENT:
				return createAssertionStatement();
			case SCTUnitPackage.EXPRESSION_STATEMENT:
				return createExpressionStatement();
			case SCTUnitPackage.LOOP_STATEMENT:
				return createLoopStatement();
			case SCTUnitPackage.VARIABLE_DEFINITION_STATEMENT:
				return createVariableDefinitionStatement();
			case SCTUnitPackage.IF_STATEMENT:
				return createIfStatement();
			case SCTUnitPackage.RETURN_STATEMENT:
				return createReturnStatement();
			case SCTUnitPackage.TEST_PACKAGE:
				return createTestPackage();
			case SCTUnitPackage.SCT_UNIT_CLASS:
				return createSCTUnitClass();
			case SCTUnitPackage.SCT_UNIT_SUITE:
				return createSCTUnitSuite();
			case SCTUnitPackage.EXIT_EXPRESSION:
				return createExitExpression();
			case SCTUnitPackage.ENTER_EXPRESSION:
				return createEnterExpression();
			case SCTUnitPackage.TRIGGER_WITHOUT_EVENT_EXPRESSION:
				return createTriggerWithoutEventExpression();
			case SCTUnitPackage.PROCEED_EXPRESSION:
				return createProceedExpression();
			case SCTUnitPackage.STATECHART_ACTIVE_EXPRESSION:
				return createStatechartActiveExpression();
			case SCTUnitPackage.STATECHART_FINAL_EXPRESSION:
				return createStatechartFinalExpression();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only the ProceedUnit data type can be parsed; any other data type ID throws.
		switch (eDataType.getClassifierID()) {
			case SCTUnitPackage.PROCEED_UNIT:
				return createProceedUnitFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString; both must cover the same data types so a value written as text
		// can be read back.
		switch (eDataType.getClassifierID()) {
			case SCTUnitPackage.PROCEED_UNIT:
				return convertProceedUnitToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public SCTUnitElement createSCTUnitElement() {
		// The implementation constructors are protected, so code outside this package and its
		// subclasses has to create instances through the factory.
		SCTUnitElementImpl sctUnitElement = new SCTUnitElementImpl();
		return sctUnitElement;
	}

	@Override
	public SCTUnitOperation createSCTUnitOperation() {
		SCTUnitOperationImpl sctUnitOperation = new SCTUnitOperationImpl();
		return sctUnitOperation;
	}

	@Override
	public CodeBlock createCodeBlock() {
		CodeBlockImpl codeBlock = new CodeBlockImpl();
		return codeBlock;
	}

	@Override
	public TestStatement createTestStatement() {
		// Each new object starts with no container and becomes owned only once added to a
		// containment feature.
		TestStatementImpl testStatement = new TestStatementImpl();
		return testStatement;
	}

	@Override
	public MockingStatement createMockingStatement() {
		// Builds a mocking statement with only a reference; MockReturnStatementImpl extends it
		// with a value.
		MockingStatementImpl mockingStatement = new MockingStatementImpl();
		return mockingStatement;
	}

	@Override
	public VerifyCalledStatement createVerifyCalledStatement() {
		VerifyCalledStatementImpl verifyCalledStatement = new VerifyCalledStatementImpl();
		return verifyCalledStatement;
	}

	@Override
	public MockReturnStatement createMockReturnStatement() {
		// The result is also a MockingStatement, since MockReturnStatementImpl extends
		// MockingStatementImpl.
		MockReturnStatementImpl mockReturnStatement = new MockReturnStatementImpl();
		return mockReturnStatement;
	}

	@Override
	public AssertionStatement createAssertionStatement() {
		AssertionStatementImpl assertionStatement = new AssertionStatementImpl();
		return assertionStatement;
	}

	@Override
	public ExpressionStatement createExpressionStatement() {
		ExpressionStatementImpl expressionStatement = new ExpressionStatementImpl();
		return expressionStatement;
	}

	@Override
	public LoopStatement createLoopStatement() {
		LoopStatementImpl loopStatement = new LoopStatementImpl();
		return loopStatement;
	}

	@Override
	public VariableDefinitionStatement createVariableDefinitionStatement() {
		VariableDefinitionStatementImpl variableDefinitionStatement = new VariableDefinitionStatementImpl();
		return variableDefinitionStatement;
	}

	@Override
	public IfStatement createIfStatement() {
		IfStatementImpl ifStatement = new IfStatementImpl();
		return ifStatement;
	}

	@Override
	public ReturnStatement createReturnStatement() {
		ReturnStatementImpl returnStatement = new ReturnStatementImpl();
		return returnStatement;
	}

	@Override
	public TestPackage createTestPackage() {
		TestPackageImpl testPackage = new TestPackageImpl();
		return testPackage;
	}

	@Override
	public SCTUnitClass createSCTUnitClass() {
		// Starts with no statechart and no variable list; the list appears on first access.
		SCTUnitClassImpl sctUnitClass = new SCTUnitClassImpl();
		return sctUnitClass;
	}

	@Override
	public SCTUnitSuite createSCTUnitSuite() {
		SCTUnitSuiteImpl sctUnitSuite = new SCTUnitSuiteImpl();
		return sctUnitSuite;
	}

	@Override
	public ExitExpression createExitExpression() {
		ExitExpressionImpl exitExpression = new ExitExpressionImpl();
		return exitExpression;
	}

	@Override
	public EnterExpression createEnterExpression() {
		EnterExpressionImpl enterExpression = new EnterExpressionImpl();
		return enterExpression;
	}

	@Override
	public TriggerWithoutEventExpression createTriggerWithoutEventExpression() {
		TriggerWithoutEventExpressionImpl triggerWithoutEventExpression = new TriggerWithoutEventExpressionImpl();
		return triggerWithoutEventExpression;
	}

	@Override
	public ProceedExpression createProceedExpression() {
		// Starts with unit SECOND and no value, from the field initializers of
		// ProceedExpressionImpl.
		ProceedExpressionImpl proceedExpression = new ProceedExpressionImpl();
		return proceedExpression;
	}

	@Override
	public StatechartActiveExpression createStatechartActiveExpression() {
		StatechartActiveExpressionImpl statechartActiveExpression = new StatechartActiveExpressionImpl();
		return statechartActiveExpression;
	}

	@Override
	public StatechartFinalExpression createStatechartFinalExpression() {
		StatechartFinalExpressionImpl statechartFinalExpression = new StatechartFinalExpressionImpl();
		return statechartFinalExpression;
	}

	/**
	 * Looks the enumerator up by its literal ("s", "ms", "us", "ns", "cycle").
	 */
	public ProceedUnit createProceedUnitFromString(EDataType eDataType, String initialValue) {
		// A null lookup result, as for text that is not an enumerator literal, turns into an
		// IllegalArgumentException naming the data type instead of being returned.
		ProceedUnit result = ProceedUnit.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertProceedUnitToString(EDataType eDataType, Object instanceValue) {
		// Null maps to null; otherwise the enumerator's own toString gives the text.
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public SCTUnitPackage getSCTUnitPackage() {
		// Returns the package this factory is attached to, cast to SCTUnitPackage.
		return (SCTUnitPackage) getEPackage();
	}

	/**
	 * @deprecated use {@link SCTUnitPackage#eINSTANCE}.
	 */
	@Deprecated
	public static SCTUnitPackage getPackage() {
		// Reads the package singleton directly, without a factory instance.
		return SCTUnitPackage.eINSTANCE;
	}
}
