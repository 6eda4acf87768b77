package com.syvilia.sctunit.example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.util.Modules;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.generator.application.GeneratorApplicationExtension;
import com.syvilia.sct.generator.application.GeneratorApplicationExtensions;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.host.PluginRegistry;
import com.syvilia.sct.generator.core.extensions.GeneratorExtensions;
import com.syvilia.sct.generator.core.extensions.GeneratorExtensions.GeneratorDescriptor;
import com.syvilia.sct.generator.core.extensions.LibraryExtensions;
import com.syvilia.sct.generator.core.library.IDefaultFeatureValueProvider;
import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgen.GeneratorModel;
import com.syvilia.sct.model.sgen.SGenFactory;
import com.syvilia.sct.model.sgraph.resource.StatechartStandaloneSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.diagnostics.Severity;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.util.CancelIndicator;
import org.eclipse.xtext.validation.CheckMode;
import org.eclipse.xtext.validation.Issue;

/**
 * Generates code as the host's headless generator does: sets up the languages, loads the files into
 * one resource set, builds the generator entry for the first element of the file that the
 * generator reads (its content type is the file extension), with the default values of the
 * generator's features, checks the values and runs the generator registered for the id.
 */
public class Generate {

	public static final String USAGE = "Generate <generator id> <output folder> <file>... [<feature>.<parameter>=<value>]...";

	private static final String ID = "com.syvilia.sctunit.example";

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			throw new IllegalArgumentException(USAGE);
		}
		List<File> files = new ArrayList<>();
		Map<String, String> parameters = new LinkedHashMap<>();
		for (int i = 2; i < args.length; i++) {
			if (args[i].contains("=")) {
				parameters.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
			} else {
				files.add(new File(args[i]));
			}
		}
		List<IStatus> problems = generate(args[0], new File(args[1]), parameters, files);
		for (IStatus problem : problems) {
			System.err.println((problem.getSeverity() == IStatus.ERROR ? "ERROR: " : "WARNING: ") + problem.getMessage());
		}
		if (hasErrors(problems)) {
			throw new IllegalStateException("Nothing generated.");
		}
	}

	/**
	 * The output folder is the target project. Nothing is generated when a problem is an error.
	 */
	public static List<IStatus> generate(String generatorId, File outputFolder, Map<String, String> parameters,
			List<File> files) throws Exception {
		GeneratorDescriptor generator = GeneratorExtensions.getGeneratorDescriptor(generatorId);
		if (generator == null) {
			throw new IllegalArgumentException("No generator is registered with the id " + generatorId);
		}
		List<IStatus> problems = new ArrayList<>();
		EObject element = load(files, generator.getContentType(), problems);
		if (hasErrors(problems)) {
			return problems;
		}
		Map<String, String> values = new LinkedHashMap<>(parameters);
		values.putIfAbsent("Outlet.targetProject", outputFolder.getPath());
		GeneratorEntry entry = createEntry(generator, element, values, problems);
		if (!hasErrors(problems)) {
			IGeneratorModule module = generator.createModule();
			// The generator's bindings override those of the domain (e.g. its own type inferrer).
			Injector injector = Guice.createInjector(Modules.override(DomainRegistry.getDomain(element)
					.getModule("com.syvilia.sct.resource")).with(binder -> module.configure(entry, binder)));
			injector.getInstance(generator.getExecutorClass()).execute(entry);
		}
		return problems;
	}

	/**
	 * The first element in the root of the file whose extension is the content type; the errors of
	 * all files, links included, go to the problems, and so do the issues of the language's checks on
	 * the files of that type, as the host's builder validates them.
	 */
	protected static EObject load(List<File> files, String contentType, List<IStatus> problems) throws Exception {
		StatechartStandaloneSetup.doSetup();
		PluginRegistry.start();
		GeneratorApplicationExtension extension = GeneratorApplicationExtensions.getExtension(contentType);
		if (extension != null) {
			extension.doSetup();
		}
		ResourceSet resourceSet = new ResourceSetImpl();
		EObject element = null;
		for (File file : files) {
			Resource resource = resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true);
			if (element == null && contentType.equals(resource.getURI().fileExtension()) && !resource.getContents().isEmpty()
					&& !resource.getContents().get(0).eContents().isEmpty()) {
				element = resource.getContents().get(0).eContents().get(0);
			}
		}
		EcoreUtil.resolveAll(resourceSet);
		for (Resource resource : resourceSet.getResources()) {
			for (Resource.Diagnostic error : resource.getErrors()) {
				problems.add(new Status(IStatus.ERROR, ID, resource.getURI().lastSegment() + ":" + error.getLine() + ": " + error.getMessage()));
			}
		}
		if (!hasErrors(problems)) {
			for (Resource resource : resourceSet.getResources()) {
				if (contentType.equals(resource.getURI().fileExtension()) && resource instanceof XtextResource) {
					for (Issue issue : ((XtextResource) resource).getResourceServiceProvider().getResourceValidator()
							.validate(resource, CheckMode.ALL, CancelIndicator.NullImpl)) {
						if (issue.getSeverity() != Severity.INFO) {
							problems.add(new Status(issue.getSeverity() == Severity.ERROR ? IStatus.ERROR : IStatus.WARNING, ID,
									resource.getURI().lastSegment() + ":" + issue.getLineNumber() + ": " + issue.getMessage()));
						}
					}
				}
			}
		}
		if (element == null) {
			problems.add(new Status(IStatus.ERROR, ID, "No ." + contentType + " file with an element to generate from"));
		}
		return element;
	}

	/**
	 * Every feature of the generator's library that is required, or that gets a value from its
	 * defaults or from the given parameters, with those values; each value is checked by the
	 * library's default value provider.
	 */
	protected static GeneratorEntry createEntry(GeneratorDescriptor generator, EObject element, Map<String, String> parameters,
			List<IStatus> problems) throws Exception {
		FeatureTypeLibrary library = LibraryExtensions.getLibrary(generator.getLibraryId());
		IDefaultFeatureValueProvider provider = LibraryExtensions.getDefaultProvider(library);
		GeneratorModel model = SGenFactory.eINSTANCE.createGeneratorModel();
		model.setGeneratorId(generator.getId());
		GeneratorEntry entry = SGenFactory.eINSTANCE.createGeneratorEntry();
		entry.setContentType(generator.getContentType());
		entry.setElementRef(element);
		model.getEntries().add(entry);
		Map<String, String> unused = new LinkedHashMap<>(parameters);
		for (FeatureType type : library.getTypes()) {
			FeatureConfiguration feature = SGenFactory.eINSTANCE.createFeatureConfiguration();
			feature.setType(type);
			boolean hasValue = false;
			for (FeatureParameter parameter : type.getParameters()) {
				FeatureParameterValue value = SGenFactory.eINSTANCE.createFeatureParameterValue();
				value.setParameter(parameter);
				feature.getParameterValues().add(value);
				if (provider != null) {
					provider.setDefaultValue(type, value, element);
				}
				String key = type.getName() + "." + parameter.getName();
				if (unused.containsKey(key)) {
					value.setValue(unused.remove(key));
				}
				if (value.getValue() == null && parameter.isOptional()) {
					feature.getParameterValues().remove(value);
				}
				hasValue |= value.getValue() != null;
			}
			if (!type.isOptional() || hasValue) {
				entry.getFeatures().add(feature);
			}
		}
		for (String key : unused.keySet()) {
			problems.add(new Status(IStatus.ERROR, ID, "The generator " + generator.getId() + " has no parameter " + key));
		}
		// The checks the plug-ins register for generator models.
		for (Diagnostic diagnostic : Diagnostician.INSTANCE.validate(model).getChildren()) {
			problems.add(new Status(diagnostic.getSeverity() == Diagnostic.ERROR ? IStatus.ERROR : IStatus.WARNING, ID,
					diagnostic.getMessage()));
		}
		for (FeatureConfiguration feature : entry.getFeatures()) {
			for (FeatureParameterValue value : feature.getParameterValues()) {
				IStatus status = provider != null ? provider.validateParameterValue(value) : Status.OK_STATUS;
				if (!status.isOK()) {
					problems.add(new Status(status.getSeverity(), ID,
							feature.getType().getName() + "." + value.getParameter().getName() + ": " + status.getMessage()));
				}
			}
		}
		return entry;
	}

	protected static boolean hasErrors(List<IStatus> problems) {
		return problems.stream().anyMatch(problem -> problem.getSeverity() == IStatus.ERROR);
	}
}
