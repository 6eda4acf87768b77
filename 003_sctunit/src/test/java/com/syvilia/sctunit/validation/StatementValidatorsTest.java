/*
 * Each test validates one operation written against the Light statechart and expects exactly one
 * message. It compares the list of issues with a one-element list, so any extra or missing message
 * also fails the test.
 */
package com.syvilia.sctunit.validation;

import static org.junit.Assert.assertEquals;

import com.syvilia.sctunit.AbstractStatechartTest;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

/**
 * AssertionStatementValidator, MockingStatementValidator and SCTUnitExpressionsValidator.
 */
public class StatementValidatorsTest extends AbstractStatechartTest {

	@Test
	public void assertionIsBoolean() throws IOException {
		// An assertion on brightness alone is rejected because the value is not boolean.
		assertEquals(List.of(SCTUnitValidationMessages.ASSERTION_STATEMENT_MUST_EVALUATE_TO_TYPE_BOOLEAN),
				issues("Light", "operation t() { assert brightness }"));
	}

	@Test
	public void onlyOperationsAreMocked() throws IOException {
		// brightness is not an operation, so mocking its return value is refused.
		assertEquals(List.of(SCTUnitValidationMessages.ONLY_OPERATIONS_ALLOWED_IN_MOCKRETURN_STATEMENTS),
				issues("Light", "operation t() { mock brightness returns (1) }"));
	}

	@Test
	public void internalDeclarationsAreHidden() throws IOException {
		// secret is internal to Light, so an SCTUnit test may not read it.
		assertEquals(List.of(SCTUnitValidationMessages.INTERNAL_VARIABLES_AND_EVENTS_ARE_NOT_ALLOWED_TO_ACCESS),
				issues("Light", "operation t() { assert secret == 0 }"));
	}
}
