/*
 * Abstracts the mocking library behind the generated test code, from deciding whether a test class
 * needs mocks and which scopes an operation must mock, to emitting import, callback setup, call
 * verification and stubbed-return text. Where no explicit binding exists, Guice's @ImplementedBy
 * supplies MockitoExtensions.
 */
package com.syvilia.sctunit.generator.java.extensions;

import com.google.inject.ImplementedBy;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Set;

@ImplementedBy(MockitoExtensions.class)
public interface IMockingExtensions {

	public String mockingImports(SCTUnitClass sctUnitClass, GeneratorEntry entry);

	public boolean isMockingRequired(SCTUnitClass it);

	public Set<Scope> getScopesToMock(SCTUnitOperation it);

	public String mockOperationCallbacks(Scope scope);

	public String generatePositiveVerify(VerifyCalledStatement it);

	public String generateNegativeVerify(VerifyCalledStatement it);

	public String generateMockReturn(MockReturnStatement it);
}
