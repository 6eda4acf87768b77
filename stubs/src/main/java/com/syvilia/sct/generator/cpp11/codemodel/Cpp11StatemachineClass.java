// Stand-in for the host IDE's C++11 code generator: the code model of a generated C++11
// statemachine class.
package com.syvilia.sct.generator.cpp11.codemodel;

import com.syvilia.sct.generator.core.codemodel.StatemachineClass;

public class Cpp11StatemachineClass extends StatemachineClass {
}
