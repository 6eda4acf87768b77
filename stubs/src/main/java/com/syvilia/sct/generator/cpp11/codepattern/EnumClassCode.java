// Stand-in for the host IDE's C++11 code generator: the C++11 form of generated enums.
package com.syvilia.sct.generator.cpp11.codepattern;

import com.garvolio.create.base.generator.core.codepattern.IEnumCode;

public class EnumClassCode implements IEnumCode {
}
