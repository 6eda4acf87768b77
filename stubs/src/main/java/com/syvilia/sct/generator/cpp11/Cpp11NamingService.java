// Stand-in for the host IDE's naming service of the C++11 code generator; C++11 identifiers are
// C++'s.
package com.syvilia.sct.generator.cpp11;

import com.syvilia.sct.generator.cpp.CppNamingService;

public class Cpp11NamingService extends CppNamingService {
}
