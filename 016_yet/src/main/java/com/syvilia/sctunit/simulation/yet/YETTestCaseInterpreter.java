/*
 * Runs SCTUnit test cases against a statechart while exchanging events through a YET message port.
 * init builds the execution flow and context, and when the port can send, it wraps the context so
 * raised events go out through the port. An enter expression starts the port for the named
 * instance and blocks until the interpreter starts. An exit expression or tearDown stops it.
 */
package com.syvilia.sctunit.simulation.yet;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.simulation.yet.IYETMessageSender;
import com.syvilia.sct.simulation.yet.YETAbstractMessagePort;
import com.syvilia.sct.simulation.yet.launch.simulation.YETInterpreter;
import com.syvilia.sct.simulation.yet.launch.simulation.YETSendHelper;
import com.syvilia.sct.simulation.yet.launch.simulation.sruntime.ExecutionContextWrapper;
import com.syvilia.sct.simulation.yet.launch.simulation.sruntime.WrapperFactory;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.simulation.core.interpreter.ExecutionFlowSCTUnitTestCaseInterpreter;
import com.syvilia.sctunit.simulation.core.interpreter.ISCTUnitTestCaseInterpreter;

import org.eclipse.xtext.xbase.lib.Exceptions;

public class YETTestCaseInterpreter extends ExecutionFlowSCTUnitTestCaseInterpreter implements ISCTUnitTestCaseInterpreter {

	@Inject
	protected YETAbstractMessagePort messageProvider;
	@Inject
	protected YETInterpreter interpreter;
	@Inject
	@Named("LaunchInstance")
	protected String instanceName;
	@Inject
	protected Statechart statechart;
	
	/**
	 * Order matters: the interpreter gets the unwrapped context, and the test's initializer runs last
	 * so it fills whichever context the test uses.
	 */
	public void init(SCTUnitClass sctUnitClass) {
		flow = sequencer.transform(sctUnitClass.getStatechart());
		context = statechartRuntimeExtension.newInstance(flow);
		interpreter.init(context, schedulingService);
		// Only ports that are also IYETMessageSender get the wrapper, so with any other port the
		// test keeps the plain context.
		if (messageProvider instanceof IYETMessageSender) {
			// outgoing events are forwarded through the message port
			WrapperFactory wrapperFactory = new WrapperFactory();
			context = wrapperFactory.wrapContext(context);
			((ExecutionContextWrapper)context).setSender(new YETSendHelper(schedulingService, (IYETMessageSender) messageProvider, interpreter));
		}
		sctUnitContextInitializer.initialize(context, sctUnitClass);
	}
	
	protected Object _execute(EnterExpression enterExpression) {
		try {
			messageProvider.start(interpreter, instanceName);
			// Blocks until the interpreter has started, so the test steps after enter run against
			// a started simulation.
			interpreter.waitForStart();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			// sneakyThrow rethrows the exception after it is printed, including checked ones,
			// without this method declaring it.
			throw Exceptions.sneakyThrow(e);
		}
	}

	protected Object _execute(ExitExpression exitExpression) {
		messageProvider.stop(instanceName);
		return null;
	}
	
	@Override
	public void tearDown() {
		super.tearDown();
		// Stopping the port here as well means it is stopped even when the test never reached an
		// exit expression.
		messageProvider.stop(instanceName);
	}

}
