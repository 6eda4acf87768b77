// Stand-in for the host IDE's code pattern of generated variables, which a generator module binds to
// the form its target language writes.
package com.garvolio.create.base.generator.core.codepattern;

public interface IVariableCode {
}
