// Stand-in for the host IDE's expression code template of the C++ code generator; the C template's
// text serves it.
package com.syvilia.sct.generator.cpp;

import com.syvilia.sct.generator.c.CExpressionsGenerator;

public class CppExpressionsGenerator extends CExpressionsGenerator {
}
