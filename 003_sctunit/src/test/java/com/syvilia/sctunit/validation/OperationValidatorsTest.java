/*
 * Checks rules for operation bodies: @Test operations take no parameters and return nothing, a
 * return ends its block, a non-void operation ends in a return, and a test proceeds only after
 * entering the statechart and not after exiting it. Each case expects one message, except where
 * other issues are tolerated.
 */
package com.syvilia.sctunit.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilia.sctunit.AbstractStatechartTest;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

/**
 * SCTUnitOperationValidator and ReturnStatementValidator.
 */
public class OperationValidatorsTest extends AbstractStatechartTest {

	@Test
	public void testOperationHasNeitherParametersNorReturnType() throws IOException {
		assertEquals(List.of(SCTUnitValidationMessages.TEST_OPERATION_NO_PARAMETERS),
				issues("Light", "@Test operation t(p : integer) { enter }"));
		assertEquals(List.of(SCTUnitValidationMessages.TEST_OPERATION_HAS_TO_BE_VOID),
				issues("Light", "@Test operation t() : integer { enter return 1 }"));
	}

	@Test
	public void returnIsTheLastStatement() throws IOException {
		// "return;" followed by enter makes the enter unreachable.
		assertEquals(List.of(SCTUnitValidationMessages.UNREACHABLE_CODE),
				issues("Light", "operation t() { return; enter }"));
		// contains tolerates other messages for this body; a return only in the else branch does
		// not count as the final statement.
		assertTrue(issues("Light", "operation t() : integer { if (true) { } else { return 1 } }")
				.contains(SCTUnitValidationMessages.LAST_STATEMENT_OF_NON_VOID_OPERATION_HAS_TO_BE_RETURN));
	}

	@Test
	public void testProceedsAfterEnter() throws IOException {
		// The proceed comes before any enter.
		assertEquals(List.of(SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT),
				issues("Light", "@Test operation t() { proceed 1 s enter }"));
		// The proceed follows an exit, so the statechart is no longer entered.
		assertEquals(List.of(SCTUnitValidationMessages.MISSING_ENTER_STAMEMENT_2),
				issues("Light", "@Test operation t() { enter exit proceed 1 s }"));
		// The enter that follows a call of an operation without one still counts.
		assertEquals(List.of(), issues("Light", "operation other() { }",
				"operation start() { other enter }", "@Test operation t() { start proceed 1 s }"));
	}
}
