/*
 * Runs an SCTUnit test element as a simulation engine. start hands the element to
 * SCTUnitTestExecutor and writes the resulting TestSuite, serialized as JUnit XML, to a hidden
 * workspace file next to the test source. It then terminates the debug target and sends an INFO
 * status carrying the file path to the debug status handler. Suspend, resume and stepping do
 * nothing, and terminate only cancels the progress monitor. The execution context is taken from
 * the injected test case interpreter.
 */
package com.syvilia.sctunit.simulation.core.engine;

import com.google.inject.Inject;
import com.syvilia.base.expressions.interpreter.scheduling.ITimeTaskScheduler;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.simulation.core.sexec.container.AbstractSimulationEngine;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.simulation.core.interpreter.ISCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.junit.TestSuite;
import com.syvilia.sctunit.simulation.core.junit.serializer.IJUnitXMLSerializer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IStatusHandler;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.xtext.util.StringInputStream;

public class SCTUnitSimulationEngine extends AbstractSimulationEngine {

	/**
	 * Status code of the finished-execution status; the status handler is looked up by this code
	 * together with the plugin id.
	 */
	private static final int OPEN_RESULT = 42;

	@Inject
	private ISCTUnitTestCaseInterpreter testCaseInterpreter;

	
	@Inject
	protected SCTUnitTestExecutor testExecutor;

	@Inject	
	IJUnitXMLSerializer serializer;
	private SCTUnitElement testElement;

	
	/**
	 * Falls back to a NullProgressMonitor when no monitor is bound, so terminate always has a
	 * monitor to cancel.
	 */
	@Inject(optional = true)
	protected IProgressMonitor monitor = new NullProgressMonitor();

	public SCTUnitSimulationEngine(SCTUnitElement testElement) {
		this.testElement = testElement;
	}

	/**
	 * Initialize an {@link SCTUnitSimulationEngine} before starting the
	 * simulation.
	 */
	@Override
	public void init() {}

	/**
	 * Executes the tests of the test element, writes the result file and
	 * reports it to the registered status handler.
	 */
	@Override
	public void start() {
		try {
			TestSuite testSuite = testExecutor.execute(testElement);
			
			IFile resultFile = serializeResult(testSuite);
			// With no debug target, the result file is still written but no status is reported.
			IDebugTarget debugTarget = (IDebugTarget) getDebugTarget();
			
			if(debugTarget != null) {
				// The target is terminated before the status is sent, and the same target is then
				// passed to the handler as the source.
				debugTarget.terminate();

				// The status message is the result file's full workspace path, which is how the
				// handler learns which file to open.
				Status finishedExecution = new Status(IStatus.INFO, "com.syvilia.sctunit.simulation.core", OPEN_RESULT, resultFile.getFullPath().toString(), null);
				IStatusHandler statusHandler = DebugPlugin.getDefault().getStatusHandler(finishedExecution);
				statusHandler.handleStatus(finishedExecution, getDebugTarget());
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Overwrites the result file if it exists, otherwise creates it. A CoreException is printed
	 * and the handle is still returned, so callers can get a path to a file that was not written.
	 */
	protected IFile serializeResult(TestSuite testSuite) {
		String result = serializer.serialize(testSuite);
		
		IFile file = getResultFileName();
		
		try {
			if(file.exists())
				file.setContents(new StringInputStream(result), true, false, null);
			else
				file.create(new StringInputStream(result), true, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}		
		
		return file;
	}

	/**
	 * Builds the result path from the test resource's platform URI. Example: for
	 * /proj/tests/a.sctunit, trimming the extension gives /proj/tests/a, dropping the last segment
	 * gives /proj/tests, and appending gives /proj/tests/.a.sctunit.xml.
	 */
	protected IFile getResultFileName() {
		IPath path = new Path(testElement.eResource().getURI().trimFileExtension().toPlatformString(true));
		
		path = path.removeLastSegments(1);
		
		path = path.append("." + testElement.eResource().getURI().lastSegment() + ".xml");
		
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}
	 

	/**
	 * @return {@link ExecutionContext} of the test case interpreter
	 */
	@Override
	public ExecutionContext getExecutionContext() {
		if (this.testCaseInterpreter != null)
			return this.testCaseInterpreter.getExecutionContext();
		else
			return null;
	}

	/**
	 * Not supported; does nothing.
	 */
	@Override
	public void suspend() {
		
	}

	/**
	 * Not supported; does nothing.
	 */
	@Override
	public void stepForward() {
		
	}

	/**
	 * Not supported; does nothing.
	 */
	@Override
	public void stepBackward() {
		
	}

	/**
	 * Not supported; does nothing.
	 */
	@Override
	public void resume() {

	}

	/**
	 * Not supported.
	 * 
	 * @param context
	 */
	@Override
	public void setExecutionContext(ExecutionContext context) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Terminates the execution of this engine.
	 */
	@Override
	public void terminate() {
		// Cancellation is signalled only through the monitor's flag.
		monitor.setCanceled(true);
	}

	@Override
	public ITimeTaskScheduler getTimeTaskScheduler() {
		return null;
	}

}
