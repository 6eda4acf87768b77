// Stand-in for the host IDE's code model of a generated statemachine class, which a generator
// module binds to its target language's form.
package com.syvilia.sct.generator.core.codemodel;

public class StatemachineClass {
}
