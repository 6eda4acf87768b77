package com.syvilia.sctunit.generator.cpp.extensions;

import com.google.inject.Inject;
import com.syvilia.sct.generator.cpp.CppFileNaming;
import com.syvilia.sct.generator.cpp.CppNaming;
import com.syvilia.sct.generator.cpp.CppPointers;
import com.syvilia.sct.generator.cpp.CppSpecifiers;
import com.syvilia.sct.generator.cpp.features.GenmodelEntriesExtension;
import com.syvilia.sct.generator.cpp.types.CppTypes;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sctunit.generator.c.extensions.GenerationHelper;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * Generates the C++ source of the SCTUnit timer service, the members that TimerServiceHeader
 * declares. A cycle-based statechart runs a cycle each time its cycle period has passed; a timed
 * statechart, or one with timed submachines, hands its timers to the runtime's timer service, which
 * keeps them in a tasks array and raises the time events as time proceeds.
 */
public class TimerService {

	@Inject
	@Extension
	protected SCTUnitCppNaming _sCTUnitCppNaming;
	@Inject
	@Extension
	protected CppFileNaming _cppFileNaming;
	@Inject
	@Extension
	protected CppNaming _cppNaming;
	@Inject
	@Extension
	protected CppPointers _cppPointers;
	@Inject
	@Extension
	protected CppTypes _cppTypes;
	@Inject
	@Extension
	protected CppSpecifiers _cppSpecifiers;
	@Inject
	@Extension
	protected GenerationHelper _generationHelper;
	@Inject
	@Extension
	protected StatechartAnnotations _statechartAnnotations;
	@Inject
	private GenmodelEntriesExtension genmodelEntriesExtension;
	@Inject
	private GeneratorEntry generatorEntry;

	/**
	 * Writes the source into the LIBRARY_TARGET_FOLDER outlet, beside the header, named after the
	 * unit's timer service file name with the source extension.
	 */
	public void generateTimerService(final SCTUnitClass unit, final IFileSystemAccess fsa, final String outletFolder) {
		String _cpp = this._cppFileNaming.cpp(this._sCTUnitCppNaming.timerServiceFileName(unit));
		fsa.generateFile(_cpp, "LIBRARY_TARGET_FOLDER", this.generateTimerService(unit));
	}

	protected CharSequence generateTimerService(final SCTUnitClass unit) {
		final Statechart statechart = unit.getStatechart();
		final boolean cycleBased = this._statechartAnnotations.isCycleBased(statechart);
		// The same conditions as in TimerServiceHeader: the timer interface is implemented for timed
		// charts and charts with timed submachines; the tasks and the timer service implementation
		// are members for those and for cycle-based charts.
		final boolean timed = (this._generationHelper.isTimed(unit) || this._generationHelper.hasTimedSubmachines(statechart));
		final String runner = this._sCTUnitCppNaming.timerServiceClass(unit);
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("/*");
		_builder.newLine();
		_builder.append(" ");
		_builder.append("* Timer Service for SCTUnit");
		_builder.newLine();
		_builder.append(" ");
		_builder.append("*/");
		_builder.newLine();
		_builder.newLine();
		_builder.append("#include \"");
		_builder.append(this._cppFileNaming.h(this._sCTUnitCppNaming.timerServiceFileName(unit)));
		_builder.append("\"");
		_builder.newLineIfNotEmpty();
		_builder.newLine();
		_builder.append(runner);
		_builder.append("::");
		_builder.append(runner);
		_builder.append("(");
		if (cycleBased) {
			_builder.append(this._cppPointers.sharedPtr());
			_builder.append(this._cppNaming.scNS());
			_builder.append("::");
			_builder.append(this._sCTUnitCppNaming.getStatemachineInterfaceName(statechart));
			_builder.append(" ");
			_builder.append(this._cppPointers.pointerType());
			_builder.append(" statemachine_, ");
			_builder.append(this._cppTypes.sc_integer().fqName());
			_builder.append(" cycle_period_");
			if (timed) {
				_builder.append(", ");
			}
		}
		if (timed) {
			_builder.append("size_t maximal_parallel_time_events_");
		}
		_builder.append(")");
		if ((cycleBased || timed)) {
			_builder.append(" :");
			_builder.newLineIfNotEmpty();
			if (cycleBased) {
				_builder.append("\t");
				_builder.append("statemachine(statemachine_),");
				_builder.newLine();
				_builder.append("\t");
				_builder.append("cycle_period(cycle_period_),");
				_builder.newLine();
				_builder.append("\t");
				_builder.append("remaining_time_in_cycle(cycle_period_),");
				_builder.newLine();
			}
			_builder.append("\t");
			_builder.append(this.initializeTasksArrayMember(unit), "\t");
			_builder.newLineIfNotEmpty();
			_builder.append("\t");
			_builder.append("timerServiceImplementation(");
			_builder.append(this.passTasksArray(unit), "\t");
			_builder.append(", ");
			_builder.append(this.tasksArraySize(unit), "\t");
			_builder.append(")");
		}
		_builder.newLineIfNotEmpty();
		_builder.append("{");
		_builder.newLine();
		_builder.append("}");
		_builder.newLine();
		_builder.newLine();
		// Time passes cycle by cycle: the timers that fall due before the end of a cycle are
		// processed before the cycle runs.
		_builder.append("void ");
		_builder.append(runner);
		_builder.append("::proceed_time(");
		_builder.append(this._cppTypes.sc_time().fqName());
		_builder.append(" time_ms) {");
		_builder.newLineIfNotEmpty();
		if (cycleBased) {
			_builder.append("\t");
			_builder.append("while (time_ms >= remaining_time_in_cycle) {");
			_builder.newLine();
			if (timed) {
				_builder.append("\t\t");
				_builder.append("timerServiceImplementation.proceed(remaining_time_in_cycle);");
				_builder.newLine();
			}
			_builder.append("\t\t");
			_builder.append("time_ms -= remaining_time_in_cycle;");
			_builder.newLine();
			_builder.append("\t\t");
			_builder.append("remaining_time_in_cycle = cycle_period;");
			_builder.newLine();
			_builder.append("\t\t");
			// A weak pointer must be locked to reach the statemachine.
			boolean _isWeak = (this._cppPointers.weakPtr().length() > 0);
			if (_isWeak) {
				_builder.append("statemachine.lock()->runCycle();");
			} else {
				_builder.append("statemachine->runCycle();");
			}
			_builder.newLineIfNotEmpty();
			_builder.append("\t");
			_builder.append("}");
			_builder.newLine();
			_builder.append("\t");
			_builder.append("remaining_time_in_cycle -= time_ms;");
			_builder.newLine();
		}
		if (timed) {
			_builder.append("\t");
			_builder.append("timerServiceImplementation.proceed(time_ms);");
			_builder.newLine();
		}
		if (((!cycleBased) && (!timed))) {
			_builder.append("\t");
			_builder.append("(void) time_ms;");
			_builder.newLine();
		}
		_builder.append("}");
		_builder.newLine();
		_builder.newLine();
		// A cycle is the time left until the next run cycle; without cycles no time passes.
		_builder.append("void ");
		_builder.append(runner);
		_builder.append("::proceed_cycles(");
		_builder.append(this._cppTypes.sc_integer().fqName());
		_builder.append(" cycles) {");
		_builder.newLineIfNotEmpty();
		if (cycleBased) {
			_builder.append("\t");
			_builder.append("for (");
			_builder.append(this._cppTypes.sc_integer().fqName(), "\t");
			_builder.append(" i = 0; i < cycles; i++) {");
			_builder.newLineIfNotEmpty();
			_builder.append("\t\t");
			_builder.append("proceed_time(remaining_time_in_cycle);");
			_builder.newLine();
			_builder.append("\t");
			_builder.append("}");
			_builder.newLine();
		} else {
			_builder.append("\t");
			_builder.append("(void) cycles;");
			_builder.newLine();
		}
		_builder.append("}");
		_builder.newLine();
		_builder.newLine();
		if (timed) {
			_builder.append("void ");
			_builder.append(runner);
			_builder.append("::setTimer(");
			_builder.append(this.timedStatemachineParameter());
			_builder.append(", ");
			_builder.append(this._cppTypes.sc_eventid().fqName());
			_builder.append(" event, ");
			_builder.append(this._cppTypes.sc_time().fqName());
			_builder.append(" time_ms, ");
			_builder.append(this._cppTypes.sc_bool().fqName());
			_builder.append(" isPeriodic) {");
			_builder.newLineIfNotEmpty();
			_builder.append("\t");
			_builder.append("timerServiceImplementation.setTimer(statemachine_, event, time_ms, isPeriodic);");
			_builder.newLine();
			_builder.append("}");
			_builder.newLine();
			_builder.newLine();
			_builder.append("void ");
			_builder.append(runner);
			_builder.append("::unsetTimer(");
			_builder.append(this.timedStatemachineParameter());
			_builder.append(", ");
			_builder.append(this._cppTypes.sc_eventid().fqName());
			_builder.append(" event)");
			_builder.append(this._cppSpecifiers._noexcept());
			_builder.append(" {");
			_builder.newLineIfNotEmpty();
			_builder.append("\t");
			_builder.append("timerServiceImplementation.unsetTimer(statemachine_, event);");
			_builder.newLine();
			_builder.append("}");
			_builder.newLine();
			_builder.newLine();
			// Defined under the same condition as TimerServiceHeader declares it.
			boolean _useSmartPointers = this.genmodelEntriesExtension.useSmartPointers(this.generatorEntry);
			if (_useSmartPointers) {
				_builder.append("void ");
				_builder.append(runner);
				_builder.append("::unsetTimerRaw(");
				_builder.append(this._cppNaming.scTimerNS());
				_builder.append("::");
				_builder.append(this._cppNaming.timedInterface());
				_builder.append("* statemachine_, ");
				_builder.append(this._cppTypes.sc_eventid().fqName());
				_builder.append(" event)");
				_builder.append(this._cppSpecifiers._noexcept());
				_builder.append(" {");
				_builder.newLineIfNotEmpty();
				_builder.append("\t");
				_builder.append("timerServiceImplementation.unsetTimerRaw(statemachine_, event);");
				_builder.newLine();
				_builder.append("}");
				_builder.newLine();
				_builder.newLine();
			}
		}
		_builder.append("void ");
		_builder.append(runner);
		_builder.append("::cancel()");
		_builder.append(this._cppSpecifiers._noexcept());
		_builder.append(" {");
		_builder.newLineIfNotEmpty();
		if (timed) {
			_builder.append("\t");
			_builder.append("timerServiceImplementation.cancel();");
			_builder.newLine();
		}
		_builder.append("}");
		_builder.newLine();
		return _builder;
	}

	/**
	 * The statemachine parameter of setTimer and unsetTimer, as TimerServiceHeaderMethods declares
	 * it.
	 */
	protected CharSequence timedStatemachineParameter() {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append(this._cppPointers.sharedPtr());
		_builder.append(this._cppNaming.scTimerNS());
		_builder.append("::");
		_builder.append(this._cppNaming.timedInterface());
		_builder.append(this._cppPointers.pointerType());
		_builder.append(" statemachine_");
		return _builder;
	}

	/**
	 * Initializer of the tasks member that TimerServiceHeader.tasksArrayMember declares, with the
	 * comma that the next initializer needs.
	 */
	public CharSequence initializeTasksArrayMember(final SCTUnitClass sctUnitClass) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("tasks(new ");
		_builder.append(this._cppNaming.scTimerNS());
		_builder.append("::");
		_builder.append(this._cppNaming.timerServiceImplementationTask());
		_builder.append("[");
		_builder.append(this.tasksArraySize(sctUnitClass));
		_builder.append("]),");
		return _builder;
	}

	/**
	 * The tasks array handed to the timer service implementation.
	 */
	public CharSequence passTasksArray(final SCTUnitClass sctUnitClass) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("tasks");
		return _builder;
	}

	/**
	 * One task for each time event that can be active at once; a chart that is only cycle-based has
	 * no timers.
	 */
	public CharSequence tasksArraySize(final SCTUnitClass sctUnitClass) {
		StringConcatenation _builder = new StringConcatenation();
		if ((this._generationHelper.isTimed(sctUnitClass) || this._generationHelper.hasTimedSubmachines(sctUnitClass.getStatechart()))) {
			_builder.append("maximal_parallel_time_events_");
		} else {
			_builder.append("0");
		}
		return _builder;
	}
}
