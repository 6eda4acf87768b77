/*
 * Writes a Qt resource collection file that lists the statechart model files used by the tests of
 * one generator entry. generate asks for the path and the text, then passes both to the file
 * system access. content climbs from the entry's referenced element to its containing test
 * package. The injected navigation extensions then find the package's unit element, and a single
 * test class, or each class of a suite, becomes one file element.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import com.google.inject.Inject;
import com.syvilia.sctunit.generator.base.extensions.BaseNavigationExtensions;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;

public class ResourcesFile {

	/**
	 * Injected by Guice. Both getSourceFiles overloads navigate through it, so it must be set
	 * before they run.
	 */
	@Inject
	@Extension
	private BaseNavigationExtensions baseNavigationExtensions;
	
	public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
		final String filename = filename(entry);
		final CharSequence fileContent = content(entry);
		fsa.generateFile(filename, fileContent);
	}
	
	/**
	 * The path is fixed, so every entry writes to the same resource file.
	 */
	public String filename(GeneratorEntry entry) {
		return "QtSCTUnit/statecharts.qrc";
	}

	public CharSequence content(GeneratorEntry entry) {
		StringConcatenation builder = new StringConcatenation();
		{
			builder.append("<RCC>");
			builder.newLine();
			builder.append("\t");
			builder.append("<qresource>");
			builder.newLine();
			{
				// One file element is written per list entry, in list order. The list stays null
				// when the package element is neither a test class nor a suite.
				List<CharSequence> _sourceFiles = this.getSourceFiles(entry);
				for(final CharSequence file : _sourceFiles) {
					builder.append("\t");
					builder.append("\t");
					builder.append("<file>");
					// The second argument is the indentation StringConcatenation inserts after any
					// line break inside the path.
					builder.append(file, "\t\t");
					builder.append("</file>");
					builder.newLineIfNotEmpty();
				}
			}
			builder.append("\t");
			builder.append("</qresource>");
			builder.newLine();
			builder.append("</RCC>");
			builder.newLine();
			builder.newLine();
		}
		return builder;
	}
	
	/**
	 * Returns null when the class has no statechart or its name is null or empty. Otherwise, for
	 * example, a statechart named "light" yields "testmodels/Light.sct", with only the first
	 * letter upper-cased.
	 */
	public CharSequence getSourceFile(final SCTUnitClass sctUnitClass) {
		CharSequence _xblockexpression = null;
		{
			CharSequence result = null;
			Statechart _statechart = sctUnitClass.getStatechart();
			String _name = null;
			if (_statechart != null) {
				_name=_statechart.getName();
			}
			final boolean nameNullOrEmpty = StringExtensions.isNullOrEmpty(_name);
			final boolean notNullOrEmpty = (!nameNullOrEmpty);
			if (notNullOrEmpty) {
				StringConcatenation _builder = new StringConcatenation();
				_builder.append("testmodels/");
				_builder.append(StringExtensions.toFirstUpper(sctUnitClass.getStatechart().getName()));
				_builder.append(".sct");
				result = _builder;
			}
			_xblockexpression = result;
		}
		return _xblockexpression;
	}
	
	public List<CharSequence> getSourceFiles(final GeneratorEntry entry) {
		List<CharSequence> _xblockexpression = null;
		{
			List<CharSequence> result = null;
			final TestPackage pack = this.getTestPackage(entry);
			final SCTUnitElement element = this.baseNavigationExtensions.getSCTUnitElement(pack);
			// The matched flag acts as a type switch: the first case that matches wins.
			boolean matched = false;
			if (!matched) {
				if (element instanceof SCTUnitClass) {
					matched=true;
					final CharSequence sourceFile = this.getSourceFile(((SCTUnitClass)element));
					result = Collections.<CharSequence>unmodifiableList(CollectionLiterals.<CharSequence>newArrayList(sourceFile));
				}
			}
			if (!matched) {
				if (element instanceof SCTUnitSuite) {
					matched=true;
					result = this.getSourceFiles(((SCTUnitSuite)element));
				}
			}
			_xblockexpression = result;
		}
		return _xblockexpression;
	}
	
	/**
	 * Keeps the order given by getSCTUnitClasses and adds one entry per class, null results
	 * included. An empty suite yields an empty list.
	 */
	public ArrayList<CharSequence> getSourceFiles(final SCTUnitSuite suite) {
		ArrayList<CharSequence> _xblockexpression = null;
		{
			final ArrayList<CharSequence> files = CollectionLiterals.<CharSequence>newArrayList();
			final Iterable<SCTUnitClass> classes = this.baseNavigationExtensions.getSCTUnitClasses(suite);
			for (final SCTUnitClass cls : classes) {
				{
					final CharSequence file = this.getSourceFile(cls);
					files.add(file);
				}
			}
			_xblockexpression = files;
		}
		return _xblockexpression;
	}
	
	/**
	 * Precondition: the referenced element's direct container is a TestPackage. Otherwise the cast
	 * throws ClassCastException.
	 */
	protected TestPackage getTestPackage(final GeneratorEntry entry) {
		final EObject element = entry.getElementRef();
		final EObject _eContainer = element.eContainer();
		return ((TestPackage) _eContainer);
	}
}
