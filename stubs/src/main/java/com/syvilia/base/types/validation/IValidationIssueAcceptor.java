// Stand-in for the host IDE's validation issue acceptor: type inferrers report the problems they find
// through it, and validators implement it to turn them into diagnostics.
package com.syvilia.base.types.validation;

public interface IValidationIssueAcceptor {

	void accept(ValidationIssue issue);

	public static class ValidationIssue {

		public enum Severity {
			ERROR, WARNING, INFO
		}

		private final Severity severity;
		private final String message;
		private final String issueCode;

		public ValidationIssue(Severity severity, String message, String issueCode) {
			this.severity = severity;
			this.message = message;
			this.issueCode = issueCode;
		}

		public Severity getSeverity() {
			return severity;
		}

		public String getMessage() {
			return message;
		}

		public String getIssueCode() {
			return issueCode;
		}
	}
}
