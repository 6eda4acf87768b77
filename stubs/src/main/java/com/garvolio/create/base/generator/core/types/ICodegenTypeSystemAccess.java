// Stand-in for the host IDE's type system access of code generators: the name a type has in the
// target language.
package com.garvolio.create.base.generator.core.types;

import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;

public interface ICodegenTypeSystemAccess {

	String getTargetLanguageName(Type type);

	String getTargetLanguageName(TypeSpecifier typeSpecifier);
}
