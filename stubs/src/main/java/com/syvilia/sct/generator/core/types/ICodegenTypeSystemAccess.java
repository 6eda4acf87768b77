// Stand-in for the host IDE's type system access of code generators (statechart generators).
package com.syvilia.sct.generator.core.types;

public interface ICodegenTypeSystemAccess extends com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess {
}
