// Stand-in for the host IDE's literals of a code generator's target language; each target language
// binds its own.
package com.garvolio.create.base.generator.core.types;

public interface Literals {

	String NULL_LITERAL();

	/**
	 * The string literal of an already escaped text.
	 */
	String asLiteral(String value);

	/**
	 * The literal of an element of generated code, such as an enumerator of a generated enum: the
	 * code as it is.
	 */
	default String asLiteral(CharSequence code) {
		return code.toString();
	}
}
