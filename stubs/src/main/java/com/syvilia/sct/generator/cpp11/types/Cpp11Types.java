// Stand-in for the host IDE's C++ types of the C++11 code generator; the typedefs of the namespace
// sc keep their names.
package com.syvilia.sct.generator.cpp11.types;

import com.syvilia.sct.generator.cpp.types.CppTypes;

public class Cpp11Types extends CppTypes {
}
