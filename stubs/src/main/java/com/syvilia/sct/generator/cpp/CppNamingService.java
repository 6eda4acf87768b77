// Stand-in for the host IDE's naming service of the C++ code generator; C++ identifiers are C's.
package com.syvilia.sct.generator.cpp;

import com.syvilia.sct.generator.c.CNamingService;

public class CppNamingService extends CNamingService {
}
