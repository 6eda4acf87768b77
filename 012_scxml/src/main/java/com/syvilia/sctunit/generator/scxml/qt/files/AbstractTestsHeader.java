/*
 * Generates the fixed C++ header that declares AbstractQtUnitTest, the QObject-based base class
 * for the generated Qt SCXML unit tests. generate asks filename for the target path and content
 * for the text, then writes that text through the file-system access. Neither filename nor content
 * reads the generator entry, so every run produces the same file at the same place. The header
 * declares lifecycle, assertion, event and property helpers that work on a
 * QSharedPointer<QScxmlStateMachine>; their bodies belong in abstractqtunittest.cpp, which
 * ProjectFile lists in SOURCES.
 */
package com.syvilia.sctunit.generator.scxml.qt.files;

import com.syvilia.sct.model.sgen.GeneratorEntry;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;

public class AbstractTestsHeader {

	public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
		fsa.generateFile(filename(entry), content(entry));
	}

	/**
	 * The entry is ignored. Because ProjectFile writes the .pro at QtSCTUnit/SCTUnitTests.pro, its
	 * HEADERS entry "src/abstractqtunittest.h" resolves to exactly this path.
	 */
	public String filename(GeneratorEntry entry) {
		return "QtSCTUnit/src/abstractqtunittest.h";
	}

	/**
	 * Builds the header line by line and returns the StringConcatenation itself as the
	 * CharSequence. Lines holding only a tab or spaces come from the blank template lines and do
	 * not affect compilation.
	 */
	public CharSequence content(GeneratorEntry entry) {
		StringConcatenation _builder = new StringConcatenation();
		// This guard must match the closing #endif. Every generated test-class header includes
		// "abstractqtunittest.h", so one test runner that pulls in several test classes would
		// otherwise define the class more than once.
		_builder.append("#ifndef ABSTRACTQTUNITTEST_H");
		_builder.newLine();
		_builder.append("#define ABSTRACTQTUNITTEST_H");
		_builder.newLine();
		_builder.newLine();
		_builder.append("#include <QString>");
		_builder.newLine();
		_builder.append("#include <QtTest>");
		_builder.newLine();
		_builder.append("#include <QDebug>");
		_builder.newLine();
		_builder.append("#include <QCoreApplication>");
		_builder.newLine();
		_builder.append("#include <vector>");
		_builder.newLine();
		// Supplies the QScxmlStateMachine type that almost every declared helper takes as its
		// first argument.
		_builder.append("#include \"QtScxml/qscxmlstatemachine.h\"");
		_builder.newLine();
		_builder.newLine();
		_builder.newLine();
		// The class derives from QObject and carries Q_OBJECT so moc generates its meta-object.
		// Generated test classes derive from it and declare their tests as Qt slots, which QtTest
		// finds through that meta-object.
		_builder.append("class AbstractQtUnitTest : public QObject {");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("Q_OBJECT");
		_builder.newLine();
		_builder.append("public:");
		_builder.newLine();
		_builder.append("\t");
		_builder.newLine();
		_builder.append("\t");
		// The default null parent lets the class be created without an owner. Generated subclasses
		// forward their own parent argument here.
		_builder.append("AbstractQtUnitTest(QObject *parent = 0);");
		_builder.newLine();
		_builder.append("\t");
		_builder.newLine();
		_builder.append("\t");
		// The destructor is virtual so that deleting a test object through an AbstractQtUnitTest
		// or QObject pointer runs the subclass destructor.
		_builder.append("virtual ~AbstractQtUnitTest(){}");
		_builder.newLine();
		_builder.append("\t");
		_builder.newLine();
		_builder.append("\t");
		// The four lifecycle hooks take the machine as a shared pointer, so the helper and the
		// test share ownership of it during the call.
		_builder.append("virtual void init(QSharedPointer<QScxmlStateMachine> statemachine);");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("virtual void enter(QSharedPointer<QScxmlStateMachine> statemachine);");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("virtual void exit(QSharedPointer<QScxmlStateMachine> statemachine);");
		_builder.newLine();
		_builder.append("\t");
		_builder.append("virtual void triggerWithoutEvent(QSharedPointer<QScxmlStateMachine> statemachine);");
		_builder.newLine();
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual QStringList getActiveStateNames(QSharedPointer<QScxmlStateMachine> statemachine);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void assertStatemachinePropertyValue(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property, int expected);");
		_builder.newLine();
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual bool isStateActive(QSharedPointer<QScxmlStateMachine> sm, const QString& stateName);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual bool isFinal(QSharedPointer<QScxmlStateMachine> sm);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual bool isActive(QSharedPointer<QScxmlStateMachine> sm);");
		_builder.newLine();
		_builder.append("    ");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void assertStateNotActive(QSharedPointer<QScxmlStateMachine> sm, const QString& stateName);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void assertActiveStates(QSharedPointer<QScxmlStateMachine> sm, const QStringList expectedStates);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void assertTrue(bool condition);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void assertFalse(bool condition);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void assertStateActive(QSharedPointer<QScxmlStateMachine> sm, const QString& stateName);");
		_builder.newLine();
		_builder.newLine();
		_builder.append("    ");
		// Unlike the other helpers, runCycle and proceedTime take no machine argument.
		_builder.append("virtual void runCycle();");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void proceedTime(long ms);");
		_builder.newLine();
		_builder.newLine();
		_builder.append("    ");
		// There are three raiseEvent overloads: a prebuilt QScxmlEvent, an event name, or an event
		// name plus a QVariant payload.
		_builder.append("virtual void raiseEvent(QSharedPointer<QScxmlStateMachine> statemachine, QScxmlEvent *event);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void raiseEvent(QSharedPointer<QScxmlStateMachine> statemachine, const QString& eventName);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("virtual void raiseEvent(QSharedPointer<QScxmlStateMachine> statemachine, const QString& eventName, const QVariant &payload);");
		_builder.newLine();
		_builder.newLine();
		_builder.append("    ");
		// The typed getters and setters are not virtual, so subclasses cannot override them,
		// unlike the helpers above.
		_builder.append("int getInteger(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("bool getBoolean(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("double getDouble(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("QString getString(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property);");
		_builder.newLine();
		_builder.newLine();
		_builder.append("    ");
		// Each setter takes an extra context string besides the property name and the value.
		_builder.append("void setInteger(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property, int value, const QString& context);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("void setBoolean(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property, bool value, const QString& context);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("void setDouble(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property, double value, const QString& context);");
		_builder.newLine();
		_builder.append("    ");
		_builder.append("void setString(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property, const QString& value, const QString& context);");
		_builder.newLine();
		_builder.append("    ");
		_builder.newLine();
		_builder.append("    ");
		// This is static, so it can be called without a test instance. It returns a reference, so
		// callers add to or read the same vector that suite() holds instead of a copy.
		_builder.append("static std::vector<QObject*> & suite();");
		_builder.newLine();
		_builder.append("protected:");
		_builder.newLine();
		_builder.append("    ");
		// This untyped accessor is protected, so only this class and its subclasses can call it.
		// It returns a raw QVariant, while the public getters return fixed types.
		_builder.append("QVariant getPropertyValue(QSharedPointer<QScxmlStateMachine> statemachine, const QString& property);");
		_builder.newLine();
		_builder.append("};");
		_builder.newLine();
		_builder.newLine();
		_builder.append("#endif // ABSTRACTQTUNITTEST_H");
		_builder.newLine();
		return _builder;
	}

}
