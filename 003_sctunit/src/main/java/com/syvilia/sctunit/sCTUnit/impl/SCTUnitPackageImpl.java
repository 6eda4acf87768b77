/*
 * Builds and registers the EMF metamodel for the SCTUnit test language: the classes for test
 * statements, mocking, control flow, test classes and suites, statechart expressions, and the
 * ProceedUnit enum of time units. The static init method is the entry point: it reuses or creates
 * the package instance, forces the dependent types, expressions, base, sgraph and stext packages
 * to load, then calls createPackageContents and initializePackageContents. createPackageContents
 * allocates every EClass, feature and the enum, and initializePackageContents names them, wires
 * supertypes and sets feature types and bounds. The package is then frozen and put in the global
 * EPackage registry, after which the getters hand out the stored metadata objects.
 */
package com.syvilia.sctunit.sCTUnit.impl;

import com.syvilia.base.base.BasePackage;
import com.syvilia.base.expressions.expressions.ExpressionsPackage;
import com.syvilia.base.types.TypesPackage;
import com.syvilia.sct.model.sgraph.SGraphPackage;
import com.syvilia.sct.model.stext.stext.StextPackage;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SCTUnitPackageImpl extends EPackageImpl implements SCTUnitPackage {
	/**
	 * Each EClass field stays null until createPackageContents fills it, so every getter below
	 * returns null, and every feature getter throws, if called before that step.
	 */
	private EClass sctUnitElementEClass = null;

	private EClass sctUnitOperationEClass = null;

	private EClass codeBlockEClass = null;

	private EClass testStatementEClass = null;

	private EClass mockingStatementEClass = null;

	private EClass verifyCalledStatementEClass = null;

	private EClass mockReturnStatementEClass = null;

	private EClass assertionStatementEClass = null;

	private EClass expressionStatementEClass = null;

	private EClass loopStatementEClass = null;

	private EClass variableDefinitionStatementEClass = null;

	private EClass ifStatementEClass = null;

	private EClass returnStatementEClass = null;

	private EClass testPackageEClass = null;

	private EClass sctUnitClassEClass = null;

	private EClass sctUnitSuiteEClass = null;

	private EClass exitExpressionEClass = null;

	private EClass enterExpressionEClass = null;

	private EClass triggerWithoutEventExpressionEClass = null;

	private EClass proceedExpressionEClass = null;

	private EClass statechartActiveExpressionEClass = null;

	private EClass statechartFinalExpressionEClass = null;

	/**
	 * Metadata for the ProceedUnit enum, whose literals are only added at the end of
	 * initializePackageContents.
	 */
	private EEnum proceedUnitEEnum = null;

	/**
	 * Private so that instances come only through init; the factory passed to the superclass here
	 * is what getSCTUnitFactory later returns, cast back.
	 */
	private SCTUnitPackageImpl() {
		super("http://www.syvilia.com/sctunit/SCTUnit", SCTUnitFactory.eINSTANCE);
	}

	/**
	 * Class-wide guard shared by every call to init; once true, init builds nothing more and only
	 * looks the package up in the registry.
	 */
	private static boolean isInited = false;

	public static SCTUnitPackage init() {
		// Early branch for repeated or nested calls: it returns whatever the registry holds under
		// the namespace URI, so a second call yields the same package object.
		if (isInited)
			return (SCTUnitPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.syvilia.com/sctunit/SCTUnit");

		// Uses raw get so that an SCTUnitPackageImpl already placed under this key is reused as
		// is; any other value, including null, leads to a new instance.
		Object registeredSCTUnitPackage = EPackage.Registry.INSTANCE
				.get("http://www.syvilia.com/sctunit/SCTUnit");
		SCTUnitPackageImpl theSCTUnitPackage = registeredSCTUnitPackage instanceof SCTUnitPackageImpl ? (SCTUnitPackageImpl) registeredSCTUnitPackage
				: new SCTUnitPackageImpl();

		// Set before the dependent packages are touched, so a nested call to init made while they
		// load takes the early branch instead of building a second package.
		isInited = true;

		// Reading each eINSTANCE makes those packages initialize and register, which
		// initializePackageContents relies on when it fetches them from the registry by URI.
		ExpressionsPackage.eINSTANCE.eClass();
		BasePackage.eINSTANCE.eClass();
		TypesPackage.eINSTANCE.eClass();
		SGraphPackage.eINSTANCE.eClass();
		StextPackage.eINSTANCE.eClass();

		// Creation must come before initialization, because the second step reads the EClass
		// fields and the feature lists that this call fills.
		theSCTUnitPackage.createPackageContents();

		theSCTUnitPackage.initializePackageContents();

		// Freezing marks the finished metadata as fixed before it becomes visible through the
		// registry.
		theSCTUnitPackage.freeze();

		// Registering last means code that looks up the URI gets the fully built package; this
		// replaces any earlier entry under the same key.
		EPackage.Registry.INSTANCE.put("http://www.syvilia.com/sctunit/SCTUnit",
				theSCTUnitPackage);
		return theSCTUnitPackage;
	}

	@Override
	public EClass getSCTUnitElement() {
		return sctUnitElementEClass;
	}

	@Override
	public EClass getSCTUnitOperation() {
		return sctUnitOperationEClass;
	}

	/**
	 * Feature getters index into the class's own feature list in the order createPackageContents
	 * created the features, not by the id passed there; here index 0 is the annotation reference
	 * created with id 12.
	 */
	@Override
	public EReference getSCTUnitOperation_Annotation() {
		return (EReference) sctUnitOperationEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EReference getSCTUnitOperation_Body() {
		return (EReference) sctUnitOperationEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EClass getCodeBlock() {
		return codeBlockEClass;
	}

	@Override
	public EReference getCodeBlock_Code() {
		return (EReference) codeBlockEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getTestStatement() {
		return testStatementEClass;
	}

	@Override
	public EClass getMockingStatement() {
		return mockingStatementEClass;
	}

	@Override
	public EReference getMockingStatement_Reference() {
		return (EReference) mockingStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EClass getVerifyCalledStatement() {
		return verifyCalledStatementEClass;
	}

	/**
	 * Index 0 is the attribute because createPackageContents adds negated before times; swapping
	 * those two creation calls would make this cast throw a ClassCastException.
	 */
	@Override
	public EAttribute getVerifyCalledStatement_Negated() {
		return (EAttribute) verifyCalledStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EReference getVerifyCalledStatement_Times() {
		return (EReference) verifyCalledStatementEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EClass getMockReturnStatement() {
		return mockReturnStatementEClass;
	}

	@Override
	public EReference getMockReturnStatement_Value() {
		return (EReference) mockReturnStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EClass getAssertionStatement() {
		return assertionStatementEClass;
	}

	@Override
	public EReference getAssertionStatement_Expression() {
		return (EReference) assertionStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Index 1 is errorMsg because it is created after the expression reference, so this cast to
	 * EAttribute holds only while that order stays.
	 */
	@Override
	public EAttribute getAssertionStatement_ErrorMsg() {
		return (EAttribute) assertionStatementEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EClass getExpressionStatement() {
		return expressionStatementEClass;
	}

	@Override
	public EReference getExpressionStatement_Expression() {
		return (EReference) expressionStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EClass getLoopStatement() {
		return loopStatementEClass;
	}

	@Override
	public EReference getLoopStatement_Guard() {
		return (EReference) loopStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getLoopStatement_Body() {
		return (EReference) loopStatementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getVariableDefinitionStatement() {
		return variableDefinitionStatementEClass;
	}

	@Override
	public EReference getVariableDefinitionStatement_Definition() {
		return (EReference) variableDefinitionStatementEClass
				.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getIfStatement() {
		return ifStatementEClass;
	}

	@Override
	public EReference getIfStatement_Condition() {
		return (EReference) ifStatementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Then, at index 1, and else, at index 2, follow the condition in creation order; both are
	 * typed as CodeBlock.
	 */
	@Override
	public EReference getIfStatement_Then() {
		return (EReference) ifStatementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getIfStatement_Else() {
		return (EReference) ifStatementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getReturnStatement() {
		return returnStatementEClass;
	}

	@Override
	public EReference getReturnStatement_ReturnValue() {
		return (EReference) returnStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EClass getTestPackage() {
		return testPackageEClass;
	}

	@Override
	public EClass getSCTUnitClass() {
		return sctUnitClassEClass;
	}

	@Override
	public EReference getSCTUnitClass_Statechart() {
		return (EReference) sctUnitClassEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getSCTUnitClass_VariableDefinitions() {
		return (EReference) sctUnitClassEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSCTUnitSuite() {
		return sctUnitSuiteEClass;
	}

	@Override
	public EClass getExitExpression() {
		return exitExpressionEClass;
	}

	@Override
	public EClass getEnterExpression() {
		return enterExpressionEClass;
	}

	@Override
	public EClass getTriggerWithoutEventExpression() {
		return triggerWithoutEventExpressionEClass;
	}

	@Override
	public EClass getProceedExpression() {
		return proceedExpressionEClass;
	}

	@Override
	public EReference getProceedExpression_Value() {
		return (EReference) proceedExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * The unit attribute sits after the value reference, and its type is the ProceedUnit enum
	 * returned by getProceedUnit.
	 */
	@Override
	public EAttribute getProceedExpression_Unit() {
		return (EAttribute) proceedExpressionEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EClass getStatechartActiveExpression() {
		return statechartActiveExpressionEClass;
	}

	@Override
	public EClass getStatechartFinalExpression() {
		return statechartFinalExpressionEClass;
	}

	@Override
	public EEnum getProceedUnit() {
		return proceedUnitEEnum;
	}

	@Override
	public SCTUnitFactory getSCTUnitFactory() {
		// Returns the factory given to the constructor, cast back to the SCTUnit factory
		// interface.
		return (SCTUnitFactory) getEFactoryInstance();
	}

	/**
	 * Guard that lets createPackageContents run its body only once per instance, so a second call
	 * keeps the existing EClass objects.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classifier ids run from 0 to 21 in this creation order, and the enum takes the next id,
		// 22.
		sctUnitElementEClass = createEClass(0);

		sctUnitOperationEClass = createEClass(1);
		// Feature ids 12 and 13 rather than 0 and 1: feature ids count the features inherited from
		// the supertype set in initializePackageContents, while the getters still read positions 0
		// and 1 of the local list.
		createEReference(sctUnitOperationEClass, 12);
		createEReference(sctUnitOperationEClass, 13);

		codeBlockEClass = createEClass(2);
		createEReference(codeBlockEClass, 0);

		testStatementEClass = createEClass(3);

		mockingStatementEClass = createEClass(4);
		createEReference(mockingStatementEClass, 0);

		verifyCalledStatementEClass = createEClass(5);
		// Ids start at 1 because the one feature created for MockingStatement, its reference, is
		// inherited here and takes id 0.
		createEAttribute(verifyCalledStatementEClass, 1);
		createEReference(verifyCalledStatementEClass, 2);

		mockReturnStatementEClass = createEClass(6);
		// Likewise id 1 for value, after the inherited reference at id 0.
		createEReference(mockReturnStatementEClass, 1);

		assertionStatementEClass = createEClass(7);
		createEReference(assertionStatementEClass, 0);
		createEAttribute(assertionStatementEClass, 1);

		expressionStatementEClass = createEClass(8);
		createEReference(expressionStatementEClass, 0);

		loopStatementEClass = createEClass(9);
		createEReference(loopStatementEClass, 0);
		createEReference(loopStatementEClass, 1);

		variableDefinitionStatementEClass = createEClass(10);
		createEReference(variableDefinitionStatementEClass, 0);

		ifStatementEClass = createEClass(11);
		createEReference(ifStatementEClass, 0);
		createEReference(ifStatementEClass, 1);
		createEReference(ifStatementEClass, 2);

		returnStatementEClass = createEClass(12);
		createEReference(returnStatementEClass, 0);

		testPackageEClass = createEClass(13);

		sctUnitClassEClass = createEClass(14);
		// Ids 11 and 12 come after the features inherited through SCTUnitElement, which in turn
		// extends a type from the types package.
		createEReference(sctUnitClassEClass, 11);
		createEReference(sctUnitClassEClass, 12);

		sctUnitSuiteEClass = createEClass(15);

		exitExpressionEClass = createEClass(16);

		enterExpressionEClass = createEClass(17);

		triggerWithoutEventExpressionEClass = createEClass(18);

		proceedExpressionEClass = createEClass(19);
		createEReference(proceedExpressionEClass, 0);
		createEAttribute(proceedExpressionEClass, 1);

		statechartActiveExpressionEClass = createEClass(20);

		statechartFinalExpressionEClass = createEClass(21);

		proceedUnitEEnum = createEEnum(22);
	}

	/**
	 * Separate guard for the second phase, so running initializePackageContents again cannot add
	 * supertypes or enum literals a second time.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("sCTUnit");
		setNsPrefix("sCTUnit");
		// The namespace URI repeats the one passed to the constructor and used by init for
		// registry lookups.
		setNsURI("http://www.syvilia.com/sctunit/SCTUnit");

		// These lookups find the packages forced to load in init; if a dependency were not
		// registered the result would be null and the supertype calls below would fail.
		TypesPackage theTypesPackage = (TypesPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.syvilia.org/base/types/2.0.0");
		ExpressionsPackage theExpressionsPackage = (ExpressionsPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.syvilia.org/base/expressions/Expressions");
		StextPackage theStextPackage = (StextPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.syvilia.org/sct/statechart/SText");
		SGraphPackage theSGraphPackage = (SGraphPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.syvilia.org/sct/sgraph/2.0.0");

		// Supertypes are wired before features are initialized, and the feature ids used in
		// createPackageContents assume these links: every statement below extends TestStatement,
		// and the verify and mock-return statements extend MockingStatement.
		sctUnitElementEClass.getESuperTypes().add(
				theTypesPackage.getComplexType());
		sctUnitOperationEClass.getESuperTypes().add(
				theTypesPackage.getOperation());
		mockingStatementEClass.getESuperTypes().add(this.getTestStatement());
		verifyCalledStatementEClass.getESuperTypes().add(
				this.getMockingStatement());
		mockReturnStatementEClass.getESuperTypes().add(
				this.getMockingStatement());
		assertionStatementEClass.getESuperTypes().add(this.getTestStatement());
		expressionStatementEClass.getESuperTypes().add(this.getTestStatement());
		loopStatementEClass.getESuperTypes().add(this.getTestStatement());
		variableDefinitionStatementEClass.getESuperTypes().add(
				this.getTestStatement());
		ifStatementEClass.getESuperTypes().add(this.getTestStatement());
		returnStatementEClass.getESuperTypes().add(this.getTestStatement());
		testPackageEClass.getESuperTypes().add(theTypesPackage.getPackage());
		sctUnitClassEClass.getESuperTypes().add(this.getSCTUnitElement());
		sctUnitSuiteEClass.getESuperTypes().add(this.getSCTUnitElement());
		exitExpressionEClass.getESuperTypes()
				.add(theTypesPackage.getExpression());
		enterExpressionEClass.getESuperTypes().add(
				theTypesPackage.getExpression());
		triggerWithoutEventExpressionEClass.getESuperTypes().add(
				theTypesPackage.getExpression());
		proceedExpressionEClass.getESuperTypes().add(
				theTypesPackage.getExpression());
		statechartActiveExpressionEClass.getESuperTypes().add(
				theTypesPackage.getExpression());
		statechartFinalExpressionEClass.getESuperTypes().add(
				theTypesPackage.getExpression());

		// Each class in this package is declared concrete, not an interface, and backed by a
		// generated instance class.
		initEClass(sctUnitElementEClass, SCTUnitElement.class,
				"SCTUnitElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sctUnitOperationEClass, SCTUnitOperation.class,
				"SCTUnitOperation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound -1 make annotation an unbounded, ordered list; being
		// composite, each annotation has the operation as its container.
		initEReference(getSCTUnitOperation_Annotation(),
				theTypesPackage.getAnnotation(), null, "annotation", null, 0,
				-1, SCTUnitOperation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound 1 gives a single optional body block, also contained in the operation.
		initEReference(getSCTUnitOperation_Body(), this.getCodeBlock(), null,
				"body", null, 0, 1, SCTUnitOperation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(codeBlockEClass, CodeBlock.class, "CodeBlock", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A code block holds an ordered list typed as TestStatement, so any of the statement
		// subclasses wired above can appear in it.
		initEReference(getCodeBlock_Code(), this.getTestStatement(), null,
				"code", null, 0, -1, CodeBlock.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(testStatementEClass, TestStatement.class,
				"TestStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(mockingStatementEClass, MockingStatement.class,
				"MockingStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMockingStatement_Reference(),
				theTypesPackage.getExpression(), null, "reference", null, 0, 1,
				MockingStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(verifyCalledStatementEClass, VerifyCalledStatement.class,
				"VerifyCalledStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// negated is an optional primitive boolean that is not unsettable, so a statement that
		// never sets it reads false.
		initEAttribute(getVerifyCalledStatement_Negated(),
				ecorePackage.getEBoolean(), "negated", null, 0, 1,
				VerifyCalledStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// times holds an integer literal node from the expressions package rather than a plain
		// int, contained in the statement.
		initEReference(getVerifyCalledStatement_Times(),
				theExpressionsPackage.getIntLiteral(), null, "times", null, 0,
				1, VerifyCalledStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mockReturnStatementEClass, MockReturnStatement.class,
				"MockReturnStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMockReturnStatement_Value(),
				theTypesPackage.getExpression(), null, "value", null, 0, 1,
				MockReturnStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(assertionStatementEClass, AssertionStatement.class,
				"AssertionStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssertionStatement_Expression(),
				theTypesPackage.getExpression(), null, "expression", null, 0, 1,
				AssertionStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// errorMsg is an optional string attribute with no default value literal given.
		initEAttribute(getAssertionStatement_ErrorMsg(),
				ecorePackage.getEString(), "errorMsg", null, 0, 1,
				AssertionStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(expressionStatementEClass, ExpressionStatement.class,
				"ExpressionStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getExpressionStatement_Expression(),
				theTypesPackage.getExpression(), null, "expression", null, 0, 1,
				ExpressionStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(loopStatementEClass, LoopStatement.class, "LoopStatement",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The loop has an optional guard expression and one contained body block, both with bounds
		// 0..1.
		initEReference(getLoopStatement_Guard(),
				theTypesPackage.getExpression(), null, "guard", null, 0, 1,
				LoopStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLoopStatement_Body(), this.getCodeBlock(), null,
				"body", null, 0, 1, LoopStatement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(variableDefinitionStatementEClass,
				VariableDefinitionStatement.class,
				"VariableDefinitionStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The definition is a variable definition from the stext package, contained in this
		// statement.
		initEReference(getVariableDefinitionStatement_Definition(),
				theStextPackage.getVariableDefinition(), null, "definition",
				null, 0, 1, VariableDefinitionStatement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ifStatementEClass, IfStatement.class, "IfStatement",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIfStatement_Condition(),
				theTypesPackage.getExpression(), null, "condition", null, 0, 1,
				IfStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIfStatement_Then(), this.getCodeBlock(), null,
				"then", null, 0, 1, IfStatement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIfStatement_Else(), this.getCodeBlock(), null,
				"else", null, 0, 1, IfStatement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(returnStatementEClass, ReturnStatement.class,
				"ReturnStatement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReturnStatement_ReturnValue(),
				theTypesPackage.getExpression(), null, "returnValue", null, 0,
				1, ReturnStatement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// TestPackage and the other classes without features get only an initEClass call; their
		// content comes entirely from the supertypes set above.
		initEClass(testPackageEClass, TestPackage.class, "TestPackage",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sctUnitClassEClass, SCTUnitClass.class, "SCTUnitClass",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Unlike the other references, statechart is not composite and resolves proxies: it points
		// at a statechart owned elsewhere, which may sit in another resource and is resolved on
		// access.
		initEReference(getSCTUnitClass_Statechart(),
				theSGraphPackage.getStatechart(), null, "statechart", null, 0,
				1, SCTUnitClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A test class owns an unbounded list of variable definition statements, separate from the
		// statements inside operation bodies.
		initEReference(getSCTUnitClass_VariableDefinitions(),
				this.getVariableDefinitionStatement(), null,
				"variableDefinitions", null, 0, -1, SCTUnitClass.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sctUnitSuiteEClass, SCTUnitSuite.class, "SCTUnitSuite",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(exitExpressionEClass, ExitExpression.class,
				"ExitExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(enterExpressionEClass, EnterExpression.class,
				"EnterExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(triggerWithoutEventExpressionEClass,
				TriggerWithoutEventExpression.class,
				"TriggerWithoutEventExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(proceedExpressionEClass, ProceedExpression.class,
				"ProceedExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProceedExpression_Value(),
				theTypesPackage.getExpression(), null, "value", null, 0, 1,
				ProceedExpression.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The unit attribute is typed by the ProceedUnit enum, created in the first phase, so it
		// can be referenced here before its literals are added below.
		initEAttribute(getProceedExpression_Unit(), this.getProceedUnit(),
				"unit", null, 0, 1, ProceedExpression.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(statechartActiveExpressionEClass,
				StatechartActiveExpression.class,
				"StatechartActiveExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(statechartFinalExpressionEClass,
				StatechartFinalExpression.class,
				"StatechartFinalExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// Literals are added in this order, which fixes their positions in the enum's literal
		// list, from SECOND through CYCLES.
		initEEnum(proceedUnitEEnum, ProceedUnit.class, "ProceedUnit");
		addEEnumLiteral(proceedUnitEEnum, ProceedUnit.SECOND);
		addEEnumLiteral(proceedUnitEEnum, ProceedUnit.MILLISECOND);
		addEEnumLiteral(proceedUnitEEnum, ProceedUnit.MICROSECOND);
		addEEnumLiteral(proceedUnitEEnum, ProceedUnit.NANOSECOND);
		addEEnumLiteral(proceedUnitEEnum, ProceedUnit.CYCLES);

		// Creates a resource for this package under its namespace URI, so references to the
		// package's classes can be saved and resolved.
		createResource("http://www.syvilia.com/sctunit/SCTUnit");
	}

}
