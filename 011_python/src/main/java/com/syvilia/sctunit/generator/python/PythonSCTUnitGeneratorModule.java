/*
 * Supplies the Guice bindings that turn the shared SCTUnit generator machinery into a Python test
 * generator. A single configure call binds the generic lifecycle submodules, naming service,
 * statement and expression extensions, file-system factory and type system access to their Python
 * counterparts. It also binds the given generator entry as a fixed instance. Classes that inject
 * the base types then receive the Python implementations within the injector built from this
 * module.
 */
package com.syvilia.sctunit.generator.python;

import com.google.inject.Binder;
import com.google.inject.name.Names;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.sct.generator.python.naming.PythonNamingService;
import com.syvilia.sct.generator.python.submodules.EventCode;
import com.syvilia.sct.generator.python.submodules.TraceCode;
import com.syvilia.sct.generator.python.types.PythonTypeSystemAccess;
import com.syvilia.sct.model.sexec.naming.INamingService;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.extensions.BaseExpressionExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseStatementExtensions;
import com.syvilia.sctunit.generator.python.extensions.PythonExpressionExtensions;
import com.syvilia.sctunit.generator.python.extensions.PythonStatementExtensions;
import com.syvilia.sctunit.inferrer.SCTUnitTypeInferrer;

public class PythonSCTUnitGeneratorModule implements IGeneratorModule {

	public void configure(GeneratorEntry pEntry, Binder pBinder) {
		// The fully qualified base types sit on the left and the imported Python classes of the
		// same simple names on the right. The imports alone could not tell the two EventCode or
		// TraceCode types apart.
		pBinder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.EventCode.class).to(EventCode.class);
		pBinder.bind(com.syvilia.sct.generator.core.submodules.lifecycle.TraceCode.class).to(TraceCode.class);
		pBinder.bind(ISCTUnitGenerator.class).to(PythonSCTUnitGenerator.class);
		pBinder.bind(DefaultFileSystemAccessFactory.class).to(PythonSCTUnitFileSystemAccessFactory.class);
		// Every injection of GeneratorEntry in this injector gets the entry passed to configure,
		// not a new object.
		pBinder.bind(GeneratorEntry.class).toInstance(pEntry);
		pBinder.bind(INamingService.class).to(PythonNamingService.class);
		pBinder.bind(BaseStatementExtensions.class).to(PythonStatementExtensions.class);
		pBinder.bind(BaseExpressionExtensions.class).to(PythonExpressionExtensions.class);
		// Only injection points qualified with exactly this name receive the SCTUnit inferrer.
		// Renaming either side breaks the match.
		pBinder.bind(ITypeSystemInferrer.class)
			.annotatedWith(Names.named("com.syvilia.sctunit.generator.python.PythonSCTUnitGenerator.typeInferrer"))
			.to(SCTUnitTypeInferrer.class);
		// Guice follows linked bindings in a chain, so requests for the older interface resolve to
		// ICodegenTypeSystemAccess, which the next line links to PythonTypeSystemAccess.
		pBinder.bind(com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess.class).to(ICodegenTypeSystemAccess.class);
		pBinder.bind(ICodegenTypeSystemAccess.class).to(PythonTypeSystemAccess.class);
	}

}
