// Stand-in for the host IDE's Python expression code template of the statechart code generator.
package com.syvilia.sct.generator.python;

import com.syvilia.sct.generator.core.templates.ExpressionsGenerator;

public class PythonExpressionsGenerator extends ExpressionsGenerator {
}
