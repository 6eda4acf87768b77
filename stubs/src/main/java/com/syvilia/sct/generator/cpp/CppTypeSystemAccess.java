// Stand-in for the host IDE's C++ type system access: the C++ names of the host's types, which the
// C type system access gives from the C++ types bound for CTypes.
package com.syvilia.sct.generator.cpp;

import com.syvilia.sct.generator.c.types.CTypeSystemAccess;

public class CppTypeSystemAccess extends CTypeSystemAccess {
}
