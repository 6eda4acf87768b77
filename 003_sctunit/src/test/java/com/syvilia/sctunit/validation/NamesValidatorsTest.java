/*
 * Each case breaks one naming rule once and expects exactly one matching message.
 */
package com.syvilia.sctunit.validation;

import static org.junit.Assert.assertEquals;

import com.syvilia.sctunit.AbstractStatechartTest;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

/**
 * SCTUnitNamesAreUniqueValidator and SCTUnitClassValidator.
 */
public class NamesValidatorsTest extends AbstractStatechartTest {

	@Test
	public void namesAreUnique() throws IOException {
		// Two declarations of a give one message, not one per declaration.
		assertEquals(List.of(SCTUnitValidationMessages.DUPLICATED_VARIABLE),
				issues("Light", "var a : integer = 0", "var a : integer = 1"));
		assertEquals(List.of(SCTUnitValidationMessages.DUPLICATED_OPERATION),
				issues("Light", "operation t() { }", "operation t() { }"));
	}

	@Test
	public void testClassIsNotNamedLikeItsStatechart() throws IOException {
		// Calls load directly because the helper always names the class T, and here the class must
		// be named Light to clash.
		assertEquals(List.of(SCTUnitValidationMessages.CONFLICTING_NAMES),
				issues(load("package demo\ntestclass Light for statechart demo.Light {\n}")));
	}
}
