package com.syvilia.sctunit.generator.java.features;

/**
 * Words that Java reserves: none of them may be a segment of a package name or a type name.
 */
@SuppressWarnings("all")
public class JavaSCTUnitFeatureConstants {
	public static final String[] JAVA_KEYWORDS = { "abstract", "assert", "boolean", "break", "byte", "case", "catch",
			"char", "class", "const", "continue", "default", "do", "double", "else", "enum", "extends", "false",
			"final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int",
			"interface", "long", "native", "new", "null", "package", "private", "protected", "public", "return",
			"short", "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws",
			"transient", "true", "try", "void", "volatile", "while" };
}
