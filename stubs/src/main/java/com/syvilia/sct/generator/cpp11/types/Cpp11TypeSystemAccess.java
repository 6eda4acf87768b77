// Stand-in for the host IDE's C++11 type system access; the names come from the C++11 types bound
// for CTypes.
package com.syvilia.sct.generator.cpp11.types;

import com.syvilia.sct.generator.cpp.CppTypeSystemAccess;

public class Cpp11TypeSystemAccess extends CppTypeSystemAccess {
}
