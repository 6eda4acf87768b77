package com.syvilia.sctunit.sCTUnit.util;

import com.syvilia.base.base.DomainElement;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.AnnotatedElement;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.GenericElement;
import com.syvilia.base.types.MetaComposite;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.base.types.TypedElement;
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
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.syvilia.sctunit.sCTUnit.SCTUnitPackage
 * @generated
 */
public class SCTUnitSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SCTUnitPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SCTUnitSwitch() {
		if (modelPackage == null) {
			modelPackage = SCTUnitPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @parameter ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				SCTUnitElement sctUnitElement = (SCTUnitElement)theEObject;
				T result = caseSCTUnitElement(sctUnitElement);
				if (result == null) result = caseComplexType(sctUnitElement);
				if (result == null) result = caseType(sctUnitElement);
				if (result == null) result = caseGenericElement(sctUnitElement);
				if (result == null) result = caseDeclaration(sctUnitElement);
				if (result == null) result = caseAnnotatableElement(sctUnitElement);
				if (result == null) result = caseNamedElement(sctUnitElement);
				if (result == null) result = caseMetaComposite(sctUnitElement);
				if (result == null) result = caseAnnotatedElement(sctUnitElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				SCTUnitOperation sctUnitOperation = (SCTUnitOperation)theEObject;
				T result = caseSCTUnitOperation(sctUnitOperation);
				if (result == null) result = caseOperation(sctUnitOperation);
				if (result == null) result = caseTypedDeclaration(sctUnitOperation);
				if (result == null) result = caseGenericElement(sctUnitOperation);
				if (result == null) result = caseDeclaration(sctUnitOperation);
				if (result == null) result = caseTypedElement(sctUnitOperation);
				if (result == null) result = caseAnnotatableElement(sctUnitOperation);
				if (result == null) result = caseNamedElement(sctUnitOperation);
				if (result == null) result = caseMetaComposite(sctUnitOperation);
				if (result == null) result = caseAnnotatedElement(sctUnitOperation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				CodeBlock codeBlock = (CodeBlock)theEObject;
				T result = caseCodeBlock(codeBlock);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				TestStatement testStatement = (TestStatement)theEObject;
				T result = caseTestStatement(testStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				MockingStatement mockingStatement = (MockingStatement)theEObject;
				T result = caseMockingStatement(mockingStatement);
				if (result == null) result = caseTestStatement(mockingStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				VerifyCalledStatement verifyCalledStatement = (VerifyCalledStatement)theEObject;
				T result = caseVerifyCalledStatement(verifyCalledStatement);
				if (result == null) result = caseMockingStatement(verifyCalledStatement);
				if (result == null) result = caseTestStatement(verifyCalledStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				MockReturnStatement mockReturnStatement = (MockReturnStatement)theEObject;
				T result = caseMockReturnStatement(mockReturnStatement);
				if (result == null) result = caseMockingStatement(mockReturnStatement);
				if (result == null) result = caseTestStatement(mockReturnStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				AssertionStatement assertionStatement = (AssertionStatement)theEObject;
				T result = caseAssertionStatement(assertionStatement);
				if (result == null) result = caseTestStatement(assertionStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				ExpressionStatement expressionStatement = (ExpressionStatement)theEObject;
				T result = caseExpressionStatement(expressionStatement);
				if (result == null) result = caseTestStatement(expressionStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				LoopStatement loopStatement = (LoopStatement)theEObject;
				T result = caseLoopStatement(loopStatement);
				if (result == null) result = caseTestStatement(loopStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				VariableDefinitionStatement variableDefinitionStatement = (VariableDefinitionStatement)theEObject;
				T result = caseVariableDefinitionStatement(variableDefinitionStatement);
				if (result == null) result = caseTestStatement(variableDefinitionStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				IfStatement ifStatement = (IfStatement)theEObject;
				T result = caseIfStatement(ifStatement);
				if (result == null) result = caseTestStatement(ifStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				ReturnStatement returnStatement = (ReturnStatement)theEObject;
				T result = caseReturnStatement(returnStatement);
				if (result == null) result = caseTestStatement(returnStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				TestPackage testPackage = (TestPackage)theEObject;
				T result = caseTestPackage(testPackage);
				if (result == null) result = casePackage(testPackage);
				if (result == null) result = caseDeclaration(testPackage);
				if (result == null) result = caseDomainElement(testPackage);
				if (result == null) result = caseAnnotatableElement(testPackage);
				if (result == null) result = caseNamedElement(testPackage);
				if (result == null) result = caseMetaComposite(testPackage);
				if (result == null) result = caseAnnotatedElement(testPackage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				SCTUnitClass sctUnitClass = (SCTUnitClass)theEObject;
				T result = caseSCTUnitClass(sctUnitClass);
				if (result == null) result = caseSCTUnitElement(sctUnitClass);
				if (result == null) result = caseComplexType(sctUnitClass);
				if (result == null) result = caseType(sctUnitClass);
				if (result == null) result = caseGenericElement(sctUnitClass);
				if (result == null) result = caseDeclaration(sctUnitClass);
				if (result == null) result = caseAnnotatableElement(sctUnitClass);
				if (result == null) result = caseNamedElement(sctUnitClass);
				if (result == null) result = caseMetaComposite(sctUnitClass);
				if (result == null) result = caseAnnotatedElement(sctUnitClass);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				SCTUnitSuite sctUnitSuite = (SCTUnitSuite)theEObject;
				T result = caseSCTUnitSuite(sctUnitSuite);
				if (result == null) result = caseSCTUnitElement(sctUnitSuite);
				if (result == null) result = caseComplexType(sctUnitSuite);
				if (result == null) result = caseType(sctUnitSuite);
				if (result == null) result = caseGenericElement(sctUnitSuite);
				if (result == null) result = caseDeclaration(sctUnitSuite);
				if (result == null) result = caseAnnotatableElement(sctUnitSuite);
				if (result == null) result = caseNamedElement(sctUnitSuite);
				if (result == null) result = caseMetaComposite(sctUnitSuite);
				if (result == null) result = caseAnnotatedElement(sctUnitSuite);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				ExitExpression exitExpression = (ExitExpression)theEObject;
				T result = caseExitExpression(exitExpression);
				if (result == null) result = caseExpression(exitExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				EnterExpression enterExpression = (EnterExpression)theEObject;
				T result = caseEnterExpression(enterExpression);
				if (result == null) result = caseExpression(enterExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				TriggerWithoutEventExpression triggerWithoutEventExpression = (TriggerWithoutEventExpression)theEObject;
				T result = caseTriggerWithoutEventExpression(triggerWithoutEventExpression);
				if (result == null) result = caseExpression(triggerWithoutEventExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				ProceedExpression proceedExpression = (ProceedExpression)theEObject;
				T result = caseProceedExpression(proceedExpression);
				if (result == null) result = caseExpression(proceedExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				StatechartActiveExpression statechartActiveExpression = (StatechartActiveExpression)theEObject;
				T result = caseStatechartActiveExpression(statechartActiveExpression);
				if (result == null) result = caseExpression(statechartActiveExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				StatechartFinalExpression statechartFinalExpression = (StatechartFinalExpression)theEObject;
				T result = caseStatechartFinalExpression(statechartFinalExpression);
				if (result == null) result = caseExpression(statechartFinalExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SCT Unit Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SCT Unit Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSCTUnitElement(SCTUnitElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SCT Unit Operation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SCT Unit Operation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSCTUnitOperation(SCTUnitOperation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Code Block</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Code Block</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCodeBlock(CodeBlock object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Test Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Test Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTestStatement(TestStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Mocking Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mocking Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMockingStatement(MockingStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Verify Called Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Verify Called Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseVerifyCalledStatement(VerifyCalledStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Mock Return Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Mock Return Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMockReturnStatement(MockReturnStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Assertion Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Assertion Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAssertionStatement(AssertionStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Expression Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Expression Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseExpressionStatement(ExpressionStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Loop Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Loop Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLoopStatement(LoopStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Variable Definition Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Variable Definition Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseVariableDefinitionStatement(VariableDefinitionStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>If Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>If Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIfStatement(IfStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Return Statement</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Return Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseReturnStatement(ReturnStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Test Package</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Test Package</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTestPackage(TestPackage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SCT Unit Class</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SCT Unit Class</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSCTUnitClass(SCTUnitClass object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SCT Unit Suite</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SCT Unit Suite</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSCTUnitSuite(SCTUnitSuite object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Exit Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Exit Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseExitExpression(ExitExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Enter Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Enter Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEnterExpression(EnterExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Trigger Without Event Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Trigger Without Event Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTriggerWithoutEventExpression(TriggerWithoutEventExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Proceed Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Proceed Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseProceedExpression(ProceedExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Statechart Active Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Statechart Active Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStatechartActiveExpression(StatechartActiveExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Statechart Final Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Statechart Final Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStatechartFinalExpression(StatechartFinalExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Annotated Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Annotated Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAnnotatedElement(AnnotatedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Annotatable Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Annotatable Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAnnotatableElement(AnnotatableElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Named Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Named Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNamedElement(NamedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Meta Composite</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Meta Composite</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMetaComposite(MetaComposite object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Declaration</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Declaration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDeclaration(Declaration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseType(Type object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Generic Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Generic Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGenericElement(GenericElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Complex Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Complex Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseComplexType(ComplexType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Typed Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Typed Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTypedElement(TypedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Typed Declaration</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Typed Declaration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTypedDeclaration(TypedDeclaration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Operation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Operation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseOperation(Operation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Domain Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Domain Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDomainElement(DomainElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Package</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Package</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePackage(com.syvilia.base.types.Package object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseExpression(Expression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //SCTUnitSwitch
