package com.syvilia.sctunit.sCTUnit;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage
 * @generated
 */
public interface SCTUnitFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SCTUnitFactory eINSTANCE = com.syvilia.sctunit.sCTUnit.impl.SCTUnitFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>SCT Unit Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SCT Unit Element</em>'.
	 * @generated
	 */
	SCTUnitElement createSCTUnitElement();

	/**
	 * Returns a new object of class '<em>SCT Unit Operation</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SCT Unit Operation</em>'.
	 * @generated
	 */
	SCTUnitOperation createSCTUnitOperation();

	/**
	 * Returns a new object of class '<em>Code Block</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Code Block</em>'.
	 * @generated
	 */
	CodeBlock createCodeBlock();

	/**
	 * Returns a new object of class '<em>Test Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Test Statement</em>'.
	 * @generated
	 */
	TestStatement createTestStatement();

	/**
	 * Returns a new object of class '<em>Mocking Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Mocking Statement</em>'.
	 * @generated
	 */
	MockingStatement createMockingStatement();

	/**
	 * Returns a new object of class '<em>Verify Called Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Verify Called Statement</em>'.
	 * @generated
	 */
	VerifyCalledStatement createVerifyCalledStatement();

	/**
	 * Returns a new object of class '<em>Mock Return Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Mock Return Statement</em>'.
	 * @generated
	 */
	MockReturnStatement createMockReturnStatement();

	/**
	 * Returns a new object of class '<em>Assertion Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Assertion Statement</em>'.
	 * @generated
	 */
	AssertionStatement createAssertionStatement();

	/**
	 * Returns a new object of class '<em>Expression Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Expression Statement</em>'.
	 * @generated
	 */
	ExpressionStatement createExpressionStatement();

	/**
	 * Returns a new object of class '<em>Loop Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Loop Statement</em>'.
	 * @generated
	 */
	LoopStatement createLoopStatement();

	/**
	 * Returns a new object of class '<em>Variable Definition Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Variable Definition Statement</em>'.
	 * @generated
	 */
	VariableDefinitionStatement createVariableDefinitionStatement();

	/**
	 * Returns a new object of class '<em>If Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>If Statement</em>'.
	 * @generated
	 */
	IfStatement createIfStatement();

	/**
	 * Returns a new object of class '<em>Return Statement</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Return Statement</em>'.
	 * @generated
	 */
	ReturnStatement createReturnStatement();

	/**
	 * Returns a new object of class '<em>Test Package</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Test Package</em>'.
	 * @generated
	 */
	TestPackage createTestPackage();

	/**
	 * Returns a new object of class '<em>Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Class</em>'.
	 * @generated
	 */
	SCTUnitClass createSCTUnitClass();

	/**
	 * Returns a new object of class '<em>Suite</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Suite</em>'.
	 * @generated
	 */
	SCTUnitSuite createSCTUnitSuite();

	/**
	 * Returns a new object of class '<em>Exit Expression</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Exit Expression</em>'.
	 * @generated
	 */
	ExitExpression createExitExpression();

	/**
	 * Returns a new object of class '<em>Enter Expression</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Enter Expression</em>'.
	 * @generated
	 */
	EnterExpression createEnterExpression();

	/**
	 * Returns a new object of class '<em>Trigger Without Event Expression</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Trigger Without Event Expression</em>'.
	 * @generated
	 */
	TriggerWithoutEventExpression createTriggerWithoutEventExpression();

	/**
	 * Returns a new object of class '<em>Proceed Expression</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Proceed Expression</em>'.
	 * @generated
	 */
	ProceedExpression createProceedExpression();

	/**
	 * Returns a new object of class '<em>Statechart Active Expression</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Statechart Active Expression</em>'.
	 * @generated
	 */
	StatechartActiveExpression createStatechartActiveExpression();

	/**
	 * Returns a new object of class '<em>Statechart Final Expression</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Statechart Final Expression</em>'.
	 * @generated
	 */
	StatechartFinalExpression createStatechartFinalExpression();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SCTUnitPackage getSCTUnitPackage();

} //SCTUnitFactory
