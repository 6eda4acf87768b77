// Stand-in for the host IDE's C++11 code generator: the C++11 form of generated methods.
package com.syvilia.sct.generator.cpp11.codepattern;

import com.garvolio.create.base.generator.core.codepattern.IMethodCode;

public class MethodCode implements IMethodCode {
}
