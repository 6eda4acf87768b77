/*
 * Runs an SCTUnit test file as an Eclipse debug launch. launch reads the file name and coverage
 * options, loads the first member of the file's test package, and builds a Guice module from the
 * element's domain plus per-launch instances. It then creates and injects the engine and debug
 * target, registers and starts the target, and optionally stores coverage. The filename field
 * links loading to storage, so loadTestElement must run before saveSCTUnitCoverage.
 */
package com.syvilia.sctunit.simulation.core.launch;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.util.Modules;
import com.syvilia.sct.domain.extension.IDomain;
import com.syvilia.sct.model.sgraph.resource.ResourceUtil;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sct.simulation.core.engine.ISimulationEngine;
import com.syvilia.sctunit.coverage.builder.SCTUnitMeasurementBuilder;
import com.syvilia.sctunit.coverage.persistence.CoverageStore;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitPackage;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.simulation.core.debugmodel.SCTUnitDebugTarget;
import com.syvilia.sctunit.simulation.core.engine.SCTUnitSimulationEngine;
import com.syvilia.sctunit.simulation.core.modules.SCTUnitDomainProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SCTUnitLaunchConfigurationDelegate extends LaunchConfigurationDelegate
		implements ILaunchConfigurationDelegate, ISCTUnitLaunchParameters {

	/**
	 * Set by loadTestElement and later passed to the coverage store; null until an element is
	 * loaded.
	 */
	private String filename;

	protected SCTUnitElement loadTestElement(String filename) {
		this.filename = filename;
		Resource resource = ResourceUtil.loadResource(filename);
		TestPackage testPkg = (TestPackage) EcoreUtil.getObjectByType(resource.getContents(),
				SCTUnitPackage.Literals.TEST_PACKAGE);
		// Only the first package member is used; an empty member list makes get(0) throw
		// IndexOutOfBoundsException.
		return (SCTUnitElement) testPkg.getMember().get(0);
	}

	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException {
		// Defaults are no file name, coverage on, coverage files hidden and five files kept; the
		// hide flag comes from the hideCoverageFiles key.
		String filename = configuration.getAttribute("filename", "");
		boolean generateCoverage = configuration.getAttribute("generateCoverage", true);
		boolean hideCoverageViews = configuration.getAttribute("hideCoverageFiles", true);
		int numberOfCoverageFilesToStore = configuration.getAttribute("numberOfCoverageFilesToStore", 5);
		SCTUnitElement testElement;
		testElement = loadTestElement(filename);
		Assert.isNotNull(testElement);
		Module module = getModule(launch, testElement, monitor);

		Injector injector = Guice.createInjector(module);
		ISimulationEngine engine = new SCTUnitSimulationEngine(testElement);
		SCTUnitDebugTarget target = new SCTUnitDebugTarget(launch, testElement, engine);
		// Engine and target are built with new rather than by Guice, so their injected members are
		// filled here, before init() and start() run.
		injector.injectMembers(engine);
		injector.injectMembers(target);
		target.setPrimary(true);
		target.init();
		launch.addDebugTarget(target);
		target.start();
		// Coverage is handled only after start() returns: the context is marked changed, then the
		// measurement is written.
		if (generateCoverage) {
			target.getMeasurementContext().changed();
			saveSCTUnitCoverage(target, hideCoverageViews, numberOfCoverageFilesToStore);
		}
	}

	protected void saveSCTUnitCoverage(SCTUnitDebugTarget target, boolean hideCoverageViews,
			int numberOfCoverageFilesToStore) {
		CoverageStore store = new CoverageStore();
		// The test case count passed along is derived by MeasurementExtension from the same
		// measurement being stored.
		store.store(target.getMeasurement(), filename,
				new MeasurementExtension().testCaseCount(target.getMeasurement()).testCases, hideCoverageViews,
				numberOfCoverageFilesToStore);
	}

	protected Module getModule(final ILaunch launch, final SCTUnitElement element, final IProgressMonitor monitor) {
		IDomain domain = SCTUnitDomainProvider.getDomain(element);
		Module sim = domain.getModule("com.syvilia.sct.simulation", new String[] {});
		Module sctUnit = domain.getModule("com.syvilia.sctunit", new String[] {});
		SCTUnitMeasurementBuilder builder = new SCTUnitMeasurementBuilder();
		// Built before any injector exists and bound as an instance, so everything injected in
		// this launch shares this one Measurement.
		final Measurement measurement = builder.buildMeasurement(element);

		Module instanceModule = new Module() {
			public void configure(Binder binder) {
				binder.bind(ILaunch.class).toInstance(launch);
				binder.bind(IProgressMonitor.class).toInstance(monitor);
				binder.bind(Measurement.class).toInstance(measurement);
			}
		};

		// Later modules win on conflicting bindings: SCTUnit bindings replace simulation ones, and
		// the launch, monitor and measurement instances replace both.
		Module module = Modules.override(Modules.override(sim).with(sctUnit)).with(instanceModule);
		return module;
	}

	protected IProject[] getProjectsForProblemSearch(ILaunchConfiguration configuration, String mode)
			throws CoreException {
		String name = configuration.getAttribute("filename", "");
		// The name is resolved as a path under the workspace root; no match yields null, otherwise
		// the single project containing the file.
		IResource findMember = ResourcesPlugin.getWorkspace().getRoot().findMember(name);
		if (findMember == null) {
			return null;
		}
		return new IProject[] { findMember.getProject() };
	}

	@Override
	public boolean buildForLaunch(ILaunchConfiguration configuration, String mode, IProgressMonitor monitor)
			throws CoreException {
		// Returning false skips the workspace build Eclipse would otherwise run before launching.
		return false;
	}
}
