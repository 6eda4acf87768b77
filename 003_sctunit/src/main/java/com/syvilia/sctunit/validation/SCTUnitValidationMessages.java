/*
 * Texts of the validation messages, kept as constants; entries containing %s are filled in with
 * String.format before reporting. Interface fields are implicitly public static final, so a class
 * that implements the interface, as SCTUnitValidator does, uses them unqualified.
 */
package com.syvilia.sctunit.validation;

public interface SCTUnitValidationMessages {

	final String ASSERTION_STATEMENT_MUST_EVALUATE_TO_TYPE_BOOLEAN = "Assertion statement must evaluate to type 'boolean'";
	final String ASSERTION_ON_IN_EVENTS_ARE_NOT_ALLOWED = "Assertions on in-events are not allowed";
	final String GUARD_STATEMENT_MUST_EVALUATE_TO_TYPE_BOOLEAN = "Guard statement must evaluate to type 'boolean'";
	final String IF_CONDITION_MUST_EVALUATE_TO_TYPE_BOOLEAN = "If-condition must evaluate to type 'boolean'";
	final String ENTER_STATEMENT_IS_NOT_ALLOWED_IN_A_GUARDED_EXPRESSION = "'Enter' statement is not allowed in a guarded expression!";
	/**
	 * The operation validator passes this text both as the warning message and as its issue code.
	 */
	final String MISSING_ENTER_STAMEMENT = "Missing 'enter' statement before 'cycle'!";
	/**
	 * Raised as an error when a proceed follows an exit with no direct enter expression between
	 * them.
	 */
	final String MISSING_ENTER_STAMEMENT_2 = "'Proceed' after 'exit' without 'enter' in between!";
	final String INTERNAL_VARIABLES_AND_EVENTS_ARE_NOT_ALLOWED_TO_ACCESS = "Internal variables or events are not accessible";
	final String RAISING_OUT_EVENTS = "It is not possible to raise out-events";
	final String READONLY_VARIABLE_ACCESS = "Readonly variables are not writeable";
	/**
	 * Has two %s placeholders, so it needs two format arguments.
	 */
	final String VALUETYPE_DOESNT_MATCH_RETURNTYPE = "The value type %s doesn't match the return type %s of the operation";
	final String ONLY_OPERATIONS_ALLOWED_IN_MOCKRETURN_STATEMENTS = "The mocking statement must be an operation.";
	final String SELFCALL_NOT_ALLOWED = "Recursion is not allowed";
	/**
	 * Filled with the return statement's type first, then the operation's inference result.
	 */
	final String RETURNTYPE_DOESNT_MATCH_OPERATIONRETURNTYPE = "The return type '%s' does not match the type of the operation '%s'";
	/**
	 * Filled with the operation's inference result as its single argument.
	 */
	final String MISSING_RETURNSTATEMENT = "The operation must return a value of type %s";
	final String UNREACHABLE_CODE = "The following code is not reachable";
	final String RETURNSTATEMENT_NOT_ALLOWED_IN_ASSIGNMENT_EXPRESSION = "A return statement is not allowed in an assignment expression";
	/**
	 * Used both for a non-return last statement and for an if statement whose branches do not all
	 * end in a return.
	 */
	final String LAST_STATEMENT_OF_NON_VOID_OPERATION_HAS_TO_BE_RETURN = "The last statement has to be a return statement";
	final String TEST_OPERATION_HAS_TO_BE_VOID = "A '@Test'-operation must have the type void";
	final String TEST_OPERATION_NO_PARAMETERS = "A '@Test'-operation must not have parameters";
	final String OPERATION_HAS_TO_HAVE_COMPATIBLE_STATECHART = "Called operation must be defined in same statechart context";
	final String VARIABLES_OF_PRIMITIVE_TYPE_HAVE_TO_BE_INITIALIZED = "A variable of a primitive type has to be initialized";
	/**
	 * Has two %s placeholders, so it needs two format arguments.
	 */
	final String PROCEED_TIME_NOT_MULTIPLE_OF_CYCLE_PERIOD = "The proceeded time '%s' is not a multiple of the cycle period '%s'";
	final String STATECHART_VARIABLE_ASSIGNMENTS_NOT_ALLOWED_IN_MOCKRETURN_STATEMENTS = "Statechart variable assignments are not allowed in mock return statements";
	final String VARIABLE_ASSIGNMENTS_ONLY_ALLOWED_AS_SIMPLE_STATEMENTS = "Statechart variable assignments are only allowed as simple statements";
	final String STATECHART_VARIABLE_ASSIGNMENT_NOT_ALLOWED_IN_ASSERTION = "Statechart variable assignment is not allowed in an assertion";
	final String STATECHART_VARIABLE_ASSIGNMENT_NOT_ALLOWED_IN_RETURNSTATEMENT = "Statechart variable assignment is not allowed in return statement";
	/**
	 * The suite validator reports this same text when a referenced test class carries error
	 * markers.
	 */
	final String REFERENCED_CLASS_CONTAINS_ERRORS = "The referenced testclass contains errors";

	final String DUPLICATED_VARIABLE = "The variable is already defined";
	final String GLOBAL_VARIABLE_SHADOWED = "There is also a global variable with the same name. The global variable is now not accessible anymore.";
	final String STATECHART_VARIABLE_SHADOWED = "There is also a variable in the statechart with the same name. The statechart variable is now not accessible anymore.";
	final String DUPLICATED_OPERATION = "The operation is already defined";
	final String DUPLICATED_PARAMETER = "The parameter is already defined";

	/**
	 * The quotes are escaped, so the message shows the statement form in double quotes.
	 */
	final String NEGATIVE_VERIFY_CALLED_TIMES = "Using \"assert ! called\" with \"times\" is not allowed!";
	final String ONLY_GLOBALS_CONSTANTS_ALLOWED_IN_MOCK_RETURN = "Only global constants are allowed in mock return statements.";
	final String MOCK_MISSING_RETURNS = "Operations that are not of type 'void' require a 'returns' statement.";

	final String CONFLICTING_NAMES = "The name of the testclass should be different than the name of the statechart.";
}
