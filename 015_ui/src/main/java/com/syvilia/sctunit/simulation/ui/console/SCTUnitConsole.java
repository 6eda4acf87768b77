/*
 * Interactive console tied to a running statechart simulation: each typed line is parsed as an
 * expression statement, linked against the target's model and evaluated in its execution context,
 * and results and errors are written back in separate colours. The constructor registers for debug
 * context and debug events, and dispose unregisters them. Debug context selection sets
 * debugTarget, a TERMINATE event from that target clears it, and the first activate starts a
 * background thread that feeds input lines to ExpressionEvaluator. The injected parser, linker,
 * interpreter and providers must be set by the creator before input arrives.
 */
package com.syvilia.sctunit.simulation.ui.console;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.syvilia.base.expressions.interpreter.IExpressionInterpreter;
import com.syvilia.sct.model.sruntime.ExecutionContext;
import com.syvilia.sct.simulation.core.debugmodel.SCTDebugTarget;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.contexts.DebugContextEvent;
import org.eclipse.debug.ui.contexts.IDebugContextListener;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.XtextFactory;
import org.eclipse.xtext.diagnostics.Diagnostic;
import org.eclipse.xtext.diagnostics.Severity;
import org.eclipse.xtext.linking.impl.Linker;
import org.eclipse.xtext.parser.IParseResult;
import org.eclipse.xtext.parser.IParser;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.impl.ListBasedDiagnosticConsumer;

/**
 * A composite console that interacts with an executed test. Reuses the
 * following infrastructure: <code>org.eclipse.debug.ui.contexts.DebugContextEvent
 * <li>
 * <ul>execution of a statechart expressions within the executed statemachine</ul>
 * <ul>access to the context and the syntax of the expressions languages</ul>
 * </li>
 * 
 *
 */
@SuppressWarnings("restriction")
public class SCTUnitConsole extends IOConsole implements
		IDebugEventSetListener, IDebugContextListener {

	/**
	 * Injected members stay null until an injector fills them, so the console has to be injected
	 * before the first line is handled.
	 */
	@Inject
	private IExpressionInterpreter interpreter;

	@Inject
	private IParser parser;

	@Inject
	private Linker linker;
	
	@Inject
	private Provider<ResourceSet> setProvider;

	@Inject
	private Provider<XtextResource> resourceProvider;

	/**
	 * Target that statements are evaluated against; written by the UI-side listeners and read by
	 * the reader thread, and null while not connected, in which case every line only produces an
	 * error message.
	 */
	private IDebugTarget debugTarget;

	/**
	 * Set once on first activation and never reset, which keeps later activations from starting a
	 * second reader thread.
	 */
	private ExpressionEvaluator expressionEvaluator;

	public SCTUnitConsole(String name, String consoleType,
			ImageDescriptor imageDescriptor) {
		super(name, consoleType, imageDescriptor);
		DebugUITools.getDebugContextManager().addDebugContextListener(this);
		DebugPlugin.getDefault().addDebugEventListener(this);
	}

	@Override
	protected void dispose() {
		DebugUITools.getDebugContextManager().removeDebugContextListener(this);
		DebugPlugin.getDefault().removeDebugEventListener(this);
		super.dispose();
	}

	@Override
	public void activate() {
		super.activate();
		setActiveSession();
		if (expressionEvaluator == null) {
			startStreamListener();
		}
	}

	/**
	 * The first activation starts the reader thread on the console input stream and sets
	 * expressionEvaluator.
	 */
	protected void startStreamListener() {
		// Two separate output streams are created so errors and results can carry different
		// colours; the thread ends once readLine returns null.
		expressionEvaluator = new ExpressionEvaluator(getInputStream(),
				newOutputStream(), newOutputStream());
		Thread t = new Thread(expressionEvaluator);
		t.start();
	}

	protected void setActiveSession() {
		// Takes the target from the workbench's current debug context; a missing context, a
		// context without a target adapter or a terminated target leaves debugTarget as it was and
		// prints nothing.
		IAdaptable debugContext = DebugUITools.getDebugContext();
		if (debugContext != null) {
			IDebugTarget debugTarget = (IDebugTarget) debugContext
					.getAdapter(IDebugTarget.class);
			if (debugTarget != null && !debugTarget.isTerminated()) {
				this.debugTarget = debugTarget;
				if (debugTarget != null) {
					try (BufferedWriter writer = new BufferedWriter(
							new OutputStreamWriter(newOutputStream()))) {
						// Earlier output is cleared before the connection message, so the console
						// shows only the current session; try-with-resources closes the writer and
						// its stream after the message.
						clearConsole();
						writer.write("Connected to " + debugTarget.getName()
								+ "\n");
						writer.flush();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Monitors the user's statements within the console. Creates an resource
	 * (OE-)model of the statement and initiates evaluation if valid.
	 * <p>
	 * Assumes that the incoming line is terminated with \n for the built-in
	 * reading of lines.
	 *
	 */
	protected class ExpressionEvaluator implements Runnable {

		private BufferedReader reader;
		private BufferedWriter errWriter;
		private BufferedWriter resultWriter;

		public ExpressionEvaluator(InputStream in, IOConsoleOutputStream err,
				IOConsoleOutputStream result) {
			configureStreams(in, err, result);
		}

		private void configureStreams(InputStream in,
				IOConsoleOutputStream err, IOConsoleOutputStream result) {
			reader = new BufferedReader(new InputStreamReader(in));
			// Errors are shown in red and results in dark gray.
			err.setColor(Display.getDefault().getSystemColor(SWT.COLOR_RED));
			errWriter = new BufferedWriter(new OutputStreamWriter(err));
			result.setColor(Display.getDefault().getSystemColor(
					SWT.COLOR_DARK_GRAY));
			resultWriter = new BufferedWriter(new OutputStreamWriter(result));
		}

		@Override
		public void run() {
			try {
				// Loops until readLine returns null; a failure in one statement is printed and the
				// loop goes on with the next line, while a failure in reading itself ends the
				// thread.
				String line = reader.readLine();
				while (line != null) {
					try {
						handleExpression(line);
					} catch (Throwable ex) {
						ex.printStackTrace();
					}
					line = reader.readLine();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Called when the connected target terminates; it only clears the console and leaves the
		 * reader thread running.
		 */
		public void cancel() {
			try {
				clearConsole();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		public void handleExpression(String expression) throws IOException {
			// Checked before the blank test, so with no target even an empty line produces the
			// error message.
			if (debugTarget == null) {
				errWriter.write("Error: Not connected to a debug session.\n");
				errWriter.flush();
				return;
			}
			if (expression == null || expression.trim().length() == 0) {
				return;
			}
			// Only the exact strings clear and help act as commands; with surrounding spaces they
			// fall through to the parser.
			switch (expression) {
			case "clear":
				// Cleared on the UI thread: from this reader thread it deadlocks with the echo of the line.
				Display.getDefault().asyncExec(SCTUnitConsole.this::clearConsole);
				return;
			case "help":
				// Like clear, help is posted to the UI thread and the reader returns without
				// waiting for it.
				Display.getDefault().asyncExec(PlatformUI.getWorkbench().getHelpSystem()::displayHelp);
				return;
			default:
				break;
			}
			parseSCTUnitCommand(expression);
		}

		protected void parseSCTUnitCommand(String expression)
				throws IOException {
			// TODO make this dynamic?!
			ParserRule parserRule = XtextFactory.eINSTANCE.createParserRule();
			// Naming the ad hoc rule after ExpressionStatement makes the parser use the grammar
			// rule of that name as its entry point.
			parserRule.setName(ExpressionStatement.class.getSimpleName());
			IParseResult result = parser.parse(parserRule, new StringReader(
					expression));
			// Input that yields no root element is dropped silently; otherwise only the first
			// syntax error is reported and evaluation stops.
			if (result.getRootASTElement() == null) {
				return;
			}
			if (result.hasSyntaxErrors()) {
				errWriter.write("Syntax error: "
						+ result.getSyntaxErrors().iterator().next()
								.getSyntaxErrorMessage().getMessage() + "\n");
				errWriter.flush();
				return;
			}
			// The debug target must adapt to an EObject held in a resource; that resource's set is
			// reused when present, else a fresh set from the provider is used.
			final Resource targetResource = ((EObject) debugTarget
					.getAdapter(EObject.class)).eResource();
			final ResourceSet resourceSet = targetResource.getResourceSet() != null ? targetResource
					.getResourceSet() : setProvider.get();
			// The parsed statement goes into a temporary resource with a fixed URI, added to the
			// chosen set so the linker can resolve names.
			XtextResource resource = resourceProvider.get();
			resource.setURI(URI.createURI("sctunit_console.sctunit"));
			resource.getContents().add(result.getRootASTElement());
			resourceSet.getResources().add(resource);
			// The console resource is linked in the resource set of the running target's model
			// resource, so the linker can resolve names in the statement against it.
			if (targetResource.getResourceSet() != resourceSet) {
				// Reached only when the fresh set is in use because the target's resource had no
				// set of its own.
				resourceSet.getResources().add(targetResource);
			}
			ListBasedDiagnosticConsumer diagnosticsConsumer = new ListBasedDiagnosticConsumer();
			linker.linkModel(result.getRootASTElement(), diagnosticsConsumer);
			// Removed right after linking, so the next statement, which uses the same URI, does
			// not find an earlier console resource in the set.
			resourceSet.getResources().remove(resource);
			List<Diagnostic> errors = diagnosticsConsumer
					.getResult(Severity.ERROR);
			
			String msg = null;
			// Only the first linking error is reported, and any linking error stops evaluation.
			for (Diagnostic diagn : errors) {
				msg  = "Linking error: "+diagn.getMessage() + "\n";
				break;
			}
			
			if (msg != null) {
				errWriter.write(msg);
				errWriter.flush();
				return;
			}
			// Reaching here means there is a root element, no syntax errors and no linking errors;
			// the expression is evaluated in the target's ExecutionContext adapter.
			if (result.getRootASTElement() != null
					&& !result.hasSyntaxErrors() && errors.isEmpty()) {
				final Object evalResult = interpreter.evaluate(
						((ExpressionStatement) result.getRootASTElement())
								.getExpression(),
						(ExecutionContext) debugTarget
								.getAdapter(ExecutionContext.class));
				// A null result prints nothing; any other value is written as its string form
				// prefixed with >>.
				if (evalResult != null) {
					resultWriter.write(">> " + evalResult + "\n");
					resultWriter.flush();
				}
			}
		}
	}

	/*
	 * (non-javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.core.IDebugEventSetListener#handleDebugEvents(org.eclipse
	 * .debug.core.DebugEvent[])
	 */
	public void handleDebugEvents(DebugEvent[] events) {
		// Only events whose source is an SCTDebugTarget and is the connected target itself are
		// passed on; events from other targets are ignored.
		for (DebugEvent event : events) {
			if (event.getSource() instanceof SCTDebugTarget) {
				if (event.getSource() == debugTarget) {
					handleDebugEvent(event);
				}
			}
		}
	}

	protected void handleDebugEvent(DebugEvent debugEvent) {

		// TODO: Handle "TARGET" events?
		switch (debugEvent.getKind()) {
		case DebugEvent.TERMINATE:
			// When the connected target terminates, it is disconnected and the console is cleared.
			debugTarget = null;
			// The guard covers a terminate that arrives before the first activation has created
			// the evaluator.
			if (expressionEvaluator != null) {
				expressionEvaluator.cancel();
			}
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.contexts.IDebugContextListener#debugContextChanged
	 * (org.eclipse.debug.ui.contexts.DebugContextEvent)
	 */
	public void debugContextChanged(DebugContextEvent event) {
		// Reacts only to ACTIVATED changes; the first selected element is either a Launch, which
		// gives its debug target, or another platform object adapted to IDebugTarget.
		if ((event.getFlags() & DebugContextEvent.ACTIVATED) > 0) {
			IStructuredSelection ss = (IStructuredSelection) event
					.getContext();
			PlatformObject firstElement = (PlatformObject) ss
					.getFirstElement();
			if (firstElement == null) {
				return;
			}
			IDebugTarget newTarget = null;
			if (firstElement instanceof Launch) {
				Launch launch = (Launch) firstElement;
				newTarget = launch.getDebugTarget();
			} else {
				newTarget = (IDebugTarget) firstElement
						.getAdapter(IDebugTarget.class);
			}
			// Switches only to a different, live target; setActiveSession then reads the global
			// debug context again, clears the console and prints the connection message.
			if (newTarget != debugTarget && newTarget != null
					&& !newTarget.isTerminated()) {
				debugTarget = newTarget;
				setActiveSession();
			}
		}
	}
}
