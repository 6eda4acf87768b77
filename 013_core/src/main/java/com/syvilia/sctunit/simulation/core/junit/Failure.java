package com.syvilia.sctunit.simulation.core.junit;

/**
 * A failed assertion or verification, or an error that ended a test.
 */
public class Failure {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
