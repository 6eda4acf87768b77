// Stand-in for the host IDE's Java template of the callback interface that a timer service calls when
// the timer of a time event elapses.
package com.syvilia.sct.generator.java.files;

public class ITimed {

	public CharSequence content(String license, String libraryPackage) {
		return license + "\n"
				+ "package " + libraryPackage + ";\n"
				+ "\n"
				+ "/**\n"
				+ " * Told by the timer service when the timer of a time event elapses.\n"
				+ " */\n"
				+ "public interface ITimed {\n"
				+ "\n"
				+ "\tvoid timeElapsed(int eventID);\n"
				+ "}\n";
	}
}
