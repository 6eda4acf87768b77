// Stand-in for the host IDE's Python function names of operations, for statecharts that use other
// statecharts.
package com.syvilia.sct.generator.python;

import com.google.inject.Inject;
import com.syvilia.base.types.Operation;
import com.syvilia.sct.generator.python.naming.PythonNamingService;

public class PythonMultiStatemachineFunctionProvider {

	@Inject
	protected PythonNamingService namingService;

	public String getFunctionId(Operation operation) {
		return namingService.asIdentifier(operation.getName());
	}
}
