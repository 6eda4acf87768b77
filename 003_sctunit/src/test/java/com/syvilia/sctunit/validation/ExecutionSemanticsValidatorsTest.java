/*
 * Runs the same operation body against the cycle based demo.Fan and the event driven demo.Light.
 * Each construct passes on one and yields exactly one message on the other.
 */
package com.syvilia.sctunit.validation;

import static org.junit.Assert.assertEquals;

import com.syvilia.sctunit.AbstractStatechartTest;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

/**
 * ProceedExpressionValidator and TriggerWithoutEventExpressionValidator, against the event driven
 * demo.Light and the cycle based demo.Fan.
 */
public class ExecutionSemanticsValidatorsTest extends AbstractStatechartTest {

	@Test
	public void cyclesOnlyForCycleBasedStatecharts() throws IOException {
		// List.of() means no issue of any severity, warnings included.
		assertEquals(List.of(), issues("Fan", "operation t() { proceed 2 cycle }"));
		assertEquals(List.of("Proceed cycles are not allowed for event driven execution semantics"),
				issues("Light", "operation t() { proceed 2 cycle }"));
	}

	@Test
	public void triggerWithoutEventOnlyForEventDrivenStatecharts() throws IOException {
		assertEquals(List.of(), issues("Light", "operation t() { triggerWithoutEvent }"));
		assertEquals(List.of("TriggerWithoutEvent call is not allowed for cycle based execution semantics"),
				issues("Fan", "operation t() { triggerWithoutEvent }"));
	}
}
