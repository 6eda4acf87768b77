// Stand-in for the host IDE's headless (command-line) generator extension: a plug-in registers one
// for a file extension so that the headless generator can set up the language of such files.
package com.syvilia.sct.generator.application;

public interface GeneratorApplicationExtension {

	void doSetup();

	String getFileExtension();
}
