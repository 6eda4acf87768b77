/*
 * Builds the text of a generator model, "GeneratorModel for sct::<type>" with one statechart
 * block, for the statechart that a test class tests. Every block gets an Outlet feature with the
 * target project, the target folder and, when present, the library target folder, all read from
 * the injected generator entry. IdentifierSettings and FunctionInlining are written only when the
 * entry has those features, and their values are copied one by one. testClassName and
 * generatorType are not injected, so a subclass must set both before generateGenModel is called.
 * parameter, flag and qualifiedName format the individual lines and the statechart name.
 */
package com.syvilia.sctunit.generator.c.features;

import com.google.inject.Inject;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;

/**
 * The generator model (sgen) that generates the statechart of a test class with the statechart
 * code generator of the same target language, into the folders of the test code. The test's
 * identifier settings and function inlining are copied, so the statemachine has the names the test
 * code calls.
 */
@SuppressWarnings("all")
public class BaseGenmodel {
	@Inject
	@Extension
	private CSCTUnitGenmodelEntries _cSCTUnitGenmodelEntries;

	/**
	 * The test's own genmodel entry; every value written into the generated model is read from it.
	 */
	@Inject
	private GeneratorEntry generatorEntry;

	/**
	 * Set by the subclass before generateGenModel runs.
	 */
	protected String testClassName;

	/**
	 * The target language, "c" or "cpp", which selects the statechart code generator "sct::c" or
	 * "sct::cpp".
	 */
	protected String generatorType;

	/**
	 * The header comment and the "sct::" generator name come from the two subclass-set fields, so
	 * generatorType "c" yields "GeneratorModel for sct::c {".
	 */
	public CharSequence generateGenModel(final SCTUnitClass it) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("// The statechart that ");
		_builder.append(this.testClassName);
		_builder.append(" tests.");
		_builder.newLineIfNotEmpty();
		_builder.append("GeneratorModel for sct::");
		_builder.append(this.generatorType);
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("	");
		_builder.append("statechart ");
		String _qualifiedName = this.qualifiedName(it.getStatechart());
		_builder.append(_qualifiedName, "	");
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append("		");
		_builder.append("feature Outlet {");
		_builder.newLine();
		_builder.append("			");
		// parameter returns nothing for an empty value, and newLineIfNotEmpty then adds no line
		// break for that whitespace-only line.
		_builder.append(this.parameter("targetProject", this._cSCTUnitGenmodelEntries.getTargetProject(this.generatorEntry)), "			");
		_builder.newLineIfNotEmpty();
		_builder.append("			");
		_builder.append(this.parameter("targetFolder", this._cSCTUnitGenmodelEntries.getTargetFolderString(this.generatorEntry)), "			");
		_builder.newLineIfNotEmpty();
		// The same null test that libraryFolder in the JUnit generator uses, so the timer service
		// files are generated where the JUnit class expects to copy them from.
		if (this._cSCTUnitGenmodelEntries.getLibraryTargetFeature(this.generatorEntry) != null) {
			_builder.append("			");
			_builder.append(this.parameter("libraryTargetFolder", this._cSCTUnitGenmodelEntries.getLibraryTargetFolderString(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
		}
		_builder.append("		");
		_builder.append("}");
		_builder.newLine();
		// Copying these settings keeps names such as the module name identical to those the test
		// code refers to; moduleName, statemachinePrefix and separator are quoted text, while
		// maxIdentifierLength is written unquoted, e.g. "maxIdentifierLength = 31".
		boolean _isIdentifierFeature = this._cSCTUnitGenmodelEntries.isIdentifierFeature(this.generatorEntry);
		if (_isIdentifierFeature) {
			_builder.newLine();
			_builder.append("		");
			_builder.append("feature IdentifierSettings {");
			_builder.newLine();
			_builder.append("			");
			_builder.append(this.parameter("moduleName", this._cSCTUnitGenmodelEntries.getIdentifierModuleName(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.parameter("statemachinePrefix", this._cSCTUnitGenmodelEntries.getIdentifierStatemachinePrefix(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.parameter("separator", this._cSCTUnitGenmodelEntries.getIdentifierSeparator(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append("maxIdentifierLength = ");
			Integer _identifierLength = this._cSCTUnitGenmodelEntries.getIdentifierLength(this.generatorEntry);
			_builder.append(_identifierLength, "			");
			_builder.newLineIfNotEmpty();
			_builder.append("		");
			_builder.append("}");
			_builder.newLine();
		}
		// Each inlining option is written through flag, so its value appears unquoted, e.g.
		// "inlineChoices = true", and options with an empty value are left out.
		boolean _isInlineFeature = this._cSCTUnitGenmodelEntries.isInlineFeature(this.generatorEntry);
		if (_isInlineFeature) {
			_builder.newLine();
			_builder.append("		");
			_builder.append("feature FunctionInlining {");
			_builder.newLine();
			_builder.append("			");
			_builder.append(this.flag("inlineReactions", this._cSCTUnitGenmodelEntries.getInlineReactions(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineEntryActions", this._cSCTUnitGenmodelEntries.getInlineEntryActions(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineEnterSequences", this._cSCTUnitGenmodelEntries.getInlineEnterSequences(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineExitActions", this._cSCTUnitGenmodelEntries.getInlineExitActions(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineExitSequences", this._cSCTUnitGenmodelEntries.getInlineExitSequences(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineChoices", this._cSCTUnitGenmodelEntries.getInlineChoices(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineEntries", this._cSCTUnitGenmodelEntries.getInlineEntries(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineEnterRegion", this._cSCTUnitGenmodelEntries.getInlineEnterRegion(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("			");
			_builder.append(this.flag("inlineExitRegion", this._cSCTUnitGenmodelEntries.getInlineExitRegion(this.generatorEntry)), "			");
			_builder.newLineIfNotEmpty();
			_builder.append("		");
			_builder.append("}");
			_builder.newLine();
		}
		_builder.append("	");
		_builder.append("}");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * A text parameter, e.g. targetFolder = "src-gen"; nothing when the value is empty.
	 */
	protected CharSequence parameter(final String name, final String value) {
		StringConcatenation _builder = new StringConcatenation();
		// Quotes the value, e.g. targetProject = "proj"; null counts as empty, as it does in flag.
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(value);
		if (!_isNullOrEmpty) {
			_builder.append(name);
			_builder.append(" = \"");
			_builder.append(value);
			_builder.append("\"");
		}
		return _builder;
	}

	/**
	 * A boolean parameter, e.g. inlineChoices = true; nothing when the value is empty.
	 */
	protected CharSequence flag(final String name, final String value) {
		StringConcatenation _builder = new StringConcatenation();
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(value);
		if (!_isNullOrEmpty) {
			_builder.append(name);
			_builder.append(" = ");
			_builder.append(value);
		}
		return _builder;
	}

	/**
	 * The namespace and the name, e.g. "lights.Light"; the name alone without a namespace.
	 */
	protected String qualifiedName(final Statechart it) {
		// A null namespace is treated like an empty one, so no leading dot can appear.
		boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(it.getNamespace());
		if (_isNullOrEmpty) {
			return it.getName();
		}
		return it.getNamespace() + "." + it.getName();
	}
}
