/*
 * Emits a fixed C++ source for the Qt test project, and the entry does not change the text. Each
 * TestSuite built through the generated constructor pushes itself into the vector that suite()
 * returns, so a runner can iterate over all registered test objects.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class TestSuiteSource {

	public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
		final String filename = filename(entry);
		final CharSequence fileContent = content(entry);
		fsa.generateFile(filename, fileContent);
	}
	
	public String filename(GeneratorEntry entry) {
		return "QtSCTUnit/src/testsuite.cpp";
	}
	
	public CharSequence content(GeneratorEntry entry) {
		final StringConcatenation builder = new StringConcatenation();
		{
			builder.append("#include \"testsuite.h\"");
			builder.newLine();
			builder.newLine();
			builder.append("TestSuite::TestSuite(QObject *parent): QObject(parent){");
			builder.newLine();
			builder.append("    ");
			builder.append("suite().push_back(this);");
			builder.newLine();
			builder.append("}");
			builder.newLine();
			builder.newLine();
			builder.append("std::vector<QObject*> & TestSuite::suite(){");
			builder.newLine();
			builder.append("    ");
			// A function-local static is created once, on the first call, and is shared by every
			// instance, so constructors that run during static initialization still find it.
			builder.append("static std::vector<QObject*> objects;");
			builder.newLine();
			builder.append("    ");
			builder.append("return objects;");
			builder.newLine();
			builder.append("}");
			builder.newLine();
		}
		return builder;
	}
}
