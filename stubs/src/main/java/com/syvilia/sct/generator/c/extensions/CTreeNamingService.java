// Stand-in for the host IDE's naming service of the C code generator for short identifiers; the
// stand-in's identifiers are short already.
package com.syvilia.sct.generator.c.extensions;

import com.syvilia.sct.generator.c.CNamingService;

public class CTreeNamingService extends CNamingService {
}
