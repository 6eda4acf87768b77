// Stand-in for the host IDE's expression code template of the C code generator; the core template's
// C-family text serves it.
package com.syvilia.sct.generator.c;

import com.syvilia.sct.generator.core.templates.ExpressionsGenerator;

public class CExpressionsGenerator extends ExpressionsGenerator {
}
