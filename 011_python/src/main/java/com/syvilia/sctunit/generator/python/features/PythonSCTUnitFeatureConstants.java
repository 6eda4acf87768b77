package com.syvilia.sctunit.generator.python.features;

/**
 * Words that Python reserves: none of them may be a segment of a package name.
 */
@SuppressWarnings("all")
public class PythonSCTUnitFeatureConstants {
	public static final String[] PYTHON_KEYWORDS = { "False", "None", "True", "and", "as", "assert", "async", "await",
			"break", "class", "continue", "def", "del", "elif", "else", "except", "finally", "for", "from", "global",
			"if", "import", "in", "is", "lambda", "nonlocal", "not", "or", "pass", "raise", "return", "try", "while",
			"with", "yield" };
}
