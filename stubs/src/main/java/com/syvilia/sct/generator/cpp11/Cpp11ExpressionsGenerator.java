// Stand-in for the host IDE's expression code template of the C++11 code generator; the C++
// template's text serves it.
package com.syvilia.sct.generator.cpp11;

import com.syvilia.sct.generator.cpp.CppExpressionsGenerator;

public class Cpp11ExpressionsGenerator extends CppExpressionsGenerator {
}
