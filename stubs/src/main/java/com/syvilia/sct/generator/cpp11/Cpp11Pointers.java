// Stand-in for the host IDE's C++11 code generator: smart pointers ("std::shared_ptr<T>",
// "std::make_shared<T>(...)", "p.reset()") for code generated with the smartPointers option.
package com.syvilia.sct.generator.cpp11;

import com.syvilia.sct.generator.cpp.CppPointers;

public class Cpp11Pointers extends CppPointers {

	@Override
	public CharSequence sharedPtr() {
		return "std::shared_ptr<";
	}

	@Override
	public CharSequence weakPtr() {
		return "std::weak_ptr<";
	}

	@Override
	public CharSequence uniquePtr() {
		return "std::unique_ptr<";
	}

	@Override
	public CharSequence pointerType() {
		return ">";
	}

	@Override
	public CharSequence makeSharedPtr() {
		return "std::make_shared<";
	}

	@Override
	public CharSequence makeTypeCloser() {
		return ">";
	}

	@Override
	public CharSequence deletePointer() {
		return "";
	}

	@Override
	public CharSequence freePointer() {
		return ".reset()";
	}

	@Override
	public CharSequence memoryInclude() {
		return "#include <memory>";
	}
}
