package com.syvilia.sctunit.generator.scxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.Guice;
import com.google.inject.util.Modules;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.extensions.GeneratorExtensions;
import com.syvilia.sct.generator.core.extensions.GeneratorExtensions.GeneratorDescriptor;
import com.syvilia.sct.generator.core.extensions.LibraryExtensions;
import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgen.SGenFactory;
import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;
import com.syvilia.sctunit.generator.application.SCTUnitSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The generator registered as sctunit::scxml, run as the start (example/) runs a generator: the
 * languages set up, the files in one resource set, an entry with the core features, the registered
 * module overriding the statechart domain's module and the registered executor.
 */
public class SCXMLSCTUnitGeneratorTest {

	@Rule
	public TemporaryFolder output = new TemporaryFolder();

	@Test
	public void suiteBecomesQtTestProject() throws Exception {
		StatechartStandaloneSetup.doSetup();
		new SCTUnitSetup().doSetup();
		ResourceSet resourceSet = new ResourceSetImpl();
		for (String name : Arrays.asList("DoorSuite.sctunit", "DoorTest.sctunit", "Door.sct")) {
			resourceSet.getResource(URI.createURI(getClass().getResource("/" + name).toString()), true);
		}
		EcoreUtil.resolveAll(resourceSet);
		for (Resource resource : resourceSet.getResources()) {
			assertEquals(Collections.emptyList(), resource.getErrors());
		}
		EObject suite = resourceSet.getResources().get(0).getContents().get(0).eContents().get(0);
		GeneratorDescriptor generator = GeneratorExtensions.getGeneratorDescriptor("sctunit::scxml");
		GeneratorEntry entry = SGenFactory.eINSTANCE.createGeneratorEntry();
		entry.setElementRef(suite);
		FeatureType outlet = LibraryExtensions.getLibrary(generator.getLibraryId()).getTypes().get(0);
		FeatureConfiguration feature = SGenFactory.eINSTANCE.createFeatureConfiguration();
		feature.setType(outlet);
		for (FeatureParameter parameter : outlet.getParameters().subList(0, 2)) {
			FeatureParameterValue value = SGenFactory.eINSTANCE.createFeatureParameterValue();
			value.setParameter(parameter);
			value.setValue(parameter.getName().equals("targetProject") ? output.getRoot().getPath() : "test-gen");
			feature.getParameterValues().add(value);
		}
		entry.getFeatures().add(feature);
		IGeneratorModule module = generator.createModule();
		Guice.createInjector(Modules.override(DomainRegistry.getDomain(suite).getModule("com.syvilia.sct.resource"))
				.with(binder -> module.configure(entry, binder))).getInstance(generator.getExecutorClass()).execute(entry);

		assertTrue(read("src/abstractqtunittest.cpp").contains("AbstractQtUnitTest::AbstractQtUnitTest(QObject *parent) : QObject(parent)\n{\n    suite().push_back(this);\n}"));
		String doorTest = read("src/doortest.cpp");
		assertTrue(doorTest.contains("void DoorTest::opens()\n{\n\tinit();\n\tenter(sm);\n\tassertStateActive(sm, \"Closed\");\n"
				+ "\traiseEvent(sm, \"door.open\");\n\tassertStateActive(sm, \"Open\");\n\tQCOMPARE(getInteger(sm, \"door_openings\"), 1l);\n}"));
		assertTrue(doorTest.contains("\tsetInteger(sm, \"strength\", 1l, \"takesKnock#setInteger\");\n\traiseEvent(sm, \"door.knock\", QVariant::fromValue(3l));\n"));
		assertTrue(read("src/doortimertest.h").contains("private Q_SLOTS:\n\tvoid closesByItself();\n\t\nprivate:\n\n\tQSharedPointer<Door> sm;\n"
				+ "\tvoid init();\n\tvoid staysOpen();\n\tvoid openDoor();\n\tint openings();\n};"));
		assertTrue(read("src/doortimertest.cpp").contains("\topenDoor();\n\tproceedTime(2l*1000l);\n"));
		assertTrue(read("src/testrunner.cpp").contains("    DoorTest doorTest;\n    DoorTimerTest doorTimerTest;\n"));
		String project = read("SCTUnitTests.pro");
		assertTrue(project.startsWith("# Generated without a valid licence (unlicensed).\n"));
		assertTrue(project.contains("    src/testrunner.cpp \\\n    src/doortest.cpp\\\n    src/doortimertest.cpp\n"));
	}

	private String read(String path) throws Exception {
		return Files.readString(new File(output.getRoot(), "test-gen/QtSCTUnit/" + path).toPath());
	}
}
