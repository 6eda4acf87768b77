package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.TypesPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * Feature IDs are given for the features each class declares and for those it inherits from
 * classes of this package; IDs of features inherited from the host types package are not
 * repeated here.
 * <!-- end-user-doc -->
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitFactory
 * @model kind="package"
 * @generated
 */
public interface SCTUnitPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "sCTUnit";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.syvilia.com/sctunit/SCTUnit";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "sCTUnit";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SCTUnitPackage eINSTANCE = com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitElementImpl <em>SCT Unit Element</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitElementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitElement()
	 * @generated
	 */
	int SCT_UNIT_ELEMENT = 0;

	/**
	 * The number of structural features of the '<em>SCT Unit Element</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_ELEMENT_FEATURE_COUNT = TypesPackage.COMPLEX_TYPE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitOperationImpl <em>SCT Unit Operation</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitOperationImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitOperation()
	 * @generated
	 */
	int SCT_UNIT_OPERATION = 1;

	/**
	 * The feature id for the '<em><b>Annotation</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_OPERATION__ANNOTATION = TypesPackage.OPERATION_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Body</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_OPERATION__BODY = TypesPackage.OPERATION_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>SCT Unit Operation</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_OPERATION_FEATURE_COUNT = TypesPackage.OPERATION_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.CodeBlockImpl <em>Code Block</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.CodeBlockImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getCodeBlock()
	 * @generated
	 */
	int CODE_BLOCK = 2;

	/**
	 * The feature id for the '<em><b>Code</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CODE_BLOCK__CODE = 0;

	/**
	 * The number of structural features of the '<em>Code Block</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CODE_BLOCK_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.TestStatementImpl <em>Test Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.TestStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getTestStatement()
	 * @generated
	 */
	int TEST_STATEMENT = 3;

	/**
	 * The number of structural features of the '<em>Test Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEST_STATEMENT_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.MockingStatementImpl <em>Mocking Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.MockingStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getMockingStatement()
	 * @generated
	 */
	int MOCKING_STATEMENT = 4;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MOCKING_STATEMENT__REFERENCE = TEST_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Mocking Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MOCKING_STATEMENT_FEATURE_COUNT = TEST_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.VerifyCalledStatementImpl <em>Verify Called Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.VerifyCalledStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getVerifyCalledStatement()
	 * @generated
	 */
	int VERIFY_CALLED_STATEMENT = 5;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERIFY_CALLED_STATEMENT__REFERENCE = MOCKING_STATEMENT__REFERENCE;

	/**
	 * The feature id for the '<em><b>Negated</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERIFY_CALLED_STATEMENT__NEGATED = MOCKING_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Times</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERIFY_CALLED_STATEMENT__TIMES = MOCKING_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Verify Called Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERIFY_CALLED_STATEMENT_FEATURE_COUNT = MOCKING_STATEMENT_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.MockReturnStatementImpl <em>Mock Return Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.MockReturnStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getMockReturnStatement()
	 * @generated
	 */
	int MOCK_RETURN_STATEMENT = 6;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MOCK_RETURN_STATEMENT__REFERENCE = MOCKING_STATEMENT__REFERENCE;

	/**
	 * The feature id for the '<em><b>Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MOCK_RETURN_STATEMENT__VALUE = MOCKING_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Mock Return Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MOCK_RETURN_STATEMENT_FEATURE_COUNT = MOCKING_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.AssertionStatementImpl <em>Assertion Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.AssertionStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getAssertionStatement()
	 * @generated
	 */
	int ASSERTION_STATEMENT = 7;

	/**
	 * The feature id for the '<em><b>Expression</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ASSERTION_STATEMENT__EXPRESSION = TEST_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Error Msg</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ASSERTION_STATEMENT__ERROR_MSG = TEST_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Assertion Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ASSERTION_STATEMENT_FEATURE_COUNT = TEST_STATEMENT_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.ExpressionStatementImpl <em>Expression Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.ExpressionStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getExpressionStatement()
	 * @generated
	 */
	int EXPRESSION_STATEMENT = 8;

	/**
	 * The feature id for the '<em><b>Expression</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXPRESSION_STATEMENT__EXPRESSION = TEST_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Expression Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXPRESSION_STATEMENT_FEATURE_COUNT = TEST_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.LoopStatementImpl <em>Loop Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.LoopStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getLoopStatement()
	 * @generated
	 */
	int LOOP_STATEMENT = 9;

	/**
	 * The feature id for the '<em><b>Guard</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LOOP_STATEMENT__GUARD = TEST_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Body</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LOOP_STATEMENT__BODY = TEST_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Loop Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int LOOP_STATEMENT_FEATURE_COUNT = TEST_STATEMENT_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.VariableDefinitionStatementImpl <em>Variable Definition Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.VariableDefinitionStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getVariableDefinitionStatement()
	 * @generated
	 */
	int VARIABLE_DEFINITION_STATEMENT = 10;

	/**
	 * The feature id for the '<em><b>Definition</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VARIABLE_DEFINITION_STATEMENT__DEFINITION = TEST_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Variable Definition Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VARIABLE_DEFINITION_STATEMENT_FEATURE_COUNT = TEST_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.IfStatementImpl <em>If Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.IfStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getIfStatement()
	 * @generated
	 */
	int IF_STATEMENT = 11;

	/**
	 * The feature id for the '<em><b>Condition</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IF_STATEMENT__CONDITION = TEST_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Then</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IF_STATEMENT__THEN = TEST_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Else</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IF_STATEMENT__ELSE = TEST_STATEMENT_FEATURE_COUNT + 2;

	/**
	 * The number of structural features of the '<em>If Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IF_STATEMENT_FEATURE_COUNT = TEST_STATEMENT_FEATURE_COUNT + 3;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.ReturnStatementImpl <em>Return Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.ReturnStatementImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getReturnStatement()
	 * @generated
	 */
	int RETURN_STATEMENT = 12;

	/**
	 * The feature id for the '<em><b>Return Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RETURN_STATEMENT__RETURN_VALUE = TEST_STATEMENT_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Return Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RETURN_STATEMENT_FEATURE_COUNT = TEST_STATEMENT_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.TestPackageImpl <em>Test Package</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.TestPackageImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getTestPackage()
	 * @generated
	 */
	int TEST_PACKAGE = 13;

	/**
	 * The number of structural features of the '<em>Test Package</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEST_PACKAGE_FEATURE_COUNT = TypesPackage.PACKAGE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitClassImpl <em>Class</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitClassImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitClass()
	 * @generated
	 */
	int SCT_UNIT_CLASS = 14;

	/**
	 * The feature id for the '<em><b>Statechart</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_CLASS__STATECHART = SCT_UNIT_ELEMENT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Variable Definitions</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_CLASS__VARIABLE_DEFINITIONS = SCT_UNIT_ELEMENT_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Class</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_CLASS_FEATURE_COUNT = SCT_UNIT_ELEMENT_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitSuiteImpl <em>Suite</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitSuiteImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitSuite()
	 * @generated
	 */
	int SCT_UNIT_SUITE = 15;

	/**
	 * The number of structural features of the '<em>Suite</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCT_UNIT_SUITE_FEATURE_COUNT = SCT_UNIT_ELEMENT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.ExitExpressionImpl <em>Exit Expression</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.ExitExpressionImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getExitExpression()
	 * @generated
	 */
	int EXIT_EXPRESSION = 16;

	/**
	 * The number of structural features of the '<em>Exit Expression</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXIT_EXPRESSION_FEATURE_COUNT = TypesPackage.EXPRESSION_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.EnterExpressionImpl <em>Enter Expression</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.EnterExpressionImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getEnterExpression()
	 * @generated
	 */
	int ENTER_EXPRESSION = 17;

	/**
	 * The number of structural features of the '<em>Enter Expression</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTER_EXPRESSION_FEATURE_COUNT = TypesPackage.EXPRESSION_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.TriggerWithoutEventExpressionImpl <em>Trigger Without Event Expression</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.TriggerWithoutEventExpressionImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getTriggerWithoutEventExpression()
	 * @generated
	 */
	int TRIGGER_WITHOUT_EVENT_EXPRESSION = 18;

	/**
	 * The number of structural features of the '<em>Trigger Without Event Expression</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRIGGER_WITHOUT_EVENT_EXPRESSION_FEATURE_COUNT = TypesPackage.EXPRESSION_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.ProceedExpressionImpl <em>Proceed Expression</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.ProceedExpressionImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getProceedExpression()
	 * @generated
	 */
	int PROCEED_EXPRESSION = 19;

	/**
	 * The feature id for the '<em><b>Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROCEED_EXPRESSION__VALUE = TypesPackage.EXPRESSION_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Unit</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROCEED_EXPRESSION__UNIT = TypesPackage.EXPRESSION_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Proceed Expression</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROCEED_EXPRESSION_FEATURE_COUNT = TypesPackage.EXPRESSION_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.StatechartActiveExpressionImpl <em>Statechart Active Expression</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.StatechartActiveExpressionImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getStatechartActiveExpression()
	 * @generated
	 */
	int STATECHART_ACTIVE_EXPRESSION = 20;

	/**
	 * The number of structural features of the '<em>Statechart Active Expression</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int STATECHART_ACTIVE_EXPRESSION_FEATURE_COUNT = TypesPackage.EXPRESSION_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.impl.StatechartFinalExpressionImpl <em>Statechart Final Expression</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.impl.StatechartFinalExpressionImpl
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getStatechartFinalExpression()
	 * @generated
	 */
	int STATECHART_FINAL_EXPRESSION = 21;

	/**
	 * The number of structural features of the '<em>Statechart Final Expression</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int STATECHART_FINAL_EXPRESSION_FEATURE_COUNT = TypesPackage.EXPRESSION_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.syvilia.sctunit.sCTUnit.ProceedUnit <em>Proceed Unit</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.syvilia.sctunit.sCTUnit.ProceedUnit
	 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getProceedUnit()
	 * @generated
	 */
	int PROCEED_UNIT = 22;


	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.SCTUnitElement <em>SCT Unit Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>SCT Unit Element</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitElement
	 * @generated
	 */
	EClass getSCTUnitElement();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.SCTUnitOperation <em>SCT Unit Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>SCT Unit Operation</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitOperation
	 * @generated
	 */
	EClass getSCTUnitOperation();

	/**
	 * Returns the meta object for the reference list '{@link com.syvilia.sctunit.sCTUnit.SCTUnitOperation#getAnnotation <em>Annotation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Annotation</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitOperation#getAnnotation()
	 * @see #getSCTUnitOperation()
	 * @generated
	 */
	EReference getSCTUnitOperation_Annotation();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.SCTUnitOperation#getBody <em>Body</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Body</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitOperation#getBody()
	 * @see #getSCTUnitOperation()
	 * @generated
	 */
	EReference getSCTUnitOperation_Body();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.CodeBlock <em>Code Block</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Code Block</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.CodeBlock
	 * @generated
	 */
	EClass getCodeBlock();

	/**
	 * Returns the meta object for the reference list '{@link com.syvilia.sctunit.sCTUnit.CodeBlock#getCode <em>Code</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Code</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.CodeBlock#getCode()
	 * @see #getCodeBlock()
	 * @generated
	 */
	EReference getCodeBlock_Code();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.TestStatement <em>Test Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Test Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.TestStatement
	 * @generated
	 */
	EClass getTestStatement();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.MockingStatement <em>Mocking Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Mocking Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.MockingStatement
	 * @generated
	 */
	EClass getMockingStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.MockingStatement#getReference <em>Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Reference</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.MockingStatement#getReference()
	 * @see #getMockingStatement()
	 * @generated
	 */
	EReference getMockingStatement_Reference();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.VerifyCalledStatement <em>Verify Called Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Verify Called Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.VerifyCalledStatement
	 * @generated
	 */
	EClass getVerifyCalledStatement();

	/**
	 * Returns the meta object for the attribute '{@link com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#isNegated <em>Negated</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Negated</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#isNegated()
	 * @see #getVerifyCalledStatement()
	 * @generated
	 */
	EAttribute getVerifyCalledStatement_Negated();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#getTimes <em>Times</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Times</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.VerifyCalledStatement#getTimes()
	 * @see #getVerifyCalledStatement()
	 * @generated
	 */
	EReference getVerifyCalledStatement_Times();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.MockReturnStatement <em>Mock Return Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Mock Return Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.MockReturnStatement
	 * @generated
	 */
	EClass getMockReturnStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.MockReturnStatement#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Value</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.MockReturnStatement#getValue()
	 * @see #getMockReturnStatement()
	 * @generated
	 */
	EReference getMockReturnStatement_Value();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.AssertionStatement <em>Assertion Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Assertion Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.AssertionStatement
	 * @generated
	 */
	EClass getAssertionStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.AssertionStatement#getExpression <em>Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.AssertionStatement#getExpression()
	 * @see #getAssertionStatement()
	 * @generated
	 */
	EReference getAssertionStatement_Expression();

	/**
	 * Returns the meta object for the attribute '{@link com.syvilia.sctunit.sCTUnit.AssertionStatement#getErrorMsg <em>Error Msg</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Error Msg</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.AssertionStatement#getErrorMsg()
	 * @see #getAssertionStatement()
	 * @generated
	 */
	EAttribute getAssertionStatement_ErrorMsg();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.ExpressionStatement <em>Expression Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Expression Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ExpressionStatement
	 * @generated
	 */
	EClass getExpressionStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.ExpressionStatement#getExpression <em>Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ExpressionStatement#getExpression()
	 * @see #getExpressionStatement()
	 * @generated
	 */
	EReference getExpressionStatement_Expression();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.LoopStatement <em>Loop Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Loop Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.LoopStatement
	 * @generated
	 */
	EClass getLoopStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.LoopStatement#getGuard <em>Guard</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Guard</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.LoopStatement#getGuard()
	 * @see #getLoopStatement()
	 * @generated
	 */
	EReference getLoopStatement_Guard();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.LoopStatement#getBody <em>Body</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Body</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.LoopStatement#getBody()
	 * @see #getLoopStatement()
	 * @generated
	 */
	EReference getLoopStatement_Body();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement <em>Variable Definition Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Variable Definition Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement
	 * @generated
	 */
	EClass getVariableDefinitionStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement#getDefinition <em>Definition</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Definition</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement#getDefinition()
	 * @see #getVariableDefinitionStatement()
	 * @generated
	 */
	EReference getVariableDefinitionStatement_Definition();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.IfStatement <em>If Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>If Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.IfStatement
	 * @generated
	 */
	EClass getIfStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.IfStatement#getCondition <em>Condition</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Condition</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.IfStatement#getCondition()
	 * @see #getIfStatement()
	 * @generated
	 */
	EReference getIfStatement_Condition();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.IfStatement#getThen <em>Then</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Then</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.IfStatement#getThen()
	 * @see #getIfStatement()
	 * @generated
	 */
	EReference getIfStatement_Then();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.IfStatement#getElse <em>Else</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Else</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.IfStatement#getElse()
	 * @see #getIfStatement()
	 * @generated
	 */
	EReference getIfStatement_Else();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.ReturnStatement <em>Return Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Return Statement</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ReturnStatement
	 * @generated
	 */
	EClass getReturnStatement();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.ReturnStatement#getReturnValue <em>Return Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Return Value</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ReturnStatement#getReturnValue()
	 * @see #getReturnStatement()
	 * @generated
	 */
	EReference getReturnStatement_ReturnValue();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.TestPackage <em>Test Package</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Test Package</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.TestPackage
	 * @generated
	 */
	EClass getTestPackage();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.SCTUnitClass <em>Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Class</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitClass
	 * @generated
	 */
	EClass getSCTUnitClass();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.SCTUnitClass#getStatechart <em>Statechart</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Statechart</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitClass#getStatechart()
	 * @see #getSCTUnitClass()
	 * @generated
	 */
	EReference getSCTUnitClass_Statechart();

	/**
	 * Returns the meta object for the reference list '{@link com.syvilia.sctunit.sCTUnit.SCTUnitClass#getVariableDefinitions <em>Variable Definitions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Variable Definitions</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitClass#getVariableDefinitions()
	 * @see #getSCTUnitClass()
	 * @generated
	 */
	EReference getSCTUnitClass_VariableDefinitions();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.SCTUnitSuite <em>Suite</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Suite</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.SCTUnitSuite
	 * @generated
	 */
	EClass getSCTUnitSuite();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.ExitExpression <em>Exit Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Exit Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ExitExpression
	 * @generated
	 */
	EClass getExitExpression();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.EnterExpression <em>Enter Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Enter Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.EnterExpression
	 * @generated
	 */
	EClass getEnterExpression();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression <em>Trigger Without Event Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Trigger Without Event Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression
	 * @generated
	 */
	EClass getTriggerWithoutEventExpression();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.ProceedExpression <em>Proceed Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Proceed Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ProceedExpression
	 * @generated
	 */
	EClass getProceedExpression();

	/**
	 * Returns the meta object for the reference '{@link com.syvilia.sctunit.sCTUnit.ProceedExpression#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Value</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ProceedExpression#getValue()
	 * @see #getProceedExpression()
	 * @generated
	 */
	EReference getProceedExpression_Value();

	/**
	 * Returns the meta object for the attribute '{@link com.syvilia.sctunit.sCTUnit.ProceedExpression#getUnit <em>Unit</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Unit</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ProceedExpression#getUnit()
	 * @see #getProceedExpression()
	 * @generated
	 */
	EAttribute getProceedExpression_Unit();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.StatechartActiveExpression <em>Statechart Active Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Statechart Active Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.StatechartActiveExpression
	 * @generated
	 */
	EClass getStatechartActiveExpression();

	/**
	 * Returns the meta object for class '{@link com.syvilia.sctunit.sCTUnit.StatechartFinalExpression <em>Statechart Final Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Statechart Final Expression</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.StatechartFinalExpression
	 * @generated
	 */
	EClass getStatechartFinalExpression();

	/**
	 * Returns the meta object for enum '{@link com.syvilia.sctunit.sCTUnit.ProceedUnit <em>Proceed Unit</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Proceed Unit</em>'.
	 * @see com.syvilia.sctunit.sCTUnit.ProceedUnit
	 * @generated
	 */
	EEnum getProceedUnit();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SCTUnitFactory getSCTUnitFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitElementImpl <em>SCT Unit Element</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitElementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitElement()
		 * @generated
		 */
		EClass SCT_UNIT_ELEMENT = eINSTANCE.getSCTUnitElement();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitOperationImpl <em>SCT Unit Operation</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitOperationImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitOperation()
		 * @generated
		 */
		EClass SCT_UNIT_OPERATION = eINSTANCE.getSCTUnitOperation();

		/**
		 * The meta object literal for the '<em><b>Annotation</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SCT_UNIT_OPERATION__ANNOTATION = eINSTANCE.getSCTUnitOperation_Annotation();

		/**
		 * The meta object literal for the '<em><b>Body</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SCT_UNIT_OPERATION__BODY = eINSTANCE.getSCTUnitOperation_Body();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.CodeBlockImpl <em>Code Block</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.CodeBlockImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getCodeBlock()
		 * @generated
		 */
		EClass CODE_BLOCK = eINSTANCE.getCodeBlock();

		/**
		 * The meta object literal for the '<em><b>Code</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference CODE_BLOCK__CODE = eINSTANCE.getCodeBlock_Code();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.TestStatementImpl <em>Test Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.TestStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getTestStatement()
		 * @generated
		 */
		EClass TEST_STATEMENT = eINSTANCE.getTestStatement();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.MockingStatementImpl <em>Mocking Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.MockingStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getMockingStatement()
		 * @generated
		 */
		EClass MOCKING_STATEMENT = eINSTANCE.getMockingStatement();

		/**
		 * The meta object literal for the '<em><b>Reference</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference MOCKING_STATEMENT__REFERENCE = eINSTANCE.getMockingStatement_Reference();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.VerifyCalledStatementImpl <em>Verify Called Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.VerifyCalledStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getVerifyCalledStatement()
		 * @generated
		 */
		EClass VERIFY_CALLED_STATEMENT = eINSTANCE.getVerifyCalledStatement();

		/**
		 * The meta object literal for the '<em><b>Negated</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute VERIFY_CALLED_STATEMENT__NEGATED = eINSTANCE.getVerifyCalledStatement_Negated();

		/**
		 * The meta object literal for the '<em><b>Times</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference VERIFY_CALLED_STATEMENT__TIMES = eINSTANCE.getVerifyCalledStatement_Times();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.MockReturnStatementImpl <em>Mock Return Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.MockReturnStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getMockReturnStatement()
		 * @generated
		 */
		EClass MOCK_RETURN_STATEMENT = eINSTANCE.getMockReturnStatement();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference MOCK_RETURN_STATEMENT__VALUE = eINSTANCE.getMockReturnStatement_Value();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.AssertionStatementImpl <em>Assertion Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.AssertionStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getAssertionStatement()
		 * @generated
		 */
		EClass ASSERTION_STATEMENT = eINSTANCE.getAssertionStatement();

		/**
		 * The meta object literal for the '<em><b>Expression</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ASSERTION_STATEMENT__EXPRESSION = eINSTANCE.getAssertionStatement_Expression();

		/**
		 * The meta object literal for the '<em><b>Error Msg</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ASSERTION_STATEMENT__ERROR_MSG = eINSTANCE.getAssertionStatement_ErrorMsg();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.ExpressionStatementImpl <em>Expression Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.ExpressionStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getExpressionStatement()
		 * @generated
		 */
		EClass EXPRESSION_STATEMENT = eINSTANCE.getExpressionStatement();

		/**
		 * The meta object literal for the '<em><b>Expression</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference EXPRESSION_STATEMENT__EXPRESSION = eINSTANCE.getExpressionStatement_Expression();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.LoopStatementImpl <em>Loop Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.LoopStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getLoopStatement()
		 * @generated
		 */
		EClass LOOP_STATEMENT = eINSTANCE.getLoopStatement();

		/**
		 * The meta object literal for the '<em><b>Guard</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference LOOP_STATEMENT__GUARD = eINSTANCE.getLoopStatement_Guard();

		/**
		 * The meta object literal for the '<em><b>Body</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference LOOP_STATEMENT__BODY = eINSTANCE.getLoopStatement_Body();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.VariableDefinitionStatementImpl <em>Variable Definition Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.VariableDefinitionStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getVariableDefinitionStatement()
		 * @generated
		 */
		EClass VARIABLE_DEFINITION_STATEMENT = eINSTANCE.getVariableDefinitionStatement();

		/**
		 * The meta object literal for the '<em><b>Definition</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference VARIABLE_DEFINITION_STATEMENT__DEFINITION = eINSTANCE.getVariableDefinitionStatement_Definition();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.IfStatementImpl <em>If Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.IfStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getIfStatement()
		 * @generated
		 */
		EClass IF_STATEMENT = eINSTANCE.getIfStatement();

		/**
		 * The meta object literal for the '<em><b>Condition</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference IF_STATEMENT__CONDITION = eINSTANCE.getIfStatement_Condition();

		/**
		 * The meta object literal for the '<em><b>Then</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference IF_STATEMENT__THEN = eINSTANCE.getIfStatement_Then();

		/**
		 * The meta object literal for the '<em><b>Else</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference IF_STATEMENT__ELSE = eINSTANCE.getIfStatement_Else();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.ReturnStatementImpl <em>Return Statement</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.ReturnStatementImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getReturnStatement()
		 * @generated
		 */
		EClass RETURN_STATEMENT = eINSTANCE.getReturnStatement();

		/**
		 * The meta object literal for the '<em><b>Return Value</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference RETURN_STATEMENT__RETURN_VALUE = eINSTANCE.getReturnStatement_ReturnValue();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.TestPackageImpl <em>Test Package</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.TestPackageImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getTestPackage()
		 * @generated
		 */
		EClass TEST_PACKAGE = eINSTANCE.getTestPackage();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitClassImpl <em>Class</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitClassImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitClass()
		 * @generated
		 */
		EClass SCT_UNIT_CLASS = eINSTANCE.getSCTUnitClass();

		/**
		 * The meta object literal for the '<em><b>Statechart</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SCT_UNIT_CLASS__STATECHART = eINSTANCE.getSCTUnitClass_Statechart();

		/**
		 * The meta object literal for the '<em><b>Variable Definitions</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SCT_UNIT_CLASS__VARIABLE_DEFINITIONS = eINSTANCE.getSCTUnitClass_VariableDefinitions();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.SCTUnitSuiteImpl <em>Suite</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitSuiteImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getSCTUnitSuite()
		 * @generated
		 */
		EClass SCT_UNIT_SUITE = eINSTANCE.getSCTUnitSuite();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.ExitExpressionImpl <em>Exit Expression</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.ExitExpressionImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getExitExpression()
		 * @generated
		 */
		EClass EXIT_EXPRESSION = eINSTANCE.getExitExpression();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.EnterExpressionImpl <em>Enter Expression</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.EnterExpressionImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getEnterExpression()
		 * @generated
		 */
		EClass ENTER_EXPRESSION = eINSTANCE.getEnterExpression();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.TriggerWithoutEventExpressionImpl <em>Trigger Without Event Expression</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.TriggerWithoutEventExpressionImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getTriggerWithoutEventExpression()
		 * @generated
		 */
		EClass TRIGGER_WITHOUT_EVENT_EXPRESSION = eINSTANCE.getTriggerWithoutEventExpression();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.ProceedExpressionImpl <em>Proceed Expression</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.ProceedExpressionImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getProceedExpression()
		 * @generated
		 */
		EClass PROCEED_EXPRESSION = eINSTANCE.getProceedExpression();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PROCEED_EXPRESSION__VALUE = eINSTANCE.getProceedExpression_Value();

		/**
		 * The meta object literal for the '<em><b>Unit</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PROCEED_EXPRESSION__UNIT = eINSTANCE.getProceedExpression_Unit();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.StatechartActiveExpressionImpl <em>Statechart Active Expression</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.StatechartActiveExpressionImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getStatechartActiveExpression()
		 * @generated
		 */
		EClass STATECHART_ACTIVE_EXPRESSION = eINSTANCE.getStatechartActiveExpression();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.impl.StatechartFinalExpressionImpl <em>Statechart Final Expression</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.impl.StatechartFinalExpressionImpl
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getStatechartFinalExpression()
		 * @generated
		 */
		EClass STATECHART_FINAL_EXPRESSION = eINSTANCE.getStatechartFinalExpression();

		/**
		 * The meta object literal for the '{@link com.syvilia.sctunit.sCTUnit.ProceedUnit <em>Proceed Unit</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.syvilia.sctunit.sCTUnit.ProceedUnit
		 * @see com.syvilia.sctunit.sCTUnit.impl.SCTUnitPackageImpl#getProceedUnit()
		 * @generated
		 */
		EEnum PROCEED_UNIT = eINSTANCE.getProceedUnit();

	}

} //SCTUnitPackage
