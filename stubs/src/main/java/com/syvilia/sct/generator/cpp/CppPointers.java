// Stand-in for the host IDE's C++ code generator: how the generated C++ code declares, creates and
// frees pointers. The C++ generator uses plain pointers: "T*", "new T", "delete p".
package com.syvilia.sct.generator.cpp;

public class CppPointers {

	/** Written before the pointee type. */
	public CharSequence sharedPtr() {
		return "";
	}

	public CharSequence weakPtr() {
		return "";
	}

	public CharSequence uniquePtr() {
		return "";
	}

	/** Written after the pointee type. */
	public CharSequence pointerType() {
		return "*";
	}

	/** Written before the type of a new object, makeTypeCloser() after it, then the arguments. */
	public CharSequence makeSharedPtr() {
		return "new ";
	}

	public CharSequence makeTypeCloser() {
		return "";
	}

	/** Written before the pointer that is freed, freePointer() after it. */
	public CharSequence deletePointer() {
		return "delete";
	}

	public CharSequence freePointer() {
		return "";
	}

	/** The include the pointers need. */
	public CharSequence memoryInclude() {
		return "";
	}
}
