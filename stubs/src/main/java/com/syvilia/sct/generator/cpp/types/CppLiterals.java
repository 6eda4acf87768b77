// Stand-in for the host IDE's literals of the C++ code generator; C++'s are C's.
package com.syvilia.sct.generator.cpp.types;

import com.syvilia.sct.generator.c.types.CLiterals;

public class CppLiterals extends CLiterals {
}
