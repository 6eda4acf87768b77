// Stand-in for the host IDE's naming of the C code generator for statecharts that ask for short
// identifiers; the stand-in's names are short already.
package com.syvilia.sct.generator.c.extensions;

public class CShortNaming extends Naming {
}
