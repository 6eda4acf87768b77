/*
 * Generates the qmake project file for the Qt test build. content gets the per-class header and
 * source paths from getFiles and lists them after the fixed base files in HEADERS and SOURCES.
 * getFiles reads the SCTUnit element behind the entry: a single class yields one path, a suite
 * yields one path per contained class, and any other element yields null, so only the base files
 * are listed. Each path comes from getFile(SCTUnitClass, ending), so the .h and .cpp lists follow
 * the same class order.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.extensions.BaseNamingExtensions;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;

public class ProjectFile {
	
	/**
	 * Both extension fields are filled by Guice injection. If an instance is created with plain
	 * new, they stay null and getFiles fails on its first call.
	 */
	@Inject @Extension 
	private BaseNavigationExtensions _baseNavigationExtensions;
	
	@Inject @Extension 
	private BaseNamingExtensions _baseNamingExtensions;

	public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
		fsa.generateFile(this.filename(entry), this.content(entry));
	}

	/**
	 * The .pro sits in QtSCTUnit, one level above src, so every path listed in it starts with
	 * src/.
	 */
	public String filename(final GeneratorEntry entry) {
		return "QtSCTUnit/SCTUnitTests.pro";
	}

	public String content(final GeneratorEntry entry) {
		String _xblockexpression = null;
		{
			// Both lists are computed before any text is built. Each one can be null, and the two
			// null checks below handle that.
			final List<CharSequence> headerFiles = this.getFiles(entry, "h");
			final List<CharSequence> sourceFiles = this.getFiles(entry, "cpp");
            StringConcatenation _builder = new StringConcatenation();
			_builder.append("QT       += core widgets testlib scxml");
			_builder.newLine();
			_builder.newLine();
					
			_builder.append("QT       -= gui");
			_builder.newLine();
			_builder.newLine();
					
			_builder.append("TARGET = qtsctunittests");
			_builder.newLine();
					
			_builder.append("CONFIG   += console");
			_builder.newLine();
					
			_builder.append("CONFIG   -= app_bundle");
			_builder.newLine();
			_builder.newLine();
					
			_builder.append("TEMPLATE = app");
			_builder.newLine();
			_builder.newLine();
					
			_builder.append("# The following define makes your compiler emit warnings if you use");
			_builder.newLine();
					
			_builder.append("# any feature of Qt which has been marked as deprecated (the exact warnings");
			_builder.newLine();
					
			_builder.append("# depend on your compiler). Please consult the documentation of the");
			_builder.newLine();
					
			_builder.append("# deprecated API in order to know how to port your code away from it.");
			_builder.newLine();
					
			_builder.append("DEFINES += QT_DEPRECATED_WARNINGS");
			_builder.newLine();
			_builder.newLine();
					
			_builder.append("# You can also make your code fail to compile if you use deprecated APIs.");
			_builder.newLine();
					
			_builder.append("# In order to do so, uncomment the following line.");
			_builder.newLine();
						
			_builder.append("# You can also select to disable deprecated APIs only up to a certain version of Qt.");
			_builder.newLine();

			// This line is written commented out in the generated file, so it has no effect unless
			// a user removes the leading '#'.
			_builder.append(
					"#DEFINES += QT_DISABLE_DEPRECATED_BEFORE=0x060000    # disables all the APIs deprecated before Qt 6.0.0");
			_builder.newLine();
			_builder.newLine();
			_builder.append("HEADERS += \\");
			_builder.newLine();
			_builder.append("	");
			// The base header is always listed first and has no continuation yet. The backslash
			// that joins it to the per-class entries is added only when headerFiles is not null.
			_builder.append("src/abstractqtunittest.h");
			{
				if (headerFiles != null) {
					_builder.append(" \\ ");
					_builder.newLineIfNotEmpty();
					boolean _hasElements = false;
					for (final CharSequence headerFile : headerFiles) {
						if (!_hasElements) {
							_hasElements = true;
						} else {
							_builder.appendImmediate("\\", "	");
						}
						_builder.append("	");
						_builder.append(headerFile, "\t");
						_builder.newLineIfNotEmpty();
					}

				}
			}
			_builder.newLine();
			_builder.append("SOURCES += \\");
			_builder.newLine();
			_builder.append("    ");
			// The base source and the test runner source are always compiled. The runner line gets
			// a continuation only when sourceFiles is not null.
			_builder.append("src/abstractqtunittest.cpp \\");
			_builder.newLine();
			_builder.append("    ");
			_builder.append("src/testrunner.cpp");
			{
				if (sourceFiles != null) {
					_builder.append(" \\");
					_builder.newLineIfNotEmpty();
					boolean _hasElements = false;
					// Same continuation scheme as the header loop, with four-space indentation.
					// The loop variable holds source paths even though it is named headerFile.
					for (final CharSequence headerFile : sourceFiles) {
						if (!_hasElements) {
							_hasElements = true;
						} else {
							_builder.appendImmediate("\\", "    ");
						}
						_builder.append("    ");
						_builder.append(headerFile, "    ");
						_builder.newLineIfNotEmpty();
					}

				}
			}
			_builder.newLine();
			// STATECHARTS is the Qt SCXML qmake variable for statecharts compiled into C++
			// classes. Here it collects every .scxml file found recursively below the project's
			// parent directory.
			_builder.append("STATECHARTS += $$files(../*.scxml, true) \\");
			_builder.newLine();
			_builder.newLine();
			_xblockexpression = _builder.toString();
		}
		return _xblockexpression;
	}

	/**
	 * Returns null when the element is neither a class nor a suite, which includes a null element,
	 * because instanceof is false for null. The class case returns an unmodifiable one-element
	 * list, while the suite case returns a mutable ArrayList.
	 */
	public List<CharSequence> getFiles(final GeneratorEntry entry, final String fileEnding) {
		{
			final SCTUnitElement element = this._baseNavigationExtensions.getSCTUnitElement(entry);
			boolean _matched = false;
			if (element instanceof SCTUnitClass) {
				_matched = true;
				final CharSequence file = this.getFile(((SCTUnitClass) element), fileEnding);
				return Collections.<CharSequence>unmodifiableList(CollectionLiterals.<CharSequence>newArrayList(file));
			}
			if (!_matched) {
				if (element instanceof SCTUnitSuite) {
					_matched = true;
					return this.getFile(((SCTUnitSuite) element), fileEnding);
				}
			}
		}
		return null;
	}

	/**
	 * Builds "src/" plus the lowercased test class name plus "." plus the ending. For example, a
	 * test class named LightTest with "cpp" gives "src/lighttest.cpp". This has to match the names
	 * the file generators write, or qmake will list files that do not exist.
	 */
	public CharSequence getFile(final SCTUnitClass sctUnitClass, final String fileEnding) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("src/");
		String _testClassName = this._baseNamingExtensions.testClassName(sctUnitClass);
		String _lowerCase = _testClassName.toLowerCase();
		_builder.append(_lowerCase);
		_builder.append(".");
		_builder.append(fileEnding);
		return _builder;
	}

	/**
	 * Keeps the order of getSCTUnitClasses. A suite with no classes gives an empty list, not null.
	 */
	public ArrayList<CharSequence> getFile(final SCTUnitSuite suite, final String fileEnding) {
		ArrayList<CharSequence> files = CollectionLiterals.<CharSequence>newArrayList();
		Iterable<SCTUnitClass> _sCTUnitClasses = this._baseNavigationExtensions.getSCTUnitClasses(suite);
		for (final SCTUnitClass sctUnitClass : _sCTUnitClasses) {
			{
				final CharSequence file = this.getFile(sctUnitClass, fileEnding);
				files.add(file);
			}
		}
		return files;
	}
}
